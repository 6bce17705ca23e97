package unnamed;

/**
 * Gives the profile's name as a stream (ProfileNameSelector maps a source to it).
 */
public interface ProfileNameSource {
    SubscribableSource<? extends String> observeName();
}
