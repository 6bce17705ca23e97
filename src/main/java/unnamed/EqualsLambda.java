/*
 * A shared two-argument function object standing for FlowOperatorsKt.equals; it answers with
 * Equality.areEqual on both arguments.
 */
package unnamed;

public final class EqualsLambda extends FunctionRef implements Function2<Object, Object, Boolean> {
    public static final EqualsLambda instance = new EqualsLambda();

    @Override
    public Object invoke(Object p1, Object p2) {
        return Equality.areEqual(p1, p2);
    }

    public EqualsLambda() {
        super(2, FlowOperatorsKt.class, "equals", "equals(Ljava/lang/Object;Ljava/lang/Object;)Z", 1);
    }
}
