package unnamed;

/** Type token of the changemode body. */
public final class ChangeModeTypeToken extends ItemListBase<ModeHolder> {
}
