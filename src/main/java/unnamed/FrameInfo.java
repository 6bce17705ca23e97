package unnamed;

import com.airbnb.lottie.value.LottieFrameInfo;

/**
 * The frame that a value callback is asked about.
 */
public class FrameInfo<T> {
    public final LottieFrameInfo<T> info;

    public FrameInfo(LottieFrameInfo<T> info) {
        this.info = info;
    }

    public float getOverallProgress() {
        return info.getOverallProgress();
    }
}
