/*
 * Shows a list of booster packages and turns user actions into event streams that a presenter
 * reads. The constructor wires a delegating list adapter and a store that StoreProvider builds
 * through createLazyProvider. onCreate binds that store to the lifecycle, and render maps each
 * store state to list content: a loader item, an error or empty stub, or the packages. Tapping a
 * package publishes it to selectEvents, showItem opens a purchase dialog whose buy button
 * publishes to buyEvents, and showError turns purchase errors into dialogs or snackbars. Both
 * dialog paths go through dialogDelegate, so at most one of their dialogs stays open.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.Collections;
import java.util.HashMap;

import ru.syrelio.utils.dialog.DialogDelegate;
import ru.syrelio.utils.dialog.LoaderDelegate;

public final class BoosterPackagesFragment extends BaseFragment implements OrderActions, PurchasesView {
    @Override
    public void selectTab(int i) {
        // Shows string resource i as a short snackbar anchored to the packages list; showError
        // uses this for errors that need no dialog.
        Snackbar.make((RecyclerView) _$_findCachedViewById(com.vtaxi.app.R.id.packagesList), getResources().getString(i), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public SubscribableSource purchaseClicks() {
        return this.buyEvents;
    }

    /**
     * Builds a purchase dialog for one package, replacing any dialog that dialogDelegate still
     * holds. Cancel only closes the dialog, while buy also publishes the package.
     */
    @Override
    public void showItem(final ImageMetrics.Item item) {
        DialogDelegate dialogDelegate = this.dialogDelegate;
        AlertDialogBuilder alertBuilder = new AlertDialogBuilder(requireContext());
        View view = getLayoutInflater().inflate(com.vtaxi.app.R.layout.screen_purchase_booster_dialog, null);
        ((TextView) view.findViewById(com.vtaxi.app.R.id.titleText)).setText(getString(com.vtaxi.app.R.string.unlimits_package));
        ((TextView) view.findViewById(com.vtaxi.app.R.id.dateText)).setVisibility(View.GONE);
        // The same hour count selects the plural form and fills its placeholder.
        int hours = (int) item.duration.toHours();
        ((TextView) view.findViewById(com.vtaxi.app.R.id.timeText)).setText(ScreenHelpersKt.getQuantityString2(this, com.vtaxi.app.R.plurals.hours, hours, Integer.valueOf(hours)));
        // When priceInCents is set the price is divided by 100, so 25000 becomes 250.0 before
        // formatting; otherwise the price is used as it is.
        float price = item.priceInCents ? item.price / 100.0F : item.price;
        ((TextView) view.findViewById(com.vtaxi.app.R.id.priceText)).setText(getString(com.vtaxi.app.R.string.unlimits_balance_in_rubles, TaxiUtils.formatNumber(price), item.currency));
        ((MaterialButton) view.findViewById(com.vtaxi.app.R.id.cancelButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                BoosterPackagesFragment.this.dialogDelegate.dismissDialog();
            }
        });
        ((MaterialButton) view.findViewById(com.vtaxi.app.R.id.buyButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                // Publishes the chosen package to buyEvents, which purchaseClicks exposes, before
                // the dialog is closed.
                buyEvents.publish(item);
                BoosterPackagesFragment.this.dialogDelegate.dismissDialog();
            }
        });
        alertBuilder.setView(view);
        Dialog dialog = alertBuilder.create();
        // replace the dialog that may still be showing
        Dialog previousDialog = dialogDelegate.dialog;
        if (previousDialog != null) {
            previousDialog.dismiss();
        }
        // The new dialog is stored before it is shown so that the next showItem or showErrorDialog
        // call can dismiss it.
        dialogDelegate.dialog = dialog;
        dialog.show();
    }

    @Override
    public SubscribableSource detailsClicks() {
        // Emits the package tapped in the list; SelectHandler publishes it.
        return this.selectEvents;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        int i = com.vtaxi.app.R.id.packagesList;
        RecyclerView packagesList = (RecyclerView) _$_findCachedViewById(i);
        packagesList.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        ((RecyclerView) _$_findCachedViewById(i)).setAdapter(this.listAdapter);
        // The decoration pairs the package delegate's index in listAdapter with 16 dp of spacing,
        // so the spacing is tied to package rows.
        int indexOfDelegate = this.listAdapter.indexOfDelegate(this.itemsAdapter);
        SpacingItemDecoration.Spacing spacing = new SpacingItemDecoration.Spacing((int) SpannableUtilsKt.dpToPx(requireContext(), 16));
        ((RecyclerView) _$_findCachedViewById(i)).addItemDecoration(new SpacingItemDecoration(new kotlin.Pair[]{new kotlin.Pair<>(Integer.valueOf(indexOfDelegate), spacing)}));
        ((RecyclerView) _$_findCachedViewById(i)).setItemAnimator(null);
    }

    @Override
    public void render(BoosterPackagesStore.State state) {
        // The purchase loader follows purchaseLoading on every state, before any of the early
        // returns below.
        this.loaderDelegate.setLoaderVisible(state.purchaseLoading);
        // The checks run in a fixed order: loading, then error, then empty list, then packages. A
        // loading state therefore hides any earlier error.
        if (state.packagesLoading) {
            this.listAdapter.submitList(Collections.singletonList(LoadingItem.INSTANCE), null);
            return;
        }
        Throwable error = state.packagesLoadingError;
        if (error != null) {
            // Network failures get their own stub. Each error stub gets a NotifyAction2 bound to
            // this fragment as its retry listener, built with 0 here and 1 below.
            if (error instanceof WrappedIOException) {
                DelegatingAdapter<Object> delegatingAdapter = this.listAdapter;
                NotifyAction2 retryListener = new NotifyAction2(0, this);
                delegatingAdapter.submitList(Collections.singletonList(new StubDialogParams(com.vtaxi.app.R.drawable.ic_warning_100, com.vtaxi.app.R.string.network_unavailable_large, com.vtaxi.app.R.string.retry, retryListener, null, null, 48)), null);
                return;
            }
            DelegatingAdapter<Object> delegatingAdapter2 = this.listAdapter;
            NotifyAction2 retryListener2 = new NotifyAction2(1, this);
            delegatingAdapter2.submitList(Collections.singletonList(new StubDialogParams(com.vtaxi.app.R.drawable.ic_unknown_100, com.vtaxi.app.R.string.something_went_wrong_large, com.vtaxi.app.R.string.retry, retryListener2, null, null, 48)), null);
        } else if (state.packages.isEmpty()) {
            // The empty stub passes null for the button text and listener, so it offers no retry.
            this.listAdapter.submitList(Collections.singletonList(new StubDialogParams(com.vtaxi.app.R.drawable.ic_time_back_100, com.vtaxi.app.R.string.purchase_booster_empty_data, null, null, null, null, 48)), null);
        } else {
            this.listAdapter.submitList(state.packages, null);
        }
    }

    @Override
    public SubscribableSource navigationClicks() {
        return this.messageEvents;
    }

    @Override
    public PresenterHolder<PackagesComponent> getPresenterProvider() {
        return this.presenterProvider;
    }

    @Override
    public void showError(Throwable error) {
        // For a rating shortfall, String.valueOf(requiredRating) is bolded where it appears in the
        // message. A balance shortfall gets a plain dialog, while an unavailable package and any
        // other error get only a snackbar.
        if (error instanceof ExceedsWidthError) {
            ExceedsWidthError widthError = (ExceedsWidthError) error;
            showErrorDialog(ScreenHelpersKt.boldSubstring(getString(com.vtaxi.app.R.string.unlimits_not_enough_rating, new Object[]{widthError.requiredRating}), String.valueOf(widthError.requiredRating)));
        } else if (error instanceof ExceedsHeightError) {
            showErrorDialog(getString(com.vtaxi.app.R.string.unlimits_not_enough_balance));
        } else if (error instanceof OperationException2) {
            selectTab(com.vtaxi.app.R.string.unlimits_package_is_unavailable);
        } else {
            selectTab(com.vtaxi.app.R.string.something_went_wrong);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Fetches the store from the component held by presenterProvider and binds it to
        // lifecycleRegistry with ProfileAction.START_STOP.
        BoosterPackagesStore store = this.presenterProvider.get().getStore();
        ModelMappersKt.bindLifecycle(store, lifecycleRegistry, this, ProfileAction.START_STOP);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((RecyclerView) _$_findCachedViewById(com.vtaxi.app.R.id.packagesList)).setAdapter(null);
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Maps view ids to views found under the current root view. It is created on first lookup and
     * emptied in onDestroyView.
     */
    public HashMap viewCache;

    public BoosterPackagesFragment() {
        layoutId = com.vtaxi.app.R.layout.screen_packages_list;
        final class StoreProvider extends Lambda implements Function0<PackagesComponent> {
            @Override
            public Object invoke() {
                // Resolves AppComponent and PackagesRouter from this fragment. If either is
                // missing, it fails with an IllegalStateException that names the class. With both
                // present, it builds the store from config, driver API, HTTP client, router and
                // app settings.
                Object dependency = DependencyLocator.findDependency(BoosterPackagesFragment.this, AppComponent.class, false);
                if (dependency != null) {
                    AppComponent appComponent = (AppComponent) dependency;
                    Object routerDependency = DependencyLocator.findDependency(BoosterPackagesFragment.this, PackagesRouter.class, false);
                    if (routerDependency != null) {
                        PackagesRouter router = (PackagesRouter) routerDependency;
                        return new PackagesComponentImpl(new BoosterPackagesStore(new Analytics2(appComponent.config(), appComponent.driverApi(), appComponent.httpClient()), router, appComponent.appSettings()));
                    }
                    throw new IllegalStateException(TextUtils2.concatClass("Dependency for class: ", PackagesRouter.class, " not found").toString());
                }
                throw new IllegalStateException(TextUtils2.concatClass("Dependency for class: ", AppComponent.class, " not found").toString());
            }

            public StoreProvider() {
                super(0);
            }
        }

        // The event subjects below are created once per fragment instance, so they outlive each
        // view and keep the same streams across view recreation.
        this.presenterProvider = TaxiUtils.createLazyProvider(this, new StoreProvider());
        this.messageEvents = new EventSubjectImpl();
        this.selectEvents = new EventSubjectImpl();
        this.buyEvents = new EventSubjectImpl();
        this.loaderDelegate = new LoaderDelegate(this);
        this.dialogDelegate = new DialogDelegate(this);
        final class SelectHandler extends Lambda implements Function1<ImageMetrics, UnitValue> {

            public SelectHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                // The cast assumes that only ImageMetrics.Item values reach this handler; any
                // other ImageMetrics type throws ClassCastException.
                ImageMetrics metrics = (ImageMetrics) o;

                BoosterPackagesFragment.this.selectEvents.publish((ImageMetrics.Item) metrics);
                return UnitValue.INSTANCE;
            }
        }

        final SelectHandler selectHandler = new SelectHandler();

        ItemClickBinder clickBinder = new ItemClickBinder(selectHandler);

        ItemMatcher matcher = ItemMatcher.INSTANCE;

        int layoutRes = com.vtaxi.app.R.layout.view_booster_item;

        ItemLayout itemLayout = new ItemLayout(layoutRes);
        // itemsAdapter renders package rows from view_booster_item and routes their clicks to
        // SelectHandler. listAdapter diffs each submitted list with ItemDiffCallback and also
        // renders the loading and stub items that render submits.
        this.itemsAdapter = new ViewHolderFactory(matcher, itemLayout, clickBinder);
        this.listAdapter = new DelegatingAdapter(new ItemDiffCallback(), this.itemsAdapter, TaxiUtils.emptyLoadingState(), TaxiUtils.idleState(), TaxiUtils.emptyStateTitle());
    }

    /**
     * Shows the message with one acknowledging button that has a null listener, and replaces any
     * dialog held by dialogDelegate in the same way as showItem.
     */
    public final void showErrorDialog(CharSequence message) {
        DialogDelegate dialogDelegate = this.dialogDelegate;
        AlertDialogBuilder alertBuilder = new AlertDialogBuilder(requireContext());
        alertBuilder.setMessage(message);
        alertBuilder.setPositiveButton(getString(com.vtaxi.app.R.string.unlimits_understandable), null);
        Dialog dialog = alertBuilder.create();
        Dialog previousDialog = dialogDelegate.dialog;
        if (previousDialog != null) {
            previousDialog.dismiss();
        }
        dialogDelegate.dialog = dialog;
        dialog.show();
    }

    /**
     * Returns null while the fragment has no view. Otherwise it finds the view once and caches it
     * by id. A null lookup result is also stored, but get returns null for it, so that id is
     * searched again on the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View rootView = this.view;
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public final PresenterHolder<PackagesComponent> presenterProvider;

    /**
     * Carries bare UnitValue signals, handed out by navigationClicks.
     */
    public final TypedSupplier<UnitValue> messageEvents;

    public final TypedSupplier<ImageMetrics.Item> selectEvents;

    public final TypedSupplier<ImageMetrics.Item> buyEvents;

    public final LoaderDelegate loaderDelegate;

    /**
     * Holds the dialog last shown by showItem or showErrorDialog, so the next one can dismiss it.
     */
    public DialogDelegate dialogDelegate;

    public final ItemDelegate<Object> itemsAdapter;

    public final DelegatingAdapter<Object> listAdapter;
}
