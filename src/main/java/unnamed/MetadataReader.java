package unnamed;

/**
 * The phone number metadata's loader over the app's assets (PhoneMetadataCache's metadataLoader).
 * Nothing loads metadata through it: the app formats numbers with libphonenumber's own.
 */
public final class MetadataReader {
    public final AssetHolder assets;

    public MetadataReader(AssetHolder assets) {
        this.assets = assets;
    }
}
