/*
 * Registers a callback on the referrer client's task and reports the outcome to the supplied
 * listener. On success it passes the referrer with its mapped source; on failure it passes the
 * task's exception.
 */
package unnamed

import android.content.Context

internal class ReferrerCallbackRegistrar : ServiceInitializer {

    private val lock = Any()
    /**
     * Keeps a strong reference to each callback from registration until it runs. Adding and
     * removing both happen under lock.
     */
    private val pendingCallbacks = mutableListOf<ResultSource2<ReferrerDetails>>()

    override fun initialize(context: Context, listener: ServiceInitParams) {
        val client = ReferrerClient(context)
        client.task().apply {
            val callback = object : ResultSource2<ReferrerDetails> {
                override fun subscribe(result: com.google.android.gms.tasks.Task<ReferrerDetails>) {
                    synchronized(lock) { pendingCallbacks.remove(this) }

                    if (result.isSuccessful()) {
                        val payload = result.result

                        // sourceType 1 maps to APP, 2 maps to DEVELOPER and any other value maps
                        // to UNKNOWN.
                        listener.onReferrer(payload.referrer, when (payload.sourceType) {
                            1 -> ReferrerSource.APP
                            2 -> ReferrerSource.DEVELOPER
                            else -> ReferrerSource.UNKNOWN
                        })
                    } else {
                        listener.onError(result.exception)
                    }
                }
            }
            // The callback is stored before addListener, so a task that completes at once still
            // finds it in the list to remove.
            synchronized(lock) { pendingCallbacks += callback }
            addListener(callback)
        }
    }
}
