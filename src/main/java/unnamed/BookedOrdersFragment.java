/*
 * Shows booked orders in a RecyclerView and draws each presenter state into it. The presenter
 * comes from a holder whose factory resolves dependencies from the fragment. onCreate binds the
 * presenter's payload to the fragment's lifecycle registry. renderState turns the state into one
 * list, which is a loading item, an error stub, an empty stub or the orders. Order clicks are
 * emitted on orderSubject and retry taps on retrySubject, which the presenter reads through
 * getOrdersEvents and getRetryEvents. View lookups go through findCachedView, and onDestroyView
 * clears that cache.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vtaxi.app.R;

import java.util.Collections;
import java.util.HashMap;

import ru.syrelio.view.insets.WindowInsets;

public final class BookedOrdersFragment
	extends BaseFragment
	implements OrderActions, BookedOrdersView
{
	public final PresenterHolder<BookedOrdersPresenter> viewModel =
		FragmentExtensions.create(this, new Function0<BookedOrdersPresenter>() {
			@Override
			public final BookedOrdersPresenter invoke()
			{
				// Both lookups pass false, and a missing dependency makes the factory throw
				// IllegalStateException instead of returning a presenter.
				Object appComponentRef = DependencyLocator.findDependency(BookedOrdersFragment.this, AppComponent.class, false);
				if (appComponentRef != null) {
					AppComponent appComponent = (AppComponent)appComponentRef;
					// Stateful must also resolve, even though only the AppComponent services reach
					// the view model.
					Object statefulRef = DependencyLocator.findDependency(BookedOrdersFragment.this, Stateful.class, false);
					if (statefulRef != null) {
						BookedOrdersViewModel bookedOrdersViewModel = new BookedOrdersViewModel(appComponent.config(), appComponent.messenger(), appComponent.settings());
						return new BookedOrdersPresenter(bookedOrdersViewModel);
					} else {
						IllegalStateException statefulMissing = new IllegalStateException("Dependency for class: " + Stateful.class + " not found");

						throw statefulMissing;
					}
				} else {
					IllegalStateException appComponentMissing = new IllegalStateException("Dependency for class: " + AppComponent.class + " not found");

					throw appComponentMissing;
				}
			}
		});
	public final DelegatingAdapter<Object> adapter;
	/**
	 * Each bound order item emits its BookedOrder here through OrderSubjectForwarder.
	 */
	public final TypedSupplier<BookedOrder> orderSubject = new EventSubjectImpl();
	public final TypedSupplier<UnitValue> retrySubject = new EventSubjectImpl();
	/**
	 * Used as the error stub's retry action. Each call pushes one UnitValue into retrySubject.
	 */
	public final Function0<UnitValue> retryAction = new Function0<UnitValue>() {
		@Override
		public final UnitValue invoke()
		{
			retrySubject.onNext(UnitValue.INSTANCE);

			return UnitValue.INSTANCE;
		}
	};
	/**
	 * Maps a view id to its looked-up view. It is created lazily on first lookup and emptied when
	 * the view is destroyed.
	 */
	public HashMap viewCache;
	/**
	 * One shared instance is reused on every empty render, so the adapter always gets the same
	 * stub object.
	 */
	public final StubDialogParams emptyState = new StubDialogParams(R.drawable.ic_time_back_100, 
		R.string.driver_orders_empty_orders, (Integer)null, (Function0)null, (Integer)null, 
		(Function0)null, 60);

	@Override
	public SubscribableSource getOrdersEvents()
	{
		return orderSubject;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		// The subscription follows the view lifecycle owner. Only the toolbar's top padding
		// changes; for example, a top inset of 72 px gives paddingTop 72 while the left, right and
		// bottom padding stay as they were.
		WindowInsets.instance.subscribe(getViewLifecycleOwner(), (InsetsListener2)(new InsetsListener2() {
			@Override
			public final void onInsetsChanged(Rect insets)
			{
				Toolbar toolbar = (Toolbar)BookedOrdersFragment.this.findCachedView(R.id.toolbar);
				int top = insets.top;
				toolbar.setPadding(toolbar.getPaddingLeft(), top, toolbar.getPaddingRight(), toolbar.getPaddingBottom());
			}
		}));
		// Repeated lookups of bookedOrdersList after this one come from viewCache.
		RecyclerView fragmentBookedOrdersList = (RecyclerView)this.findCachedView(R.id.bookedOrdersList);
		fragmentBookedOrdersList.setAdapter(this.adapter);
		fragmentBookedOrdersList = (RecyclerView)this.findCachedView(R.id.bookedOrdersList);
		// Orientation 1 is vertical, and the layout is not reversed.
		fragmentBookedOrdersList.setLayoutManager((RecyclerView.LayoutManager)(new LinearLayoutManager(this.requireContext(), 1, false)));
		fragmentBookedOrdersList = (RecyclerView)this.findCachedView(R.id.bookedOrdersList);
		// Two of the four spacing values are 4 converted by dimenToPx, and the other two are 0.
		SpacingItemDecoration.Spacing spacing = new SpacingItemDecoration.Spacing(0, 
			SpannableUtilsKt.dimenToPx(view.getContext(), 4), 0, SpannableUtilsKt.dimenToPx(view.getContext(), 4));
		fragmentBookedOrdersList.addItemDecoration((RecyclerView.ItemDecoration)(new SpacingItemDecoration(spacing)));
		fragmentBookedOrdersList = (RecyclerView)this.findCachedView(R.id.bookedOrdersList);
		// With change animations off, rebinding an item that diffs as the same item updates it in
		// place without a cross-fade.
		DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
		// Disable change animations
		itemAnimator.setSupportsChangeAnimations(false);
		fragmentBookedOrdersList.setItemAnimator((RecyclerView.ItemAnimator)itemAnimator);
	}

	@Override
	public void renderState(Object state)
	{
		// The state must be a BookedOrdersViewModel.State, or the cast throws. The checks run in
		// order, so loading wins over error and error wins over an empty list.
		BookedOrdersViewModel.State bookedOrdersState = (BookedOrdersViewModel.State)state;
		if (bookedOrdersState.isLoading) {
			// Loading items always match in the diff, so repeated loading renders keep the same
			// row.
			this.adapter.submitList(Collections.singletonList(LoadingItem.INSTANCE), null);
		} else if (bookedOrdersState.error != null) {
			// A new stub on every render still diffs as the same item, because stubs match by
			// descriptionResId.
			this.adapter.submitList(Collections.singletonList(new StubDialogParams(R.drawable.ic_unknown_100, 
				R.string.something_went_wrong_large, R.string.retry, retryAction, null, null, 48)), null);
		} else if (bookedOrdersState.orders.isEmpty()) {
			this.adapter.submitList(Collections.singletonList(emptyState), null);
		} else {
			// Orders are diffed by order.id, so an order with the same id but changed contents is
			// rebound instead of replaced.
			this.adapter.submitList(bookedOrdersState.orders, null);
		}
	}

	@Override
	public SubscribableSource<UnitValue> getNavigationClicks()
	{
		// This needs the view to exist, because findCachedView returns null before it is created.
		Toolbar fragmentToolbar = (Toolbar)this.findCachedView(R.id.toolbar);
		return new ToolbarNavigationSource(fragmentToolbar);
	}

	@Override
	public SubscribableSource getRetryEvents()
	{
		return retrySubject;
	}

	@Override
	public PresenterHolder<BookedOrdersPresenter> getPresenterProvider()
	{
		return viewModel;
	}

	/**
	 * A hit returns the cached view. A miss searches the fragment's root view and stores the
	 * result. With no root view it returns null and caches nothing.
	 */
	public View findCachedView(int id)
	{
		if (this.viewCache == null)
			this.viewCache = new HashMap();
		View cachedView = (View)this.viewCache.get(id);
		if (cachedView == null) {
			View rootView = this.view;
			if (rootView != null) {
				cachedView = rootView.findViewById(id);
				this.viewCache.put(id, cachedView);
			} else {
				cachedView = (View)null;
			}
		}
		return cachedView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// get() here creates the presenter on first access, so both dependencies must resolve by
		// onCreate.
		ModelMappersKt.bindLifecycle(this.viewModel.get().getPayload(), 
			this.lifecycleRegistry, this, ProfileAction.START_STOP);
	}

	@Override
	public void onDestroyView()
	{
		// The list is still in viewCache at this point, so detaching the adapter, which outlives
		// the view, drops its link to the old RecyclerView.
		super.onDestroyView();
		((RecyclerView)this.findCachedView(R.id.bookedOrdersList)).setAdapter((RecyclerView.Adapter)null);
		// Clearing keeps the next view hierarchy from getting views of the destroyed one.
		HashMap cache = this.viewCache;
		if (cache != null)
			cache.clear();
	}

	{
		// Instance initializers run in source order, so orderSubject is already set when this
		// block wraps it.
		this.layoutId = R.layout.screen_booked_orders;

		ViewInflater viewInflater = new ViewInflater(0, R.layout.view_free_order);
		// The bind function is built from the order-to-AcceptedOrder mapper, a forwarder into
		// orderSubject and the withZone selector.
		Function1 bindFun = PresentationUtilsKt.createFilteredState((Function1)null, OrderDetailsMapper.INSTANCE, 
			new OrderSubjectForwarder(orderSubject), false, OrderFlagSelector.INSTANCE);

		// Only BookedOrder items use the view_free_order factory. Loading and idle states come
		// from TaxiUtils.
		this.adapter = new DelegatingAdapter<Object>(new OrdersDiffCallback(), 
			new ViewHolderFactory(OrderItemFilter.INSTANCE, root -> viewInflater.invoke((android.view.ViewGroup)root), bindFun), 
			TaxiUtils.emptyLoadingState(), 
			TaxiUtils.idleState());
	}

	/**
	 * Returns true only for BookedOrder items.
	 */
	public static final class OrderItemFilter
		extends Lambda
		implements Function1<Object, Boolean>
	{
		public static final OrderItemFilter INSTANCE = new OrderItemFilter();

		public OrderItemFilter()
		{
			super(1);
		}

		@Override
		public Boolean invoke(Object item)
		{
			return item instanceof BookedOrder;
		}
	}

	public static final class OrdersDiffCallback
		extends DiffUtil.ItemCallback<Object>
	{
		@Override
		public boolean areContentsTheSame(Object oldItem, Object newItem)
		{
			// Contents are compared with Equality.areEqual.
			return Equality.areEqual(oldItem, newItem);
		}

		// Orders match by id, loading items always match, stubs match by text
		@Override
		public boolean areItemsTheSame(Object oldItem, Object newItem)
		{
			// Example: the empty stub and the error stub have different descriptionResId, so switching
			// between them replaces the item instead of rebinding it.
			return oldItem instanceof BookedOrder && newItem instanceof BookedOrder
				? ((BookedOrder)oldItem).order.id == ((BookedOrder)newItem).order.id
				: oldItem instanceof LoadingItem && newItem instanceof LoadingItem
				|| oldItem instanceof StubDialogParams && newItem instanceof StubDialogParams
				&& ((StubDialogParams)oldItem).descriptionResId == ((StubDialogParams)newItem).descriptionResId;
		}
	}

	/**
	 * Unwraps the AcceptedOrder held by a BookedOrder.
	 */
	public static final class OrderDetailsMapper
		extends Lambda
		implements Function1<BookedOrder, AcceptedOrder>
	{
		public static final OrderDetailsMapper INSTANCE = new OrderDetailsMapper();

		public OrderDetailsMapper()
		{
			super(1);
		}

		public AcceptedOrder invoke(BookedOrder order)
		{
			return order.order;
		}
	}

	public static final class OrderSubjectForwarder
		extends FunctionReference
		implements Function1<BookedOrder, UnitValue>
	{
		public OrderSubjectForwarder(TypedSupplier subject)
		{
			// The receiver is the subject passed in, and invoke calls onNext on it.
			super(1, subject, TypedSupplier.class, "onNext", "onNext(Ljava/lang/Object;)V", 0);
		}

		public UnitValue invoke(BookedOrder order)
		{
			((TypedSupplier)this.receiver).onNext(order);

			return UnitValue.INSTANCE;
		}
	}

	/**
	 * Returns the order's withZone flag.
	 */
	public static final class OrderFlagSelector
		extends Lambda
		implements Function1<BookedOrder, Boolean>
	{
		public static final OrderFlagSelector INSTANCE = new OrderFlagSelector();

		public OrderFlagSelector()
		{
			super(1);
		}

		public Boolean invoke(BookedOrder order)
		{
			return order.withZone;
		}
	}
}
