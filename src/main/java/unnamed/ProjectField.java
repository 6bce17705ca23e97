package unnamed;

/**
 * One filled cell of the driver registration form as driver/registration takes it: the cell's id
 * and its value (FieldEntry, which DriverRegistrationBlock builds, is its other name).
 */
public class ProjectField {
    @JsonName("id")
    public final int id;
    @JsonName("value")
    public final Object value;

    public ProjectField(int id, Object value) {
        this.id = id;
        this.value = value;
    }
}
