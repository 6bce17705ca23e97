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
import ru.syrelio.data.project.Project
import ru.syrelio.ui.kit.IndicatorView
import ru.syrelio.utils.dialog.DialogDelegate
import ru.syrelio.view.insets.WindowInsets

class RegistrationFragment : Fragment(R.layout.screen_registration), PresenterHolder,
    ErrorHandler, DialogContract, ButtonListener {

    /**
     * The presenter is built inside retainPresenter. The CAN_SKIP and PROJECT arguments must be
     * set, as newInstance does, or requireArguments throws.
     */
    private val presenterHolder: PresenterHolder2<RegistrationPresenter> =
        TaxiUtils.retainPresenter(this) {
            val canSkip = requireArguments().getBoolean("CAN_SKIP")
            // This cast throws if PROJECT is missing or is not a Project.
            val project = requireArguments().getParcelable<Parcelable>("PROJECT") as Project
            val appComponent = find<AppComponent>()
            val dependency = find<Dependency>()
            val chooseTransport = getString(R.string.choose_transport)
            val model = RegistrationViewModel(canSkip, project, dependency.settings,
                RegistrationInteractor(appComponent.client, appComponent.api),
                appComponent.vehicleTypes, chooseTransport)
            RegistrationPresenterImpl(model)
        }

    /**
     * Error cells call this, and the presenter reads it through getRetryEvents.
     */
    private val retryAction: () -> Unit = { retryEvents.accept(Unit) }

    private var loadingDialog: LoaderDialog? = null

    private val retryEvents: EventRelay<Unit> = EventRelay()
    private val pageTitleEvents: EventRelay<Pair<Int, String>> = EventRelay()
    private val pageSelectEvents: EventRelay<Int> = EventRelay()
    internal val pageNextEvents: EventRelay<Unit> = EventRelay()
    private val pageChangeEvents: EventRelay<CarValue?> = EventRelay()
    private val pageStateEvents: EventRelay<VehicleType> = EventRelay()
    internal val pagePrevEvents: EventRelay<Unit> = EventRelay()
    private val pageStatusEvents: EventRelay<Pair<Int, String>> = EventRelay()

    private val cellsAdapter: ItemAdapter<Any> = RegistrationAdapterFactory
        .createRegistrationAdapter(
            pageTitleEvents, pageSelectEvents,
            {
                val dialog = showImageDialog(it.id)
                // Any dialog the delegate still holds is dismissed first, so only one is showing
                // at a time.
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

    private val permissionChecker: RegistrationPermissionChecker = RegistrationPermissionChecker(this,
        this, this)
    private val dialogDelegate: DialogDelegate = DialogDelegate(this)

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // The binding is made in onCreate, so it happens once per fragment instance and follows
        // start/stop from then on.
        presenterHolder.get().state.bindLifecycle(lifecycle, this, ScreenEvent.START_STOP)
    }

    override fun onViewCreated(view: View, savedState: Bundle?) {
        // This pixel value becomes minBottom, which InsetsPaddingListener subtracts from the
        // bottom inset.
        val padding = ResourcesUtil.dimenToPx(view.context, 49)
        WindowInsets.instance.subscribe(viewLifecycleOwner, MinBottomInsetsPaddingListener(view, padding))

        val cellsList: RecyclerView = requireView().findViewById(R.id.cellsList)
        cellsList.layoutManager = LinearLayoutManager(view.context)
        cellsList.adapter = cellsAdapter
        val itemAnimator = DefaultItemAnimator()
        // With change animations off, an updated cell is rebound in place instead of cross-fading.
        itemAnimator.supportsChangeAnimations = false
        cellsList.itemAnimator = itemAnimator

        val spacing = ResourcesUtil.dimenToPx(view.context, 16)
        cellsList.addItemDecoration(SpacingItemDecoration(
            SpacingItemDecoration.Spacing(0, spacing, 0, spacing)
        ))
    }

    override fun onStop() {
        super.onStop()
        // The loading dialog is dropped on stop; renderState creates a new one if loadingPages is
        // still set.
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val recyclerView: RecyclerView = requireView().findViewById(R.id.cellsList)
        // cellsAdapter lives longer than the view, so it is detached to stop it holding the
        // destroyed RecyclerView.
        recyclerView.adapter = null
    }

    override fun renderState(state: Any) {
        // Any other state type throws ClassCastException here.
        state as RegistrationViewModel.RegistrationState
        val toolbar: Toolbar = requireView().findViewById(R.id.toolbar)
        val viewAnimator: ViewAnimator = requireView().findViewById(R.id.viewAnimator)
        val newPage = when (state.type) {
            Type.LOADING -> 0
            Type.CONTENT -> 1
        }
        // The page is only assigned when it changes, so the animator does not replay its
        // transition for the same page.
        if (viewAnimator.displayedChild != newPage) {
            viewAnimator.displayedChild = newPage
        }
        when (state.type) {
            Type.LOADING -> {
                toolbar.subtitle = null
                cellsAdapter.setItems(emptyList())
            }
            Type.CONTENT -> {
                if (state.loadingPages == null) {
                    loadingDialog?.dismiss()
                    loadingDialog = null
                } else {
                    // The dialog is created and shown once; later renders only change its message.
                    val dialog = loadingDialog ?: LoaderDialog(requireContext()).also {
                        it.show()
                        loadingDialog = it
                    }
                    dialog.message = state.loadingPages.text(requireContext())
                }

                val sub: CharSequence?
                val cells: List<Any>
                // Loading takes precedence, then the loading error, then the current page's cells.
                if (state.isLoading) {
                    cells = listOf(LoadingItem)
                    sub = null
                } else if (state.loadingPagesError != null) {
                    sub = null
                    cells = listOf(when (state.loadingPagesError) {
                        is NetworkError -> ErrorState(R.drawable.ic_warning_100,
                            R.string.network_unavailable_large, R.string.retry, retryAction)
                        else -> ErrorState(R.drawable.ic_unknown_100,
                            R.string.something_went_wrong_large, R.string.retry, retryAction)
                    })
                } else {
                    // currentPageIndex must be a valid index into pages here.
                    val page = state.pages[state.currentPageIndex]
                    sub = page.pageId
                    cells = page.cells
                }
                // The title is only assigned when the text differs.
                if (toolbar.title != sub) {
                    toolbar.title = sub
                }
                requireView().findViewById<View>(
                    R.id.pageIndicatorsView
                ).visibility = if (state.isLoading || state.loadingPagesError != null)
                    View.GONE else View.VISIBLE

                cellsAdapter.setItems(cells)
                val previousPageButton: MaterialButton = requireView().findViewById(R.id.previousPageButton)
                // Previous is disabled on the first page; Next is enabled only when the current
                // page is complete.
                previousPageButton.isEnabled = state.currentPageIndex != 0
                val nextPageButton1: MaterialButton = requireView().findViewById(R.id.nextPageButton)
                nextPageButton1.isEnabled = state.isComplete
                val nextPageButton: MaterialButton = requireView().findViewById(R.id.nextPageButton)
                // On the last page the next button shows the register label instead of next.
                ViewUtils.updateText(nextPageButton, if (state.currentPageIndex == state.pages.size - 1)
                    getString(R.string.registration_register) else getString(R.string.next))
                val pageIndicatorsLayout: IndicatorView = requireView().findViewById(
                    R.id.pageIndicatorsLayout
                )
                pageIndicatorsLayout.count = state.pages.size
                pageIndicatorsLayout.current = state.currentPageIndex
            }
        }

        val menu = toolbar.menu
        for (i in 0 until menu.size()) {
            // This runs for both loading and content, so the menu items are hidden whenever
            // skipping is not allowed.
            menu.getItem(i).isVisible = state.canSkip
        }
    }

    override fun showError(error: Throwable) {
        showErrorSnackbar(error)
    }

    override fun showErrorSnackbar(error: Throwable) {
        val message = when (error) {
            is NetworkError -> R.string.network_unavailable_small
            is ImageException -> R.string.unsupported_attachment
            else -> R.string.something_went_wrong_small
        }
        val bar = Snackbar.make(requireView(), requireView().resources.getText(message),
            Snackbar.LENGTH_LONG)
        // The anchor keeps the snackbar above the page indicators.
        bar.setAnchorView(R.id.pageIndicatorsView)
        bar.show()
    }

    override fun showTestOrderDialog(category: String) {
        val builder = AlertDialogBuilder(requireContext())
        builder.setMessage("$category ${getString(R.string.want_to_watch_test_order)}")

        // The positive button (kind 0) emits pagePrevEvents and the negative button (kind 1) emits
        // pageNextEvents; see ButtonClickListener.
        builder.setPositiveButton(R.string.to_begin, ButtonClickListener(0, this))

        builder.setNegativeButton(R.string.close, ButtonClickListener(1, this))
        // The dialog is not cancelable, so it closes only through one of its two buttons.
        builder.setCancelable(false)

        val dialog = builder.create()
        dialogDelegate.dialog?.dismiss()
        dialogDelegate.dialog = dialog

        dialog.show()
    }

    private fun showImageDialog(pageIndex: Int): LoaderDialogBuilder {
        val context = requireContext()
        val onClickListener = ImagePickerListener(this, pageIndex)
        val items = mutableListOf<CellItem?>()
        // The camera entry is only offered when permissionChecker.check() passes. Otherwise its
        // null is filtered out, leaving just the gallery entry (id 1).
        items.add(if (!permissionChecker.check()) null else CellItem(0, R.drawable.ic_camera_24,
            R.string.action_take_image_from_camera))
        items.add(CellItem(1, R.drawable.ic_gallery_24,
            R.string.action_take_image_from_gallery))
        return LoaderDialogBuilder(context, items.filterNotNull(), onClickListener)
    }

    override fun onViewAction(position: Int, obj: File?) {
        // The file may be null; it is passed on together with its position.
        presenterHolder.get().state.imageEvents.accept(Pair(position, obj))
    }

    override fun getPreviousClicks(): Observable<Unit> {
        val button: MaterialButton = requireView().findViewById(R.id.previousPageButton)
        return ClickObservable(button)
    }

    override fun getNextClicks(): Observable<Unit> {
        val button: MaterialButton = requireView().findViewById(R.id.nextPageButton)
        return ClickObservable(button)
    }

    override fun getStartClicks(): Observable<Unit> {
        val button: MaterialButton = requireView().findViewById(R.id.startRegistrationButton)
        return ClickObservable(button)
    }

    override fun getNavigationClicks(): Observable<Unit> {
        val toolbar: Toolbar = requireView().findViewById(R.id.toolbar)
        return MappedObservable(ToolbarNavigationSource(toolbar), NoOpMenuItemHandler)
    }

    override fun getBackClicks(): Observable<Unit> {
        val toolbar: Toolbar = requireView().findViewById(R.id.toolbar)
        return ToolbarBackClicks(toolbar)
    }

    override fun getPresenterProvider(): PresenterHolder2<RegistrationPresenter> {
        return presenterHolder
    }

    override fun getRetryEvents(): Observable<Unit> {
        return retryEvents
    }

    override fun getRefreshEvents(): Observable<Pair<Int, String>> {
        return pageStatusEvents
    }

    override fun getPagePrevEvents(): Observable<Unit> {
        return pagePrevEvents
    }

    override fun getPageNextEvents(): Observable<Unit> {
        return pageNextEvents
    }

    override fun getPageStateEvents(): Observable<VehicleType> {
        return pageStateEvents
    }

    override fun getPageSelectEvents(): Observable<Int> {
        return pageSelectEvents
    }

    override fun getPageTitleEvents(): Observable<Pair<Int, String>> {
        return pageTitleEvents
    }

    override fun getPageChangeEvents(): Observable<CarValue?> {
        return pageChangeEvents
    }

    companion object {
        const val DEFAULT_STATE = 0

        @JvmStatic
        fun newInstance(canSkip: Boolean, project: Project): RegistrationFragment {
            val fragment = RegistrationFragment()
            // An existing arguments bundle is reused and extended rather than replaced.
            val args = fragment.arguments ?: Bundle()
            args.putBoolean("CAN_SKIP", canSkip)
            args.putParcelable("PROJECT", project)
            fragment.arguments = args
            return fragment
        }
    }
}
