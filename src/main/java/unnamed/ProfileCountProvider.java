package unnamed;

import java.util.List;

public final class ProfileCountProvider implements ValueProvider2 {
    public static final ValueProvider2 INSTANCE = new ProfileCountProvider();

    @Override
    public final Object getValue() {
        // touches the flag registry so that it is initialized before the value is read
        List flags = ConfigDefaults.entries;
        // The millisecond time is cast to int, keeping only its low 32 bits, so the result wraps
        // and can be negative.
        return (int) ((TimeSource) TimeSourceLocator.INSTANCE.get()).getTimeMillis();
    }
}
