package unnamed;

/**
 * The kinds of order a client can make; the screens branch on the ordinal, so the order matters.
 */
public enum OrderType {
    CAR,
    DELIVERY,
    BUY_AND_DELIVERY,
    AUTO_RICKSHAW,
    MOTORCYCLE
}
