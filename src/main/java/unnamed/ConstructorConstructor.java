/*
 * Adapts Gson's internal ConstructorConstructor to this code's ItemListBase type tokens. Each
 * token's type is turned into a TypeToken, and lookup goes to the wrapped instance built from the
 * same creator map.
 */
package unnamed;

import com.google.gson.InstanceCreator;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.Map;

/** Makes instances of a type for the adapters: registered creators, no-arg constructors, collections, or Unsafe. */
public final class ConstructorConstructor {
    private final com.google.gson.internal.ConstructorConstructor delegate;

    public ConstructorConstructor(Map<Type, InstanceCreator<?>> instanceCreators) {
        this.delegate = new com.google.gson.internal.ConstructorConstructor(instanceCreators);
    }

    @SuppressWarnings("unchecked")
    public <T> ObjectConstructor<T> get(ItemListBase<T> type) {
        // The unchecked cast holds as long as type.type is the Type that T stands for.
        return delegate.get((TypeToken<T>) TypeToken.get(type.type));
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
