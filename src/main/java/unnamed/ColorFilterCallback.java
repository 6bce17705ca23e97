package unnamed;

import android.graphics.ColorFilter;

import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.value.SimpleLottieValueCallback;

/**
 * Colour filter callback for a Lottie drawable or view (owner): each frame's filter comes from the
 * given value, or from getValue(FrameInfo) where a subclass answers it.
 */
public class ColorFilterCallback extends LottieValueCallback<ColorFilter> {
    public final Object owner;
    public final SimpleLottieValueCallback<ColorFilter> value;

    public ColorFilterCallback() {
        this(null, null);
    }

    public ColorFilterCallback(Object owner, SimpleLottieValueCallback<ColorFilter> value) {
        this.owner = owner;
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public Object getValue(FrameInfo frameInfo) {
        return value != null ? value.getValue(((FrameInfo<ColorFilter>) frameInfo).info) : null;
    }

    @Override
    public ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
        return (ColorFilter) getValue(new FrameInfo<>(frameInfo));
    }
}
