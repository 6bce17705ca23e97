/*
 * A singleton function that maps a profile name source to the stream returned by its observeName,
 * for use where a source-to-stream function is expected.
 */
package unnamed;

public final class ProfileNameSelector extends Lambda implements Function1<ProfileNameSource, SubscribableSource<? extends String>> {
    public static final ProfileNameSelector INSTANCE = new ProfileNameSelector();

    public ProfileNameSelector() {
        super(1);
    }

    public SubscribableSource<? extends String> invoke(ProfileNameSource nameSource) {
        ProfileNameSource source = nameSource;
        return source.observeName();
    }
}
