/*
 * A form cell for a car number whose value is an Either holding a Local or Remote string, or null
 * when unset. The cell is immutable: withValue, toRemote and validate each return either this or a
 * new copy built by copy$default, whose bit mask picks which fields carry over. validate flags a
 * required cell whose value is null or an empty Local string, and toRemote turns a Local value
 * into a Remote one. Equality, hashing and text form cover all six fields.
 */
package unnamed;

import com.vtaxi.app.R;

import java.io.File;

public final class CarNumber extends Cell<Either<? extends String, ? extends String>> {
    public final int carNumberId;
    public final boolean required;
    public final Either<String, String> value;
    public final UiText error;
    public final String title;
    public final String placeholder;

    public CarNumber(int carNumberId, boolean required, Either<String, String> value, UiText error, String title, String placeholder) {
        super(null);
        this.carNumberId = carNumberId;
        this.required = required;
        this.value = value;
        this.error = error;
        this.title = title;
        this.placeholder = placeholder;
    }

    @Override
    public Cell withValue(Either value, UiText error) {
        // Mask 50 is 0x2, 0x10 and 0x20, so required, title and placeholder come from this cell,
        // while value and error come from the arguments. The id argument is this cell's own id, so
        // the id never changes.
        return copy$default(this, this.carNumberId, false, value, error, null, null, 50);
    }

    @Override
    public Cell<Either<String, String>> toRemote() {
        Cell unwrappedCell = this;
        Either value = this.value;
        if (value instanceof Either.Local) {
            // Mask 59 is 0x1, 0x2, 0x8, 0x10 and 0x20, so only value is taken from the argument. A
            // Local "AB123" becomes a Remote "AB123" with every other field kept.
            unwrappedCell = copy$default(this, 0, false, new Either.Remote<>(((Either.Local) value).local), null, null, null, 59);
        }

        // A Remote or null value returns this same instance, not a copy.
        return unwrappedCell;
    }

    @Override
    public Cell<Either<String, String>> validate() {
        Cell validated;
        if (this.required && this.value == null) {
            // A required cell with no value gets the required-error resource.
            validated = Cell.withValue$default(this, null, new UiText.ResourceText(R.string.registration_cell_car_number_required_error), 1, null);
        } else if (this.required) {
            Either<String, String> value = this.value;
            if (value instanceof Either.Local) {
                CharSequence local = (CharSequence) ((Either.Local) value).local;
                // An empty Local string counts as missing, the same as null.
                if (local.length() == 0) {
                    return Cell.withValue$default(this, null, new UiText.ResourceText(R.string.registration_cell_car_number_required_error), 1, null);
                }
            }

            // A Remote value passes whatever its content is. Because this is returned, any error
            // already set is kept, not cleared.
            validated = this;
        } else {
            validated = this;
        }

        return validated;
    }

    @Override public File getFile() {
        return null;
    }

    // Each set bit of mask takes that field from the original; a clear bit takes the argument.
    public static CarNumber copy$default(CarNumber original, int id, boolean required, Either value, UiText error, String title, String placeholder, int mask) {
        int newId = (mask & 1) != 0 ? original.carNumberId : id;
        boolean newRequired = (mask & 2) != 0 ? original.required : required;
        Either newValue = (mask & 4) != 0 ? original.value : value;
        UiText newError = (mask & 8) != 0 ? original.error : error;
        String newTitle = (mask & 0x10) != 0 ? original.title : title;
        String newPlaceholder = (mask & 0x20) != 0 ? original.placeholder : placeholder;
        return new CarNumber(newId, newRequired, newValue, newError, newTitle, newPlaceholder);
    }

    @Override
    public int hashCode() {
        // Fields are folded in declaration order with multiplier 31. A false flag and each null
        // field add 0.
        int result = this.carNumberId * 31;
        result = (result + (this.required ? 1 : 0)) * 31;
        result = (result + (this.value != null ? this.value.hashCode() : 0)) * 31;
        result = (result + (this.error != null ? this.error.hashCode() : 0)) * 31;
        result = (result + (this.title != null ? this.title.hashCode() : 0)) * 31;
        return result + (this.placeholder != null ? this.placeholder.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        // The same instance skips all field checks and returns true.
        if (this != other) {
            if (!(other instanceof CarNumber)) {
                return false;
            }

            CarNumber that = (CarNumber) other;
            if (this.carNumberId != that.carNumberId) {
                return false;
            }

            if (this.required != that.required) {
                return false;
            }

            if (!Equality.areEqual(this.value, that.value)) {
                return false;
            }

            if (!Equality.areEqual(this.error, that.error)) {
                return false;
            }

            if (!Equality.areEqual(this.title, that.title)) {
                return false;
            }

            if (!Equality.areEqual(this.placeholder, that.placeholder)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public String toString() {
        return StringBuilders.finish(StringBuilders.start("CarNumber(id=").append(this.carNumberId).append(", required=").append(this.required)
                .append(", value=").append(this.value).append(", error=").append(this.error).append(", title=").append(this.title)
                .append(", placeholder="), this.placeholder, ")");
    }

    @Override
    public int getId() {
        return this.carNumberId;
    }

    @Override
    public UiText getError() {
        return this.error;
    }

    @Override
    public Either<String, String> getValue() {
        return this.value;
    }
}
