/*
 * Wraps each attribute set it is invoked with in a new AttributesAction, through one shared
 * instance.
 */
package unnamed;

import java.util.Set;

/**
 * OrderFlowStore's attributes input: the chosen attribute set becomes an AttributesAction.
 */
public final class RouteEventMapper extends FunctionReference implements Function1<Set<? extends Attribute>, OrderFlowStore.Action.AttributesAction> {
    public static final RouteEventMapper INSTANCE = new RouteEventMapper();

    public RouteEventMapper() {
        // Arity 1, with the constructor's name and signature, describes the one-Set constructor
        // this reference stands for.
        super(1, OrderFlowStore.Action.AttributesAction.class, "<init>", "<init>(Ljava/util/Set;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        return new OrderFlowStore.Action.AttributesAction((Set<? extends Attribute>) o);
    }
}
