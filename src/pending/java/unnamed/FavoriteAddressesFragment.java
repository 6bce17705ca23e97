package unnamed;
import kotlin.Lazy;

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

/**
 * Lists favourite addresses in this order: home, work, an OTHER header, then other addresses. It
 * swaps in loading or error rows when the state requires.
 */
public final class FavoriteAddressesFragment extends BaseFragment
    implements NavigationHost, ViewHost {

    /**
     * Maps view id to view. It is cleared in onDestroyView because the cached views belong to the
     * destroyed hierarchy.
     */
    public HashMap viewCache;

    public final EventSubject<UnitValue> toolbarSubject;
    public final EventSubject<UnitValue> refreshSubject;
    public final EventSubject<UnitValue> actionSubject;
    public final EventSubject<Integer> positionSubject;
    public final EventSubject<UnitValue> retrySubject;
    public final Lazy<FavoriteAddressesViewModel> viewModelProvider;

    public final ErrorState networkErrorState;
    public final ErrorState unknownErrorState;
    public final ItemDelegate<Address> addressItemDelegate;
    public final ItemDelegate<Address.AddressType> typeItemDelegate;
    public final DelegatingAdapter<Object> listAdapter;

    public FavoriteAddressesFragment() {
        this.mContentLayoutId = R.layout.screen_favorite_address;

        this.toolbarSubject = new EventRelay();
        this.refreshSubject = new EventRelay();
        this.actionSubject = new EventRelay();
        this.positionSubject = new EventRelay();
        this.retrySubject = new EventRelay();

        // The view model is built on first access. It throws IllegalStateException if
        // AddressService or Dependency cannot be found up the fragment hierarchy.
        this.viewModelProvider = TaxiUtils.createLazyProvider(this,
            new Function0<FavoriteAddressesViewModel>() {

                @Override
                public FavoriteAddressesViewModel invoke() {
                    final AddressService addressService = (AddressService) DependencyLocator.findDependency(
                        FavoriteAddressesFragment.this, AddressService.class, false
                    );

                    if (addressService == null) {
                        final String msg = TextUtils2.concatClass(
                            "Dependency for class: ", AddressService.class, " not found");
                        throw new IllegalStateException(msg.toString());
                    } else {
                        final Dependency dependencies = (Dependency) DependencyLocator.findDependency(
                            FavoriteAddressesFragment.this, Dependency.class, false
                        );

                        if (dependencies == null) {
                            final String msg = TextUtils2.concatClass(
                                "Dependency for class: ", Dependency.class, " not found");
                            throw new IllegalStateException(msg.toString());
                        } else {
                            final AddressRepository repository =
                                new AddressRepository(addressService.getAddressApi(), dependencies.getProfileProvider());
                            return new AddressViewModel(repository);
                        }
                    }
                }

            });

        // Both retry actions emit on retrySubject. Kind 0 serves the network error state and kind
        // 1 the unknown one.
        final ReloadAction networkRetryAction = new ReloadAction(0, this);
        final Integer retryText = R.string.retry;
        this.networkErrorState = new ErrorState(R.drawable.ic_warning_100,
            R.string.network_unavailable_large, retryText, networkRetryAction, null, null, 48);
        final ReloadAction unknownRetryAction = new ReloadAction(1, this);
        this.unknownErrorState = new ErrorState(R.drawable.ic_unknown_100,
            R.string.something_went_wrong_large, retryText, unknownRetryAction, null, null, 48);
        // Address rows respond to clicks. Type rows below only bind and act as headers.
        final ItemDelegate<Address> addAddressItemDelegate = (ItemDelegate<Address>) (new ItemBinding(TypeFilter.ADDRESS_FILTER, RowViewFactory.ADDRESS_ROW,
            new Function1<ItemViewHolder<Address>, UnitValue>() {

                @Override
                public UnitValue invoke(ItemViewHolder<Address> vh) {
                    vh.itemView.setOnClickListener(new ModeSelectClickListener(this, vh));
                    vh.setBindCallback(new RowViewBinder(this, vh));
                    return UnitValue.INSTANCE;
                }
            }
        ));
        this.addressItemDelegate = addAddressItemDelegate;
        final ItemDelegate<Address.AddressType> addressTypeItemDelegate
            = (ItemDelegate<Address.AddressType>) (new ItemBinding(
            TypeFilter.TYPE_FILTER, RowViewFactory.TYPE_ROW,
            new Function1<ItemViewHolder<Address.AddressType>, UnitValue>() {

                @Override
                public UnitValue invoke(ItemViewHolder<Address.AddressType> vh) {
                    vh.setBindCallback(new FavoriteAddressRowBinder(this, vh));
                    return UnitValue.INSTANCE;
                }
            }
        ));
        this.typeItemDelegate = addressTypeItemDelegate;
        // Each delegate's filter matches a different item class (AddressType, Address), so every
        // item has exactly one row delegate.
        final DelegatingAdapter<Object> delegatingAdapter = new DelegatingAdapter<>(
            new ItemDiffer<>(),
                new ItemDelegate[]{addressTypeItemDelegate, addAddressItemDelegate, TaxiUtils.emptyLoadingState(),
                TaxiUtils.idleState()}
        );
        this.listAdapter = delegatingAdapter;
    }

    @Override
    public ObservableSource<UnitValue> navigationClicks() {
        // Returns a new binder each call. Before the view exists, findCachedView yields null.
        return new ToolbarBinder((Toolbar)this.findCachedView(R.id.toolbar));
    }

    @Override
    public ObservableSource<Integer> positionEvents() {
        return this.positionSubject;
    }

    @Override
    public ObservableSource<UnitValue> retryClicks() {
        return this.retrySubject;
    }

    @Override
    public Lazy<FavoriteAddressesViewModel> getViewModelLazy() {
        return this.viewModelProvider;
    }

    @Override
    public ObservableSource<UnitValue> actionEvents() {
        return this.actionSubject;
    }

    @Override
    public ObservableSource<UnitValue> refreshEvents() {
        return this.refreshSubject;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Reading the repository forces the lazy view model here, so missing dependencies fail in
        // onCreate rather than later. The repository follows START/STOP.
        final AddressRepository repository = this.viewModelProvider.getValue().getRepository();
        ModelMappersKt.bindLifecycle(repository, this.a_23, this, Event.START_STOP);
    }

    @Override
    public ObservableSource<UnitValue> toolbarEvents() {
        return this.toolbarSubject;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Top padding tracks the top window inset.
        WindowInsets.instance.subscribe(this.h6(), new TopPaddingListener(view));

        final RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.favoriteAddressesRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager (this.requireContext(), RecyclerView.VERTICAL, false));

        // Without an item animator, swapping between loading, error and list items does not
        // animate.
        final RecyclerView.ItemAnimator itemAnimator = null;
        recyclerView.setItemAnimator(itemAnimator);
        recyclerView.setAdapter(this.listAdapter);

        // The divider inset starts at 72 dp, converted to pixels.
        final int inset = SpannableUtilsKt.dimenToPx(view.getContext(), 72);
        final RecyclerView recyclerView2 = (RecyclerView) this.findCachedView(R.id.favoriteAddressesRecyclerView);
        final Context context = view.getContext();
        final InsetDividerDecoration decorator = new InsetDividerDecoration (
            context, 0, inset, 0, 0, 0, null, 122
        );
        recyclerView2.addItemDecoration(decorator);
    }

    @Override
    public void renderState(Object state) {

        // State must be an AddressRepository.ViewState, otherwise a ClassCastException is thrown.
        final AddressRepository.ViewState viewState = ((AddressRepository.ViewState)state);

        // Loading wins over both error and data.
        if (viewState.loading) {
            final DelegatingAdapter<Object> delegatingAdapter = this.listAdapter;
            DelegatingAdapter.submitItems$default(delegatingAdapter,
                Collections.singletonList(LoadingItem.INSTANCE), null, 2, null
            );
        } else if (viewState.error != null) {
            final Throwable error = viewState.error;
            // Only NetworkError gets the network state. Every other error shows the unknown-error
            // state with the same retry.
            if (error instanceof NetworkError) {
                final DelegatingAdapter<Object> adapter = this.listAdapter;
                DelegatingAdapter.submitItems$default(adapter,
                    Collections.singletonList(this.networkErrorState),null, 2, null
                );
            } else {
                final DelegatingAdapter<Object> adapter = this.listAdapter;
                DelegatingAdapter.submitItems$default(adapter,
                    Collections.singletonList(this.unknownErrorState), null, 2, null
                );
            }
        } else {
            final DelegatingAdapter<Object> adapter2 = this.listAdapter;
            // Example: one home, no work, two other addresses gives [home, OTHER, o1, o2]. The
            // OTHER header appears even when the group is missing, because null becomes an empty
            // list.
            final List merge1 = CollectionUtils.merge(
                viewState.getHomeAddresses(), viewState.getWorkAddresses()
            );
            final Address.AddressType otherType = Address.AddressType.OTHER;
            final List<Address.AddressType> otherList = Collections.singletonList(otherType);
            final LinkedHashMap addressMap = (LinkedHashMap) viewState.groupByType();
            final List list = (List) addressMap.get(otherType);
            DelegatingAdapter.submitItems$default(adapter2,
                CollectionUtils.merge(
                    merge1, CollectionUtils.merge(otherList, list == null ? DefaultList.EMPTY : list
                )),
                null, 2, null
            );
        }
    }

    /**
     * Returns null while no view exists. A null lookup is not remembered, so it is retried on the
     * next call.
     */
    public View findCachedView(int id) {

        if (this.viewCache == null) this.viewCache = new HashMap ();

        View cached = (View) this.viewCache.get(id);
        if (cached == null) {
            View view = this.mView;
            if (view == null) return null;
            cached = view.findViewById(id);
            this.viewCache.put(id, cached);
        }

        return cached;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A recreated view must be looked up again, not served from the old hierarchy.
        if (this.viewCache != null) this.viewCache.clear();
    }


}
