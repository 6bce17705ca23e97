package unnamed;

/** A location fix of the location manager becomes the LocationReceived effect. */
public final class LocationEffectMapper extends Lambda implements Function1<GeoPoint, SplashFeature.Effect.LocationReceived> {
    public static final LocationEffectMapper instance = new LocationEffectMapper();

    public LocationEffectMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object point) {
        return new SplashFeature.Effect.LocationReceived((GeoPoint) point);
    }
}
