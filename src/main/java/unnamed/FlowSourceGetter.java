package unnamed;

/**
 * Returns the host's merged effects (sources), read when invoked rather than at construction.
 */
public final class FlowSourceGetter extends LambdaBase implements Function0<SubscribableSource<? extends SplashFeature.Effect>> {

    public final SplashFeature host;

    @Override
    public Object invoke() {
        return this.host.getSources();
    }

    public FlowSourceGetter(SplashFeature host) {
        super(0);
        this.host = host;
    }
}
