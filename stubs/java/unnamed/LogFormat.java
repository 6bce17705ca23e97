// Stand-in for the measurement log's value wrapper: an app id handed to the log as a value, which
// the log writes as its text.
package unnamed;

public final class LogFormat {
    public final String value;

    private LogFormat(String value) {
        this.value = value;
    }

    public static LogFormat wrap(String value) {
        return value == null ? null : new LogFormat(value);
    }

    @Override
    public String toString() {
        return value;
    }
}
