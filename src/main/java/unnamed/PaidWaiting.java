/*
 * Holds a paid-waiting duration and price as a Parcelable value with value equality. Writing and
 * reading go through writeToParcel and PaidWaitingCreator, which must keep the same field order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class PaidWaiting implements Parcelable {
    public final Duration duration;
    public final int price;
    public static final Parcelable.Creator CREATOR = new PaidWaitingCreator();

    public PaidWaiting(Duration searchTime, int price) {
        this.duration = searchTime;
        this.price = price;
    }

    @Override
    public int describeContents() {
        // Returns 0: the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PaidWaiting) {
                PaidWaiting paidWaiting = (PaidWaiting) obj;
                // Two instances are equal only when both the duration and the price match.
                if (Equality.areEqual(this.duration, paidWaiting.duration) && this.price == paidWaiting.price) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Duration driverSearchTime = this.duration;
        // A null duration counts as 0, so a null duration with price 150 hashes to 150.
        return ((driverSearchTime != null ? driverSearchTime.hashCode() : 0) * 31) + this.price;
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilderUtils.newBuilder("PaidWaiting(duration=");
        builder.append(this.duration).append(", price=");
        // The result has the form PaidWaiting(duration=..., price=150).
        return StringBuilderUtils.finish(builder, this.price, ")");
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The duration is written first and the price second; createFromParcel reads them in the
        // same order.
        parcel.writeSerializable(this.duration);
        parcel.writeInt(this.price);
    }

    public static final class PaidWaitingCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new PaidWaiting((Duration) parcel.readSerializable(), parcel.readInt());
        }

        @Override
        public final Object[] newArray(int i) {
            // Returns an array of i empty slots for the Parcel framework to fill.
            return new PaidWaiting[i];
        }
    }
}
