package unnamed;

import com.google.gson.JsonElement;
import java.lang.reflect.Type;

/** Writes a value as a JSON tree (for @JsonAdapter classes). */
public interface JsonSerializer<T> {
    JsonElement serialize(T src, Type typeOfSrc, JsonSerializationContext context);
}
