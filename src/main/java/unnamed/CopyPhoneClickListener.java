/*
 * Click handler that copies the host's phone number to the clipboard as plain text labelled
 * "phone".
 */
package unnamed;

import android.content.ClipData;
import android.view.View;

public final class CopyPhoneClickListener implements View.OnClickListener {
    public final CopyableSnackbarAction host;

    public CopyPhoneClickListener(CopyableSnackbarAction host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // The number is read from the host at click time, so later changes to it are picked up.
        TaxiUtils.copyToClipboard(this.host.activity, ClipData.newPlainText("phone", this.host.phoneNumber));
    }
}
