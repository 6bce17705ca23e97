/*
 * The supported app languages, each with its two-letter language code; ENGLISH_UK uses plain en
 * with no region.
 */
package unnamed;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum Language {
    RUSSIAN("ru"),
    ENGLISH_UK("en"),
    BENGALI("bn");

    /**
     * The Companion has no members of its own.
     */
    public static final Companion companion = new Companion(null);

    public final String code;

    Language(String code) {
        this.code = code;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
