/*
 * Immutable parcelable record of a project's region, currency, step and feature settings.
 * writeToParcel and createFromParcel must read and write fields in the same order and encoding,
 * since a parcel carries no field names. equals, hashCode and toString cover all seventeen fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class Project implements Parcelable {
  public final int id;
  /**
   * Written by name and read back with Enum.valueOf, which throws IllegalArgumentException for a
   * name with no matching constant.
   */
  public final ProjectStatus status;
  /**
   * May be null; it is written after a 1 or 0 presence flag, and the reader builds a country only
   * when the flag is non-zero.
   */
  public final Country2 country;
  public final String district;
  public final String region;
  public final String town;
  public final String countryCode;
  public final String currencySymbol;
  public final String currencyIso;
  public final float biddingStep;
  public final float changeStep;
  public final float bonusStep;
  public final String stateNumberMask;
  public final boolean needDiv;
  public final boolean isClientGeolocationForced;
  /**
   * Must not be null, since writeToParcel reads its latitude and longitude directly;
   * GeoPoint.CREATOR must read those two doubles back in the same order.
   */
  public final GeoPoint location;
  /**
   * Must not be null, since writeToParcel calls its writeToParcel without a presence flag.
   */
  public final ProjectSettings settings;

  public enum ProjectStatus {
    INACTIVE, ONLY_DRIVERS_REGISTRATION, ONLY_CLIENT_ORDERS, FULL_ACTIVE
  }

  public Project(
      int id,
      ProjectStatus status,
      Country2 country,
      String district,
      String region,
      String town,
      String countryCode,
      String currencySymbol,
      String currencyIso,
      float biddingStep,
      float changeStep,
      float bonusStep,
      String stateNumberMask,
      boolean needDiv,
      boolean isClientGeolocationForced,
      GeoPoint location,
      ProjectSettings settings
  ) {
    this.id = id;
    this.status = status;
    this.country = country;
    this.district = district;
    this.region = region;
    this.town = town;
    this.countryCode = countryCode;
    this.currencySymbol = currencySymbol;
    this.currencyIso = currencyIso;
    this.biddingStep = biddingStep;
    this.changeStep = changeStep;
    this.bonusStep = bonusStep;
    this.stateNumberMask = stateNumberMask;
    this.needDiv = needDiv;
    this.isClientGeolocationForced = isClientGeolocationForced;
    this.location = location;
    this.settings = settings;
  }

  public static final Creator CREATOR = new ProjectCreator();

  public static final class ProjectCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
      // Java evaluates arguments left to right, so the reads follow the write order: id, status
      // name, country flag and country, six strings, three floats, mask, two booleans as ints,
      // location, settings.
      return new Project(parcel.readInt(), Enum.valueOf(ProjectStatus.class, parcel.readString()),
          parcel.readInt() != 0 ? (Country2) Country2.CREATOR.createFromParcel(parcel) : null,
          parcel.readString(), parcel.readString(), parcel.readString(),
          parcel.readString(), parcel.readString(), parcel.readString(),
          parcel.readFloat(), parcel.readFloat(), parcel.readFloat(),
          parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0,
          GeoPoint.CREATOR.createFromParcel(parcel),
          (ProjectSettings) ProjectSettings.CREATOR.createFromParcel(parcel));
    }
    
    @Override
    public Object[] newArray(int size) {
      return new Project[size];
    }
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeInt(id);
    parcel.writeString(status.name());
    Country2 country = this.country;
    if (country != null) {
      parcel.writeInt(1);
      country.writeToParcel(parcel, 0);
    } else {
      parcel.writeInt(0);
    }
    parcel.writeString(district);
    parcel.writeString(region);
    parcel.writeString(town);
    parcel.writeString(countryCode);
    parcel.writeString(currencySymbol);
    parcel.writeString(currencyIso);
    parcel.writeFloat(biddingStep);
    parcel.writeFloat(changeStep);
    parcel.writeFloat(bonusStep);
    parcel.writeString(stateNumberMask);
    // Booleans are stored as 1 or 0 and read back as any non-zero value meaning true.
    parcel.writeInt(needDiv ? 1 : 0);
    parcel.writeInt(isClientGeolocationForced ? 1 : 0);
    parcel.writeDouble(location.latitude);
    parcel.writeDouble(location.longitude);
    settings.writeToParcel(parcel, 0);
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof Project) {
        Project other1 = (Project) other;
        // Floats use Float.compare, so NaN equals NaN and 0.0 differs from -0.0, matching
        // floatToIntBits in hashCode.
        return id == other1.id && Equality.areEqual(status, other1.status)
            && Equality.areEqual(country, other1.country) && Equality.areEqual(district, other1.district)
            && Equality.areEqual(region, other1.region) && Equality.areEqual(town, other1.town)
            && Equality.areEqual(countryCode, other1.countryCode) && Equality.areEqual(currencySymbol, other1.currencySymbol)
            && Equality.areEqual(currencyIso, other1.currencyIso) && Float.compare(biddingStep, other1.biddingStep) == 0
            && Float.compare(changeStep, other1.changeStep) == 0 && Float.compare(bonusStep, other1.bonusStep) == 0
            && Equality.areEqual(stateNumberMask, other1.stateNumberMask) && needDiv == other1.needDiv
            && isClientGeolocationForced == other1.isClientGeolocationForced
            && Equality.areEqual(location, other1.location) && Equality.areEqual(settings, other1.settings);
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Chained multiply-by-31 hash over every field in declaration order; nulls count as 0 and
    // booleans as 1 or 0.
    int result = id * 31;
    result = (result + (status != null ? status.hashCode() : 0)) * 31;
    result = (result + (country != null ? country.hashCode() : 0)) * 31;
    result = (result + (district != null ? district.hashCode() : 0)) * 31;
    result = (result + (region != null ? region.hashCode() : 0)) * 31;
    result = (result + (town != null ? town.hashCode() : 0)) * 31;
    result = (result + (countryCode != null ? countryCode.hashCode() : 0)) * 31;
    result = (result + (currencySymbol != null ? currencySymbol.hashCode() : 0)) * 31;
    result = (result + (currencyIso != null ? currencyIso.hashCode() : 0)) * 31;
    result = (Float.floatToIntBits(biddingStep) + result) * 31;
    result = (Float.floatToIntBits(changeStep) + result) * 31;
    result = (Float.floatToIntBits(bonusStep) + result) * 31;
    result = (result + (stateNumberMask != null ? stateNumberMask.hashCode() : 0)) * 31;
    result = (result + (needDiv ? 1 : 0)) * 31;
    result = (result + (isClientGeolocationForced ? 1 : 0)) * 31;
    result = (result + (location != null ? location.hashCode() : 0)) * 31;
    return result + (settings != null ? settings.hashCode() : 0);
  }

  @Override
  public String toString() {
    return StringUtils.newBuilder("Project(id=").append(id).append(", status=").append(status).append(", country=").append(country)
        .append(", district=").append(district).append(", region=").append(region).append(", town=").append(town)
        .append(", countryCode=").append(countryCode).append(", currencySymbol=").append(currencySymbol).append(", currencyIso=")
        .append(currencyIso).append(", biddingStep=").append(biddingStep).append(", changeStep=").append(changeStep)
        .append(", bonusStep=").append(bonusStep).append(", stateNumberMask=").append(stateNumberMask).append(", needDiv=")
        .append(needDiv).append(", isClientGeolocationForced=").append(isClientGeolocationForced).append(", location=").append(location)
        .append(", settings=").append(settings).append(")").toString();
  }
}
