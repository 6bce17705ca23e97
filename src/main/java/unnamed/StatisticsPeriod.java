/*
 * Custom statistics period option: it returns the date-time bounds it was built with as its
 * primary value and a fixed custom-period resource title as its secondary value.
 */
package unnamed;
import org.threeten.bp.LocalDateTime;

import com.vtaxi.app.R;

public final class StatisticsPeriod implements ServiceProvider {

    // region Constructors
    public StatisticsPeriod(Bounded<LocalDateTime> periods) {
        this.periods = periods;
        this.title = new UiText.ResourceText(R.string.statistics_custom_period);
    }
    // endregion


    public final Bounded<LocalDateTime> periods;
    public final UiText title;

    @Override
    public Bounded<LocalDateTime> getPrimary() {
        return this.periods;
    }

    @Override
    public UiText getSecondary() {
        return this.title;
    }
}
