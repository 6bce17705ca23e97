/*
 * Turns a purchase result value into a successful BuyResult. Before returning, it pushes the
 * seconds from now until the shift's start into the view model's nextSevenDays stream.
 */
package unnamed;
import org.threeten.bp.Instant;

public final class ProgressValueMapper extends Lambda implements Function1<Integer, BoosterShiftsViewModel.Action.BuyResult> {
    public final ImageMetrics.ShiftItem metrics;
    public final BoosterShiftsViewModel viewModel;

    public ProgressValueMapper(BoosterShiftsViewModel viewModel, ImageMetrics.ShiftItem metrics) {
        super(1);
        this.viewModel = viewModel;
        this.metrics = metrics;
    }

    @Override
    public Object invoke(Object p1) {
        // The incoming integer becomes the Success value unchanged.
        int value = ((Number) p1).intValue();
        Instant start = this.metrics.range.getStart().toInstant();
        Duration remaining = Duration.between(Instant.now(), start);
        this.viewModel.nextSevenDays.getValue().onNext(remaining.getTotalSeconds());
        return new BoosterShiftsViewModel.Action.BuyResult(new Outcome.Success<>(value));
    }
}
