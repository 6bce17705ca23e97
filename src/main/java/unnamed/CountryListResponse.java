/*
 * Mirrors the answer's nesting: the country list sits under result, while current_country sits
 * beside it at the top.
 */
package unnamed;

import java.util.List;

/** Answer of settings/countries[/at_and_list]: every country, and the one at the given point. */
public final class CountryListResponse {
    @JsonName("result")
    private Result result;
    @JsonName("current_country")
    private CountryDto currentCountry;

    public final Result getResult() {
        return result;
    }

    public final CountryDto getCurrentCountry() {
        return currentCountry;
    }

    /**
     * Exists only to match the JSON path result.countries.
     */
    public static final class Result {
        @JsonName("countries")
        private List<CountryDto> countries;

        public final List<CountryDto> getCountries() {
            return countries;
        }
    }
}
