/*
 * Wraps the refreshed promotions list in a Response holding Outcome.Success, the same action a
 * news load produces, so the reducer treats both the same way.
 */
package unnamed;

import java.util.List;

public final class RefreshedNewsMapper extends LambdaBase implements ArgumentMapper<List<? extends News>, NewsFeature.Action.Response> {
    public static final RefreshedNewsMapper INSTANCE = new RefreshedNewsMapper();

    public RefreshedNewsMapper() {
        super(1);
    }

    public final NewsFeature.Action.Response invoke(List<? extends News> list) {
        return new NewsFeature.Action.Response(new Outcome.Success(list));
    }
}
