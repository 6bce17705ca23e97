package unnamed;

/** Play Core's binder base of the asset-pack extraction service, which ExtractionServiceBridge is. */
public abstract class ServiceBinderBase extends BinderStub {
    public ServiceBinderBase() {
        super("com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionService");
    }
}
