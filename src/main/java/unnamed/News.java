/*
 * News item with an optional picture, title, creation instant, message and read flag, compared by
 * value and sent through a Parcel. writeToParcel and Creator.createFromParcel must keep the same
 * field order: id, optional pictureId, pictureUrl, title, createdAt, message, isRead. The two
 * methods must change together.
 */
package unnamed;
import org.threeten.bp.Instant;

import android.os.Parcel;
import android.os.Parcelable;

public final class News implements Parcelable {
    /**
     * Android looks up this static field by name to rebuild News instances.
     */
    public static final Parcelable.Creator CREATOR = new Creator();
    public final int id;
    public final Integer pictureId;
    public final String pictureUrl;
    public final String title;
    public final Instant createdAt;
    public final String message;
    public final boolean isRead;

    public News(int id, Integer pictureId, String pictureUrl, String title, Instant createdAt, String message,
            boolean isRead) {
        this.id = id;
        this.pictureId = pictureId;
        this.pictureUrl = pictureUrl;
        this.title = title;
        this.createdAt = createdAt;
        this.message = message;
        this.isRead = isRead;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // Same reference is equal at once; otherwise every field must match, with the object
        // fields compared pairwise through Equality.areEqual.
        if (this != o) {
            if (o instanceof News) {
                News other = (News) o;
                if (id == other.id && Equality.areEqual(pictureId, other.pictureId)
                        && Equality.areEqual(pictureUrl, other.pictureUrl) && Equality.areEqual(title, other.title)
                        && Equality.areEqual(createdAt, other.createdAt) && Equality.areEqual(message, other.message)
                        && isRead == other.isRead) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Multiplies by 31 between fields, with 0 for each null field; isRead adds 1 or 0 as the
        // last step, with no multiplication after it.
        int result = id * 31;
        result = (result + (pictureId != null ? pictureId.hashCode() : 0)) * 31;
        result = (result + (pictureUrl != null ? pictureUrl.hashCode() : 0)) * 31;
        result = (result + (title != null ? title.hashCode() : 0)) * 31;
        result = (result + (createdAt != null ? createdAt.hashCode() : 0)) * 31;
        result = (result + (message != null ? message.hashCode() : 0)) * 31;
        return result + (isRead ? 1 : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("News(id=").append(id).append(", pictureId=").append(pictureId)
                .append(", pictureUrl=").append(pictureUrl).append(", title=").append(title)
                .append(", createdAt=").append(createdAt).append(", message=").append(message)
                .append(", isRead=").append(isRead).append(")").toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id);
        // A present pictureId is written as a 1 flag followed by the value; a missing one as a single 0
        Integer picture = pictureId;
        // Holds either the picture id or the 0 absence flag, so the one write below serves both
        // branches; e.g. pictureId 7 writes 1 then 7, and null writes only 0.
        int intValue;
        if (picture != null) {
            parcel.writeInt(1);
            intValue = picture;
        } else {
            intValue = 0;
        }
        parcel.writeInt(intValue);
        parcel.writeString(pictureUrl);
        parcel.writeString(title);
        // createdAt goes through Java serialization and is cast back to Instant by the reader.
        parcel.writeSerializable(createdAt);
        parcel.writeString(message);
        // The reader treats any non-zero int as true.
        parcel.writeInt(isRead ? 1 : 0);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            News news;
            // Arguments are evaluated left to right, so the pictureId flag is read before its
            // value, matching the write order.
            news = new News(parcel.readInt(), parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null,
                    parcel.readString(), parcel.readString(), (Instant) parcel.readSerializable(),
                    parcel.readString(), parcel.readInt() != 0);
            return news;
        }

        @Override
        public final Object[] newArray(int size) {
            return new News[size];
        }
    }
}
