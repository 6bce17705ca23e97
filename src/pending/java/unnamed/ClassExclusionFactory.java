package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Replaces the adapter for excluded types. It returns null for any other type so that later
 * factories handle it.
 */
public final class ClassExclusionFactory implements TypeAdapterFactory, Cloneable {
    public static final ClassExclusionFactory instance = new ClassExclusionFactory();

    public List<ExclusionStrategy> serializeExclusions = Collections.emptyList();
    public List<ExclusionStrategy> deserializeExclusions = Collections.emptyList();

    @Override
    public <T> TypeAdapter<T> create(final Gson gson, final ItemListBase<T> typeToken) {
        final Class<? super T> rawType = typeToken.rawType;
        final boolean skipSerialize = isAnonymousOrLocal(rawType) || isExcludedByStrategies(rawType, true);
        final boolean skipDeserialize = isAnonymousOrLocal(rawType) || isExcludedByStrategies(rawType, false);
        // Neither direction is excluded, so return null and let later factories serve this type.
        if (!skipSerialize && !skipDeserialize) {
            return null;
        }

        return new TypeAdapter<T>() {
            public TypeAdapter<T> delegate;

            @Override
            public T read(JsonReader in) throws IOException {
                if (!skipDeserialize) {
                    // The delegate is looked up on first use and then cached. Passing this factory
                    // skips it during the lookup, so the lookup cannot return this same wrapper.
                    final TypeAdapter<T> adapter = delegate != null ? delegate : gson.getDelegateAdapter(ClassExclusionFactory.this, typeToken);
                    delegate = adapter;
                    return adapter.read(in);
                } else {
                    // The excluded value is still consumed so the reader stays in step with the
                    // stream. The caller gets null.
                    in.skipValue();
                    return null;
                }
            }

            @Override
            public void write(JsonWriter out, T value) throws IOException {
                if (skipSerialize) {
                    // An excluded type is written as JSON null in place of its value.
                    out.nullValue();
                } else {
                    final TypeAdapter<T> adapter = delegate != null ? delegate : gson.getDelegateAdapter(ClassExclusionFactory.this, typeToken);
                    delegate = adapter;
                    adapter.write(out, value);
                }
            }
        };
    }

    /**
     * The first strategy that returns true decides. An empty list excludes nothing.
     */
    public final boolean isExcludedByStrategies(Class<?> clazz, boolean forSerialization) {
        // Get the appropriate list of strategies based on the operation being performed
        final List<ExclusionStrategy> exclusions = forSerialization ? serializeExclusions : deserializeExclusions;

        for (ExclusionStrategy strategy : exclusions) {
            if (strategy.shouldSkipClass(clazz)) {
                return true;
            }
        }

        return false;
    }

    public final boolean isAnonymousOrLocal(Class<?> clazz) {
        // Enum constants with bodies are anonymous classes, so enums are tested first and never
        // count as anonymous or local.
        return !Enum.class.isAssignableFrom(clazz) && (clazz.isAnonymousClass() || clazz.isLocalClass());
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e); // Should never occur if Cloneable is correctly implemented
        }
    }
}
