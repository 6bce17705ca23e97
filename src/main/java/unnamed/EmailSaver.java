/*
 * Handles the response to an email change: it parses a wrapped integer result and checks the
 * response's result code. On success it stores the email in shared preferences under EMAIL and
 * publishes an updated profile carrying the new email.
 */
package unnamed;
import kotlin.text.Regex;

import android.content.SharedPreferences;

public final class EmailSaver extends Lambda implements Function1<HttpResponse, Integer> {
  public final ProfileStore owner;
  public final String email;

  @Override
  public Object invoke(Object response) {
    try {
      Object parsed = JsonBodyParser.parseWrappedBody(
          owner.serializer,
          (HttpResponse) response,
          new ErrorBodyFactory()
      );
      int result = ((IntResult) parsed).getResult();
      int resultCode = ModelMappersKt.parseResultCode((HttpResponse) response);

      // Only code 12330 continues; 12331 throws CodeException with the parsed result, and any
      // other code throws AuthException for the response.
      if (resultCode != 12330) {
        if (resultCode == 12331) {
          throw new CodeException(result);
        }
        throw new AuthException((HttpResponse) response);
      }

      SharedPreferences.Editor editor = owner.preferences.edit();
      Regex ignoredRegex = ProfileStore.nonDigitsRegex;
      ProfileStore.Companion companion = ProfileStore.Companion;
      editor.putString("EMAIL", email);
      editor.apply();

      ObservableState<UserProfile> profileState = owner.profileState;
      UserProfile current = profileState.getValue();
      // If no profile is present yet, null is published rather than a new profile built from the
      // email.
      UserProfile updated = current != null
          ? UserProfile.copy$default(
              current,
              0,
              null,
              email,
              false,
              null, null, null, null, null,
              0,
              null, null, 0.0f,
              8187
          )
          : null;
      profileState.setValue(updated);

      return result;
    } catch (Throwable error) {
      // Any failure, checked exceptions from parsing included, reaches the caller unchanged and
      // unwrapped.
      throw sneakyThrow(error);
    }
  }

  public EmailSaver(ProfileStore owner, String email) {
    super(1);
    this.owner = owner;
    this.email = email;
  }

  // Rethrows any throwable, checked ones included, without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
