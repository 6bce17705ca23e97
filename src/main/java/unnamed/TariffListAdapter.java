package unnamed;

/**
 * The tariff list of a screen as its row binder (TariffCardBinder) sees it: the fragment that
 * shows the list and names the tariffs.
 */
public final class TariffListAdapter {
    public final BaseFragment baseFragment;

    public TariffListAdapter(BaseFragment baseFragment) {
        this.baseFragment = baseFragment;
    }
}
