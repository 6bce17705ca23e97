/*
 * Form cell whose value is an Either of a remote image or a local storage entry, plus a required
 * flag, an error text and a description. New cells come from copy, whose bit mask chooses, field
 * by field, between the source cell and the arguments. withValue swaps value and error, toRemote
 * turns a Local RemoteStorage into a remote image, and validate adds the required error. getFile
 * yields a file only for a Local LocalStorage.
 */
package unnamed;

import com.vtaxi.app.R;

import java.io.File;

public final class ImageCell extends Cell<Either<? extends RemoteImage, ? extends Storage>> {

    public final int id;
    public final boolean required;
    public final Either<RemoteImage, Storage> value;
    public final UiText error;
    public final String description;

    /**
     * The wildcard value is cast to the field's exact Either type; nothing is checked at runtime,
     * and only the static type changes.
     */
    public ImageCell(int id, boolean required, Either<RemoteImage, ? extends Storage> value, UiText error, String description) {
        super(null);
        this.id = id;
        this.required = required;
        //noinspection unchecked
        this.value = (Either<RemoteImage, Storage>) value;
        this.error = error;
        this.description = description;
    }

    @Override
    public Cell withValue(Either either, UiText error) {
        // Mask 18 is 2 + 16, so required and description come from this cell. Id (passed as this
        // id anyway), value and error come from the arguments.
        return copy(this, id, false, either, error, null, 18);
    }

    @Override
    public UiText getError() {
        return error;
    }

    @Override
    public File getFile() {
        Either<RemoteImage, Storage> localValue;
        Storage storage;
        // Any value that is not a Local, including null, gives a null result. So does a Local
        // whose storage is not a LocalStorage.
        boolean isLocal = value instanceof Either.Local;
        if (!isLocal) {
            localValue = null;
        } else {
            localValue = value;
        }
        Either.Local local = (Either.Local) localValue;
        if (local != null) {
            storage = (Storage) local.local;
        } else {
            storage = null;
        }
        if (!(storage instanceof Storage.LocalStorage)) {
            storage = null;
        }
        Storage.LocalStorage localStorage = (Storage.LocalStorage) storage;
        if (localStorage != null) {
            return localStorage.file;
        }
        return null;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public Either<RemoteImage, Storage> getValue() {
        return value;
    }

    @Override
    public Cell<Either<RemoteImage, Storage>> toRemote() {
        Either<RemoteImage, Storage> value = this.value;
        // Only a Local holding a RemoteStorage is converted, into a Remote RemoteImage built from
        // that storage's id and url; anything else returns this cell unchanged.
        if (value instanceof Either.Local) {
            Object stored = ((Either.Local) value).local;
            if (stored instanceof Storage.RemoteStorage) {
                Storage.RemoteStorage remoteStorage = (Storage.RemoteStorage) stored;
                // Mask 27 is 1 + 2 + 8 + 16, so id, required, error and description come from this
                // cell and only the value is replaced.
                return (Cell<Either<RemoteImage, Storage>>) (Cell) copy(this, 0, false,
                        new Either.Remote<>(new RemoteImage(remoteStorage.id, remoteStorage.url)), null, null, 27);
            }
        }
        return (Cell<Either<RemoteImage, Storage>>) (Cell) this;
    }

    @Override
    public Cell<Either<RemoteImage, Storage>> validate() {
        // A required cell with no value gets a copy, made through Cell.withValue$default, that
        // carries the required-image resource text as its error; otherwise the cell is returned as
        // it stands.
        if (required && value == null) {
            return Cell.withValue$default(this, null, new UiText.ResourceText(R.string.registration_cell_image_required_error), 1, null);
        }
        return (Cell<Either<RemoteImage, Storage>>) (Cell) this;
    }

    // Each set bit of mask keeps the matching field of the source cell.
    public static ImageCell copy(ImageCell source, int id, boolean required, Either value, UiText error, String description, int mask) {
        // For example, mask 0 takes every field from the arguments, while mask 31 reproduces the
        // source.
        return new ImageCell(
                (mask & 1) != 0 ? source.id : id,
                (mask & 2) != 0 ? source.required : required,
                (mask & 4) != 0 ? source.value : value,
                (mask & 8) != 0 ? source.error : error,
                (mask & 16) != 0 ? source.description : description
        );
    }

    @Override
    public int hashCode() {
        // Fields are folded with multiplier 31 in the same order that equals compares them, and a
        // null field adds 0.
        int result = id;
        result = result * 31;
        result += required ? 1 : 0;
        result = result * 31;
        result += value != null ? value.hashCode() : 0;
        result = result * 31;
        result += error != null ? error.hashCode() : 0;
        result = result * 31;
        result += description != null ? description.hashCode() : 0;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ImageCell)) return false;
        ImageCell other = (ImageCell) obj;
        return id == other.id
                && required == other.required
                && Equality.areEqual(value, other.value)
                && Equality.areEqual(error, other.error)
                && Equality.areEqual(description, other.description);
    }

    @Override
    public String toString() {
        return "Image(" +
                "id=" + id +
                ", required=" + required +
                ", value=" + value +
                ", error=" + error +
                ", description=" + description +
                ')';
    }
}
