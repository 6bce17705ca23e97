/*
 * Immutable settings attached to a profile: an optional project plus bidding, call notification
 * and contract payment flags. AppConfig builds it from stored preferences. copy$default makes
 * changed copies, and equals, hashCode and toString cover all four fields.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class ProfileSettings {
    public final boolean disableBidding;
    public final boolean enableCallNotification;
    public final boolean paymentByContract;
    public final Project project;

    /**
     * Flag order is disableBidding, enableCallNotification, paymentByContract; callers must pass
     * the booleans in this order.
     */
    public ProfileSettings(Project project, boolean z, boolean z2, boolean z3) {
        this.project = project;
        this.disableBidding = z;
        this.enableCallNotification = z2;
        this.paymentByContract = z3;
    }

    /**
     * Each set bit in i keeps the old value instead of the argument: 1 project, 2 disableBidding,
     * 4 enableCallNotification, 8 paymentByContract. E.g. i = 6 keeps both middle flags and takes
     * the project and paymentByContract from the arguments.
     */
    public static ProfileSettings copy$default(ProfileSettings profileSettings, Project project, boolean z, boolean z2, boolean z3, int i) {
        if ((i & 1) != 0) {
            project = profileSettings.project;
        }
        if ((i & 2) != 0) {
            z = profileSettings.disableBidding;
        }
        if ((i & 4) != 0) {
            z2 = profileSettings.enableCallNotification;
        }
        if ((i & 8) != 0) {
            z3 = profileSettings.paymentByContract;
        }
        Objects.requireNonNull(profileSettings);
        return new ProfileSettings(project, z, z2, z3);
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof ProfileSettings) {
                ProfileSettings that = (ProfileSettings) object;
                return Intrinsics.areEqual(this.project, that.project) && this.disableBidding == that.disableBidding && this.enableCallNotification == that.enableCallNotification && this.paymentByContract == that.paymentByContract;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Project project = this.project;
        // With a null project and all flags true: 0, then (0+1)*31 = 31, then (31+1)*31 = 992, and
        // the result is 993.
        int result = (project != null ? project.hashCode() : 0) * 31;
        int boolean1 = (result + (this.disableBidding ? 1 : 0)) * 31;
        int boolean2 = (boolean1 + (this.enableCallNotification ? 1 : 0)) * 31;
        return boolean2 + (this.paymentByContract ? 1 : 0);
    }

    @Override
    public String toString() {
        // paymentByContract is printed under the label paymentByContractAvailable.
        return TextUtils2.appendBoolean(TextUtils2.newBuilder("ProfileSettings(project=").append(this.project).append(", disableBidding=").append(this.disableBidding)
                .append(", enableCallNotification=").append(this.enableCallNotification).append(", paymentByContractAvailable="), this.paymentByContract, ")");
    }
}
