package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Pair;

/**
 * The activity's side of Google Pay (LaunchActivity's component holds one): attach (see
 * googlepay/ActivityGooglePayDelegate) gives it the activity that shows the payment sheet and a
 * payments client for it, dropped again when the activity is destroyed; the activity passes the
 * sheet's results (request code 9125) on through resultRelay as (resultCode, data).
 */
public final class GooglePayDelegate {
    public Activity activity;
    public PayClient paymentClient;
    public final PublishRelay<Pair<Integer, Intent>> resultRelay = PublishRelay.create();
}
