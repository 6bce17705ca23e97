/*
 * Ignores its argument and calls router.refresh() when the store's value is active and either the
 * scope is not SBER or the state's validated phone differs from the interactor's current one. It
 * returns UnitValue.INSTANCE in every case.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

public final class RefreshOnBalanceChange extends Lambda implements Function1<SignPhoneInputFeature.Effect.ValidatePhone, UnitValue> {

   public final SignPhoneInputFeature feature;
   public final Router router;


   public RefreshOnBalanceChange(SignPhoneInputFeature var1, Router var2) {
      super(1);
      this.feature = var1;
      this.router = var2;
   }

   @Override
   public UnitValue invoke(Object var1) {
      SignPhoneInputFeature var2 = this.feature;
      if((var2.scope != PhoneInputType.SBER || !Intrinsics.areEqual(SignPhoneInputFeature.access$getState(var2).validatedPhone, this.feature.interactor.getPhoneState().validatedPhone)) && this.feature.store.getValue().active) {
         this.router.refresh();
      }

      return UnitValue.INSTANCE;
   }
}
