/*
 * Holds a title, a subtitle, a LongPairParcel range and two deprecated string-pair markers, and
 * writes them into a Parcel as tagged fields. writeToParcel stores each field under a fixed id
 * inside an object header: title 2, subtitle 3, range 4, start 5, end 6. CREATOR supplies the
 * reading side.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class AutocompleteMetadata extends AbstractOptions {
    /**
     * The id numbers used by writeToParcel must stay in step with the ids this creator reads back.
     */
    public static final Parcelable.Creator<AutocompleteMetadata> CREATOR = new AutocompleteMetadataCreator();
    public LongPairParcel range;
    @Deprecated
    public ParcelableStringPair start;
    @Deprecated
    public ParcelableStringPair end;
    public String title;
    public String subtitle;

    public AutocompleteMetadata(final String title, final String subtitle, final LongPairParcel range, final ParcelableStringPair start, final ParcelableStringPair end) {
        super();
        this.title = title;
        this.subtitle = subtitle;
        this.range = range;
        this.start = start;
        this.end = end;
    }

    @Override
    public final void writeToParcel(final Parcel out, final int n) {
        final int header = ParcelReader.beginObjectHeader(out, 20293);
        ParcelReader.writeString(out, 2, this.title, false);
        ParcelReader.writeString(out, 3, this.subtitle, false);
        // The caller's flags n are passed on to each nested Parcelable write, so range, start and
        // end are written with the same flags as the outer object.
        ParcelReader.writeParcelable(out, 4, this.range, n, false);
        ParcelReader.writeParcelable(out, 5, this.start, n, false);
        ParcelReader.writeParcelable(out, 6, this.end, n, false);
        // The header from beginObjectHeader is handed to finishObjectHeader after the last write,
        // so new fields belong between the two calls.
        ParcelReader.finishObjectHeader(out, header);
    }
}
