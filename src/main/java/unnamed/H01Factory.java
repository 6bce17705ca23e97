/*
 * Provider that builds a fresh MigrationHost on every get call, reading the context, name and size
 * from its three providers at that moment, so nothing is cached.
 */
package unnamed;

import android.content.Context;

public final class H01Factory implements Provider2 {
    public final Provider2<Context> contextProvider;
    public final Provider2<String> nameProvider;
    public final Provider2<Integer> sizeProvider;

    public H01Factory(Provider2<Context> contextProvider, Provider2<String> nameProvider, Provider2<Integer> sizeProvider) {
        this.contextProvider = contextProvider;
        this.nameProvider = nameProvider;
        this.sizeProvider = sizeProvider;
    }

    @Override
    public Object get() {
        // Unboxing with intValue throws a NullPointerException if the size provider returns null.
        MigrationHost dbHelper = new MigrationHost(this.contextProvider.get(), this.nameProvider.get(), this.sizeProvider.get().intValue());
        return dbHelper;
    }
}
