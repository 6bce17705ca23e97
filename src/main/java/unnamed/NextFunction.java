/*
 * Function reference bound to a Subscriber. Each invoked value goes to onNext, and the call
 * returns UnitValue.INSTANCE.
 */
package unnamed;

public final class NextFunction extends FunctionReference implements Function1
{
	@Override
	public Object invoke(Object obj)
	{
		((Subscriber)this.receiver).onNext(obj);
		return UnitValue.INSTANCE;
	}

	public NextFunction(Subscriber subscriber)
	{
		super(1, subscriber, Subscriber.class, "onNext", "onNext(Ljava/lang/Object;)V", 0);
	}
}
