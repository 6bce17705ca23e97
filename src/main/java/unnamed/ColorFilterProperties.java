package unnamed;

import com.airbnb.lottie.LottieProperty;

/**
 * The Lottie properties that value callbacks address (COLOR_FILTER among them).
 */
public interface ColorFilterProperties extends LottieProperty {
}
