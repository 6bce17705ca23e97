/*
 * Single shared function that casts its argument to ChatView and returns that view's subtitle
 * source.
 */
package unnamed;

public final class ItemTextSelector extends Lambda implements Function1<ChatView, SubscribableSource<? extends CharSequence>> {
    public static final ItemTextSelector INSTANCE = new ItemTextSelector();

    public ItemTextSelector() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ChatView) obj).getSubtitle();
    }
}
