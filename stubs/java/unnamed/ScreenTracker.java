// Stand-in for the measurement engine's screen tracker: the current screen, since when, the one
// waiting to be reported, and the service client that reports it.
package unnamed;

public final class ScreenTracker extends ComponentDelegate {
    public final Session2 session;
    public TimedEntry current;
    public TimedEntry pending;
    public long currentSince;

    public ScreenTracker(AppMeasurementManager manager, Session2 session) {
        super(manager);
        this.session = session;
    }

    public Session2 getSession() {
        return session;
    }

    /** Makes the entry the current screen; with report, its report goes to the service client. */
    public void track(TimedEntry entry, boolean report, long time) {
        delegate.getCrashLogFactory().checkOnWorkerThread();
        current = entry;
        currentSince = time;
        if (report) {
            session.post(new ScreenReportRunnable(session, entry));
        }
    }
}
