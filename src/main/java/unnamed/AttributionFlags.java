package unnamed;

/**
 * The measurement SDK's attribution cache settings (AttributionCacheFlags).
 */
public interface AttributionFlags {
    boolean isCacheEnabled();

    long getCacheTtl();
}
