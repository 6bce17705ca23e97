/*
 * Click listener that flips a bottom sheet between expanded and collapsed.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetToggleListener implements View.OnClickListener {

    public final BottomSheetBehavior sheet;

    public BottomSheetToggleListener(BottomSheetBehavior sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View v) {
        // BottomSheetBehavior state 3 is expanded and 4 is collapsed, so any state other than
        // expanded, including hidden, expands.
        sheet.setState(sheet.getState() != 3 ? 3 : 4);
    }
}
