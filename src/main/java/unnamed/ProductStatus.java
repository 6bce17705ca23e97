/*
 * JSON-mapped status with current and supported strings plus isCurrent and isSupported flags; only
 * the two flags have getters.
 */
package unnamed;

public final class ProductStatus {

    @JsonName("current")
    private String current;

    @JsonName("supported")
    private String supported;

    @JsonName("isCurrent")
    private boolean currentFlag;

    @JsonName("isSupported")
    private boolean supportedFlag;

    public final boolean isCurrent() {
        return currentFlag;
    }

    public final boolean isSupported() {
        return supportedFlag;
    }
}
