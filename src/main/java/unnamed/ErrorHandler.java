/*
 * Adapts an ErrorSink's onError into a one-argument function: invoke casts its argument to
 * Throwable, forwards it to the receiver, and returns UnitValue.INSTANCE.
 */
package unnamed;

public final class ErrorHandler extends FunctionReference implements Function1<Throwable, UnitValue> {

	@Override
	public Object invoke(Object object) {
		Throwable param = (Throwable) object;
		((ErrorSink) this.receiver).onError(param);
		return UnitValue.INSTANCE;
	}

	public ErrorHandler(ErrorSink errorSink) {
		super(1, errorSink, ErrorSink.class, "onError", "onError(Ljava/lang/Throwable;)V", 0);
	}
}
