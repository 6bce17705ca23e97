package unnamed;

/** Type token of a refused card registration. */
public final class CardErrorType extends ItemListBase<CardError> {
}
