package unnamed;

import android.widget.TextView;

import com.vtaxi.app.R;

import java.util.List;

import org.threeten.bp.ZoneId;

/**
 * The bind of the user's own message in the support chat (ChatTimeMapper's rows): its text, and the
 * time it was sent in this device's zone, or that it is being sent, or that it failed; a tap on the
 * row hands the message to the mapper's listener (the chat sends a failed one again).
 */
public final class ChatTimeBinder implements OneArgFunction<List<? extends Object>, UnitValue> {
    public final ChatTimeMapper mapper;
    public final ItemViewHolder<MessageState.SendableItem.SendableTextMessage> holder;
    public final DatePattern timeFormat;

    public ChatTimeBinder(ChatTimeMapper mapper, ItemViewHolder<MessageState.SendableItem.SendableTextMessage> holder,
            DatePattern timeFormat) {
        this.mapper = mapper;
        this.holder = holder;
        this.timeFormat = timeFormat;
    }

    @Override
    public Object invoke(Object payloads) {
        MessageState.SendableItem.SendableTextMessage message = holder.getItem();
        holder.itemView.setOnClickListener(view -> mapper.listener.invoke(message));
        ((TextView) holder.itemView.findViewById(R.id.messageText)).setText(message.text);
        String time;
        if (message.status == MessageState.SendableItem.SendStatus.SENDING) {
            time = holder.context.getString(R.string.support_chat_sending);
        } else if (message.status == MessageState.SendableItem.SendStatus.ERROR_SENDING) {
            time = holder.context.getString(R.string.support_chat_not_sent);
        } else {
            time = timeFormat.format(message.createdAt.atZone(ZoneId.systemDefault()));
        }
        ((TextView) holder.itemView.findViewById(R.id.timeText)).setText(time);
        return UnitValue.INSTANCE;
    }
}
