/*
 * Starts a Google Pay load-payment-data call from the host's activity. It builds the
 * PaymentDataRequest JSON for card payments tokenized through a payment gateway and executes it
 * with a PayClient. It then registers the pending call and adds a headless AutoResolveHelper
 * fragment that carries the call's id and request code 9125. The host's activity must be non-null
 * when invoke runs. Any exception, including the checked JSONException from JSONObject.put, is
 * rethrown unchanged through sneakyThrow.
 */
package unnamed;
import com.google.android.gms.tasks.Task;
import kotlin.Unit;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.syrelio.core.app.TaxiApplication;

public final class GooglePayRequester extends Lambda implements Function1<Disposable, Unit> {
    public final PaymentTokenProvider host;

    public Unit invoke(Disposable disposable) {
        try {
            Activity activity = this.host.activity;
            if (activity == null) {
                // Thrown when the host has no activity; the catch below rethrows it as it is.
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            WalletApi.Options.Builder optionsBuilder = new WalletApi.Options.Builder();
            optionsBuilder.environment = 1;
            WalletApi.Options walletOptions = new WalletApi.Options(optionsBuilder, null);
            PayClient paymentsClient = new PayClient(activity, walletOptions);
            JSONObject request = new JSONObject();
            // Uses the Google Pay API request format, version 2.0.
            request.put("apiVersion", 2);
            request.put("apiVersionMinor", 0);
            JSONArray allowedPaymentMethods = new JSONArray();
            JSONObject cardPaymentMethod = new JSONObject();
            cardPaymentMethod.put("type", "CARD");
            JSONObject cardParameters = new JSONObject();
            // Accepts cards either by raw number or by 3-D Secure cryptogram, on Mastercard and
            // Visa only.
            cardParameters.put("allowedAuthMethods", new JSONArray().put("PAN_ONLY").put("CRYPTOGRAM_3DS"));
            cardParameters.put("allowedCardNetworks", new JSONArray().put("MASTERCARD").put("VISA"));
            cardPaymentMethod.put("parameters", cardParameters);
            JSONObject tokenizationSpecification = new JSONObject();
            // The payment token is issued for the gateway and merchant id set below.
            tokenizationSpecification.put("type", "PAYMENT_GATEWAY");
            JSONObject tokenizationParameters = new JSONObject();
            tokenizationParameters.put("gateway", "billingsystems");
            tokenizationParameters.put("gatewayMerchantId", "YOUR_MERCHANT_ID");
            tokenizationSpecification.put("parameters", tokenizationParameters);
            cardPaymentMethod.put("tokenizationSpecification", tokenizationSpecification);
            request.put("allowedPaymentMethods", allowedPaymentMethods.put(cardPaymentMethod));
            JSONObject transactionInfo = new JSONObject();
            // The price is not yet known, so no totalPrice is sent; country and currency are fixed
            // to RU and RUB.
            transactionInfo.put("totalPriceStatus", "NOT_CURRENTLY_KNOWN");
            transactionInfo.put("countryCode", "RU");
            transactionInfo.put("currencyCode", "RUB");
            request.put("transactionInfo", transactionInfo);
            JSONObject merchantInfo = new JSONObject();
            // The merchant name comes from the application_name string resource.
            merchantInfo.put("merchantName", TaxiApplication.getAppContext().getString(com.vtaxi.app.R.string.application_name));
            merchantInfo.put("merchantId", "YOUR_MERCHANT_ID");
            request.put("merchantInfo", merchantInfo);
            String requestJson = request.toString();
            PaymentDataRequest paymentDataRequest = new PaymentDataRequest();
            Preconditions.checkNotNull(requestJson, "paymentDataRequestJson cannot be null!");
            paymentDataRequest.a_10 = requestJson;
            Task task = paymentsClient.execute(1, new LoadPaymentDataCall(paymentDataRequest));
            // Registers the pending call so the helper fragment can deliver its result
            AutoResolveHelper.b resolveCall = new AutoResolveHelper.b<>();
            // The id assigned here is read back for both the fragment's arguments and its tag, so
            // all of them carry the same value.
            int callId = resolveCall.b = AutoResolveHelper.b.a_6.incrementAndGet();
            AutoResolveHelper.b.a_5.put(callId, resolveCall);
            AutoResolveHelper.b.a_4.postDelayed(resolveCall, AutoResolveHelper.a_5);
            task.addOnCompleteListener(resolveCall);
            // commit schedules the transaction, so the fragment is added after invoke has
            // returned.
            FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
            int resolveCallId = resolveCall.b;
            Bundle bundle = new Bundle();
            bundle.putInt("resolveCallId", resolveCallId);
            bundle.putInt("requestCode", 9125);
            bundle.putLong("initializationElapsedRealtime", AutoResolveHelper.b_3);
            Fragment fragment = new AutoResolveHelper.a();
            fragment.setArguments(bundle);
            int tagCallId = resolveCall.b;
            transaction.add(fragment,
                    new StringBuilder(58).append("com.google.android.gms.wallet.AutoResolveHelper").append(tagCallId)
                    .toString()).commit();
            return Unit.INSTANCE;
        } catch (Throwable error) {
            // Lets checked exceptions leave invoke without a throws clause; on error the Unit
            // return is never reached.
            throw sneakyThrow(error);
        }
    }

    public GooglePayRequester(PaymentTokenProvider paymentTokenProvider) {
        super(1);
        this.host = paymentTokenProvider;
    }

    // Rethrows checked exceptions that invoke cannot declare
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
