/*
 * Shows a paged order-history list. A presenter is built from an AppComponent and a Stateful host
 * found in the fragment hierarchy, then bound to the fragment lifecycle in onCreate. render turns
 * each PagingViewModel.State into a list of rows and submits it to a DelegatingAdapter;
 * full-screen states replace the whole list. User events reach the outside as streams: item
 * clicks, reload, retry and open go through relays, and scroll and toolbar navigation come from
 * the views. Views are found through a cache that onDestroyView clears.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import ru.syrelio.view.insets.WindowInsets;

public final class OrderHistoriesFragment extends BaseFragment implements OrderActions, UiStateSource {
    /**
     * Created on first lookup and maps a view id to its view; it can hold views from a destroyed
     * view hierarchy until onDestroyView clears it.
     */
    public HashMap viewCache;
    public final ItemDelegate<Object> itemDelegate;
    /**
     * Carries clicked item positions and is exposed through totalCount.
     */
    public final TypedSupplier<Integer> itemClickRelay = new EventSubjectImpl();
    /**
     * Exposed through emptyState and fed by reloadAction.
     */
    public final TypedSupplier<UnitValue> reloadRelay = new EventSubjectImpl();
    /**
     * Exposed through errorState and fed by retryAction.
     */
    public final TypedSupplier<UnitValue> retryRelay = new EventSubjectImpl();
    /**
     * Exposed through openState.
     */
    public final TypedSupplier<UnitValue> openRelay = new EventSubjectImpl();
    public final PresenterHolder<JobHandle> presenterProvider;
    /**
     * The two actions differ only in their integer argument. In render, retryAction backs the
     * full-screen error stubs and reloadAction backs the page-error rows.
     */
    public final Function0<UnitValue> retryAction = new HistoriesRetryAction(0, this);
    public final Function0<UnitValue> reloadAction = new HistoriesRetryAction(1, this);
    /**
     * Combines the history item delegate with the loading, error, idle and empty-loading
     * delegates; render picks which rows appear.
     */
    public final DelegatingAdapter<Object> historiesAdapter;

    public OrderHistoriesFragment() {
        layoutId = com.vtaxi.app.R.layout.screen_order_histories;
        // Builds the presenter from dependencies found in the fragment hierarchy
        final class PresenterFactory extends Lambda implements Function0<JobHandle> {
            @Override
            public Object invoke() {
                // Both lookups pass false. A missing AppComponent or Stateful ends in an
                // IllegalStateException that names the missing class.
                Object component = DependencyLocator.findDependency(OrderHistoriesFragment.this, AppComponent.class, false);
                if (component != null) {
                    AppComponent appComponent = (AppComponent) component;
                    Object authHost = DependencyLocator.findDependency(OrderHistoriesFragment.this, Stateful.class, false);
                    if (authHost != null) {
                        Stateful stateful = (Stateful) authHost;
                        return new ForwardingState(new PagingViewModel(appComponent.profileStore(), new RegistrationPermissionChecker(appComponent), appComponent.appSettings(), stateful.getState()));
                    }
                    String w = TextUtils2.concatClass("Dependency for class: ", Stateful.class, " not found");
                    throw new IllegalStateException(w.toString());
                }
                String w2 = TextUtils2.concatClass("Dependency for class: ", AppComponent.class, " not found");
                throw new IllegalStateException(w2.toString());
            }

            public PresenterFactory() {
                super(0);
            }
        }
        // The factory is passed uncalled; this fragment first requests the presenter through get()
        // in onCreate.
        this.presenterProvider = TaxiUtils.createLazyProvider(this, new PresenterFactory());
        // Forwards the clicked item position to the click relay
        final class ItemClickHandler extends Lambda implements Function1<Integer, UnitValue> {
            @Override
            public Object invoke(Object o) {
                // The position arrives boxed as a Number and is boxed again as an Integer for the
                // relay.
                int i = ((Number) o).intValue();
                OrderHistoriesFragment.this.itemClickRelay.accept(Integer.valueOf(i));
                return UnitValue.INSTANCE;
            }

            public ItemClickHandler() {
                super(1);
            }
        }
        TripStateTypeFilter typeFilter = TripStateTypeFilter.INSTANCE;
        ItemClickHandler binder = new ItemClickHandler();
        OrderHistoryViewFactory viewFactory = new OrderHistoryViewFactory(com.vtaxi.app.R.layout.view_order_history);
        // This delegate takes items that pass TripStateTypeFilter, inflates view_order_history and
        // binds rows with the click handler. onViewCreated uses the same instance to find its view
        // type for spacing.
        this.itemDelegate = new ViewHolderFactory(typeFilter, viewFactory, new OrderHistoryBinder(binder));
        this.historiesAdapter = new DelegatingAdapter<>(new DiffItemCallback(), this.itemDelegate, TaxiUtils.loadingState(), TaxiUtils.errorState(), TaxiUtils.idleState(), TaxiUtils.emptyLoadingState());
    }

    @Override
    public SubscribableSource<Integer> countValue() {
        // Only valid while the view exists, because findChildView returns null when there is no
        // root view.
        return new RecyclerScrollSource((RecyclerView) findChildView(com.vtaxi.app.R.id.historiesList));
    }

    @Override
    public SubscribableSource emptyState() {
        return this.reloadRelay;
    }

    @Override
    public SubscribableSource errorState() {
        return this.retryRelay;
    }

    @Override
    public SubscribableSource<UnitValue> loadingState() {
        // Emits toolbar navigation clicks, so it too needs the view to exist.
        return new ToolbarNavigationSource((Toolbar) findChildView(com.vtaxi.app.R.id.toolbar));
    }

    @Override
    public SubscribableSource openState() {
        return this.openRelay;
    }

    @Override
    public PresenterHolder<JobHandle> getPresenterProvider() {
        return this.presenterProvider;
    }

    @Override
    public void render(PagingViewModel.State o) {
        PagingViewModel.State state = o;
        List list;
        PagingState pagingState = state.pagingState;
        // Rows are chosen in priority order: full loading, then full error, then missing content,
        // then empty content, then page loading, page error and plain content. Each full-screen
        // case becomes a single-item list.
        if (pagingState.loading) {
            list = Collections.singletonList(LoadingItem.INSTANCE);
        } else {
            if (pagingState.error != null) {
                // A WrappedIOException picks the network-unavailable stub and any other error
                // picks the generic one; both retry through retryAction.
                list = Collections.singletonList(pagingState.error instanceof WrappedIOException ? new StubDialogParams(com.vtaxi.app.R.drawable.ic_warning_100, com.vtaxi.app.R.string.network_unavailable_large, com.vtaxi.app.R.string.retry, this.retryAction, null, null, 48) : new StubDialogParams(com.vtaxi.app.R.drawable.ic_unknown_100, com.vtaxi.app.R.string.something_went_wrong_large, com.vtaxi.app.R.string.retry, this.retryAction, null, null, 48));
            } else {
                if (pagingState.content == null) {
                    list = PaymentDefaults.EMPTY;
                } else if (pagingState.content.isEmpty()) {
                    // The empty stub depends on whether the history is shown for a client or a driver
                    int ordinal = state.mode.ordinal();
                    StubDialogParams stub;
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            throw new UnreachableStateException();
                        }
                        stub = new StubDialogParams(com.vtaxi.app.R.drawable.ic_stub_route_100, com.vtaxi.app.R.string.order_histories_driver_empty_title, null, null, null, null, 60);
                    } else {
                        stub = new StubDialogParams(com.vtaxi.app.R.drawable.ic_stub_no_history_100, com.vtaxi.app.R.string.order_histories_client_empty_title, com.vtaxi.app.R.string.order_histories_client_empty_hint, new RefreshLambda(this, state), null, null, 48);
                    }
                    list = Collections.singletonList(stub);
                } else if (pagingState.pageLoading) {
                    // Loaded content stays visible with one loader row appended; for example, 20
                    // items become 21 rows.
                    list = CollectionUtils.plus(pagingState.content, PageLoadingItem.INSTANCE);
                } else if (pagingState.pageError != null) {
                    // Keeps the loaded content and appends an error row that retries through
                    // reloadAction. A network failure gets the small network text and any other
                    // error the generic text.
                    list = pagingState.pageError instanceof WrappedIOException ? CollectionUtils.plus(pagingState.content, new PageLoadingError(com.vtaxi.app.R.string.network_unavailable_small, this.reloadAction)) : CollectionUtils.plus(pagingState.content, new PageLoadingError(com.vtaxi.app.R.string.something_went_wrong_small, this.reloadAction));
                } else {
                    if (!pagingState.isLastPage()) {
                        list = pagingState.content;
                    } else {
                        list = pagingState.content;
                    }
                }
            }
        }
        // No commit callback is passed to submitList.
        this.historiesAdapter.submitList(list, null);
    }

    @Override
    public SubscribableSource totalCount() {
        return this.itemClickRelay;
    }

    /**
     * Checks the cache first. On a miss it searches the root view and caches the result, even when
     * that result is null, so a later call searches again. It returns null without caching when
     * there is no root view.
     */
    public View findChildView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            View rootView = this.rootView;
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // get() makes the provider run PresenterFactory if needed. The PagingViewModel taken from
        // it is bound to this fragment's lifecycle with START_STOP.
        PagingViewModel presenter = this.presenterProvider.get().getDispatcher();
        ModelMappersKt.bindLifecycle(presenter, getLifecycle(), this, ProfileAction.START_STOP);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Tied to the view lifecycle owner. The toolbar's top padding is set to the inset's top
        // value, not added to it, so repeated callbacks do not stack.
        WindowInsets.instance.subscribe(getViewLifecycleOwner(), new InsetsListener2() {
            @Override
            public final void onInsetsChanged(Rect rect) {
                View toolbar = (Toolbar) OrderHistoriesFragment.this.findChildView(com.vtaxi.app.R.id.toolbar);
                int top = rect.top;
                toolbar.setPadding(toolbar.getPaddingLeft(), top, toolbar.getPaddingRight(), toolbar.getPaddingBottom());
            }
        });
        RecyclerView recyclerView = (RecyclerView) findChildView(com.vtaxi.app.R.id.historiesList);
        // Orientation 1 is vertical, and the layout is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
        ((RecyclerView) findChildView(com.vtaxi.app.R.id.historiesList)).setAdapter(this.historiesAdapter);
        // The index of the history delegate limits spacing of dimenToPx(16) pixels to history rows
        // only, leaving stub and loader rows unspaced.
        int delegateIndex = this.historiesAdapter.indexOfDelegate(this.itemDelegate);
        RecyclerView recyclerView2 = (RecyclerView) findChildView(com.vtaxi.app.R.id.historiesList);
        kotlin.Pair<Integer, SpacingItemDecoration.Spacing>[] pairArr = new kotlin.Pair[1];
        Integer num = Integer.valueOf(delegateIndex);
        int dimenToPx = SpannableUtilsKt.dimenToPx(view.getContext(), 16);
        pairArr[0] = new kotlin.Pair<>(num, new SpacingItemDecoration.Spacing(dimenToPx));
        recyclerView2.addItemDecoration(new SpacingItemDecoration(pairArr));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((RecyclerView) findChildView(com.vtaxi.app.R.id.historiesList)).setAdapter(null);
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
