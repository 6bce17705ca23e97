package unnamed;

/** A clicked cell's id becomes SelectVehicle, which clears the cells of that id. */
public final class CellClickMapper extends Lambda implements Function1<Integer, RegistrationViewModel2.RegistrationAction> {
    public static final CellClickMapper INSTANCE = new CellClickMapper();

    public CellClickMapper() {
        super(1);
    }

    public RegistrationViewModel2.RegistrationAction invoke(Integer value) {
        return new RegistrationViewModel2.RegistrationAction.SelectVehicle(value);
    }
}
