package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Options type whose storage and parceling come from BundledParcelable. It adds the CREATOR that
 * rebuilds instances from a parcel, plus a builder constructor.
 */
public final class ParcelableOptions extends BundledParcelable<ParcelableOptions, ParcelableOptions.Builder> {

  /**
   * Android finds a Parcelable's creator through this public static field named CREATOR.
   */
  public static final Parcelable.Creator<ParcelableOptions> CREATOR = new Parcelable.Creator<ParcelableOptions>() {

    @Override
    public ParcelableOptions createFromParcel(Parcel in) {
      return new ParcelableOptions(in);
    }

    @Override
    public ParcelableOptions[] newArray(int size) {
      return new ParcelableOptions[size];
    }
  };

  public ParcelableOptions(Parcel in) {
    super(in);
  }

  /**
   * Package-private, so only code of this package (such as OpenGraphShareContent) builds an
   * instance from a builder.
   */
  ParcelableOptions(Builder builder) {
    super(builder);
  }

  public static final class Builder extends BundledParcelable.Builder<ParcelableOptions, Builder> {
  }
}
