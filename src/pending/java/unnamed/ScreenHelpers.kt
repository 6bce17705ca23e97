package unnamed

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

/** Sets the fragment's arguments (a new Bundle filled by block) and returns the fragment. */
fun <T : Fragment> T.fillArguments(block: Bundle.() -> Unit): T {
    arguments = Bundle().apply(block)
    return this
}

/** The component of the type in the fragment's scope chain; throws IllegalStateException if none. */
fun <T> Fragment.findFromFragmentHierarchy(type: Class<T>): T =
    DependencyLocator.findDependency(this, type, false)
        ?: throw IllegalStateException("Dependency for class: $type not found")

/** Gives the view the focus (a text field: the caret goes to the end of its text). */
fun View.focus() {
    requestFocus()
    if (this is android.widget.EditText) setSelection(text.length)
}

/** An image to load by URL; ORIGINAL keeps the image's own size. */
data class ImageRequest(val url: String?, val source: ImageSource) {
    enum class ImageSource { ORIGINAL }
}

/** The fragment's Glide request manager (follows the fragment's lifecycle). */
fun Fragment.requireFragmentRequestManager(): RequestManager = Glide.with(this)

/** Starts a load of the request's image. */
fun RequestManager.applyDefaults(request: ImageRequest): RequestBuilder<Drawable> =
    load(request.url).override(Target.SIZE_ORIGINAL)

/** Applies the transformation's options (e.g. CircleTransform) before the others. */
fun <T> RequestBuilder<T>.transformFirst(options: RequestOptions): RequestBuilder<T> = apply(options)
