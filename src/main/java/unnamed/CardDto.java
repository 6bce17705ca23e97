package unnamed;

/** A bound card as acquiring/cards lists it (and as the "CARDS" preference keeps it). */
public final class CardDto {
    @JsonName("uid")
    private final String uid;
    @JsonName("card_type")
    private final String brand;
    @JsonName("card_mask")
    private final String mask;

    public CardDto(String uid, String brand, String mask) {
        this.uid = uid;
        this.brand = brand;
        this.mask = mask;
    }

    public final String getUid() {
        return uid;
    }

    /** The payment system's name (VISA, MasterCard, Mir, Maestro, ...). */
    public final String getBrand() {
        return brand;
    }

    public final String getMask() {
        return mask;
    }
}
