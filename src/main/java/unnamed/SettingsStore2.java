package unnamed;

/**
 * Declares no members of its own. It only fixes ItemListBase's element type to Bonuses.
 */
public final class SettingsStore2 extends ItemListBase<Bonuses> {
}
