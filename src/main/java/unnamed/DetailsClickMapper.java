/*
 * Turns a clicked image-metrics item into a flow: a size-validation source built from the
 * repository's api and the item, chained to a mapper that pairs the item with any error.
 */
package unnamed;

import java.util.Objects;

public final class DetailsClickMapper extends Lambda implements Function1<ImageMetrics.Item, Flow<? extends Pair3<? extends ImageMetrics.Item, ? extends Throwable>>> {
    public final BoosterPackagesStore repository;

    public DetailsClickMapper(BoosterPackagesStore repo) {
        super(1);
        this.repository = repo;
    }

    @Override
    public final Object invoke(Object obj) {
        ImageMetrics.Item metrics = (ImageMetrics.Item) obj;
        Analytics2 metricsSender = repository.api;
        // Fails with NullPointerException before any chain is built when the repository has no
        // api.
        Objects.requireNonNull(metricsSender);
        SizeValidationError source = new SizeValidationError(metricsSender, metrics);
        ValidationSource upstream = new ValidationSource(source);
        ErrorPairMapper result = new ErrorPairMapper(metrics);
        return new ChainedSubscriber(upstream, result);
    }
}
