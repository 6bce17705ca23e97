package unnamed;

/** The promo code screens' scoped holder of their view model. */
public interface PromocodePresenter {
    BaseViewModel getViewModel();
}
