package unnamed;
import org.threeten.bp.Instant;

/**
 * Supplies a primary Instant source and a secondary UiText.
 */
public interface ServiceProvider {
    ValueSource<Instant> getPrimary();
    UiText getSecondary();

}
