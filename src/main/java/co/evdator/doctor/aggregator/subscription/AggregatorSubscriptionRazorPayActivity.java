/*
 * Shows subscription plans loaded from the server and lets the user subscribe either by entering a
 * code or through a Razorpay checkout. onCreate binds the views and installs an empty plan
 * adapter. When online, it loads the plans shortly afterwards; the adapter's callback records the
 * chosen payment source in subscriptionTypePurchased. onPaymentSuccess uses that value to pick one
 * of two server capture calls. Every successful capture or code redemption writes the unlock flag
 * and expiry into Constants and the local database, then leaves the screen.
 */
package co.evdator.doctor.aggregator.subscription;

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
import co.evdator.doctor.Subscription.PaymentCaptureResponse;
import co.evdator.doctor.Subscription.SubscriptionPlans;
import co.evdator.doctor.Subscription.SubscriptionResponse;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.aggregator.homescreen.AggHomeScreenActivity;
import co.evdator.doctor.conference.BaseActivity;
import co.evdator.doctor.inapppurchase.RazorPayCaptureResponse;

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
 * Implements PaymentResultListener so the Razorpay checkout reports its outcome to
 * onPaymentSuccess or onPaymentError.
 */
public class AggregatorSubscriptionRazorPayActivity extends BaseActivity implements PaymentResultListener {


    private static final String TAG = AggregatorSubscriptionRazorPayActivity.class.getSimpleName();
    private final String countryName = "India";
    /**
     * These view fields are filled by the generated binder during ButterKnife.bind and set back to
     * null by its unbind.
     */
    TextView tvActivityTitle;
    ImageView img_back;
    EditText edtCode;
    RecyclerView recyDomesticPlans;
    ImageView ivBg;
    RelativeLayout rv;
    private AggregatorAdapterSubcriptions adapterSubcriptions;
    private List<SubscriptionPlans> domesticPlans;
    /**
     * Holds the payment source reported by the plan adapter's callback; it stays at its initial
     * value until a source is clicked.
     */
    private String subscriptionTypePurchased = "";
    private Activity mContext;
    private DBHelper dbHelper;
    /**
     * Shared static values sent by capturePaymentrazorpay; this class reads them but never assigns
     * them beyond their initial values.
     */
    public static String amount = "";
    public static String subscription_plan_id = "";

    @Override
    public int getContentView() {
        return R.layout.activity_razor_pay;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before any view field is used, because the binder fills them here.
        ButterKnife.bind(this);
        mContext = this;
        img_back.setVisibility(View.VISIBLE);
        img_back.setBackgroundResource(R.drawable.ic_agg_back);
        // Replaces the debounced listener that bind put on img_back, so a back tap on this view
        // calls onBackPressed directly.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        dbHelper = new DBHelper(mContext);

        domesticPlans = new ArrayList<SubscriptionPlans>();
        recyDomesticPlans.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with an empty list so the RecyclerView has an adapter before server data arrives;
        // getSubscriptionsData later installs a new one.
        adapterSubcriptions = new AggregatorAdapterSubcriptions(domesticPlans, mContext, new AggregatorAdapterSubcriptions.SubscriptionType() {
            @Override
            public void whichSourceClicked(String sourceClicked) {
                subscriptionTypePurchased = sourceClicked;
            }
        });
        recyDomesticPlans.setAdapter(adapterSubcriptions);

        initToolbar();


        // Posting with a 50 ms delay runs the load after onCreate has returned. When offline, only
        // a snackbar is shown and no retry is scheduled, so the list stays empty.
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
        // Preloads the checkout 100 ms later whatever the connectivity, before any payment is
        // started.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Checkout.preload(getApplicationContext());
            }
        }, 100);
    }


    /**
     * Captures a payment through the primary service, using the shared amount and plan id. On
     * success == 1 it unlocks articles in Constants and the database, shows a toast and goes back.
     * Any other response, or a transport failure, only hides the progress dialog, with no message
     * to the user.
     */
    private void capturePaymentrazorpay(String paymentId) {
        try {
            Log.e("capturePaymentrazorpay: ", amount + "|" + subscription_plan_id);
        } catch (Exception e) {
            Log.e("capturePaymentrazorpay: ", e.toString());
        }
        ApiManager.getService().capturePaymentcall(Constants.ACTION_CAPTURE, amount, paymentId, subscription_plan_id, Constants.User_id).enqueue(new Callback<PaymentCaptureResponse>() {
            @Override
            public void onResponse(Call<PaymentCaptureResponse> call, Response<PaymentCaptureResponse> response) {
                Utility.hideProgressBar();
                if (response.isSuccessful()) {
                    if (response.body().getSuccess() == 1) {
                        Constants.articlesUnlocked = "1";
                        // Here the expiry is read from the nested data object, while
                        // capturePayment reads it directly from its response body.
                        Constants.subscriptionValidUpto = response.body().getData().getSubscriptionValidUpto();
                        dbHelper.updateUserLockUnlockArticles("1", Constants.subscriptionValidUpto);

                        Toast.makeText(AggregatorSubscriptionRazorPayActivity.this, "Subscribed successfully.", Toast.LENGTH_SHORT).show();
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
    public void onPaymentSuccess(final String razorPayPaymentID) {
        try {
            Utility.showProgressDialog(mContext, "Please wait for few seconds..");
            Log.e(TAG, "onPaymentSuccess: " + "Herre ");
            // A case-insensitive match with the Razorpay source constant captures at once; any
            // other value takes the delayed path below.
            if (subscriptionTypePurchased.equalsIgnoreCase(Constants.SUBSCRIPTION_RAZOR_PAY)) {
                try {
                    capturePaymentrazorpay(razorPayPaymentID);
                } catch (Exception e) {
                    Log.e(TAG, "Exception in onPaymentSuccess", e);
                }
            } else {
                Log.e("onPaymentSuccess: ", "Herer1");
                // Capture runs once, 25 seconds after the payment succeeded
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        capturePayment(razorPayPaymentID);
                        timer.cancel();
                    }
                }, 25000);

            }
        } catch (Exception e) {
            Log.e(TAG, "Exception in onPaymentSuccess", e);
        }
    }

    @Override
    public void onPaymentError(int code, String response) {
        try {
            Toast.makeText(this, "Payment failed: " + code + " " + response, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e(TAG, "Exception in onPaymentError", e);
        }
    }

    private void initToolbar() {
        tvActivityTitle.setText(("Subscribe Evdator Dr.").toUpperCase());
    }

    /**
     * Captures through the secondary service, sending the payment id, user id and chosen source.
     * On success == 1 it unlocks articles and goes back. Any other success value shows the HTTP
     * status message. The dialog is hidden after every HTTP response and on transport failure.
     */
    private void capturePayment(String paymentId) {
        ApiManager.getServicegtd().captureRazorPayPayment(paymentId, Constants.User_id, subscriptionTypePurchased).enqueue(new Callback<RazorPayCaptureResponse>() {
            @Override
            public void onResponse(Call<RazorPayCaptureResponse> call, Response<RazorPayCaptureResponse> response) {
                Log.e("onPaymentSuccess: ", "Herer2" + (response.body() != null ? response.body().getSuccess() : null));
                if (response.isSuccessful()) {
                    if (response.body().getSuccess() == 1) {
                        Constants.articlesUnlocked = "1";
                        Constants.subscriptionValidUpto = response.body().getSubscriptionValidUpto();
                        dbHelper.updateUserLockUnlockArticles("1", Constants.subscriptionValidUpto);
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
     * Shows a dialog and fetches plans for Constants.User_id. Only a success == 1 response
     * replaces the list; otherwise the empty list stays on screen.
     */
    private void getSubscriptionsData() {
        Utility.showProgressDialog(mContext, "Please wait..");
        ApiManager.getServicegtd().getSubscriptionData(Constants.User_id).enqueue(new Callback<SubscriptionResponse>() {
            @Override
            public void onResponse(Call<SubscriptionResponse> call, Response<SubscriptionResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getSuccess() == 1) {
                        // Clearing empties the list the previous adapter was built on, and the
                        // field is then pointed at the response list. A fresh adapter with the
                        // same source callback is installed because the old one still holds the
                        // cleared list.
                        domesticPlans.clear();
                        domesticPlans = response.body().getData();
                        adapterSubcriptions = new AggregatorAdapterSubcriptions(domesticPlans, mContext, new AggregatorAdapterSubcriptions.SubscriptionType() {
                            @Override
                            public void whichSourceClicked(String sourceClicked) {
                                subscriptionTypePurchased = sourceClicked;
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
     * Only a zero-length code is rejected, with a snackbar. Input is not trimmed, so a code of
     * spaces such as "  " passes isEmpty and is sent to the server.
     */
    void btn_subscribeClick() {
        String codeStr = edtCode.getText().toString();
        if (codeStr.isEmpty()) {
            Utility.showSnackBar(edtCode, "Please Enter Subscription Code", false, 0);
        } else {
            sendSubscription(codeStr, mContext);
        }
    }


    /**
     * Redeems a subscription code. On success == 1 it unlocks articles and sends a local
     * "subscriptionEvent" broadcast for any registered receiver, then opens the home screen and
     * finishes this activity. Any other success value reports an invalid code. This path shows no
     * progress dialog.
     */
    private void sendSubscription(String code, final Context mContext) {
        ApiManager.getServicegtd().sendSubscription(Constants.User_id, code).enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getSuccess() == 1) {
                        Constants.articlesUnlocked = "1";
                        Constants.subscriptionValidUpto = response.body().getSubscription_valid_upto();
                        dbHelper.updateUserLockUnlockArticles("1", Constants.subscriptionValidUpto);
                        Toast.makeText(mContext, "Subscribed successfully.", Toast.LENGTH_SHORT).show();
                        Intent i = new Intent("subscriptionEvent");
                        LocalBroadcastManager.getInstance(mContext.getApplicationContext()).sendBroadcast(i);
                        Intent intent = new Intent(AggregatorSubscriptionRazorPayActivity.this, AggHomeScreenActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(mContext, "Invalid Subscription Code.", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                // Uses the activity's field, because the parameter mContext shadows it inside this
                // callback; the caller passes that same field, so both refer to this activity. A
                // message appears only when the device is offline.
                if (!NetworkUtils.isNetworkAvailable(AggregatorSubscriptionRazorPayActivity.this.mContext)) {
                    Toast.makeText(mContext, "Please check your network connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Requests finalization and garbage collection before going back; the runtime treats these
     * calls as hints.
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
     * Reads the id field of the JSON in body and opens a recurring checkout in INR with that id as
     * subscription_id. The checkout's result arrives in onPaymentSuccess or onPaymentError.
     */
    private void startPayment(String body) {
        JSONObject orderJsonObject = null;
        try {
            orderJsonObject = new JSONObject(body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String razorPayOderId = "";
        try {
            razorPayOderId = orderJsonObject.getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final Checkout co = new Checkout();

        try {
            JSONObject options = new JSONObject();
            options.put("name", "Acme Health Services");
            options.put("description", "Evdator Subscription Charges");
            options.put("image", "https://media.example/logo.png");
            options.put("currency", "INR");
            JSONObject preFill = new JSONObject();
            preFill.put("email", "");
            preFill.put("contact", "Enter Mobile Number");

            options.put("prefill", preFill);

            options.put("recurring", "1");
            options.put("subscription_id", razorPayOderId);


            // Any exception thrown while building the options or opening the checkout is shown to
            // the user as a toast.
            co.open(mContext, options);
        } catch (Exception e) {
            Toast.makeText(mContext, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }


}
