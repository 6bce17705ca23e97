/*
 * Reducer for FontSizeStore. It accepts only FontSizeSelected actions and builds a new State from
 * the chosen size and the previous fontSizes set. Any other action type throws
 * UnreachableStateException.
 */
package unnamed;

public final class FontSizeReducer extends Lambda implements Function2<FontSizeStore.State, FontSizeStore.Action, FontSizeStore.State> {
    public static final FontSizeReducer INSTANCE = new FontSizeReducer();

    public FontSizeReducer() {
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        FontSizeStore.State state = (FontSizeStore.State) p1;
        FontSizeStore.Action action = (FontSizeStore.Action) p2;
        if (!(action instanceof FontSizeStore.Action.FontSizeSelected)) {
            throw new UnreachableStateException();
        }
        // Only the selection changes, and the previous state's fontSizes reference is passed along
        // unchanged. For example, selecting size X on a state holding set S yields State(X, S).
        return new FontSizeStore.State(((FontSizeStore.Action.FontSizeSelected) action).fontSize, state.fontSizes);
    }
}
