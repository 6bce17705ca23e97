package unnamed;

import com.airbnb.lottie.LottieDrawable;

/**
 * The Lottie drawable that the kit's loaders draw with. forceSystemAnimations makes it animate even
 * when the system's animator duration scale is 0 (see LottieView).
 */
public class AnimatedLoaderDrawable extends LottieDrawable {
    public boolean forceSystemAnimations;
}
