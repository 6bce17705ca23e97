/*
 * Represents a JSON object as an insertion-ordered map of named elements, with equality and
 * hashing based only on that map.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.internal.LinkedTreeMap;

public final class JsonObjectWrapper extends JsonElement {

    public final LinkedTreeMap<String, JsonElement> members = new LinkedTreeMap<>();

    @Override
    public boolean equals(Object member) {
        // Two wrappers are equal when their member maps are equal, and hashCode uses the same map,
        // so equal objects hash alike.
        return member == this ||
                member instanceof JsonObjectWrapper &&
                        ((JsonObjectWrapper) member).members.equals(members);
    }

    /** A copy whose members are deep copies of these, in the same order (JsonElement's contract). */
    @Override
    public JsonObjectWrapper deepCopy() {
        JsonObjectWrapper result = new JsonObjectWrapper();
        for (java.util.Map.Entry<String, JsonElement> entry : members.entrySet()) {
            result.members.put(entry.getKey(), entry.getValue().deepCopy());
        }
        return result;
    }

    @Override
    public int hashCode() {
        return members.hashCode();
    }
}
