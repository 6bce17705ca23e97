/*
 * Lets the view be built from layout attributes; the two-argument constructor passes 0 as the
 * default style attribute to MapHostView.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

public class AttributedView extends MapHostView {
    public AttributedView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public AttributedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
