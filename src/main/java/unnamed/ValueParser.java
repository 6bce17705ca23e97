package unnamed;

import com.airbnb.lottie.parser.FloatParser;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads plain values for the parser copies; Lottie's own FloatParser reads the number. The
 * Facebook SDK's codeless copies read a price from a view's text (parseValue).
 */
public final class ValueParser {
    private ValueParser() {
    }

    /** Reads one number, or the first of an array of numbers, unscaled. */
    public static float parse(JsonReader reader) throws IOException {
        return FloatParser.INSTANCE.parse(reader, 1f);
    }

    private static final Pattern NUMBER = Pattern.compile("[-+]?[0-9]+([.,][0-9]+)?");

    /** The first number in a text such as a price ("1 234,50 RUB" is 1234.5); 0 when it has none. */
    public static double parseValue(String text) {
        Matcher matcher = NUMBER.matcher(text.replaceAll("\\s", ""));
        return matcher.find() ? Double.parseDouble(matcher.group().replace(',', '.')) : 0;
    }
}
