package unnamed;

public final class Event extends CrashReport.Session.SessionEvent {

    public final long timestamp;
    public final String type;
    public final CrashReport.Session.SessionEvent.App app;
    public final CrashReport.Session.SessionEvent.Device device;
    public final CrashReport.Session.SessionEvent.Log log;

    /**
     * The marker argument is not stored; type, app and device must be non-null or equals and
     * hashCode throw.
     */
    public Event(long timestamp, String type, CrashReport.Session.SessionEvent.App app, CrashReport.Session.SessionEvent.Device device, CrashReport.Session.SessionEvent.Log log, EventAccessMarker unused) {
        this.timestamp = timestamp;
        this.type = type;
        this.app = app;
        this.device = device;
        this.log = log;
    }

    @Override
    public CrashReport.Session.SessionEvent.App getApp() {
        return this.app;
    }

    @Override
    public CrashReport.Session.SessionEvent.Device getDevice() {
        return this.device;
    }

    @Override
    public CrashReport.Session.SessionEvent.Log getLog() {
        return this.log;
    }

    @Override
    public long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public String getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof CrashReport.Session.SessionEvent) {
            CrashReport.Session.SessionEvent other = (CrashReport.Session.SessionEvent) obj;
            // Compares through the getters, so an equal event of another SessionEvent
            // implementation also matches; log may be null on both sides.
            if (this.timestamp == other.getTimestamp() && this.type.equals(other.getType()) && this.app.equals(other.getApp()) && this.device.equals(other.getDevice())) {
                CrashReport.Session.SessionEvent.Log logValue = this.log;
                if (logValue == null) {
                    if (other.getLog() == null) {
                        return true;
                    }
                } else if (logValue.equals(other.getLog())) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        long value = this.timestamp;
        // Folds the long into an int by xoring its high and low halves, e.g. 0x100000001 gives 0.
        int i = (int) (value ^ (value >>> 32));
        int hashCode = this.type.hashCode();
        int hashCode2 = this.app.hashCode();
        int hashCode3 = this.device.hashCode();
        CrashReport.Session.SessionEvent.Log logValue = this.log;
        // Each field is xored in and multiplied by 1000003, with a null log adding 0; it must use
        // the same fields as equals.
        return (logValue == null ? 0 : logValue.hashCode()) ^ ((((((hashCode ^ ((i ^ 1000003) * 1000003)) * 1000003) ^ hashCode2) * 1000003) ^ hashCode3) * 1000003);
    }

    @Override
    public String toString() {
        StringBuilder sb = TextUtils2.newBuilder("Event{timestamp=");
        sb.append(this.timestamp);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", app=");
        sb.append(this.app);
        sb.append(", device=");
        sb.append(this.device);
        sb.append(", log=");
        sb.append(this.log);
        sb.append("}");
        return sb.toString();
    }
}
