package unnamed;

import android.content.Context;

/**
 * Checks for the driver screen whether the device takes its time from the network, and counts how
 * often the driver skipped the offer to turn automatic time on (the presenter stops offering it
 * after 3).
 */
public final class AutoTimeChecker {
    public final Context context;
    public final NtpClient ntpClient;
    private int retryCount;

    public AutoTimeChecker(Context context, NtpClient ntpClient) {
        this.context = context;
        this.ntpClient = ntpClient;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
}
