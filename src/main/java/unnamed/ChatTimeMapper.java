/*
 * For each view holder it is applied to, builds a DatePattern from the holder context's
 * chat_time_format string and installs a ChatTimeBinder, carrying this lambda, the holder and that
 * pattern, as its bind callback.
 */
package unnamed;
import kotlin.Unit;

public final class ChatTimeMapper extends Lambda implements Function1<ItemViewHolder<MessageState.SendableItem.SendableTextMessage>, Unit> {
    public final Function1 listener;

    public ChatTimeMapper(Function1 function1) {
        super(1);
        this.listener = function1;
    }

    @Override
    public Object invoke(Object obj) {
        ItemViewHolder<MessageState.SendableItem.SendableTextMessage> itemViewHolder = (ItemViewHolder) obj;
        DatePattern dateFormatter;
        // The pattern is resolved per holder through its own context's resources.
        dateFormatter = DatePattern.of(itemViewHolder.context.getString(com.vtaxi.app.R.string.chat_time_format));
        itemViewHolder.setBindCallback(new ChatTimeBinder(this, itemViewHolder, dateFormatter));
        return Unit.INSTANCE;
    }
}
