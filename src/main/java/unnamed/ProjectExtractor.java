/*
 * Stateless shared function returning a view's close-event source; WalletModel debounces it and
 * starts a new wallet fetch on each event.
 */
package unnamed;

public final class ProjectExtractor extends Lambda implements Function1<BoosterPackagesView,
            SubscribableSource<? extends UnitValue>> {
        public static final ProjectExtractor INSTANCE = new ProjectExtractor();


        public ProjectExtractor() {
            super(1);
        }

        public SubscribableSource<? extends UnitValue> invoke(BoosterPackagesView p1) {
            return p1.observeClose();
        }
    }
