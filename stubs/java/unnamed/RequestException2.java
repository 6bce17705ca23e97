// Stand-in for the failure of a Play services messenger IPC request: a code (2, the link failed;
// 3, no answer in time) and a message.
package unnamed;

public final class RequestException2 extends Exception {
    public final int code;

    public RequestException2(int code, String message) {
        super(message);
        this.code = code;
    }
}
