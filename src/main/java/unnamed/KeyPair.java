package unnamed;

/**
 * Holds two byte arrays; the constructor stores the given references without copying.
 */
public final class KeyPair {
    public final byte[] firstBytes;
    public final byte[] secondBytes;

    public KeyPair(byte[] first, byte[] second) {
        this.firstBytes = first;
        this.secondBytes = second;
    }

}
