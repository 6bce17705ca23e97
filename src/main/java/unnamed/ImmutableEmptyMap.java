package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

/** The one shared empty, unmodifiable tag map of requests without tags. */
public final class ImmutableEmptyMap extends AbstractMap<Object, Object> {
    public static final ImmutableEmptyMap INSTANCE = new ImmutableEmptyMap();

    private ImmutableEmptyMap() {
    }

    @Override
    public Set<Entry<Object, Object>> entrySet() {
        return Collections.emptySet();
    }
}
