/*
 * Promo code screen. It renders presenter state into a loader button, helper text and an input
 * error, and exposes toolbar, button and text input events as subscribable sources. It also shows
 * explanation and result dialogs. The presenter comes from a factory given to
 * FragmentExtensions.create; that factory finds the app component and a Stateful root in the
 * fragment hierarchy. onCreate binds the presenter's view model to the lifecycle. Views are looked
 * up through a cache keyed by view id, which onDestroyView empties.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.vtaxi.app.R;

import java.util.HashMap;

import ru.syrelio.ui.kit.LoaderButton;
import ru.syrelio.view.insets.WindowInsets;

public final class PromocodeFragment extends BaseFragment implements OrderActions, PromocodeView {

    /**
     * Maps view ids to the views found for them; it is created on the first lookup and emptied in
     * onDestroyView.
     */
    public HashMap viewCache;

    public final PresenterHolder<PromocodePresenter> presenterProvider;

    public PromocodeFragment() {
        layoutId = R.layout.screen_promocode;
        // Builds the presenter from the dependencies found in the fragment hierarchy.
        final class PresenterFactory extends Lambda implements Function0<PromocodePresenter> {
            public PresenterFactory() {
                super(0);
            }

            @Override
            public PromocodePresenter invoke() {
                // A missing component ends in IllegalStateException naming the class, and the same
                // happens for the Stateful root below.
                Object componentDependency = DependencyLocator.findDependency(PromocodeFragment.this, AppComponent.class, false);
                if (componentDependency == null) {
                    String message = "Dependency for class: " + AppComponent.class + " not found";
                    throw new IllegalStateException(message.toString());
                }
                final AppComponent component = (AppComponent) componentDependency;
                Object rootDependency = DependencyLocator.findDependency(PromocodeFragment.this, Stateful.class, false);
                if (rootDependency == null) {
                    String message = "Dependency for class: " + Stateful.class + " not found";
                    throw new IllegalStateException(message.toString());
                }
                final Stateful root = (Stateful) rootDependency;
                // The view model gets the profile store, app settings and local config store from
                // the component, and the router from the root.
                return new PromocodePresenterImpl(new PromocodeActivationViewModel(component.profileStore(), component.appSettings(), component.localConfigStore(), root.router()));
            }
        }
        presenterProvider = FragmentExtensions.create(this, new PresenterFactory());
    }

    @Override
    public final PresenterHolder<PromocodePresenter> getPresenterProvider() {
        return presenterProvider;
    }

    /**
     * Returns the cached view for an id, or else finds it in the current view and caches it.
     * Before the view exists it returns null and caches nothing. A null from findViewById is
     * cached, but a cached null counts as a miss, so the next call looks the view up again.
     */
    public final View findCachedView(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = this.view;
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public final void renderState(Object o) {
        // State arrives untyped and is cast, so any other type throws ClassCastException.
        final PromocodeActivationViewModel.State state = (PromocodeActivationViewModel.State) o;
        ((LoaderButton) findCachedView(R.id.activateButton)).setLoading(state.loading);
        TextView maxBonusesText = (TextView) findCachedView(R.id.maxBonusesText);
        // Mode ordinal 0 picks the client helper with the bonus cap, and 1 picks the driver
        // helper; any other ordinal throws UnreachableStateException.
        int ordinal = state.mode.ordinal();
        String helperText;
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new UnreachableStateException();
            }
            helperText = getString(R.string.promocode_driver_helper);
        } else {
            final Object[] objArr = new Object[1];
            int clientMaxBonuses = state.clientMaxBonuses;
            // The count is passed twice, once to choose the plural form and once as its format
            // argument; for 5, the form for 5 is chosen and filled with 5.
            objArr[0] = FragmentExtensions.getQuantityString2(this, R.plurals.promocode_bonuses_count_pattern, clientMaxBonuses, clientMaxBonuses);
            helperText = getString(R.string.promocode_client_helper, objArr);
        }
        maxBonusesText.setText(helperText);
        ((LoaderButton) findCachedView(R.id.activateButton)).setEnabled(state.promocode != null && state.promocode.length() > 0);
        TextInputLayout promocodeLayout = (TextInputLayout) findCachedView(R.id.promocodeLayout);
        // error holds a string resource id, and null clears the field's error.
        Number error = state.error;
        promocodeLayout.setError(error != null ? getString(error.intValue()) : null);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Applies window insets as top and bottom padding of the root view, tied to the view's
        // lifecycle owner.
        WindowInsets.instance.subscribe(getViewLifecycleOwner(), new ViewPaddingInsetsListener(view));
    }

    @Override
    public final SubscribableSource<UnitValue> navigationClicks() {
        return new ToolbarNavigationSource((MaterialToolbar) findCachedView(R.id.toolbar));
    }

    @Override
    public final SubscribableSource<UnitValue> menuClicks() {
        // Menu clicks are mapped to unit, so subscribers learn that an item was clicked but not
        // which one.
        return new MapSource(new MenuItemSource((MaterialToolbar) findCachedView(R.id.toolbar)), NoOpMenuItemListener.INSTANCE);
    }

    @Override
    public final SubscribableSource<UnitValue> moreBonusesClicks() {
        return new ClickObservable((LinearLayout) findCachedView(R.id.moreBonusesButton));
    }

    @Override
    public final SubscribableSource<CharSequence> promocodeTextChanges() {
        return new TextChangesObservable((TextInputEditText) findCachedView(R.id.promocodeInput), false);
    }

    @Override
    public final SubscribableSource<UnitValue> activateClicks() {
        return new ClickObservable((LoaderButton) findCachedView(R.id.activateButton));
    }

    @Override
    public final void showDriverDialog(int i, int i2, int i3, Project currencyUnit) {
        // The message fills three slots: a plural order count, a plural day count, and a price
        // formatted with i3 and the currency symbol.
        AlertDialogBuilder builder = new AlertDialogBuilder(requireContext());
        builder.setTitle(R.string.promocode_driver_dialog_title);
        final Object[] objArr = new Object[3];
        objArr[0] = FragmentExtensions.getQuantityString2(this, R.plurals.promocode_orders_count_pattern, i, i);
        objArr[1] = FragmentExtensions.getQuantityString2(this, R.plurals.promocode_days_count_pattern, i2, i2);
        objArr[2] = getString(R.string.promocode_driver_dialog_price_in_currency, i3, currencyUnit.currencySymbol);
        builder.setMessage(getString(R.string.promocode_driver_dialog_text, objArr));
        builder.setPositiveButton(R.string.understandably, null);
        builder.show();
    }

    @Override
    public final void showClientDialog(int i, int i2, int i3) {
        AlertDialogBuilder builder = new AlertDialogBuilder(requireContext());
        builder.setTitle(R.string.promocode_client_dialog_title);
        final Object[] objArr = new Object[3];
        // Built like the driver dialog, but the slots hold a ride count, a day count and a plural
        // bonus count instead of a price.
        objArr[0] = FragmentExtensions.getQuantityString2(this, R.plurals.promocode_rides_count_pattern, i, i);
        objArr[1] = FragmentExtensions.getQuantityString2(this, R.plurals.promocode_days_count_pattern, i2, i2);
        objArr[2] = FragmentExtensions.getQuantityString2(this, R.plurals.promocode_bonuses_count_pattern, i3, i3);
        builder.setMessage(getString(R.string.promocode_client_dialog_text, objArr));
        builder.setPositiveButton(R.string.understandably, null);
        builder.show();
    }

    @Override
    public final void showDriverBonusActivated(int i, Project currencyUnit) {
        AlertDialogBuilder builder = new AlertDialogBuilder(requireContext());
        builder.setTitle(R.string.promocode_activated);
        builder.setIcon(R.drawable.ic_round_done_24);
        // The amount and the currency symbol are the format arguments of the driver message.
        builder.setMessage(getString(R.string.promocode_driver_bonus_received, i, currencyUnit.currencySymbol));
        builder.setPositiveButton(R.string.understandably, null);
        builder.show();
    }

    @Override
    public final void showClientBonusActivated(int i, Project currencyUnit) {
        AlertDialogBuilder builder = new AlertDialogBuilder(requireContext());
        builder.setTitle(R.string.promocode_activated);
        builder.setIcon(R.drawable.ic_round_done_24);
        // Here the amount is rendered as a plural bonus count with no currency symbol.
        builder.setMessage(getString(R.string.promocode_client_bonus_received, FragmentExtensions.getQuantityString2(this, R.plurals.promocode_bonuses_count_pattern, i, i)));
        builder.setPositiveButton(R.string.understandably, null);
        builder.show();
    }

    @Override
    public final void focusInput() {
        TaxiUtils.focusView((TextInputEditText) findCachedView(R.id.promocodeInput));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Binds the presenter's view model to this fragment's lifecycle in START_STOP mode, with
        // this fragment passed as the view.
        ModelMappersKt.bindLifecycle(presenterProvider.get().getViewModel(), getLifecycle(), this, ProfileAction.START_STOP);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        HashMap viewCache2 = viewCache;
        if (viewCache2 != null) {
            // Emptying the cache keeps views from the destroyed tree from being returned once a
            // new view is created.
            viewCache2.clear();
        }
    }
}
