/*
 * Immutable text-input cell for a form, holding an id, required flag, value, error, input type,
 * title, pattern and length limit. Every change yields a new TextItem through the masked copy
 * helper. validate flags a required cell whose value is missing or an empty local string,
 * withValue swaps value and error, and toRemote turns a local value into a remote one. equals,
 * hashCode and toString cover all eight fields.
 */
package unnamed;
import kotlin.text.Regex;
import kotlin.jvm.internal.Intrinsics;

import com.vtaxi.app.R;

import java.io.File;

public final class TextItem extends Cell<Either<? extends String, ? extends String>> {
    public final int id;

    public final boolean required;

    public final Either<String, String> value;

    public final UiText error;

    public final InputType inputType;

    public final String title;

    public final Regex regexp;

    public final int maxLength;

    public TextItem(int id, boolean required, Either<String, String> value, UiText error, InputType inputType,
                     String title, Regex regexp, int maxLength) {
        super(null);
        this.id = id;
        this.required = required;
        this.value = value;
        this.error = error;
        this.inputType = inputType;
        this.title = title;
        this.regexp = regexp;
        this.maxLength = maxLength;
    }

    @Override
    public UiText getError() {
        return this.error;
    }

    @Override
    public Either<String, String> getValue() {
        return this.value;
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public File getFile() {
        // A text cell carries no file, so this is always null.
        return null;
    }

    @Override
    public Cell<Either<String, String>> toRemote() {
        // Only a Local value changes: mask 251 sets every bit except 4, so the copy keeps all
        // fields but value, which becomes a Remote holding the same string; the false passed for
        // required is ignored because bit 2 is set. A Remote value returns this unchanged.
        Either item = ((Either) this.value);
        Object result;
        if (item instanceof Either.Local) {
            Either.Local local = (Either.Local) item;
            Either resolved = (Either) (new Either.Remote(local.local));
            result = copy(this, 0, false, resolved, (UiText) null, (TextItem.InputType) null, (String) null, (Regex) null, 0, 251);
        } else {
            result = this;
        }

        return (Cell<Either<String, String>>) result;
    }

    @Override
    public Cell withValue(Either newValue, UiText newError) {
        // Mask 242 keeps required, inputType, title, regexp and maxLength from this item and takes
        // id, value and error from the arguments; id is passed as this.id, so in effect only value
        // and error change.
        return copy(this, this.id, false, newValue, newError, (TextItem.InputType) null, (String) null, (Regex) null, 0, 242);
    }

    @Override
    public Cell<Either<String, String>> validate() {
        Object result;
        // A required cell fails when value is null or is a Local holding an empty string, for
        // example Local("") with required true gets the required-field error; a Remote value, a
        // non-empty Local or any non-required cell returns this unchanged.
        if (this.required && this.value == null) {
            result = Cell.withValue$default(this, null, (UiText) (new UiText.ResourceText(R.string.registration_cell_text_required_error)), 1, null);
        } else {
            if (this.required) {
                Either current = this.value;
                if (current instanceof Either.Local && ((CharSequence) ((Either.Local) current).local).length() == 0) {
                    return Cell.withValue$default(this, null, (UiText) (new UiText.ResourceText(R.string.registration_cell_text_required_error)), 1, null);
                }
            }

            result = this;
        }

        return (Cell<Either<String, String>>) result;
    }

    public enum InputType {
        TEXT,
        NUMBER
    }

    @Override
    public String toString() {
        return "Text(id=" + this.id + ", required=" + this.required + ", value=" + this.value + ", error=" + this.error + ", inputType=" + this.inputType + ", title=" + this.title + ", regexp=" + this.regexp + ", maxLength=" + this.maxLength + ")";
    }

    @Override
    public int hashCode() {
        // Folds all eight fields in declaration order with multiplier 31, counting null fields as
        // 0, matching the fields equals compares.
        int result = Integer.hashCode(this.id);
        result = result * 31 + (this.required ? 1 : 0);
        result = result * 31 + (this.value != null ? this.value.hashCode() : 0);
        result = result * 31 + (this.error != null ? this.error.hashCode() : 0);
        result = result * 31 + (this.inputType != null ? this.inputType.hashCode() : 0);
        result = result * 31 + (this.title != null ? this.title.hashCode() : 0);
        result = result * 31 + (this.regexp != null ? this.regexp.hashCode() : 0);
        result = result * 31 + Integer.hashCode(this.maxLength);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        // Identity returns true at once; otherwise every field must match, with null-tolerant
        // comparison for the object fields.
        if (this != other) {
            if (other instanceof TextItem) {
                TextItem item = (TextItem) other;
                if (this.id == item.id && this.required == item.required && Intrinsics.areEqual(this.value, item.value) && Intrinsics.areEqual(this.error, item.error) && Intrinsics.areEqual(this.inputType, item.inputType) && Intrinsics.areEqual(this.title, item.title) && Intrinsics.areEqual(this.regexp, item.regexp) && this.maxLength == item.maxLength) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }


    public static TextItem copy(TextItem item, int id, boolean required, Either value,
                                UiText error, InputType inputType, String title, Regex regexp, int maxLength, int mask) {
        // Each set mask bit keeps that field from item instead of the argument: 1 id, 2 required,
        // 4 value, 8 error, 16 inputType, 32 title, 64 regexp, 128 maxLength. For example, mask
        // 251 replaces only value, and mask 255 returns a copy equal to item.
        if ((mask & 1) != 0) {
            id = item.id;
        }

        if ((mask & 2) != 0) {
            required = item.required;
        }

        if ((mask & 4) != 0) {
            value = item.value;
        }

        if ((mask & 8) != 0) {
            error = item.error;
        }

        if ((mask & 16) != 0) {
            inputType = item.inputType;
        }

        if ((mask & 32) != 0) {
            title = item.title;
        }

        if ((mask & 64) != 0) {
            regexp = item.regexp;
        }

        if ((mask & 128) != 0) {
            maxLength = item.maxLength;
        }

        return new TextItem(id, required, value, error, inputType, title, regexp, maxLength);
    }
}
