package unnamed;

/** The count of unread support messages as the support screen's action. */
public final class PageIndexMapper extends Lambda implements Function1<Integer, WithdrawFeature.WithdrawAction> {
    public static final PageIndexMapper INSTANCE = new PageIndexMapper();

    public PageIndexMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object count) {
        return new WithdrawFeature.WithdrawAction.CountUpdate(((Integer) count).intValue());
    }
}
