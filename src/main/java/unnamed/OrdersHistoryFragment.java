/*
 * Order-history screen: a RecyclerView whose contents come from render, backed by a store that is
 * built from dependencies found around this fragment. onCreate binds the store to the lifecycle.
 * onViewCreated sets up toolbar insets, the list layout, the adapter and spacing, and
 * onDestroyView detaches the adapter and drops cached views. User intent leaves through the
 * SubscribableSource getters: item clicks through positionRelay, refresh and retry through
 * subjects fed by the two EmitterActions, and sources built on the list and toolbar views. Every
 * view lookup here goes through findViewCached, so the view-based getters need the view to exist.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vtaxi.app.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import ru.syrelio.view.insets.WindowInsets;

public final class OrdersHistoryFragment extends BaseFragment
        implements OrderActions, ItemListViewModel {
    public final PresenterHolder<OrdersHistoryHost> viewModel;
    public final TypedSupplier<Integer> positionRelay;
    public final TypedSupplier<UnitValue> refreshEvents;
    public final TypedSupplier<UnitValue> retryEvents;
    public final Function0<UnitValue> retryAction;
    public final Function0<UnitValue> refreshAction;
    public final DelegatingAdapter<Object> adapter;
    public final ItemDelegate<Object> ordersItem;

    /**
     * Cache from view id to View. It is created by the first findViewCached call and emptied in
     * onDestroyView, so views from an old layout are not reused.
     */
    public HashMap viewsById;

    public OrdersHistoryFragment() {
        this.layoutId = R.layout.screen_select_history;

        final class PresenterProviderFactory extends Lambda implements Function0<OrdersHistoryHost> {
            PresenterProviderFactory() {
                super(0);
            }

            @Override public Object invoke() {
                // Dependencies are searched starting from this fragment, with false as the last
                // argument. A missing AppComponent fails first with an IllegalStateException
                // naming the class, before Stateful is looked up.
                AppComponent parent_component = DependencyLocator.findDependency(OrdersHistoryFragment.this, AppComponent.class, false);
                if (parent_component == null) {
                    String str = "Dependency for class: " + AppComponent.class + " not found";
                    throw new IllegalStateException(str.toString());
                }
                Stateful parent_stateful_component = DependencyLocator.findDependency(OrdersHistoryFragment.this, Stateful.class, false);
                if (parent_stateful_component == null) {
                    String str2 = "Dependency for class: " + Stateful.class + " not found";
                    throw new IllegalStateException(str2.toString());
                }
                // The store takes the orders source, schedulers and async helper from the app
                // component, and the navigator from the stateful component. OrdersHistoryHost
                // wraps the store for the presenter holder.
                OrdersHistoryStore store = new OrdersHistoryStore(
                        parent_component.ordersSource(),
                        parent_component.getSchedulers(),
                        parent_component.getAsync(),
                        parent_stateful_component.getNavigator());
                return new OrdersHistoryHost(store);
            }
        }
        // The holder is built around PresenterProviderFactory. onCreate reaches the store through
        // get() on it, and getPresenterProvider hands it out.
        this.viewModel = TaxiUtils.createLazyProvider(this, new PresenterProviderFactory());
        // The three subjects are returned by getPendingCount, refreshRequests and retryRequests.
        // They are fed by the item click handler and the two EmitterActions.
        this.positionRelay = new EventSubjectImpl();
        this.refreshEvents = new EventSubjectImpl();
        this.retryEvents = new EventSubjectImpl();

        // Kind 0 emits into refreshEvents, kind 1 into retryEvents.
        this.refreshAction = new EmitterAction(0, this);
        this.retryAction = new EmitterAction(1, this);

        final class ItemClickHandler extends Lambda implements Function1<Integer, UnitValue> {
            ItemClickHandler() {
                super(1);
            }

            /**
             * Clicked orders' ids go to positionRelay, which getPendingCount exposes.
             */
            public final UnitValue invoke(int index) {
                // The int goes out exactly as the binder's callback passed it; no lookup into the
                // adapter list happens here.
                OrdersHistoryFragment.this.positionRelay.accept(index);
                return UnitValue.INSTANCE;
            }

            @Override public Object invoke(Object object) {
                // Generic entry point: it unboxes the Number argument and delegates to the int
                // overload.
                return this.invoke(((Number) object).intValue());
            }
        }
        ItemClickHandler itemClickHandler = new ItemClickHandler();

        TripStateTypeFilter filter = TripStateTypeFilter.INSTANCE;
        OrderHistoryViewFactory factory = new OrderHistoryViewFactory(R.layout.view_order_history);
        // Kept as a field because onViewCreated needs this delegate's index inside the adapter to
        // key the list spacing.
        this.ordersItem = new ViewHolderFactory(filter, factory, new OrderHistoryBinder(itemClickHandler));

        ItemDelegate<Object> item = this.ordersItem;
        // Four delegates from TaxiUtils sit beside ordersItem. render's lists can also hold
        // loading, stub and page-state items, so order rows are not the only content the adapter
        // shows.
        this.adapter = new DelegatingAdapter<>(
                new DiffItemCallback<>(),
                item,
                TaxiUtils.loadingState(),
                TaxiUtils.errorState(),
                TaxiUtils.idleState(),
                TaxiUtils.emptyLoadingState()
        );
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        PresenterHolder<OrdersHistoryHost> presenter = this.viewModel;
        // The store comes from the presenter holder and is tied to this fragment's lifecycle with
        // the START_STOP mode.
        ModelMappersKt.bindLifecycle(
                presenter.get().store(),
                getLifecycle(),
                this,
                ProfileAction.START_STOP
        );
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Sets the toolbar's top padding to the top inset and keeps its left, right and bottom
        // padding. For example, a rect.top of 63 gives the toolbar a top padding of 63.
        InsetsListener2 listener = new InsetsListener2() {
            @Override
            public final void onInsetsChanged(Rect rect) {
                Toolbar toolbar = ((Toolbar) findViewCached(R.id.toolbar));
                int rectTop = rect.top;
                toolbar.setPadding(
                        toolbar.getPaddingLeft(),
                        rectTop,
                        toolbar.getPaddingRight(),
                        toolbar.getPaddingBottom()
                );
            }
        };
        // Subscribed with the view lifecycle owner, not the fragment itself, so the subscription
        // follows the view that owns the toolbar.
        WindowInsets.instance.subscribe(
                getViewLifecycleOwner(),
                listener
        );

        RecyclerView ordersList = (RecyclerView) findViewCached(R.id.ordersList);
        // Orientation 1 is LinearLayoutManager's vertical value, and false keeps the layout
        // unreversed.
        ordersList.setLayoutManager(
                new LinearLayoutManager(requireContext(), 1, false));
        ((RecyclerView) findViewCached(R.id.ordersList)).setAdapter(this.adapter);
        // The delegate index serves as the item-type key. It is paired with a spacing that
        // dimenToPx computes from 16 for this view's context, and that single pair goes into the
        // decoration.
        int index = this.adapter.indexOfDelegate(this.ordersItem);
        RecyclerView ordersListView = ((RecyclerView) (findViewCached(R.id.ordersList)));
        kotlin.Pair[] spacings = new kotlin.Pair[1];
        Integer itemType = index;
        int padding = SpannableUtilsKt.dimenToPx(view.getContext(), 16);
        SpacingItemDecoration.Spacing itemSpacing = new SpacingItemDecoration.Spacing(padding);
        spacings[0] = new kotlin.Pair<>(itemType, itemSpacing);
        ordersListView.addItemDecoration(new SpacingItemDecoration(spacings));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        final View _ordersListView = findViewCached(R.id.ordersList);
        RecyclerView ordersList = (RecyclerView) _ordersListView;
        // The adapter is a fragment field that outlives the view. The list's link to it is cut
        // here, and then the cached views are cleared so that findViewCached searches the next
        // root.
        ordersList.setAdapter(null);
        final HashMap _viewsById = this.viewsById;
        if (_viewsById != null) _viewsById.clear();

    }

    /**
     * Looks an id up in viewsById first. On a miss it searches rootView and caches the result.
     */
    public View findViewCached(int id) {
        HashMap map = this.viewsById;
        if (map == null) {
            map = new HashMap();
            viewsById = map;
        }
        // A cached null counts as a miss, so an id that was not found before is searched again on
        // each call.
        View view = (View) (map.get(Integer.valueOf(id)));
        if (view == null) {
            View root = this.rootView;
            // With no root view, null is returned and nothing is cached.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            map.put(id, view);
        }
        return view;
    }

    /**
     * Order of precedence: loading, then a whole-screen error, then content. Loading shows a
     * single LoadingItem. An error shows a single stub with a retry button bound to refreshAction,
     * using the network variant when the error is a WrappedIOException and the generic one
     * otherwise.
     */
    @Override
    public void render(OrdersHistoryStore.Model state) {
        PagingState state2 = state.pagingState;
        DelegatingAdapter<Object> adapter;
        if (state2.loading) {
            LoadingItem loading = LoadingItem.INSTANCE;
            List items = Collections.singletonList(loading);
            adapter = this.adapter;
            adapter.submitList(items, null);
        } else {
            Throwable error = state2.error;
            if (error != null) {
                List items = Collections.singletonList(
                        error instanceof WrappedIOException
                        ? new StubDialogParams(R.drawable.ic_warning_100, R.string.network_unavailable_large, R.string.retry, this.refreshAction, null, null, 48)
                        : new StubDialogParams(R.drawable.ic_unknown_100, R.string.something_went_wrong_large, R.string.retry, this.refreshAction, null, null, 48));
                DelegatingAdapter<Object> adapter2 = this.adapter;
                adapter2.submitList(items, null);
            } else {
                List<Object> finalContent;
                List<Object> content = (List<Object>) (state2.content);
                finalContent = content;
                // Null content becomes an empty list. Empty content becomes the empty-history
                // stub, which has no button.
                if (content == null) {
                    finalContent = (List) kotlin.collections.EmptyList.INSTANCE;
                } else {
                    if (content.isEmpty()) {
                        List<StubDialogParams> item = Collections.singletonList(new StubDialogParams(R.drawable.ic_stub_route_100, R.string.order_histories_client_empty_title, null, null, null, null, 60));
                        finalContent = ((List) item);
                    } else if (state2.pageLoading) {
                        List<Object> item = CollectionUtils.plus(content, PageLoadingItem.INSTANCE);
                        finalContent = item;
                    } else {
                        Throwable error2 = state2.pageError;
                        if (error2 != null) {
                            // A page error appends a PageLoadingError row wired to retryAction
                            // rather than refreshAction. Its message picks the network variant for
                            // WrappedIOException.
                            List<Object> item = CollectionUtils.plus(content, error2 instanceof WrappedIOException ? new PageLoadingError(R.string.network_unavailable_small, this.retryAction) : new PageLoadingError(R.string.something_went_wrong_small, this.retryAction));
                            finalContent = item;
                        } else {
                            if (state2.isLastPage()) {
                                finalContent = (List<Object>) state2.content;
                            } else {
                                finalContent = (List<Object>) state2.content;
                            }
                        }
                    }
                }
                DelegatingAdapter<Object> adapter2 = this.adapter;
                adapter2.submitList(finalContent, null);
            }

        }

    }

    @Override
    public PresenterHolder<OrdersHistoryHost> getPresenterProvider() {
        return this.viewModel;
    }

    @Override
    public final SubscribableSource<Integer> getItemCount() {
        RecyclerView ordersList = (RecyclerView) findViewCached(R.id.ordersList);
        return new RecyclerScrollSource(ordersList);
    }

    @Override
    public final SubscribableSource<Integer> getPendingCount() {
        return this.positionRelay;
    }

    @Override
    public final SubscribableSource<UnitValue> refreshRequests() {
        return this.refreshEvents;
    }

    @Override
    public final SubscribableSource<UnitValue> retryRequests() {
        return this.retryEvents;
    }

    @Override
    public final SubscribableSource<UnitValue> navigationClicks() {
        // Wraps the current toolbar view in a new source on each call.
        Toolbar toolbar = (Toolbar) (findViewCached(R.id.toolbar));
        return new ToolbarNavigationSource(toolbar);
    }
}
