/*
 * Fragment that shows the balance and ways to add funds. Its state comes from a
 * CardBalanceProvider built from located dependencies and bound to the lifecycle in onCreate.
 * render pushes each state onto the cached views. The click* methods turn particular views and
 * toolbar items into SubscribableSource streams. onStart and onStop bind and unbind the
 * CustomTabsHelper used by showMessage, and findCachedView memoises view lookups until
 * onDestroyView clears them.
 */
package unnamed;

import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.vtaxi.app.R;

import java.util.HashMap;

import ru.syrelio.utils.dialog.DialogDelegate;
import ru.syrelio.utils.dialog.LoaderDelegate;
import ru.syrelio.view.insets.WindowInsets;

public final class ScreenWaysAddingFunds extends BaseFragment implements OrderActions, CardBalanceView {

    /**
     * Provider built from the VM factory; onCreate is the first place here that calls get on it.
     */
    public final PresenterHolder<ProvidesState> viewModel;
    public final CustomTabsHelper serviceBinder;
    public final DialogDelegate dialogDelegate;
    public final LoaderDelegate loaderDelegate;
    /**
     * Maps view id to View for findCachedView. It is created on first lookup and cleared when the
     * view hierarchy is destroyed.
     */
    public HashMap views;

    public ScreenWaysAddingFunds() {
        // Resolves AppComponent and then Stateful through DependencyLocator. If either is missing
        // it throws IllegalStateException naming that class, so both must be reachable from this
        // fragment.
        final class VM extends Lambda implements Function0<ProvidesState> {
            @Override
            public final ProvidesState invoke() {
                Object dependency = DependencyLocator.findDependency(ScreenWaysAddingFunds.this, AppComponent.class, false);
                if (dependency == null) {
                    throw new IllegalStateException(TextUtils2.concatClass("Dependency for class: ", AppComponent.class, " not found").toString());
                } else {
                    AppComponent component = (AppComponent) dependency;
                    dependency = DependencyLocator.findDependency(ScreenWaysAddingFunds.this, Stateful.class, false);
                    if (dependency == null) {
                        throw new IllegalStateException(TextUtils2.concatClass("Dependency for class: ", Stateful.class, " not found").toString());
                    } else {
                        Stateful stateful = (Stateful) dependency;
                        // 创建新的 CardBalanceViewModel 实例，并传入必要的依赖
                        CardBalanceViewModel vm = new CardBalanceViewModel(
                                stateful.getTaskQueue(),
                                new ClientSession(component.getSolver(), component.getJsonConverter()),
                                component.appSettings(),
                                component.environment(),
                                component.profileStore()
                        );
                        // The view model is returned wrapped in a CardBalanceProvider, which is
                        // the ProvidesState type the holder needs.
                        return new CardBalanceProvider(vm);
                    }
                }
            }

            public VM() {
                super(0);
            }
        }
        
        this.viewModel = TaxiUtils.createLazyProvider(this, new VM());
        this.serviceBinder = new CustomTabsHelper();
        this.dialogDelegate = new DialogDelegate(this);
        this.loaderDelegate = new LoaderDelegate(this);
        this.layoutId = R.layout.screen_ways_adding_funds;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onStop: the helper is bound on every start and released on every stop.
        this.serviceBinder.bind(this.requireContext());
    }

    @Override
    public void onStop() {
        super.onStop();
        CustomTabsHelper serviceBinder = this.serviceBinder;
        Context context = this.requireContext();
        CustomTabsConnection connection = serviceBinder.connection;
        // The connection is unbound only if one was set, so an onStop without a successful bind
        // does not call unbindService.
        if (connection != null) {
            context.unbindService(connection);
        }
        // Clearing packageName and connection lets the next onStart bind afresh and keeps a
        // repeated onStop from unbinding twice.
        serviceBinder.packageName = null;
        serviceBinder.connection = null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Ties the state subscription to this fragment's lifecycle using the START_STOP mode.
        ModelMappersKt.bindLifecycle(this.viewModel.get().getState(), getLifecycle(), this, ProfileAction.START_STOP);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // The subscription uses the view lifecycle owner, so it ends with the view rather than the
        // fragment.
        WindowInsets.instance.subscribe(this.getViewLifecycleOwner(), new InsetsListener2() {
            @Override
            public final void onInsetsChanged(Rect rect) {
                // Only the top padding follows the inset; left, right and bottom keep their
                // current values.
                view.setPadding(view.getPaddingLeft(), rect.top, view.getPaddingRight(), view.getPaddingBottom());
            }
        });
    }

    @Override
    public void render(CardBalanceViewModel.State state) {
        // The card buttons are only ever made visible here, never hidden, so once shown they stay
        // shown on later renders.
        if (state.isCardAddable) {
            this.findCachedView(R.id.cardButton).setVisibility(View.VISIBLE);
            this.findCachedView(R.id.cardButtonDecorator).setVisibility(View.VISIBLE);
        }

        // The size check runs first so get(0) is never called on an empty list. Example: one CARD
        // method shows the button, while zero methods, two methods or a single CASH method hide
        // it.
        boolean showCkassaButton = state.paymentMethods.size() == 1 
            && state.paymentMethods.get(0).paymentMethod != PaymentType.CASH;
        
        this.findCachedView(R.id.ckassaButton).setVisibility(showCkassaButton ? View.VISIBLE : View.GONE);
        this.findCachedView(R.id.ckassaButtonDecorator).setVisibility(showCkassaButton ? View.VISIBLE : View.GONE);
        
        TextView balanceText = (TextView) this.findCachedView(R.id.balanceText);
        Project project = state.project;
        // Falls back to the ruble string when there is no project or it has no currency symbol.
        String currencySymbol = (project != null && project.currencySymbol != null) 
            ? project.currencySymbol 
            : this.getString(R.string.ruble);
        
        // The text is formatted from balance and symbol and set only if it differs from what is
        // already shown.
        TextViewUtils.setTextIfChanged(balanceText, this.getString(
            R.string.rubles,
            new Object[]{state.balance, currencySymbol}
        ));
        
        TextViewUtils.setTextIfChanged((MaterialButton) this.findCachedView(R.id.ckassaAccountNumber), 
            state.accountNumber);
        
        this.loaderDelegate.setLoaderVisible(state.loading);
    }

    @Override
    public SubscribableSource<UnitValue> clickBack() {
        // Each click source wraps a view from findCachedView, which returns null before rootView
        // exists, so these must be called after the view is created.
        return new ClickObservable(this.findCachedView(R.id.ckassaAccountNumber));
    }

    @Override
    public SubscribableSource<UnitValue> clickNext() {
        return new ClickObservable(this.findCachedView(R.id.cardButton));
    }

    @Override
    public SubscribableSource<UnitValue> clickSubmit() {
        return new ToolbarNavigationSource((Toolbar) this.findCachedView(R.id.toolbar));
    }

    @Override
    public SubscribableSource<UnitValue> clickCancel() {
        // Clicks come from the toolbar menu's infoButton item rather than a view.
        MenuItem item = ((Toolbar) this.findCachedView(R.id.toolbar)).getMenu().findItem(R.id.infoButton);
        return new MenuItemClickBinder(item);
    }

    @Override
    public SubscribableSource<UnitValue> clickRetry() {
        return new ClickObservable(this.findCachedView(R.id.trainingAddingFundsButton));
    }

    @Override
    public void showMessage(String message, Theme callback) {
        // Delegates to the helper bound in onStart, passing the message and callback through.
        this.serviceBinder.launch(this.requireContext(), message, callback);
    }

    @Override
    public SubscribableSource<UnitValue> clickConfirm() {
        return new ClickObservable(this.findCachedView(R.id.walletCentralBoxOfficeButton));
    }

    @Override
    public SubscribableSource<UnitValue> clickClose() {
        return new ClickObservable(this.findCachedView(R.id.ckassaButton));
    }

    @Override
    public void hideKeyboard() {
        // Shows the ckassa info dialog. Any dialog the delegate already holds is dismissed before
        // the new one is stored and shown, so at most one stays open.
        DialogDelegate dialogDelegate = this.dialogDelegate;
        AlertDialogBuilder builder = new AlertDialogBuilder(this.requireContext());
        builder.setTitle(R.string.ways_adding_funds_ckassa_info_title);
        builder.setMessage(R.string.ways_adding_funds_ckassa_info_message);
        builder.setPositiveButton(R.string.clear, null);
        Dialog dialog = builder.create();
        Dialog previous = dialogDelegate.dialog;
        if (previous != null) {
            previous.dismiss();
        }
        dialogDelegate.dialog = dialog;
        dialog.show();
    }

    @Override
    public void showTitle(String title) {
        // Puts the given text on the clipboard as plain text with the label account_number.
        ClipData clip = ClipData.newPlainText("account_number", title);
        TaxiUtils.copyToClipboard(this.requireContext(), clip);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed hierarchy and would be stale if the layout is
        // recreated.
        if (this.views != null) {
            this.views.clear();
        }
    }

    @Override
    public PresenterHolder<ProvidesState> getPresenterProvider() {
        return this.viewModel;
    }

    /**
     * Looks in the cache first and falls back to rootView.findViewById, caching the result.
     * Example: the first call for balanceText finds it and stores it, and later calls return the
     * stored view. When rootView is null it returns null and caches nothing.
     */
    public View findCachedView(final int id) {
        if (this.views == null) {
            this.views = new HashMap();
        }

        View view = (View) this.views.get(id);
        if (view == null) {
            View rootView = this.rootView;
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this.views.put(id, view);
        }
        return view;
    }
    
}
