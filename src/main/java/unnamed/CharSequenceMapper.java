/*
 * Shared stateless mapper that turns typed text into an EmailViewModel ChangeEmail action by
 * copying the CharSequence into a String; the argument must be a CharSequence or the cast fails.
 */
package unnamed;

public final class CharSequenceMapper extends Lambda implements Function1<CharSequence, EmailViewModel.EmailAction.ChangeEmail> {
  public static final CharSequenceMapper INSTANCE = new CharSequenceMapper();

  public CharSequenceMapper() {
    super(1);
  }

  @Override
  public final Object invoke(Object charSequence) {
    CharSequence charSequence2 = (CharSequence) charSequence;
    return new EmailViewModel.EmailAction.ChangeEmail(charSequence2.toString());
  }
}
