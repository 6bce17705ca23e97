package unnamed;

import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.LottieValueCallback;

/**
 * A value callback of a Lottie view (owner) that asks the wrapped callback for each frame's value.
 */
public class SimpleValueCallback<T> extends LottieValueCallback<T> {
    public final Object owner;
    public final LottieValueCallback<T> callback;

    public SimpleValueCallback(Object owner, LottieValueCallback<T> callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public T getValue(LottieFrameInfo<T> frameInfo) {
        return callback.getValue(frameInfo);
    }
}
