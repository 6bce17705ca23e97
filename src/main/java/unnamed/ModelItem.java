/*
 * Holds one car model choice; two items are equal when both id and name match, with a null name
 * equal only to a null name.
 */
package unnamed;

import java.util.Objects;

/**
 * A car model the driver picks at registration: its id and name.
 */
public final class ModelItem {
    public final int id;
    public final String name;

    public ModelItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ModelItem && id == ((ModelItem) other).id && Objects.equals(name, ((ModelItem) other).name);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields as equals, so equal items land in the same hash bucket.
        return Objects.hash(id, name);
    }

    @Override
    public String toString() {
        return "ModelItem(id=" + id + ", name=" + name + ")";
    }
}
