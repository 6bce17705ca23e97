/*
 * Shows a registration form for a Project in two modes: LIST shows pages in personalList, and PAGE
 * shows the current page's cells in cellsList. Taps and edits are pushed into event subjects that
 * the presenter reads through the get…Events methods. RegistrationViewModel state returns through
 * render, which switches the ViewAnimator, fills both adapters, shows or hides a loading dialog
 * and updates the send button. Photo-source, choice and error dialogs share one DialogDelegate
 * slot, so opening one dismisses the one before it. Picked files skip the event subjects and go
 * straight to the view model's refreshRequests.
 */
package unnamed

import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ViewAnimator
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.vtaxi.app.R
import java.io.File
import java.util.Collections
import ru.syrelio.utils.dialog.DialogDelegate
import ru.syrelio.view.insets.WindowInsets

class PersonalDataFragment : BaseFragment(),
        OrderLifecycle,
        StateView<RegistrationViewModel.ViewState>,
        PersonalDataContract,
        ErrorHandlerContract,
        DialogContract {

    /**
     * These subjects live as long as the fragment, so adapters built at construction can push into
     * them before any view exists.
     */
    private val attachEvents: EventSubjectImpl<CarValue> = EventSubjectImpl()
    private val sendEvents: EventSubjectImpl<Pair<Int, String>> = EventSubjectImpl()
    private val dismissEvents: EventSubjectImpl<Int> = EventSubjectImpl()
    private val photoEvents: TypedSupplier<Unit> = EventSubjectImpl()
    private val selectionEvents: TypedSupplier<Int> = EventSubjectImpl()
    private val cellEvents: EventSubjectImpl<VehicleType> = EventSubjectImpl()
    private val personalEvents: EventSubjectImpl<Pair<Int, String>> = EventSubjectImpl()
    private val backEvents: TypedSupplier<Unit> = EventSubjectImpl()

    /**
     * Builds a new observable over the current button each time, so it is valid only while the
     * view exists.
     */
    override fun getSendClicks(): SubscribableSource<Unit> =
            ClickObservable(requireView().findViewById<MaterialButton>(R.id.sendButton))

    private val presenterProvider: PresenterHolder<PersonalDataState> =
            providePresenter(this) {
                val parentComponent = find<AppComponent>()
                val router = find<Stateful>()
                // Throws if there are no arguments, and the cast fails if "PROJECT" is missing or
                // holds something other than a Project.
                val data = requireArguments().getParcelable<Parcelable>("PROJECT") as Project
                // The form's requests go through the app's authorised calls.
                val rm = RegistrationViewModel(
                        router.state(),
                        RequestHolder(parentComponent.httpClient(), parentComponent.gson()),
                        AssetUploader(parentComponent.httpClient(), parentComponent.gson()),
                        parentComponent.profileStore(),
                        data
                )
                PersonalDataPresenter(rm)
            }

    override fun getPresenterProvider(): PresenterHolder<PersonalDataState> = presenterProvider

    override fun getPhotoEvents(): SubscribableSource<*> = photoEvents

    override fun getAttachEvents(): SubscribableSource<*> = attachEvents

    override fun getSendEvents(): SubscribableSource<*> = sendEvents

    override fun getDismissEvents(): SubscribableSource<*> = dismissEvents

    override fun getSelectionEvents(): SubscribableSource<*> = selectionEvents

    override fun getCellEvents(): SubscribableSource<*> = cellEvents

    override fun getPersonalEvents(): SubscribableSource<*> = personalEvents

    override fun getBackEvents(): SubscribableSource<*> = backEvents

    /**
     * Retry buttons on the error stubs fire photoEvents, and nothing else in this class emits on
     * that subject.
     */
    private val retryAction: () -> Unit = {
        photoEvents.accept(Unit)
    }

    /**
     * Cell edits, dismissals, attachments, vehicle-type picks and choice taps go into the shared
     * subjects, while photo and image taps call back into this fragment to open the source dialog.
     */
    private val cellsAdapter: ItemAdapter<Any> =
        RegistrationAdapterFactory.createRegistrationAdapter(
                sendEvents,
                dismissEvents,
                ::onPhotoClick,
                ::onImageCellClick,
                attachEvents,
                cellEvents,
                personalEvents
        )

    /**
     * The position is read when the row is clicked, so it reflects later list changes;
     * RecyclerView reports -1 while a row has no position.
     */
    private val cellDelegate: ItemDelegate<RegistrationPage> =
            ItemBinding<RegistrationPage>(
                    CellItemPredicate,
                    PersonalDataViewFactory(R.layout.view_personal_data)
            ) { holder ->
                holder.view.setOnClickListener { onCellClicked(holder.adapterPosition) }
                holder.bind {
                    holder.bindPage(holder.getItem())
                }
            }

    /**
     * Holds whatever render picks: the pages, a single loading item, or a single error stub.
     */
    private val personalAdapter: ItemAdapter<Any> = ItemAdapter(
            DiffItemCallback(),
            cellDelegate,
            emptyLoadingState(),
            idleState(),
            emptyStateTitle()
    )

    /**
     * Only hasCamera is read here, when deciding whether the photo dialog offers a camera entry.
     */
    internal val imageSourceChecker = ImagePicker(
            this,
            this,
            this
    )

    /**
     * Any insertion reported by cellsAdapter scrolls cellsList back to the first position.
     */
    private val scrollToTopObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            requireView().findViewById<RecyclerView>(R.id.cellsList)
                    .scrollToPosition(0)
        }
    }

    override fun onFilePicked(type: Int, file: File) {
        // The file and its type reach the view model directly as a Pair3, not through one of the
        // exposed event sources.
        presenterProvider.get()
                .viewModel()
                .refreshRequests
                .accept(Pair3(type, file))
    }

    /**
     * Always consumes the back press and leaves the decision to whoever handles backEvents, the
     * same event the toolbar's navigation icon sends.
     */
    override fun onBackPressed(): Boolean {
        backEvents.accept(Unit)
        return true
    }

    fun onError(e: Throwable) {
        showError(e)
    }

    private fun onCellClicked(position: Int) {
        selectionEvents.accept(position)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenterProvider.get()
                .viewModel()
                .bindLifecycle(lifecycle, this, ProfileAction.START_STOP)
        // Choice-cell taps open the dialog here in the fragment, while the same events are also
        // exposed through getPersonalEvents.
        personalEvents.subscribeBy(onNext = ::showChoiceDialog)
    }

    /**
     * A choice cell's tap (its field's id and title) lists the field's options; the picked one's
     * value becomes the cell's text, as in the registration.
     */
    private fun showChoiceDialog(tap: Pair<Int, String>) {
        // Reads the state at tap time and passes cells from every page, not only the current one;
        // the picked value goes out on sendEvents like any other cell edit.
        val state = RegistrationViewModel.stateOf(presenterProvider.get().viewModel())
        val dialog = choiceDialog(requireContext(), state.pages.flatMap { it.cells }, tap) { sendEvents.accept(it) }
        // The previous dialog is dismissed before the new one takes the delegate's slot, so only
        // the newest of these dialogs stays tracked.
        dialogDelegate.dialog?.dismiss()
        dialogDelegate.dialog = dialog
        dialog.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The subscription is tied to viewLifecycleOwner; only the top and bottom insets become
        // padding, and the side padding is kept.
        WindowInsets.instance
                .subscribe(viewLifecycleOwner, InsetsPaddingListener(view))
        requireView().findViewById<Toolbar>(R.id.toolbar)
                .setNavigationOnClickListener { backEvents.accept(Unit) }
        requireView().findViewById<RecyclerView>(R.id.cellsList)
                .layoutManager = LinearLayoutManager(view.context)
        requireView().findViewById<RecyclerView>(R.id.cellsList)
                .adapter = cellsAdapter
        // With no item animator, replacing one page's cells with the next is not animated.
        requireView().findViewById<RecyclerView>(R.id.cellsList).itemAnimator = null
        cellsAdapter.registerAdapterDataObserver(scrollToTopObserver)
        val margin = view.context.dimenToPx(16)
        requireView().findViewById<RecyclerView>(R.id.cellsList)
                .addItemDecoration(SpacingItemDecoration(SpacingItemDecoration.Spacing(0, margin, 0, margin)))
        requireView().findViewById<RecyclerView>(R.id.personalList)
                .layoutManager = LinearLayoutManager(view.context)
        requireView().findViewById<RecyclerView>(R.id.personalList)
                .adapter = personalAdapter
        val dividerInsets = view.context.dimenToPx(16)
        requireView().findViewById<RecyclerView>(R.id.personalList)
                .addItemDecoration(InsetDividerDecoration(view.context, 0, dividerInsets, 0, 0, 0, null, 122))
    }

    override fun render(state: RegistrationViewModel.ViewState) {
        // LIST maps to child 0 and PAGE to child 1. The child is reassigned only when it differs,
        // so a render that keeps the mode leaves the animator alone.
        val viewType = when (state.type) {
            RegistrationViewModel.ViewState.DisplayMode.LIST -> 0
            RegistrationViewModel.ViewState.DisplayMode.PAGE -> 1
        }
        if (requireView().findViewById<ViewAnimator>(R.id.viewAnimator).displayedChild != viewType) {
            requireView().findViewById<ViewAnimator>(R.id.viewAnimator).displayedChild = viewType
        }
        // Loading takes priority over an error, and an error over the pages. With loading true and
        // an error set, only LoadingItem is shown. An error becomes a one-item list holding a stub
        // whose retry runs retryAction.
        val personal = when {
            state.loading -> listOf(LoadingItem)
            state.error != null -> {
                val params = when (state.error) {
                    is NetworkError -> StubDialogParams(
                            R.drawable.ic_warning_100,
                            R.string.network_unavailable_large,
                            R.string.retry,
                            Function0 { retryAction(); UnitValue.INSTANCE }, null, null, 48
                    )
                    else -> StubDialogParams(
                            R.drawable.ic_unknown_100,
                            R.string.something_went_wrong_large,
                            R.string.retry,
                            Function0 { retryAction(); UnitValue.INSTANCE }, null, null, 48
                    )
                }
                Collections.singletonList(params)
            }
            else -> state.pages
        }
        personalAdapter.setItems(personal)
        when (state.type) {
            RegistrationViewModel.ViewState.DisplayMode.LIST -> {
                requireView().findViewById<Toolbar>(R.id.toolbar).title = getString(R.string.profile_driver_person_data)
                cellsAdapter.setItems(emptyList())
            }
            RegistrationViewModel.ViewState.DisplayMode.PAGE -> {
                // currentPageIndex must be a valid index into pages even when the vehicle-types
                // page is shown, because the toolbar title still comes from this page.
                val page = state.pages[state.currentPageIndex]
                val typesPage = state.vehicleTypesPage
                // The vehicle-type cells replace the page's cells only when the flag is set and
                // typesPage is non-null; otherwise the page's own cells are shown with the send
                // label.
                if (state.isPageVehicleType && typesPage != null) {
                    cellsAdapter.setItems(typesPage.cells)
                    requireView().findViewById<MaterialButton>(R.id.sendButton).text = getString(R.string.to_select)
                } else {
                    cellsAdapter.setItems(page.cells)
                    requireView().findViewById<MaterialButton>(R.id.sendButton).text = getString(R.string.to_send)
                }
                requireView().findViewById<Toolbar>(R.id.toolbar).title = page.title
            }
        }
        if (state.syncStatus == null) {
            loadingDialog?.dismiss()
            loadingDialog = null
        } else {
            // One dialog is created and shown the first time syncStatus is non-null and reused
            // afterwards, with only its message updated on each render.
            val dialog = loadingDialog ?: LoaderDialog(requireContext())
                    .also {
                        it.show()
                        loadingDialog = it
                    }
            dialog.setMessage(state.syncStatus.resolve(requireContext()))
        }
        // Send is enabled only while the state reports the form as valid.
        requireView().findViewById<MaterialButton>(R.id.sendButton).isEnabled = state.isValid
    }

    private fun onPhotoClick(request: AvatarState) {
        val dialog = createPhotoSourceDialog(this, request.id)
        dialogDelegate.dialog?.dismiss()
        dialogDelegate.dialog = dialog
        dialog.show()
    }

    private fun onImageCellClick(cell: ImageCell) {
        val dialog = createPhotoSourceDialog(this, cell.id)
        dialogDelegate.dialog?.dismiss()
        dialogDelegate.dialog = dialog
        dialog.show()
    }

    /**
     * The entries are numbered 0 for camera and 1 for gallery. When hasCamera() is false, takeIf
     * drops the camera entry and only the gallery remains.
     */
    private fun createPhotoSourceDialog(
            vd: PersonalDataFragment,
            type: Int
    ): ActionsDialog<Int> {
        val context = vd.requireContext()
        val listener = PhotoSourceListener(vd, type)
        // The camera entry is offered only when a camera can be used
        val iconItems = listOfNotNull(
                IconItem<Int>(0, R.string.action_take_image_from_camera, R.drawable.ic_camera_24, 0, 8)
                        .takeIf {
                            vd.imageSourceChecker.hasCamera()
                        },
                IconItem<Int>(1, R.string.action_take_image_from_gallery, R.drawable.ic_gallery_24, 0, 8)
        )
        return ActionsDialog(context, iconItems, listener)
    }

    override fun showErrorDialog(message: String) {
        // The button has a null listener, so pressing it just closes the dialog.
        val dialog = AlertDialogBuilder(requireContext())
                .setMessage(message)
                .setPositiveButton(R.string.clear, null)
                .create()
        dialogDelegate.dialog?.dismiss()
        dialogDelegate.dialog = dialog
        dialog.show()
    }


    override fun showError(e: Throwable) {
        // ImageException gets the unsupported-attachment message, NetworkError gets the network
        // message, and anything else gets the generic one.
        val text = when (e) {
            is NetworkError -> R.string.network_unavailable_small
            is ImageException -> R.string.unsupported_attachment
            else -> R.string.something_went_wrong_small
        }
        Snackbar.make(requireView(), requireView().resources.getText(text), Snackbar.LENGTH_LONG)
                .setAnchorView(R.id.sendButton)
                .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // cellsAdapter outlives the view, so its observer is removed here; otherwise a later
        // insertion would try to scroll a view that is gone.
        cellsAdapter.unregisterAdapterDataObserver(scrollToTopObserver)
        requireView().findViewById<RecyclerView>(R.id.cellsList).adapter = null
    }

    override fun onStop() {
        super.onStop()
        // Dropping the dialog here means the next render with a syncStatus after a restart creates
        // and shows a new one.
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * Kept apart from dialogDelegate, so the loading dialog is not dismissed when another dialog
     * opens.
     */
    private var loadingDialog: LoaderDialog? = null

    /**
     * The one slot shared by the photo-source, choice and error dialogs.
     */
    private val dialogDelegate: DialogDelegate = DialogDelegate(this)

    private class InsetsPaddingListener constructor(
            private val view: View
    ) : InsetsListener2 {
        override fun applyInsets(padding: Rect) {
            val top = padding.top
            val bottom = padding.bottom
            view.setPadding(view.paddingLeft, top, view.paddingRight, bottom)
        }
    }

    init {
        // Set at construction, before BaseFragment needs a layout to inflate.
        this.layoutId = R.layout.screen_personal_data
    }

    /**
     * Accepts only RegistrationPage items, so the loading item and error stubs are left to
     * personalAdapter's other delegates.
     */
    private object CellItemPredicate : (Any) -> Boolean {
        override fun invoke(item: Any) = item is RegistrationPage
    }

    private class PersonalDataViewFactory constructor(
            private val layoutRes: Int
    ) : (ViewGroup) -> View {
        override fun invoke(parent: ViewGroup): View =
                LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
    }
}
