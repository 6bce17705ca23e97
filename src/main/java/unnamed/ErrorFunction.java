/*
 * Function reference bound to an ErrorSink. Invoking it with a Throwable calls the sink's onError
 * and returns UnitValue.INSTANCE.
 */
package unnamed;

public final class ErrorFunction extends FunctionReference implements Function1<Throwable, UnitValue>
{
	@Override
	public Object invoke(Object obj)
	{
		Throwable e = (Throwable)obj;
		((ErrorSink)this.receiver).onError(e);
		return UnitValue.INSTANCE;
	}

	public ErrorFunction(ErrorSink errorSink)
	{
		super(1, errorSink, ErrorSink.class, "onError", "onError(Ljava/lang/Throwable;)V", 0);
	}
}
