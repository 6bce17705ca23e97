/*
 * Component provider that also exposes an androidx OnBackPressedDispatcher for back handling.
 */
package unnamed;

import androidx.activity.OnBackPressedDispatcher;

public interface BackPressedHost extends ComponentProvider {
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
