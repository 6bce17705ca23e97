/*
 * Holds one date entry of a form as an immutable value. withValue, toRemote and validate each
 * return a new copy built through copy$default, or this instance when nothing changes. The value
 * is either Local text as typed, or a Remote date. toRemote turns Local text into a Remote date.
 * validate checks the text against the fixed dd.MM.yyyy format and attaches a resource error when
 * it fails. equals, hashCode and toString cover all six fields.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.LocalDate;

import com.vtaxi.app.R;

import java.io.File;

/**
 * Represents form field with 'date'
 * @property id unique id
 * @property required whether a value has to be entered
 * @property value raw (as edited by user) or parsed date
 * @property error non empty if validation failed
 * @property title label above field
 * @property pattern input pattern
 */
public final /* data */ class DateFormField extends Cell<Either<? extends LocalDate, ? extends java.lang.String>> {
    public final int id;
    public final boolean required;
    public final Either<LocalDate, java.lang.String> value;
    public final UiText error;
    public final java.lang.String title;
    public final java.lang.String pattern;

    public DateFormField(final int id, final boolean required, final Either<LocalDate, java.lang.String> value, final UiText error, final java.lang.String title, final java.lang.String pattern) {
        // The superclass receives null here; the field value is stored in this class instead.
        super(null);
        this.id = id;
        this.required = required;
        this.value = value;
        this.error = error;
        this.title = title;
        this.pattern = pattern;
    }

    // Each set bit of the mask takes that value from the given field instead of the argument.
    public static DateFormField copy$default(final DateFormField dateFormField, final int i, final boolean b, final Either either, final UiText uiText, final java.lang.String s, final java.lang.String s2, final int n) {
        // Bits 0x1 to 0x20 select id, required, value, error, title and pattern in that order.
        final int id = ((n & 0x1) != 0x0) ? dateFormField.id : i;
        final boolean required = ((n & 0x2) != 0x0) ? dateFormField.required : b;
        final Either value = ((n & 0x4) != 0x0) ? dateFormField.value : either;
        final UiText error = ((n & 0x8) != 0x0) ? dateFormField.error : uiText;
        // When bit 0x10 is clear, title becomes null and the argument s is ignored; pattern
        // behaves the same way with s2 and bit 0x20.
        final java.lang.String title = ((n & 0x10) != 0x0) ? dateFormField.title : null;
        final java.lang.String pattern = ((n & 0x20) != 0x0) ? dateFormField.pattern : null;
        return new DateFormField(id, required, value, error, title, pattern);
    }

    @Override
    public Cell withValue(final Either value, final UiText error) {
        // Mask 50 is 0x2, 0x10 and 0x20, so required, title and pattern are kept from this field.
        // id is passed in explicitly, and only value and error take the arguments.
        return copy$default(this, this.id, false, value, error, null, null, 50);
    }

    @Override
    public UiText getError() {
        return this.error;
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public boolean equals(final java.lang.Object o) {
        return this == o || (o instanceof DateFormField && this.id == ((DateFormField)o).id && this.required == ((DateFormField)o).required && Intrinsics.areEqual(this.value, ((DateFormField)o).value) && Intrinsics.areEqual(this.error, ((DateFormField)o).error) && Intrinsics.areEqual(this.title, ((DateFormField)o).title) && Intrinsics.areEqual(this.pattern, ((DateFormField)o).pattern));
    }

    @Override
    public Either<LocalDate, java.lang.String> getValue() {
        return this.value;
    }

    @Override
    public Cell<Either<LocalDate, java.lang.String>> toRemote() {
        final Either<LocalDate, java.lang.String> value = this.value;
        if (value instanceof Either.Local) {
            // Mask 59 is 0x1, 0x2, 0x8, 0x10 and 0x20, so only the value is replaced, with the
            // parsed Remote date. Parsing uses the fixed day.month.four-digit-year format, not the
            // pattern field. Text in any other format makes LocalDate.parse throw out of this
            // method.
            return (Cell<Either<LocalDate, java.lang.String>>)(Cell)copy$default(this, 0, false, new Either.Remote<>(LocalDate.parse((java.lang.String)((Either.Local)value).local, DatePattern.of("dd.MM.yyyy").formatter)), null, null, null, 59);
        }
        // A Remote value or a null value needs no conversion, so the same instance is returned.
        return (Cell<Either<LocalDate, java.lang.String>>)(Cell)this;
    }

    @Override
    public Cell<Either<LocalDate, java.lang.String>> validate() {
        final Cell result;
        // A field that is not required is never checked, even when its text cannot be parsed.
        if (this.required && this.value == null) {
            // A required field with no value gets the "required" error.
            result = Cell.withValue$default(this, null, new UiText.ResourceText(R.string.registration_cell_date_required_error), 1, null);
        } else {
            if (this.required) {
                final Either<LocalDate, java.lang.String> value = this.value;
                if (value instanceof Either.Local) {
                    boolean failed = true;
                    try {
                        // This parse only tests the format; the parsed date is thrown away, and
                        // any Throwable counts as a failure.
                        LocalDate.parse((java.lang.String)((Either.Local)value).local, DatePattern.of("dd.MM.yyyy").formatter);
                        failed = false;
                    }
                    catch (Throwable t) {}
                    if (failed) {
                        // A required Local text that does not match dd.MM.yyyy gets the
                        // "incorrect" error instead. Remote values always pass.
                        return Cell.withValue$default(this, null, new UiText.ResourceText(R.string.registration_cell_date_incorrect_error), 1, null);
                    }
                }
            }
            result = this;
        }
        return result;
    }

    @Override
    public int hashCode() {
        final int hashCode = Integer.valueOf(this.id).hashCode();
        final boolean required = this.required;
        // The boolean adds 1 when true and 0 when false; a null field adds 0.
        int n = 0;
        if (required) {
            n = 1;
        }
        int hashCode2;
        if (this.value != null) {
            hashCode2 = this.value.hashCode();
        }
        else {
            hashCode2 = 0;
        }
        int hashCode3;
        if (this.error != null) {
            hashCode3 = this.error.hashCode();
        }
        else {
            hashCode3 = 0;
        }
        int hashCode4;
        if (this.title != null) {
            hashCode4 = this.title.hashCode();
        }
        else {
            hashCode4 = 0;
        }
        int hashCode5;
        if (this.pattern != null) {
            hashCode5 = this.pattern.hashCode();
        }
        else {
            hashCode5 = 0;
        }
        // Each step multiplies the running hash by 31 and adds the next field, in declaration
        // order.
        return (((((hashCode * 31 + n) * 31 + hashCode2) * 31 + hashCode3) * 31 + hashCode4) * 31 + hashCode5);
    }

    @Override
    public java.lang.String toString() {
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Date(id=");
        stringBuilder.append(this.id);
        stringBuilder.append(", required=");
        stringBuilder.append(this.required);
        stringBuilder.append(", value=");
        stringBuilder.append(this.value);
        stringBuilder.append(", error=");
        stringBuilder.append(this.error);
        stringBuilder.append(", title=");
        stringBuilder.append(this.title);
        stringBuilder.append(", pattern=");
        stringBuilder.append(this.pattern);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    @Override
    public File getFile() {
        // Date fields carry no file.
        return null;
    }
}
