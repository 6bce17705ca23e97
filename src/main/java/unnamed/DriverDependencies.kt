package unnamed

/**
 * What the driver's active-order screen takes from the application's component: the driver's
 * current order (BookingRepository keeps the booking and reads the order document and its
 * messages), the device location, the signed-in profile, and the order's chat messages.
 */
interface DriverDependencies {
    fun orderRepository(): BookingRepository
    fun locationRepository(): DriverStateSender
    fun profileRepository(): ProfileStore
    fun chatRepository(): BookingRepository
}

/** The requests that move the driver's order on (see DriverOrderRepository). */
interface OrderDependencies {
    fun driverOrderRepository(): DriverOrderRepository
}
