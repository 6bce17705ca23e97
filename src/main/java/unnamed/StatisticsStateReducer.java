/*
 * Reducer that folds a StatisticsAction into the current State; StatisticsViewModel uses it as its
 * ReducerStore's reducer.
 */
package unnamed;

import java.util.List;

public final class StatisticsStateReducer extends LambdaBase implements Func2<StatisticsViewModel.State, StatisticsViewModel.StatisticsAction, StatisticsViewModel.State> {

    public static final StatisticsStateReducer INSTANCE = new StatisticsStateReducer();

    public StatisticsStateReducer() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o2) {
        StatisticsViewModel.StatisticsAction action;
        StatisticsViewModel.State ret;
        StatisticsViewModel.State state = (StatisticsViewModel.State) o;
        action = (StatisticsViewModel.StatisticsAction) o2;
        if (action instanceof StatisticsViewModel.StatisticsAction.LoadPeriod) {
            // Mask 6 keeps the current values and error and takes the new period and loading true.
            // For example, state {TODAY, list, null, false} with LoadPeriod(P) gives {P, list,
            // null, true}.
            ret = StatisticsViewModel.State.copy(state, ((StatisticsViewModel.StatisticsAction.LoadPeriod) action).period, null, null, true, 6);
        } else if (action instanceof StatisticsViewModel.StatisticsAction.Response) {
            Outcome<Throwable, List<Pair3<UiText.ResourceText, Integer>>> either = ((StatisticsViewModel.StatisticsAction.Response) action).either;
            if (either instanceof Outcome.Failure) {
                // Mask 1 keeps the period. The values reset to PaymentDefaults.EMPTY, the error
                // becomes the failure's throwable, and loading turns false.
                ret = StatisticsViewModel.State.copy(state, null, PaymentDefaults.EMPTY, (Throwable) ((Outcome.Failure) either).value, false, 1);
            } else if (either instanceof Outcome.Success) {
                // On success the period is kept, the values come from the outcome, any earlier
                // error is cleared to null and loading turns false.
                ret = StatisticsViewModel.State.copy(state, null, (List) ((Outcome.Success) either).value, null, false, 1);
            } else {
                throw new UnreachableStateException();
            }
        } else {
            // Any action type other than LoadPeriod or Response ends up here and throws, as does
            // an Outcome that is neither Failure nor Success.
            throw new UnreachableStateException();
        }
        return ret;
    }
}
