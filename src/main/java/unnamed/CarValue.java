/*
 * Holds one car field of a form as an immutable cell: its id, whether it is required, an optional
 * color/brand/model value wrapped as local or remote, an error text and a title. Every change
 * returns a new instance built through copy, whose bitmask picks which fields come from the old
 * cell. validate attaches a required-field error, and toRemote rewraps a local value as remote.
 */
package unnamed;

import com.vtaxi.app.R;

import java.io.File;
import java.util.Objects;

public final class CarValue extends Cell<Either<? extends CarValue.CarPair, ? extends CarValue.CarPair>> {

    public final int id;
    public final boolean required;
    public final Either<CarPair, CarPair> value;
    public final UiText error;
    public final String title;

    public CarValue(int id, boolean required, Either<CarPair, CarPair> value, UiText error, String title) {
        super(null);
        this.id = id;
        this.required = required;
        this.value = value;
        this.error = error;
        this.title = title;
    }

    /**
     * Each set mask bit replaces the matching argument with the cell's own field: 1 id, 2
     * required, 4 value, 8 error, 16 title; a clear bit keeps the argument as passed.
     */
    public static CarValue copy(CarValue cell, int id, boolean required, Either value, UiText error, String title, int mask) {
        if ((mask & 1) != 0) {
            id = cell.id;
        }
        if ((mask & 2) != 0) {
            required = cell.required;
        }
        if ((mask & 4) != 0) {
            value = cell.getValue();
        }
        if ((mask & 8) != 0) {
            error = cell.getError();
        }
        title = (mask & 16) != 0 ? cell.title : title;
        Objects.requireNonNull(cell);
        return new CarValue(id, required, value, error, title);
    }

    @Override
    public Cell withValue(Either value, UiText error) {
        // Mask 18 is bits 2 and 16, so required and title come from this cell while the new value
        // and error are taken as given; id is passed in directly.
        return copy(this, id, false, value, error, null, 18);
    }

    @Override
    public UiText getError() {
        return error;
    }

    @Override
    public int getId() {
        return id;
    }


    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof CarValue) {
                var other = (CarValue) o;
                if (this.id == other.id && this.required == other.required && Equality.equal(this.value, other.value) && Equality.equal(this.error, other.error) && Equality.equal(this.title, other.title)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public Either<CarPair, CarPair> getValue() {
        return value;
    }

    @Override
    public Cell<Either<CarPair, CarPair>> toRemote() {
        var value = this.getValue();

        if (value instanceof Either.Local) {
            // Mask 27 is bits 1, 2, 8 and 16, keeping id, required, error and title; only the
            // value changes, from Local to a Remote holding the same payload.
            return (Cell<Either<CarPair, CarPair>>) (Cell) copy(this, 0, false, new Either.Remote(((Either.Local) value).local), null, null, 27);
        }
        // A null or already remote value leaves this cell unchanged.
        return (Cell<Either<CarPair, CarPair>>) (Cell) this;
    }

    @Override
    public Cell<Either<CarPair, CarPair>> validate() {
        var value = this.getValue();
        // An error is needed only when the field is required and has no value at all.
        boolean required = value == null && this.required;

        return required ? Cell.withValue$default(this, null, new UiText.ResourceText(R.string.registration_cell_car_required_error), 1, null) : (Cell<Either<CarPair, CarPair>>) (Cell) this;
    }

    @Override
    public int hashCode() {
        // Fields are folded in declaration order with multiplier 31, over the same fields that
        // equals compares.
        var variable = Integer.hashCode(id);
        var hashCode = 31 * (variable) + (required ? 1 : 0);
        hashCode = 31 * hashCode + (value != null ? value.hashCode() : 0);
        hashCode = 31 * hashCode + (error != null ? error.hashCode() : 0);
        hashCode = 31 * hashCode + (title != null ? title.hashCode() : 0);

        return hashCode;
    }

    @Override
    public String toString() {
        var stringBuilder = TextUtils2.newBuilder("Car(id=").append(id).append(", required=").append(required).append(", value=").append(value).append(", error=").append(error).append(", title=");
        return TextUtils2.appendTwo(stringBuilder, title, ")");
    }

    @Override
    public File getFile() {
        return null;
    }

    public static final class CarPair {
        public final ColorItem first;
        public final BrandItem second;
        public final ModelItem third;

        public CarPair(ColorItem first, BrandItem second, ModelItem third) {
            this.first = first;
            this.second = second;
            this.third = third;
        }
    }
}
