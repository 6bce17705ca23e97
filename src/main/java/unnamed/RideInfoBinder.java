/*
 * Binds a text message to its row: the messageText view shows the message text, and the timeText
 * view shows its time formatted with the held pattern's formatter.
 */
package unnamed;

import android.widget.TextView;

import java.util.List;

public final class RideInfoBinder extends LambdaBase implements UnaryFunction<List<? extends Object>, UnitValue> {
    public final ItemViewHolder presenter;
    public final DatePattern rideContext;

    /**
     * The item must be a MessageState.TextItem.TextMessage, or this throws ClassCastException. The list
     * argument is ignored.
     */
    @Override
    public Object invoke(Object p1) {
        ((TextView) this.presenter.getView().findViewById(com.vtaxi.app.R.id.messageText)).setText(((MessageState.TextItem.TextMessage) this.presenter.getItem()).text);
        ((TextView) this.presenter.getView().findViewById(com.vtaxi.app.R.id.timeText)).setText(((MessageState.TextItem.TextMessage) this.presenter.getItem()).time.format(this.rideContext.formatter));
        return UnitValue.INSTANCE;
    }

    /**
     * The item is read from the holder on every call rather than captured here, so each call shows
     * whatever item the holder has at that moment.
     */
    public RideInfoBinder(ItemViewHolder itemViewHolder, DatePattern datePattern) {
        super(1);
        this.presenter = itemViewHolder;
        this.rideContext = datePattern;
    }
}
