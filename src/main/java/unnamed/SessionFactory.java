package unnamed;

import com.airbnb.lottie.model.layer.BaseLayer;

public interface SessionFactory {
    /**
     * Implementations build one MergeableItem from the given drawable and layer.
     */
    MergeableItem createSession(AnimatedLoaderDrawable settings, BaseLayer disposables);
}
