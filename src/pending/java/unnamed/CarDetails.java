package unnamed;

/**
 * Fields are filled through their JsonField names. Nothing here writes them, so the getters only
 * read.
 */
public final class CarDetails {
    @JsonName("brand")
    private AppInfo brand;
    @JsonName("color")
    private CarColor color;
    @JsonName("model")
    private CarModel model;

    public final AppInfo getBrand() {
        return this.brand;
    }

    public final CarColor getColor() {
        return this.color;
    }

    public final CarModel getModel() {
        return this.model;
    }
}
