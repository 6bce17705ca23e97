package unnamed;

public final class ToCharSequenceMapper extends Lambda implements Function1<TextProvider, SubscribableSource<? extends CharSequence>> {

  /**
   * It holds no state, so one shared instance serves every caller.
   */
  public static final ToCharSequenceMapper instance = new ToCharSequenceMapper();

  public ToCharSequenceMapper() {
    super(1);
  }

  public SubscribableSource<? extends CharSequence> invoke(TextProvider textProvider) {
    return textProvider.getText();
  }
}
