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

        companion object {
            /** Other name of Blocked. */
            @JvmField
            val Forever: Denied = Blocked

            /** Other name of NotRequested. */
            @JvmField
            val NotAsked: Denied = NotRequested
        }
    }
}
