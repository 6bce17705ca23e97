package unnamed;

public final class PayloadExtractor extends Lambda implements Function1<ChatView, SubscribableSource<? extends UnitValue>> {

  public static final PayloadExtractor INSTANCE = new PayloadExtractor();

  public PayloadExtractor() {
    super(1);
  }

  @Override
  public SubscribableSource<? extends UnitValue> invoke(ChatView p1) {
    // Selects the chat view's stop events as the stream.
    return p1.onStop();
  }
}
