package unnamed;

import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;

/**
 * Answers every frame with a filter that paints in one colour.
 */
public final class ColorCallbackValue<T> implements SimpleLottieValueCallback<T> {
    public final int color;

    public ColorCallbackValue(int color) {
        this.color = color;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T getValue(LottieFrameInfo<T> frameInfo) {
        return (T) new SimpleColorFilter(color);
    }
}
