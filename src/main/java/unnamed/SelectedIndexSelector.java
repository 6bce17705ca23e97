package unnamed;

/**
 * The card screen's snapped card positions (ChatView.getSelectedIndex) as a binding source of
 * CardBindViewModel; the view model names it ContentMapper, a name another class holds.
 */
public final class SelectedIndexSelector extends Lambda implements Function1<ChatView, SubscribableSource<? extends Integer>> {
    public static final SelectedIndexSelector INSTANCE = new SelectedIndexSelector();

    public SelectedIndexSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object view) {
        return ((ChatView) view).getSelectedIndex();
    }
}
