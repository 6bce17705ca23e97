/*
 * Holds one transport context as three final references and gives it value semantics, so equal
 * contents mean equal items. ItemBuilder collects the fields through setters that reject null as
 * each is set. build checks that both required fields are present before it makes the instance.
 * Extras are not required and may stay null.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

/** The value class of Item, written as AutoValue would make it. */
final class ItemImpl extends Item {
    private final String backendName;
    private final byte[] extras;
    private final Priority priority;

    private ItemImpl(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    @Override
    public String getBackendName() {
        return backendName;
    }

    @Override
    public byte[] getExtras() {
        return extras;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any Item counts, not only ItemImpl, because the comparison reads the other side through
        // its getters.
        if (!(o instanceof Item)) {
            return false;
        }
        Item that = (Item) o;
        // Arrays.equals compares extras by content, and two nulls are equal, so separate arrays
        // with the same bytes match.
        return backendName.equals(that.getBackendName()) && Arrays.equals(extras, that.getExtras())
                && priority.equals(that.getPriority());
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode hashes the extras by content, which keeps hashCode consistent with
        // equals.
        return Objects.hash(backendName, Arrays.hashCode(extras), priority);
    }

    @Override
    public String toString() {
        return "Item{backendName=" + backendName + ", priority=" + priority + "}";
    }

    static final class ItemBuilder extends Item.Builder {
        String backendName;
        byte[] extras;
        Priority priority;

        @Override
        public Item.Builder setBackendName(String backendName) {
            if (backendName == null) {
                throw new NullPointerException("Null backendName");
            }
            this.backendName = backendName;
            return this;
        }

        @Override
        public Item.Builder setPriority(Priority priority) {
            if (priority == null) {
                throw new NullPointerException("Null priority");
            }
            this.priority = priority;
            return this;
        }

        @Override
        public Item build() {
            // Names of unset fields are gathered so that one exception reports all of them. When
            // neither field was set, the message reads "Missing required properties: backendName
            // priority".
            String missing = "";
            if (backendName == null) missing += " backendName";
            if (priority == null) missing += " priority";
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new ItemImpl(backendName, extras, priority);
        }
    }
}
