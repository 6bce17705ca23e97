package unnamed;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.LongSerializationPolicy;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;

/**
 * Reads a registration form field with its value typed by the field's type: a "car" value as
 * CarDetails (brand, color, model), any other kind's value as its text. ItemListBuilder registers
 * it for FormField (PageResultList) on a copy of the app's converter.
 */
public final class FieldValueAdapter implements JsonDeserializer<FormField<?>> {
    /** A converter of the app's settings without this adapter, so a field's own read does not come back here. */
    private static final JsonConverter PLAIN = new JsonConverter(ClassExclusionFactory.instance, FieldNamingPolicy.IDENTITY,
            new HashMap<>(), false, false, false, true, false, false, false, LongSerializationPolicy.DEFAULT, null, 2, 2,
            Collections.emptyList(), Collections.emptyList(), Collections.emptyList());

    @Override
    public FormField<?> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonElement type = json.isJsonObject() ? json.getAsJsonObject().get("type") : null;
        Type valueType = type != null && type.isJsonPrimitive() && "car".equals(type.getAsString()) ? CarDetails.class : String.class;
        return PLAIN.fromJson(json.toString(), new TypeHelpers.Parameterized(null, FormField.class, new Type[]{valueType}));
    }
}
