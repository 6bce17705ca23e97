/*
 * Hosts the main screen: a drawer holding a menu fragment beside a router container whose root
 * screen depends on the session's user role. The router comes, through presenterHolder, from a
 * SessionStateProvider built from the AppComponent found for this fragment. Back presses go in
 * turn to the drawer, the current child screen and the child back stack. Drawer views are looked
 * up through findViewCached, whose map onDestroyView empties.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.vtaxi.app.R;

import java.util.HashMap;

import ru.syrelio.navigation.FragmentNavigationContainerKt$attach$1;
import ru.syrelio.view.LockClosedDrawerLayout;

public final class MainFragment extends BaseFragment implements OrderActions, OrderLifecycle, Callback, DrawerHost, OnMenuClickListener {

    public final PresenterHolder<SessionStateSource> presenterHolder;

    public HashMap viewCache;

    public MainFragment() {

        this.layoutId = R.layout.screen_main;

        final class PresenterFactory extends Lambda implements kotlin.jvm.functions.Function0 {

            @Override
            public Object invoke() {
                final MainFragment fragment = MainFragment.this;
                final Class modelClass = AppComponent.class;
                // Looks up AppComponent for this fragment; on a null result the factory throws an
                // IllegalStateException naming the class instead of building a provider.
                final Object dependency = DependencyLocator.findDependency(fragment, modelClass, false);

                if (dependency != null) {

                    final AppComponent dk = (AppComponent) dependency;

                    return new SessionStateProvider(dk);
                }

                final StringBuilder sb = new StringBuilder();
                sb.append("Dependency for class: ");
                sb.append(modelClass);
                sb.append(" not found");
                throw new IllegalStateException(sb.toString().toString());
            }

            public PresenterFactory() {
                super(0);
            }
        }

        final PresenterFactory factory = new PresenterFactory();

        final PresenterHolder presenterHolder = new ScopedProvider(factory, null, this);

        this.presenterHolder = presenterHolder;
    }

    @Override
    public void closeDrawer() {
        if (((LockClosedDrawerLayout) this.findViewCached(R.id.drawerLayout)).isDrawerOpen(8388611)) {
            ((LockClosedDrawerLayout) this.findViewCached(R.id.drawerLayout)).closeDrawer(8388611);
        }

    }

    @Override
    public boolean onBackPressed() {
        FragmentManager manager = this.getChildFragmentManager();
        // Once the child manager has saved its state, fragment transactions are not allowed, so
        // the press is left to the caller.
        if (manager.isStateSaved()) {
            return false;
        }
        if (((LockClosedDrawerLayout) this.findViewCached(R.id.drawerLayout)).isDrawerOpen(8388611)) {
            ((LockClosedDrawerLayout) this.findViewCached(R.id.drawerLayout)).closeDrawer(8388611);
            return true;
        }
        // Runs queued transactions so findFragmentById sees the screen most recently placed in the
        // router's container.
        manager.executePendingTransactions();
        final BaseFragment currentFragment = (BaseFragment) manager.findFragmentById(this.getRouter().containerId);
        // Only a child implementing OrderLifecycle gets a chance to consume the press; any other
        // child becomes null here.
        final OrderLifecycle lifecycleFragment = (OrderLifecycle) (!(currentFragment instanceof OrderLifecycle) ? null : currentFragment);
        if ((lifecycleFragment != null && lifecycleFragment.onBackPressed())) {
            return true;
        } else {
            // Pops only while more than one entry remains, so the root screen stays; with a single
            // entry the method returns false for the host to handle.
            if (manager.getBackStackEntryCount() > 1) {
                manager.popBackStack();
                return true;
            }
        }

        return false;
    }

    @Override
    public void onActivityCreated(final Bundle bundle) {
        super.onActivityCreated(bundle);
        final Router router = this.getRouter();


        lifecycleRegistry.addObserver(new FragmentNavigationContainerKt$attach$1(router, this));

        // Root screen and drawer menu are created only on a fresh start; after a restore the
        // fragment manager brings back the saved child fragments.
        if (bundle == null) {
            final Router router2 = this.getRouter();
            BaseFragment newFragment = null;

            BaseFragment newFragment2;
            // Ordinal 1 picks a driver screen and 0 the client map; any other value throws
            // UnreachableStateException.
            int ordinal = router2.sessionRepository.getSession().userRole.ordinal();
            switch (ordinal) {
                case 1:
                    // A driver with a loaded profile gets DriverOrderFragment; without one,
                    // FreeOrdersFragment gets a null REGISTRATION_PROJECT argument, reusing its
                    // existing arguments bundle if it has one.
                    if (router2.driverProfile.getValue() != null) {
                        newFragment = (BaseFragment) (new DriverOrderFragment());
                    } else {
                        newFragment2 = (BaseFragment) (new FreeOrdersFragment());
                        Bundle arguments = newFragment2.getArguments();
                        Bundle bundle2 = arguments != null ? arguments : new Bundle();
                        bundle2.putParcelable("REGISTRATION_PROJECT", null);
                        newFragment2.setArguments(bundle2);
                        newFragment = newFragment2;
                    }
                    break;
                default:
                    if (ordinal == 0) {
                        newFragment = (BaseFragment) (new ClientMapScreen());
                    } else {
                        throw new UnreachableStateException();
                    }
            }


            router2.replaceRoot(newFragment);
            FragmentManager fm = this.getChildFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.drawerContainer, new DrawerMenuFragment(), null);
            // commitNow adds the drawer menu synchronously, before onActivityCreated returns.
            transaction.commitNow();

        }
    }

    /** A child screen's menu button (the map's, the order's): the drawer opens. */
    @Override
    public void onMenuClick() {
        onComplete();
    }

    @Override
    public void onComplete() {
        if (!((LockClosedDrawerLayout) this.findViewCached(R.id.drawerLayout)).isDrawerOpen(8388611)) {
            ((LockClosedDrawerLayout) this.findViewCached(R.id.drawerLayout)).openDrawer(8388611);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed view hierarchy; clearing the map makes the next
        // findViewCached look them up again from the new root.
        HashMap cache = this.viewCache;

        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public PresenterHolder<SessionStateSource> getPresenterProvider() {
        return this.presenterHolder;
    }

    /**
     * Returns the view for id, storing it on the first lookup from rootView; returns null without
     * storing anything when rootView is null. Example: the first drawerLayout call searches the
     * root, and later calls read the map until onDestroyView clears it.
     */
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }


        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = rootView;
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    public final Router getRouter() {
        return this.presenterHolder.get().getRouter();
    }
}
