package unnamed;

import java.io.File;

/**
 * RegistrationViewModel's small maps and filters: view events to actions, the profile to its
 * vehicle type, and the actions the view shows once.
 */
public final class PersonalDataMapper extends Lambda implements Function1<Object, Object> {
    /** A clicked page's position: PageIndexChanged. */
    public static final PersonalDataMapper PAGE_INDEX = new PersonalDataMapper(1);
    /** A clicked page opens its cells: DisplayModeChanged(PAGE). */
    public static final PersonalDataMapper PAGE_MODE = new PersonalDataMapper(2);
    /** A picked file (Pair3 of cell id and file): ImageCaptured. */
    public static final PersonalDataMapper IMAGE = new PersonalDataMapper(3);
    /** The car picked in the car picker: ItemChanged. */
    public static final PersonalDataMapper CAR = new PersonalDataMapper(4);
    /** A cell's id and its text (or picked option): TextChanged. */
    public static final PersonalDataMapper TEXT = new PersonalDataMapper(5);
    /** The vehicle type picked on the types page: VehicleTypeSet. */
    public static final PersonalDataMapper VEHICLE_TYPE_SET = new PersonalDataMapper(6);
    /** A cleared cell's id: VehicleTypeToggled (its cells are reset). */
    public static final PersonalDataMapper CLEAR = new PersonalDataMapper(7);
    /** Passes profiles that hold a driver's vehicle type. */
    public static final PersonalDataMapper DRIVER_PROFILE = new PersonalDataMapper(8);
    /** A profile's vehicle type. */
    public static final PersonalDataMapper VEHICLE_TYPE = new PersonalDataMapper(9);
    /** Passes Failure. */
    public static final PersonalDataMapper FAILURES = new PersonalDataMapper(10);
    /** Passes ListModeSet with a message. */
    public static final PersonalDataMapper MESSAGES = new PersonalDataMapper(11);

    public final int kind;

    public PersonalDataMapper(int kind) {
        super(1);
        this.kind = kind;
    }

    public Object invoke(Object value) {
        switch (kind) {
            case 1:
                return new RegistrationViewModel.Action.PageIndexChanged((Integer) value);
            case 2:
                return new RegistrationViewModel.Action.DisplayModeChanged(RegistrationViewModel.ViewState.DisplayMode.PAGE);
            case 3: {
                Pair3<Integer, File> picked = (Pair3<Integer, File>) value;
                return new RegistrationViewModel.Action.ImageCaptured(picked.first, picked.second);
            }
            case 4:
                return new RegistrationViewModel.Action.ItemChanged((CarValue.CarPair) value);
            case 5: {
                Pair<Integer, String> text = (Pair<Integer, String>) value;
                return new RegistrationViewModel.Action.TextChanged(text.first, text.second);
            }
            case 6:
                return new RegistrationViewModel.Action.VehicleTypeSet((VehicleType) value);
            case 7:
                return new RegistrationViewModel.Action.VehicleTypeToggled((Integer) value);
            case 8: {
                UserProfile profile = (UserProfile) value;
                return profile.driverProfile != null && profile.driverProfile.vehicleType != null;
            }
            case 9:
                return ((UserProfile) value).driverProfile.vehicleType;
            case 10:
                return value instanceof RegistrationViewModel.Action.Failure;
            default:
                return value instanceof RegistrationViewModel.Action.ListModeSet
                        && ((RegistrationViewModel.Action.ListModeSet) value).message != null;
        }
    }
}
