package unnamed;

/** The brand of a bank card; OTHER for brands without an icon of their own. */
public enum Icon {
    VISA,
    MIR,
    MASTERCARD,
    MAESTRO,
    AMERICAN_EXPRESS,
    OTHER
}
