package unnamed;

import com.google.i18n.phonenumbers.Phonenumber;

public final class PhoneFormatter {
    public static final PhoneFormatter INSTANCE = new PhoneFormatter();
    public static final PhoneParser phoneParser;

    static {
        // Built at class load; the number metadata comes with the parser.
        phoneParser = new PhoneParser();
    }

    // A set bit takes the default: bit 2 the "RU" region, bit 4 the international format
    public static String format(PhoneFormatter formatter, String number, String defaultCountry,
                                PhoneParser.Format mode, int mask) {
        String region = (mask & 2) != 0 ? "RU" : defaultCountry;
        PhoneParser.Format scope = (mask & 4) != 0 ? PhoneParser.Format.INTERNATIONAL : mode;
        String formatted;
        try {
            String normalNumber;
            // A number without a leading "+" gets one, so "12345" becomes "+12345" and the country
            // code is read from the number itself.
            if (StringUtils.startsWith((CharSequence)number, "+", false, 2))
                normalNumber = number;
            else normalNumber = '+' + number;
            Phonenumber.PhoneNumber result = new Phonenumber.PhoneNumber();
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
