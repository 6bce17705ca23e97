/*
 * Value holder for a page loading error: a title resource id and an optional retry action,
 * compared and hashed by both.
 */
package unnamed;

public final class PageLoadingError {
    public final int titleResId;
    public final Function0<UnitValue> retryAction;

    public PageLoadingError(int i, Function0<UnitValue> retryAction) {
        this.titleResId = i;
        this.retryAction = retryAction;
    }

    @Override
    public boolean equals(Object that) {
        if (this != that) {
            if (that instanceof PageLoadingError) {
                PageLoadingError that2 = (PageLoadingError) that;
                return this.titleResId == that2.titleResId && Equality.areEqual(this.retryAction, that2.retryAction);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: titleResId 5 with no action gives 155; an action adds its own hashCode.
        int i = this.titleResId * 31;
        Function0<UnitValue> function0 = this.retryAction;
        return i + (function0 != null ? function0.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Prints, for example, "PageLoadingError(titleResId=5, retryAction=null)".
        return TextUtils2.newBuilder("PageLoadingError(titleResId=").append(this.titleResId).append(", retryAction=").append(this.retryAction).append(")").toString();
    }
}
