package unnamed;

public final class ProductStatus {

    @SerializedName("current")
    private String current;

    @SerializedName("supported")
    private String supported;

    @SerializedName("isCurrent")
    private boolean currentFlag;

    @SerializedName("isSupported")
    private boolean supportedFlag;

    /**
     * Returns the deserialized isCurrent flag, not the separate current string.
     */
    public final boolean isCurrent() {
        return currentFlag;
    }

    public final boolean isSupported() {
        return supportedFlag;
    }
}
