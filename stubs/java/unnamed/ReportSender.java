/*
 * Stand-in for Crashlytics' report sender (its reports go out through datatransport), hidden in
 * the served Crashlytics, as far as the project's copies reach it: the encoder it sends
 * reports with.
 */
package unnamed;

public final class ReportSender {
    public static final ReportEncoder encoder = new ReportEncoder();

    private ReportSender() {
    }
}
