/*
 * Shows a two-step registration screen and turns its controls into the streams a
 * RegistrationViewModel2 reads. A presenter built from the fragment's arguments owns the state.
 * onCreate binds that state to the lifecycle with this fragment as the view, and render then
 * switches between the information page and a list of form cells for the current page. A loading
 * dialog stays up while a sync status is set. Cell edits, taps and dialog buttons reach the model
 * through EventRelays, exposed by the getters and the RegistrationView overrides. The choice,
 * image and test order dialogs each dismiss the one held in dialogDelegate before taking its
 * place.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ViewAnimator
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.vtaxi.app.R
import java.io.File
import ru.syrelio.ui.kit.IndicatorView
import ru.syrelio.utils.dialog.DialogDelegate
import ru.syrelio.view.insets.WindowInsets

class RegistrationFragment : BaseFragment(R.layout.screen_registration), RegistrationView,
    OrderActions, DialogContract, ErrorHandlerContract {

    /**
     * The arguments must hold CAN_SKIP and a PROJECT that is a Project, as newInstance puts them.
     * Without arguments, requireArguments throws; without PROJECT, the cast throws.
     */
    private val presenterHolder: ScopeHolder<RegistrationPresenter> =
        providePresenter(this) {
            val canSkip = requireArguments().getBoolean("CAN_SKIP")
            val project = requireArguments().getParcelable<Parcelable>("PROJECT") as Project
            val appComponent = find<AppComponent>()
            // The title is resolved in the fragment and handed to the model as a plain string.
            val chooseTransport = getString(R.string.choose_transport)
            // The form's requests and the photo uploads go through the app's authorised calls.
            val model = RegistrationViewModel2(canSkip, project, find<Stateful>().state(),
                RequestHolder(appComponent.httpClient(), appComponent.gson()),
                AssetUploader(appComponent.httpClient(), appComponent.gson()), chooseTransport)
            RegistrationPresenterImpl(model)
        }

    /**
     * The error cells' retry buttons call this. retryEvents is read only when the lambda runs, so
     * declaring it below is fine.
     */
    private val retryAction: () -> Unit = { retryEvents.accept(Unit) }

    /**
     * Set only while a sync status is shown. render creates it the first time it is needed, and
     * render or onStop clears it.
     */
    private var loadingDialog: LoaderDialog? = null

    private val retryEvents: EventRelay<Unit> = EventRelay()
    /**
     * Pairs of cell id and text, from typed text and from the choice dialog's pick. The model
     * reads them as textChanges.
     */
    private val pageTitleEvents: EventRelay<Pair<Int, String>> = EventRelay()
    private val pageSelectEvents: EventRelay<Int> = EventRelay()
    /**
     * Internal so that ButtonClickListener can emit on it.
     */
    internal val pageNextEvents: EventRelay<Unit> = EventRelay()
    private val pageChangeEvents: EventRelay<CarValue> = EventRelay()
    private val pageStateEvents: EventRelay<VehicleType> = EventRelay()
    /**
     * Internal so that ButtonClickListener can emit on it.
     */
    internal val pagePrevEvents: EventRelay<Unit> = EventRelay()
    /**
     * Choice cell taps. onCreate routes them to showChoiceDialog rather than to the model.
     */
    private val pageStatusEvents: EventRelay<Pair<Int, String>> = EventRelay()

    /**
     * The adapter emits into these relays. Both image callbacks do the same thing: they open the
     * picker dialog with the tapped cell's id as the index.
     */
    private val cellsAdapter: ItemAdapter<Any> = RegistrationAdapterFactory
        .createRegistrationAdapter(
            pageTitleEvents, pageSelectEvents,
            {
                val dialog = showImageDialog(it.id)
                // The held dialog is dismissed before the reference is replaced, so an earlier
                // dialog never stays open untracked.
                dialogDelegate.dialog?.dismiss()
                dialogDelegate.dialog = dialog
                dialog.show()
            },
            {
                val dialog = showImageDialog(it.id)
                dialogDelegate.dialog?.dismiss()
                dialogDelegate.dialog = dialog
                dialog.show()
            },
            pageChangeEvents, pageStateEvents, pageStatusEvents
        )

    /**
     * showImageDialog asks hasCamera on this to decide whether to offer the camera entry.
     */
    internal val permissionChecker: ImagePicker = ImagePicker(this,
        this, this)
    /**
     * Holds at most one dialog. Every caller dismisses the old one before storing the new one.
     */
    private val dialogDelegate: DialogDelegate = DialogDelegate(this)

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // The fragment itself is passed as the view whose render receives the state.
        presenterHolder.get().state.bindLifecycle(lifecycle, this, ProfileAction.START_STOP)
        getRefreshEvents().subscribeBy(onNext = ::showChoiceDialog)
    }

    override fun onViewCreated(view: View, savedState: Bundle?) {
        // The minimum bottom inset is 49 converted to pixels. A larger inset is reduced by it; a
        // smaller one is used whole.
        val padding = ResourcesUtil.dimenToPx(view.context, 49)
        // Tied to viewLifecycleOwner, so the subscription follows the view rather than the
        // fragment.
        WindowInsets.instance.subscribe(viewLifecycleOwner, MinBottomInsetsPaddingListener(view, padding))

        val cellsList: RecyclerView = requireView().findViewById(R.id.cellsList)
        cellsList.layoutManager = LinearLayoutManager(view.context)
        cellsList.adapter = cellsAdapter
        val itemAnimator = DefaultItemAnimator()
        // With change animations off, cells rebound on each render are not cross-faded.
        itemAnimator.supportsChangeAnimations = false
        cellsList.itemAnimator = itemAnimator

        val spacing = ResourcesUtil.dimenToPx(view.context, 16)
        cellsList.addItemDecoration(SpacingItemDecoration(
            SpacingItemDecoration.Spacing(0, spacing, 0, spacing)
        ))
    }

    override fun onStop() {
        super.onStop()
        // The loading dialog is dropped on stop. The next render with a sync status creates a new
        // one.
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val recyclerView: RecyclerView = requireView().findViewById(R.id.cellsList)
        // cellsAdapter is a fragment field that outlives the view, so the list is detached from it
        // here.
        recyclerView.adapter = null
    }

    override fun render(state: RegistrationViewModel2.RegistrationState) {
        val toolbar: Toolbar = requireView().findViewById(R.id.toolbar)
        val viewAnimator: ViewAnimator = requireView().findViewById(R.id.viewAnimator)
        // INFORMATION shows the animator's first child and REGISTRATION its second.
        val newPage = when (state.step) {
            RegistrationViewModel2.RegistrationStep.INFORMATION -> 0
            RegistrationViewModel2.RegistrationStep.REGISTRATION -> 1
        }
        // Set only on a change, so a render with the same step leaves the animator alone.
        if (viewAnimator.displayedChild != newPage) {
            viewAnimator.displayedChild = newPage
        }
        when (state.step) {
            RegistrationViewModel2.RegistrationStep.INFORMATION -> {
                toolbar.subtitle = null
                cellsAdapter.setItems(emptyList())
            }
            RegistrationViewModel2.RegistrationStep.REGISTRATION -> {
                // A null syncStatus closes the loader. Otherwise the existing dialog is reused and
                // only its message changes, so repeated renders do not stack dialogs.
                if (state.syncStatus == null) {
                    loadingDialog?.dismiss()
                    loadingDialog = null
                } else {
                    val dialog = loadingDialog ?: LoaderDialog(requireContext()).also {
                        it.show()
                        loadingDialog = it
                    }
                    dialog.setMessage(state.syncStatus.resolve(requireContext()))
                }

                val sub: CharSequence?
                val cells: List<Any>
                // Loading wins over an error. The page's own title and cells show only when
                // neither is set.
                if (state.loadingPages) {
                    cells = listOf(LoadingItem)
                    sub = null
                } else if (state.messagesError != null) {
                    sub = null
                    cells = listOf(when (state.messagesError) {
                        is NetworkError -> ErrorState(R.drawable.ic_warning_100,
                            R.string.network_unavailable_large, R.string.retry, retryAction)
                        else -> ErrorState(R.drawable.ic_unknown_100,
                            R.string.something_went_wrong_large, R.string.retry, retryAction)
                    })
                } else {
                    // pagesProgress must be a valid index into settings; for example, with three
                    // pages it must be 0, 1 or 2.
                    val page = state.settings[state.pagesProgress]
                    sub = page.title
                    cells = page.cells
                }
                // Compared first, so an unchanged title is not set again.
                if (toolbar.title != sub) {
                    toolbar.title = sub
                }
                // Hidden whenever the title is null, that is, while loading or on error.
                requireView().findViewById<View>(
                    R.id.pageIndicatorsView
                ).visibility = if (state.loadingPages || state.messagesError != null)
                    View.GONE else View.VISIBLE

                cellsAdapter.setItems(cells)
                val previousPageButton: MaterialButton = requireView().findViewById(R.id.previousPageButton)
                // Back is disabled on the first page.
                previousPageButton.isEnabled = state.pagesProgress != 0
                val nextPageButton1: MaterialButton = requireView().findViewById(R.id.nextPageButton)
                // Next is enabled only when the model marks the state complete.
                nextPageButton1.isEnabled = state.isComplete
                val nextPageButton: MaterialButton = requireView().findViewById(R.id.nextPageButton)
                // The last page reads register and every other page reads next; with 3 pages,
                // pagesProgress 2 shows register.
                TextViewHelper.updateText(nextPageButton, if (state.pagesProgress == state.settings.size - 1)
                    getString(R.string.registration_register) else getString(R.string.next))
                val pageIndicatorsLayout: IndicatorView = requireView().findViewById(
                    R.id.pageIndicatorsLayout
                )
                pageIndicatorsLayout.count = state.settings.size
                pageIndicatorsLayout.current = state.pagesProgress
            }
        }

        // Every toolbar menu item, skip included, follows canSkip on both steps.
        val menu = toolbar.menu
        for (i in 0 until menu.size()) {
            menu.getItem(i).isVisible = state.canSkip
        }
    }

    override fun showError(error: Throwable) {
        showErrorSnackbar(error)
    }

    fun showErrorSnackbar(error: Throwable) {
        // NetworkError and ImageException each get a short message of their own; any other error
        // gets the generic one.
        val message = when (error) {
            is NetworkError -> R.string.network_unavailable_small
            is ImageException -> R.string.unsupported_attachment
            else -> R.string.something_went_wrong_small
        }
        val bar = Snackbar.make(requireView(), requireView().resources.getText(message),
            Snackbar.LENGTH_LONG)
        // Anchored to the indicator view so the bar appears above it.
        bar.setAnchorView(R.id.pageIndicatorsView)
        bar.show()
    }

    fun showTestOrderDialog(category: String) {
        val builder = AlertDialogBuilder(requireContext())
        // The message is the category, a space, then the localized prompt.
        builder.setMessage("$category ${getString(R.string.want_to_watch_test_order)}")

        // ButtonClickListener kind 0 emits on pagePrevEvents; kind 1 on the negative button emits
        // on pageNextEvents.
        builder.setPositiveButton(R.string.to_begin, ButtonClickListener(0, this))

        builder.setNegativeButton(R.string.close, ButtonClickListener(1, this))
        // Not cancelable, so back presses and outside taps do not close it; only the two buttons
        // remain.
        builder.setCancelable(false)

        val dialog = builder.create()
        dialogDelegate.dialog?.dismiss()
        dialogDelegate.dialog = dialog

        dialog.show()
    }

    /**
     * Builds the dialog without showing it. Callers replace the held dialog and then show it.
     */
    private fun showImageDialog(pageIndex: Int): ActionsDialog<Int> {
        val context = requireContext()
        val onClickListener = ImagePickerListener(this, pageIndex)
        val items = mutableListOf<IconItem<Int>?>()
        // The camera entry is only offered when the device has a camera. Otherwise its
        // null is filtered out, leaving just the gallery entry (id 1).
        items.add(if (!permissionChecker.hasCamera()) null else IconItem(0, R.string.action_take_image_from_camera,
            R.drawable.ic_camera_24, 0, 8))
        items.add(IconItem(1, R.string.action_take_image_from_gallery,
            R.drawable.ic_gallery_24, 0, 8))
        return ActionsDialog(context, items.filterNotNull(), onClickListener)
    }

    /**
     * A choice cell's tap (its field's id and title) lists the field's options; the picked one's
     * value becomes the cell's text.
     */
    private fun showChoiceDialog(tap: Pair<Int, String>) {
        // The cells of all pages are flattened and passed with the tap. The callback's pair goes
        // out on pageTitleEvents, the same stream as typed text.
        val dialog = choiceDialog(requireContext(), presenterHolder.get().state.state.settings.flatMap { it.cells }, tap) {
            pageTitleEvents.accept(it)
        }
        dialogDelegate.dialog?.dismiss()
        dialogDelegate.dialog = dialog
        dialog.show()
    }

    override fun onFilePicked(position: Int, obj: File) {
        // The picked file is uploaded at once; the cell then holds the uploaded id and url.
        presenterHolder.get().state.imageUploadsRelay.accept(kotlin.Pair(position, obj))
    }

    fun getPreviousClicks(): Observable<Unit> {
        val button: MaterialButton = requireView().findViewById(R.id.previousPageButton)
        return ClickObservable(button)
    }

    /**
     * The save and the send streams both take this button's clicks: one listener feeds both (a
     * click stream each would replace the other's listener, and a page's Next would send nothing).
     */
    fun getNextClicks(): Observable<Unit> {
        val button: MaterialButton = requireView().findViewById(R.id.nextPageButton)
        button.setOnClickListener { nextEvents.accept(Unit) }
        return nextEvents
    }

    fun getStartClicks(): Observable<Unit> {
        val button: MaterialButton = requireView().findViewById(R.id.startRegistrationButton)
        return ClickObservable(button)
    }

    fun getNavigationClicks(): Observable<Unit> {
        val toolbar: Toolbar = requireView().findViewById(R.id.toolbar)
        // The toolbar's skip item, shown only where skipping is allowed.
        return MappedObservable(MenuItemClickBinder(toolbar.menu.findItem(R.id.skipButton)), UnitMapper)
    }

    fun getBackClicks(): Observable<Unit> {
        val toolbar: Toolbar = requireView().findViewById(R.id.toolbar)
        // Toolbar navigation icon clicks, mapped to Unit.
        return MappedObservable(ToolbarNavigationSource(toolbar), UnitMapper)
    }

    override fun getPresenterProvider(): ScopeHolder<RegistrationPresenter> {
        return presenterHolder
    }

    fun getRetryEvents(): Observable<Unit> {
        return retryEvents
    }

    fun getRefreshEvents(): Observable<Pair<Int, String>> {
        return pageStatusEvents
    }

    fun getPagePrevEvents(): Observable<Unit> {
        return pagePrevEvents
    }

    fun getPageNextEvents(): Observable<Unit> {
        return pageNextEvents
    }

    fun getPageStateEvents(): Observable<VehicleType> {
        return pageStateEvents
    }

    fun getPageSelectEvents(): Observable<Int> {
        return pageSelectEvents
    }

    fun getPageTitleEvents(): Observable<Pair<Int, String>> {
        return pageTitleEvents
    }

    fun getPageChangeEvents(): Observable<CarValue> {
        return pageChangeEvents
    }

    // RegistrationView, the screen as RegistrationViewModel2 takes it. The toolbar's back and
    // skip and the test order dialog's close leave the registration; the dialog's "to begin" opens
    // the test order. Next saves the page, and on the last page sends the form.

    override fun nextClicks(): SubscribableSource<Unit> = getNavigationClicks()

    override fun previousClicks(): SubscribableSource<Unit> = getBackClicks()

    /**
     * The test order dialog's close button (kind 1, pageNextEvents) reaches the model as
     * autoClicks.
     */
    override fun autoClicks(): SubscribableSource<Unit> = getPageNextEvents()

    /**
     * Its to-begin button (kind 0, pagePrevEvents) reaches the model as syncClicks.
     */
    override fun syncClicks(): SubscribableSource<Unit> = getPagePrevEvents()

    /**
     * Save and send filter the one shared nextEvents stream by onLastPage at click time, so each
     * click reaches exactly one of them. With 4 pages, clicks at pagesProgress 0 to 2 save and a
     * click at 3 sends.
     */
    override fun saveClicks(): SubscribableSource<Unit> =
        FilteredSource(getNextClicks(), Function1<Unit, Boolean> { !onLastPage() })

    override fun sendClicks(): SubscribableSource<Unit> =
        FilteredSource(getNextClicks(), Function1<Unit, Boolean> { onLastPage() })

    override fun backClicks(): SubscribableSource<Unit> = getPreviousClicks()

    override fun forwardClicks(): SubscribableSource<Unit> = getStartClicks()

    /** No control of this screen clears a page. */
    override fun resetClicks(): SubscribableSource<Unit> = resetEvents

    override fun cellClicks(): SubscribableSource<Int> = getPageSelectEvents()

    /** Typed texts and picked options (an enum cell's value). */
    override fun textChanges(): SubscribableSource<Pair<Int, String>> = getPageTitleEvents()

    /** Uploaded photos come from the view model's own upload. */
    override fun textPairChanges(): SubscribableSource<Triple<Int, String, String>> = pairEvents

    override fun getCarValues(): SubscribableSource<out CarValue> = getPageChangeEvents()

    /** A message is the title the server gives the sent form; it offers the test order. */
    override fun showMessage(message: String) {
        showTestOrderDialog(message)
    }

    /**
     * Reads the presenter's state at call time, so it follows the latest pagesProgress rather than
     * the last one rendered.
     */
    private fun onLastPage(): Boolean {
        val state = presenterHolder.get().state.state
        return state.pagesProgress == state.settings.size - 1
    }

    private val resetEvents: EventRelay<Unit> = EventRelay()
    /**
     * Shared by saveClicks and sendClicks through getNextClicks. It exists from construction,
     * before any view is created.
     */
    private val nextEvents: EventRelay<Unit> = EventRelay()
    private val pairEvents: EventRelay<Triple<Int, String, String>> = EventRelay()

    /** A toolbar click (UnitValue) as the kotlin Unit the view model's streams carry. */
    private object UnitMapper : Function1<Any, Unit> {
        override fun invoke(p1: Any?): Any = Unit
    }

    companion object {
        const val DEFAULT_STATE = 0

        @JvmStatic
        fun newInstance(canSkip: Boolean, project: Project): RegistrationFragment {
            val fragment = RegistrationFragment()
            // Existing arguments are kept and extended. The keys must match the ones the presenter
            // factory reads.
            val args = fragment.arguments ?: Bundle()
            args.putBoolean("CAN_SKIP", canSkip)
            args.putParcelable("PROJECT", project)
            fragment.arguments = args
            return fragment
        }
    }
}
