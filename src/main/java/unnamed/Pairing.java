/*
 * Immutable triple that ties a TaskQuery key and an integer index to a PairedItem value.
 */
package unnamed;

public final class Pairing {
    public final TaskQuery key;
    public final int index;
    public final PairedItem value;

    public Pairing(TaskQuery key, int index, PairedItem value) {
        this.key = key;
        this.index = index;
        this.value = value;
    }
}
