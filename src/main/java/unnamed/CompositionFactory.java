package unnamed;

import android.content.Context;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.LottieTask;

/**
 * Loads Lottie compositions (served LottieCompositionFactory, which caches them by key).
 */
public final class CompositionFactory {
    /** Loading tasks by cache key while they run: a second load of the same key joins the first. */
    public static final Map<String, LottieTask<LottieComposition>> taskCache = new HashMap<>();

    private CompositionFactory() {
    }

    /**
     * Loads a res/raw composition on Lottie's executor through RawResCompositionLoader (which
     * caches it by key).
     */
    public static LottieTask<LottieComposition> fromRawRes(Context context, int rawRes) {
        String cacheKey = "rawRes_" + rawRes;
        LottieTask<LottieComposition> task = taskCache.get(cacheKey);
        if (task == null) {
            task = new LottieTask<LottieComposition>(new RawResCompositionLoader(new WeakReference<>(context), context.getApplicationContext(), rawRes, cacheKey));
            taskCache.put(cacheKey, task);
            task.addListener(composition -> taskCache.remove(cacheKey));
            task.addFailureListener(error -> taskCache.remove(cacheKey));
        }
        return task;
    }

    /** Parses a composition from JSON on the calling thread; the cache key may be null. */
    public static LottieResult<LottieComposition> fromJsonStream(InputStream stream, String cacheKey) {
        return LottieCompositionFactory.fromJsonInputStreamSync(stream, cacheKey);
    }

    /** Parses a composition from an asset on the calling thread; the cache key may be null. */
    public static LottieResult<LottieComposition> fromAssetSync(Context context, String fileName, String cacheKey) {
        return LottieCompositionFactory.fromAssetSync(context, fileName, cacheKey);
    }
}
