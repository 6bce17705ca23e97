package unnamed;

/** Type token of the settings/countries answer. */
public final class CountryListTypeToken extends ItemListBase<CountryListResponse> {
}
