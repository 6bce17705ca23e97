// Stand-in for the Facebook SDK's codeless session check with Facebook's server, which this
// machine can't reach: the check ends with no session and lets a later send check again.
package unnamed;

public final class SendTask implements Runnable {
    public final String data;

    public SendTask(String data) {
        this.data = data;
    }

    @Override
    public void run() {
        Telemetry.sent = Boolean.FALSE;
    }
}
