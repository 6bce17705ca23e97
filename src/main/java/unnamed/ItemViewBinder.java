/*
 * Sets up each list item holder once: it adds a click listener that can reach the stored onClick
 * and gives two tinted icons to the holder's bind callback.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

public final class ItemViewBinder extends LambdaBase implements Function1<ItemViewHolder<ItemModel>, UnitValue> {
    public final Function1 onClick;

    @Override
    public Object invoke(Object o) {
        ItemViewHolder<ItemModel> holder = (ItemViewHolder<ItemModel>) o;
        holder.itemView.setOnClickListener(new PaymentItemClickListener(this, holder));
        // The done icon takes its tint from icon_color_selector and the cancel icon below takes
        // the theme's colorError, so both are prepared once per holder, not on each bind.
        Drawable tint = SpannableUtilsKt.requireDrawable(holder.context, com.vtaxi.app.R.drawable.ic_done_24);
        Rx.tint(tint, ColorResolver.resolveColor(holder.context, com.vtaxi.app.R.color.icon_color_selector));
        Drawable requireDrawable2 = SpannableUtilsKt.requireDrawable(holder.context, com.vtaxi.app.R.drawable.ic_cancel_alt_24);
        Context context = holder.context;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(new int[]{com.appsflyer.R.attr.colorError});
        int resolveColor = ColorResolver.resolveColor(context, Rx.requireResourceId(obtainStyledAttributes, 0));
        // Recycling the TypedArray right after its single attribute is read releases it, so it
        // must not be read after this line.
        obtainStyledAttributes.recycle();
        Rx.tint(requireDrawable2, resolveColor);
        holder.setBindCallback(new ItemBindCallback(holder, tint, requireDrawable2));
        return UnitValue.INSTANCE;
    }

    public ItemViewBinder(Function1 function1) {
        super(1);
        this.onClick = function1;
    }
}
