/*
 * Holds a parsed content type. Companion.get matches type/subtype at the start, then walks each
 * ';'-led parameter with PARAMETER_PATTERN and keeps name/value pairs in one flat array; parse
 * returns null instead of throwing. Lookups such as charset search that array, while equality and
 * hashing use the raw input string rather than the parsed parts.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A content type such as "application/json; charset=utf-8": type, subtype and parameters. The
 * static patterns are the ones the request builders name while they add a charset.
 */
public final class MediaType {
    /**
     * Both groups are runs of letters, digits and the listed punctuation; the other Pattern fields
     * alias this one or PARAMETER_PATTERN.
     */
    public static final Pattern PATTERN = Pattern.compile("([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)/([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)");
    public static final Pattern TYPE_SUBTYPE = PATTERN;
    public static final Pattern TYPE_PATTERN = PATTERN;
    public static final Pattern typePattern = PATTERN;
    /**
     * Matches a ';' plus optional whitespace, then optionally name=token or name="quoted". A bare
     * ';' matches with no name, so empty segments are skipped.
     */
    public static final Pattern PARAMETER_PATTERN =
            Pattern.compile(";\\s*(?:([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)=(?:([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)|\"([^\"]*)\"))?");
    public static final Pattern PARAMETER = PARAMETER_PATTERN;
    public static final Pattern headerPattern = PARAMETER_PATTERN;
    public static final Companion Companion = new Companion();
    public static final Companion companion = Companion;

    public final String mediaType;
    public final String type;
    public final String subtype;
    /**
     * Entries alternate: an even index holds a name and the next index its value, e.g. {"charset",
     * "utf-8"}.
     */
    private final String[] parameterNamesAndValues;

    public MediaType(String mediaType, String type, String subtype, String[] parameterNamesAndValues) {
        this.mediaType = mediaType;
        this.type = type;
        this.subtype = subtype;
        this.parameterNamesAndValues = parameterNamesAndValues;
    }

    /** The charset parameter, or defaultValue when there is none or it is unknown. */
    public Charset charset(Charset defaultValue) {
        String name = parameter("charset");
        if (name == null) return defaultValue;
        try {
            // Charset.forName throws IllegalCharsetNameException or UnsupportedCharsetException,
            // both subclasses of IllegalArgumentException, so either one falls back to
            // defaultValue.
            return Charset.forName(name);
        } catch (IllegalArgumentException e) {
            return defaultValue;
        }
    }

    public String parameter(String name) {
        for (int i = 0; i < parameterNamesAndValues.length; i += 2) {
            // Names compare case-insensitively, and when a name repeats the first match wins.
            if (parameterNamesAndValues[i].equalsIgnoreCase(name)) return parameterNamesAndValues[i + 1];
        }
        return null;
    }

    @Override
    public String toString() {
        return mediaType;
    }

    @Override
    public boolean equals(Object other) {
        // Case matters here: "text/plain" and "TEXT/PLAIN" are unequal although their parsed type
        // and subtype match.
        return other instanceof MediaType && ((MediaType) other).mediaType.equals(mediaType);
    }

    @Override
    public int hashCode() {
        return mediaType.hashCode();
    }

    public static final class Companion {
        /** Parses a content type; throws IllegalArgumentException when it is not one. */
        public MediaType get(String value) {
            Matcher typeSubtype = PATTERN.matcher(value);
            if (!typeSubtype.lookingAt()) throw new IllegalArgumentException("No subtype found for: \"" + value + '"');
            String type = typeSubtype.group(1).toLowerCase(Locale.US);
            String subtype = typeSubtype.group(2).toLowerCase(Locale.US);
            List<String> params = new ArrayList<>();
            Matcher parameter = PARAMETER_PATTERN.matcher(value);
            // Trace "text/html; charset=utf-8": the type match ends at 9, and the parameter match
            // covers "; charset=utf-8" to the end, which ends the loop with [charset, utf-8].
            for (int s = typeSubtype.end(); s < value.length(); s = parameter.end()) {
                parameter.region(s, value.length());
                // Any text between parameters that does not start with ';', such as a trailing
                // space after "text/html", stops parsing with this exception.
                if (!parameter.lookingAt()) {
                    throw new IllegalArgumentException("Parameter is not formatted correctly: \"" + value.substring(s) + "\" for: \"" + value + '"');
                }
                String name = parameter.group(1);
                if (name == null) continue;
                String token = parameter.group(2) != null ? parameter.group(2) : parameter.group(3);
                params.add(name);
                params.add(token);
            }
            return new MediaType(value, type, subtype, params.toArray(new String[0]));
        }

        public MediaType parse(String value) {
            try {
                return get(value);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
    }
}
