/*
 * Supplies the current token by asking the provider held in AttributionHolder each time getValue
 * is called.
 */
package unnamed;

import java.util.List;

public final class TokenSupplier implements ValueProvider2 {
    public static final ValueProvider2 INSTANCE = new TokenSupplier();

    @Override
    public final Object getValue() {
        // reads Config.entries first, which initialises Config
        List entries = Config.entries;
        return AttributionHolder.provider.get().getToken();
    }
}
