package unnamed;

/**
 * A screen's state as ResetStateMapper hands it on: Reset puts the screen back to its start.
 */
public abstract class ScreenState {

    public static final class Reset extends ScreenState {
        public static final Reset INSTANCE = new Reset();

        private Reset() {
        }
    }
}
