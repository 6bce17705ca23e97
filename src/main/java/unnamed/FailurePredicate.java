/*
 * A predicate that is true only for a MessageState.TextItem.TextMessage; null and every other type
 * give false.
 */
package unnamed;

public final class FailurePredicate extends LambdaBase implements UnaryFunction<Object, Boolean> {
    public static final FailurePredicate INSTANCE = new FailurePredicate();

    public FailurePredicate() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return Boolean.valueOf(obj instanceof MessageState.TextItem.TextMessage);
    }
}
