package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

/**
 * Tracks whether the device is online (its active network is connected), seeded at construction;
 * each connectivity broadcast updates it and publishes it through NetworkStatus.onlineState.
 */
class ConnectivityStateReceiver(context: Context) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val online = isOnline(context)
        this.online = online
        NetworkStatus.onlineState.onNext(online)
    }

    @Suppress("DEPRECATION")
    fun isOnline(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }

    @Volatile
    var online: Boolean = isOnline(context)
        private set
}
