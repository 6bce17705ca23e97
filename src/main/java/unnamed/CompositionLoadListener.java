package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

import ru.syrelio.ui.kit.LoaderButton;

/**
 * Gives a loaded composition to the button's loader drawable and redraws the button.
 */
public final class CompositionLoadListener<T extends LottieComposition> implements LottieListener<T> {
    public final LoaderButton button;

    public CompositionLoadListener(LoaderButton button) {
        this.button = button;
    }

    @Override
    public void onResult(T composition) {
        button.loaderDrawable.setComposition(composition);
        button.invalidate();
    }
}
