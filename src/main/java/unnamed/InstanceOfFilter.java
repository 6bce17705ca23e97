/*
 * Shared predicate that is true only for StubDialogParams instances; null and every other type
 * give false.
 */
package unnamed;

public final class InstanceOfFilter extends Lambda implements Function1<Object, Boolean> {
    public static final InstanceOfFilter INSTANCE = new InstanceOfFilter();

    public InstanceOfFilter() {
        super(1);
    }

    @Override
    public Boolean invoke(Object obj) {
        return obj instanceof StubDialogParams;
    }
}
