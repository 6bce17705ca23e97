/*
 * Shared stateless mapper that turns typed text into a NameChanged action holding that text as a
 * string.
 */
package unnamed;

public final class TextToStringMapper extends Lambda implements Function1<CharSequence, ProfileEditModel.Action.NameChanged> {

    public static final TextToStringMapper INSTANCE = new TextToStringMapper();

    public Object invoke(Object charSequence) {
        return new ProfileEditModel.Action.NameChanged(charSequence.toString());
    }

    public TextToStringMapper() {
        super(1);
    }
}
