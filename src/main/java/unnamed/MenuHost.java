package unnamed;

/**
 * Sets up each new drawer row holder of DrawerMenuFragment: its bind callback is a MenuItemBinder.
 * this$0 is the fragment, read by DrawerClickListener for the drawer's host and the item callback.
 */
public final class MenuHost extends Lambda implements Function1<ItemViewHolder<DrawerItem>, UnitValue> {
    public final DrawerMenuFragment this$0;

    public MenuHost(DrawerMenuFragment fragment) {
        super(1);
        this.this$0 = fragment;
    }

    @Override
    public Object invoke(Object holder) {
        ItemViewHolder<DrawerItem> viewHolder = (ItemViewHolder<DrawerItem>) holder;
        viewHolder.setBindCallback(new MenuItemBinder(this, viewHolder));
        return UnitValue.INSTANCE;
    }
}
