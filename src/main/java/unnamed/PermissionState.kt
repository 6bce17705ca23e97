package unnamed

/**
 * Result of asking for runtime permissions: granted, or denied with a rationale to show, denied
 * for good (only the settings screen can grant it), or not asked yet.
 */
sealed class PermissionState {
    object Granted : PermissionState()

    sealed class Denied : PermissionState() {
        object Rationale : Denied()
        object Blocked : Denied()
        object NotRequested : Denied()

        // Getters, not fields: a field read while Blocked's class is still being set up (Blocked
        // named first sets up Denied, its parent) stayed null, and a refusal read as a grant.
        companion object {
            /** Other name of Blocked. */
            val Forever: Denied
                get() = Blocked

            /** Other name of NotRequested. */
            val NotAsked: Denied
                get() = NotRequested
        }
    }
}
