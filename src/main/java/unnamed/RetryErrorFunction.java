/*
 * Function reference that passes a Throwable to a bound ErrorSink's onError and returns
 * UnitValue.INSTANCE. RetryingSubscriber uses it to report a failed resubscribe.
 */
package unnamed;

public final class RetryErrorFunction extends FunctionReference implements Function1<Throwable, UnitValue>
{
	@Override
	public Object invoke(Object obj)
	{
		Throwable e = (Throwable)obj;
		((ErrorSink)this.receiver).onError(e);
		return UnitValue.INSTANCE;
	}

	public RetryErrorFunction(ErrorSink errorSink)
	{
		super(1, errorSink, ErrorSink.class, "onError", "onError(Ljava/lang/Throwable;)V", 0);
	}
}
