package unnamed;

import java.util.Map;

/**
 * The encoders a StringSerializer2 writes with: those for an exact class, the fallback for any
 * other object, and whether null fields are left out (serializeNulls, as JsonValueWriter reads it).
 */
public final class WriterFactory {
    public final Map<Class<?>, DataEncoder<?>> typeEncoders;
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    public final DataEncoder<Object> fallbackEncoder;
    public final boolean serializeNulls;

    public WriterFactory(Map<Class<?>, DataEncoder<?>> typeEncoders, Map<Class<?>, ValueEncoder<?>> valueEncoders,
            DataEncoder<Object> fallbackEncoder, boolean serializeNulls) {
        this.typeEncoders = typeEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.serializeNulls = serializeNulls;
    }
}
