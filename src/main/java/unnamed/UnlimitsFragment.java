/*
 * Shows a screen with a toolbar, tabs and a ViewPager2; its presenter comes from a provider around
 * a factory that looks up dependencies in the fragment hierarchy. Views are found through
 * findCachedView, a per-id cache that onDestroyView empties. onCreate binds the balance presenter
 * to the fragment lifecycle, onViewCreated adds inset padding and wires the pager to the tabs,
 * showBalance fills the toolbar subtitle, and the click methods wrap toolbar controls in event
 * sources.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.vtaxi.app.R;

import java.util.HashMap;

import ru.syrelio.view.insets.WindowInsets;

public final class UnlimitsFragment extends BaseFragment implements UnlimitsView, OrderActions {

    public final PresenterHolder<UnlimitsPresenter> presenterProvider;
    /**
     * Maps Integer view ids to found views; created on the first lookup and emptied in
     * onDestroyView.
     */
    public HashMap viewCache;

    /**
     * Returns the cached view for an id, or else finds it under the fragment's view and caches it;
     * with no fragment view it returns null and caches nothing. A null from findViewById is stored
     * too, but get then returns null, so the next call searches again.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View cachedView = (View) this.viewCache.get(Integer.valueOf(i));
        if (cachedView == null) {
            View view = this.view;
            if (view == null) {
                return null;
            }
            // For R.id.toolbar the first call searches the hierarchy and stores the Toolbar; later
            // calls return it straight from the map.
            cachedView = view.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), cachedView);
        }
        return cachedView;
    }

    /**
     * Each call wraps the toolbar in a new ToolbarNavigationSource.
     */
    @Override
    public SubscribableSource<UnitValue> navigationClicks() {
        Toolbar toolbar = (Toolbar) findCachedView(R.id.toolbar);
        return new ToolbarNavigationSource(toolbar);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Binds the balance presenter with ProfileAction.START_STOP; the presenter is reached
        // through presenterProvider, whose factory throws IllegalStateException if a dependency is
        // missing.
        ModelMappersKt.bindLifecycle(presenterProvider.get().getBalancePresenter(), getLifecycle(), this, ProfileAction.START_STOP);
    }

    @Override
    public void onDestroyView() {
        // The pager's adapter is detached through the still-filled cache, and only then is the
        // cache cleared, so a recreated view is searched afresh rather than served views of the
        // destroyed one.
        super.onDestroyView();
        ((ViewPager2) findCachedView(R.id.viewPager)).setAdapter(null);
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void showBalance(Object obj) {
        BalancePresenter.State state = (BalancePresenter.State) obj;
        // The balance is formatted by TaxiUtils.formatNumber and placed, with the currency, into
        // the unlimits_balance_in_rubles string.
        String string = getString(R.string.unlimits_balance_in_rubles, TaxiUtils.formatNumber(state.balance), state.currency);
        Toolbar toolbar = (Toolbar) findCachedView(R.id.toolbar);
        // Subtitle order: wallet icon, space, balance text, two spaces, star icon, space, rating;
        // both icons take the theme's textColorSecondary. For rating 4.9 the subtitle ends with
        // the star icon, then " 4.9".
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableUtilsKt.appendIcon(spannableStringBuilder, R.drawable.ic_wallet_24, SpannableUtilsKt.resolveColor(requireContext(), android.R.attr.textColorSecondary), requireContext());
        spannableStringBuilder.append(' ');
        spannableStringBuilder.append(string);
        spannableStringBuilder.append(' ');
        spannableStringBuilder.append(' ');
        SpannableUtilsKt.appendIcon(spannableStringBuilder, R.drawable.ic_star_24, SpannableUtilsKt.resolveColor(requireContext(), android.R.attr.textColorSecondary), requireContext());
        spannableStringBuilder.append(' ');
        spannableStringBuilder.append(String.valueOf(state.rating));
        toolbar.setSubtitle(new SpannedString(spannableStringBuilder));
    }

    @Override
    public PresenterHolder<UnlimitsPresenter> getPresenterProvider() {
        return this.presenterProvider;
    }

    @Override
    public SubscribableSource<UnitValue> myPurchasesClicks() {
        // Looks up the myPurchases item in the toolbar menu and wraps it in a new
        // MenuItemClickBinder on each call.
        MenuItem findItem = ((Toolbar) findCachedView(R.id.toolbar)).getMenu().findItem(R.id.myPurchases);
        return new MenuItemClickBinder(findItem);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        WindowInsets.instance.subscribe(getViewLifecycleOwner(), new InsetsListener2() {
            @Override
            public final void onInsetsChanged(Rect rect) {
                // Pushes the toolbar below the top inset.
                View toolbar = (Toolbar) UnlimitsFragment.this.findCachedView(R.id.toolbar);
                // Only the top padding changes: a top inset of 63 px sets paddingTop to 63, and
                // left, right and bottom keep their values.
                int top = rect.top;
                toolbar.setPadding(toolbar.getPaddingLeft(), top, toolbar.getPaddingRight(), toolbar.getPaddingBottom());
            }
        });
        UnlimitsPagerAdapter unlimitsPagerAdapter = new UnlimitsPagerAdapter(this);
        ViewPager2 viewPager2 = (ViewPager2) findCachedView(R.id.viewPager);
        // The adapter must be set before attach, since TabLayoutMediator.attach throws
        // IllegalStateException when the ViewPager2 has no adapter; the same adapter also serves
        // as the mediator's tab configuration strategy.
        viewPager2.setAdapter(unlimitsPagerAdapter);
        new TabLayoutMediator((TabLayout) findCachedView(R.id.tabLayout), (ViewPager2) findCachedView(R.id.viewPager), unlimitsPagerAdapter).attach();
    }

    public UnlimitsFragment() {
        this.layoutId = R.layout.screen_unlimits_main;
        // Builds the presenter from dependencies found in the fragment hierarchy.
        final class PresenterFactory extends Lambda implements Function0<UnlimitsPresenter> {
            /**
             * Each missing dependency throws IllegalStateException naming the class that was not
             * found. AppComponent is checked first, then Stateful, then the opener's queue (Stateful,
             * an earlier screen's first).
             */
            @Override
            public Object invoke() {
                Object findFromFragmentHierarchy = DependencyLocator.findDependency(UnlimitsFragment.this, AppComponent.class, false);
                if (findFromFragmentHierarchy != null) {
                    AppComponent appComponent = (AppComponent) findFromFragmentHierarchy;
                    Object findFromFragmentHierarchy2 = DependencyLocator.findDependency(UnlimitsFragment.this, Stateful.class, false);
                    if (findFromFragmentHierarchy2 != null) {
                        Stateful stateful = (Stateful) findFromFragmentHierarchy2;
                        Object findFromFragmentHierarchy3 = DependencyLocator.findDependency(UnlimitsFragment.this, Stateful.class, true);
                        if (findFromFragmentHierarchy3 != null) {
                            // The presenter combines a BalancePresenter, built from the profile
                            // store and the first Stateful's state, with the Stateful found by the
                            // lookup that passes true.
                            return new UnlimitsPresenterImpl(new BalancePresenter(appComponent.profileStore(), stateful.getState()), (Stateful) findFromFragmentHierarchy3);
                        }
                        String valueOf = String.valueOf(Stateful.class);
                        throw new IllegalStateException(("Dependency for class: " + valueOf + " not found").toString());
                    }
                    String valueOf2 = String.valueOf(Stateful.class);
                    throw new IllegalStateException(("Dependency for class: " + valueOf2 + " not found").toString());
                }
                String valueOf3 = String.valueOf(AppComponent.class);
                throw new IllegalStateException(("Dependency for class: " + valueOf3 + " not found").toString());
            }

            public PresenterFactory() {
                super(0);
            }
        }
        // The factory and this fragment go to TaxiUtils.createLazyProvider, and the result is what
        // getPresenterProvider returns.
        this.presenterProvider = TaxiUtils.createLazyProvider(this, new PresenterFactory());
    }
}
