package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

/**
 * Told when a Lottie view gets its composition.
 */
public interface ResultListener3 extends LottieListener<LottieComposition> {
}
