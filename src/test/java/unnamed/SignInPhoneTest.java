package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The phone the sign-in stores is read with the country code and kept in the international form. */
public class SignInPhoneTest {
    @Test
    public void storedPhoneIsFormattedInternationallyAndUnreadableInputIsKept() {
        assertEquals("+7 900 111-22-33", PhoneFormatter.format(PhoneFormatter.INSTANCE, "79001112233", null, null, 6));
        assertEquals("+375 29 123-45-67", PhoneFormatter.format(PhoneFormatter.INSTANCE, "+375291234567", null, null, 6));
        assertEquals("+79001112233", PhoneFormatter.format(PhoneFormatter.INSTANCE, "79001112233", null, PhoneParser.Format.E164, 2));
        assertEquals("not a phone", PhoneFormatter.format(PhoneFormatter.INSTANCE, "not a phone", null, null, 6));
    }
}
