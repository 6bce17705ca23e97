package unnamed;

/**
 * What this build lets protobuf's copies do: no direct memory access, so Utf8 keeps to its safe
 * processor.
 */
public final class BuildFlags {
    public static final boolean unsafeAllowed = false;
    public static final boolean platformChecked = false;

    private BuildFlags() {
    }
}
