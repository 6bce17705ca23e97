/*
 * Adds a text line to the sheet with the current star rating and a word ending chosen by the
 * count; nothing is added when no rating is set.
 */
package unnamed;
import kotlin.Unit;

public final class RatingStarsLabelSetter extends LambdaBase implements Function2<SheetBuilder, Unit, Unit> {
    public final OrderFeature ratingViewModel;

    public RatingStarsLabelSetter(OrderFeature viewModel) {
        super(2);
        ratingViewModel = viewModel;
    }

    @Override
    public Unit invoke(Object sheet, Object args) {
        Number number = OrderFeature.currentState(ratingViewModel).rating;
        if (number != null) {
            // intValue drops any fraction, so 4.0 gives 4.
            int rating = number.intValue();
            // Picks the plural form of the word for the number of stars
            ((SheetBuilder) sheet).addText(StringBuilderUtils.newBuilder("\u041e\u0446\u0435\u043d\u043a\u0430 \u0432\u043e\u0434\u0438\u0442\u0435\u043b\u044f (")
                    .append(rating == 1 ? rating + " \u0437\u0432\u0435\u0437\u0434\u0430" :
                            2 > rating || 4 < rating ?
                                    rating == 5 ? rating + " \u0437\u0432\u0435\u0437\u0434" :
                                            rating + " \u0437\u0432\u0435\u0437\u0434" :
                                    rating + " \u0437\u0432\u0435\u0437\u0434\u044b")
                    .append(')').toString(), null, 2);
        }
        return Unit.INSTANCE;
    }
}
