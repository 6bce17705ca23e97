package unnamed;

import android.content.Context;

import java.io.InputStream;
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
    /** Loading tasks by cache key: the served factory keeps its own, so none is put here. */
    public static final Map<String, LottieTask<LottieComposition>> taskCache = new HashMap<>();

    private CompositionFactory() {
    }

    public static LottieTask<LottieComposition> fromRawRes(Context context, int rawRes) {
        return LottieCompositionFactory.fromRawRes(context, rawRes);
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
