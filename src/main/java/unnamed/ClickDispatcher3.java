/*
 * One click listener serves two buttons of a ClientMapScreen, chosen by the id given at
 * construction. Id 0 requests the location permissions through the screen's permission launcher,
 * and id 1 opens the settings intent through its settings launcher.
 */
package unnamed;

import android.view.View;
import androidx.activity.result.ActivityResultLauncher;

public final class ClickDispatcher3 implements View.OnClickListener {
    public final int $id;
    public final Object this$0;

    public ClickDispatcher3(int i, Object obj) {
        this.$id = i;
        this.this$0 = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.$id;
        if (i != 0) {
            if (i != 1) {
                // Only ids 0 and 1 are handled; any other id throws when clicked.
                throw null;
            }
            ClientMapScreen clientMapFragment = (ClientMapScreen) this.this$0;
            clientMapFragment.getSettingsLauncher().launch(TaxiUtils.settingsIntent(clientMapFragment.requireContext()), null);
            return;
        }
        ActivityResultLauncher permissionRequester = ((ClientMapScreen) this.this$0).getPermissionRequester();
        String[] permissions = ClientMapScreen.locationPermissions;
        permissionRequester.launch(ClientMapScreen.locationPermissions, null);
    }
}
