/*
 * Pure reducer for the email screen: each action yields a new EmailState through EmailState.copy.
 * In its flags, each set bit keeps the old value of one field: 1 email, 2 oldEmail, 4
 * emailConfirm, 8 loading, 16 emailValidated, 32 timer.
 */
package unnamed;

import android.util.Patterns;

public final class EmailReducer extends Lambda
  implements Function2<EmailViewModel.EmailState, EmailViewModel.EmailAction, EmailViewModel.EmailState> {
  public static final EmailReducer INSTANCE = new EmailReducer();

  @Override
  public Object invoke(Object p1, Object p2) {
    EmailViewModel.EmailState state = (EmailViewModel.EmailState) p1;
    EmailViewModel.EmailAction action = (EmailViewModel.EmailAction) p2;
      if (action instanceof EmailViewModel.EmailAction.EmailSaveResponse) {
          EmailViewModel.EmailAction.EmailSaveResponse response = (EmailViewModel.EmailAction.EmailSaveResponse)action;
          Outcome either = response.either;
          if (either instanceof Outcome.Failure) {
              // Flags 55 keep every field except loading, which drops to false, so a failed save
              // leaves the typed address in place.
              state = EmailViewModel.EmailState.copy(state, null, null, false, false, false, null, 55);
          }  else if (either instanceof Outcome.Success) {
              Object value = ((Outcome.Success)either).value;
              // Flags 52 replace both email and oldEmail with the saved address and set loading
              // false; email then equals oldEmail, so canSubmit turns false.
              state = EmailViewModel.EmailState.copy(state, (String)value, (String)value, false, false, false, null, 52);
          }  else {
              throw new UnreachableStateException();
          }
      } else if (action instanceof EmailViewModel.EmailAction.EmailDeleteResponse) {
          EmailViewModel.EmailAction.EmailDeleteResponse response = (EmailViewModel.EmailAction.EmailDeleteResponse)action;
          Outcome either = response.either;
          if (either instanceof Outcome.Failure) {
              state = EmailViewModel.EmailState.copy(state, null, null, false, false, false, null, 55);
          }  else if (either instanceof Outcome.Success) {
              // On success both addresses are cleared to null, so getChangeType then gives ADD.
              state = EmailViewModel.EmailState.copy(state, null, null, false, false, false, null, 52);
          }   else {
              throw new UnreachableStateException();
          }
      } else if (action instanceof EmailViewModel.EmailAction.ChangeEmail) {
          String email = ((EmailViewModel.EmailAction.ChangeEmail)action).email;
          state = EmailViewModel.EmailState.copy(state, email, null, false, false, Patterns.EMAIL_ADDRESS.matcher(email).matches(), null, 38);
      }   else if (action instanceof EmailViewModel.EmailAction.StartCountDown) {
          // Flags 31 keep every field but the timer.
          state = EmailViewModel.EmailState.copy(state, null, null, false, false, false, ((EmailViewModel.EmailAction.StartCountDown)action).timer, 31);
      }
      else {
          // Any action outside the four types above must equal Loading.INSTANCE; flags 55 then set
          // loading true and keep the rest.
          if (!Equality.areEqual(action, EmailViewModel.EmailAction.Loading.INSTANCE)) {
              throw new UnreachableStateException();
          }
          state = EmailViewModel.EmailState.copy(state, null, null, false, true, false, null, 55);
      }

    return state;
  }

  public EmailReducer() {
    super(2);
  }
}
