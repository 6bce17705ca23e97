package unnamed;

/** The project and the driver's status, kept together for CombineHandler. */
public final class CombineMapper extends LambdaBase implements Function2<Project, DriverProfile.DriverStatus, Pair<Project, DriverProfile.DriverStatus>> {
    public static final CombineMapper INSTANCE = new CombineMapper();

    public CombineMapper() {
        super(2);
    }

    @Override
    public Object invoke(Object project, Object status) {
        return new Pair<>((Project) project, (DriverProfile.DriverStatus) status);
    }
}
