package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.vtaxi.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The main shell's drawer (MainFragment adds it into drawerContainer). It binds itself to the menu
 * model that it keeps (ProfilePresenter, as DrawerMenuModel) and lists the state's
 * menuItems, one row per DrawerItem bound by MenuItemBinder; a row's click closes the drawer
 * through the parent DrawerHost and hands the item to callback. Its header shows the user and
 * opens the settings, its mode button switches between client and driver.
 */
public final class DrawerMenuFragment extends BaseFragment implements DrawerView, OrderActions {

    /** Position in the shown menu of the item clicked last; -1 before any click. */
    public static int selectedPosition = -1;

    public final DelegatingAdapter<DrawerItem> adapter;
    public List<DrawerItem> items = new ArrayList<>();
    public ResultCallback7<Object> callback;

    /** The mode button's clicks, the drawer's refreshes (each time it resumes), header clicks. */
    public final EventSubjectImpl<UnitValue> modeClicks = new EventSubjectImpl<>();
    public final EventSubjectImpl<UnitValue> refreshes = new EventSubjectImpl<>();
    public final EventSubjectImpl<UnitValue> headerClicks = new EventSubjectImpl<>();

    /**
     * The drawer's menu model, ProfilePresenter, kept for the drawer's scope; made from the app's
     * component and the main screen's router (the queue that opens the chosen root).
     */
    public final PresenterHolder<ProfilePresenter> presenterHolder =
            TaxiUtils.createLazyProvider(this, new ProfilePresenterFactory());

    /** The binding to the menu model while the view exists. */
    public Startable binding;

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

        // A click records the item's position in the shown menu and opens its screen over the
        // main screen's root.
        this.callback = new ResultCallback7<Object>() {
            @Override
            public void onResult(Object item) {
                selectedPosition = DrawerMenuFragment.this.items.indexOf(item);
                ProfilePresenter presenter = presenterHolder.get();
                DrawerScreens.open(presenter.router, ((DrawerItem) item).item, ProfilePresenter.getCurrentState(presenter).project);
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
        view.findViewById(R.id.drawerHeader).setOnClickListener(v -> headerClicks.onNext(UnitValue.INSTANCE));
        view.findViewById(R.id.changeModeButton).setOnClickListener(v -> modeClicks.onNext(UnitValue.INSTANCE));
        // Binding hands the drawer the model's current state at once and each new one after.
        DrawerMenuModel model = this.presenterHolder.get();
        this.binding = model.bindDrawer(this);
    }

    @Override
    public PresenterHolder<ProfilePresenter> getPresenterProvider() {
        return this.presenterHolder;
    }

    private final class ProfilePresenterFactory extends Lambda implements Function0<ProfilePresenter> {
        ProfilePresenterFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            AppComponent app = DependencyLocator.findDependency(DrawerMenuFragment.this, AppComponent.class, false);
            SessionStateSource main = DependencyLocator.findDependency(DrawerMenuFragment.this, SessionStateSource.class, false);
            return new ProfilePresenter(app.profileStore(), main.getTaskQueue(), app.historyMapper(), app.settings(), app.messenger());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshes.onNext(UnitValue.INSTANCE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.binding != null) {
            this.binding.start();
            this.binding = null;
        }
    }

    @Override
    public SubscribableSource<UnitValue> viewEvents() {
        return modeClicks;
    }

    @Override
    public SubscribableSource<UnitValue> refreshEvents() {
        return refreshes;
    }

    @Override
    public SubscribableSource<UnitValue> settingsClicks() {
        return headerClicks;
    }

    @Override
    public void showMessage(UiText message) {
        Toast.makeText(requireContext(), message.resolve(requireContext()), Toast.LENGTH_LONG).show();
    }

    /** Closes the drawer through the parent DrawerHost (MainFragment). */
    @Override
    public void close() {
        ((DrawerHost) requireParentFragment()).closeDrawer();
    }

    /**
     * Shows the state: the user (name, else phone), the mode button (its label by ButtonState,
     * pressable unless a booking blocks the switch) and the menu. ProfilePresenter leaves null in
     * the slots of hidden items (the promocode), so those are left out.
     */
    @Override
    public void render(DrawerMenuState state) {
        View root = getView();
        if (root != null) {
            ((TextView) root.findViewById(R.id.drawerHeader)).setText(state.getName() != null ? state.getName() : state.getPhone());
            MaterialButton modeButton = (MaterialButton) root.findViewById(R.id.changeModeButton);
            ButtonState buttonState = state.getButtonState();
            modeButton.setVisibility(buttonState != null ? View.VISIBLE : View.GONE);
            if (buttonState != null) {
                modeButton.setText(buttonState.titleRes);
            }
            modeButton.setEnabled(state.isChangeModeEnabled());
        }
        List<DrawerItem> shown = new ArrayList<>();
        for (DrawerItem item : state.getMenuItems()) {
            if (item != null) {
                shown.add(item);
            }
        }
        this.items = shown;
        this.adapter.submitList(shown, null);
    }
}
