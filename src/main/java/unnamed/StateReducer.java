/*
 * Singleton reducer for LanguageViewModel that returns the current state unchanged. The cast to
 * Void makes any non-null action throw ClassCastException.
 */
package unnamed;

public final class StateReducer extends LambdaBase implements Function2 {
    public static final StateReducer INSTANCE = new StateReducer();

    public StateReducer() {
        super(2);
    }

    @Override // unnamed.Function2
    public Object invoke(Object state, Object action) {
        LanguageViewModel.State currentState = (LanguageViewModel.State) state;
        Void ignored = (Void) action;
        return currentState;
    }
}
