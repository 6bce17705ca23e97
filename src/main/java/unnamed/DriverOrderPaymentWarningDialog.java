/*
 * Shows a dialog whose title and message warn about card payment on a driver's order; it is built
 * with AlertDialogBuilder and sets no buttons.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import com.vtaxi.app.R;

public final class DriverOrderPaymentWarningDialog extends BaseDialogFragment {
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        AlertDialogBuilder builder = new AlertDialogBuilder(requireContext());
        builder.setTitle(R.string.driver_order_payment_by_card_warning_title);
        builder.setMessage(R.string.driver_order_payment_by_card_warning_message);
        return builder.create();
    }
}
