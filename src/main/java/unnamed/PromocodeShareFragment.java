/*
 * A screen that shows the user's promo code, lets them share it or copy it as a message, and
 * explains the bonus terms in dialogs. Its presenter comes from PresenterFactory, which pulls
 * dependencies through DependencyLocator, and onCreate binds the presenter's view model to the
 * fragment lifecycle. findCachedView looks views up by id and caches them until onDestroyView
 * clears the cache. Clicks on the share button and the toolbar are exposed as subscribable
 * sources. showState, shareLink, copyLink and the two dialog methods render what the presenter
 * requests.
 */
package unnamed;

import android.content.ClipData;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.vtaxi.app.R;

import java.util.HashMap;

import ru.syrelio.view.insets.WindowInsets;

public final class PromocodeShareFragment extends BaseFragment implements OrderActions, PromocodeShareView {

    public final PresenterHolder <PromocodePresenter> viewModelLazy;
    public HashMap viewCache;

    public PromocodeShareFragment() {
        super();
        this.layoutId = R.layout.screen_share_promocode;
        // Builds the presenter from the dependencies found in the fragment hierarchy.
        final class PresenterFactory extends Lambda implements Function0<PromocodePresenter> {

            PresenterFactory() {
                super(0);
            }

            @Override
            public final PromocodePresenter invoke() {
                // AppComponent is looked up first and then Stateful, and either one missing throws
                // IllegalStateException naming the missing class.
                Object parent = DependencyLocator.findDependency(PromocodeShareFragment.this, AppComponent.class, false);
                if (parent == null) {
                    throw new IllegalStateException("Dependency for class: " + AppComponent.class + " not found");
                } else {
                    AppComponent apiDeps = (AppComponent)parent;
                    parent = DependencyLocator.findDependency(PromocodeShareFragment.this, Stateful.class, false);
                    if (parent == null) {
                        throw new IllegalStateException("Dependency for class: " + Stateful.class + " not found");
                    } else {
                        Stateful stateful = (Stateful)parent;
                        // The view model draws profile, settings and order data from AppComponent
                        // and its task queue from Stateful, then is wrapped in the presenter
                        // implementation.
                        OrderRepository localConfigStore = apiDeps.localConfigStore();
                        ProfileStore profileStore = apiDeps.profileStore();
                        AppSettings appSettings = apiDeps.appSettings();
                        TaskQueue2 taskQueue = stateful.taskQueue();
                        PromocodeViewModel viewModel = new PromocodeViewModel(profileStore, appSettings, localConfigStore, taskQueue);
                        return new PromocodePresenterImpl(viewModel);
                    }
                }
            }
        }
        // getPresenterProvider returns this same holder, and onCreate reads the presenter from it.
        this.viewModelLazy = FragmentExtensions.create(this, new PresenterFactory());
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // The subscription uses the view lifecycle owner, so it follows the view's lifecycle
        // rather than the fragment's, and the listener receives the root view.
        WindowInsets.instance.subscribe(getViewLifecycleOwner(), new PaddingInsetsListener(view));
    }

    @Override
    public void shareLink(String link, int bonuses, UserProfile.UserRole role, Project project) {
        // The role selects the client or driver message template. Each is formatted with the link,
        // the bonus count, the project's currency symbol and a role-specific link text. Any other
        // role throws UnreachableStateException, and the share callback only returns Unit.
        switch (role) {
            case CLIENT:
                TaxiUtils.shareText(requireHostContext(), getString(R.string.share_promocode_client_carbery, link, bonuses, project.currencySymbol, getString(R.string.share_promocode_client_link_carbery)), () -> kotlin.Unit.INSTANCE);
                break;
            case DRIVER:
                TaxiUtils.shareText(requireHostContext(), getString(R.string.share_promocode_driver_carbery, link, bonuses, project.currencySymbol, getString(R.string.share_promocode_driver_link_carbery)), () -> kotlin.Unit.INSTANCE);
                break;
            default:
                throw new UnreachableStateException();
        }
    }

    @Override
    public void showState(Object state) {
        // The state must be a PromocodeState, since any other type fails this cast.
        PromocodeViewModel.PromocodeState newState = (PromocodeViewModel.PromocodeState) state;
        ((MaterialButton)findCachedView(R.id.shareButton)).setText(newState.promocode);
        TextView textView = (TextView)findCachedView(R.id.maxBonusesText);
        // Clients see the bonus limit as a plural phrase whose number also picks the plural form,
        // and drivers see it as an amount with the currency symbol. Both are placed inside
        // share_promocode_helper.
        switch (newState.mode) {
            case CLIENT:
                textView.setText(getString(R.string.share_promocode_helper,
                        FragmentExtensions.getQuantityString2(this, R.plurals.promocode_bonuses_count_pattern, newState.maxBonuses, newState.maxBonuses)));
                break;
            case DRIVER:
                textView.setText(getString(R.string.share_promocode_helper,
                        getString(R.string.share_promocode_price_with_currency, newState.maxBonuses, newState.project.currencySymbol)));
                break;
            default:
                throw new UnreachableStateException();
        }
    }

    @Override
    public void copyLink(String link, int bonuses, UserProfile.UserRole role, Project project) {
        // Builds the same role-based text as shareLink, but puts it on the clipboard as plain text
        // labelled "promocode" instead of sharing it.
        switch (role) {
            case CLIENT:
                TaxiUtils.copyToClipboard(requireHostContext(), ClipData.newPlainText("promocode", getString(R.string.share_promocode_client_carbery, link, bonuses, project.currencySymbol, getString(R.string.share_promocode_client_link_carbery))));
                break;
            case DRIVER:
                TaxiUtils.copyToClipboard(requireHostContext(), ClipData.newPlainText("promocode", getString(R.string.share_promocode_driver_carbery, link, bonuses, project.currencySymbol, getString(R.string.share_promocode_driver_link_carbery))));
                break;
            default:
                throw new UnreachableStateException();
        }
    }

    @Override
    public SubscribableSource<UnitValue> toolbarClicks() {
        // This needs the view to exist, because findCachedView returns null before a root view is
        // present.
        Toolbar toolBar = (Toolbar) findCachedView(R.id.toolbar);
        return new ToolbarNavigationSource(toolBar);
    }

    @Override
    public PresenterHolder<PromocodePresenter> getPresenterProvider() {
        return viewModelLazy;
    }

    @Override
    public void showDriverDialog(int weeks, int maxBonuses, int minOrders, Project project) {
        // Each plural phrase passes the same number as both its quantity and its format argument,
        // so the count selects the matching plural form; the last phrase is a price with the
        // currency symbol.
        AlertDialogBuilder builder = new AlertDialogBuilder(requireHostContext());
        builder.setTitle(R.string.share_promocode_driver_dialog_title);
        String message = getString(R.string.share_promocode_driver_dialog_text,
                FragmentExtensions.getQuantityString2(this, R.plurals.promocode_orders_count_pattern, weeks, weeks),
                FragmentExtensions.getQuantityString2(this, R.plurals.promocode_days_count_pattern, maxBonuses, maxBonuses),
                getString(R.string.promocode_driver_dialog_price_in_currency, minOrders, project.currencySymbol));
        builder.setMessage(message);
        builder.setPositiveButton(R.string.understandably, null);
        builder.show();
    }

    @Override
    public SubscribableSource<UnitValue> navigationClicks() {
        Toolbar toolBar = (Toolbar) findCachedView(R.id.toolbar);
        // Unlike toolbarClicks, which uses the toolbar's navigation source, this takes the
        // toolbar's menu item source and maps each item to unit through MenuItemIgnorer.
        MenuItemSource source = new MenuItemSource(toolBar);
        return new SubscribeOnWrapper(source, MenuItemIgnorer.INSTANCE);
    }

    /**
     * On a hit the cached view is returned; otherwise the root view is searched and the result is
     * stored, so a second call with the same id skips the search.
     */
    public View findCachedView(int id) {
        if (viewCache == null) viewCache = new HashMap();
        View cache = (View) viewCache.get(id);
        // A stored null counts as a miss, so an id that was not found is searched again on the
        // next call.
        if (cache != null) return cache;

        View view = rootView;
        // With no root view, null is returned and nothing is cached, so a later call after
        // inflation can still find the view.
        if (view == null) return null;

        cache = view.findViewById(id);
        viewCache.put(id, cache);
        return cache;
    }

    @Override
    public void showClientDialog(int weeks, int maxOrders) {
        AlertDialogBuilder builder = new AlertDialogBuilder(requireHostContext());
        builder.setTitle(R.string.share_promocode_client_dialog_title);
        // Here weeks selects the plural form of the bonuses phrase and is also its format number,
        // while maxOrders goes in unchanged.
        String message = getString(R.string.share_promocode_client_dialog_text,
                FragmentExtensions.getQuantityString2(this, R.plurals.promocode_bonuses_count_pattern, weeks, weeks),
                maxOrders);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.understandably, null);
        builder.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter comes from the same holder that getPresenterProvider exposes, and its view
        // model is bound to this fragment's lifecycleRegistry with START_STOP.
        PromocodePresenter presenter = viewModelLazy.get();
        ModelMappersKt.bindLifecycle(presenter.getViewModel(), lifecycleRegistry, this, ProfileAction.START_STOP);
    }

    @Override
    public SubscribableSource<UnitValue> shareButtonClicks() {
        return new ClickObservable((MaterialButton) findCachedView(R.id.shareButton));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache drops references to the destroyed view hierarchy, so lookups after a
        // new view is created search the new root instead of returning old views.
        if (viewCache != null) viewCache.clear();
    }

    @Override
    public SubscribableSource<UnitValue> buttonClickState() {
        // This uses the same share button as shareButtonClicks but wraps it in
        // ButtonStateObservable.
        return new ButtonStateObservable((MaterialButton) findCachedView(R.id.shareButton));
    }
}
