/*
 * A full-screen transparent dialog shows the image at the IMAGE_URL argument in a zoomable
 * PhotoView. Tapping the image slides the toolbar in or out from the top. The toolbar's navigation
 * button and the back key both dismiss the dialog. View lookups go through findCachedViewById,
 * whose map lives until onDestroyView clears it. Window insets set only the root view's top
 * padding.
 */
package unnamed

import android.app.Dialog
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.transition.Slide as SlideTransition
import androidx.transition.Transition as BaseTransition
import androidx.transition.TransitionManager as TransitionHelper
import com.appsflyer.R as AppsflyerR
import com.github.chrisbanes.photoview.PhotoView
import com.vtaxi.app.R
import ru.syrelio.view.insets.WindowInsets

class ImageViewerScreen : BaseDialogFragment(R.layout.screen_image_viewer) {

    /**
     * Created lazily by findCachedViewById. A key can map to null when findViewById found nothing.
     */
    var viewCache: HashMap<Int, View?>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound to viewLifecycleOwner, so inset updates stop when the view is destroyed.
        WindowInsets.instance.subscribe(viewLifecycleOwner, InsetsPaddingListener(view))

        // The selector's default (unpressed) color becomes the toolbar background.
        val accentColor = ColorResolver.getColorStateList(requireContext(), R.color.button_text_color_selector).defaultColor

        (findCachedViewById(R.id.toolbar) as Toolbar).isEnabled = false
        (findCachedViewById(R.id.toolbar) as Toolbar).setBackgroundColor(accentColor)
        (findCachedViewById(R.id.toolbar) as Toolbar).setNavigationOnClickListener { dismiss() }

        (findCachedViewById(AppsflyerR.id.image) as PhotoView).setOnClickListener {
            // A nullable cast, because the lookup returns null once the dialog's view is gone.
            val toolbarView = findCachedViewById(R.id.toolbar) as Toolbar?
            toolbarView?.let {
                val transition: BaseTransition = SlideTransition(Gravity.TOP)
                transition.setDuration(toolbarTransitionDuration)
                transition.addTarget(R.id.toolbar)

                TransitionHelper.beginDelayedTransition(it, transition)

                // The visibility change happens after beginDelayedTransition, so the Slide
                // animates it: a tap on a shown toolbar hides it, and a tap on a hidden one shows
                // it.
                it.visibility = if (it.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
        }

        // If the argument is absent, the cast to non-null String throws.
        val url = requireArguments().getString("IMAGE_URL") as String

        val requestManager = requireFragmentRequestManager()
        val request = ImageRequest(url, ImageRequest.ImageSource.ORIGINAL)
        val requestBuilder = requestManager.applyDefaults(request)
        requestBuilder.transformFirst(CircleTransform())
                .into(findCachedViewById(AppsflyerR.id.image) as PhotoView)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_Dialog_FullScreen_Transparent)
                .also { it.setOnKeyListener { _, keyCode, _ ->
                    when(keyCode) {
                        // Back dismisses the dialog. Returning true consumes every other key too,
                        // so those keys do nothing.
                        KeyEvent.KEYCODE_BACK -> dismiss()
                    }
                    true
                } }
    }

    /**
     * A hit returns the stored view. On a miss the view is looked up under the fragment's root and
     * stored, and a stored null is looked up again next time. Before the root exists it returns
     * null and stores nothing.
     */
    fun findCachedViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            val root = this.view ?: return null
            view = root.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing drops views of the destroyed hierarchy, so a recreated view is looked up
        // afresh.
        viewCache?.clear()
    }

    override fun getTheme() = R.style.Theme_Dialog_FullScreen_Transparent

    class InsetsPaddingListener(private val view: View) : InsetsListener2 {
        override fun onInsetsChanged(insets: Rect) {
            // Only the top inset is applied; left, right and bottom padding are reset to 0.
            view.setPadding(0, insets.top, 0, 0)
        }
    }

    companion object {
        /**
         * Milliseconds.
         */
        private const val toolbarTransitionDuration: Long = 300
    }
}
