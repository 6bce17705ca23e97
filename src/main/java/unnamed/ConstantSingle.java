package unnamed;

/**
 * Function that ignores its argument and always returns the source given at construction.
 */
public final class ConstantSingle extends Lambda implements Function1 {

  public final SubscribableSource source;

  public ConstantSingle(SubscribableSource source) {
    super(1);
    this.source = source;
  }

  @Override
  public Object invoke(Object it) {
    return source;
  }
}
