package unnamed;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * A cookie store which never stores cookies.
 */
public final class NoOpEntryStore implements CookieJar {
  @Override
  public List<Cookie> loadForRequest(HttpUrl url) {
    // Every URL gets the same static list, and saveFromResponse discards whatever it is given.
    return PaymentDefaults.EMPTY_LIST;
  }

  @Override
  public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
  }
}
