/*
 * Shows one news or promotion item in full. newInstance stores the News and its category as
 * arguments. The presenter holder reads them back to build a NewsNavigable over a TimerViewModel
 * that uses the injected clock. render fills in the title, message, relative time and picture from
 * the state's news. The category picks both the toolbar title and the placeholder icon. Several
 * members call requireArguments, so the fragment has to be built through newInstance.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.vtaxi.app.R
import kotlinx.android.synthetic.main.screen_news.*
import ru.syrelio.view.insets.WindowInsets

class NewsFragment :
    BaseFragment(),
    NavigationHost,
    StateStore {

    companion object {
        @JvmStatic
        fun newInstance(type: PromotionCategory, news: News) = NewsFragment().apply {
            // Keeps any existing arguments bundle and adds the two entries to it.
            val bundle = arguments ?: Bundle()
            bundle.putParcelable(NEWS_ARG, news)
            bundle.putSerializable(TYPE_ARG, type)
            arguments = bundle
        }

        private const val NEWS_ARG = "NEWS"
        private const val TYPE_ARG = "TYPE"
    }

    init {
        layoutRes = R.layout.screen_news
    }

    val presenterHolder = providePresenter(this) {
        val news = requireArguments().getParcelable<Parcelable>(NEWS_ARG) as News
        val dependency = findDependency(Dependency::class.java, false)
            ?: error("Dependency for class: ${Dependency::class.java} not found")
        NewsNavigable(TimerViewModel(news, dependency.clock))
    }

    override fun scopeHolder() = presenterHolder

    override fun render(state: Action) {
        val news = state.news
        titleText.text = news.title
        contentText.text = news.message
        timeText.text = news.createdAt.toRelativeFormat(requireContext())

        val imagePath = news.pictureUrl
        // With a picture URL, the original image loads circle-cropped and the category placeholder
        // shows meanwhile. Without a URL, the placeholder is set directly.
        if (imagePath != null) {
            requireFragmentRequestManager().applyDefaults(ImageRequest(imagePath, ImageRequest.ImageSource.ORIGINAL)).placeholder(placeholderIcon).circleCrop()
                .into(newsImage)
        } else newsImage.setImageResource(placeholderIcon)
    }

    override fun observeState(): Observable<UnitValue> {
        // Reads the synthetic toolbar view, so this needs the fragment's view to exist.
        val toolbar = this.toolbar
        return ToolbarBinder(toolbar)
    }

    val placeholderIcon
        get() = when (requireArguments().getSerializable(TYPE_ARG) as PromotionCategory) {
            PromotionCategory.NEWS -> R.drawable.ic_news_40
            PromotionCategory.PROMOTIONS -> R.drawable.ic_promotion_40
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        WindowInsets.instance.subscribe(viewLifecycleOwner, PaddingInsetsListener(view))

        val type = requireArguments().getSerializable(TYPE_ARG) as PromotionCategory
        when (type) {
            PromotionCategory.PROMOTIONS -> toolbar.title = getString(R.string.promotions_title)
            PromotionCategory.NEWS -> toolbar.title = getString(R.string.news_title)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding happens in onCreate, before any view exists, with this fragment as the host.
        presenterHolder.get().navigator.bindLifecycle(lifecycle, this, ProfileAction.START_STOP)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
