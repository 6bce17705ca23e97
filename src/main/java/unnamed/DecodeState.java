package unnamed;

/**
 * The decoder's position and last values while MessageSchema.mergeFromBytes reads an array.
 */
public final class DecodeState {
}
