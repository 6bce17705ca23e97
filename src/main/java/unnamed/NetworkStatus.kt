package unnamed

/**
 * The device's online state as the system announces it: ConnectivityStateReceiver publishes
 * whether the device is online on each connectivity broadcast. Subscribers get the changes that
 * come after they subscribed (nothing is replayed).
 */
object NetworkStatus {
    @JvmField
    val onlineState: EventSubjectImpl<Boolean> = EventSubjectImpl()
}
