/*
 * Immutable user profile: contact details, avatar, nickname, settings, promo code, bonus count,
 * driver data, role and a float mark. copy$default produces a changed copy. equals, hashCode and
 * toString each cover the same thirteen fields in declaration order, so two profiles are equal
 * only when every field matches.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

public final class UserProfile {
    public final int id;
    public final String phone;
    public final String email;
    public final boolean isEmailConfirmed;
    public final String avatarId;
    public final String avatarUrl;
    public final String nickname;
    public final ProfileSettings settings;
    public final String myPromocode;
    public final int bonusesCount;
    public final DriverProfile driverProfile;
    public final UserRole mode;
    public final float mark;

    public UserProfile(int i, String str, String str2, boolean z, String str3, String str4, String str5, ProfileSettings profileSettings, String str6, int i2, DriverProfile driverProfile, UserRole userRole, float f) {
        // Arguments are stored as given with no null or range checks; null references are handled
        // by equals and hashCode.
        this.id = i;
        this.phone = str;
        this.email = str2;
        this.isEmailConfirmed = z;
        this.avatarId = str3;
        this.avatarUrl = str4;
        this.nickname = str5;
        this.settings = profileSettings;
        this.myPromocode = str6;
        this.bonusesCount = i2;
        this.driverProfile = driverProfile;
        this.mode = userRole;
        this.mark = f;
    }

    /**
     * Each of the thirteen mask bits, from 1 to 4096 in field order, keeps the existing value
     * instead of the argument. For example, mask 4160 (64 | 4096) keeps nickname and mark and
     * takes every other argument, while mask 0 takes all arguments.
     */
    public static UserProfile copy$default(UserProfile userProfile, int i, String str, String str2, boolean isEmailConfirmed, String str3, String str4, String nickname, ProfileSettings profileSettings, String str5, int bonusesCount, DriverProfile driverProfile, UserRole userRole, float f, int i2) {
        return new UserProfile(
                (i2 & 1) != 0 ? userProfile.id : i,
                (i2 & 2) != 0 ? userProfile.phone : str,
                (i2 & 4) != 0 ? userProfile.email : str2,
                (i2 & 8) != 0 ? userProfile.isEmailConfirmed : isEmailConfirmed,
                (i2 & 16) != 0 ? userProfile.avatarId : str3,
                (i2 & 32) != 0 ? userProfile.avatarUrl : str4,
                (i2 & 64) != 0 ? userProfile.nickname : nickname,
                (i2 & 128) != 0 ? userProfile.settings : profileSettings,
                (i2 & 256) != 0 ? userProfile.myPromocode : str5,
                (i2 & 512) != 0 ? userProfile.bonusesCount : bonusesCount,
                (i2 & 1024) != 0 ? userProfile.driverProfile : driverProfile,
                (i2 & 2048) != 0 ? userProfile.mode : userRole,
                (i2 & 4096) != 0 ? userProfile.mark : f);
    }

    @Override
    public final int hashCode() {
        // This is a 31-multiplier fold: each field's hash is added, then the running total is
        // multiplied by 31, wrapping silently on int overflow; null references add 0.
        int i = this.id * 31;
        String str = this.phone;
        i = (i + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.email;
        i = (i + (str2 != null ? str2.hashCode() : 0)) * 31;
        boolean z = this.isEmailConfirmed;
        // Both true branches yield 1, so the flag adds 1 or 0.
        i = (i + (z ? 1 : z ? 1 : 0)) * 31;
        str = this.avatarId;
        i = (i + (str != null ? str.hashCode() : 0)) * 31;
        str = this.avatarUrl;
        i = (i + (str != null ? str.hashCode() : 0)) * 31;
        str = this.nickname;
        i = (i + (str != null ? str.hashCode() : 0)) * 31;
        ProfileSettings profileSettings = this.settings;
        i = (i + (profileSettings != null ? profileSettings.hashCode() : 0)) * 31;
        str = this.myPromocode;
        // bonusesCount is added as its raw int value before the next multiply.
        i = ((i + (str != null ? str.hashCode() : 0)) * 31) + this.bonusesCount;
        i = i * 31;
        DriverProfile driverProfile = this.driverProfile;
        i = (i + (driverProfile != null ? driverProfile.hashCode() : 0)) * 31;
        UserRole userRole = this.mode;
        i = (i + (userRole != null ? userRole.hashCode() : 0)) * 31;
        float f = this.mark;
        // mark enters through its float bits, matching equals' use of Float.compare, so NaN hashes
        // consistently and 0.0 and -0.0 hash differently.
        return i + Float.floatToIntBits(f);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(this == obj)) {
            if (obj instanceof UserProfile) {
                UserProfile userProfile = (UserProfile) obj;
                // Primitives compare by value and references through Intrinsics.areEqual, where
                // two nulls count as equal.
                if ((this.id == userProfile.id) && Intrinsics.areEqual(this.phone, userProfile.phone) && Intrinsics.areEqual(this.email, userProfile.email)) {
                    // Float.compare rather than == makes NaN equal to itself and keeps 0.0 apart
                    // from -0.0, in line with hashCode.
                    return (this.isEmailConfirmed == userProfile.isEmailConfirmed) && Intrinsics.areEqual(this.avatarId, userProfile.avatarId) && Intrinsics.areEqual(this.avatarUrl, userProfile.avatarUrl) && Intrinsics.areEqual(this.nickname, userProfile.nickname) && Intrinsics.areEqual(this.settings, userProfile.settings) && Intrinsics.areEqual(this.myPromocode, userProfile.myPromocode) && (this.bonusesCount == userProfile.bonusesCount) && Intrinsics.areEqual(this.driverProfile, userProfile.driverProfile) && Intrinsics.areEqual(this.mode, userProfile.mode) && Float.compare(this.mark, userProfile.mark) == 0;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        // The output is labelled Profile(...) and lists every field, including phone and email, in
        // declaration order.
        StringBuilder newBuilder = TextUtils2.newBuilder("Profile(id=");
        newBuilder.append(this.id);
        newBuilder.append(", phone=");
        newBuilder.append(this.phone);
        newBuilder.append(", email=");
        newBuilder.append(this.email);
        newBuilder.append(", isEmailConfirmed=");
        newBuilder.append(this.isEmailConfirmed);
        newBuilder.append(", avatarId=");
        newBuilder.append(this.avatarId);
        newBuilder.append(", avatarUrl=");
        newBuilder.append(this.avatarUrl);
        newBuilder.append(", nickname=");
        newBuilder.append(this.nickname);
        newBuilder.append(", settings=");
        newBuilder.append(this.settings);
        newBuilder.append(", myPromocode=");
        newBuilder.append(this.myPromocode);
        newBuilder.append(", bonusesCount=");
        newBuilder.append(this.bonusesCount);
        newBuilder.append(", driverProfile=");
        newBuilder.append(this.driverProfile);
        newBuilder.append(", mode=");
        newBuilder.append(this.mode);
        newBuilder.append(", mark=");
        newBuilder.append(this.mark);
        newBuilder.append(")");
        return newBuilder.toString();
    }

    /**
     * The user's role, held in the mode field; CLIENT is built with code 1 and DRIVER with code 2.
     */
    public enum UserRole {
        CLIENT(1),
        DRIVER(2);

        UserRole(int value) {}
    }
}
