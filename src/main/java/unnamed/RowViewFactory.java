/*
 * Creates the row views for the favorite-address adapter's two delegates. Kind 0 and kind 1 each
 * build a RowView with identical layout params.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import ru.syrelio.ui.kit.RowView;

public final class RowViewFactory extends LambdaBase implements Function1<ViewGroup, View> {

   public final static RowViewFactory ADDRESS_ROW;
   public final static RowViewFactory TYPE_ROW;
   public final int kind;

   public RowViewFactory(int kind) {
      super(1);
      this.kind = kind;
   }

   @Override
   public final View invoke(Object o) {
      ViewGroup group = (ViewGroup) o;
      if(this.kind != 0) {
         if(this.kind == 1) {
            LinearLayout layout = new RowView(group.getContext());
            // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height.
            layout.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
            return layout;
         } else {
            throw null;
         }
      } else {
         LinearLayout layout = new RowView(group.getContext());
         layout.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
         return layout;
      }
   }

   static {
      // Kind 0 serves address rows and kind 1 serves type rows, numbered the same way as
      // TypeFilter's instances.
      ADDRESS_ROW = new RowViewFactory(0);
      TYPE_ROW = new RowViewFactory(1);
   }
}
