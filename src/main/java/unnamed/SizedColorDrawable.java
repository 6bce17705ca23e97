/*
 * A solid ColorDrawable whose intrinsic height is what ResourcesUtil.dimenToPx returns for 1 in
 * its context; the width keeps ColorDrawable's behaviour.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

public final class SizedColorDrawable extends ColorDrawable {
    public final Context context;

    public SizedColorDrawable(Context context, int i) {
        super(i);
        this.context = context;
    }

    @Override
    public int getIntrinsicHeight() {
        return ResourcesUtil.dimenToPx(this.context, 1);
    }
}
