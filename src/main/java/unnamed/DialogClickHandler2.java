/*
 * Dialog button listener whose kind picks the action on the owning splash fragment: kind 0 opens
 * the app store from the fragment's context, and kind 1 emits a unit value on its dismissEvents.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogClickHandler2 implements DialogInterface.OnClickListener {
   public final int kind;
   public final Object owner;

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch (this.kind) {
         case 0:
            // requireContext throws IllegalStateException if the fragment is not attached; the
            // lambda is a callback that does nothing but return Unit.
            TaxiUtils.openAppStore(((SplashFragment)this.owner).requireContext(), () -> kotlin.Unit.INSTANCE);
            return;
         case 1:
            ((SplashFragment)this.owner).dismissEvents.emit(UnitValue.INSTANCE);
            return;
         default:
            // only kinds 0 and 1 are ever created
            throw null;
      }
   }

   public DialogClickHandler2(int kind, Object owner) {
      this.kind = kind;
      this.owner = owner;
   }
}
