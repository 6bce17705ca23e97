/*
 * Binds one color list row by reading the holder's current item as a Checked wrapper around a
 * ColorItem. It tints the swatch with the item's hex color, shows its name, and shows the check
 * mark only when the item is checked. The list passed to invoke is ignored.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vtaxi.app.R;

import java.util.List;

public final class ColorRowBinder extends Lambda implements OneArgFunction<List<? extends Object>, UnitValue> {
    public final ItemViewHolder $holder;

    public ColorRowBinder(ItemViewHolder viewHolder) {
        super(1);
        this.$holder = viewHolder;
    }

    public final UnitValue invoke(List<? extends Object> list) {
        // Color.parseColor throws IllegalArgumentException for a hex string it cannot parse, and
        // the casts fail unless the item is a Checked holding a ColorItem.
        Rx.setImageTintList((ImageView) this.$holder.getView().findViewById(R.id.colorRowImage), ColorStateList.valueOf(Color.parseColor(((ColorItem) ((Checked) this.$holder.getItem()).element).hex)));
        ((TextView) this.$holder.getView().findViewById(R.id.colorRowText)).setText(((ColorItem) ((Checked) this.$holder.getItem()).element).name);
        ((ImageView) this.$holder.getView().findViewById(R.id.colorCheckImage)).setVisibility(((Checked) this.$holder.getItem()).checked ? View.VISIBLE : View.GONE);
        return UnitValue.INSTANCE;
    }
}
