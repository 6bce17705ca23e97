package unnamed;

/** A view whose clicks StatisticsPeriodMapper hands on. */
public interface ClickSourceView {
    SubscribableSource<UnitValue> clicks();
}
