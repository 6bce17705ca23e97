@file:JvmName("ActivityGooglePayDelegate")

package googlepay

import unnamed.BaseActivity
import unnamed.PaymentTokenProvider
import unnamed.PayClient
import unnamed.WalletApi

/**
 * Binds the Google Pay delegate to the activity that shows the payment sheet: the delegate keeps
 * the activity (GooglePayRequester starts the sheet from it) and a payments client for it, and
 * drops the client when the activity is destroyed (ActivityGooglePayDelegate$attach$1). The
 * activity hands results of request 9125 back through the delegate's resultRelay.
 */
fun PaymentTokenProvider.attach(activity: BaseActivity) {
    this.activity = activity
    val optionsBuilder = WalletApi.Options.Builder()
    optionsBuilder.environment = 1
    paymentClient = PayClient(activity, WalletApi.Options(optionsBuilder, null))
    activity.lifecycle.addObserver(`ActivityGooglePayDelegate$attach$1`(this))
}
