package unnamed;

/** Type token of the order/client/cancel body. */
public final class DtoTypeToken extends ItemListBase<CancelRequestDto> {
}
