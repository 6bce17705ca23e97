package unnamed;

/**
 * Saved payment card read from JSON; only type, mask and uid have accessors.
 */
public final class CardInfo {
    @JsonKey("created_at")
    private String createdAt;
    @JsonKey("acquiring_id")
    private int acquiringId;
    @JsonKey("card_type")
    private String cardType;
    @JsonKey("card_mask")
    private String cardMask;
    @JsonKey("acquiring_name")
    private String acquiringName;
    @JsonKey("uid")
    private String uid;

    public final String cardType() {
        return cardType;
    }

    public final String cardMask() {
        return cardMask;
    }

    public final String uid() {
        return uid;
    }
}
