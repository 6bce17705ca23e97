/*
 * Passes each DistancedFreeOrder to the bound TypedSupplier's onNext and returns Unit.
 */
package unnamed;

public final class OnNextForwarder extends FunctionReference implements Function1<DistancedFreeOrder, UnitValue> {
    public OnNextForwarder(TypedSupplier supplier) {
        // Arity 1, the bound receiver, and the onNext name and signature identify the referenced
        // method.
        super(1, supplier, TypedSupplier.class, "onNext", "onNext(Ljava/lang/Object;)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        DistancedFreeOrder distancedFreeOrder = (DistancedFreeOrder) obj;
        ((TypedSupplier) this.receiver).onNext(distancedFreeOrder);
        return UnitValue.INSTANCE;
    }
}
