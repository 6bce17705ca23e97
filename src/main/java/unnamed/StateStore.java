/*
 * A StateView of Action whose observeState gives a source of UnitValue signals.
 */
package unnamed;

public interface StateStore extends StateView<Action> {

    SubscribableSource<UnitValue> observeState();
}
