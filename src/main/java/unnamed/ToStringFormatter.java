/*
 * Builds debug strings of the form Name{a=1, b=2} from name and value pairs kept in insertion
 * order. Every add call appends an Entry after the current tail of a singly linked list that
 * begins at an empty head sentinel, then returns the formatter for chaining. Primitive values are
 * stored as their string form, while objects stay as-is until toString formats them.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public final class ToStringFormatter {
    public final Entry head = new Entry(null);
    public Entry tail = head;
    /**
     * When true, toString skips entries whose value is null. The flag is read once at the start of
     * each toString call.
     */
    public boolean omitNullValues = false;
    public final String className;

    public ToStringFormatter(String className, kotlin.jvm.internal.DefaultConstructorMarker unused) {
        this.className = className;
    }

    public final ToStringFormatter addHolder(String name, Object value) {
        Entry holder = new Entry(null);
        tail.next = holder;
        tail = holder;
        holder.value = value;
        Objects.requireNonNull(name);
        holder.name = name;
        return this;
    }

    public ToStringFormatter add(String name, int value) {
        addHolder(name, String.valueOf(value));
        return this;
    }

    public ToStringFormatter add(String name, long value) {
        addHolder(name, String.valueOf(value));
        return this;
    }

    public ToStringFormatter add(String name, boolean value) {
        addHolder(name, String.valueOf(value));
        return this;
    }

    public ToStringFormatter add(String name, Object value) {
        return addHolder(name, value);
    }

    @Override
    public String toString() {
        boolean omitNullValues = this.omitNullValues;
        StringBuilder sb = new StringBuilder(32);
        sb.append(this.className);
        sb.append('{');
        String separator = "";
        // The separator starts empty and only becomes a comma after an entry is printed, so
        // skipped null entries leave no stray commas.
        for (Entry entry = head.next; entry != null; entry = entry.next) {
            Object value = entry.value;
            if (!omitNullValues || value != null) {
                sb.append(separator);
                String str = entry.name;
                if (str != null) {
                    sb.append(str);
                    sb.append('=');
                }
                if (value != null && value.getClass().isArray()) {
                    // deepToString of a one-element wrapper array, brackets stripped
                    String deepToString = Arrays.deepToString(new Object[]{value});
                    // Example: an int array holding 1 and 2 wraps to [[1, 2]]; dropping the first
                    // and last characters leaves [1, 2].
                    sb.append(deepToString, 1, deepToString.length() - 1);
                } else {
                    sb.append(value);
                }
                separator = ", ";
            }
        }
        sb.append('}');
        return sb.toString();
    }

    public static final class Entry {
        public Object value;
        public String name;
        public Entry next;

        public Entry(kotlin.jvm.internal.DefaultConstructorMarker unused) {
        }
    }
}
