package unnamed;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** The app's action sheet: Material's BottomSheetDialog (theme 0: the theme's bottom sheet style). */
public class ActionSheetDialog extends BottomSheetDialog {
    public ActionSheetDialog(Context context, int theme) {
        super(context, theme);
    }
}
