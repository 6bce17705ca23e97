package unnamed;

public final class SizeValidationError extends Lambda implements Function0<Exception> {
    public final Analytics2 host;
    public final ImageMetrics.Item metrics;

    public SizeValidationError(Analytics2 host, ImageMetrics.Item imageMetrics) {
        super(0);
        this.host = host;
        this.metrics = imageMetrics;
    }

    @Override
    public Object invoke() {
        int maxWidth;
        int maxHeight;
        DriverProfile config = host.profiles.requireProfile().driverProfile;
        // A missing driver profile gives limits of 0, so any positive rating or price fails.
        if (config != null) {
            maxWidth = config.rating;
        } else {
            maxWidth = 0;
        }
        if (config != null) {
            maxHeight = config.balance;
        } else {
            maxHeight = 0;
        }
        // Checks run in order: rating, balance, on sale. The first match wins, and null means
        // the package passed.
        return this.metrics.requiredRating > maxWidth ? new ExceedsWidthError(this.metrics.requiredRating)
                : this.metrics.price > maxHeight ? new ExceedsHeightError()
                : !this.metrics.available ? new OperationException2()
                : null;
    }
}
