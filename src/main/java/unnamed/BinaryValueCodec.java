package unnamed;

import android.util.Base64;

/** Base64 of binary ("-bin") header values; HeaderCodec decodes them, with or without padding. */
public final class BinaryValueCodec {
    public static final BinaryValueCodec DEFAULT = new BinaryValueCodec();

    public byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
