/*
 * Holds one car colour as a value: equals, hashCode and toString all use id, name and hex
 * together.
 */
package unnamed;

import java.util.Objects;

/**
 * A car colour the driver picks at registration: its id, name and hex colour (#RRGGBB).
 */
public final class ColorItem {
    public final int id;
    public final String name;
    public final String hex;

    public ColorItem(int id, String name, String hex) {
        this.id = id;
        this.name = name;
        this.hex = hex;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHex() {
        return hex;
    }

    @Override
    public boolean equals(Object other) {
        // Two items with the same id but a different name or hex are unequal. Through
        // Objects.equals, a null name or hex equals only another null.
        return other instanceof ColorItem && id == ((ColorItem) other).id && Objects.equals(name, ((ColorItem) other).name)
                && Objects.equals(hex, ((ColorItem) other).hex);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, hex);
    }

    @Override
    public String toString() {
        // Prints like a Kotlin data class, e.g. ColorItem(id=3, name=Red, hex=#FF0000).
        return "ColorItem(id=" + id + ", name=" + name + ", hex=" + hex + ")";
    }
}
