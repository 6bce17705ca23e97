package unnamed;

public final class SelectItemMapper extends Lambda implements Function1<HttpResponse, Integer> {
    public final RouteApi owner;

    public SelectItemMapper(RouteApi api) {
        super(1);

        owner = api;
    }

    @Override
    public final Object invoke(Object httpResponse) {
        return JsonBodyParser.parseBody(owner.gson, (HttpResponse) httpResponse, new ListItemTypeToken(), true).getValue();
    }
}
