package unnamed;

/**
 * The finite field GF(size) with size a power of two, built from a primitive polynomial. Elements
 * are ints 0..size-1; addition is XOR, multiplication goes through the log and exp tables.
 */
public final class GaloisField {
    public final int[] expTable;
    public final int[] logTable;
    public final GenericGFPoly zero;
    private final int size;

    /**
     * @param primitive the primitive polynomial as bits, e.g. 0x011D for x^8+x^4+x^3+x^2+1
     * @param size      the number of elements, a power of two
     */
    public GaloisField(int primitive, int size) {
        this.size = size;
        expTable = new int[size];
        logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x <<= 1;
            if (x >= size) {
                x = (x ^ primitive) & (size - 1);
            }
        }
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        zero = new GenericGFPoly(this, new int[]{0});
    }

    public int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }
}
