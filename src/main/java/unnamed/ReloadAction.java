/*
 * Acts as the retry action for the fragment's two error stubs. Kinds 0 and 1 each emit Unit on the
 * owner's retrySubject, and the owner must be a FavoriteAddressesFragment.
 */
package unnamed;

public final class ReloadAction extends LambdaBase implements
    Function0<UnitValue> {

   public final int kind;
   public final Object owner;

   public ReloadAction(int kind, Object owner) {
      super(0);
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final UnitValue invoke() {
      UnitValue unit = UnitValue.INSTANCE;
      int kind = this.kind;
      if (kind != 0) {
         if (kind != 1) {
            throw null;
         }
         ((FavoriteAddressesFragment)this.owner).retrySubject.emit(unit);
         return unit;
      }
      ((FavoriteAddressesFragment)this.owner).retrySubject.emit(unit);
      return unit;
   }
}
