/*
 * Exposes two flags for the attribution cache: an on switch that defaults to true, and a TTL that
 * defaults to 604,800,000. Both are built once at class load, and the getters read each flag's
 * value anew on every call.
 */
package unnamed;

public final class AttributionCacheFlags implements AttributionFlags {
  public static final FlagValue<Boolean> cacheEnabled;

  public static final FlagValue<Long> cacheTtl;

  static {
    FlagFactory factory =
        new FlagFactory(FlagUriBuilder.forPackage("com.google.android.gms.measurement"));
    cacheEnabled = factory.createBoolean("measurement.sdk.attribution.cache", true);
    cacheTtl = factory.createLong("measurement.sdk.attribution.cache.ttl", 604_800_000L);
  }

  @Override
  public final boolean isCacheEnabled() {
    return cacheEnabled.get();
  }

  @Override
  public final long getCacheTtl() {
    return cacheTtl.get();
  }
}
