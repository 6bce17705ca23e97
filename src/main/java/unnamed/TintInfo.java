/*
 * Plain mutable holder for a tint ColorStateList, a PorterDuff mode and two boolean flags beside
 * them.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public class TintInfo {
   public ColorStateList tintList;
   public PorterDuff.Mode tintMode;
   public boolean hasTintList;
   public boolean hasTintMode;
}
