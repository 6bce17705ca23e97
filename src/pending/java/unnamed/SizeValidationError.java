package unnamed;

public final class SizeValidationError extends Lambda implements Function0<Exception> {
    public final Analytics2 host;
    public final ImageMetrics metrics;

    public SizeValidationError(Analytics2 host, ImageMetrics imageMetrics) {
        super(0);
        this.host = host;
        this.metrics = imageMetrics;
    }

    @Override
    public Object invoke() {
        int maxWidth;
        int maxHeight;
        DriverProfile config = host.provider.get().displayConfig;
        // A missing display config gives limits of 0, so any positive width fails.
        if (config != null) {
            maxWidth = config.maxWidth;
        } else {
            maxWidth = 0;
        }
        if (config != null) {
            maxHeight = config.maxHeight;
        } else {
            maxHeight = 0;
        }
        // Checks run in order: width, height, unsupported. The first match wins, and null means
        // the image passed.
        return this.metrics.getWidth() > maxWidth ? new ExceedsWidthError(this.metrics.getWidth())
                : this.metrics.getHeight() > maxHeight ? new ExceedsHeightError()
                : this.metrics.isUnsupported() ? new OperationException2()
                : null;
    }
}
