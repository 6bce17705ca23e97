package unnamed

import android.content.Context
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import com.vtaxi.app.R

/** The booking could not be confirmed because the driver's car is busy with another order. */
class CabBusyException(message: String? = null) : Exception(message)

/**
 * After an answer to a booking push (accepted, declined or failed): removes the booking's
 * notification, whose id is the order id.
 */
class BookingDoneRunnable(val context: Context, val orderId: Int) : Runnable {
    override fun run() {
        NotificationManagerCompat.from(context).cancel(orderId)
    }
}

/** Tells the driver that the booking was refused because the car is busy. */
class CabBusyRunnable(val context: Context) : Runnable {
    override fun run() {
        Toast.makeText(context, R.string.booking_cab_busy, Toast.LENGTH_LONG).show()
    }
}
