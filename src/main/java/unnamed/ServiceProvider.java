package unnamed;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.Instant;

/**
 * Supplies a primary time range (local date-times, both ends included) and a secondary UiText.
 */
public interface ServiceProvider {
    Bounded<LocalDateTime> getPrimary();
    UiText getSecondary();

}
