package unnamed;

import java.util.List;

/**
 * Wraps a loaded package list in Outcome.Success inside PackagesResult, the success counterpart of
 * ErrorPackagesMapper in loadPackages.
 */
public final class SuccessPackagesMapper extends Lambda implements Function1<List<ImageMetrics.Item>, BoosterPackagesStore.Action.PackagesResult> {

  public static final SuccessPackagesMapper INSTANCE = new SuccessPackagesMapper();

  public SuccessPackagesMapper() {
    super(1);
  }

  public BoosterPackagesStore.Action.PackagesResult invoke(List<ImageMetrics.Item> p1) {
    return new BoosterPackagesStore.Action.PackagesResult(new Outcome.Success<>(p1));
  }
}
