/*
 * Value object with final fields describing a set of service settings, able to travel in an
 * Android Parcel. equals and hashCode both cover all seventeen fields, so equal instances hash
 * alike. writeToParcel and ProjectSettingsCreator.createFromParcel must write and read the fields
 * in exactly the same order; adding, removing or reordering a field in one but not the other
 * shifts every later field. Enum sets travel as a count followed by each constant's name.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ProjectSettings implements Parcelable {
    /**
     * Rebuilds instances from a Parcel; its reads mirror writeToParcel step by step.
     */
    public static final Parcelable.Creator CREATOR = new ProjectSettingsCreator();
    public final Set<Attribute> attributes;
    public final Duration bookedOrderCanBeAcceptedInAdvance;
    public final Duration distributionDuration;
    public final Duration driverCancelWaiting;
    public final Duration driverFreeWaiting;
    public final Integer defaultOverlayId;
    public final boolean driverSurnameEnabled;
    public final int driverMaxBiddingPercent;
    public final DiscountSettings discountSettings;
    public final String languageTag;
    public final PreorderSettings preorderSettings;
    public final Set<PaymentType> paymentTypes;
    public final Set<VehicleType> vehicleTypes;
    public final int maxIntermediateStops;
    public final boolean isClientPromocodeVisible;
    public final boolean isDriverPromocodeVisible;

    public final ProxySettings proxySettings;

    public ProjectSettings(Set<? extends Attribute> attributes, Set<? extends VehicleType> vehicleTypes,
                           Set<? extends PaymentType> paymentTypes, int maxIntermediateStops,
                           DiscountSettings discountSettings, PreorderSettings preorderSettings,
                           Duration driverFreeWaiting, Duration driverCancelWaiting,
                           Duration distributionDuration, Duration bookedOrderCanBeAcceptedInAdvance,
                           boolean driverSurnameEnabled, Integer defaultOverlayId,
                           int driverMaxBiddingPercent, String languageTag, boolean isClientPromocodeVisible,
                           boolean isDriverPromocodeVisible, ProxySettings proxySettings) {
        // The sets are stored as given, through an unchecked cast; writeToParcel later requires
        // each of them to be non-null.
        this.attributes = (Set<Attribute>) attributes;
        this.vehicleTypes = (Set<VehicleType>) vehicleTypes;
        this.paymentTypes = (Set<PaymentType>) paymentTypes;
        this.maxIntermediateStops = maxIntermediateStops;
        this.discountSettings = discountSettings;
        this.preorderSettings = preorderSettings;
        this.driverFreeWaiting = driverFreeWaiting;
        this.driverCancelWaiting = driverCancelWaiting;
        this.distributionDuration = distributionDuration;
        this.bookedOrderCanBeAcceptedInAdvance = bookedOrderCanBeAcceptedInAdvance;
        this.driverSurnameEnabled = driverSurnameEnabled;
        this.defaultOverlayId = defaultOverlayId;
        this.driverMaxBiddingPercent = driverMaxBiddingPercent;
        this.languageTag = languageTag;
        this.isClientPromocodeVisible = isClientPromocodeVisible;
        this.isDriverPromocodeVisible = isDriverPromocodeVisible;
        this.proxySettings = proxySettings;
    }

    @Override
    public int describeContents() {
        // The flags are zero because no file descriptors are written.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // The same instance is equal at once; otherwise every field must match, reference fields
        // through Equality.equal and primitives with ==.
        if (this != o) {
            if (o instanceof ProjectSettings) {
                ProjectSettings other = (ProjectSettings) o;
                if (Equality.equal(attributes, other.attributes) && Equality.equal(vehicleTypes, other.vehicleTypes) && Equality.equal(paymentTypes, other.paymentTypes) && maxIntermediateStops == other.maxIntermediateStops && Equality.equal(discountSettings, other.discountSettings) && Equality.equal(preorderSettings, other.preorderSettings) && Equality.equal(driverFreeWaiting, other.driverFreeWaiting) && Equality.equal(driverCancelWaiting, other.driverCancelWaiting) && Equality.equal(distributionDuration, other.distributionDuration) && Equality.equal(bookedOrderCanBeAcceptedInAdvance, other.bookedOrderCanBeAcceptedInAdvance) && driverSurnameEnabled == other.driverSurnameEnabled && Equality.equal(defaultOverlayId, other.defaultOverlayId) && driverMaxBiddingPercent == other.driverMaxBiddingPercent && Equality.equal(languageTag, other.languageTag) && isClientPromocodeVisible == other.isClientPromocodeVisible && isDriverPromocodeVisible == other.isDriverPromocodeVisible && Equality.equal(proxySettings, other.proxySettings)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Set<Attribute> set = this.attributes;
        // Each field is folded in with the multiply-by-31 scheme: a null reference adds 0 and a
        // true boolean adds 1. Overflow wraps silently, which is harmless for a hash.
        int result = (set != null ? set.hashCode() : 0) * 31;
        Set<VehicleType> set2 = this.vehicleTypes;
        result = (result + (set2 != null ? set2.hashCode() : 0)) * 31;
        Set<PaymentType> set3 = this.paymentTypes;
        result = ((result + (set3 != null ? set3.hashCode() : 0)) * 31 + this.maxIntermediateStops) * 31;
        DiscountSettings discountSettings = this.discountSettings;
        result = (result + (discountSettings != null ? discountSettings.hashCode() : 0)) * 31;
        PreorderSettings preorderSettings = this.preorderSettings;
        result = (result + (preorderSettings != null ? preorderSettings.hashCode() : 0)) * 31;
        Duration duration = this.driverFreeWaiting;
        result = (result + (duration != null ? duration.hashCode() : 0)) * 31;
        Duration durationB = this.driverCancelWaiting;
        result = (result + (durationB != null ? durationB.hashCode() : 0)) * 31;
        Duration durationC = this.distributionDuration;
        result = (result + (durationC != null ? durationC.hashCode() : 0)) * 31;
        Duration durationD = this.bookedOrderCanBeAcceptedInAdvance;
        result = (result + (durationD != null ? durationD.hashCode() : 0)) * 31;
        result = (result + (this.driverSurnameEnabled ? 1 : 0)) * 31;
        Integer integer = this.defaultOverlayId;
        result = ((result + (integer != null ? integer.hashCode() : 0)) * 31 + this.driverMaxBiddingPercent) * 31;
        String str = this.languageTag;
        result = (result + (str != null ? str.hashCode() : 0)) * 31;
        result = (result + (this.isClientPromocodeVisible ? 1 : 0)) * 31;
        result = (result + (this.isDriverPromocodeVisible ? 1 : 0)) * 31;
        ProxySettings proxySetting = this.proxySettings;
        // The last field is added with no further multiply: if every other field is null, zero or
        // false and proxySettings hashes to h, the result is exactly h.
        result = result + (proxySetting != null ? proxySetting.hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = StringUtils.newBuilder("ProjectSettings(attributes=");
        builder.append(this.attributes);
        // The label is vehicleType= in the singular, unlike the field name, so anything that reads
        // this text must match that label.
        builder.append(", vehicleType=");
        builder.append(this.vehicleTypes);
        builder.append(", paymentTypes=");
        builder.append(this.paymentTypes);
        builder.append(", maxIntermediateStops=");
        builder.append(this.maxIntermediateStops);
        builder.append(", discountSettings=");
        builder.append(this.discountSettings);
        builder.append(", preorderSettings=");
        builder.append(this.preorderSettings);
        builder.append(", driverFreeWaiting=");
        builder.append(this.driverFreeWaiting);
        builder.append(", driverCancelWaiting=");
        builder.append(this.driverCancelWaiting);
        builder.append(", distributionDuration=");
        builder.append(this.distributionDuration);
        builder.append(", bookedOrderCanBeAcceptedInAdvance=");
        builder.append(this.bookedOrderCanBeAcceptedInAdvance);
        builder.append(", driverSurnameEnabled=");
        builder.append(this.driverSurnameEnabled);
        builder.append(", defaultOverlayId=");
        builder.append(this.defaultOverlayId);
        builder.append(", driverMaxBiddingPercent=");
        builder.append(this.driverMaxBiddingPercent);
        builder.append(", languageTag=");
        builder.append(this.languageTag);
        builder.append(", isClientPromocodeVisible=");
        builder.append(this.isClientPromocodeVisible);
        builder.append(", isDriverPromocodeVisible=");
        builder.append(this.isDriverPromocodeVisible);
        builder.append(", proxySettings=");
        builder.append(this.proxySettings);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Collection attributes = this.attributes;
        // Each set is written as its size followed by each constant's name in iteration order.
        // createFromParcel reads the count back and resolves the names with Enum.valueOf, so a
        // renamed constant no longer matches names already written.
        parcel.writeInt(attributes.size());
        for (Attribute attribute : (Collection<Attribute>) attributes) {
            parcel.writeString(attribute.name());
        }
        Collection vehicleTypes = this.vehicleTypes;
        parcel.writeInt(vehicleTypes.size());
        for (VehicleType vehicleType : (Collection<VehicleType>) vehicleTypes) {
            parcel.writeString(vehicleType.name());
        }
        Collection paymentTypes = this.paymentTypes;
        parcel.writeInt(paymentTypes.size());
        for (PaymentType paymentType : (Collection<PaymentType>) paymentTypes) {
            parcel.writeString(paymentType.name());
        }
        parcel.writeInt(this.maxIntermediateStops);
        // discountSettings, preorderSettings and proxySettings are written through their own
        // writeToParcel, so each must be non-null here.
        this.discountSettings.writeToParcel(parcel, 0);
        this.preorderSettings.writeToParcel(parcel, 0);
        // The four durations travel through Java serialization and are cast back to Duration on
        // read.
        parcel.writeSerializable(this.driverFreeWaiting);
        parcel.writeSerializable(this.driverCancelWaiting);
        parcel.writeSerializable(this.distributionDuration);
        parcel.writeSerializable(this.bookedOrderCanBeAcceptedInAdvance);
        parcel.writeInt(this.driverSurnameEnabled ? 1 : 0);
        Integer id = this.defaultOverlayId;
        // Nullable Integer stored behind a presence flag: 7 is written as 1 then 7, null as a
        // single 0, and the reader takes the second int only when the flag is non-zero.
        if (id != null) {
            parcel.writeInt(1);
            parcel.writeInt(id);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeInt(this.driverMaxBiddingPercent);
        // writeString accepts null, and readString gives null back, so a missing tag round-trips.
        parcel.writeString(this.languageTag);
        parcel.writeInt(this.isClientPromocodeVisible ? 1 : 0);
        parcel.writeInt(this.isDriverPromocodeVisible ? 1 : 0);
        // Written last, so its reader consumes the final part of this object's data.
        this.proxySettings.writeToParcel(parcel, 0);
    }

    public static final class ProjectSettingsCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            int length = parcel.readInt();
            // LinkedHashSet keeps the order in which names were written; a negative count makes
            // its constructor throw IllegalArgumentException.
            LinkedHashSet linkedhashset = new LinkedHashSet(length);
            for (; length != 0; length--) {
                // Enum.valueOf throws IllegalArgumentException for a name that is not a constant
                // of the enum.
                linkedhashset.add(Enum.valueOf(Attribute.class, parcel.readString()));
            }

            int length1 = parcel.readInt();
            LinkedHashSet linkedhashset1 = new LinkedHashSet(length1);
            for (; length1 != 0; length1--) {
                linkedhashset1.add(Enum.valueOf(VehicleType.class, parcel.readString()));
            }

            int length2 = parcel.readInt();
            LinkedHashSet linkedhashset2 = new LinkedHashSet(length2);
            for (; length2 != 0; length2--) {
                linkedhashset2.add(Enum.valueOf(PaymentType.class, parcel.readString()));
            }

            int maxIntermediateStops = parcel.readInt();
            // These reads must stay in the same order as the writes in writeToParcel.
            DiscountSettings discountSettings = (DiscountSettings) DiscountSettings.CREATOR.createFromParcel(parcel);
            PreorderSettings preorderSettings = PreorderSettings.CREATOR.createFromParcel(parcel);
            Duration first = (Duration) parcel.readSerializable();
            Duration second = (Duration) parcel.readSerializable();
            Duration durationC = (Duration) parcel.readSerializable();
            Duration durationD = (Duration) parcel.readSerializable();
            // Booleans were written as 1 or 0; any non-zero int reads back as true.
            boolean driverSurnameEnabled = parcel.readInt() != 0;
            Integer integer = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
            int driverMaxBiddingPercent = parcel.readInt();
            String languageTag = parcel.readString();
            boolean isClientPromocodeVisible = parcel.readInt() != 0;
            boolean isDriverPromocodeVisible = parcel.readInt() != 0;
            ProxySettings proxySettings = (ProxySettings) ProxySettings.CREATOR.createFromParcel(parcel);

            // first, second, durationC and durationD become driverFreeWaiting,
            // driverCancelWaiting, distributionDuration and bookedOrderCanBeAcceptedInAdvance in
            // that order, matching both the write order and the constructor parameters.
            return new ProjectSettings(linkedhashset, linkedhashset1, linkedhashset2,
                    maxIntermediateStops, discountSettings, preorderSettings,
                    first, second, durationC, durationD, driverSurnameEnabled,
                    integer, driverMaxBiddingPercent, languageTag, isClientPromocodeVisible,
                    isDriverPromocodeVisible, proxySettings);
        }

        @Override
        public final Object[] newArray(int size) {
            // Array factory required by Parcelable.Creator; its elements start out null.
            return new ProjectSettings[size];
        }
    }
}
