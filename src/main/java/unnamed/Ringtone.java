package unnamed;

/** A notification sound setting: the sound's uri (as a string) and whether it plays. */
public final class Ringtone {
    public final String path;
    public final boolean enabled;

    public Ringtone(String path, boolean enabled) {
        this.path = path;
        this.enabled = enabled;
    }

    /**
     * A copy with the path and the enabled flag replaced, but for the fields whose mask bit is
     * set (1 path, 2 enabled): those are kept from the ringtone.
     */
    public static Ringtone copy(Ringtone ringtone, String path, boolean enabled, int mask) {
        return new Ringtone((mask & 1) != 0 ? ringtone.path : path, (mask & 2) != 0 ? ringtone.enabled : enabled);
    }

    /** The sound's uri, as NotificationService reads it (path). */
    public String getUri() {
        return path;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Ringtone)) {
            return false;
        }
        Ringtone that = (Ringtone) other;
        return enabled == that.enabled && Equality.areEqual(path, that.path);
    }

    @Override
    public int hashCode() {
        return (path != null ? path.hashCode() : 0) * 31 + (enabled ? 1 : 0);
    }

    @Override
    public String toString() {
        return "Ringtone(path=" + path + ", enabled=" + enabled + ")";
    }
}
