package unnamed;

public class SingleTypeAdapterFactory implements TypeAdapterFactory {
    public final TypeAdapterBase typeToken;
    public final TypeAdapter adapter;

    public SingleTypeAdapterFactory(TypeAdapterBase typeToken, TypeAdapter adapter) {
        this.typeToken = typeToken;
        this.adapter = adapter;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeAdapterBase<T> type) {
        // Matches only a token equal to the given one. All other types get null so later factories
        // handle them.
        return type.equals(typeToken) ? adapter : null;
    }
}
