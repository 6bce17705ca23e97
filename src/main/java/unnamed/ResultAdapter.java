/*
 * Fixes ItemListBase to ResultItem elements and adds nothing else.
 */
package unnamed;

public final class ResultAdapter extends ItemListBase<ResultItem> {
}
