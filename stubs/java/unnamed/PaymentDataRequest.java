/*
 * Stand-in for play-services-wallet's PaymentDataRequest (not served): the Google Pay request as
 * GooglePayRequester builds it, its JSON (the field the app sets, a_10).
 */
package unnamed;

public final class PaymentDataRequest {
    public String a_10;
}
