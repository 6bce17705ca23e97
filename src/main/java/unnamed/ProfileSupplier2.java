package unnamed;

import java.util.List;

public final class ProfileSupplier2 implements Supplier {
    public static final Supplier instance;
    
    @java.lang.Override 
    public final Object get() {
        // touches the flag registry before the value is read
        List flags = ConfigDefaults.entries;
        return ((SessionState) SessionStateHolder.INSTANCE.get()).getValue();
    }
    
    
    static {
        instance = new ProfileSupplier2();
    }
}
