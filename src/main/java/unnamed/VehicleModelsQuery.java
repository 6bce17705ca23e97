package unnamed;

/**
 * Body of POST moderation/dictionaries/vehicles/models: the vehicle type's code and the brand's id
 * (0: no brand, the answer is the type's brands).
 */
public final class VehicleModelsQuery {
    @JsonName("vehicle_type")
    public final int offset;
    @JsonName("brand_id")
    public final int limit;

    public VehicleModelsQuery(int offset, int limit) {
        this.offset = offset;
        this.limit = limit;
    }
}
