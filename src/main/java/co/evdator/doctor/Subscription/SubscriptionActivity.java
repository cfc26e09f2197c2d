/*
 * Shows the subscription plans and unlocks articles either by a typed code or by a card payment
 * through Razorpay Checkout. onCreate binds the views and installs an empty adapter. After short
 * delays it fetches the plans, which replace the list with a new adapter, and it loads the
 * background and preloads Checkout. A typed code goes to the server in sendSubscription, and a
 * successful payment goes to capturePayment. Both success paths set the shared Constants fields
 * and the local database row. The payment path reads the static amount and subscription_plan_id,
 * which are cleared after capture and after a payment error.
 */
package co.evdator.doctor.Subscription;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.Login.UserResponse;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;

import com.bumptech.glide.Glide;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Checkout reports the outcome of a payment to this activity through onPaymentSuccess and
 * onPaymentError.
 */
public class SubscriptionActivity extends AppCompatActivity implements PaymentResultListener {
    private static final String TAG = SubscriptionActivity.class.getSimpleName();
    /**
     * The view binder fills these in onCreate, and they are null before that.
     */
    TextView tvActivityTitle;
    ImageView img_info;
    EditText edtCode;
    RecyclerView recy_plans;
    ImageView ivBg;
    ImageView img_back_arrow;
    ImageView img_back;
    /**
     * These are static, so their values outlive a single instance of the activity. They are sent
     * with the capture request and reset to empty afterwards.
     */
    static String amount = "";
    static String email_id = "";
    static String subscription_plan_id = "";
    Call<SubscriptionResponse> subscriptionResponseCall;
    Call<UserResponse> sendSubscriptioncall;
    DBHelper dbHelper;
    /**
     * A successful plans fetch replaces this list with the server's list rather than filling it in
     * place.
     */
    private List<SubscriptionPlans> dataSubscriptionPlansList;
    AdapterSubcriptions adapterSubcriptions;
    Call<PaymentCaptureResponse> capturePaymentcall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);
        // This must follow setContentView, because binding looks the views up in the inflated
        // layout, and it must come before any field is used below.
        ButterKnife.bind(this);
        img_back_arrow.setVisibility(View.VISIBLE);
        img_back.setVisibility(View.GONE);
        dbHelper = new DBHelper(SubscriptionActivity.this);

        dataSubscriptionPlansList = new ArrayList<>();
        recy_plans.setLayoutManager(new LinearLayoutManager(this));
        // The list starts empty so the view has an adapter before the network result arrives. Its
        // click callback does nothing.
        adapterSubcriptions = new AdapterSubcriptions(dataSubscriptionPlansList, SubscriptionActivity.this,
                new AdapterSubcriptions.SubscriptionType() {
                    @Override
                    public void whichSourceClicked(String string) {
                    }
                });
        recy_plans.setAdapter(adapterSubcriptions);
        initToolbar();
        // The fetch runs only when a network is available, and is posted to this thread's queue 50
        // ms after onCreate. Without a network a snackbar shows and the list stays empty.
        if (NetworkUtils.isNetworkAvailable(this))
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getSubscriptionsData();
                }
            },50);
        else
            Utility.showSnackBar(tvActivityTitle, "Please check your network connection.", false, 0);

        // The image load and the Checkout preload run 100 ms later, after the plans fetch has been
        // queued.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Glide.with(SubscriptionActivity.this).load(R.drawable.bg_new_reg).dontAnimate().into(ivBg);
                Checkout.preload(getApplicationContext());
            }
        }, 100);

    }

    @Override
    public void onBackPressed() {
        // This hides the soft keyboard before the activity closes.
        hideKeyboard();
        super.onBackPressed();
    }

    public void hideKeyboard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus returns null when no view has focus. The resulting exception is
            // caught and printed, and the keyboard is left as it is.
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    void initToolbar() {
        tvActivityTitle.setText("Subscribe Examplemed.".toUpperCase());
        img_info.setVisibility(View.GONE);
    }

    /**
     * The progress dialog is hidden in both callbacks, so it closes on success, on failure, or
     * when success is not 1.
     */
    private void getSubscriptionsData() {
        Utility.showProgressDialog(this, "Please wait..");
        subscriptionResponseCall = ApiManager.getServicegtd().getSubscriptionData(Constants.User_id);
        subscriptionResponseCall.enqueue(new Callback<SubscriptionResponse>() {
            @Override
            public void onResponse(Call<SubscriptionResponse> call, Response<SubscriptionResponse> response) {
                Log.e("onResponse: ", response.isSuccessful() + "");
                // Only a successful HTTP response whose success field is 1 changes the list. Any
                // other result keeps the current plans on screen.
                if (response.isSuccessful() && response.body().getSuccess() == 1) {
                    dataSubscriptionPlansList.clear();
                    // The field now points to the server's list, while the first adapter still
                    // holds the old list object, so a new adapter is built and set.
                    dataSubscriptionPlansList = response.body().getData();
                    adapterSubcriptions = new AdapterSubcriptions(dataSubscriptionPlansList, SubscriptionActivity.this,
                            new AdapterSubcriptions.SubscriptionType() {
                                @Override
                                public void whichSourceClicked(String string) {
                                }
                            });
                    recy_plans.setAdapter(adapterSubcriptions);
                } else
                    System.out.println("<<<<<<<<<<222");
                Utility.hideProgressBar();
            }

            @Override
            public void onFailure(Call<SubscriptionResponse> call, Throwable t) {
                System.out.println("<<<<<<<<<333" + t.getLocalizedMessage());
                Utility.hideProgressBar();
            }
        });
    }

    /**
     * Runs finalizers and requests garbage collection, then goes back through onBackPressed, which
     * also hides the keyboard.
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

    void txt_call_usClick() {
        try {
            // ACTION_DIAL opens the dialer with the number filled in, without placing the call. If
            // no app handles the intent, startActivity throws and the exception is only printed.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:+915550100100"));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void btn_subscribeClick() {
        // Only an empty field is rejected with a snackbar. Text made only of spaces is sent as it
        // is.
        String code = edtCode.getText().toString();
        if (code.isEmpty())
            Utility.showSnackBar(edtCode, "Please Enter Subscription Code", false, 0);
        else
            sendSubscription(code, this);
    }

    void sendSubscription(String code, final Context context) {
        sendSubscriptioncall = ApiManager.getServicegtd().sendSubscription(Constants.User_id, code);
        sendSubscriptioncall.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                Log.e("<<<<<<<<<333: ", response.isSuccessful() + "");
                // An unsuccessful HTTP response shows nothing. A success value of 1 unlocks, and
                // any other value shows the invalid-code toast.
                if (response.isSuccessful()) {
                    if (response.body().getSuccess() == 1) {
                        // Updates the in-memory flags and the database row, then broadcasts
                        // "subscriptionEvent" locally so registered receivers can react. Last, it
                        // closes this screen.
                        Constants.articlesUnlocked = "1";
                        Constants.subscriptionValidUpto = response.body().getSubscription_valid_upto();
                        dbHelper.updateUserLockUnlockArticles("1", Constants.subscriptionValidUpto);
                        Toast.makeText(context, "Subscribed successfully.", Toast.LENGTH_SHORT).show();
                        Intent subscriptionEventIntent = new Intent("subscriptionEvent");
                        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(subscriptionEventIntent);
                        onBackPressed();
                    } else
                        Toast.makeText(context, "Invalid Subscription Code.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                // A toast appears only when no network is available, and other failures stay
                // silent.
                if (!NetworkUtils.isNetworkAvailable(SubscriptionActivity.this))
                    Toast.makeText(context, "Please check your network connection.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onPaymentSuccess(String s) {
        try {
            capturePayment(s);
        } catch (Exception e) {
            Log.e(TAG, "Exception in onPaymentSuccess", e);
        }
    }

    void capturePayment(final String razerpay_payment_id) {
        // Sends the stored amount and plan id with the payment id. These are read at this moment,
        // so they must already hold the chosen plan when the payment succeeds.
        capturePaymentcall = ApiManager.getService().capturePaymentcall(Constants.ACTION_CAPTURE, amount, razerpay_payment_id, subscription_plan_id, Constants.User_id);
        capturePaymentcall.enqueue(new Callback<PaymentCaptureResponse>() {
            @Override
            public void onResponse(Call<PaymentCaptureResponse> call, Response<PaymentCaptureResponse> response) {
                // Unlocks articles the same way the code path does, but neither broadcasts nor
                // closes the screen.
                if (response.isSuccessful() && response.body().getSuccess() == 1) {
                    Constants.articlesUnlocked = "1";
                    Constants.subscriptionValidUpto = response.body().getData().getSubscriptionValidUpto();
                    dbHelper.updateUserLockUnlockArticles("1", Constants.subscriptionValidUpto);
                    Toast.makeText(SubscriptionActivity.this, "Subscribed successfully.", Toast.LENGTH_SHORT).show();
                }
                // Both values are reset on any HTTP response, so a later payment cannot reuse this
                // plan and amount.
                subscription_plan_id = "";
                amount = "";
            }

            @Override
            public void onFailure(Call<PaymentCaptureResponse> call, Throwable t) {
                amount = "";
                subscription_plan_id = "";
                System.out.println("data:fail" + t.getLocalizedMessage());
            }
        });
    }

    @Override
    public void onPaymentError(int i, String s) {
        amount = "";
        subscription_plan_id = "";
        try {
            Toast.makeText(this, "Payment failed: " + i + " " + s, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e(TAG, "Exception in onPaymentError", e);
        }
    }
}
