package unnamed;

/** Body of acquiring/cards/{uid}/replenish/driver: the amount to move from the card to the balance. */
public final class VendorRequest {
    @JsonName("amount")
    private final int amount;

    public VendorRequest(int amount) {
        this.amount = amount;
    }
}
