package unnamed;

/**
 * Supplies a primary Instant source and a secondary UiText.
 */
public interface ServiceProvider {
    ValueSource<Instant> getPrimary();
    UiText getSecondary();

}
