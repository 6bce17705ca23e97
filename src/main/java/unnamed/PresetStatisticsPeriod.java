/*
 * Defines the fixed statistics periods offered in the UI. Each constant builds a date-time range
 * when getPrimary is called, computed from the clock at that moment, and supplies a string
 * resource label through getSecondary. The "this" periods run from a boundary to the current
 * instant, while the "last" periods run between two boundaries. YESTERDAY ends at LocalTime.MAX,
 * and LAST_WEEK and LAST_MONTH end at the next period's midnight start.
 */
package unnamed;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.temporal.ChronoField;

import com.vtaxi.app.R;

public enum PresetStatisticsPeriod implements ServiceProvider {
    TODAY(null) {
        @Override
        public Bounded<LocalDateTime> getPrimary() {
            LocalDateTime now = LocalDateTime.now();
            // From midnight today to the current instant.
            LocalDateTime start = now.toLocalDate().atStartOfDay();
            return new Range<>(start, now);
        }

        @Override
        public UiText getSecondary() {
            return new UiText.ResourceText(R.string.statistics_today);
        }
    },
    YESTERDAY(null) {
        @Override
        public Bounded<LocalDateTime> getPrimary() {
            LocalDate yesterday = TaxiUtils.getToday().minusDays(1L);
            LocalDateTime start = yesterday.atStartOfDay();
            // LocalTime.MAX is the last nanosecond of the day, so the range covers all of
            // yesterday.
            LocalDateTime end = LocalDateTime.of(yesterday, LocalTime.MAX);

            return new Range<>(start, end);
        }

        @Override
        public UiText getSecondary() {
            return new UiText.ResourceText(R.string.statistics_yesterday);
        }
    },
    THIS_WEEK(null) {
        @Override
        public Bounded<LocalDateTime> getPrimary() {
            LocalDateTime now = LocalDateTime.now();
            // ISO DAY_OF_WEEK 1 is Monday, so on a Thursday this gives that week's Monday at
            // midnight.
            LocalDateTime thisWeek = now.toLocalDate().with(ChronoField.DAY_OF_WEEK, 1L).atStartOfDay();
            return new Range<>(thisWeek, now);
        }

        @Override
        public UiText getSecondary() {
            return new UiText.ResourceText(R.string.statistics_this_week);
        }
    },
    LAST_WEEK(null) {
        @Override
        public Bounded<LocalDateTime> getPrimary() {
            LocalDate today = TaxiUtils.getToday();
            LocalDate weekAgo = today.plusWeeks(-1L);
            ChronoField field = ChronoField.DAY_OF_WEEK;
            // Runs from the Monday a week before this week's Monday to this week's Monday at
            // midnight, which is also THIS_WEEK's start.
            LocalDateTime lastWeek = weekAgo.with(field, 1L).atStartOfDay();
            LocalDateTime thisWeek = today.with(field, 1L).atStartOfDay();

            return new Range<>(lastWeek, thisWeek);
        }

        @Override
        public UiText getSecondary() {
            return new UiText.ResourceText(R.string.statistics_last_week);
        }
    },
    THIS_MONTH(null) {
        @Override
        public Bounded<LocalDateTime> getPrimary() {
            LocalDateTime now = LocalDateTime.now();
            LocalDateTime thisMonth = now.toLocalDate().withDayOfMonth(1).atStartOfDay();

            return new Range<>(thisMonth, now);
        }

        @Override
        public UiText getSecondary() {
            return new UiText.ResourceText(R.string.statistics_this_month);
        }
    },
    LAST_MONTH(null) {
        @Override
        public Bounded<LocalDateTime> getPrimary() {
            LocalDate today = TaxiUtils.getToday();
            // minusMonths clamps to a valid day, for example day 31 to day 30 of a 30-day month,
            // and withDayOfMonth(1) then lands on the first either way.
            LocalDateTime lastMonth = today.minusMonths(1L).withDayOfMonth(1).atStartOfDay();
            LocalDateTime thisMonth = today.withDayOfMonth(1).atStartOfDay();

            return new Range<>(lastMonth, thisMonth);
        }

        @Override
        public UiText getSecondary() {
            return new UiText.ResourceText(R.string.statistics_last_month);
        }
    };

    /**
     * The marker parameter is ignored, and every constant passes null.
     */
    PresetStatisticsPeriod(DefaultConstructorMarker constructorMarker) {
    }
}
