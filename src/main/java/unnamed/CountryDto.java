/*
 * Holds one country as read from JSON: each field is filled from the key in its JsonName
 * annotation, and every getter returns the stored string as it is, with no parsing or checks.
 */
package unnamed;

/** A country of settings/countries: its centre is a WKT point "POINT (lon lat)". */
public final class CountryDto {
    @JsonName("id")
    private String countryId;
    /**
     * Two names are kept apart, read from name and name_en.
     */
    @JsonName("name")
    private String localName;
    @JsonName("name_en")
    private String englishName;
    @JsonName("code")
    private String code;
    @JsonName("language")
    private String languageTag;
    @JsonName("phone_prefix")
    private String phonePrefix;
    @JsonName("flag_url")
    private String flagUrl;
    @JsonName("currency")
    private String currencyCode;
    /**
     * The centre stays raw WKT text; nothing here turns it into coordinates.
     */
    @JsonName("center")
    private String centerLocation;

    public final String getCountryId() {
        return countryId;
    }

    public final String getLocalName() {
        return localName;
    }

    public final String getEnglishName() {
        return englishName;
    }

    public final String getCode() {
        return code;
    }

    public final String getLanguageTag() {
        return languageTag;
    }

    public final String getPhonePrefix() {
        return phonePrefix;
    }

    public final String getFlagUrl() {
        return flagUrl;
    }

    public final String getCurrencyCode() {
        return currencyCode;
    }

    public final String getCenterLocation() {
        return centerLocation;
    }
}
