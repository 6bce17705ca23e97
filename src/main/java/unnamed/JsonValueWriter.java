/*
 * Streams Java values as JSON through an Android JsonWriter, choosing the encoding by the value's
 * type. The field methods write a name and then a value. writeValue dispatches on the runtime
 * type, recursing through arrays, collections and maps, and hands other objects to the registered
 * DataEncoders or ValueEncoders, which call back into this writer to emit their content. The open
 * flag gates many writes through checkNotClosed.
 */
package unnamed;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

public final class JsonValueWriter implements FieldWriter, ChainedSetter {
    public final JsonWriter jsonWriter;
    /**
     * DataEncoders keyed by exact runtime class; each one writes fields, either into an object
     * this writer opens or into the current object in inline mode.
     */
    public final Map<Class<?>, DataEncoder<?>> typeEncoders;
    /**
     * ValueEncoders keyed by exact class; they are consulted only when no DataEncoder matches, and
     * they write with no surrounding object.
     */
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    /**
     * Used for any object that matches neither map and is not an Enum; in non-inline mode it is
     * wrapped in its own JSON object.
     */
    public final DataEncoder<Object> fallbackEncoder;
    /**
     * Chooses between the two null-handling branches of putObject.
     */
    public final boolean serializeNulls;

    /**
     * Starts true; once it is false, checkNotClosed throws IllegalStateException.
     */
    public boolean open;

    public JsonValueWriter(Writer out, Map<Class<?>, DataEncoder<?>> typeEncoders, Map<Class<?>, ValueEncoder<?>> valueEncoders, DataEncoder<Object> fallbackEncoder, boolean serializeNulls) {
        this.open = true;
        this.jsonWriter = new JsonWriter(out);
        this.typeEncoders = typeEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.serializeNulls = serializeNulls;
    }

    @Override
    public FieldWriter putLong(String field, long value) throws IOException {
        this.checkNotClosed();
        this.jsonWriter.name(field);
        this.checkNotClosed();
        this.jsonWriter.value(value);
        return this;
    }

    @Override
    public FieldWriter putBoolean(String field, boolean value) throws IOException {
        this.checkNotClosed();
        this.jsonWriter.name(field);
        this.checkNotClosed();
        this.jsonWriter.value(value);
        return this;
    }

    @Override
    public FieldWriter putInt(String field, int value) throws IOException {
        this.checkNotClosed();
        this.jsonWriter.name(field);
        this.checkNotClosed();
        this.jsonWriter.value(value);
        return this;
    }

    @Override
    public FieldWriter putLongFor(FieldDescriptor field, long value) throws IOException {
        // Works like putLong, but takes the field name from the descriptor.
        String fixed = field.name;
        this.checkNotClosed();
        this.jsonWriter.name(fixed);
        this.checkNotClosed();
        this.jsonWriter.value(value);
        return this;
    }

    @Override
    public FieldWriter putObjectFor(FieldDescriptor fixedField, Object value) throws IOException {
        // Delegates to putObject, so null handling and nested encoding follow serializeNulls.
        return this.putObject(fixedField.name, value);
    }

    @Override
    public ChainedSetter setName(String name) throws IOException {
        this.checkNotClosed();
        this.jsonWriter.value(name);
        return this;
    }

    @Override
    public ChainedSetter setEnabled(boolean enabled) throws IOException {
        this.checkNotClosed();
        this.jsonWriter.value(enabled);
        return this;
    }

    /**
     * Writes one value. In inlineMode, the value's fields go straight into the enclosing object,
     * so types that need their own JSON token are rejected.
     */
    public JsonValueWriter writeValue(Object value, boolean inlineMode) throws IOException {
        // Inline mode rejects null, arrays, collections, dates, enums and numbers with a
        // ConfigException whose message names the class, or null.
        if (inlineMode && (value == null || value.getClass().isArray() || value instanceof Collection || value instanceof Date || value instanceof Enum || value instanceof Number)) {
            throw new ConfigException(String.format("%s cannot be encoded inline", value == null ? null : value.getClass()));
        } else if (value == null) {
            this.jsonWriter.nullValue();
            return this;
        } else if (value instanceof Number) {
            this.jsonWriter.value((Number)value);
            return this;
        } else if (value.getClass().isArray()) {
            int intValue;
            String s;
            // A byte[] becomes a single Base64 string with flag 2 (Base64.NO_WRAP, no line breaks)
            // rather than a JSON array; for example, bytes 1, 2, 3 become "AQID".
            if (value instanceof byte[]) {
                byte[] byteValues = (byte[]) value;
                this.checkNotClosed();
                s = Base64.encodeToString(byteValues, 2);
                this.jsonWriter.value(s);
                return this;
            }

            // Every other array opens a JSON array. Primitive element types each get their own
            // loop so that no boxing occurs, while object arrays recurse through writeValue.
            this.jsonWriter.beginArray();
            int length;
            int i;

            if (value instanceof int[]) {
                int[] intValues = (int[]) value;
                length = intValues.length;

                for (i = 0; i < length; ++i) {
                    intValue = intValues[i];
                    this.jsonWriter.value(intValue);
                }
            } else if (value instanceof long[]) {
                long[] longValues = (long[]) value;
                length = longValues.length;

                for (i = 0; i < length; ++i) {
                    long longValue = longValues[i];
                    this.checkNotClosed();
                    this.jsonWriter.value(longValue);
                }
            } else if (value instanceof double[]) {
                double[] doubleValues = (double[]) value;
                length = doubleValues.length;

                for (i = 0; i < length; ++i) {
                    double doubleValue = doubleValues[i];
                    this.jsonWriter.value(doubleValue);
                }
            } else if (value instanceof boolean[]) {
                boolean[] booleanValues = (boolean[]) value;
                length = booleanValues.length;

                for (i = 0; i < length; ++i) {
                    boolean booleanValue = booleanValues[i];
                    this.jsonWriter.value(booleanValue);
                }
            } else {
                int length2;
                // Number[] and other object arrays both recurse with inlineMode false, so each
                // element is written as a full value, and null elements become JSON null.
                if (value instanceof Number[]) {
                    Number[] numberValues = (Number[]) value;
                    length2 = numberValues.length;

                    for (i = 0; i < length2; ++i) {
                        Number numberValue = numberValues[i];
                        this.writeValue(numberValue, false);
                    }
                } else {
                    Object[] objectValues = (Object[]) value;
                    length2 = objectValues.length;

                    for (i = 0; i < length2; ++i) {
                        Object objectValue = objectValues[i];
                        this.writeValue(objectValue, false);
                    }
                }
            }

            this.jsonWriter.endArray();
            return this;
        } else if (value instanceof Collection) {
            // Collections are written as JSON arrays in iteration order, with each element
            // recursing in non-inline mode.
            Collection collectionValues = (Collection) value;
            this.jsonWriter.beginArray();
            Iterator iterator = collectionValues.iterator();

            while (iterator.hasNext()) {
                Object collectionValue = iterator.next();
                this.writeValue(collectionValue, false);
            }

            this.jsonWriter.endArray();
            return this;
        } else if (value instanceof Map) {
            // Maps become JSON objects; each entry goes through putObject, so null values follow
            // the serializeNulls branch.
            Map mapValues = (Map) value;
            this.jsonWriter.beginObject();
            Iterator iterator = mapValues.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                Object entryKey = entry.getKey();

                // A non-String key fails the cast and is rethrown as a ConfigException that names
                // the key and its class, with the ClassCastException as its cause.
                try {
                    this.putObject((String) entryKey, entry.getValue());
                } catch (ClassCastException e) {
                    throw new ConfigException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", entryKey, entryKey.getClass()), e);
                }
            }

            this.jsonWriter.endObject();
            return this;
        } else {
            // The lookup uses the exact class, so a subclass of a registered type does not match
            // and falls through to the later cases.
            DataEncoder type = this.typeEncoders.get(value.getClass());
            if (type != null) {
                // Outside inline mode, the encoder's fields are wrapped in their own object; in
                // inline mode, they join the object that is already open.
                if (!inlineMode) {
                    this.jsonWriter.beginObject();
                }

                type.encode(value, this);
                if (!inlineMode) {
                    this.jsonWriter.endObject();
                }

                return this;
            } else {
                // ValueEncoders write the value directly, with no object wrapper in either mode.
                ValueEncoder encoder = this.valueEncoders.get(value.getClass());
                if (encoder != null) {
                    encoder.encode(value, this);
                    return this;
                } else if (value instanceof Enum) {
                    String name = ((Enum) value).name();
                    this.checkNotClosed();
                    this.jsonWriter.value(name);
                    return this;
                } else {
                    // Last resort for objects that nothing else claimed; it is wrapped the same
                    // way as a DataEncoder.
                    DataEncoder encoded = this.fallbackEncoder;
                    if (!inlineMode) {
                        this.jsonWriter.beginObject();
                    }

                    encoded.encode(value, this);
                    if (!inlineMode) {
                        this.jsonWriter.endObject();
                    }

                    return this;
                }
            }
        }
    }

    @Override
    public JsonValueWriter putObject(String fixedFieldName, Object value) throws IOException {
        if (this.serializeNulls) {
            // null values are left out entirely in this mode
            if (value == null) {
                return this;
            }
            this.checkNotClosed();
            this.jsonWriter.name(fixedFieldName);
            // Non-null values are written in non-inline mode, so maps, arrays and encoded objects
            // nest under the field name.
            return this.writeValue(value, false);
        } else {
            // In this branch the name is always written, and a null value becomes a JSON null.
            this.checkNotClosed();
            this.jsonWriter.name(fixedFieldName);
            if (value == null) {
                this.jsonWriter.nullValue();
                return this;
            }
            return this.writeValue(value, false);
        }
    }

    /**
     * Guard called before many writes; it throws IllegalStateException with a fixed message once
     * open is false.
     */
    public final void checkNotClosed() throws IOException {
        if (!this.open) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}
