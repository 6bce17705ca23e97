package unnamed

/**
 * Whether ActivityLifecycleForwarder also hooks each activity's fragments. On: nothing in the code
 * switches it off.
 */
internal object AccessibilityPoolConfig {
    val enabled: Lazy<Boolean> = lazyOf(true)
}
