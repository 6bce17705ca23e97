package unnamed;

/**
 * Takes a ChatView and returns its deleteCardClicks stream; any other argument type fails the
 * cast.
 */
public final class PayloadExtractor extends Lambda implements Function1<ChatView, SubscribableSource<? extends UnitValue>> {

  public static final PayloadExtractor INSTANCE = new PayloadExtractor();

  public PayloadExtractor() {
    super(1);
  }

  @Override
  public Object invoke(Object p1) {
    return ((ChatView) p1).deleteCardClicks();
  }
}
