/*
 * Reducer that turns one phone-code event into the next State, built from the previous State
 * through State.copy$default. In the mask, a set bit keeps the previous field and a clear bit
 * takes the argument, so each event changes only the fields it owns. An event of an unknown kind,
 * or an Either that is neither Remote nor Local, throws UnreachableStateException.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import unnamed.PhoneCodeViewModel.Event;
import unnamed.PhoneCodeViewModel.Event.AcceptCodeEvent;
import unnamed.PhoneCodeViewModel.Event.AcceptProviderEvent;
import unnamed.PhoneCodeViewModel.Event.ConfirmCodeResponseEvent;
import unnamed.PhoneCodeViewModel.Event.CountDownEvent;
import unnamed.PhoneCodeViewModel.Event.LoadingEvent;
import unnamed.PhoneCodeViewModel.Event.SendCodeResponseEvent;
import unnamed.PhoneCodeViewModel.State;

public final class PhoneCodeStateReducer extends Lambda implements Function2<State, Event, State> {
   public static final PhoneCodeStateReducer INSTANCE = new PhoneCodeStateReducer();

   public PhoneCodeStateReducer() {
      super(2);
   }

   public final State invoke(State prev, Event e) {
      State res;
      if (e instanceof AcceptCodeEvent) {
         // Mask 13 keeps provider, restriction and loading; code takes the typed text and error
         // becomes null.
         res = State.copy$default(prev, (ContactChannel)null, ((AcceptCodeEvent)e).code, (Duration)null, false, (Throwable)null, 13);
      } else if (Intrinsics.areEqual(e, LoadingEvent.INSTANCE)) {
         // Mask 23 keeps every field except loading, which becomes true.
         res = State.copy$default(prev, (ContactChannel)null, (String)null, (Duration)null, true, (Throwable)null, 23);
      } else if (e instanceof SendCodeResponseEvent) {
         Either<UnitValue, Throwable> sendResult = ((SendCodeResponseEvent)e).result;
         if (sendResult instanceof Either.Remote) {
            // Mask 5 keeps provider and restriction, empties the code and clears loading and
            // error.
            res = State.copy$default(prev, (ContactChannel)null, "", (Duration)null, false, (Throwable)null, 5);
         } else {
            if (!(sendResult instanceof Either.Local)) {
               throw new UnreachableStateException();
            }

            // Mask 7 keeps provider, code and restriction, clears loading and stores the failure
            // as error.
            res = State.copy$default(prev, (ContactChannel)null, (String)null, (Duration)null, false, (Throwable)((Either.Local)sendResult).local, 7);
         }
      } else if (e instanceof CountDownEvent) {
         // Mask 27 replaces only restriction, with the event's timeout.
         res = State.copy$default(prev, (ContactChannel)null, (String)null, ((CountDownEvent)e).timeout, false, (Throwable)null, 27);
      } else if (e instanceof ConfirmCodeResponseEvent) {
         Either<UnitValue, Throwable> confirmResult = ((ConfirmCodeResponseEvent)e).result;
         if (confirmResult instanceof Either.Remote) {
            // This is the same mask 7 as a failed send, but error becomes null.
            res = State.copy$default(prev, (ContactChannel)null, (String)null, (Duration)null, false, (Throwable)null, 7);
         } else {
            if (!(confirmResult instanceof Either.Local)) {
               throw new UnreachableStateException();
            }

            res = State.copy$default(prev, (ContactChannel)null, (String)null, (Duration)null, false, (Throwable)((Either.Local)confirmResult).local, 7);
         }
      } else {
         if (!(e instanceof AcceptProviderEvent)) {
            throw new UnreachableStateException();
         }

         // Mask 30 replaces only provider.
         res = State.copy$default(prev, ((AcceptProviderEvent)e).provider, (String)null, (Duration)null, false, (Throwable)null, 30);
      }

      return res;
   }
}
