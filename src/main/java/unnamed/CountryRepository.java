package unnamed;

/**
 * Where the country selector puts the country picked: the screen that opened it (the sign-in
 * phone screen's component), found as the selector's earlier sibling.
 */
public interface CountryRepository {
    Selection<Country2> selectedCountry();

    /** Takes the picked value. */
    interface Selection<T> {
        void set(T value);
    }
}
