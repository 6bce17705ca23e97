package unnamed;

import java.util.List;

public final class ListSupplier implements Supplier {
    public static final Supplier instance;
    
    @java.lang.Override 
    public final Object get() {
        // touches the flag registry before the value is read
        List flags = FlagRegistry.flags;
        // Reading this static field initializes FlagRegistry before the holder is consulted, so
        // keep it first.
        return ((FeatureFlags) FeatureFlagsHolder.INSTANCE.get()).getValue();
    }
    
    
    static {
        instance = new ListSupplier();
    }
}
