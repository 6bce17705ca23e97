/*
 * A singleton predicate over progress actions that is true when the progress is zero or negative:
 * 0 gives true and 5 gives false.
 */
package unnamed;

public final class NonPositiveFilter extends Lambda implements Function1<OffersViewModel.Action.Progress, Boolean> {
    public static final NonPositiveFilter INSTANCE = new NonPositiveFilter();

    public NonPositiveFilter() {
        super(1);
    }

    public Boolean invoke(OffersViewModel.Action.Progress progress) {
        OffersViewModel.Action.Progress progress2 = progress;
        return Boolean.valueOf(progress2.progress <= 0);
    }
}
