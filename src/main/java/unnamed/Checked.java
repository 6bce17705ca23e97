/*
 * Pairs a value with a boolean flag and gives the pair value semantics: two pairs are equal when
 * Equality.areEqual accepts their elements and their flags match, and the hash combines both parts
 * in step with that rule.
 */
package unnamed;

public final class Checked<T> {

    public final T element;
    public final boolean checked;

    public Checked(T element, boolean checked) {
        this.element = element;
        this.checked = checked;
    }

    @Override
    public boolean equals(Object other) {
        // The same object is always equal to itself, and any object that is not a Checked, null
        // included, is never equal.
        if (this != other) {
            if (other instanceof Checked) {
                Checked that = (Checked) other;
                if (Equality.areEqual(this.element, that.element)) {
                    if (this.checked == that.checked) {
                        return true;
                    }
                }

                return false;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // A null element hashes as 0, so Checked(null, true) gives 0 * 31 + 1 = 1.
        int hashCode = this.element != null ? this.element.hashCode() : 0;
        int checkedHash = this.checked ? 1 : 0;
        return (hashCode * 31 + checkedHash);
    }

    @Override
    public String toString() {
        // Produces text such as Check(element=a, checked=true).
        StringBuilder builder = TextUtils2.newBuilder("Check(element=");
        builder.append(this.element);
        builder.append(", checked=");
        builder.append(this.checked);
        builder.append(")");
        return builder.toString();
    }
}
