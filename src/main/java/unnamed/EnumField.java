/*
 * Models one immutable enumeration cell of a form: id, a required flag, a value that is either a
 * local or a remote string, an error text, a title and the map of allowed values. Every change
 * makes a new instance through copy, whose bit mask decides for each property whether it comes
 * from the source or from the argument. withValue swaps value and error, toRemote turns a local
 * value into a remote one, and validate attaches the required-field error. Equality, hashing and
 * toString cover all six fields.
 */
package unnamed;

import com.vtaxi.app.R;

import java.io.File;
import java.util.Map;

public final class EnumField extends Cell<Either<? extends String, ? extends String>> {
    public final int enumId;
    public final boolean required;
    public final Either<String, String> value;
    public final UiText error;
    public final String title;
    public final Map<String, String> availableValues;

    public EnumField(int enumId, boolean required, Either<String, String> value, UiText error, String title, Map<String, String> availableValues) {
        super(null);
        this.enumId = enumId;
        this.required = required;
        this.value = value;
        this.error = error;
        this.title = title;
        this.availableValues = availableValues;
    }

    // each set bit of mask takes that property from source instead of the argument
    public static EnumField copy(EnumField source, int enumId, boolean required, Either value, UiText error, String title, Map availableValues, int mask) {
        // Bits 1, 2, 4, 8, 0x10 and 0x20 select id, required, value, error, title and
        // availableValues in that order. For example, mask 0x3F would return a field-for-field
        // copy of source.
        int newId = (mask & 1) != 0 ? source.enumId : enumId;
        boolean newRequired = (mask & 2) != 0 ? source.required : required;
        Either newValue = (mask & 4) != 0 ? source.value : value;
        UiText newError = (mask & 8) != 0 ? source.error : error;
        String newTitle = (mask & 0x10) != 0 ? source.title : title;
        Map newAvailableValues = (mask & 0x20) != 0 ? source.availableValues : availableValues;
        return new EnumField(newId, newRequired, newValue, newError, newTitle, newAvailableValues);
    }

    @Override
    public Cell withValue(Either value, UiText error) {
        // Mask 50 is 0x32, which sets bits 2, 0x10 and 0x20. So required, title and
        // availableValues come from this cell, value and error come from the arguments, and the id
        // is this cell's own enumId passed in directly.
        return copy(this, enumId, false, value, error, null, null, 50);
    }

    @Override
    public UiText getError() {
        return error;
    }

    @Override
    public int getId() {
        return enumId;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof EnumField) {
                EnumField other = (EnumField) o;
                if (enumId == other.enumId && required == other.required && Equality.areEqual(value, other.value)
                        && Equality.areEqual(error, other.error) && Equality.areEqual(title, other.title)
                        && Equality.areEqual(availableValues, other.availableValues)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public File getFile() {
        return null;
    }

    @Override
    public Either<String, String> getValue() {
        return value;
    }

    @Override
    public Cell<Either<String, String>> toRemote() {
        Either value = this.value;
        // Mask 59 is 0x3B, which sets bits 1, 2, 8, 0x10 and 0x20. So only the value is replaced:
        // the local string is rewrapped as Remote. A value that is already remote, or null,
        // returns this cell unchanged.
        return value instanceof Either.Local
                ? (Cell<Either<String, String>>) (Cell) copy(this, 0, false, new Either.Remote<>(((Either.Local) value).local), null, null, null, 59)
                : (Cell<Either<String, String>>) (Cell) this;
    }

    @Override
    public Cell<Either<String, String>> validate() {
        boolean required = this.required;
        Cell result;
        // A required cell fails when its value is null or an empty local string. A remote value is
        // never checked for emptiness, and optional cells always pass unchanged.
        if (required && this.value == null) {
            result = Cell.withValue$default(this, null, new UiText.ResourceText(R.string.registration_cell_enum_required_error), 1, null);
        } else {
            if (required) {
                Either<String, String> value = this.value;
                if (value instanceof Either.Local && ((CharSequence) ((Either.Local) value).local).length() == 0) {
                    return Cell.withValue$default(this, null, new UiText.ResourceText(R.string.registration_cell_enum_required_error), 1, null);
                }
            }
            result = this;
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Uses the same six fields as equals, so equal cells hash alike, and null members count as
        // 0.
        int result = enumId * 31;
        result = (result + (required ? 1 : 0)) * 31;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        result = (result + (error != null ? error.hashCode() : 0)) * 31;
        result = (result + (title != null ? title.hashCode() : 0)) * 31;
        return result + (availableValues != null ? availableValues.hashCode() : 0);
    }

    @Override
    public String toString() {
        return TextUtils2.newBuilder("Enum(id=").append(enumId).append(", required=").append(required).append(", value=").append(value)
                .append(", error=").append(error).append(", title=").append(title).append(", availableValues=").append(availableValues)
                .append(")").toString();
    }
}
