package unnamed;

/**
 * Fields bind to the JSON keys lat and lon; the class exposes only getters.
 */
public final class GeoPoint2
{
	@JsonName("lat")
	private double latitude;
	@JsonName("lon")
	private double longitude;

	public final double getLatitude()
	{
		return this.latitude;
	}

	public final double getLongitude()
	{
		return this.longitude;
	}
}
