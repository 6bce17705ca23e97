package unnamed;

/** The type of a JSON answer read as Gson's tree (JsonBodyParser.parseBody), for the feed's small answers. */
public final class JsonElementType extends ItemListBase<com.google.gson.JsonElement> {
}
