package unnamed;

import java.util.List;

public final class CurrentUserIdProvider implements FlagValueSource {
    public static final FlagValueSource INSTANCE = new CurrentUserIdProvider();

    @Override
    public final Object getValue() {
        // touches the flag registry so that it is initialized before the value is read
        List flags = FlagRegistry.ALL_FLAGS;
        // The service is looked up on every call, so the value is never cached.
        return ((ProfileApi) ServiceLocator.INSTANCE.get()).getCurrentUserId();
    }
}
