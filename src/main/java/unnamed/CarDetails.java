/*
 * Car description whose brand, color and model are each tied to a JSON key and exposed only
 * through getters.
 */
package unnamed;

public final class CarDetails {
    @JsonName("brand")
    private AppInfo brand;
    @JsonName("color")
    private ColorItem color;
    @JsonName("model")
    private ModelItem model;

    public final AppInfo getBrand() {
        return this.brand;
    }

    public final ColorItem getColor() {
        return this.color;
    }

    public final ModelItem getModel() {
        return this.model;
    }
}
