package unnamed;

/** Flags read before a binder call writes its arguments; no flags are set. */
public final class ParcelConstants {
    public static final int FLAGS = 0;
    public static final int marker = 0;

    private ParcelConstants() {
    }
}
