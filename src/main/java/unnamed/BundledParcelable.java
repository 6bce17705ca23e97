/*
 * Parcelable whose whole payload is a single Bundle. Subclasses fill a Builder's bundle and pass
 * the Builder to the constructor. writeToParcel writes that bundle, and the Parcel constructor
 * reads it back.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * BundledParcelable
 * Bundle-based Parcelable implementation.
 */
public abstract class BundledParcelable<P extends BundledParcelable, E extends BundledParcelable.Builder> implements Parcelable {

    public final Bundle bundle;

    public BundledParcelable(Builder<P, E> builder) {
        // Clones the builder's bundle, so later puts on the same Builder do not reach this
        // instance.
        this.bundle = (Bundle) builder.bundle.clone();
    }

    @Override
    public void writeToParcel(Parcel parcel, int parcelableFlags) {
        parcel.writeBundle(bundle);
    }

    public BundledParcelable(Parcel parcel) {
        // Uses the class loader that loaded Builder to resolve Parcelable values stored inside the
        // bundle.
        bundle = parcel.readBundle(Builder.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public abstract static class Builder<P extends BundledParcelable, E extends Builder> {
        public Bundle bundle = new Bundle();
    }
}
