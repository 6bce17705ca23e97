package unnamed

/**
 * When the client wants the car: now, or at a chosen time (a preorder). Another name of
 * ScheduleMode (its Immediate and Scheduled; Java callers and nested names use ScheduleMode).
 */
typealias OrderTime = ScheduleMode
