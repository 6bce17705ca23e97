package unnamed;

import java.util.List;

/** Type token of the order/driver/booking/create answer's data. */
public final class WrappedBodyTypeToken extends ItemListBase<List<WrappedBody>> {
}
