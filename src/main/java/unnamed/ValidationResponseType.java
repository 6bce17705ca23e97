package unnamed;

/** Type token of the version/android answer. */
public final class ValidationResponseType extends ItemListBase<ProductStatus> {
}
