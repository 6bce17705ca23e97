package unnamed;

/**
 * Reported when no activity can handle an intent the app starts (a resolution screen, an SMS or
 * a call): the ActivityNotFoundException is its cause.
 */
public final class SmsError extends Exception {
    public SmsError(Throwable cause) {
        super(cause);
    }
}
