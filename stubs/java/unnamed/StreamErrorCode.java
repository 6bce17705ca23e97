// Stand-in for OkHttp's HTTP/2 error codes with their wire values; only the one its copies send.
package unnamed;

public enum StreamErrorCode {
    CANCEL(8);

    public final int httpCode;

    StreamErrorCode(int httpCode) {
        this.httpCode = httpCode;
    }
}
