package unnamed;

/** Type token of the init answer (the dictionaries and the account's state). */
public final class DriverProfileType extends ItemListBase<DriverSettingsResponse> {
}
