package unnamed;

import android.content.Context;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieTask;

/**
 * Loads Lottie compositions (served LottieCompositionFactory, which caches them by key).
 */
public final class CompositionFactory {
    private CompositionFactory() {
    }

    public static LottieTask<LottieComposition> fromRawRes(Context context, int rawRes) {
        return LottieCompositionFactory.fromRawRes(context, rawRes);
    }
}
