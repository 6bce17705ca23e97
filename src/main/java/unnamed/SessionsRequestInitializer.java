/*
 * Sets an HTTP request to fetch the billing sessions for one date, formatted with the server date
 * pattern.
 */
package unnamed;

import org.threeten.bp.LocalDate;

public final class SessionsRequestInitializer extends Lambda implements Function1<HttpRequest.HttpRequestBuilder, UnitValue> {
     public final LocalDate date;

     public SessionsRequestInitializer(LocalDate date) {
          super(1);
          this.date = date;
     }

     /**
      * The URL already on the builder is replaced; the unit return shows that only the change to
      * the builder matters.
      */
     @Override
     public Object invoke(Object receiver) {
          ((HttpRequest.HttpRequestBuilder) receiver).url = TaxiUtils.buildUrl("billing/sessions/?date=" + DatePattern.SERVER_DATE.format(this.date), 3);
          return UnitValue.INSTANCE;
     }
}
