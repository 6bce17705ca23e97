/*
 * Immutable value object for one loaded binary in a crash report: base address, size, name and
 * optional uuid. Equality and hashing follow the field-by-field pattern, with uuid the only field
 * allowed to be null.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BinaryImage extends CrashlyticsReport.Session.Event.Application.Execution.BinaryImage {
    public final long baseAddress;
    public final long size;
    public final String name;
    public final String uuid;

    /**
     * The marker argument is ignored. The name must be non-null, because equals and hashCode call
     * methods on it directly.
     */
    public BinaryImage(long baseAddress, long size, String name, String uuid, DefaultConstructorMarker marker) {
        this.baseAddress = baseAddress;
        this.size = size;
        this.name = name;
        this.uuid = uuid;
    }

    @Override
    public long getBaseAddress() {
        return baseAddress;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof CrashlyticsReport.Session.Event.Application.Execution.BinaryImage) {
            CrashlyticsReport.Session.Event.Application.Execution.BinaryImage that = (CrashlyticsReport.Session.Event.Application.Execution.BinaryImage) o;
            // Equality is tested through the getters, so this object can equal any other
            // implementation of the abstract type with the same values. A null uuid matches only a
            // null uuid.
            return this.baseAddress == that.getBaseAddress() && this.size == that.getSize()
                    && this.name.equals(that.getName()) && (this.uuid == null ? that.getUuid() == null : this.uuid.equals(that.getUuid()));
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        // The 64-bit value is folded into an int by XORing its high and low halves. For example,
        // 2^32 + 1 folds to 1 ^ 1 = 0.
        h$ ^= (int) ((baseAddress >>> 32) ^ baseAddress);
        h$ *= 1000003;
        h$ ^= (int) ((size >>> 32) ^ size);
        h$ *= 1000003;
        h$ ^= name.hashCode();
        h$ *= 1000003;
        h$ ^= (uuid == null) ? 0 : uuid.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        // Output has the form BinaryImage{baseAddress=…, size=…, name=…, uuid=…}.
        return TextUtils2.appendTwo(TextUtils2.newBuilder("BinaryImage{baseAddress=").append(baseAddress).append(", size=").append(size).append(", name=").append(name).append(", uuid="), uuid, "}");
    }
}
