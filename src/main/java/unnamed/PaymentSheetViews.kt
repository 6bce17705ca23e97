package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** Told when the client comes back from a page opened in a custom tab (the card registration page). */
fun interface TabsCallback {
    fun onTabClosed()
}

/**
 * Opens the page (a custom tab where a Custom Tabs browser is bound, else any browser); the
 * callback is told once the activity that opened it is resumed again after it.
 */
fun CustomTabsHelper.openCustomTab(context: Context, url: String, callback: TabsCallback?) {
    val activity = context as? Activity
    if (callback != null && activity != null) {
        activity.application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            private var left = false
            override fun onActivityPaused(a: Activity) {
                if (a === activity) left = true
            }

            override fun onActivityResumed(a: Activity) {
                if (a === activity && left) {
                    a.application.unregisterActivityLifecycleCallbacks(this)
                    callback.onTabClosed()
                }
            }

            override fun onActivityDestroyed(a: Activity) {
                if (a === activity) a.application.unregisterActivityLifecycleCallbacks(this)
            }

            override fun onActivityCreated(a: Activity, state: Bundle?) = Unit
            override fun onActivityStarted(a: Activity) = Unit
            override fun onActivityStopped(a: Activity) = Unit
            override fun onActivitySaveInstanceState(a: Activity, state: Bundle) = Unit
        })
    }
    launch(context, url, Theme.SYSTEM)
}

/** Ends the binding to the Custom Tabs service that bind() made (nothing when none was made). */
fun CustomTabsHelper.unbind(context: Context) {
    val bound = connection ?: return
    context.unbindService(bound)
    connection = null
    packageName = null
}

/** The pull-to-refresh gestures while subscribed. */
fun SwipeRefreshLayout.refreshes(): Observable<Unit> = RxSource(
    io.reactivex.Observable.create<Unit> { emitter ->
        setOnRefreshListener { emitter.onNext(Unit) }
        emitter.setCancellable { setOnRefreshListener(null) }
    }
)
