/*
 * Screen for editing an order's route. Its stops are shown in a RecyclerView and can be reordered
 * by dragging a handle or removed with a button, and render applies the price, loader, button
 * states and address list from RouteEditViewModel.State. The presenter is built lazily from the
 * ORDER_ID, PROJECT, PRICE and ADDRESSES arguments and bound to the lifecycle in onCreate. User
 * input reaches it through the relays and click observables returned by the OrderActions and
 * ChangeRouteView overrides, including the retry and cancel buttons of the error dialog.
 */
package unnamed

import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.vtaxi.app.R
import java.util.concurrent.Executor
import ru.syrelio.navigation.attach
import ru.syrelio.utils.dialog.LoaderDelegate
import ru.syrelio.view.insets.WindowInsets

class ChangeRouteFragment : BaseFragment(R.layout.screen_change_route), OrderActions, ChangeRouteView {

    /**
     * View lookups cached by id. A null result is looked up again next time, and the cache is
     * cleared in onDestroyView so views from a destroyed hierarchy are not returned.
     */
    private val viewCache = HashMap<Int, View?>()
    /**
     * Built on the first get(), which onCreate performs, so the arguments must already be set. A
     * missing ADDRESSES array throws, and each element is cast to ItemType.
     */
    private val presenterHolder = createLazyProvider {
        val arguments = requireArguments()
        val orderId = arguments.getInt("ORDER_ID")
        val project = arguments.getParcelable<Parcelable>("PROJECT") as Project
        val price = arguments.getInt("PRICE")
        val addresses = requireNotNull(arguments.getParcelableArray("ADDRESSES")).map { it as ItemType }
        val appComponent = findDependency<AppComponent>()
        val fragmentHost = findDependency<Stateful>()
        // The same queue goes to both the view model and the presenter, so both work on one shared
        // queue.
        val actionQueue = PendingActionQueue(-1)
        val routeEditViewModel = RouteEditViewModel(
            orderId,
            project,
            price,
            addresses,
            RouteApi(appComponent.httpClient(), appComponent.gson()),
            appComponent.appSettings(),
            fragmentHost.router(),
            actionQueue
        )
        val result = RouteEditPresenter(routeEditViewModel, actionQueue)
        result
    }
    private val loaderDelegate = LoaderDelegate(this)
    /**
     * Relays fed by the adapter, the touch helper and the error dialog, and returned as-is by the
     * matching override methods.
     */
    private val addressClicks: EventRelay<ItemType> = PublishEventRelay()
    private val repeatClicks: EventRelay<ListAction> = PublishEventRelay()
    private val cancelClicks: EventRelay<ListAction> = PublishEventRelay()
    private val deleteClicks: EventRelay<Unit> = PublishEventRelay()
    private val dragStartEvents: EventRelay<Int> = PublishEventRelay()
    private val moveEvents: EventRelay<MovedPosition> = PublishEventRelay()
    /**
     * Matches StopItem entries only and inflates view_stop_editable for each of them.
     */
    private val stopItemAdapter: ItemDelegate<StopItem> = LayoutItemDelegate(
        { item: Any -> item is StopItem },
        { parent: ViewGroup ->
            LayoutInflater.from(parent.context).inflate(R.layout.view_stop_editable, parent, false)
        },
        { holder: ItemViewHolder<StopItem> ->
            holder.containerView().findViewById<MaterialButton>(R.id.dragButton).setOnTouchListener { _, event ->
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    itemTouchHelper.startDrag(holder)
                }
                // Returning false leaves the touch event unconsumed, so it still reaches the
                // button.
                false
            }
            holder.containerView().findViewById<MaterialButton>(R.id.deleteButton).setOnClickListener {
                // The delete button emits the stop's address on addressClicks, not on
                // deleteClicks.
                addressClicks.emit(holder.getItem().address)
            }
            // The address text is set on every bind, so recycled holders show the current item.
            holder.bind {
                holder.containerView().findViewById<TextView>(R.id.addressText).text =
                    holder.getItem().address.formatShortAddress(holder.containerView().context)
            }
        }
    )
    /**
     * Only vertical drags are allowed, and swipe directions are 0.
     */
    private val itemTouchHelper = ItemTouchHelper(object :
        ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

        override fun isItemViewSwipeEnabled(): Boolean = false

        override fun isLongPressDragEnabled(): Boolean = false

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {

            // Each step of a drag emits from/to adapter positions; dragging the first stop down
            // two rows emits (0,1) then (1,2).
            moveEvents.emit(MovedPosition(viewHolder.adapterPosition, target.adapterPosition))
            // The adapter's items are not moved here; the list changes only when render submits a
            // new state.
            return true
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            when (actionState) {
                ItemTouchHelper.ACTION_STATE_IDLE -> {
                    // The idle state follows the end of a drag, and it is reported on
                    // deleteClicks.
                    deleteClicks.emit(Unit)
                }
                ItemTouchHelper.ACTION_STATE_DRAG -> {
                    // A drag state with no holder carries no position, so nothing is emitted.
                    if (viewHolder == null) return
                    val position = viewHolder.adapterPosition
                    dragStartEvents.emit(position)
                }
            }
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }
    })
    /**
     * Runs tasks on the calling thread. Using it for both differ executors makes list diffing
     * synchronous inside submitList.
     */
    private val mainExecutor = Executor(Runnable::run)
    private val addressesAdapter = DelegatingAdapter(
        AsyncDifferConfig.Builder(ItemDiffer<StopItem>())
            .setMainThreadExecutor(mainExecutor)
            .setBackgroundThreadExecutor(mainExecutor)
            .build(),
        stopItemAdapter
    )

    override fun changeClicks(): Observable<Unit> {
        return (findCachedViewById(R.id.changeButton) as MaterialButton).clicks()
    }

    override fun moveEvents(): Observable<MovedPosition> {
        return moveEvents
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only the top padding follows the inset; the other paddings are kept.
        WindowInsets.observe(viewLifecycleOwner, object : InsetsListener2 {
            override fun applyTopInset(rect: Rect) {
                view.setPadding(view.paddingLeft, rect.top, view.paddingRight, view.paddingBottom)
            }
        })
        (findCachedViewById(R.id.addressesRecycler) as RecyclerView).layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        (findCachedViewById(R.id.addressesRecycler) as RecyclerView).adapter = addressesAdapter
        // Attached after the adapter is set, so dragging works on the bound list.
        itemTouchHelper.attachToRecyclerView(findCachedViewById(R.id.addressesRecycler) as RecyclerView)
    }

    override fun addAddressClicks(): Observable<Unit> {
        return (findCachedViewById(R.id.addAddressButton) as MaterialButton).clicks()
    }

    override fun render(state: RouteEditViewModel.State) {
        (findCachedViewById(R.id.priceText) as TextView).text = state.price.toString()
        loaderDelegate.setLoaderVisible(state.loading)
        (findCachedViewById(R.id.addAddressButton) as MaterialButton).isVisible = state.addAddressButtonVisible
        (findCachedViewById(R.id.changeButton) as MaterialButton).isEnabled = state.changeButtonEnabled
        // Diffs the new addresses against the shown ones with ItemDiffer.
        addressesAdapter.submitList(state.addresses)
    }

    override fun deleteClicks(): Observable<Unit> {
        return deleteClicks
    }

    override fun cancelClicks(): Observable<ListAction> {
        return cancelClicks
    }

    override fun dragStartEvents(): Observable<Int> {
        return dragStartEvents
    }

    override fun navigationClicks(): Observable<Unit> {
        return (findCachedViewById(R.id.toolbar) as Toolbar).navigationClicks()
    }

    override fun presenterHolder(): PresenterHolder<RouteEditComponent> {
        return presenterHolder
    }

    override fun addressClicks(): Observable<ItemType> {
        return addressClicks
    }

    /**
     * NetworkError selects the connection texts, and any other error gets the generic ones. Repeat
     * sends the action to repeatClicks and Cancel sends it to cancelClicks. The dialog cannot be
     * dismissed without choosing a button.
     */
    override fun errorDialog(action: ListAction, error: Throwable) {
        val isNetwork = error is NetworkError
        val title = getString(if (isNetwork) R.string.no_connection else R.string.oops)
        val message = getString(
            if (isNetwork) R.string.network_unavailable_try_later
            else R.string.something_went_wrong_try_later
        )
        AlertDialogBuilder(requireContext()).apply {
            setTitle(title)
            setMessage(message)
            setPositiveButton(R.string.repeat, ChangeRouteClickListener(0, this@ChangeRouteFragment, action))
            setNegativeButton(R.string.cancel, ChangeRouteClickListener(1, this@ChangeRouteFragment, action))
            setCancelable(false)
            show()
        }
    }

    /**
     * Returns null while there is no fragment view, that is before onCreateView or after the view
     * is destroyed.
     */
    fun findCachedViewById(id: Int): View? {
        var found = viewCache[id]
        if (found == null) {
            val root = view ?: return null
            found = root.findViewById(id)
            viewCache[id] = found
        }
        return found
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Forces the presenter to be created and ties its state delivery to start/stop of the
        // fragment lifecycle.
        presenterHolder.get().state().bindLifecycle(lifecycle, this, ProfileAction.START_STOP)
        presenterHolder.get().actions().attach(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The next view hierarchy must not reuse views cached from the old one.
        viewCache.clear()
    }

    override fun repeatClicks(): Observable<ListAction> {
        return repeatClicks
    }

    class ChangeRouteClickListener(
        private val kind: Int,
        private val owner: ChangeRouteFragment,
        private val item: ListAction
    ) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            // Kind 0 routes to repeatClicks and kind 1 to cancelClicks. Any other kind throws.
            when (kind) {
                0 -> owner.repeatClicks
                1 -> owner.cancelClicks
                else -> throw NullPointerException()
            }.emit(item)
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
