/*
 * Predicate that keeps only tariff-selected order events; null and every other object give false.
 */
package unnamed;

public final class TransferFilter extends Lambda implements Function1<Object, Boolean> {

    /**
     * Shared stateless instance.
     */
    public static final TransferFilter INSTANCE = new TransferFilter();

    public TransferFilter() {
        super(1);
    }

    @Override
    public Boolean invoke(Object it) {
        return it instanceof OrderViewModel.OrderEvent.TariffSelected;
    }
}
