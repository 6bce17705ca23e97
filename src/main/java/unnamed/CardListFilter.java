/*
 * Keeps only the elements that are SessionCredentials instances, dropping nulls and other types,
 * and returns them in order in a new ArrayList without touching the input.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CardListFilter extends Lambda implements Function1<List<? extends SessionCredentials>, List<? extends SessionCredentials>> {
	public static final CardListFilter INSTANCE = new CardListFilter();

	public CardListFilter() {
		super(1);
	}

	public final List<? extends SessionCredentials> invoke(List<? extends SessionCredentials> items) {
		ArrayList<SessionCredentials> result = new ArrayList<>();
		for (Object item : items) {
			if (item instanceof SessionCredentials) {
				result.add((SessionCredentials) item);
			}
		}
		return result;
	}
}
