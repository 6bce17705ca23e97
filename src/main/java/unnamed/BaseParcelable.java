package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** A parcelable whose parcel starts with an extras bundle; subclasses read and write the rest. */
public abstract class BaseParcelable implements Parcelable {
    public final Bundle extras;

    protected BaseParcelable(Parcel parcel) {
        Bundle read = parcel.readBundle(getClass().getClassLoader());
        this.extras = read != null ? read : new Bundle();
    }
}
