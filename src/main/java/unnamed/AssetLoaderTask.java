/*
 * When run as a Callable, synchronously loads an animation composition from a named asset for the
 * owning view, and decides whether a cache key is passed.
 */
package unnamed;

import android.content.Context;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieTask;

import java.util.Map;
import java.util.concurrent.Callable;

public class AssetLoaderTask implements Callable {

  public final AnimationView owner;
  public final String name;

  public AssetLoaderTask(AnimationView owner, String name) {
    this.owner = owner;
    this.name = name;
  }

  @Override
  public Object call() throws Exception {
    // With caching on, the key is "asset_" plus the asset name, so "intro.json" gives
    // "asset_intro.json"; otherwise the key is null.
    if (owner.cacheComposition) {
      Context context = owner.getContext();
      String str = name;
      Map<String, LottieTask<LottieComposition>> map = CompositionFactory.taskCache;
      return CompositionFactory.fromAssetSync(context, str, "asset_" + str);
    }
    return CompositionFactory.fromAssetSync(owner.getContext(), name, null);
  }
}
