package unnamed;

public final class SelectItemMapper extends Lambda implements Function1<HttpResponse, Integer> {
    public final RouteApi owner;

    public SelectItemMapper(RouteApi api) {
        super(1);

        owner = api;
    }

    @Override
    public final Integer invoke(HttpResponse httpResponse) {
        return JsonBodyParser.parseBody(owner.gson, httpResponse, new ItemList3(), true).getValue();
    }
}
