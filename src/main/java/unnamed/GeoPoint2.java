/*
 * Latitude and longitude pair that maps to the JSON names lat and lon. The no-argument constructor
 * leaves both at 0.0.
 */
package unnamed;

public final class GeoPoint2
{
	@JsonName("lat")
	private double latitude;
	@JsonName("lon")
	private double longitude;

	public GeoPoint2()
	{
	}

	/** A point to send (a route estimate's waypoint). */
	public GeoPoint2(double latitude, double longitude)
	{
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public final double getLatitude()
	{
		return this.latitude;
	}

	public final double getLongitude()
	{
		return this.longitude;
	}
}
