package unnamed;

import org.threeten.bp.LocalDate;

/**
 * What the about screen tells of this build: its release date (the date of the sources this
 * build is made from; the version itself is written where it is sent, "4.3.15").
 */
public final class AppBuildInfo {
    public static final LocalDate RELEASE_DATE = LocalDate.of(2026, 8, 1);

    private AppBuildInfo() {
    }
}
