/*
 * Wraps a Play billing purchase on an Activity and reports the resulting transaction to the app
 * server. capturePayment takes the purchase fields out of TransactionDetails and sends them with
 * an auth token and the current user ID. On a reported success it marks articles as unlocked in
 * shared static state and in the local database, then shows toasts. The progress bar is hidden at
 * the end of both the response and the failure callbacks.
 */
package co.evdator.doctor.addpostgt;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.aggregator.playBillingClient.BillingProcessor;
import co.evdator.doctor.aggregator.playBillingClient.TransactionDetails;
import co.evdator.doctor.inapppurchase.RazorPayCaptureResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InAppBilling {

    private static final String LICENSE_KEY ="YOUR_LICENSE_KEY";
    private static final String MERCHANT_ID = "YOUR_MERCHANT_ID";
    private static final String PRODUCT_ID = "subscription_1";
    private static final String SUBSCRIPTION_ID="evdator_subcription_monthly_1";

    private BillingProcessor bp;
    private final boolean readyToPurchase = false;
    private final Activity context;

    /**
     * The Activity is kept for toasts and for building DBHelper inside the network callbacks.
     */
    public InAppBilling(final @NonNull Activity context){
        this.context = context;
        initBiilingPurchase();
    }

    private void showToast(String message){
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }


    private void capturePayment(final String token, TransactionDetails details) {

        // Assumes details, purchaseInfo and purchaseData are all non-null; any null here throws
        // before the request is sent.
        String productId = details.purchaseInfo.purchaseData.productId;
        String orderId = details.purchaseInfo.purchaseData.orderId;
        String purchaseToken = details.purchaseInfo.purchaseData.purchaseToken;
        String responseData = details.purchaseInfo.responseData;
        String signature = details.purchaseInfo.signature;
        // The purchase state enum is sent as its constant name, for example
        // "PurchasedSuccessfully" if that is the constant.
        String purchaseState = details.purchaseInfo.purchaseData.purchaseState.name();

        ApiManager.getServicegtd().captureGooglePayPayment(token, Constants.User_id, Constants.GOOGLE_IN_APP_PURCHASE, productId, orderId, purchaseToken, responseData, signature, purchaseState).enqueue(new Callback<RazorPayCaptureResponse>() {
            @Override
            public void onResponse(Call<RazorPayCaptureResponse> call, Response<RazorPayCaptureResponse> response) {
                if (response.body() != null) {
                    // Shows the raw success flag followed by the unlocked value whenever a body
                    // exists, including error cases.
                    Toast.makeText(context, "" + response.body().getSuccess() + response.body().getArticlesUnlocked(), Toast.LENGTH_SHORT).show();
                }
                // isSuccessful means an HTTP 2xx status; body() is then assumed non-null for the
                // success check.
                if (response.isSuccessful()) {

                    if (response.body().getSuccess() == 1) {
                        // The static flag and the database row are both set to "1" together, so
                        // the in-memory and stored unlock state stay consistent.
                        Constants.articlesUnlocked = "1";
                        Log.e("onResponse: ", Constants.articlesUnlocked);
                        Constants.subscriptionValidUpto = response.body().getSubscriptionValidUpto();
                        DBHelper db = new DBHelper(context);
                        db.updateUserLockUnlockArticles("1", Constants.subscriptionValidUpto);

                        Toast.makeText(context, "Subscribed successfully.", Toast.LENGTH_SHORT).show();

                    } else {

                        // response.message() is the HTTP status phrase, not a message from the
                        // server body.
                        Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                    }
                }
                // Reached after every response, whether successful or not, so the progress bar
                // never stays on after a reply.
                Utility.hideProgressBar();


            }

            @Override
            public void onFailure(Call<RazorPayCaptureResponse> call, Throwable t) {
                // Network or conversion failures show the throwable's text and leave the unlock
                // state untouched.
                Toast.makeText(context, t.toString(), Toast.LENGTH_SHORT).show();
                Utility.hideProgressBar();
            }
        });
    }

    public void pay(){
    }


    public void initBiilingPurchase(){
    }
}
