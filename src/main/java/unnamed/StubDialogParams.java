/*
 * Immutable parameters for a stub dialog. They hold icon and description resource ids plus
 * optional primary and secondary button texts and click listeners. Equality, hashing and the text
 * form cover all six fields. The constructor's trailing int is a bit mask that clears the
 * primary-button arguments.
 */
package unnamed;

public final class StubDialogParams {
    public final int iconResId;
    public final int descriptionResId;
    public final Integer primaryButtonTextResId;
    public final Function0<UnitValue> primaryButtonOnClickListener;
    public final Integer secondaryButtonTextResId;
    public final Function0<UnitValue> secondaryButtonOnClickListener;

    public StubDialogParams(int iconResId, int descriptionResId,
            Integer primaryButtonTextResId,
            Function0<UnitValue> primaryButtonOnClickListener,
            Integer secondaryButtonTextResId,
            Function0<UnitValue> secondaryButtonOnClickListener, int i) {
        // Bit 4 of the mask clears the primary text and bit 8 clears the primary listener. For
        // example, mask 12 nulls both, mask 0 keeps both, and other bits have no effect.
        primaryButtonTextResId = (i & 4) != 0 ? null : primaryButtonTextResId;
        primaryButtonOnClickListener = (i & 8) != 0 ? null : primaryButtonOnClickListener;
        // The secondary button values are always left empty.
        secondaryButtonTextResId = null;
        secondaryButtonOnClickListener = null;

        // Fields are assigned only after the mask has been applied, so they hold the masked values
        // and not the raw arguments.
        this.iconResId = iconResId;
        this.descriptionResId = descriptionResId;
        this.primaryButtonTextResId = primaryButtonTextResId;
        this.primaryButtonOnClickListener = primaryButtonOnClickListener;
        this.secondaryButtonTextResId = secondaryButtonTextResId;
        this.secondaryButtonOnClickListener = secondaryButtonOnClickListener;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof StubDialogParams) {
                StubDialogParams stubDialogParams = (StubDialogParams) obj;
                // Ints are compared directly, while the nullable ids and listeners go through
                // Equality.areEqual. Two listeners count as equal only if the listener's own
                // equals says so.
                if (this.iconResId != stubDialogParams.iconResId
                        || this.descriptionResId != stubDialogParams.descriptionResId
                        || !Equality.areEqual(this.primaryButtonTextResId,
                        stubDialogParams.primaryButtonTextResId) ||
                        !Equality
                                .areEqual(this.primaryButtonOnClickListener,
                                        stubDialogParams.primaryButtonOnClickListener)
                        || !Equality.areEqual(this.secondaryButtonTextResId,
                        stubDialogParams.secondaryButtonTextResId) ||
                        !Equality
                                .areEqual(this.secondaryButtonOnClickListener,
                                        stubDialogParams.secondaryButtonOnClickListener)) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Hash is a 31-based polynomial over the six fields in declaration order, with null
        // counting as 0. For example, icon 1, description 2 and every optional null give 33*31^4 =
        // 30476193.
        int n = (this.iconResId * 31 + this.descriptionResId) * 31;
        Integer n2 = this.primaryButtonTextResId;
        // n3 stays 0 and later supplies the null hash for the secondary listener.
        int n3 = 0;
        int n4;
        if (n2 != null) {
            n4 = n2.hashCode();
        } else {
            n4 = 0;
        }

        n4 = (n + n4) * 31;
        Function0 function0 = this.primaryButtonOnClickListener;
        if (function0 != null) {
            n = function0.hashCode();
        } else {
            n = 0;
        }

        n = (n4 + n) * 31;
        n2 = this.secondaryButtonTextResId;
        if (n2 != null) {
            n4 = n2.hashCode();
        } else {
            n4 = 0;
        }

        n4 = (n + n4) * 31;
        function0 = this.secondaryButtonOnClickListener;
        // n is reset to 0, so a null secondary listener adds nothing to the final sum.
        n = n3;
        if (function0 != null) {
            n = function0.hashCode();
        }

        return n4 + n;
    }

    @Override
    public String toString() {
        // The text form is labelled "Stub" and lists all six fields, nulls included.
        return StringBuilders.of("Stub(iconResId=").append(this.iconResId).append(", descriptionResId=").append(this.descriptionResId).append(", primaryButtonTextResId=").append(this.primaryButtonTextResId).append(", primaryButtonOnClickListener=").append(this.primaryButtonOnClickListener).append(", secondaryButtonTextResId=").append(this.secondaryButtonTextResId)
                .append(", secondaryButtonOnClickListener=").append(this.secondaryButtonOnClickListener).append(")").toString();
    }
}
