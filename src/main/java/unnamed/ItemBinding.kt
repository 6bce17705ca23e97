package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The list row kind built from Kotlin functions, as the Kotlin screens name it: the same delegate as
 * ViewHolderFactory (which items it takes, how their view is made, what each new holder sets up,
 * usually its bind callback).
 */
@Suppress("UNCHECKED_CAST")
class ItemBinding<T> private constructor(private val delegate: ItemDelegate<T>) : ItemDelegate<T> by delegate {
    constructor(
        predicate: (Any) -> Boolean,
        inflater: (ViewGroup) -> View,
        initializer: (ItemViewHolder<T>) -> Unit
    ) : this(ViewHolderFactory(
        Function1<Any, Boolean> { predicate(it) },
        Function1<ViewGroup, View> { inflater(it as ViewGroup) },
        Function1<ItemViewHolder<T>, UnitValue> {
            initializer(it as ItemViewHolder<T>)
            UnitValue.INSTANCE
        }
    ) as ItemDelegate<T>)

    // Kotlin's delegation keeps the interface's Java default methods: these four are passed on.
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) = delegate.onViewAttachedToWindow(holder)

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) = delegate.onViewDetachedFromWindow(holder)

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) = delegate.onViewRecycled(holder)

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean = delegate.onFailedToRecycleView(holder)
}

/** Sets what the holder does on each bind (it gets the bind's payloads; the item is already set). */
fun <T> ItemViewHolder<T>.bind(block: (payloads: List<Any?>) -> Unit) {
    setBindCallback(OneArgFunction<List<Any?>, UnitValue> {
        block(it as List<Any?>)
        UnitValue.INSTANCE
    })
}

/** Sets a Kotlin row binder (it gets the bind's payloads) as the holder's bind callback. */
@Suppress("UNCHECKED_CAST")
fun <T> ItemViewHolder<T>.setBindCallback(binder: (List<Any>) -> Unit) = bind { binder(it as List<Any>) }
