package unnamed

import android.content.Context
import com.google.android.gms.appset.AppSet
import com.google.android.gms.tasks.Task

/** The app set id client: hands on to Play services' AppSet client, its info as ReferrerDetails. */
class ReferrerClient(context: Context) {

    private val client = AppSet.getClient(context)

    fun task(): Task<ReferrerDetails> =
        client.appSetIdInfo.continueWith { ReferrerDetails(it.result.id, it.result.scope) }
}

/** Task's addOnCompleteListener under the name its callers use (ResultSource2 is its listener). */
fun <T> Task<T>.addListener(source: ResultSource2<T>) {
    addOnCompleteListener { source.subscribe(it) }
}
