/*
 * Touch listener tied to one LoaderButton. When the button is not loading, onTouch returns false,
 * so the touch goes on to the view's normal handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import ru.syrelio.ui.kit.LoaderButton;

public final class LoaderButtonTouchListener implements View.OnTouchListener {
    public final LoaderButton button;

    public LoaderButtonTouchListener(LoaderButton button) {
        this.button = button;
    }

    // Touches are consumed while the button shows its loader
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return button.getLoading();
    }
}
