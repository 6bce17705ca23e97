package unnamed;

import com.google.gson.TypeAdapter;

/** Makes the JSON adapter of a type for JsonConverter, or null when the type isn't its. */
public interface TypeAdapterFactory {
    <T> TypeAdapter<T> create(JsonConverter converter, ItemListBase<T> type);
}
