package unnamed;

import java.util.List;

public final class SessionSupplier implements Supplier {
    public static final Supplier instance;
    
    @java.lang.Override 
    public final Object get() {
        // touches the flag registry before the value is read
        List flags = ConfigDefaults.entries;
        // Reading this static field initializes the flag registry before the holder is consulted, so
        // keep it first.
        return SessionDataHolder.INSTANCE.get().getValue();
    }
    
    
    static {
        instance = new SessionSupplier();
    }
}
