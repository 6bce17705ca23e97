/*
 * Handles a tap on one button of the avatar action sheet. The action code picks the step: 0 opens
 * the camera, 1 opens the gallery and 2 deletes the avatar. Each path starts its step on the
 * edit-profile fragment and then dismisses the sheet.
 */
package unnamed;

import android.view.View;

public final class AvatarActionListener implements View.OnClickListener {
    // 0: take from camera, 1: take from gallery, 2: delete avatar
    public final int action;
    public final Object dialog;
    public final Object fragment;
    public final boolean hasAvatar;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        if (i != 0) {
            if (i == 1) {
                ((EditProfileFragment) this.fragment).avatarPicker.openGallery(0);
                ((ActionSheetDialog) this.dialog).dismiss();
                return;
            } else if (i != 2) {
                throw null;
            } else {
                ((EditProfileFragment) this.fragment).saveIntentRelay.emit(UnitValue.INSTANCE);
                ((ActionSheetDialog) this.dialog).dismiss();
                return;
            }
        }
        ((EditProfileFragment) this.fragment).avatarPicker.openCamera(0);
        ((ActionSheetDialog) this.dialog).dismiss();
    }

    public AvatarActionListener(int i, Object obj, Object obj2, boolean z) {
        this.action = i;
        this.dialog = obj;
        this.fragment = obj2;
        this.hasAvatar = z;
    }
}
