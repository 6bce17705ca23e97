/*
 * Single-method callback that receives a RectF describing new bounds.
 */
package unnamed;

import android.graphics.RectF;

public interface RectCallback {

    void onBoundsChanged(final RectF bounds);

}
