/*
 * Wraps a Bundle as an options object with typed getters, key iteration and parcel writing. In
 * parcel form, a copy of the bundle is field 2 inside an object header, and CREATOR reads it back.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;

/**
 * Parcelable wrapper around a {@link Bundle}.
 */
public final class ParcelableBundle extends AbstractOptions implements Iterable<String> {

    public static final Parcelable.Creator<ParcelableBundle> CREATOR = new BundleParcelCreator();
    public final Bundle bundle;

    public ParcelableBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public final String getString(String key) {
        return bundle.getString(key);
    }

    public final Object get(String key) {
        return bundle.get(key);
    }

    /**
     * Builds a new Bundle with the same mappings, so adding or removing keys on the result leaves
     * the wrapped bundle unchanged.
     */
    public final Bundle copyBundle() {
        return new Bundle(bundle);
    }

    @Override
    public final Iterator<String> iterator() {
        return new BundleKeyIterator(this);
    }

    @Override
    public final String toString() {
        return bundle.toString();
    }

    /**
     * Bundle.getDouble returns 0.0 for a missing key, so the boxed result is never null; getLong
     * likewise returns 0.
     */
    public final Double getDouble(String key) {
        return bundle.getDouble(key);
    }

    public final Long getLong(String key) {
        return bundle.getLong(key);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerPosition = ParcelReader.beginObjectHeader(parcel, 20293);
        ParcelReader.writeBundle(parcel, 2, copyBundle(), false);
        ParcelReader.finishObjectHeader(parcel, headerPosition);
    }
}
