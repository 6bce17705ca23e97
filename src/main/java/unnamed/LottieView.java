package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieTask;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * An image view that plays a Lottie composition (served Lottie) through its own
 * AnimatedLoaderDrawable and tells compositionListeners when a composition is set.
 */
public class LottieView extends AppCompatImageView {
    public final AnimatedLoaderDrawable lottieDrawable = new AnimatedLoaderDrawable();
    public final Set<ResultListener3> compositionListeners = new LinkedHashSet<>();
    public LottieComposition composition;
    /** Whether loaded compositions are kept by name (lottie_cacheComposition, on by default). */
    public boolean cacheComposition;
    public LottieTask<LottieComposition> compositionTask;
    public final LottieListener<LottieComposition> loadedListener = this::setComposition;

    public LottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A layout names the animation with lottie_rawRes (Lottie's own attribute); it loads at once.
        android.content.res.TypedArray array = context.obtainStyledAttributes(attrs, com.airbnb.lottie.R.styleable.LottieAnimationView);
        int rawRes = array.getResourceId(com.airbnb.lottie.R.styleable.LottieAnimationView_lottie_rawRes, 0);
        cacheComposition = array.getBoolean(com.airbnb.lottie.R.styleable.LottieAnimationView_lottie_cacheComposition, true);
        array.recycle();
        if (rawRes != 0) {
            setAnimation(rawRes);
        }
    }

    public LottieComposition getComposition() {
        return composition;
    }

    /** Loads the composition from res/raw; it is set when loaded (at once when cached). */
    public void setAnimation(int rawRes) {
        cancelTask();
        compositionTask = CompositionFactory.fromRawRes(getContext(), rawRes).addListener(loadedListener);
    }

    public void setComposition(LottieComposition composition) {
        this.composition = composition;
        lottieDrawable.setCallback(this);
        boolean changed = lottieDrawable.setComposition(composition);
        if (changed || getDrawable() != lottieDrawable) {
            // Set again so the view measures the drawable's new bounds.
            setImageDrawable(null);
            setImageDrawable(lottieDrawable);
            requestLayout();
        }
        for (ResultListener3 listener : new ArrayList<>(compositionListeners)) {
            listener.onResult(composition);
        }
    }

    /** Shows the frame at this point of the animation (0 to 1). */
    public void setProgress(float progress) {
        lottieDrawable.setProgress(progress);
    }

    public void setRepeatCount(int count) {
        lottieDrawable.setRepeatCount(count);
    }

    /**
     * Plays the animation. With the system's animations switched off (animator duration scale 0)
     * it shows the last frame instead, unless the drawable forces system animations.
     */
    public void g() {
        float scale = Settings.Global.getFloat(getContext().getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1f);
        if (lottieDrawable.forceSystemAnimations || scale != 0f) {
            lottieDrawable.playAnimation();
        } else {
            lottieDrawable.setProgress(1f);
        }
    }

    /** A plain image replaces the animation, which stops and no longer loads. */
    @Override
    public void setImageResource(int resId) {
        cancelTask();
        lottieDrawable.cancelAnimation();
        super.setImageResource(resId);
    }

    private void cancelTask() {
        if (compositionTask != null) {
            compositionTask.removeListener(loadedListener);
            compositionTask = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        lottieDrawable.cancelAnimation();
        super.onDetachedFromWindow();
    }
}
