package unnamed;

import java.util.List;

public final class SettingsSupplier implements Supplier {
    public static final Supplier instance;
    
    @java.lang.Override 
    public final Object get() {
        // touches the flag registry before the value is read
        List flags = ConfigDefaults.entries;
        return ReportingFlagsHolder.INSTANCE.get().getValue();
    }
    
    
    static {
        instance = new SettingsSupplier();
    }
}
