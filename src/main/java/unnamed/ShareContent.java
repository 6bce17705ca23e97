package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of the share contents (ShareLink, OpenGraphShareContent): the content's URL, read from and
 * written to the parcel before the subclass's own fields.
 *
 * @param <P> the content type
 * @param <E> the type of its builder
 */
public abstract class ShareContent<P extends ShareContent<P, E>, E> implements Parcelable {
    public final Uri contentUrl;

    protected ShareContent(Parcel in) {
        this.contentUrl = in.readParcelable(Uri.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(this.contentUrl, 0);
    }
}
