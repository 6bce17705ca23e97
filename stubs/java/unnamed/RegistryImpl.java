// Stand-in for the measurement flags' registry: bound to an application context, it reads the
// flags' overrides from its content supplier.
package unnamed;

import android.content.Context;

import java.util.Map;

public final class RegistryImpl implements Registry {
    public final Context context;
    public final ValueSupplier<Map<String, String>> content;

    public RegistryImpl(Context context, ValueSupplier<Map<String, String>> content) {
        this.context = context;
        this.content = content;
    }

    @Override
    public Context getContext() {
        return context;
    }

    /** The override of a flag, or null where there is none. */
    public String getOverride(String name) {
        return content.get().get(name);
    }
}
