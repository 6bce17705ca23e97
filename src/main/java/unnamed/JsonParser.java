/*
 * Contract for building a StoreConfig from a JSONObject with a parser context; may throw
 * JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonParser {
    StoreConfig parse(ParserContext _context, JSONObject _json)
            throws JSONException;
}
