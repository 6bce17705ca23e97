/*
 * Stand-in for the Facebook SDK's on-device model: its rules by name. The file is read as one
 * JSON object of rule names, each with its list of weights.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class RuleMap {
    public final Map<String, Rule> rules;

    public RuleMap(Map<String, Rule> rules) {
        this.rules = new HashMap<>(rules);
    }

    public static Map<String, Rule> parse(File file) throws IOException, JSONException {
        JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        Map<String, Rule> rules = new HashMap<>();
        for (Iterator<String> names = json.keys(); names.hasNext(); ) {
            String name = names.next();
            JSONArray values = json.getJSONArray(name);
            float[] weights = new float[values.length()];
            for (int i = 0; i < weights.length; i++) {
                weights[i] = (float) values.getDouble(i);
            }
            rules.put(name, new Rule(weights));
        }
        return rules;
    }
}
