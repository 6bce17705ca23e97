package unnamed;

/* Stand-in for a Play Core asset-pack download session in its registry: its state's status. */
public final class SessionEntry {
    public final State state = new State();

    public static final class State {
        public int status;
    }
}
