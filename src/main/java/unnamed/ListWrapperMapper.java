package unnamed;

import java.util.List;

public final class ListWrapperMapper extends LambdaBase implements Function1<List<? extends Card>, CardBindViewModel.Action.GetCards> {
    public static final ListWrapperMapper INSTANCE = new ListWrapperMapper();

    public ListWrapperMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        List list = (List) obj;
        // Wraps the card list in Either.Right; an empty list is wrapped as it is, not treated as
        // missing.
        return new CardBindViewModel.Action.GetCards(new Either.Right<>(list));
    }
}
