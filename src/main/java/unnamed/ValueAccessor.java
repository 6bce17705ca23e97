/*
 * Resolver over a field reference: resolve passes the state to FieldAccess.set and returns null,
 * while getDefault returns FieldAccess.get on the reference.
 */
package unnamed;

public final class ValueAccessor<T> implements Resolver<T> {

    public final FieldAccess.FieldRef<T> accessor;

    public ValueAccessor(FieldAccess.FieldRef<T> ref) {
        accessor = ref;
    }

    @Override
    public T resolve(Object state) {
        FieldAccess.set(accessor, state);
        return null;
    }

    @Override
    public T getDefault() {
        return FieldAccess.get(accessor);
    }
}
