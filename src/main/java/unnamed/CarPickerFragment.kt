/*
 * Runs a three-page picker for a car's color, brand and model. A presenter wraps a
 * CarPickerViewModel built from located dependencies and the "VEHICLE_ID" argument. User input
 * leaves the screen as event streams: toolbar, back and row taps go through the subjects, while
 * the next button and the search box are read straight from the view. The presenter sends back a
 * State, and render redraws the whole screen from it. Create the fragment through newInstance so
 * that the argument exists.
 */
package unnamed

import android.graphics.Color
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.vtaxi.app.R
import ru.syrelio.view.insets.WindowInsets
import unnamed.CarPickerViewModel.State.Step as Page

class CarPickerFragment : BaseFragment(), CarPickerView, OrderLifecycle, OrderActions {

    /**
     * Each dependency lookup that finds nothing throws IllegalStateException naming the missing
     * class. requireArguments throws if the fragment was built without arguments.
     */
    private val presenterHolder = providePresenter(this) {
        val deps = DependencyLocator.findDependency(this, CarPickerDependencies::class.java, true)
            ?: error("Dependency for class: ${CarPickerDependencies::class.java} not found")
        val component = DependencyLocator.findDependency(this, AppComponent::class.java, false)
            ?: error("Dependency for class: ${AppComponent::class.java} not found")
        val profile = DependencyLocator.findDependency(this, Stateful::class.java, false)
            ?: error("Dependency for class: ${Stateful::class.java} not found")
        // A missing key reads as 0, the same value as NO_VIEW_ID.
        val viewId = requireArguments().getInt("VEHICLE_ID")

        val vm = CarPickerViewModel(
            deps,
            profile.scheduler(),
            RequestHolder(component.httpClient(), component.gson()),
            viewId
        )
        CarPickerPresenterImpl(vm)
    }

    init {
        layoutRes = R.layout.screen_car_picker
    }

    override fun getPresenterProvider(): PresenterHolder<*> = presenterHolder

    /**
     * Subjects that hand user input to the presenter. backEvents is fed by both the toolbar
     * navigation icon and onBackPressed.
     */
    internal val backEvents: TypedSupplier<UnitValue> = EventSubjectImpl()
    internal val colorEvents: TypedSupplier<ColorItem> = EventSubjectImpl()
    internal val brandEvents: TypedSupplier<BrandItem> = EventSubjectImpl()
    internal val modelEvents: TypedSupplier<ModelItem> = EventSubjectImpl()
    /**
     * Private, so only retryAction emits on it, and retryClicks exposes it. Despite its name it
     * carries retries.
     */
    private val nextEvents: TypedSupplier<UnitValue> = EventSubjectImpl()

    /**
     * Passed to both error stubs built in render, so tapping retry on either stub emits on
     * nextEvents.
     */
    private val retryAction = Function0<UnitValue> {
        nextEvents.onResult(UnitValue.INSTANCE)
    }

    /**
     * Each delegate pairs a predicate that matches Checked rows by element type with a row view
     * factory. It also pairs a setup that attaches a click listener and a bind callback to each
     * new holder. The brand binder also receives the fragment.
     */
    private val colorDelegate = ItemBinding<Checked<ColorItem>>(
        ItemTypePredicate.COLOR_FILTER, FilterRowViewFactory(TYPE_COLOR_FILTER, R.layout.view_color_row),
        {
            it.itemView.setOnClickListener(ColorClickListener(this, it))
            it.setBindCallback(ColorRowBinder(it))
        }
    )

    private val brandDelegate = ItemBinding<Checked<BrandItem>>(
        ItemTypePredicate.BRAND_FILTER, FilterRowViewFactory(TYPE_BRAND_FILTER, R.layout.view_brand_row),
        {
            it.itemView.setOnClickListener(BrandClickListener(this, it))
            it.setBindCallback(BrandRowBinder(this, it))
        }
    )

    private val modelDelegate = ItemBinding<Checked<ModelItem>>(
        ItemTypePredicate.MODEL_FILTER, FilterRowViewFactory(TYPE_MODEL_FILTER, R.layout.view_model_row),
        {
            it.itemView.setOnClickListener(ModelClickListener(this, it))
            it.setBindCallback(ModelRowBinder(it))
        }
    )

    /**
     * Dispatches each submitted item to the first delegate that accepts it. ItemDiffCallback
     * decides which rows changed between lists.
     */
    private val adapter = DelegatingAdapter<Any>(
        ItemDiffCallback(),
        colorDelegate,
        brandDelegate,
        modelDelegate,
        emptyLoadingState(),
        idleState()
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The insets subscription is tied to the view lifecycle, so it ends when the view is
        // destroyed.
        WindowInsets.instance.subscribe(viewLifecycleOwner, InsetsListener(view))

        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            backEvents.onResult(UnitValue.INSTANCE)
        }

        view.findViewById<RecyclerView>(R.id.dataList).run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@CarPickerFragment.adapter
            // Turning off change animations stops matched rows from cross-fading when only their
            // checked state changes.
            itemAnimator = DefaultItemAnimator().apply { supportsChangeAnimations = false }
        }

    }

    /**
     * Always consumes back and lets the presenter decide what it means through backClicks.
     */
    override fun onBackPressed(): Boolean {
        backEvents.onResult(UnitValue.INSTANCE)
        return true
    }

    override fun render(model: CarPickerViewModel.State) {
        val context = requireContext()
        val newTitle = when (model.page) {
            Page.COLORS -> UiText.ResourceText(R.string.car_picker_choose_color)
            Page.BRANDS -> UiText.ResourceText(R.string.car_picker_choose_brand)
            Page.MODELS -> UiText.ResourceText(R.string.car_picker_choose_model)
        }.resolve(context)
        val toolbar: Toolbar = requireView().findViewById(R.id.toolbar)
        // Setting the title only on change avoids needless relayout on every render.
        if (toolbar.title != newTitle) {
            toolbar.title = newTitle
        }

        val searchView: SearchView = requireView().findViewById(R.id.searchView)
        // A null query and an empty one compare equal here. The box is rewritten only when its
        // text differs, so a render caused by typing does not reset what the user typed.
        if (searchView.query.toString() != (model.query ?: "")) {
            searchView.setQuery(model.query, false)
        }

        // A null query means no search is active, so the keyboard is hidden. An empty string
        // leaves it open.
        if (model.query == null) {
            searchView.hideKeyboard()
        }

        // Loading takes priority over an error, and an error takes priority over data. A
        // WrappedIOException gets the network stub; any other error gets the generic stub.
        val data = when {
            model.loading -> listOf(LoadingItem)
            model.error != null -> when (model.error) {
                is WrappedIOException ->
                    listOf(
                        StubDialogParams(
                            R.drawable.ic_warning_100,
                            R.string.network_unavailable_large,
                            R.string.retry,
                            retryAction, null, null, 48
                        )
                    )
                else ->
                    listOf(
                        StubDialogParams(
                            R.drawable.ic_unknown_100,
                            R.string.something_went_wrong_large,
                            R.string.retry,
                            retryAction, null, null, 48
                        )
                    )
            }
            else -> {
                val all = mutableListOf<Any>()
                // Keeps items whose name contains the query, ignoring case. For example, "to"
                // keeps "Toyota" and drops "Audi". An empty query matches every name, and a null
                // list gives no rows. Each item is checked when it equals the current selection
                // for the page.
                val selectedQuery = model.query ?: ""

                when (model.page) {
                    Page.COLORS -> {
                        all.addAll(
                            (model.colors ?: emptyList())
                                .filter { it.name.contains(selectedQuery, true) }
                                .map {
                                    Checked(
                                        it,
                                        it == model.color
                                    )
                                }
                        )

                    }
                    Page.BRANDS -> {
                        all.addAll(
                            (model.brands ?: emptyList())
                                .filter { it.name.contains(selectedQuery, true) }
                                .map {
                                    Checked(
                                        it,
                                        it == model.brand
                                    )
                                }
                        )

                    }
                    Page.MODELS -> {
                        all.addAll(
                            (model.models ?: emptyList())
                                .filter { it.name.contains(selectedQuery, true) }
                                .map {
                                    Checked(
                                        it,
                                        it == model.model
                                    )
                                }
                        )

                    }
                }
                all
            }
        }

        // submitList diffs the new list against the old one using ItemDiffCallback.
        adapter.submitList(data)

        val imageView: ImageView = requireView().findViewById(R.id.colorImage)
        // With no color selected the tint is cleared with null. A hex that Color.parseColor cannot
        // read throws IllegalArgumentException.
        imageView.setTint(model.color?.hex?.run { ColorStateList.valueOf(Color.parseColor(this)) })

        // Glide only starts a load when the selected brand has an image URL.
        model.brand?.imageUrl?.let {
            loadBrandImage(requireView().findViewById(R.id.brandImage), it)
        }

        val textView: TextView = requireView().findViewById(R.id.footerText)
        // The footer shows the name of the selection on the current page, or null when nothing is
        // chosen there.
        val fabText = when (model.page) {
            Page.COLORS -> model.color?.name
            Page.BRANDS -> model.brand?.name
            Page.MODELS -> model.model?.name
        }
        textView.textIfChanged = fabText

        val button: MaterialButton = requireView().findViewById(R.id.nextButton)
        // The button reads "save" on the COLORS page and "next" on the other two pages.
        val nextText = when (model.page) {
            Page.COLORS -> UiText.ResourceText(R.string.car_picker_save)
            Page.BRANDS -> UiText.ResourceText(R.string.car_picker_next)
            Page.MODELS -> UiText.ResourceText(R.string.car_picker_next)
        }.resolve(context)
        button.textIfChanged = nextText

        // Visibility follows whether a color or brand is selected, whatever the current page.
        requireView().findViewById<ImageView>(R.id.colorImage).visibility = if (model.color == null) View.GONE else View.VISIBLE
        requireView().findViewById<ImageView>(R.id.brandImage).visibility = if (model.brand == null) View.GONE else View.VISIBLE
        // Next is enabled only once the current page has a selection.
        requireView().findViewById<Button>(R.id.nextButton).isEnabled = when (model.page) {
            Page.COLORS -> model.color != null
            Page.BRANDS -> model.brand != null
            Page.MODELS -> model.model != null

        }
        // Search is disabled while loading or while an error stub is shown.
        requireView().findViewById<SearchView>(R.id.searchView).isEnabled = !(model.loading || model.error != null)
    }

    override fun brandClicks(): SubscribableSource<BrandItem> {
        return brandEvents
    }

    override fun modelClicks(): SubscribableSource<ModelItem> {
        return modelEvents
    }

    override fun colorClicks(): SubscribableSource<ColorItem> {
        return colorEvents
    }

    override fun backClicks(): SubscribableSource<UnitValue> {
        return backEvents
    }

    override fun nextClicks(): SubscribableSource<UnitValue> {
        // Builds a new stream from the button on every call. requireView throws if no view exists
        // yet.
        return mapObservable(requireView().findViewById<View>(R.id.nextButton).clicks()) { UnitValue.INSTANCE }
    }

    override fun retryClicks(): SubscribableSource<UnitValue> {
        return nextEvents
    }

    private fun loadBrandImage(imageView: ImageView, url: String) {
        Glide.with(this)
            .load(url)
            .centerCrop()
            .into(imageView)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun searchQueries(): SubscribableSource<String> {
        // Like nextClicks, this needs a created view and returns a fresh stream for each call.
        return requireView().findViewById<SearchView>(R.id.searchView).queryChanges()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Ties the view model to this fragment's lifecycle with the START_STOP profile during
        // onCreate, before any view exists.
        presenterHolder.get().viewModel.bindLifecycle(lifecycle, this, ProfileAction.START_STOP)
    }

    companion object {
        const val NO_VIEW_ID = 0

        @JvmStatic
        fun newInstance(viewId: Int): CarPickerFragment {
            val result = CarPickerFragment()
            val args = result.arguments ?: Bundle()
            args.putInt("VEHICLE_ID", viewId)
            result.arguments = args
            return result
        }
    }
}
