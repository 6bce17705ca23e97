/*
 * Support screen that exposes row and toolbar clicks as sources and renders withdraw state. Its
 * session holder comes from a factory that looks up AppComponent and Stateful in the fragment
 * hierarchy; onCreate reaches the session and binds it to the lifecycle. View lookups go through
 * findCachedView, whose id-to-view map is cleared when the view is destroyed, so the next
 * hierarchy is searched afresh.
 */
package unnamed;
import kotlin.Unit;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.vtaxi.app.R;

import java.util.HashMap;

import ru.syrelio.ui.kit.RowView;
import ru.syrelio.view.insets.WindowInsets;

public final class SupportFragment extends BaseFragment implements OrderActions, WithdrawApi {
    public final PresenterHolder<SessionHolder> viewModelLazy;
    /**
     * Id-to-view cache; created on first lookup and emptied in onDestroyView.
     */
    public HashMap viewCache;

    public SupportFragment() {
        this.layoutId = R.layout.screen_support;
        final class SessionFactory extends Lambda implements Function0<SessionHolder> {

            @Override
            public SessionHolder invoke() {
                // AppComponent is checked first, so when both dependencies are missing the
                // exception names AppComponent.
                AppComponent findFromFragmentHierarchy = DependencyLocator.findDependency(SupportFragment.this, AppComponent.class, false);
                if (findFromFragmentHierarchy != null) {
                    Object findFromFragmentHierarchy2 = DependencyLocator.findDependency(SupportFragment.this, Stateful.class, false);
                    if (findFromFragmentHierarchy2 != null) {
                        // The feature gets the history mapper, the profile store and the state
                        // taken from Stateful.
                        return new FeatureSessionHolder(new WithdrawFeature(findFromFragmentHierarchy.historyMapper(), findFromFragmentHierarchy.profileStore(), ((Stateful) findFromFragmentHierarchy2).getState()));
                    }
                    throw new IllegalStateException(TextUtils2.concatClass("Dependency for class: ", Stateful.class, " not found").toString());
                }
                throw new IllegalStateException(TextUtils2.concatClass("Dependency for class: ", AppComponent.class, " not found").toString());
            }

            public SessionFactory() {
                super(0);
            }
        }
        this.viewModelLazy = TaxiUtils.createLazyProvider(this, new SessionFactory());
    }

    @Override
    public SubscribableSource<OrderKind> createTroubleActions() {
        // Each row's clicks are mapped to its own OrderKind, and mergeArray joins the five sources
        // so one subscriber sees every trouble choice.
        SubscribableSource[] subscribableSourceArr = new SubscribableSource[5];
        // findCachedView returns null while rootView is null, so these sources need the view to
        // exist first.
        SubscribeOnWrapper subscribeOnWrapper10 = new SubscribeOnWrapper(new ClickObservable((RowView) findCachedView(R.id.withdrawButton)), TroubleTypeMapper.WITHDRAW);
        subscribableSourceArr[0] = subscribeOnWrapper10;
        SubscribeOnWrapper subscribeOnWrapper11 = new SubscribeOnWrapper(new ClickObservable((RowView) findCachedView(R.id.newRideTroubleButton)), TroubleTypeMapper.RIDE);
        subscribableSourceArr[1] = subscribeOnWrapper11;
        SubscribeOnWrapper subscribeOnWrapper12 = new SubscribeOnWrapper(new ClickObservable((RowView) findCachedView(R.id.newApplicationTroubleButton)), TroubleTypeMapper.APPLICATION);
        subscribableSourceArr[2] = subscribeOnWrapper12;
        SubscribeOnWrapper subscribeOnWrapper13 = new SubscribeOnWrapper(new ClickObservable((RowView) findCachedView(R.id.newPaymentTroubleButton)), TroubleTypeMapper.PAYMENT);
        subscribableSourceArr[3] = subscribeOnWrapper13;
        SubscribeOnWrapper subscribeOnWrapper14 = new SubscribeOnWrapper(new ClickObservable((RowView) findCachedView(R.id.newAnotherTroubleButton)), TroubleTypeMapper.ANOTHER);
        subscribableSourceArr[4] = subscribeOnWrapper14;
        return FlowKt.mergeArray(subscribableSourceArr);
    }

    @Override
    public SubscribableSource<Unit> createMyIssuesSource() {
        return new ClickObservable((RowView) findCachedView(R.id.myIssuesButton));
    }

    @Override
    public SubscribableSource<UnitValue> createToolbarSource() {
        return new ToolbarNavigationSource((Toolbar) findCachedView(R.id.toolbar));
    }

    @Override
    public PresenterHolder<SessionHolder> getPresenterProvider() {
        return this.viewModelLazy;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Binds the session to this fragment's lifecycle with START_STOP; the holder's session
        // must therefore be reachable already in onCreate.
        ModelMappersKt.bindLifecycle(this.viewModelLazy.get().getSession(), getLifecycle(), this, ProfileAction.START_STOP);
    }

    @Override
    public void onDestroyView() {
        // Clearing after super drops views from the destroyed hierarchy, so later lookups search
        // the new one.
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Tied to the view lifecycle owner; each insets change sets the root view's top padding to
        // the top inset.
        WindowInsets.instance.subscribe(getViewLifecycleOwner(), new TopInsetsListener(view));
    }

    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view != null) {
            return view;
        }
        View view2 = this.rootView;
        if (view2 == null) {
            // Without a root view nothing is cached, so a later call can still find the view.
            return null;
        }
        View findViewById = view2.findViewById(i);
        // A null result is cached too, but get then yields null, so that id is searched again next
        // time.
        this.viewCache.put(i, findViewById);
        return findViewById;
    }

    @Override
    public void renderState(Object obj) {
        WithdrawFeature.WithdrawState withdrawState = (WithdrawFeature.WithdrawState) obj;
        ((RowView) findCachedView(R.id.withdrawButton)).setVisibility(withdrawState.withdrawEnabled ? View.VISIBLE : View.GONE);
        findCachedView(R.id.withdrawDividerView).setVisibility(withdrawState.withdrawEnabled ? View.VISIBLE : View.GONE);
        // A count above 0 shows a badge; 0 or less removes the right icon entirely.
        if (withdrawState.countOfUnreadMessages > 0) {
            Drawable rightIcon = ((RowView) findCachedView(R.id.myIssuesButton)).getRightIcon();
            // An existing badge is reused; any other icon is replaced by a new badge. With a badge
            // already set and 3 unread, only setCount(3) runs.
            if (!(rightIcon instanceof CountBadgeDrawable)) {
                rightIcon = null;
            }
            CountBadgeDrawable countBadgeDrawable = (CountBadgeDrawable) rightIcon;
            if (countBadgeDrawable == null) {
                countBadgeDrawable = CountBadgeDrawable.create(requireContext());
                ((RowView) findCachedView(R.id.myIssuesButton)).setRightIcon(countBadgeDrawable);
            }
            countBadgeDrawable.setCount(withdrawState.countOfUnreadMessages);
            return;
        }
        ((RowView) findCachedView(R.id.myIssuesButton)).setRightIcon(null);
    }
}
