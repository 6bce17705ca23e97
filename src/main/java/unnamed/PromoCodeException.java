/*
 * Unchecked exception whose only payload is a Reason enum constant, stored as given; no message or
 * cause is passed to RuntimeException.
 */
package unnamed;

public final class PromoCodeException extends RuntimeException {
    public final Reason reason;

    public PromoCodeException(Reason reason) {
        this.reason = reason;
    }

    public enum Reason {
        INACTIVE,
        INACTIVE_IN_THIS_PROJECT,
        ONLY_NO_ORDERS,
        ONLY_COMPLETED_ORDERS,
        ALREADY_ACTIVATED,
        ONLY_FIRST_USE,
        OWN_PROMOCODE
    }

}
