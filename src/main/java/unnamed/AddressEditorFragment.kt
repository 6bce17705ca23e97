/*
 * Shows a bottom-sheet editor where the user reorders, deletes and adds addresses. The presenter
 * component is built lazily from the fragment arguments and from a source and state found among
 * ancestor fragments. onCreate hands its view state the lifecycle and this view and attaches its
 * router, so this happens before any view exists. Input leaves through event subjects (row taps,
 * delete taps, finished drags) and the add button's click source, and render pushes each new state
 * back into the adapter and the add button. Drags reorder the shown list at once but report only
 * one move, when the drag ends.
 */
package unnamed

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ItemTouchHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import androidx.core.view.isVisible
import com.vtaxi.app.R
import ru.syrelio.navigation.attach
import java.util.concurrent.Executor

class AddressEditorFragment : SheetDialogFragment(), NavigationHost, AddressEditorView {

    /**
     * Built on the first get(). The Parcelable arguments PROJECT and ADDRESSES must be present or
     * the casts fail. The feature and the component are given the same DialogActionQueue instance,
     * so they share it.
     */
    private val presenterHolder = lazyFeature<ProfileScreenComponent> {
        val orderListSource = findFromFragmentHierarchy(OrderListSource::class.java)
        val screenControls = findFromFragmentHierarchy(Stateful::class.java)

        val project = requireArguments().getParcelable<Project>("PROJECT") as Project
        val addresses = requireArguments().getParcelableArrayList<ItemType>("ADDRESSES") as List<ItemType>

        val queue = ru.syrelio.navigation.DialogActionQueue()
        ProfileScreenComponentImpl(
            AddressFeature(addresses, orderListSource, project, screenControls.getState(), queue),
            queue
        )
    }
    private val deleteClicks = EventSubjectImpl<Int>()
    private val moves = EventSubjectImpl<(kotlin.Pair<Int, Int>)>()
    private val removes = EventSubjectImpl<Int>()
    /**
     * Runs each task on the calling thread, so the differ computes and applies diffs synchronously
     * inside submitList instead of on a background thread.
     */
    private val executor: Executor = Executor(Runnable::run)
    /**
     * The binding lambda refers to touchHelper, which is declared below. This works because the
     * lambda runs only when a row holder is created, after construction has finished.
     */
    private val adapter: DelegatingAdapter<ItemType> = DelegatingAdapter(
        AsyncDifferConfig.Builder(ItemDiffer<ItemType>())
            .setBackgroundThreadExecutor(executor)
            .setMainThreadExecutor(executor)
            .build(),
        ItemBinding<ItemType>(
            AddressItemFilter,
            AddressItemInflater(R.layout.view_address_editor_address),
            {
                // A tap on the row body emits the row's current adapter position, which reaches
                // subscribers through getRemoveClicks.
                it.itemView.setOnClickListener { _ ->
                    removes.onResult(it.bindingAdapterPosition)
                }

                it.itemView.findViewById<MaterialButton>(R.id.deleteButton)
                    .setOnClickListener { _ ->
                        deleteClicks.onResult(it.bindingAdapterPosition)
                    }

                // This handle is the only way to start a drag, because long-press drag and swiping
                // are both turned off in touchCallback.
                it.itemView.findViewById<MaterialButton>(R.id.dragButton)
                    .setOnTouchListener(DragTouchListener { touchHelper.startDrag(it) })

                // Every address row can be deleted (the last one's removal closes the editor).
                it.bind { _ ->
                    it.itemView.findViewById<MaterialButton>(R.id.deleteButton).isVisible = true
                    it.itemView.findViewById<android.widget.TextView>(R.id.addressText).text =
                        it.getItem().formatShortAddress(it.itemView.context)
                }
            }
        )
    )
    private val touchCallback = object : ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN,
        0
    ) {
        // Adapter position where the current drag began, or NO_POSITION while no drag is active.
        private var dragFromPosition = RecyclerView.NO_POSITION

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            val fromPosition = viewHolder.bindingAdapterPosition
            val toPosition = target.bindingAdapterPosition
            // Each onMove step rearranges the shown list locally so the row follows the finger,
            // and the synchronous executor applies it before returning true. Example: dragging a
            // row from 0 to 2 calls this for 0→1 and then for 1→2.
            val currentItems = adapter.differ.currentList
            val newItems = currentItems.moveItem(fromPosition, toPosition)
            adapter.submitList(newItems)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }

        override fun isLongPressDragEnabled() = false
        override fun isItemViewSwipeEnabled() = false
        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
                dragFromPosition = viewHolder.bindingAdapterPosition
            }
        }

        // When the drag ends, emits a single (start, end) pair. In the example above it emits (0,
        // 2) once, and it emits nothing if the row was dropped where it started.
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            val fromPosition = dragFromPosition
            val toPosition = viewHolder.bindingAdapterPosition
            if (fromPosition != RecyclerView.NO_POSITION && fromPosition != toPosition) {
                moves.onResult(fromPosition to toPosition)
            }
            // Reset so that a later clearView with no drag before it cannot emit a stale move.
            dragFromPosition = RecyclerView.NO_POSITION
        }
    }
    private val touchHelper = ItemTouchHelper(touchCallback)

    override fun getMoves(): SubscribableSource<(kotlin.Pair<Int, Int>)> {
        return moves
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val addressesList = requireView().findViewById<RecyclerView>(R.id.addressesList)
        addressesList.layoutManager = LinearLayoutManager(view.context)
        addressesList.adapter = adapter
        touchHelper.attachToRecyclerView(addressesList)

        val containerLayout = requireView().findViewById<LinearLayout>(R.id.containerLayout)
        val layoutTransition = LayoutTransition()
        // Layout changes inside containerLayout, such as the add button hiding, are animated
        // without animating the parent views.
        layoutTransition.setAnimateParentHierarchy(false)
        containerLayout.layoutTransition = layoutTransition

        // The cast requires the dialog to be a BottomSheetDialog. The sheet then opens fully
        // expanded.
        val bottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheetBehavior = bottomSheetDialog.behavior
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Finds the button through requireView, so this may be called only while the view exists.
     */
    override fun addAddressClicks(): SubscribableSource<Unit> =
        ClickObservable(requireView().findViewById<MaterialButton>(R.id.addAddressButton))

    override fun render(data: AddressFeature.State) {
        adapter.submitList(data.addresses)
        // Example: with 3 addresses and maxAddresses 3 the button is gone, and a later state with
        // 2 addresses shows it again.
        requireView().findViewById<MaterialButton>(R.id.addAddressButton).visibility =
            if (data.addresses.size < data.maxAddresses) View.VISIBLE else View.GONE
    }

    override fun getPresenterProvider(): PresenterHolder<ProfileScreenComponent> {
        return presenterHolder
    }

    override fun getDeleteClicks(): SubscribableSource<Int> = deleteClicks

    override fun getRemoveClicks(): SubscribableSource<Int> = removes

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first get() here creates the presenter component.
        presenterHolder.get().viewState.bindLifecycle(lifecycle, this, ProfileAction.START_STOP)
        presenterHolder.get().router.attach(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.screen_address_editor, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Marks null and ItemType items as ones this binding handles.
     */
    object AddressItemFilter : (Any?) -> Boolean {
        override fun invoke(p1: Any?): Boolean {
            return p1 == null || p1 is ItemType
        }
    }

    private class AddressItemInflater(layoutId: Int) : (ViewGroup) -> View {
        override fun invoke(parent: ViewGroup): View {
            return LayoutInflater.from(parent.context).inflate(
                R.layout.view_address_editor_address,
                parent,
                false
            )
        }
    }
}
