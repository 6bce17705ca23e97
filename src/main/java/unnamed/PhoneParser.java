package unnamed;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

/**
 * The app's phone number parser (the sign-in and profile phones): libphonenumber's PhoneNumberUtil
 * under the calls the code makes.
 */
public final class PhoneParser {
    public enum Format {
        E164(PhoneNumberUtil.PhoneNumberFormat.E164),
        INTERNATIONAL(PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL),
        NATIONAL(PhoneNumberUtil.PhoneNumberFormat.NATIONAL),
        RFC3966(PhoneNumberUtil.PhoneNumberFormat.RFC3966);

        public final PhoneNumberUtil.PhoneNumberFormat format;

        Format(PhoneNumberUtil.PhoneNumberFormat format) {
            this.format = format;
        }
    }

    public final PhoneNumberUtil util;

    public PhoneParser() {
        this.util = PhoneNumberUtil.getInstance();
    }

    /**
     * Parses number into out; without a leading '+' the number is read as one of region (a
     * two-letter code). keepRawInput also keeps the text as typed.
     */
    public void parse(String number, String region, boolean keepRawInput, boolean checkRegion, Phonenumber.PhoneNumber out)
            throws NumberParseException {
        if (keepRawInput) {
            util.parseAndKeepRawInput(number, region, out);
        } else {
            util.parse(number, region, out);
        }
    }

    public String format(Phonenumber.PhoneNumber number, Format format) {
        return util.format(number, format.format);
    }

    public boolean isValid(Phonenumber.PhoneNumber number) {
        return util.isValidNumber(number);
    }

    /** A valid example number of the region, or null when the region is unknown. */
    public Phonenumber.PhoneNumber exampleNumber(String region) {
        return util.getExampleNumber(region);
    }
}
