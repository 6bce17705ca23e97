package unnamed;

public final class ErrorPairMapper extends LambdaBase implements Function1<Throwable, Pair3<? extends ImageMetrics.Item, ? extends
  Throwable>>
{
  public final ImageMetrics.Item key;

  public ErrorPairMapper(ImageMetrics.Item key) {
    super(1);
    this.key = key;
  }

  @Override
  public Object invoke(Object p1) {
    Throwable error = (Throwable)p1;
    ImageMetrics.Item key = this.key;
    // Pairs the tapped package with its check's error (null when it passed), so downstream can
    // tell which package it was.
    return new Pair3<>(key, error);
  }
}
