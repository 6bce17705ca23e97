package unnamed

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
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

/** An image to load by URL; ORIGINAL keeps the image's own size, RESIZED_64 loads it 64 px wide. */
data class ImageRequest(val url: String?, val source: ImageSource) {
    enum class ImageSource { ORIGINAL, RESIZED_64 }
}

/** The fragment's Glide request manager (follows the fragment's lifecycle). */
fun Fragment.requireFragmentRequestManager(): RequestManager = Glide.with(this)

/** Starts a load of the request's image. */
fun RequestManager.applyDefaults(request: ImageRequest): RequestBuilder<Drawable> =
    load(request).override(Target.SIZE_ORIGINAL)

/** Applies the transformation's options (e.g. CircleTransform) before the others. */
fun <T> RequestBuilder<T>.transformFirst(options: RequestOptions): RequestBuilder<T> = apply(options)

/** The component of type T in the fragment's scope chain (see DependencyLocator); throws if none. */
inline fun <reified T> Fragment.find(checkRemoved: Boolean = false): T =
    DependencyLocator.findDependency(this, T::class.java, checkRemoved)
        ?: throw IllegalStateException("Dependency for class: ${T::class.java} not found")

/** Inflates the layout that layout() names into this parent (attached to it or not). */
fun ViewGroup.inflate(attachToRoot: Boolean, layout: () -> Int): View =
    LayoutInflater.from(context).inflate(layout(), this, attachToRoot)

/**
 * A list row kind built from functions: matcher picks the items, inflate makes the row's view and
 * initialize sets up each new holder (its clicks and bind callback).
 */
fun <T> viewHolderFactory(
    matcher: Function1<*, *>,
    inflate: Function1<ViewGroup, View>,
    initialize: ItemViewHolder<T>.() -> Unit
): ItemDelegate<T> {
    @Suppress("UNCHECKED_CAST")
    val setup = Function1<ItemViewHolder<T>, UnitValue> { holder ->
        (holder as ItemViewHolder<T>).initialize()
        UnitValue.INSTANCE
    }
    @Suppress("UNCHECKED_CAST")
    return ViewHolderFactory(matcher, inflate, setup) as ItemDelegate<T>
}

/** Whether the row shows as selected (its view's selected state). */
var ItemViewHolder<*>.selected: Boolean
    get() = itemView.isSelected
    set(value) {
        itemView.isSelected = value
    }

/** The search field's text, as it changes (the current text first, null where it is empty). */
fun SearchView.queryChanges(): Observable<String> = Observable { observer ->
    SearchViewQueryObservable(this, false).subscribe(observer)
}

/** The text with the first occurrence of part in bold (the whole text as it is if part is absent). */
fun boldSubstring(text: String, part: String): CharSequence {
    val start = text.indexOf(part)
    if (start < 0 || part.isEmpty()) return text
    return android.text.SpannableString(text).apply {
        setSpan(android.text.style.StyleSpan(android.graphics.Typeface.BOLD), start, start + part.length,
            android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/** The plural string for quantity, formatted with the arguments. */
fun Fragment.getQuantityString2(@androidx.annotation.PluralsRes id: Int, quantity: Int, vararg args: Any): String =
    resources.getQuantityString(id, quantity, *args)
