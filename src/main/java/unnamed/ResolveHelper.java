package unnamed;

/**
 * Result codes of the Google Pay sheet as PaymentResultMapper reads them (Activity.RESULT_OK is
 * -1): RESULT_ERROR comes with the failing Status in the intent.
 */
public final class ResolveHelper {
    public static final int RESULT_ERROR = 1;

    private ResolveHelper() {
    }
}
