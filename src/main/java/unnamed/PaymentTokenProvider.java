/*
 * Turns a Google Pay result into a payment method that carries its token. create chains a result
 * subscriber on resultRelay with a GooglePayRequester bound to this provider, passes failures
 * through PaymentResultMapper, and then extracts the token string from the returned payment JSON.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

public final class PaymentTokenProvider implements PaymentMethodFactory {
    public Activity activity;
    public PayClient paymentClient;
    /**
     * Relay of activity results as pairs of result code and Intent; create subscribes to it.
     */
    public final TypedSupplier<Pair3<Integer, Intent>> resultRelay = new EventSubjectImpl();

    @Override
    public final Single<PaymentMethod.GooglePayMethod> create(final PaymentMethod.GooglePayMethod method) {
        // Extracts the payment token from the returned payment data JSON
        final class TokenExtractor extends Lambda implements Function1<PaymentData, PaymentMethod.GooglePayMethod> {
            TokenExtractor() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                try {
                    PaymentData paymentData = (PaymentData) obj;
                    // Reads paymentMethodData.tokenizationData.token from the JSON held in
                    // merchantId; a missing key or malformed JSON throws JSONException.
                    return new PaymentMethod.GooglePayMethod(new JSONObject(paymentData.merchantId).getJSONObject("paymentMethodData").getJSONObject("tokenizationData").getString("token"));
                } catch (Throwable th) {
                    throw rethrow(th);
                }
            }

            /**
             * Rethrows any throwable unchecked and unwrapped, so a JSONException escapes invoke
             * even though invoke cannot declare it.
             */
            private <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
                throw (T) th;
            }
        }
        return new SafeTaskRunner(
                new RecoveringSource(
                        new CollectingOperator(
                                new ResultSubscriber3(this.resultRelay),
                                new GooglePayRequester(this)),
                        PaymentResultMapper.instance), new TokenExtractor());
    }
}
