/*
 * Turns an HttpResponse's parsed result code into a Boolean. Code 2000 gives false and code 15250
 * gives true, and both first clear the presenter's booking. Any other code throws AuthException.
 */
package unnamed;

public final class ErrorCodeResolver extends LambdaBase implements Function1<HttpResponse, Boolean> {
    public final BookingRepository presenter;

    @Override
    public Object invoke(Object o) {
        HttpResponse response = (HttpResponse) o;
        int code = ModelMappersKt.parseResultCode(response);

        switch (code) {
            case 2000:
                presenter.setBooking(null);
                return false;
            case 15250:
                presenter.setBooking(null);
                return true;
            default:
                throw new AuthException(response);
        }
    }

    public ErrorCodeResolver(BookingRepository orderProcessPresenter) {
        super(1);
        this.presenter = orderProcessPresenter;
    }
}
