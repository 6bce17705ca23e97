/*
 * A shared function object that turns an Integer into a
 * FavoriteAddressFeature.Effect.AddressSaved, acting as a reference to that class's constructor.
 */
package unnamed;

public final class DiagnosticItemFactory extends FunctionRef implements Function1<Integer, FavoriteAddressFeature.Effect.AddressSaved> {
    public static final DiagnosticItemFactory instance = new DiagnosticItemFactory();

    @Override
    public Object invoke(Object p1) {
        Integer value = (Integer) p1;
        return new FavoriteAddressFeature.Effect.AddressSaved(value);
    }

    public DiagnosticItemFactory() {
        // Passes arity 1, the target class, the name "<init>" and the constructor's JVM signature
        // to FunctionRef.
        super(1, FavoriteAddressFeature.Effect.AddressSaved.class, "<init>", "<init>(Ljava/lang/Integer;)V", 0);
    }
}
