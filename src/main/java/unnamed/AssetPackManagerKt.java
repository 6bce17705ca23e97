package unnamed;

/** The asset pack manager's Play Core logger, tagged as AssetPackManager tags its own. */
public final class AssetPackManagerKt {
    public static final TaggedLogger logger = new TaggedLogger("AssetPackManager");

    private AssetPackManagerKt() {
    }
}
