/*
 * Immutable form cell for an avatar whose value is either a remote image or a storage entry, with
 * a required flag, error text and title. Every change goes through copy, which builds a new
 * instance and uses a bit mask to choose which fields come from the old state. withValue, toRemote
 * and validate return either this object or such a copy, so callers must use the returned cell.
 * equals and hashCode cover all five fields.
 */
package unnamed;

import com.vtaxi.app.R;

import java.io.File;

public final class AvatarState extends Cell<Either<? extends RemoteImage, ? extends Storage>> {
    public final int avatarId;
    public final boolean required;
    public final Either<RemoteImage, Storage> value;
    public final UiText error;
    public final String title;

    @Override
    public Cell withValue(Either value, UiText error) {
        // Mask 18 is bits 2 and 16, so required and title come from this state and the passed
        // false is ignored; the id is passed directly, and the new value and error replace the old
        // ones.
        return copy(this, avatarId, false, value, error, null, 18);
    }

    @Override
    public UiText getError() {
        return error;
    }

    @Override
    public File getFile() {
        // A file exists only when the value is a Local wrapping LocalStorage; a null value, a
        // Remote value or a Local holding RemoteStorage all yield null.
        Storage local = value instanceof Either.Local ? (Storage) ((Either.Local) value).local : null;
        return local instanceof Storage.LocalStorage ? ((Storage.LocalStorage) local).file : null;
    }

    @Override
    public int getId() {
        return avatarId;
    }

    @Override
    public Either<RemoteImage, Storage> getValue() {
        return value;
    }

    @Override
    public Cell<Either<RemoteImage, Storage>> toRemote() {
        // A Local value that already points at remote storage becomes a Remote image built from
        // that storage's id and url. Mask 27 is bits 1, 2, 8 and 16, so id, required, error and
        // title are kept from this state and only the value changes; the passed 0 and false are
        // ignored.
        if (value instanceof Either.Local && ((Either.Local) value).local instanceof Storage.RemoteStorage) {
            return (Cell<Either<RemoteImage, Storage>>) (Cell) copy(this, 0, false,
                    new Either.Remote<>(new RemoteImage(((Storage.RemoteStorage) ((Either.Local) value).local).id,
                            ((Storage.RemoteStorage) ((Either.Local) value).local).url)), null, null, 27);
        } else {
            return (Cell<Either<RemoteImage, Storage>>) (Cell) this;
        }
    }

    @Override
    public Cell<Either<RemoteImage, Storage>> validate() {
        // Only a required cell with no value fails, and the result carries the required-avatar
        // error resource; an optional cell, or any non-null value, passes as this same object.
        if (required && value == null) {
            return Cell.withValue$default(this, null, (new UiText.ResourceText(R.string.registration_cell_avatar_required_error)), 1, null);
        } else {
            return (Cell<Either<RemoteImage, Storage>>) (Cell) this;
        }
    }

    public AvatarState(int id, boolean required, Either<RemoteImage, ? extends Storage> value, UiText error, String title) {
        // The superclass receives null, and the unchecked cast lets a value whose right side is
        // any Storage subtype be stored under the field's wider type.
        super(null);
        this.avatarId = id;
        this.required = required;
        this.value = (Either<RemoteImage, Storage>) value;
        this.error = error;
        this.title = title;
    }

    // Bits of mask select which values are taken from state
    public static AvatarState copy(
            AvatarState state,
            int avatarId,
            boolean required,
            Either value,
            UiText error,
            String title,
            int mask
    ) {
        // Each set bit overrides the matching argument: 1 id, 2 required, 4 value, 8 error, 16
        // title. For example, mask 5 takes id and value from state and keeps the passed required,
        // error and title.
        if ((mask & 1) != 0) {
            avatarId = state.avatarId;
        }

        if ((mask & 2) != 0) {
            required = state.required;
        }

        if ((mask & 4) != 0) {
            value = state.value;
        }

        if ((mask & 8) != 0) {
            error = state.error;
        }

        if ((mask & 16) != 0) {
            title = state.title;
        }

        return new AvatarState(avatarId, required, value, error, title);
    }

    @Override
    public int hashCode() {
        // Fields are folded in the order id, required, value, error, title with multiplier 31;
        // required adds 1 or 0 and a null field adds 0, matching the five fields compared in
        // equals.
        int result = this.avatarId * 31;
        boolean required = this.required;
        int hash = 1;
        if (!required) {
            hash = 0;
        }

        hash = (result + hash) * 31;
        Either value = this.value;
        int fieldHash;
        if (value != null) {
            fieldHash = value.hashCode();
        } else {
            fieldHash = 0;
        }

        hash = (hash + fieldHash) * 31;
        UiText error = this.error;
        if (error != null) {
            fieldHash = error.hashCode();
        } else {
            fieldHash = 0;
        }

        hash = (hash + fieldHash) * 31;
        String title = this.title;
        if (title != null) {
            fieldHash = title.hashCode();
        } else {
            fieldHash = 0;
        }

        hash += fieldHash;
        return hash;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof AvatarState) {
                AvatarState other = (AvatarState) o;
                if (this.avatarId == other.avatarId && this.required == other.required && Equality.equal(this.value, other.value) && Equality.equal(this.error, other.error) && Equality.equal(this.title, other.title)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public String toString() {
        StringBuilder sb=TextUtils2.newBuilder("Avatar(id=").append(this.avatarId).append(", required=").append(this.required).append(", value=").append(this.value);
        sb.append(", error=").append(this.error).append(", title=");
        return TextUtils2.appendTwo(sb, this.title, ")");
    }
}
