/*
 * Immutable form cell for a vehicle field whose value is an Either of Integer and String. validate
 * and toRemote return this cell unchanged when nothing needs changing, and otherwise build a new
 * cell through Cell.withValue$default. The copy helper takes a mask whose set bits choose the
 * original's fields over the arguments. Equality, hash and text cover all five fields.
 */
package unnamed;

import com.vtaxi.app.R;

import java.io.File;

public final class VehicleFieldState extends Cell<Either<? extends Integer, ? extends String>> {

    // region Constructors
    public VehicleFieldState(int id, boolean required, Either<Integer, String> value, UiText error, boolean isChecked) {
        super(null);
        this.id = id;
        this.required = required;
        this.value = value;
        this.error = error;
        this.isChecked = isChecked;
    }
    // endregion

    public final int id;
    public final boolean required;

    @Override
    public Either<Integer, String> getValue() {
        return this.value;
    }

    @Override
    public UiText getError() {
        return this.error;
    }

    @Override
    public int getId() {
        return this.id;
    }

    public final Either<Integer, String> value;
    public final UiText error;
    public final boolean isChecked;

    @Override
    public Cell<Either<Integer, String>> validate() {
        // A required cell with a null value gets the required-field error; an optional cell, or
        // one holding any value, passes unchanged even if it carries an older error.
        return !this.required || (this.value != null) ? (Cell<Either<Integer, String>>) (Cell) this : Cell.withValue$default(this, null, new UiText.ResourceText(R.string.registration_cell_text_required_error), 1, null);
    }

    @Override
    public Cell<Either<Integer, String>> toRemote() {
        Either local = this.value;
        // Only a Local value is converted: its content is rewrapped as Remote with a null error,
        // while Remote or null values return this cell.
        if (local instanceof Either.Local) {
            return Cell.withValue$default(this, new Either.Remote(((Either.Local) local).local), null, 2, null);
        }
        return (Cell<Either<Integer, String>>) (Cell) this;
    }

    @Override
    public Cell withValue(Either newValue, UiText newError) {
        // Mask 18 is 2 plus 16, so required and isChecked come from this cell, while id, newValue
        // and newError come from the arguments; the two false values passed are ignored.
        return copy(this, this.id, false, newValue, newError, false, 18);
    }

    @Override
    public File getFile() {
        // No file belongs to a vehicle field, so getFile always returns null.
        return null;
    }

    /**
     * Each set bit in i replaces an argument with y's field: 1 id, 2 required, 4 value, 8 error,
     * 16 isChecked; for example, i of 12 keeps y's value and error.
     */
    public static VehicleFieldState copy(VehicleFieldState y, int id, boolean required, Either value, UiText error, boolean isChecked, int i) {
        if ((i & 1) != 0) {
            id = y.id;
        }
        if ((i & 2) != 0) {
            required = y.required;
        }
        if ((i & 4) != 0) {
            value = y.value;
        }
        if ((i & 8) != 0) {
            error = y.error;
        }
        if ((i & 16) != 0) {
            isChecked = y.isChecked;
        }
        return new VehicleFieldState(id, required, value, error, isChecked);
    }

    public boolean equals(Object y) {
        if (this != y) {
            // Compares all five fields, using Equality.equal for the nullable value and error.
            return y instanceof VehicleFieldState && this.id == ((VehicleFieldState) y).id && this.required == ((VehicleFieldState) y).required && Equality.equal(this.value, ((VehicleFieldState) y).value) && Equality.equal(this.error, ((VehicleFieldState) y).error) && this.isChecked == ((VehicleFieldState) y).isChecked;
        }
        return true;
    }

    public int hashCode() {
        // Folds id, required, value, error and isChecked in that order with multiplier 31,
        // booleans counting as 1 or 0 and nulls as 0.
        int id = this.id;
        boolean required = this.required;
        Either value = this.value;
        int error = 0;
        int dispatcher = (value != null ? value.hashCode() : 0);
        UiText mutator = this.error;
        if (mutator != null) {
            error = mutator.hashCode();
        }
        boolean isChecked = this.isChecked;
        return (((((id * 31 + (required ? 1 : 0)) * 31 + dispatcher) * 31 + error) * 31 + (isChecked ? 1 : 0)));
    }

    public String toString() {
        return "Vehicle(id=" + this.id + ", required=" + this.required + ", value=" + this.value + ", error=" + this.error + ", isChecked=" + this.isChecked + ')';
    }
}
