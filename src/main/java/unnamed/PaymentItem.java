package unnamed;

/**
 * One entry of PaymentItems' list. No caller reads a member of it.
 */
public class PaymentItem {
}
