package unnamed;

public class SingleTypeAdapterFactory implements TypeAdapterFactory {
    public final ItemListBase typeToken;
    public final TypeAdapter adapter;

    public SingleTypeAdapterFactory(ItemListBase typeToken, TypeAdapter adapter) {
        this.typeToken = typeToken;
        this.adapter = adapter;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, ItemListBase<T> type) {
        // Matches only a token equal to the given one. All other types get null so later factories
        // handle them.
        return type.equals(typeToken) ? adapter : null;
    }
}
