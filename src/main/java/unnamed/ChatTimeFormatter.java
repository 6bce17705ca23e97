/*
 * Shared function that prepares a text-message view holder. It builds a date pattern from the chat
 * time format string in the holder's context resources and installs a bind callback that uses that
 * pattern.
 */
package unnamed;

public final class ChatTimeFormatter extends LambdaBase implements Function1<ItemViewHolder<MessageState.TextItem.TextMessage>, UnitValue> {
    public static final ChatTimeFormatter instance;
    
    public ChatTimeFormatter() { super(1);}
    
    @java.lang.Override 
    public Object invoke(Object o) {
        ItemViewHolder holder = (ItemViewHolder) o;
        DatePattern format = DatePattern.ofPattern(holder.context.getString(com.vtaxi.app.R.string.chat_time_format));
        holder.setBindCallback(new RideInfoBinder(holder, format));
        return UnitValue.INSTANCE;
    }
    
    
    static {
        instance = new ChatTimeFormatter();
    }
}
