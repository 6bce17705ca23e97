/*
 * Holds a metadata resource path, a reader built from the given assets, and two concurrent maps
 * keyed by region string and by Integer code. The constructor leaves both maps empty.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class PhoneMetadataCache {
    public final String metadataPath;
    public final MetadataReader metadataLoader;
    public final ConcurrentHashMap<String, UserSettings> regionMetadata;
    public final ConcurrentHashMap<Integer, UserSettings> countryCodeMetadata;

    public PhoneMetadataCache(AssetHolder assets) {
        super();
        this.metadataPath = "/io/michaelrocks/libphonenumber/android/data/PhoneNumberMetadataProto";
        this.metadataLoader = new MetadataReader(assets);
        this.regionMetadata = new ConcurrentHashMap<>();
        this.countryCodeMetadata = new ConcurrentHashMap<>();
    }
}
