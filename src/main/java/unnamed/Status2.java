/*
 * Result value made of a success flag, an optional message and an optional cause. OK is the shared
 * success value with neither message nor cause. Each failure call builds a new unsuccessful result
 * with the message and, if given, the Throwable behind it.
 */
package unnamed;

public class Status2
{
    public final boolean success;
    public final String message;
    public final Throwable cause;

    public static final Status2 OK;

    public String getMessage() {
        return message;
    }

    static {
        OK = new Status2(true, null, null);
    }

    public Status2(final boolean b, final String s, final Throwable t) {
        this.success = b;
        this.message = s;
        this.cause = t;
    }

    public static Status2 failure(final String s) {
        return new Status2(false, s, null);
    }

    public static Status2 failure(final String s, final Throwable t) {
        return new Status2(false, s, t);
    }
}
