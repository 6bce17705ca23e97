/*
 * Value writer that casts the value to Boolean and the context to ChainedSetter, then passes the
 * flag to setEnabled; INSTANCE is a shared instance.
 */
package unnamed;

import java.io.IOException;

public final class BoolEncoder implements ValueWriter {

    public static final BoolEncoder INSTANCE = new BoolEncoder();

    @Override
    public void write(Object value, Object context) throws IOException {
        Boolean flag = (Boolean) value;
        ChainedSetter setter = (ChainedSetter) context;
        setter.setEnabled(flag);
    }
}
