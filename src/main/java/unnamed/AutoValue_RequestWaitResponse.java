/*
 * Holds a single wait in milliseconds and equals any RequestWaitResponse with the same wait.
 */
package unnamed;

/** The value class of RequestWaitResponse (what AutoValue would generate). */
final class AutoValue_RequestWaitResponse extends RequestWaitResponse {
    private final long nextRequestWaitMillis;

    AutoValue_RequestWaitResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public long nextRequestWaitMillis() {
        return nextRequestWaitMillis;
    }

    @Override
    public String toString() {
        return "RequestWaitResponse{nextRequestWaitMillis=" + nextRequestWaitMillis + "}";
    }

    @Override
    public boolean equals(Object o) {
        return o == this || (o instanceof RequestWaitResponse
                && ((RequestWaitResponse) o).nextRequestWaitMillis() == nextRequestWaitMillis);
    }

    @Override
    public int hashCode() {
        // XOR folds the long's high 32 bits into its low bits, then mixes in 1000003; a wait of 1
        // hashes to 1000002.
        return 1000003 ^ (int) ((nextRequestWaitMillis >>> 32) ^ nextRequestWaitMillis);
    }
}
