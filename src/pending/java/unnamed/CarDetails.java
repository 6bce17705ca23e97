package unnamed;

/**
 * Fields are filled through their JsonField names. Nothing here writes them, so the getters only
 * read.
 */
public final class CarDetails {
    @JsonField("brand")
    private AppInfo brand;
    @JsonField("color")
    private CarColor color;
    @JsonField("model")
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
