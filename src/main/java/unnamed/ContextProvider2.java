/*
 * Supplies the Context held by the given LocalTestingConfig each time get is called, and fails
 * fast when that field is null.
 */
package unnamed;

import android.content.Context;

import java.util.Objects;

public final class ContextProvider2 implements Provider<Context> {
    public final LocalTestingConfig module;

    public ContextProvider2(LocalTestingConfig localTestingConfig) {
        this.module = localTestingConfig;
    }

    @Override
    public final Context get() {
        Context provideContext = this.module.context;
        // A null context raises NullPointerException with this message instead of returning null.
        Objects.requireNonNull(provideContext, "Cannot return null from a non-@Nullable @Provides method");
        return provideContext;
    }
}
