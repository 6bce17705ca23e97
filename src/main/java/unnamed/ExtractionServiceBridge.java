/*
 * Holds what the asset pack extraction service binder works with: the app context, the
 * AssetPackExtractionService, the extraction helper and a logger tagged with the service's name.
 */
package unnamed;

import android.content.Context;

import com.google.android.play.core.assetpacks.AssetPackExtractionService;

public final class ExtractionServiceBridge extends ServiceBinderBase {
   public final TaggedLogger logger;
   public final Context context;
   public final AssetPackExtractionService service;
   public final ExtractionHelper extractor;

   public ExtractionServiceBridge(Context var1, AssetPackExtractionService var2, ExtractionHelper var3) {
      this.logger = new TaggedLogger("AssetPackExtractionService");
      this.context = var1;
      this.service = var2;
      this.extractor = var3;
   }
}
