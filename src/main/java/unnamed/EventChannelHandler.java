/*
 * Function from Unit to Unit that clears its EventChannel when invoked; the view model subscribes
 * it to the throttled route-click stream.
 */
package unnamed;
import kotlin.Unit;

public final class EventChannelHandler extends Lambda implements Function1<Unit, Unit> {
    public final EventChannel eventChannel;

    public final Unit invoke(Unit unit) {
        this.eventChannel.clear();
        this.eventChannel.clear();
        this.eventChannel.clear();
        return Unit.INSTANCE;
    }

    public EventChannelHandler(EventChannel eventChannel) {
        super(1);
        this.eventChannel = eventChannel;
    }
}
