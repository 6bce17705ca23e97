package unnamed;

import java.util.Map;

public interface MatrixEncoder {
    /**
     * Renders contents into a width by height grid. hints may adjust encoding, and failures throw
     * EncodeException.
     */
    BitGrid encode(String contents, CodeFormat format, int width, int height, Map<EncodeHint, ?> hints) throws EncodeException;
}
