package unnamed;

import java.util.List;

public final class CurrentUserIdProvider implements ValueProvider2 {
    public static final ValueProvider2 INSTANCE = new CurrentUserIdProvider();

    @Override
    public final Object getValue() {
        // touches the flag registry so that it is initialized before the value is read
        List flags = ConfigDefaults.entries;
        // The service is looked up on every call, so the value is never cached.
        return ProfileApiLocator.INSTANCE.get().getCurrentUserId();
    }
}
