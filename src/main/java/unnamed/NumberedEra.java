package unnamed;

/**
 * An era given by its number (for example 0 before and 1 since the epoch of a calendar); all
 * temporal access goes through AbstractEraAccessor.
 */
public class NumberedEra extends AbstractEraAccessor {
    public final int eraValue;

    public NumberedEra(int eraValue) {
        this.eraValue = eraValue;
    }
}
