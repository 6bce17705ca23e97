/*
 * Turns a Google Pay method into a payment method produced asynchronously through a Single.
 */
package unnamed;

public interface PaymentMethodFactory {

    Single<? extends PaymentMethod> create(PaymentMethod.GooglePayMethod method);

}
