package unnamed;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The Lottie view that the kit's layouts place (see LottieView).
 */
public class AnimationView extends LottieView {
    public AnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
