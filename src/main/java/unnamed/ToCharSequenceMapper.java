/*
 * Shared function mapping an AddEmailView to its email text change stream; a non-AddEmailView
 * argument fails the cast.
 */
package unnamed;

public final class ToCharSequenceMapper extends Lambda implements Function1<AddEmailView, SubscribableSource<? extends CharSequence>> {

  public static final ToCharSequenceMapper instance = new ToCharSequenceMapper();

  public ToCharSequenceMapper() {
    super(1);
  }

  public Object invoke(Object view) {
    return ((AddEmailView) view).emailTextChanges();
  }
}
