/*
 * Shows the user's favorite addresses in a RecyclerView backed by a lazily built view model. User
 * events are exposed as observables through per-event subjects, and the error stubs feed
 * retrySubject. renderState turns each view state into one list and submits it to a
 * DelegatingAdapter: a loading item, a network or unknown error stub, or the typed address rows.
 * Views are looked up through a per-view cache that onDestroyView clears, so lookups made after a
 * new view is created search the new hierarchy.
 */
package unnamed;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vtaxi.app.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import ru.syrelio.view.insets.WindowInsets;

public final class FavoriteAddressesFragment extends BaseFragment
    implements NavigationHost, ViewHost {

    /**
     * Maps view ids to views found under rootView. It is created on the first lookup and cleared
     * when the view is destroyed.
     */
    public HashMap viewCache;

    public final EventSubject<UnitValue> toolbarSubject;
    public final EventSubject<UnitValue> refreshSubject;
    public final EventSubject<UnitValue> actionSubject;
    public final EventSubject<Integer> positionSubject;
    /**
     * Both error stubs emit here through ReloadAction, so a retry from the network stub and one
     * from the unknown stub reach observers as the same event.
     */
    public final EventSubject<UnitValue> retrySubject;
    /**
     * The factory runs when the holder is first read, which happens in onCreate.
     */
    public final PresenterHolder<FavoriteAddressesViewModel> viewModelProvider;

    public final StubDialogParams networkErrorState;
    public final StubDialogParams unknownErrorState;
    public final ItemDelegate<FavoriteAddress> addressItemDelegate;
    public final ItemDelegate<FavoriteAddress.AddressType> typeItemDelegate;
    public final DelegatingAdapter<Object> listAdapter;

    /**
     * Each item delegate is built before the adapter, because the adapter receives the delegates
     * as its constructor array.
     */
    public FavoriteAddressesFragment() {
        this.layoutId = R.layout.screen_favorite_address;

        this.toolbarSubject = EventRelay.create();
        this.refreshSubject = EventRelay.create();
        this.actionSubject = EventRelay.create();
        this.positionSubject = EventRelay.create();
        this.retrySubject = EventRelay.create();

        this.viewModelProvider = TaxiUtils.createLazyProvider(this,
            new Function0<FavoriteAddressesViewModel>() {

                @Override
                public FavoriteAddressesViewModel invoke() {
                    // Both lookups must succeed. Otherwise an IllegalStateException is thrown that
                    // names the missing class.
                    final AppComponent addressService = DependencyLocator.findDependency(
                        FavoriteAddressesFragment.this, AppComponent.class, false
                    );

                    if (addressService == null) {
                        final String msg = TextUtils2.concatClass(
                            "Dependency for class: ", AppComponent.class, " not found");
                        throw new IllegalStateException(msg.toString());
                    } else {
                        final Dependency dependencies = DependencyLocator.findDependency(
                            FavoriteAddressesFragment.this, Dependency.class, false
                        );

                        if (dependencies == null) {
                            final String msg = TextUtils2.concatClass(
                                "Dependency for class: ", Dependency.class, " not found");
                            throw new IllegalStateException(msg.toString());
                        } else {
                            // The address list model gets a FavoritesRepository over the
                            // AppComponent and the driver service from Dependency. It is wrapped
                            // in a ForwardingResource, and onCreate reads it back through
                            // getRepository().
                            final AddressListViewModel repository =
                                new AddressListViewModel(new FavoritesRepository(addressService), dependencies.driverService());
                            return new ForwardingResource(repository);
                        }
                    }
                }

            });

        // Kinds 0 and 1 both emit on retrySubject. The two stubs differ only in their icon and
        // message, and both use the same retry label.
        final ReloadAction networkRetryAction = new ReloadAction(0, this);
        final Integer retryText = R.string.retry;
        this.networkErrorState = new StubDialogParams(R.drawable.ic_warning_100,
            R.string.network_unavailable_large, retryText, networkRetryAction, null, null, 48);
        final ReloadAction unknownRetryAction = new ReloadAction(1, this);
        this.unknownErrorState = new StubDialogParams(R.drawable.ic_unknown_100,
            R.string.something_went_wrong_large, retryText, unknownRetryAction, null, null, 48);
        // The click listener and the bind callback are attached once, when each address view
        // holder is created, not on every bind.
        final ItemDelegate<FavoriteAddress> addAddressItemDelegate = (ItemDelegate<FavoriteAddress>) (new ViewHolderFactory(TypeFilter.ADDRESS_FILTER, RowViewFactory.ADDRESS_ROW,
            new Function1<ItemViewHolder<FavoriteAddress>, UnitValue>() {

                @Override
                public Object invoke(Object o) {
                    final ItemViewHolder<FavoriteAddress> vh = (ItemViewHolder<FavoriteAddress>) o;
                    vh.itemView.setOnClickListener(new ModeSelectClickListener(FavoriteAddressesFragment.this, vh));
                    ItemBindingKt.setBindCallback(vh, new RowViewBinder(FavoriteAddressesFragment.this, vh));
                    return UnitValue.INSTANCE;
                }
            }
        ));
        this.addressItemDelegate = addAddressItemDelegate;
        // Type rows get only a bind callback. No click listener is set on them here.
        final ItemDelegate<FavoriteAddress.AddressType> addressTypeItemDelegate
            = (ItemDelegate<FavoriteAddress.AddressType>) (new ViewHolderFactory(
            TypeFilter.TYPE_FILTER, RowViewFactory.TYPE_ROW,
            new Function1<ItemViewHolder<FavoriteAddress.AddressType>, UnitValue>() {

                @Override
                public Object invoke(Object o) {
                    final ItemViewHolder<FavoriteAddress.AddressType> vh = (ItemViewHolder<FavoriteAddress.AddressType>) o;
                    ItemBindingKt.setBindCallback(vh, new FavoriteAddressRowBinder(FavoriteAddressesFragment.this, vh));
                    return UnitValue.INSTANCE;
                }
            }
        ));
        this.typeItemDelegate = addressTypeItemDelegate;
        // The adapter receives four delegates: the type rows, the address rows, and the shared
        // empty-loading and idle delegates from TaxiUtils.
        final DelegatingAdapter<Object> delegatingAdapter = new DelegatingAdapter<>(
            new ItemDiffer<>(),
                new ItemDelegate[]{addressTypeItemDelegate, addAddressItemDelegate, TaxiUtils.emptyLoadingState(),
                TaxiUtils.idleState()}
        );
        this.listAdapter = delegatingAdapter;
    }

    @Override
    public Observable<UnitValue> navigationClicks() {
        // Builds a new ToolbarBinder on each call. It needs the view to exist, because
        // findCachedView returns null while rootView is null.
        return new ToolbarBinder((Toolbar)this.findCachedView(R.id.toolbar));
    }

    @Override
    public Observable<Integer> positionEvents() {
        return this.positionSubject;
    }

    @Override
    public Observable<UnitValue> retryClicks() {
        return this.retrySubject;
    }

    @Override
    public PresenterHolder<FavoriteAddressesViewModel> getViewModelLazy() {
        return this.viewModelProvider;
    }

    /** The screen's scope: the address editor opened over it finds the list's presenter here. */
    @Override
    public PresenterHolder<?> scopeHolder() {
        return this.viewModelProvider;
    }

    @Override
    public Observable<UnitValue> actionEvents() {
        return this.actionSubject;
    }

    @Override
    public Observable<UnitValue> refreshEvents() {
        return this.refreshSubject;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // This first read of the lazy provider runs the dependency lookups. The repository is then
        // tied to the fragment lifecycle with the START_STOP profile.
        final AddressListViewModel repository = this.viewModelProvider.get().getRepository();
        ModelMappersKt.bindLifecycle(repository, this.getLifecycle(), this, ProfileAction.START_STOP);
    }

    @Override
    public Observable<UnitValue> toolbarEvents() {
        return this.toolbarSubject;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // The subscription is tied to the view's lifecycle owner, so it ends when the view is
        // destroyed. Each inset change replaces the root's top padding.
        WindowInsets.instance.subscribe(this.getViewLifecycleOwner(), new TopPaddingListener(view));

        final RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.favoriteAddressesRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager (this.requireContext(), RecyclerView.VERTICAL, false));

        // A null item animator turns off RecyclerView's change animations.
        final RecyclerView.ItemAnimator itemAnimator = null;
        recyclerView.setItemAnimator(itemAnimator);
        recyclerView.setAdapter(this.listAdapter);

        // Converts 72 to pixels for this view's context. The value becomes the divider inset, and
        // the other numbers are passed as given.
        final int inset = SpannableUtilsKt.dimenToPx(view.getContext(), 72);
        // The cache returns the same RecyclerView instance that was configured above.
        final RecyclerView recyclerView2 = (RecyclerView) this.findCachedView(R.id.favoriteAddressesRecyclerView);
        final Context context = view.getContext();
        final InsetDividerDecoration decorator = new InsetDividerDecoration (
            context, 0, inset, 0, 0, 0, null, 122
        );
        recyclerView2.addItemDecoration(decorator);
    }

    @Override
    public void renderState(Object state) {

        // State must be an AddressListViewModel.ViewState, otherwise a ClassCastException is thrown.
        final AddressListViewModel.ViewState viewState = ((AddressListViewModel.ViewState)state);

        // Loading takes precedence over an error, and an error over content. Each of the first two
        // cases replaces the whole list with a single item.
        if (viewState.loading) {
            final DelegatingAdapter<Object> delegatingAdapter = this.listAdapter;
            delegatingAdapter.submitList(
                Collections.singletonList(LoadingItem.INSTANCE), null
            );
        } else if (viewState.error != null) {
            final Throwable error = viewState.error;
            // A NetworkError gets the network stub. Any other Throwable gets the unknown-error
            // stub.
            if (error instanceof NetworkError) {
                final DelegatingAdapter<Object> adapter = this.listAdapter;
                adapter.submitList(
                    Collections.singletonList(this.networkErrorState), null
                );
            } else {
                final DelegatingAdapter<Object> adapter = this.listAdapter;
                adapter.submitList(
                    Collections.singletonList(this.unknownErrorState), null
                );
            }
        } else {
            final DelegatingAdapter<Object> adapter2 = this.listAdapter;
            // Example: one home, no work, two other addresses gives [home, WORK, OTHER, o1, o2]
            // (a missing home or work address is the row adding one). The OTHER row appears even
            // when the group is missing, because null becomes an empty list.
            final List merge1 = CollectionUtils.merge(
                viewState.getHomeAddresses(), viewState.getWorkAddresses()
            );
            final FavoriteAddress.AddressType otherType = FavoriteAddress.AddressType.OTHER;
            final List<FavoriteAddress.AddressType> otherList = Collections.singletonList(otherType);
            // getGroupedAddresses must return a LinkedHashMap, or this cast throws. Other
            // addresses are read from it under the OTHER key.
            final LinkedHashMap addressMap = (LinkedHashMap) viewState.getGroupedAddresses();
            final List list = (List) addressMap.get(otherType);
            adapter2.submitList(
                CollectionUtils.merge(
                    merge1, CollectionUtils.merge(otherList, list == null ? Collections.EMPTY_LIST : list
                )),
                null
            );
        }
    }

    /**
     * On a miss, the view is searched under rootView and the result is stored. For example, the
     * first lookup of the toolbar searches the hierarchy and the second returns the stored view.
     * Before rootView is set the result is null.
     */
    public View findCachedView(int id) {

        if (this.viewCache == null) this.viewCache = new HashMap ();

        View cached = (View) this.viewCache.get(id);
        if (cached == null) {
            View view = this.rootView;
            if (view == null) return null;
            cached = view.findViewById(id);
            this.viewCache.put(id, cached);
        }

        return cached;
    }

    @Override
    public void onDestroyView() {
        // Detaching the adapter means the adapter, which the fragment keeps across views, no
        // longer references the destroyed RecyclerView. This lookup must run before the cache is
        // cleared.
        final RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.favoriteAddressesRecyclerView);
        if (recyclerView != null) recyclerView.setAdapter(null);
        super.onDestroyView();
        // Clearing the cache after super means the next view's lookups search the new hierarchy
        // instead of returning destroyed views.
        if (this.viewCache != null) this.viewCache.clear();
    }


}
