/*
 * Shared predicate that PhoneCodeViewModel uses to start navigation once a code confirmation
 * succeeds.
 */
package unnamed;

public final class IsSendCodeFailure extends Lambda implements Function1<PhoneCodeViewModel.Event, Boolean> {
   public static final IsSendCodeFailure INSTANCE = new IsSendCodeFailure();

   public IsSendCodeFailure() {
      super(1);
   }

   /**
    * True only for ConfirmCodeResponseEvent holding Remote (success). SendCodeResponseEvent never matches.
    */
   public final Boolean invoke(PhoneCodeViewModel.Event it) {
      // A failed confirmation holding Local, a send response, or any other event kind yields
      // false.
      return it instanceof PhoneCodeViewModel.Event.ConfirmCodeResponseEvent
            && ((PhoneCodeViewModel.Event.ConfirmCodeResponseEvent) it).result instanceof Either.Remote;
   }
}
