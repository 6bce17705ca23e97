package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;

/** The adapter between JSON text and JSON trees. */
public final class JsonElementAdapters {
    public static final TypeAdapter<JsonElement> INSTANCE = com.google.gson.internal.bind.TypeAdapters.JSON_ELEMENT;

    private JsonElementAdapters() {
    }
}
