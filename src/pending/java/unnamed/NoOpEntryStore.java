package unnamed;

import java.util.List;

/**
 * A cookie store which never stores cookies.
 */
public final class NoOpEntryStore implements CookieStore {
  @Override
  public List<StoredCookie> loadEntries(ParsedUrl url) {
    // Every URL gets the same static list, and saveEntries discards whatever it is given.
    return PaymentDefaults.EMPTY_LIST;
  }

  @Override
  public void saveEntries(ParsedUrl url, List<StoredCookie> cookies) {
  }
}
