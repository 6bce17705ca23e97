package unnamed;

import android.view.View;

/** Reads and sets a view's alpha during a transition; the base form uses the plain alpha. */
public class ViewAlphaHelper {
    public void onAnimationStart(View view) {
    }

    public void onAnimationEnd(View view) {
    }

    public float getAlpha(View view) {
        return view.getAlpha();
    }

    public void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }
}
