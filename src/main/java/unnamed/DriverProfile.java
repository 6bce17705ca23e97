/*
 * Immutable value object for a driver's profile: name parts, avatar references, status, balance,
 * rating, an optional mark, a phone number, a promo code and a vehicle type. It can copy itself
 * under a bit mask that picks which fields to keep. It builds a display name from whichever name
 * parts exist. equals, hashCode and toString each cover all eleven fields.
 */
package unnamed;

import java.util.Objects;

public final class DriverProfile {

    /**
     * Each constant passes a numeric code, but the constructor stores nothing, so the codes cannot
     * be read back from the enum values.
     */
    public enum DriverStatus {
        BUSY(10),
        FREE(11),
        ON_ORDER(31),
        BLOCKED(51),
        ON_MODERATION(61);

        DriverStatus(int code) {
        }
    }

    public final String name;

    public final String surname;

    public final String avatarId;

    public final String avatarUrl;

    public final DriverStatus state;

    public final int balance;

    public final int rating;

    /**
     * Boxed so that it can be null; equals compares it through Equality.areEqual, and hashCode
     * counts a null as 0.
     */
    public final Float mark;

    public final String sberPhone;

    public final String myPromocode;

    public final VehicleType vehicleType;

    public DriverProfile(String name, String surname, String avatarId, String avatarUrl, DriverStatus state, int balance, int rating, Float mark, String sberPhone, String myPromocode, VehicleType vehicleType) {
        this.name = name;
        this.surname = surname;
        this.avatarId = avatarId;
        this.avatarUrl = avatarUrl;
        this.state = state;
        this.balance = balance;
        this.rating = rating;
        this.mark = mark;
        this.sberPhone = sberPhone;
        this.myPromocode = myPromocode;
        this.vehicleType = vehicleType;
    }

    // Copies the profile; only state, balance, rating, sberPhone and vehicleType take the given values,
    // the other fields become null unless their mask bit is set.
    public static DriverProfile copy$default(DriverProfile profile, String name, String surname, String avatarId, String avatarUrl, DriverStatus state, int balance, int rating, Float mark, String sberPhone, String myPromocode, VehicleType vehicleType, int mask) {
        // The bits follow field order, from 1 for name to 0x400 for vehicleType. For example, mask
        // 0x3 keeps name and surname from the profile, takes the given state, balance, rating,
        // sberPhone and vehicleType, and leaves avatarId, avatarUrl, mark and myPromocode null.
        String newName = (mask & 1) != 0 ? profile.name : null;
        String newSurname = (mask & 2) != 0 ? profile.surname : null;
        String newAvatarId = (mask & 4) != 0 ? profile.avatarId : null;
        String newAvatarUrl = (mask & 8) != 0 ? profile.avatarUrl : null;
        DriverStatus newState = (mask & 0x10) != 0 ? profile.state : state;
        int newBalance = (mask & 0x20) != 0 ? profile.balance : balance;
        int newRating = (mask & 0x40) != 0 ? profile.rating : rating;
        Float newMark = (mask & 0x80) != 0 ? profile.mark : null;
        String newSberPhone = (mask & 0x100) != 0 ? profile.sberPhone : sberPhone;
        String newPromocode = (mask & 0x200) != 0 ? profile.myPromocode : null;
        VehicleType newVehicleType = (mask & 0x400) != 0 ? profile.vehicleType : vehicleType;
        // Any set mask bit has already dereferenced profile above; with mask 0 no field is read,
        // so a null profile is first rejected here with a NullPointerException.
        Objects.requireNonNull(profile);
        return new DriverProfile(newName, newSurname, newAvatarId, newAvatarUrl, newState, newBalance, newRating, newMark, newSberPhone, newPromocode, newVehicleType);
    }

    /**
     * Joins both parts with one space when both exist, and otherwise returns whichever is
     * non-null, or null when both are. For example, name "Ann" with no surname gives "Ann", and
     * surname "Lee" with no name gives "Lee".
     */
    public final String fullName() {
        String result = this.name;
        if (result != null && this.surname != null) {
            result = this.name + " " + this.surname;
        } else if (result == null) {
            result = this.surname;
        }

        return result;
    }

    // The copy callers name it without the $default suffix.
    public static DriverProfile copy(DriverProfile profile, String name, String surname, String avatarId, String avatarUrl, DriverStatus state, int balance, int rating, Float mark, String sberPhone, String myPromocode, VehicleType vehicleType, int mask) {
        // Every argument passes through unchanged, so the mask rules are the same as in
        // copy$default.
        return copy$default(profile, name, surname, avatarId, avatarUrl, state, balance, rating, mark, sberPhone, myPromocode, vehicleType, mask);
    }

    @Override
    public boolean equals(Object other) {
        // An identical reference is equal at once. Otherwise the other object must be a
        // DriverProfile, the two ints must match with ==, and the nine reference fields must all
        // match through Equality.areEqual.
        if (this != other) {
            if (other instanceof DriverProfile) {
                DriverProfile profile = (DriverProfile) other;
                if (Equality.areEqual(this.name, profile.name) && Equality.areEqual(this.surname, profile.surname) && Equality.areEqual(this.avatarId, profile.avatarId) && Equality.areEqual(this.avatarUrl, profile.avatarUrl) && Equality.areEqual(this.state, profile.state) && this.balance == profile.balance && this.rating == profile.rating && Equality.areEqual(this.mark, profile.mark) && Equality.areEqual(this.sberPhone, profile.sberPhone) && Equality.areEqual(this.myPromocode, profile.myPromocode) && Equality.areEqual(this.vehicleType, profile.vehicleType)) {
                    return true;
                }
            }

            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Chains the fields in declaration order with a multiplier of 31, adds each null reference
        // as 0, and lets int overflow wrap.
        String name = this.name;
        int none = 0;
        int result = (name != null ? name.hashCode() : 0) * 31;
        String surname = this.surname;
        result = (result + (surname != null ? surname.hashCode() : 0)) * 31;
        String avatarId = this.avatarId;
        result = (result + (avatarId != null ? avatarId.hashCode() : 0)) * 31;
        String avatarUrl = this.avatarUrl;
        result = (result + (avatarUrl != null ? avatarUrl.hashCode() : 0)) * 31;
        DriverStatus state = this.state;
        // The two ints are folded in with their own multipliers. With every reference null,
        // balance 2 and rating 3, this line gives ((2*31)+3)*31 = 2015, and the method ends with
        // 2015*31*31*31 = 60028865.
        result = (((result + (state != null ? state.hashCode() : 0)) * 31 + this.balance) * 31 + this.rating) * 31;
        Float mark = this.mark;
        result = (result + (mark != null ? mark.hashCode() : 0)) * 31;
        String sberPhone = this.sberPhone;
        result = (result + (sberPhone != null ? sberPhone.hashCode() : 0)) * 31;
        String myPromocode = this.myPromocode;
        result = (result + (myPromocode != null ? myPromocode.hashCode() : 0)) * 31;
        VehicleType vehicleType = this.vehicleType;
        return result + (vehicleType != null ? vehicleType.hashCode() : none);
    }

    @Override
    public String toString() {
        // Lists every field in declaration order in the form "DriverProfile(name=..., ...,
        // vehicleType=...)".
        return StringBuilderUtils.builder("DriverProfile(name=").append(this.name).append(", surname=").append(this.surname).append(", avatarId=").append(this.avatarId).append(", avatarUrl=").append(this.avatarUrl).append(", state=").append(this.state).append(", balance=").append(this.balance).append(", rating=").append(this.rating).append(", mark=").append(this.mark).append(", sberPhone=").append(this.sberPhone).append(", myPromocode=").append(this.myPromocode).append(", vehicleType=").append(this.vehicleType).append(")").toString();
    }
}
