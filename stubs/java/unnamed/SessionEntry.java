package unnamed;

/* Stand-in for a Play Core asset-pack download session in its registry: its pack and its state's status. */
public final class SessionEntry {
    public String packName;
    public final State state = new State();

    public static final class State {
        public int status;
    }
}
