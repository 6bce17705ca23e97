/*
 * Fragment showing a wallet balance and switching between loading, error and content children,
 * driven by WalletModel.WalletState in render. The constructor sets the layout and a presenter
 * provider whose factory pulls AppComponent and Stateful from DependencyLocator. onCreate then
 * fetches the presenter and binds its WalletModel to the lifecycle. The install button, toolbar
 * navigation and the stub's retry action are exposed as event sources, with retry taps pushed into
 * actionRelay, which observeClose returns. View lookups go through a per-id cache that
 * onDestroyView clears.
 */
package unnamed;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.vtaxi.app.R;

import java.util.HashMap;

import ru.syrelio.ui.kit.StubView;
import ru.syrelio.view.insets.WindowInsets;

public final class WalletScreen extends BaseFragment implements OrderActions, BoosterPackagesView {
  /**
   * Built through TaxiUtils.createLazyProvider around PresenterFactory; onCreate is the first
   * shown caller of get.
   */
  public final PresenterHolder<ViewStateHolder> walletPresenterProvider;
  public final TypedSupplier<UnitValue> actionRelay;
  /**
   * Maps view ids to views found under rootView; it is created on the first lookup.
   */
  public HashMap viewCache;

  public WalletScreen() {
    layoutId = R.layout.screen_wallet_ckassa;
    final class PresenterFactory extends Lambda implements Function0<ViewStateHolder> {
      public PresenterFactory() {
        super(0);
      }

      @Override
      public ViewStateHolder invoke() {
        // Each lookup fails fast with an IllegalStateException naming the missing class, so the
        // host must provide both AppComponent and Stateful.
        Object appDependency = DependencyLocator.findDependency(WalletScreen.this, AppComponent.class, false);
        if (appDependency == null) {
          throw new IllegalStateException("Dependency for class: " + AppComponent.class + " not found");
        }
        AppComponent appComponent = (AppComponent) appDependency;
        Object statefulDependency = DependencyLocator.findDependency(WalletScreen.this, Stateful.class, false);
        if (statefulDependency == null) {
          throw new IllegalStateException("Dependency for class: " + Stateful.class + " not found");
        }
        Stateful stateful = (Stateful) statefulDependency;
        WalletModel viewModel = new WalletModel(
            stateful.getTaskQueue(),
            new ClientSession(appComponent.getClientBuilder(), appComponent.getClientConfig()),
            appComponent.settings());
        return new WalletPresenter(viewModel);
      }
    }
    walletPresenterProvider = TaxiUtils.createLazyProvider(this, new PresenterFactory());
    actionRelay = new EventSubjectImpl();
  }

  @Override
  public SubscribableSource<UnitValue> observeBuyClicks() {
    return new ClickObservable((MaterialButton) _$_findCachedViewById(R.id.installButton));
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    WalletModel viewModel = walletPresenterProvider.get().getViewState();
    ModelMappersKt.bindLifecycle(viewModel, getLifecycle(), this, ProfileAction.START_STOP);
  }

  @Override
  public void onViewCreated(View view, Bundle bundle) {
    // Only the top padding follows rect.top; left, right and bottom keep their current values. The
    // subscription is tied to the view lifecycle owner.
    WindowInsets.instance.subscribe(getViewLifecycleOwner(), new InsetsListener2() {
      @Override
      public final void onInsetsChanged(Rect rect) {
        view.setPadding(view.getPaddingLeft(), rect.top, view.getPaddingRight(), view.getPaddingBottom());
      }
    });
    final class RetryAction extends Lambda implements Function0<UnitValue> {
      public RetryAction() {
        super(0);
      }

      @Override
      public UnitValue invoke() {
        // Feeds actionRelay, the same source that observeClose hands out.
        actionRelay.onResult(UnitValue.INSTANCE);
        return UnitValue.INSTANCE;
      }
    }
    ((StubView) _$_findCachedViewById(R.id.stubView)).setPrimaryAction(new RetryAction());
  }

  @Override
  public void render(WalletModel.WalletState state) {
      // Child index is 1 while loading, 0 for an error when not loading, and 2 otherwise; loading
      // with an error still shows 1 because loading is checked first.
      int i = state.loading ? 1 : state.error != null ? 0 : 2;
    // The displayed child is set only when the index differs. The stub's icon and text are
    // refreshed on every render: WrappedIOException gets the warning icon and network text, and
    // any other error, or none, gets the generic ones.
    if (((ViewAnimator) _$_findCachedViewById(R.id.animatorView)).getDisplayedChild() != i) {
      ((ViewAnimator) _$_findCachedViewById(R.id.animatorView)).setDisplayedChild(i);
    }
    ((StubView) _$_findCachedViewById(R.id.stubView)).setIcon(state.error instanceof WrappedIOException ? SpannableUtilsKt.requireDrawable(requireContext(), R.drawable.ic_warning_100) : SpannableUtilsKt.requireDrawable(requireContext(), R.drawable.ic_unknown_100));
    ((StubView) _$_findCachedViewById(R.id.stubView)).setDescription(state.error instanceof WrappedIOException ? getString(R.string.network_unavailable_large) : getString(R.string.something_went_wrong_large));
    ((StubView) _$_findCachedViewById(R.id.stubView)).setPrimaryButtonText(getString(R.string.retry));
    Object balance = state.balance;
    Project currency = state.project;
    String symbol;
    // Falls back to the ruble string when the project or its currencySymbol is null.
    if (currency == null || (symbol = currency.currencySymbol) == null) {
      symbol = getString(R.string.ruble);
    }
    // The formatted amount is bolded where it appears inside the balance_ckassa sentence.
    String string = getString(R.string.rubles_with_kopecks, balance, symbol);
    ((TextView) _$_findCachedViewById(R.id.balanceText)).setText(SpannableUtilsKt.boldSubstring(getString(R.string.balance_ckassa, string), string));
  }

  @Override
  public SubscribableSource<UnitValue> observeRetry() {
    return new ToolbarNavigationSource((Toolbar) _$_findCachedViewById(R.id.toolbar));
  }

  @Override
  public PresenterHolder<ViewStateHolder> getPresenterProvider() {
    return walletPresenterProvider;
  }

  /**
   * Returns null without caching when rootView is null. A null from findViewById is stored, but
   * get then returns null, so that id is looked up again on the next call.
   */
  public View _$_findCachedViewById(int i) {
    if (viewCache == null) {
      viewCache = new HashMap();
    }
    View view = (View) viewCache.get(Integer.valueOf(i));
    if (view == null) {
      View rootView = this.rootView;
      if (rootView == null) {
        return null;
      }
      view = rootView.findViewById(i);
      viewCache.put(Integer.valueOf(i), view);
    }
    return view;
  }

  @Override
  public SubscribableSource observeClose() {
    return actionRelay;
  }

  @Override
  public void showError(String str) {
    // The string is parsed as a URI and passed to TaxiUtils.openUri instead of being shown as
    // text.
    TaxiUtils.openUri(requireContext(), Uri.parse(str), null, 2);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing the cache keeps views from the destroyed layout from being returned for the next
    // one.
    HashMap hashMap = viewCache;
    if (hashMap != null) {
      hashMap.clear();
    }
  }
}
