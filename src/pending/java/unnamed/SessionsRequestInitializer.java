package unnamed;

public final class SessionsRequestInitializer extends Lambda implements Function1<ApiRequest.HttpRequestBuilder, UnitValue> {
     public final CalendarDate date;

     public SessionsRequestInitializer(CalendarDate date) {
          super(1);
          this.date = date;
     }

     /**
      * Sets the request URL to the billing sessions endpoint, passing the date in the server date
      * format.
      */
     @Override
     public Object invoke(Object receiver) {
          ((ApiRequest.HttpRequestBuilder) receiver).url = TaxiUtils.buildUrl("billing/sessions/?date=" + DatePattern.SERVER_DATE.format(this.date), 3);
          return UnitValue.INSTANCE;
     }
}
