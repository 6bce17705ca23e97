/*
 * Sets the view's top and bottom padding to the inset values while keeping its left and right
 * padding; padding is replaced, not added, so repeated calls don't stack.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public final class InsetsPaddingListener implements InsetsListener2 {
  public final View view;

  public InsetsPaddingListener(View view) {
    this.view = view;
  }

  @Override public final void onInsetsChanged(Rect insets) {
    view.setPadding(view.getPaddingLeft(), insets.top,
                                           view.getPaddingRight(), insets.bottom);
  }
}
