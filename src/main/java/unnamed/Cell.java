package unnamed;

import java.io.File;

/**
 * One cell of a driver registration page: its id, its value (an Either whose Remote side is what
 * the backend holds and whose Local side is what the driver entered or picked), a validation error
 * and, for image cells, the local file to upload.
 */
public abstract class Cell<T> {

    /**
     * The marker is ignored; the subclasses pass null.
     */
    public Cell(Object marker) {
    }

    public abstract int getId();

    public abstract T getValue();

    public abstract UiText getError();

    /**
     * The local file this cell's value names, or null.
     */
    public abstract File getFile();

    /**
     * This cell with the required/format error set where its value fails, else this cell.
     */
    public abstract Cell validate();

    /**
     * This cell with a Local value that the backend has accepted turned into a Remote one.
     */
    public abstract Cell toRemote();

    /**
     * A copy holding the given value and error; the other fields stay.
     */
    public abstract Cell withValue(Either value, UiText error);

    /**
     * Each set bit of mask keeps this cell's field instead of the argument: 1 value, 2 error.
     */
    public static Cell withValue$default(Cell cell, Either value, UiText error, int mask, Object marker) {
        if ((mask & 1) != 0) {
            value = (Either) cell.getValue();
        }
        if ((mask & 2) != 0) {
            error = cell.getError();
        }
        return cell.withValue(value, error);
    }

    /**
     * The same cell with neither value nor error.
     */
    public Cell cleared() {
        return withValue(null, null);
    }

    /**
     * The same cell with its error dropped.
     */
    public Cell withoutError() {
        return withValue((Either) getValue(), null);
    }
}
