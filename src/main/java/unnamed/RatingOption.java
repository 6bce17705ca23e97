/*
 * Immutable value pairing a rating id with a title resource id; two options are equal exactly when
 * both numbers match.
 */
package unnamed;

public final class RatingOption {
    public final int id;
    public final int titleResId;

    public RatingOption(int i, int i2) {
        this.id = i;
        this.titleResId = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof RatingOption)) {
                return false;
            }
            RatingOption ratingOption = (RatingOption) obj;
            if (this.id != ratingOption.id || this.titleResId != ratingOption.titleResId) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines both fields; for example, id 2 and titleResId 5 give 2*31+5 = 67. Equal options
        // therefore share a hash.
        return (this.id * 31) + this.titleResId;
    }

    @Override
    public final String toString() {
        return TextUtils2.appendIntAndString(TextUtils2.newBuilder("RatingOption(id=").append(this.id).append(", titleResId="), this.titleResId, ")");
    }
}
