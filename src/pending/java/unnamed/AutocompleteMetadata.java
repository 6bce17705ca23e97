package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class AutocompleteMetadata extends k61 {
    public static final Parcelable.Creator<AutocompleteMetadata> CREATOR = new bb2();
    public qa2 range;
    @Deprecated
    public ra2 start;
    @Deprecated
    public ra2 end;
    public String title;
    public String subtitle;

    public AutocompleteMetadata(final String title, final String subtitle, final qa2 range, final ra2 start, final ra2 end) {
        super();
        this.title = title;
        this.subtitle = subtitle;
        this.range = range;
        this.start = start;
        this.end = end;
    }

    @Override
    public final void writeToParcel(final Parcel out, final int n) {
        // Field numbers 2 to 6 are what a reader matches on; renumbering them breaks reading the
        // object back.
        final int header = d11.h0(out, 20293);
        d11.X(out, 2, this.title, false);
        d11.X(out, 3, this.subtitle, false);
        d11.W(out, 4, this.range, n, false);
        d11.W(out, 5, this.start, n, false);
        d11.W(out, 6, this.end, n, false);
        // The header from h0 is handed to M0 after the last write, so new fields belong between
        // the two calls.
        d11.M0(out, header);
    }
}
