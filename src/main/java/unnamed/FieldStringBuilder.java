/*
 * Collects name=value pairs in call order and renders them after the owner's simple class name, as
 * ClassName{a=1, b=2}.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Builds "ClassName{name=value, name=value}" for toString. */
public final class FieldStringBuilder {
    private final Object owner;
    private final List<String> parts = new ArrayList<>();

    public FieldStringBuilder(Object owner) {
        // A null owner fails here at construction with "null reference", not later in toString.
        this.owner = java.util.Objects.requireNonNull(owner, "null reference");
    }

    public FieldStringBuilder add(String name, Object value) {
        parts.add(name + "=" + value);
        return this;
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder(100).append(owner.getClass().getSimpleName()).append('{');
        for (int i = 0; i < parts.size(); i++) {
            // A separator goes before each part but the first, so no parts at all gives
            // ClassName{}.
            if (i > 0) {
                out.append(", ");
            }
            out.append(parts.get(i));
        }
        return out.append('}').toString();
    }
}
