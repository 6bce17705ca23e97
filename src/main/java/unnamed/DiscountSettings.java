/*
 * Carries a discount configuration as an immutable value: an on/off flag, a percentage and count,
 * limits for drivers and clients, and a minimum Duration between preorders. Equality, hashing and
 * the text form cover every field. The nested creator rebuilds an instance from a Parcel by
 * reading the fields back in the exact order writeToParcel wrote them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class DiscountSettings implements Parcelable {
    /**
     * Android finds the Parcelable creator through this public static CREATOR field, so it must
     * keep this name.
     */
    public static final Creator CREATOR = new DiscountSettingsCreator();
    public final boolean enabled;
    public final int percents;
    public final int count;
    public final int driverMinOrdersCount;
    public final int driverMinUniqueClients;
    public final int driverMaxRublesCount;
    public final int driverMaxDaysCount;
    public final int clientMinOrdersCount;
    public final int clientMaxDaysCount;
    public final int clientMaxBonusesCount;
    public final Duration minIntervalBetweenPreorders;

    public DiscountSettings(boolean enabled, int percents, int count, int driverMinOrdersCount,
                            int driverMinUniqueClients, int driverMaxRublesCount, int driverMaxDaysCount,
                            int clientMinOrdersCount, int clientMaxDaysCount, int clientMaxBonusesCount,
                            Duration minIntervalBetweenPreorders) {
        this.enabled = enabled;
        this.percents = percents;
        this.count = count;
        this.driverMinOrdersCount = driverMinOrdersCount;
        this.driverMinUniqueClients = driverMinUniqueClients;
        this.driverMaxRublesCount = driverMaxRublesCount;
        this.driverMaxDaysCount = driverMaxDaysCount;
        this.clientMinOrdersCount = clientMinOrdersCount;
        this.clientMaxDaysCount = clientMaxDaysCount;
        this.clientMaxBonusesCount = clientMaxBonusesCount;
        this.minIntervalBetweenPreorders = minIntervalBetweenPreorders;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof DiscountSettings) {
                var other = (DiscountSettings) o;

                // The ten primitive fields are compared directly and only the Duration goes
                // through Equality.equal, so two instances match only when every field does.
                if (enabled == other.enabled && percents == other.percents
                        && count == other.count && driverMinOrdersCount == other.driverMinOrdersCount
                        && driverMinUniqueClients == other.driverMinUniqueClients
                        && driverMaxRublesCount == other.driverMaxRublesCount
                        && driverMaxDaysCount == other.driverMaxDaysCount
                        && clientMinOrdersCount == other.clientMinOrdersCount && clientMaxDaysCount == other.clientMaxDaysCount && clientMaxBonusesCount == other.clientMaxBonusesCount && Equality.equal(minIntervalBetweenPreorders, other.minIntervalBetweenPreorders)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Worked example: enabled true and percents 10 give 1, then 1*31+10 = 41 before count is
        // folded in; int overflow simply wraps, which still yields a usable hash.
        var result = enabled ? 1 : 0;
        result = result * 31 + percents;
        result = result * 31 + count;
        result = result * 31 + driverMinOrdersCount;
        result = result * 31 + driverMinUniqueClients;
        result = result * 31 + driverMaxRublesCount;
        result = result * 31 + driverMaxDaysCount;
        result = result * 31 + clientMinOrdersCount;
        result = result * 31 + clientMaxDaysCount;
        result = result * 31 + clientMaxBonusesCount;
        var variable = minIntervalBetweenPreorders;
        var temp = result * 31;
        // A null interval contributes 0, so instances without one still hash.
        return temp + (variable != null ? variable.hashCode() : 0);
    }

    @Override
    public String toString() {
        var stringBuilder = TextUtils2.newBuilder("DiscountSettings(enabled=").append(enabled).append(", percents=").append(percents).append(", count=").append(count).append(", driverMinOrdersCount=").append(driverMinOrdersCount).append(", driverMinUniqueClients=").append(driverMinUniqueClients).append(", driverMaxRublesCount=").append(driverMaxRublesCount).append(", driverMaxDaysCount=").append(driverMaxDaysCount).append(", clientMinOrdersCount=").append(clientMinOrdersCount).append(", clientMaxDaysCount=").append(clientMaxDaysCount).append(", clientMaxBonusesCount=").append(clientMaxBonusesCount).append(", minIntervalBetweenPreorders=").append(minIntervalBetweenPreorders).append(")");
        return stringBuilder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The flag is written as 1 or 0 and read back as true for any nonzero int.
        parcel.writeInt(enabled ? 1 : 0);
        parcel.writeInt(percents);
        parcel.writeInt(count);
        parcel.writeInt(driverMinOrdersCount);
        parcel.writeInt(driverMinUniqueClients);
        parcel.writeInt(driverMaxRublesCount);
        parcel.writeInt(driverMaxDaysCount);
        parcel.writeInt(clientMinOrdersCount);
        parcel.writeInt(clientMaxDaysCount);
        parcel.writeInt(clientMaxBonusesCount);
        // The Duration goes in as a Serializable, so its class must stay serializable for the
        // round trip; it is the last value written and must be read last.
        parcel.writeSerializable(minIntervalBetweenPreorders);
    }

    /**
     * Reads must mirror writeToParcel field by field: inserting, removing or reordering a field on
     * one side only shifts every later value into the wrong field.
     */
    public static final class DiscountSettingsCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            var enabled = parcel.readInt() != 0;
            int percents = parcel.readInt();
            int count = parcel.readInt();
            int driverMinOrdersCount = parcel.readInt();
            int driverMinUniqueClients = parcel.readInt();
            int driverMaxRublesCount = parcel.readInt();
            int driverMaxDaysCount = parcel.readInt();
            int clientMinOrdersCount = parcel.readInt();
            int clientMaxDaysCount = parcel.readInt();
            int clientMaxBonusesCount = parcel.readInt();
            // The cast assumes the serialized object is a Duration; anything else fails here with
            // a ClassCastException.
            var minIntervalBetweenPreorders = (Duration) parcel.readSerializable();
            return new DiscountSettings(enabled, percents, count, driverMinOrdersCount, driverMinUniqueClients, driverMaxRublesCount, driverMaxDaysCount, clientMinOrdersCount, clientMaxDaysCount, clientMaxBonusesCount, minIntervalBetweenPreorders);
        }

        @Override
        public final Object[] newArray(int size) {
            // Android uses this to allocate typed arrays of these settings when unparceling.
            return new DiscountSettings[size];
        }
    }
}
