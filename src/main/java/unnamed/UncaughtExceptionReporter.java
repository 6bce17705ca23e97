/*
 * Stateless one-argument function, shared through INSTANCE, usable wherever a Function1 from
 * Throwable to UnitValue is expected.
 */
package unnamed;

/**
 * Передаёт исключение обработчику неперехваченных исключений текущего потока.
 */
public final class UncaughtExceptionReporter extends Lambda implements Function1<Throwable, UnitValue> {
	public static final UncaughtExceptionReporter INSTANCE = new UncaughtExceptionReporter();

	public UncaughtExceptionReporter() {
		super(1);
	}

	@Override
	public Object invoke(Object p1) {
		Throwable exception = (Throwable) p1;
		final Thread current = Thread.currentThread();
		// The handler is looked up at call time on the calling thread; if it throws, that throw
		// leaves invoke and UnitValue is not returned.
		final Thread.UncaughtExceptionHandler handler = current.getUncaughtExceptionHandler();
		handler.uncaughtException(current, exception);
		return UnitValue.INSTANCE;
	}
}
