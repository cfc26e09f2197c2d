/*
 * Activity that sells the doctor subscription: it lists plans fetched from the server, lets the
 * user redeem a code, and finalizes Razorpay payments by reporting them to the backend. onCreate
 * builds the plan list, then schedules the plan fetch and Checkout.preload on short Handler
 * delays. The adapter callback records which payment source the user picked in
 * subscriptionTypePurchased, and onPaymentSuccess reads that value to choose between an immediate
 * capture call and a delayed one. Each successful server path writes the same shared state
 * (Constants.articlesUnlocked, Constants.subscriptionValidUpto and the matching DBHelper row) and
 * then leaves the screen with onBackPressed.
 */
package co.evdator.doctor.inapppurchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.Login.UserResponse;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Subscription.AdapterSubcriptions;
import co.evdator.doctor.Subscription.PaymentCaptureResponse;
import co.evdator.doctor.Subscription.SubscriptionPlans;
import co.evdator.doctor.Subscription.SubscriptionResponse;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.conference.BaseActivity;

import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements PaymentResultListener so Razorpay Checkout reports the payment outcome back to
 * onPaymentSuccess or onPaymentError on this activity.
 */
public class SubscriptionRazorPayActivity extends BaseActivity implements PaymentResultListener {
    private static final String TAG = SubscriptionRazorPayActivity.class.getSimpleName();
    TextView tvActivityTitle;
    ImageView img_back;
    EditText edtCode;
    private Activity mContext;
    private final String countryName = "India";
    /**
     * Backing list for the adapter. When the server returns plans, it is replaced wholesale rather
     * than filled in place.
     */
    private List<SubscriptionPlans> domesticPlans;
    private AdapterSubcriptions adapterSubcriptions;
    RecyclerView recyDomesticPlans;
    ImageView ivBg;
    /**
     * Public statics shared across instances and sent unchanged to the capture endpoint in
     * capturePaymentrazorpay. This class only reads them, so they hold whatever another component
     * last assigned, or their initial empty strings.
     */
    public static String amount = "", subscription_plan_id = "";
    private DBHelper dbHelper;
    /**
     * Payment source reported by the adapter's whichSourceClicked callback. It selects the capture
     * path in onPaymentSuccess and is also sent to the server in capturePayment.
     */
    private String subscriptionTypePurchased = "";
    RelativeLayout rv;

    @Override
    public int getContentView() {
        return R.layout.activity_razor_pay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mContext = this;
        img_back.setVisibility(View.VISIBLE);
        img_back.setBackgroundResource(R.drawable.ic_agg_back);
        // Replaces the debouncing listener set during ButterKnife.bind, so back taps call
        // onBackPressed directly and btn_backClick is not reached from this view.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        dbHelper = new DBHelper(mContext);
        domesticPlans = new ArrayList<>();
        recyDomesticPlans.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with an empty list so the RecyclerView has an adapter before the network result
        // arrives; getSubscriptionsData later swaps in a new adapter.
        adapterSubcriptions = new AdapterSubcriptions(domesticPlans, mContext, new AdapterSubcriptions.SubscriptionType() {
            @Override
            public void whichSourceClicked(String isGooglePlay) {
                subscriptionTypePurchased = isGooglePlay;
            }
        });
        recyDomesticPlans.setAdapter(adapterSubcriptions);
        initToolbar();

        // The plan fetch runs only when a network is available at start. Otherwise a snackbar is
        // shown and the list stays empty, with no retry in this class.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getSubscriptionsData();
                }
            }, 50);
        } else {
            Utility.showSnackBar(tvActivityTitle, "Please check your network connection.", false, 0);
        }

        // Preload is scheduled regardless of connectivity, 50 ms after the plan fetch would be
        // posted, and both run on the main looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Checkout.preload(getApplicationContext());
            }
        }, 100);

    }

    /**
     * Reports a completed payment to the capture endpoint with the static amount and plan id, the
     * payment id received in stringExtra, and the current user id. The progress dialog shown by
     * onPaymentSuccess is hidden on every response or failure. Only a successful HTTP status with
     * success == 1 unlocks articles and closes the screen; any other result leaves the user here
     * without a message.
     */
    private void capturePaymentrazorpay(String stringExtra) {
        try {
            Log.e("capturePaymentrazorpay: ", amount + "|" + subscription_plan_id);
        } catch (Exception e) {
            Log.e("capturePaymentrazorpay: ", e.toString());
        }
        Call<PaymentCaptureResponse> call = ApiManager.getService().capturePaymentcall(
                Constants.ACTION_CAPTURE, amount, stringExtra, subscription_plan_id, Constants.User_id
        );
        call.enqueue(new Callback<PaymentCaptureResponse>() {
            @Override
            public void onResponse(Call<PaymentCaptureResponse> call, Response<PaymentCaptureResponse> response) {
                Utility.hideProgressBar();
                if (response.isSuccessful()) {
                    if (response.body().getSuccess() == 1) {
                        Constants.articlesUnlocked = "1";
                        // Unlike capturePayment, this response carries the expiry date inside a
                        // nested data object.
                        Constants.subscriptionValidUpto = response.body().getData().getSubscriptionValidUpto();
                        dbHelper.updateUserLockUnlockArticles("1",
                                Constants.subscriptionValidUpto);
                        Toast.makeText(SubscriptionRazorPayActivity.this, "Subscribed successfully.", Toast.LENGTH_SHORT).show();
                        onBackPressed();
                    }
                }
            }

            @Override
            public void onFailure(Call<PaymentCaptureResponse> call, Throwable t) {
                Utility.hideProgressBar();
                System.out.println("data:fail" + t.getLocalizedMessage());
            }
        });
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        try {
            Utility.showProgressDialog(mContext, "Please wait for few seconds..");
            Log.e(TAG, "onPaymentSuccess: Herre ");
            // Purchases from the Razorpay source are captured at once. Every other source value
            // goes through capturePayment after 25 seconds (20000 + 5000 ms).
            if (subscriptionTypePurchased.equalsIgnoreCase(Constants.SUBSCRIPTION_RAZOR_PAY)) {
                try {
                    capturePaymentrazorpay(razorpayPaymentID);
                } catch (Exception e) {
                    Log.e(TAG, "Exception in onPaymentSuccess", e);
                }
            } else {
                Log.e("onPaymentSuccess: ", "Herer1");
                // Capture is delayed to give the payment time to settle on the server side
                Timer timer = new Timer();
                // The task runs on the Timer's own background thread, where it starts the Retrofit
                // call. It cancels the timer after the single run so that thread can end.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        capturePayment(razorpayPaymentID);
                        timer.cancel();

                    }
                }, 20000 + 5000);
            }

        } catch (Exception e) {
            Log.e(TAG, "Exception in onPaymentSuccess", e);
        }
    }


    @Override
    public void onPaymentError(int i, String s) {
        try {
            // Shows Razorpay's error code and description as given. No state is reset, so the user
            // can try again from the plan list.
            Toast.makeText(this, "Payment failed: " + i + " " + s, Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            Log.e(TAG, "Exception in onPaymentError", e);
        }
    }

    private void initToolbar() {
        tvActivityTitle.setText("Subscribe Evdator Dr.".toUpperCase());
    }


    /**
     * Sends the payment id, user id and chosen source through getServicegtd. Unlike
     * capturePaymentrazorpay, a success flag other than 1 shows the HTTP status message as a
     * toast. The progress dialog is hidden on every response after the outcome is handled, and on
     * failure.
     */
    private void capturePayment(String razorpayPaymentID) {
        Call<RazorPayCaptureResponse> call = ApiManager.getServicegtd().captureRazorPayPayment(
                razorpayPaymentID,
                Constants.User_id,
                subscriptionTypePurchased
        );

        call.enqueue(new Callback<RazorPayCaptureResponse>() {
            @Override
            public void onResponse(Call<RazorPayCaptureResponse> call, Response<RazorPayCaptureResponse> response) {

                // Logs the success flag before the status check. The null check is there because
                // body() is null for an unsuccessful status.
                Log.e("onPaymentSuccess: ", "Herer2" + (response.body() != null ? response.body().getSuccess() : null));
                if (response.isSuccessful()) {
                    if (response.body().getSuccess() == 1) {

                        Constants.articlesUnlocked = "1";
                        Constants.subscriptionValidUpto = response.body().getSubscriptionValidUpto();
                        dbHelper.updateUserLockUnlockArticles("1",
                                Constants.subscriptionValidUpto);
                        Toast.makeText(mContext, "Subscribed successfully.", Toast.LENGTH_SHORT).show();
                        onBackPressed();

                    } else {
                        Toast.makeText(mContext, response.message(), Toast.LENGTH_SHORT).show();
                    }
                }

                Utility.hideProgressBar();


            }

            @Override
            public void onFailure(Call<RazorPayCaptureResponse> call, Throwable t) {
                Log.e("onPaymentSuccess: ", "Herer2" + t.toString());
                Utility.hideProgressBar();
            }
        });
    }


    /**
     * Shows a progress dialog, fetches plans for the current user and hides the dialog on both
     * response and failure.
     */
    private void getSubscriptionsData() {
        Utility.showProgressDialog(mContext, "Please wait..");
        Call<SubscriptionResponse> call = ApiManager.getServicegtd().getSubscriptionData(Constants.User_id);
        call.enqueue(new Callback<SubscriptionResponse>() {
            @Override
            public void onResponse(Call<SubscriptionResponse> call, Response<SubscriptionResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getSuccess() == 1) {
                        // Clears the list held by the previous adapter. The field then points at
                        // the server's list, and a fresh adapter with the same source callback is
                        // installed, so subscriptionTypePurchased keeps updating.
                        domesticPlans.clear();
                        domesticPlans = response.body().getData();
                        adapterSubcriptions = new AdapterSubcriptions(domesticPlans, mContext, new AdapterSubcriptions.SubscriptionType() {
                            @Override
                            public void whichSourceClicked(String isGooglePlay) {
                                subscriptionTypePurchased = isGooglePlay;
                            }
                        });
                        recyDomesticPlans.setAdapter(adapterSubcriptions);
                    }
                }
                Utility.hideProgressBar();
            }

            @Override
            public void onFailure(Call<SubscriptionResponse> call, Throwable t) {
                Utility.hideProgressBar();
            }
        });
    }

    /**
     * Handler for the subscribe button wired by the view binder. An empty code only shows a
     * snackbar; any other text, including spaces alone, is sent exactly as typed.
     */
    void btn_subscribeClick() {
        String code = edtCode.getText().toString();
        if (code.isEmpty()) {
            Utility.showSnackBar(edtCode, "Please Enter Subscription Code", false, 0);
        } else {
            sendSubscription(code, mContext);
        }
    }

    /**
     * Redeems a subscription code for the current user. On success == 1 it unlocks articles the
     * same way the payment paths do, and also broadcasts a local "subscriptionEvent" intent so
     * registered receivers can react before the screen closes. The mContext parameter shadows the
     * field, which is why onFailure names the field explicitly.
     */
    private void sendSubscription(String code, final Context mContext) {
        Call<UserResponse> call = ApiManager.getServicegtd().sendSubscription(
                Constants.User_id,
                code
        );

        call.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getSuccess() == 1) {
                        Constants.articlesUnlocked = "1";
                        Constants.subscriptionValidUpto = response.body().getSubscription_valid_upto();
                        dbHelper.updateUserLockUnlockArticles("1",
                                Constants.subscriptionValidUpto);
                        Toast.makeText(mContext, "Subscribed successfully.", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent("subscriptionEvent");
                        LocalBroadcastManager.getInstance(mContext.getApplicationContext()).sendBroadcast(intent);
                        onBackPressed();
                    } else {
                        Toast.makeText(mContext, "Invalid Subscription Code.", Toast.LENGTH_SHORT).show();
                    }

                }

            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {

                // A toast appears only when no network is available; other failures produce no
                // message.
                if (!NetworkUtils.isNetworkAvailable(SubscriptionRazorPayActivity.this.mContext)) {
                    // check network connection
                    Toast.makeText(mContext, "Please check your network connection.", Toast.LENGTH_SHORT).show();


                }
            }
        });
    }

    /**
     * Requests finalization and garbage collection, then goes back the same way the toolbar arrow
     * does.
     */
    void btn_backClick() {
        try {
            System.runFinalization();
            Runtime.getRuntime().gc();
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
        onBackPressed();
    }


    /**
     * Expects a JSON string whose "id" field names a Razorpay subscription, and opens Checkout in
     * recurring mode for that subscription in INR with a placeholder contact hint. Any exception
     * while building the options or opening Checkout is shown as a toast with its message.
     */
    private void startPayment(String razorPaymentID) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(razorPaymentID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String sbString = "";
        try {
            sbString = jsonObject.getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Checkout checkout = new Checkout();
        try {
            JSONObject options = new JSONObject();
            options.put("name", "Sample Company Ltd");
            options.put("description", "Evdator Subscription Charges");
            options.put("image", "https://media.example/logo.png"); // URL for the app icon

            options.put("currency", "INR");
            JSONObject preFill = new JSONObject();
            preFill.put("email", "");
            preFill.put("contact", "Enter Mobile Number");
            options.put("prefill", preFill);
            options.put("recurring", "1");
            options.put("subscription_id", sbString);
            checkout.open(mContext, options);

        } catch (Exception e) {
            Toast.makeText(mContext, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }


    }

}
