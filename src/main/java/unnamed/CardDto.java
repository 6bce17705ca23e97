package unnamed;

/** A bound card of acquiring/cards: uid, brand ("VISA", "MasterCard", "Mir", "Maestro", ...) and mask. */
public final class CardDto {
    @JsonName("uid")
    private String uid;
    @JsonName("card_type")
    private String brand;
    @JsonName("card_mask")
    private String mask;

    public final String getUid() {
        return uid;
    }

    public final String getBrand() {
        return brand;
    }

    public final String getMask() {
        return mask;
    }
}
