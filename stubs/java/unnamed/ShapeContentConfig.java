// Stand-in for Lottie's trim-path model: start, end (in percent) and offset (in degrees) values,
// whether the trim runs over the shapes together or one by one, and whether it is hidden.
package unnamed;

public class ShapeContentConfig {
    public enum MergeMode {
        SIMULTANEOUSLY,
        INDIVIDUALLY
    }

    public final boolean hidden;
    public final MergeMode mergeMode;
    public final KeyframesBase<?, Float> startAnimation;
    public final KeyframesBase<?, Float> endAnimation;
    public final KeyframesBase<?, Float> offsetAnimation;

    public ShapeContentConfig(boolean hidden, MergeMode mergeMode, KeyframesBase<?, Float> startAnimation, KeyframesBase<?, Float> endAnimation, KeyframesBase<?, Float> offsetAnimation) {
        this.hidden = hidden;
        this.mergeMode = mergeMode;
        this.startAnimation = startAnimation;
        this.endAnimation = endAnimation;
        this.offsetAnimation = offsetAnimation;
    }
}
