/*
 * Builds a follow-up request from a route and a response; DEFAULT is a NoOpInterceptor.
 */
package unnamed;

import java.io.IOException;

public interface RequestInterceptor {
   RequestInterceptor DEFAULT = new NoOpInterceptor();

   HttpRequest intercept(okhttp3.Route route, HttpResponse response) throws IOException;
}
