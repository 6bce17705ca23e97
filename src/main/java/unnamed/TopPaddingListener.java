/*
 * Replaces a view's top padding with the top inset on each change and keeps the other three sides.
 * For example, an inset top of 63 sets the padding to 63 whatever it was before.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public final class TopPaddingListener implements InsetsListener2 {

   public final View view;

   public TopPaddingListener(View view) {
      this.view = view;
   }

   @Override
   public final void onInsetsChanged(Rect insets) {
      View view = this.view;
      int top = insets.top;
      view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
   }
}
