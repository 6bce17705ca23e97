package unnamed;

/** Type token of the settings/update body. */
public final class JxTypeToken extends ItemListBase<SettingsUpdateBody> {
}
