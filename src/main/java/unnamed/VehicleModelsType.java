package unnamed;

/** The type of VehicleModelsQuery, as the converter writes it. */
public final class VehicleModelsType extends ItemListBase<VehicleModelsQuery> {
}
