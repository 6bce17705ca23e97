package unnamed;

/** Type token of IntResult (EmailSaver reads settings/email/gettoken's data with it). */
public final class ErrorBodyFactory extends ItemListBase<IntResult> {
}
