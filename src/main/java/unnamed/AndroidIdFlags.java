package unnamed;

/**
 * Whether the measurement side deletes the Android id (AndroidIdDeleteFeature reads it from its
 * measurement flag).
 */
public interface AndroidIdFlags {
    boolean isEnabled();
}
