package unnamed;

/**
 * A listener which accepts three floats.
 */
public interface FloatTripleListener {

    /**
     * Called with the three floats.
     */
    void setColor(float bitsPerPixel, float redBitMask, float greenBitMask);
}
