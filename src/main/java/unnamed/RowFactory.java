/*
 * Shared factory that creates a RowView in the parent's context, sized -1 (MATCH_PARENT) wide and
 * -2 (WRAP_CONTENT) tall.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import ru.syrelio.ui.kit.RowView;

public final class RowFactory extends Lambda implements Function1<ViewGroup, View> {
  public static final RowFactory instance = new RowFactory();

  public RowFactory() {
    super(1);
  }

  public View invoke(ViewGroup parent) {
    LinearLayout rowView = new RowView(parent.getContext());
    rowView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
    return rowView;
  }
}
