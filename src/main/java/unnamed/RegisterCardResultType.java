package unnamed;

/** Type token of the card registration answer. */
public final class RegisterCardResultType extends ItemListBase<RegisterCardResult> {
}
