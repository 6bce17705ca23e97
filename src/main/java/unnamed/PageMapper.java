/*
 * Turns an HTTP response into a list of slots. The body is parsed as JSON with the owner's
 * profiles serializer, then Analytics2.toItems maps the parsed element.
 */
package unnamed;

import java.util.List;

public final class PageMapper extends Lambda implements Function1<HttpResponse, List<? extends Slot>> {
    public final Analytics2 owner;

    @Override
    public Object invoke(Object response) {
        return Analytics2.toItems(this.owner, JsonBodyParser.parseBody(this.owner.profiles.serializer, (HttpResponse) response, new JsonElementType(), true));
    }

    public PageMapper(Analytics2 owner) {
        super(1);
        this.owner = owner;
    }
}
