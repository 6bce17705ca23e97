/*
 * Color filter that draws the given color over content with SRC_ATOP, tinting only where the
 * content has alpha.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public class TintColorFilter extends PorterDuffColorFilter {
  public TintColorFilter(int color) {
    super(color, PorterDuff.Mode.SRC_ATOP);
  }
}
