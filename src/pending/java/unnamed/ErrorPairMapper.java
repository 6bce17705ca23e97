package unnamed;

public final class ErrorPairMapper extends LambdaBase implements Function1<Throwable, y24<? extends ImageMetrics.Sample, ? extends
  Throwable>>
{
  public final ImageMetrics.Sample key;

  public ErrorPairMapper(ImageMetrics.Sample key) {
    super(1);
    this.key = key;
  }

  @Override
  public Object invoke(Object p1) {
    Throwable error = (Throwable)p1;
    ImageMetrics.Sample key = this.key;
    // Pairs the failed sample with its error, so downstream can tell which sample failed.
    return new y24<>(key, error);
  }
}
