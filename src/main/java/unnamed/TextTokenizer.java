package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Turns a text into the ids TensorOps looks up in an embedding: each byte of its UTF-8 form is one
 * id (0 to 255), cut or padded with 0 to the given length.
 */
public final class TextTokenizer {
    private TextTokenizer() {
    }

    public static int[] toTokenIds(String text, int length) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        int[] ids = new int[length];
        for (int i = 0; i < length && i < bytes.length; i++) {
            ids[i] = bytes[i] & 0xff;
        }
        return ids;
    }
}
