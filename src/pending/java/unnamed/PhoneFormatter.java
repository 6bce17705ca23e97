package unnamed;

import ru.syrelio.core.app.TaxiApplication;

public final class PhoneFormatter {
    public static final PhoneFormatter INSTANCE = new PhoneFormatter();
    public static final PhoneParser phoneParser;

    static {
        // Built at class load from the app's assets, so TaxiApplication's context must exist
        // before PhoneFormatter is first used.
        phoneParser = new PhoneParser(new PhoneMetadataCache(new AssetHolder(TaxiApplication.getAppContext().getAssets())),
                CountryCodes.regionCodeMap());
    }

    // Only the defaults are applied: bit 2 selects the "RU" region, bit 4 the international format
    public static String format(PhoneFormatter formatter, String number, String defaultCountry,
                                PhoneParser.Scope mode, int mask) {
        String region = (mask & 2) != 0 ? "RU" : null;
        PhoneParser.Scope scope = (mask & 4) != 0 ? PhoneParser.Scope.INTERNATIONAL : null;
        String formatted;
        try {
            String normalNumber;
            // A number without a leading "+" gets one, so "12345" becomes "+12345" and the country
            // code is read from the number itself.
            if (StringUtils.startsWith((CharSequence)number, "+", false, 2))
                normalNumber = number;
            else normalNumber = '+' + number;
            ParseResult result = new ParseResult();
            phoneParser.parse(normalNumber, region, false, true, result);
            formatted = phoneParser.format(result, scope);
        } catch (Throwable ex) {
            // Any parse or format failure is logged, and the input is returned unchanged.
            Analytics.logError(ex);
            formatted = number;
        }

        return formatted;
    }

}
