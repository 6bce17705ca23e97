@file:JvmName("ModelMappersKt")
@file:JvmMultifileClass

package unnamed

import android.content.Context
import java.util.Objects

// Moved here from ModelMappers.kt (same JVM class ModelMappersKt): the members that can't compile
// yet. getAppComponent and getFragmentRequestManager need Glide's generated request classes
// (ImageRequestManager waits) and the retriever's private supportFragmentGet; the two Firestore
// stream adapters need the Firestore SDK's listener copies (FlowSubscriber waits; FlowOp,
// SourceSubscriber and ScheduledStream are in no file; StateStore and Source name other built
// types); findFromFragmentHierarchy reads androidx's package-private back stack (BackStackRecord);
// AddressPair (the delivery form's two contacts), ShiftOffer and ShiftDto are in no file.

@Suppress("NOTHING_TO_INLINE")
inline fun Context.getAppComponent(): ImageRequestManager {
    // The cast throws ClassCastException if the registry returns a different type.
    return ComponentRegistry.get(this) as ImageRequestManager
}

@Suppress("NOTHING_TO_INLINE")
inline fun BaseFragment.getFragmentRequestManager(): ImageRequestManager {
    // Throws NullPointerException with this message when the fragment has no context.
    Objects.requireNonNull(
        context,
        "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed)."
    )
    val retriever = ComponentRegistry.from(context).requestManagerRetriever
    Objects.requireNonNull(
        context,
        "You cannot start a load on a fragment before it is attached or after it is destroyed"
    )
    // Off the main thread the request manager is bound to the application context rather than to
    // this fragment's lifecycle.
    val requestManager = if (ImageRequestGate.isOnBackgroundThread()) {
        retriever.get(context.applicationContext)
    } else {
        val fragmentManager = childFragmentManager
        retriever.supportFragmentGet(context, fragmentManager, this, isVisible)
    }
    return requestManager as ImageRequestManager
}


// Bit 1 of the mask selects EXCLUDE; otherwise the passed mode is used.
fun StateStore.toFlowableWithStrategy(initialFlowOp: FlowOp?, mask: Int): EventStream {
    val flowOp = if (mask and 1 != 0) FlowOp.EXCLUDE else initialFlowOp
    val subscriber = FlowSubscriber(this, flowOp)
    return ScheduledStream(subscriber, Clock2.scheduler())
}

// Bit 1 of the mask selects EXCLUDE; otherwise the passed mode is used.
fun Source.toFlowableFromSource(initialFlowOp: FlowOp?, mask: Int): EventStream {
    val flowOp = if (mask and 1 != 0) FlowOp.EXCLUDE else initialFlowOp
    val subscriber = SourceSubscriber(this, flowOp)
    return ScheduledStream(subscriber, Clock2.scheduler())
}


/**
 * Looks for a component of the given type: earlier back stack fragments when checkRemoved is set,
 * then the parent fragment chain, then the activity, then the application. Returns null if none
 * matches.
 */
fun <T> BaseFragment.findFromFragmentHierarchy(type: Class<T>, checkRemoved: Boolean): T? {
    if (checkRemoved) {
        val fm = requireFragmentManager()
        val parentFragments = mutableListOf<BaseFragment>()
        for (entryId in 0 until fm.backStackEntryCount) {
            val record = fm.backStack[entryId] as BackStackRecord
            // Only fragments added by the transaction (command 1) are collected
            val fragments = record.ops.mapNotNull { op -> if (op.cmd == 1) op.fragment else null }
            // Entries are scanned oldest first and scanning stops at the transaction that added
            // this fragment; if none added it, every entry's fragments are collected.
            if (this in fragments) break
            parentFragments += fragments
        }
        // The most recently added candidate is tried first.
        for (fragment in parentFragments.asReversed()) {
            val value = (fragment as? Client2)?.let { it.getComponentProvider().getComponent() }
            if (type.isInstance(value)) return type.cast(value)
        }
    }
    var parentFragment = this.parentFragment
    var activity = this.activity
    // A fragment without an activity borrows the parent chain and activity of the last fragment in
    // its manager that has one; last throws NoSuchElementException if there is none.
    if (activity == null) {
        val parentFragmentWithActivity = requireFragmentManager().fragments
            .last { it.activity != null }
        parentFragment = parentFragmentWithActivity.parentFragment
        activity = parentFragmentWithActivity.requireActivity()
    }
    while (parentFragment != null) {
        val value = (parentFragment as? Client2)?.let { it.getComponentProvider().getComponent() }
        if (type.isInstance(value)) return type.cast(value)
        parentFragment = parentFragment.parentFragment
    }
    val value = (activity as? Client2)?.let { it.getComponentProvider().getComponent() }
    if (type.isInstance(value)) return type.cast(value)
    return activity.application.findFromApplication(type)
}


/**
 * Round trips additionally need the destination's state number mask, floor and flat number; the
 * origin side is checked by name and comment.
 */
fun AddressPair.isFullyFilled(): Boolean {
    return if (isRoundTrip) {
        from.name.isNullOrEmpty().not()
                && from.comment.isNullOrEmpty().not()
                && to.name.isNullOrEmpty().not()
                && to.phone.isNullOrEmpty().not()
                && to.address.stateNumberMask.isNullOrEmpty().not()
                && to.floor != null
                && to.flatNumber != null
    } else {
        from.name.isNullOrEmpty().not()
                && from.comment.isNullOrEmpty().not()
                && to.name.isNullOrEmpty().not()
                && to.phone.isNullOrEmpty().not()
    }
}

/**
 * Round trips need both sides' masks, floors and flat numbers as well as names and phones; other
 * trips need only names and phones.
 */
fun AddressPair.isPartiallyFilled(): Boolean {
    return if (isRoundTrip) {
        from.name.isNullOrEmpty().not()
                && from.phone.isNullOrEmpty().not()
                && to.name.isNullOrEmpty().not()
                && to.phone.isNullOrEmpty().not()
                && from.address.stateNumberMask.isNullOrEmpty().not()
                && to.address.stateNumberMask.isNullOrEmpty().not()
                && from.floor != null
                && to.floor != null
                && from.flatNumber != null
                && to.flatNumber != null
    } else {
        from.name.isNullOrEmpty().not()
                && from.phone.isNullOrEmpty().not()
                && to.name.isNullOrEmpty().not()
                && to.phone.isNullOrEmpty().not()
    }
}


fun ShiftOffer.toShiftDto(): ShiftDto.Item {
    val type = when (kind) {
        ShiftOffer.Kind.SHIFT -> ShiftDto.Type.SHIFT
        ShiftOffer.Kind.PACKAGE -> ShiftDto.Type.PACKAGE
    }
    return ShiftDto.Item(id, period, price, type, ShiftDto.Options(autoRenew))
}
