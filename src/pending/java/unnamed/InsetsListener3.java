/*
 * Copies the bottom system inset into the owner's sheet, which must be a SheetInsetsTarget, and
 * has the sheet reapply insets with false.
 */
package unnamed;

import android.view.View;

public final class InsetsListener3 implements WindowInsetsListener {

    public final InsetsTarget owner;
    public final PaddingState state;

    public InsetsListener3(InsetsTarget owner, PaddingState state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public final WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper windowInsets) {
        InsetsTarget owner = this.owner;
        int initialValue = state.initial;
        ((SheetInsetsTarget) owner).sheet.bottomInset = windowInsets.values.systemInsets().bottom;
        ((SheetInsetsTarget) owner).sheet.applyInsets(false);
        // The insets are returned as received, none consumed.
        return windowInsets;
    }
}
