package unnamed;

/**
 * Saved payment card read from JSON; only type, mask and uid have accessors.
 */
public final class CardInfo {
    @JsonName("created_at")
    private String createdAt;
    @JsonName("acquiring_id")
    private int acquiringId;
    @JsonName("card_type")
    private String cardType;
    @JsonName("card_mask")
    private String cardMask;
    @JsonName("acquiring_name")
    private String acquiringName;
    @JsonName("uid")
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
