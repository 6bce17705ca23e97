/*
 * Function object that builds a RequestFieldAction from a string, acting as a reference to that
 * action's one-argument constructor.
 */
package unnamed;

public final class DataDescriptorFactory extends FunctionReference implements Function1<String, OrderFlowStore.Action.RequestFieldAction> {
    public static final DataDescriptorFactory INSTANCE = new DataDescriptorFactory();

    public DataDescriptorFactory() {
        // Declares arity 1, along with the target class, the constructor name and the JVM
        // signature of the referenced constructor.
        super(1, OrderFlowStore.Action.RequestFieldAction.class, "<init>", "<init>(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        String value = (String) o;
        return new OrderFlowStore.Action.RequestFieldAction(value);
    }
}
