/*
 * Keeps headers as one flat array with each name at an even index and its value right after it.
 * The Builder edits a list with the same layout, and build copies that list into the array.
 * newBuilder copies the array back into a fresh list, so edits never reach an existing
 * HttpHeaders. Every add goes through the shared Validator first.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Request headers in order, as name/value pairs; names compare without case. */
public final class HttpHeaders {
    public static final Validator VALIDATOR = new Validator();

    private final String[] namesAndValues;

    HttpHeaders(String[] namesAndValues) {
        this.namesAndValues = namesAndValues;
    }

    public String get(String name) {
        // Scans from the last pair back, so when a name repeats the latest value wins: for "A: 1"
        // then "a: 2", get("A") gives "2".
        for (int i = namesAndValues.length - 2; i >= 0; i -= 2) {
            if (name.equalsIgnoreCase(namesAndValues[i])) return namesAndValues[i + 1];
        }
        return null;
    }

    public int size() {
        return namesAndValues.length / 2;
    }

    public String name(int index) {
        return namesAndValues[index * 2];
    }

    public String value(int index) {
        return namesAndValues[index * 2 + 1];
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        Collections.addAll(builder.namesAndValues, namesAndValues);
        return builder;
    }

    /** Rejects names and values that can't go into an HTTP header line. */
    public static final class Validator {
        public void checkName(String name) {
            if (name.isEmpty()) throw new IllegalArgumentException("name is empty");
            for (int i = 0; i < name.length(); i++) {
                char c = name.charAt(i);
                // Allows only visible ASCII, 0x21 to 0x7e; spaces, control characters and anything
                // above are rejected.
                if (c <= ' ' || c >= 0x7f) throw new IllegalArgumentException("Unexpected char in header name: " + name);
            }
        }

        public void checkValue(String value, String name) {
            for (int i = 0; i < value.length(); i++) {
                char c = value.charAt(i);
                // Tab is the one control character a value may hold.
                if ((c < ' ' && c != '\t') || c >= 0x7f) {
                    throw new IllegalArgumentException("Unexpected char in " + name + " value");
                }
            }
        }
    }

    public static final class Builder {
        final List<String> namesAndValues = new ArrayList<>(20);

        public Builder add(String name, String value) {
            VALIDATOR.checkName(name);
            VALIDATOR.checkValue(value, name);
            namesAndValues.add(name);
            // The value is checked before trimming and stored trimmed.
            namesAndValues.add(value.trim());
            return this;
        }

        public Builder removeAll(String name) {
            for (int i = 0; i < namesAndValues.size(); i += 2) {
                if (name.equalsIgnoreCase(namesAndValues.get(i))) {
                    // The second remove takes the value, which has shifted down into index i.
                    namesAndValues.remove(i);
                    namesAndValues.remove(i);
                    // Steps back so the loop's i += 2 re-checks the pair that moved into index i.
                    i -= 2;
                }
            }
            return this;
        }

        public Builder set(String name, String value) {
            // The new pair goes to the end, after the headers that remain.
            removeAll(name);
            return add(name, value);
        }

        public HttpHeaders build() {
            return new HttpHeaders(namesAndValues.toArray(new String[0]));
        }
    }
}
