package unnamed;

/**
 * The car cell's value as driver/registration takes it: the ids of the colour, brand and model the
 * driver picked.
 */
public final class CarIdentity {
    @JsonName("color_id")
    public final int colorId;
    @JsonName("brand_id")
    public final int brandId;
    @JsonName("model_id")
    public final int modelId;

    public CarIdentity(int colorId, int brandId, int modelId) {
        this.colorId = colorId;
        this.brandId = brandId;
        this.modelId = modelId;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CarIdentity && colorId == ((CarIdentity) other).colorId
                && brandId == ((CarIdentity) other).brandId && modelId == ((CarIdentity) other).modelId;
    }

    @Override
    public int hashCode() {
        return (colorId * 31 + brandId) * 31 + modelId;
    }

    @Override
    public String toString() {
        return "CarIdentity(colorId=" + colorId + ", brandId=" + brandId + ", modelId=" + modelId + ")";
    }
}
