package unnamed;

import android.content.Intent;

/**
 * Where the splash reads the state of Google Play services, the texts of the dialog for a
 * resolvable problem and the intent that resolves it (DialogMessageSource and DialogMessages in
 * the code are this type).
 */
public interface AvailabilityProvider {
    ServicesAvailability getAvailability();

    ErrorDialogInfo getErrorDialogInfo(int errorCode);

    Intent getErrorResolutionIntent(int errorCode);
}
