package unnamed

/**
 * The queue of navigation actions for one container view (another name of PendingActionQueue):
 * actions wait until a screen attaches and run against its child fragment manager.
 */
typealias NavigationContainer = PendingActionQueue

/** A container with the default container id. */
fun NavigationContainer(): NavigationContainer = PendingActionQueue(0, 1)

/** The id of the view that the container's screens are put in. */
val NavigationContainer.containerId: Int
    get() = size()
