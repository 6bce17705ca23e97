/*
 * A mutable record with a name fixed at construction, plus a count, an enabled flag, a label, an
 * offset and a limit that callers may change later.
 */
package unnamed;

public final class ConfigEntry {
    public int count;
    public boolean enabled;
    public String label;
    public int limit;
    public int offset;
    public final String name;

    public ConfigEntry(String name, int count, boolean enabled, String label, int offset, int limit) {
        this.name = name;
        this.count = count;
        this.enabled = enabled;
        this.label = label;
        this.offset = offset;
        this.limit = limit;
    }
}
