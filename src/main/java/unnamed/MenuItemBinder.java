/*
 * Binds one drawer menu row. The incoming payload list is ignored. The view holder's current
 * DrawerItem sets the notify icon's visibility and the button's text, icon, enabled state and
 * click listener. Because the item is read from the holder on every call, rebinding a recycled row
 * shows that row's own data.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.button.MaterialButton;

import java.util.List;

public final class MenuItemBinder extends LambdaBase implements OneArgFunction<List<? extends Object>, UnitValue> {
    public final MenuHost host;
    public final ItemViewHolder viewProvider;

    public MenuItemBinder(MenuHost host, ItemViewHolder viewProvider) {
        super(1);
        this.host = host;
        this.viewProvider = viewProvider;
    }

    @Override
    public Object invoke(Object obj) {
        List newPayloads = (List) obj;
        DrawerItem.DrawerItemType item = ((DrawerItem) this.viewProvider.getItem()).item;
        ((ImageView) this.viewProvider.getView().findViewById(com.vtaxi.app.R.id.notifyIcon))
                .setVisibility(((DrawerItem) this.viewProvider.getItem()).notify ? View.VISIBLE : View.GONE);
        MaterialButton button = (MaterialButton) this.viewProvider.getView().findViewById(com.vtaxi.app.R.id.menuItemButton);
        // The title resource is resolved through the button's own context.
        button.setText(button.getContext().getString(item.titleRes));
        button.setIconResource(item.iconRes);
        button.setEnabled(((DrawerItem) this.viewProvider.getItem()).isEnabled);
        // setOnClickListener replaces the previous listener, so a rebound row never keeps a click
        // handler for an old item type.
        button.setOnClickListener(new DrawerClickListener(this, item));
        return UnitValue.INSTANCE;
    }
}
