/*
 * Immutable Crashlytics session event holding a timestamp, type, application, device and log. It
 * follows the report model's value rules: the getters return the fields, toBuilder copies them
 * into a fresh builder, and equals, hashCode and toString cover all five fields, with log the only
 * one handled as nullable.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Event extends CrashlyticsReport.Session.Event {

    public final long timestamp;
    public final String type;
    public final CrashlyticsReport.Session.Event.Application app;
    public final CrashlyticsReport.Session.Event.Device device;
    public final CrashlyticsReport.Session.Event.Log log;

    /**
     * The trailing marker parameter is ignored and only the five values are stored; log may be
     * null, as equals and hashCode allow.
     */
    public Event(long timestamp, String type, CrashlyticsReport.Session.Event.Application app, CrashlyticsReport.Session.Event.Device device, CrashlyticsReport.Session.Event.Log log, DefaultConstructorMarker unused) {
        this.timestamp = timestamp;
        this.type = type;
        this.app = app;
        this.device = device;
        this.log = log;
    }

    @Override
    public CrashlyticsReport.Session.Event.Application getApp() {
        return this.app;
    }

    @Override
    public CrashlyticsReport.Session.Event.Device getDevice() {
        return this.device;
    }

    @Override
    public CrashlyticsReport.Session.Event.Log getLog() {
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

    /** The served report model's builder, filled with this event's fields. */
    @Override
    public CrashlyticsReport.Session.Event.Builder toBuilder() {
        return CrashlyticsReport.Session.Event.builder().setTimestamp(timestamp).setType(type).setApp(app).setDevice(device).setLog(log);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Objects that are not events, and events with any differing field, fall through to false.
        if (obj instanceof CrashlyticsReport.Session.Event) {
            CrashlyticsReport.Session.Event other = (CrashlyticsReport.Session.Event) obj;
            // Compares through the getters, so an equal event of another Session.Event
            // implementation also matches; log may be null on both sides.
            if (this.timestamp == other.getTimestamp() && this.type.equals(other.getType()) && this.app.equals(other.getApp()) && this.device.equals(other.getDevice())) {
                CrashlyticsReport.Session.Event.Log logValue = this.log;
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
        // Folds the 64-bit timestamp into an int by XORing its high and low halves, e.g.
        // 0x100000002 gives 1 ^ 2 = 3.
        long value = this.timestamp;
        int i = (int) (value ^ (value >>> 32));
        int hashCode = this.type.hashCode();
        int hashCode2 = this.app.hashCode();
        int hashCode3 = this.device.hashCode();
        CrashlyticsReport.Session.Event.Log logValue = this.log;
        // Starts from 1000003 and mixes in the timestamp, type, app and device in that order,
        // multiplying by 1000003 after each, then XORs the log's hash; a null log adds 0, which
        // matches equals treating two null logs as equal.
        return (logValue == null ? 0 : logValue.hashCode()) ^ ((((((hashCode ^ ((i ^ 1000003) * 1000003)) * 1000003) ^ hashCode2) * 1000003) ^ hashCode3) * 1000003);
    }

    @Override
    public String toString() {
        // Produces text such as Event{timestamp=5, type=crash, app=..., device=..., log=null},
        // using each field's toString.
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
