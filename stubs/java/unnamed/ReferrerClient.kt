package unnamed

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

/**
 * Stand-in for Play services' App Set ID client (a device service): the id of this app's set,
 * made once and kept in the app's preferences, with source type 1 (the app).
 */
class ReferrerClient(private val context: Context) {

    fun task(): Task<ReferrerDetails> {
        val preferences = context.getSharedPreferences("app_set_id", Context.MODE_PRIVATE)
        val id = preferences.getString("id", null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString("id", it).apply() }
        return Tasks.forResult(ReferrerDetails(id, 1))
    }
}

/** Hands the task to the source once it has completed. */
fun <T> Task<T>.addListener(source: ResultSource2<T>) {
    addOnCompleteListener { source.subscribe(it) }
}
