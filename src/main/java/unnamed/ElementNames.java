/*
 * Shared key options; JsonReader.selectName reports a match as index 0, 1 or 2.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public class ElementNames {

	public static JsonReader.Options NAMES = JsonReader.Options.of("nm", "hd", "it");
}
