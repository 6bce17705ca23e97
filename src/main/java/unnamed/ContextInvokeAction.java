/*
 * Callback that builds a NewsFragment for each News item it receives, using the feature's current
 * viewType, and enqueues it on the feature's task queue.
 */
package unnamed;

public final class ContextInvokeAction extends Lambda implements Function1<News, UnitValue> {
    public final NewsFeature context;

    @Override
    public Object invoke(Object value) {
        News articleItem = (News) value;
        context.taskQueue.enqueue(NewsFragment.newInstance(context.viewType, articleItem));
        return UnitValue.INSTANCE;
    }

    public ContextInvokeAction(NewsFeature context) {
        super(1);
        this.context = context;
    }
}
