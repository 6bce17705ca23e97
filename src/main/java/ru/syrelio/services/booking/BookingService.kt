/*
 * Handles one booking notification action: it reads an order id and project id from the intent,
 * chooses cancel or confirm from the action, and runs that repository request to completion on the
 * worker thread. Outcomes are reported by posting runnables to the main thread, and the worker
 * then blocks until the request finishes, rethrowing any held error.
 */
package ru.syrelio.services.booking

import android.app.Application
import android.app.IntentService
import android.content.Intent
import android.os.Handler
import android.os.Looper
import unnamed.AppDependencies
import unnamed.BlockingObserver
import unnamed.BookingDoneRunnable
import unnamed.BookingRepository
import unnamed.CabBusyException
import unnamed.CabBusyRunnable
import unnamed.Subscription as CompletableTask
import unnamed.Observer2 as CompletionObserver
import unnamed.CompositeDisposable
import unnamed.ThrowableHolder
import unnamed.UnitValue
import unnamed.DependencyProviders
import unnamed.DoOnCompleteCompletable
import unnamed.DoOnErrorCompletable
import unnamed.EmitterSubscription
import unnamed.EmitterSubscriptionErrorHandler
import unnamed.ForwardingCompletionObserver as ForwardingObserver
import unnamed.ForwardingSubscription
import unnamed.ForwardingSubscriptionErrorHandler
import unnamed.LockHolder as Monitor
import unnamed.NoValue
import unnamed.ObserverSubscription
import unnamed.ObserverSubscriptionErrorHandler
import unnamed.Subscribable
import unnamed.handleSourceError

/**
 * IntentService calls onHandleIntent on its own background thread, one intent at a time, so
 * blocking until the request ends is acceptable here.
 */
class BookingService : IntentService("BookingService") {
    val mainHandler = Handler(Looper.getMainLooper())

    override fun onHandleIntent(intent: Intent?) {
        // A null intent returns at once, and a missing extra reads as -1. For example, an intent
        // without the order id yields -1 and is rejected on the next check.
        val orderId: Int = intent?.getIntExtra("ru.syrelio.EXTRA_ORDER_ID", -1) ?: return
        val projectId: Int = intent.getIntExtra("ru.syrelio.EXTRA_PROJECT_ID", -1)
        // Both ids must be present, even for decline, which uses only orderId; otherwise no
        // request is made.
        if (orderId == -1 || projectId == -1) return

        val repository: BookingRepository = (DependencyProviders.find(
            applicationContext as Application,
            AppDependencies::class.java
        )
            ?: throw IllegalStateException("Dependency for class: ${AppDependencies::class.java} not found"))
            .bookingRepository()

        // A null or unknown action returns before anything is subscribed.
        val request: CompletableTask = when (intent.action ?: return) {
            "ru.syrelio.ACTION_DECLINE_BOOKING" -> repository.cancelBooking(orderId)
            "ru.syrelio.ACTION_ACCEPT_BOOKING" -> repository.confirmBooking(projectId, orderId)
            else -> return
        }

        // Any error other than CabBusyException posts the same BookingDoneRunnable as success, so
        // only a busy cab gets different feedback.
        val completable: Subscribable<CompletionObserver> = DoOnCompleteCompletable(
            DoOnErrorCompletable(request) { error: Throwable ->
                if (error !is CabBusyException) mainHandler.post(BookingDoneRunnable(this, orderId)) else mainHandler.post(CabBusyRunnable(this))
            }
        ) { mainHandler.post(BookingDoneRunnable(this, orderId)) }

        // Subscribe and block the worker thread until the request terminates
        val monitor = Monitor()
        val waiter = Monitor.Waiter(monitor.lock.newCondition())
        // The observer starts at NoValue, and the wait loop below ends only once a terminal event
        // replaces it.
        val observer = BlockingObserver(monitor, waiter, NoValue, null)
        val observerSubscription = ObserverSubscription(observer)
        // The observer gets its subscription before the source is wired, so the cancel on an
        // interrupted wait can reach it.
        observer.onSubscribe(observerSubscription)
        // Each nested catch sends a throw to the layer already built at that depth, so a failing
        // subscribe still ends up at the observer.
        try {
            val emitterSubscription = EmitterSubscription(observerSubscription)
            try {
                val forwardingSubscription = ForwardingSubscription(emitterSubscription)
                emitterSubscription.setDisposable(forwardingSubscription)
                try {
                    completable.subscribe(ForwardingObserver(forwardingSubscription))
                } catch (e: Throwable) {
                    handleSourceError(e, ForwardingSubscriptionErrorHandler(forwardingSubscription))
                }
            } catch (e: Throwable) {
                handleSourceError(e, EmitterSubscriptionErrorHandler(emitterSubscription))
            }
        } catch (e: Throwable) {
            handleSourceError(e, ObserverSubscriptionErrorHandler(observerSubscription))
        }

        // State is checked and awaited under the lock, so a signal can't slip in between the check
        // and the wait; the loop re-checks after every wake.
        monitor.lock.lock()
        try {
            while (observer.state === NoValue) {
                try {
                    waiter.await(-1L)
                } catch (e: Throwable) {
                    (observer.disposable as CompositeDisposable?)?.cancel()
                    throw e
                }
            }
        } finally {
            monitor.lock.unlock()
        }
        val result = observer.state
        // A held error is rethrown after it has already been reported to the UI through the error
        // callback.
        if (result != UnitValue.INSTANCE && result is ThrowableHolder) {
            throw result.error
        }
    }
}
