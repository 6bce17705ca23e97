package unnamed;

/** Remote configuration, read in sections. */
public class RemoteConfig {
    /** One section of the remote configuration. */
    public static class Section {
    }
}
