package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vtaxi.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The main shell's drawer (MainFragment adds it into drawerContainer). It lists the profile
 * presenter's State.menuItems, one row per DrawerItem bound by MenuItemBinder; a row's click closes
 * the drawer through the parent DrawerHost and hands the item to callback.
 */
public final class DrawerMenuFragment extends BaseFragment implements StateView<ProfilePresenter.State> {

    /** Position in the shown menu of the item clicked last; -1 before any click. */
    public static int selectedPosition = -1;

    public final DelegatingAdapter<DrawerItem> adapter;
    public List<DrawerItem> items = new ArrayList<>();
    public ResultCallback7<Object> callback;

    public DrawerMenuFragment() {
        this.layoutId = R.layout.screen_drawer_menu;

        final class DrawerItemFilter extends Lambda implements Function1<Object, Boolean> {
            @Override
            public Boolean invoke(Object item) {
                return item instanceof DrawerItem;
            }

            public DrawerItemFilter() {
                super(1);
            }
        }

        final class RowInflater extends Lambda implements Function1<ViewGroup, View> {
            @Override
            public View invoke(Object parent) {
                ViewGroup group = (ViewGroup) parent;
                return LayoutInflater.from(group.getContext()).inflate(R.layout.item_drawer_menu, group, false);
            }

            public RowInflater() {
                super(1);
            }
        }

        // Until a host sets its own, a click only records the item's position in the shown menu.
        this.callback = new ResultCallback7<Object>() {
            @Override
            public void onResult(Object item) {
                selectedPosition = DrawerMenuFragment.this.items.indexOf(item);
            }
        };
        this.adapter = new DelegatingAdapter(new DiffItemCallback(),
                new ViewHolderFactory(new DrawerItemFilter(), new RowInflater(), new MenuHost(this)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedState) {
        super.onViewCreated(view, savedState);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.drawerMenuList);
        list.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        list.setAdapter(this.adapter);
        // The presenter is the one the hierarchy supplies (MainFragment's component); its current
        // state fills the menu at once.
        Object presenter = DependencyLocator.findDependency(this, ProfilePresenter.class, false);
        if (presenter != null) {
            render(ProfilePresenter.getCurrentState((ProfilePresenter) presenter));
        }
    }

    /**
     * Shows the state's menu. ProfilePresenter leaves null in the slots of hidden items (the
     * promocode), so those are left out.
     */
    @Override
    public void render(ProfilePresenter.State state) {
        List<DrawerItem> shown = new ArrayList<>();
        for (DrawerItem item : state.menuItems) {
            if (item != null) {
                shown.add(item);
            }
        }
        this.items = shown;
        this.adapter.submitList(shown, null);
    }
}
