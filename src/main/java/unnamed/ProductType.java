package unnamed;

/**
 * The kind of a product bought through billing: a one-time purchase or a subscription.
 */
public enum ProductType {
    INAPP,
    SUBS
}
