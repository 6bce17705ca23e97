/*
 * Shared function that maps an order router to the deferred source from its reload call, calling
 * reload each time it is applied.
 */
package unnamed;

public final class ToDeferredMapper extends LambdaBase implements Function1<OrderRouter, DeferredSource<? extends UnitValue>> {
    public static final ToDeferredMapper instance;
    
    public ToDeferredMapper() { super(1);}
    
    @java.lang.Override 
    public Object invoke(Object o) {
        return ((OrderRouter) o).reload();
    }
    
    
    static {
        instance = new ToDeferredMapper();
    }
}
