/*
 * Maps a nullable string to an AuthorizationChanged action that is true when the string is
 * non-null and false when it is null.
 */
package unnamed;

public final class HasValueMapper extends Lambda implements Function1<String, ProxySettingsStore.Action.AuthorizationChanged> {
    public static final HasValueMapper instance = new HasValueMapper();

    public HasValueMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object str) {
        return new ProxySettingsStore.Action.AuthorizationChanged((String) str != null);
    }
}
