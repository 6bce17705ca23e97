/*
 * Lists field kinds, each with a default value: zero, false, an empty string or an empty
 * ByteString. ENUM and MESSAGE default to null.
 */
package unnamed;

import com.google.protobuf.ByteString;

public enum FieldType {
    INT(0),
    LONG(0L),
    FLOAT(Float.valueOf(0.0f)),
    DOUBLE(Double.valueOf(0.0d)),
    BOOLEAN(Boolean.FALSE),
    STRING(""),
    BYTE_STRING(ByteString.EMPTY),
    ENUM(null),
    MESSAGE(null);

    public final Object defaultValue;

    private FieldType(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
