/*
 * Function wrapper around ErrorSink.onError: invoke casts its argument to Throwable, passes it to
 * the wrapped sink and returns UnitValue.
 */
package unnamed;

public final class ErrorHandler5 extends FunctionReferenceBase implements Function1<Throwable, UnitValue> {
	public ErrorHandler5(
			ErrorSink errorSink
	) {
		super(1, errorSink, ErrorSink.class, "onError", "onError(Ljava/lang/Throwable;)V", 0);
	}

	@Override
	public final Object invoke(
			Object obj
	) {
		((ErrorSink) this.receiver).onError((Throwable) obj);
		return UnitValue.INSTANCE;
	}
}
