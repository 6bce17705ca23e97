/*
 * Holds the drawing settings for a map polyline and writes them to a Parcel as a tagged object,
 * where each value carries a field id. The no-argument constructor starts from the defaults with
 * an empty point list. The full constructor stores every argument as given but keeps the butt caps
 * when a cap argument is null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** Options for a polyline on the map. */
public final class PolylineOptions extends AbstractOptions {
  /**
   * The full constructor stores the caller's list itself, not a copy, so later changes to that
   * list show up here.
   */
  public final List<LatLng> points;
  // Default 10.
  public float width = 10;
  // Default black (0xFF000000).
  public int color = 0xFF000000;
  public float zIndex = 0;
  public boolean visible = true;
  public boolean geodesic = false;
  public boolean clickable = false;
  public CapStyle startCap = new ButtCap();
  public CapStyle endCap = new ButtCap();
  public int jointType = 0;
  public List<IntFloatPair> patterns = null;

  public PolylineOptions() {
    points = new ArrayList<>();
  }

  public static final Parcelable.Creator<PolylineOptions> CREATOR =
      new PolylineCreator();


  @Override
  public final void writeToParcel(Parcel out, int flags) {
    // The position returned here must be passed to finishObjectHeader once all fields are written.
    int dataStart = ParcelReader.beginObjectHeader(out, 20293);
    ParcelReader.writeList(out, 2, points, false);
    // Each header int holds the value size (4 bytes) in its upper half and the field id in its lower half.
    out.writeInt(262147);
    out.writeFloat(width);
    // Worked example: 262147 is 4 × 65536 + 3, so width has size 4 and id 3. The later headers
    // raise the id by one each time, up to 262155 for jointType with id 11.
    out.writeInt(262148);
    out.writeInt(color);
    out.writeInt(262149);
    out.writeFloat(zIndex);
    out.writeInt(262150);
    // Booleans go out as the ints 1 or 0 under their own headers.
    out.writeInt(visible ? 1 : 0);
    out.writeInt(262151);
    out.writeInt(geodesic ? 1 : 0);
    out.writeInt(262152);
    out.writeInt(clickable ? 1 : 0);
    // The caps (ids 9 and 10) and the two lists (ids 2 and 12) use helper writers, which keeps the
    // ids from 2 to 12 in one sequence with the inline fields.
    ParcelReader.writeParcelable(out, 9, startCap, flags, false);
    ParcelReader.writeParcelable(out, 10, endCap, flags, false);
    out.writeInt(262155);
    out.writeInt(jointType);
    ParcelReader.writeList(out, 12, patterns, false);
    ParcelReader.finishObjectHeader(out, dataStart);
  }

  /**
   * Creates a PolylineOptions object with the given values; null caps keep their defaults.
   */
  public PolylineOptions(
      List points,
      float width,
      int color,
      float zIndex,
      boolean visible,
      boolean geodesic,
      boolean clickable,
      CapStyle startCap,
      CapStyle endCap,
      int jointType,
      List<IntFloatPair> patterns) {
    this.points = points;
    this.width = width;
    this.color = color;
    this.zIndex = zIndex;
    this.visible = visible;
    this.geodesic = geodesic;
    this.clickable = clickable;
    // A null cap leaves the ButtCap from the field initializer, which has already run before this
    // body.
    if (startCap != null) {
      this.startCap = startCap;
    }
    if (endCap != null) {
      this.endCap = endCap;
    }
    this.jointType = jointType;
    this.patterns = patterns;
  }
}
