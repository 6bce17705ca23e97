/*
 * As a zero-argument action, it shows a long Snackbar in the given container with the phone number
 * as its text and a copy action. The copy listener gets this object, so it can reach the activity
 * and the number.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class CopyableSnackbarAction extends LambdaBase implements NullaryFunction<UnitValue> {
    public final Activity activity;
    public final View container;
    public final String phoneNumber;

    public CopyableSnackbarAction(Activity activity, View view, String str) {
        // Arity 0 matches invoke, which takes no arguments.
        super(0);
        this.activity = activity;
        this.container = view;
        this.phoneNumber = str;
    }

    @Override
    public final Object invoke() {
        Snackbar snackbar = Snackbar.make(this.container, this.phoneNumber, Snackbar.LENGTH_LONG);
        snackbar.setAction(com.vtaxi.app.R.string.copy, new CopyPhoneClickListener(this));
        snackbar.show();
        return UnitValue.INSTANCE;
    }
}
