/*
 * A shared ValueWriter that writes a String value by passing it to the ChainedSetter's setName.
 */
package unnamed;

import java.io.IOException;

public final class StringSerializer implements ValueWriter {
    public static final StringSerializer instance = new StringSerializer();

    @Override
    public void write(Object p1, Object p2) throws IOException {
        String value = (String) p1;
        ChainedSetter chain = (ChainedSetter) p2;
        EncoderConfig.Settings settings = EncoderConfig.DEFAULT;

        chain.setName(value);
    }
}
