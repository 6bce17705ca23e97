/*
 * Loads time-zone rules from a named Android asset into a TzdbZoneRulesProvider and registers it
 * with ThreeTen's global provider registry, so later zone lookups can resolve those rules.
 */
package unnamed;

import android.content.Context;

import org.threeten.bp.zone.TzdbZoneRulesProvider;
import org.threeten.bp.zone.ZoneRulesProvider;

import java.io.IOException;
import java.io.InputStream;

public final class AssetLoadTask extends ServiceInitializer2 {

  public final Context context;
  public final String assetName;

  public AssetLoadTask(Context context, String assetName) {
    this.context = context;
    this.assetName = assetName;
  }

  @Override
  public void initialize() {
    InputStream inputStream = null;
    TzdbZoneRulesProvider provider;
    try {
      // A failure to open the asset becomes an IllegalStateException naming it, and the finally
      // block closes any opened stream before the method exits.
      inputStream = context.getAssets().open(assetName);
      provider = new TzdbZoneRulesProvider(inputStream);
    } catch (IOException e) {
      throw new IllegalStateException(assetName + " missing from assets", e);
    } finally {
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (IOException ignored) {
          // nothing to do
        }
      }
    }
    // Registration runs only after loading succeeded and the stream has been closed.
    ZoneRulesProvider.registerProvider(provider);
  }
}
