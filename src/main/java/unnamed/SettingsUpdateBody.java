package unnamed;

/**
 * Body of settings/update (v2): the profile's notification flags that it changes; a flag left
 * null is not sent. Bit 1 of mask leaves denyBidding null, bit 2 callNotify.
 */
public final class SettingsUpdateBody {
    @JsonName("deny_bidding")
    private final Boolean denyBidding;
    @JsonName("call_notify")
    private final Boolean callNotify;

    public SettingsUpdateBody(Boolean denyBidding, Boolean callNotify, int mask) {
        this.denyBidding = (mask & 1) != 0 ? null : denyBidding;
        this.callNotify = (mask & 2) != 0 ? null : callNotify;
    }
}
