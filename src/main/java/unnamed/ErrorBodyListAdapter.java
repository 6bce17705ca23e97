/*
 * Concrete list type for ErrorBody items; all behaviour comes from ItemListBase.
 */
package unnamed;

public final class ErrorBodyListAdapter extends ItemListBase<ErrorBody> {
}
