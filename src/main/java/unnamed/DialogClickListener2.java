/*
 * Handles a dialog button for a SplashFragment owner: kind 0 opens the app store with a no-op
 * callback, kind 1 finishes the host activity.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {
  public final int kind;
  public final Object owner;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    switch (this.kind) {
      case 0:
        TaxiUtils.openAppStore(((SplashFragment) this.owner).requireContext(), () -> kotlin.Unit.INSTANCE);
        break;
      case 1:
        ((SplashFragment) this.owner).requireActivity().finish();
        break;
      default:
        // Any other kind throws a NullPointerException.
        throw null;
    }
  }

  public DialogClickListener2(int kind, Object owner) {
    this.kind = kind;
    this.owner = owner;
  }
}
