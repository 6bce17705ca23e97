/*
 * An Animation that passes each frame's interpolated time, as computed by the animation's
 * interpolator, to SwipeRefreshLayoutAccess.setAnimationProgress for the given SwipeRefreshLayout.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayoutAccess;

public class SwipeProgressAnimation extends Animation {
    public final SwipeRefreshLayout layout;
    public SwipeProgressAnimation(SwipeRefreshLayout swipeRefreshLayout) {
    	this.layout = swipeRefreshLayout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // The layout's progress follows the interpolated time, not the raw elapsed time.
        SwipeRefreshLayoutAccess.setAnimationProgress(layout, interpolatedTime);
    }
}
