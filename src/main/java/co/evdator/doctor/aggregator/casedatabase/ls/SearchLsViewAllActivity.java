/*
 * Shows a list of LS cases that match a search key, and lets a row start a monthly subscription
 * purchase. onCreate reads the key from the launching intent, sets up the toolbar and the list,
 * and creates both billing helpers. onResume runs the search whenever a network is available. The
 * search refills caseList in place, and the adapter shares that list. A finished purchase goes
 * from the BillingProcessor callback to capturePayment, which reports it to the server. On
 * success, capturePayment stores the unlock flag in Constants and the local database and refreshes
 * the list. onCreate uses the view fields straight after super.onCreate, so they must already be
 * bound by then.
 */
package co.evdator.doctor.aggregator.casedatabase.ls;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.addpostgt.InAppBilling;
import co.evdator.doctor.aggregator.cases.Cases;
import co.evdator.doctor.aggregator.playBillingClient.BillingProcessor;
import co.evdator.doctor.aggregator.playBillingClient.TransactionDetails;
import co.evdator.doctor.btc.BtcAdapter;
import co.evdator.doctor.conference.BaseActivity;
import co.evdator.doctor.inapppurchase.RazorPayCaptureResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

public class SearchLsViewAllActivity extends BaseActivity {
    /**
     * These five fields are assigned directly by the ViewBinder in this package, so they must not
     * become private.
     */
    TextView toolTitle_tv;
    ImageView img_back;
    RecyclerView recycler_view;
    FrameLayout frame_la;
    TextView txt_no_search;

    private Context mContext;
    private LsPastCaseAdapter lsPastCaseAdapter;
    /**
     * The adapter holds this same list object, so it is only cleared and refilled, never replaced.
     */
    private ArrayList<Cases> caseList;
    /**
     * Holds the "search_intent" extra; it is null when the launching intent lacks that extra, and
     * the null is then passed to the toolbar and the search.
     */
    String searchKey;

    //Payment
    private InAppBilling inAppBilling;
    private static final String LICENSE_KEY = "YOUR_LICENSE_KEY";
    private static final String MERCHANT_ID = "YOUR_MERCHANT_ID";
    /**
     * Subscription looked up when billing initializes; pay() subscribes with the same literal, so
     * the two must change together.
     */
    private static final String SUBSCRIPTION_ID = "evdator_subcription_monthly_1";
    private static final String PRODUCT_ID = "subscription_1";

    private BillingProcessor bp;
    /**
     * Set to true only in onBillingInitialized; until then pay() refuses to open the purchase
     * flow.
     */
    private boolean readyToPurchase = false;

    @Override
    public int getContentView() {
        // The view ids the ViewBinder looks up must all exist in this layout.
        return R.layout.activity_agg_cp_view_all;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            mContext = this;
            frame_la.setVisibility(View.GONE);
            // Read once here; every later search in onResume reuses this key.
            searchKey = getIntent().getStringExtra("search_intent");
            toolTitle_tv.setText(searchKey);
            img_back.setBackgroundResource(R.drawable.ic_agg_back);
            img_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            recycler_view.setLayoutManager(new LinearLayoutManager(this));
            // Created before any search so that both the search callback and capturePayment have a
            // list to fill or hand to a new adapter.
            caseList = new ArrayList<>();
            DividerItemDecoration itemDecor = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            recycler_view.addItemDecoration(itemDecor);

            //Payment
            inAppBilling = new InAppBilling(SearchLsViewAllActivity.this);
            inAppBilling.initBiilingPurchase();

            // A missing billing service only produces a warning toast; setup still goes on and
            // creates the processor below.
            if (!BillingProcessor.isIabServiceAvailable(this)) {
                showToast("In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16");
            }

            bp = new BillingProcessor(this, LICENSE_KEY, MERCHANT_ID, new BillingProcessor.IBillingHandler() {
                @Override
                public void onProductPurchased(String productId, TransactionDetails details) {
                    showToast("onProductPurchased: " + productId);
                    // Each completed purchase is forwarded to the server before any unlock is
                    // recorded locally.
                    capturePayment(productId, details);
                }

                @Override
                public void onBillingError(int errorCode, Throwable error) {
                    // The error code and throwable are not shown; the user sees only a generic
                    // message.
                    showToast("Something went wrong please try Again!");
                }

                @Override
                public void onBillingInitialized() {
                    // Marking ready first lets pay() work even though the lookups below follow.
                    readyToPurchase = true;
                    // Also, you can fetch your subscriptions information
                    bp.loadOwnedPurchasesFromGoogle();
                    TransactionDetails subscriptionTransactionDetails = bp.getSubscriptionTransactionDetails(SUBSCRIPTION_ID);
                    bp.getSubscriptionListingDetails(SUBSCRIPTION_ID);
                    if (subscriptionTransactionDetails != null) {
                        boolean autoRenewingEnabled = subscriptionTransactionDetails.purchaseInfo.purchaseData.autoRenewing;
                    }
                }

                @Override
                public void onPurchaseHistoryRestored() {

                }
            });

            // The text is set once here; onResume and the search callbacks only toggle its
            // visibility.
            txt_no_search.setText("No Data Found");
        } catch (Exception e) {
            // Any failure during setup is only printed, so the activity can stay open with part of
            // its setup missing.
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Runs on every resume, including a return from the purchase screen, so the search
            // repeats each time. When offline, the old list stays and only the message and
            // snackbar appear.
            if (NetworkUtils.isNetworkAvailable(SearchLsViewAllActivity.this)) {
                txt_no_search.setVisibility(View.GONE);
                callSearchApi(searchKey);
            } else {
                txt_no_search.setVisibility(View.VISIBLE);
                Utility.showSnackBar(txt_no_search, "Please check your network connection", false, Snackbar.LENGTH_LONG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    private void capturePayment(String productId, TransactionDetails details) {

        String paymentRefId = productId;
        // All purchase fields are read from details.purchaseInfo, which must be present for the
        // request to be built.
        String googlePayProductId = details.purchaseInfo.purchaseData.productId;
        String orderId = details.purchaseInfo.purchaseData.orderId;
        String purchaseToken = details.purchaseInfo.purchaseData.purchaseToken;
        String responseData = details.purchaseInfo.responseData;
        String signature = details.purchaseInfo.signature;
        // The value sent as IsAutoRenewing is the name of the purchaseState enum constant.
        String IsAutoRenewing = details.purchaseInfo.purchaseData.purchaseState.name();

        retrofit2.Call<RazorPayCaptureResponse> call = ApiManager.getServicegtd().captureGooglePayPayment(paymentRefId, Constants.User_id, Constants.GOOGLE_IN_APP_PURCHASE, googlePayProductId, orderId, purchaseToken, responseData, signature, IsAutoRenewing);
        call.enqueue(new retrofit2.Callback<RazorPayCaptureResponse>() {
            @Override
            public void onResponse(retrofit2.Call<RazorPayCaptureResponse> call, retrofit2.Response<RazorPayCaptureResponse> response) {
                Intent intent = new Intent("updateAdapter");
                // The "updateAdapter" broadcast goes out on every server response, before success
                // or body is checked.
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

                if (response.body() != null) {
                    Toast.makeText(SearchLsViewAllActivity.this, "" + response.body().getSuccess() + response.body().getArticlesUnlocked(), Toast.LENGTH_SHORT).show();
                }

                if (response.isSuccessful() && response.body() != null) {
                    // Only a success value of exactly 1 counts as an unlock; any other value shows
                    // the response message instead.
                    int articlesUnlocked = response.body().getSuccess();
                    if (articlesUnlocked == 1) {
                        // Stores the unlock in the shared Constants and persists it with its
                        // validity through DBHelper, so other screens can see it.
                        Constants.articlesUnlocked = "1";
                        Log.e("onResponse: ", Constants.articlesUnlocked);
                        Constants.subscriptionValidUpto = response.body().getSubscriptionValidUpto();
                        DBHelper dbHelper = new DBHelper(SearchLsViewAllActivity.this);
                        dbHelper.updateUserLockUnlockArticles(Constants.articlesUnlocked, Constants.subscriptionValidUpto);
                        Toast.makeText(SearchLsViewAllActivity.this, "Subscribed successfully.", Toast.LENGTH_SHORT).show();
                        // An existing adapter is redrawn so rows reflect the new unlock state;
                        // without one, an adapter is created over the current caseList, even if it
                        // is empty.
                        if (lsPastCaseAdapter != null) {
                            lsPastCaseAdapter.notifyDataSetChanged();
                        } else {
                            lsPastCaseAdapter = new LsPastCaseAdapter(mContext, caseList, inAppBilling, onPayClick);
                            recycler_view.setAdapter(lsPastCaseAdapter);
                        }
                    } else {
                        Toast.makeText(SearchLsViewAllActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    }
                }
                // Hides the progress shown through Utility on both success and failure; the
                // search's own dialog is handled separately in callSearchApi.
                Utility.hideProgressBar();

            }

            @Override
            public void onFailure(retrofit2.Call<RazorPayCaptureResponse> call, Throwable error) {
                Toast.makeText(SearchLsViewAllActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
                Utility.hideProgressBar();
            }
        });
    }


    /**
     * Handed to every adapter this class creates, so a pay tap in any row calls pay().
     */
    BtcAdapter.OnPayClick onPayClick = new BtcAdapter.OnPayClick() {
        @Override
        public void onPAy() {
            pay();
        }
    };

    public void pay() {
        // Without this guard, subscribe would run before onBillingInitialized had fired.
        if (!readyToPurchase) {
            showToast("Please wait! Billing not initialized.");
            return;
        }
        bp.subscribe(this, "evdator_subcription_monthly_1");
    }

    /**
     * Shows a non-cancelable dialog that stays up until the request succeeds or fails. The request
     * sends the action name, the user id, "0" and the key.
     */
    private void callSearchApi(String key) {
        final ProgressDialog progressBar = new ProgressDialog(this);
        progressBar.setTitle("Loading Data...");
        progressBar.setCancelable(false);
        progressBar.show();

        ApiManager.getServicegtd().getTrendingCasesCP("getTrendingCasesLS", Constants.User_id, "0", key).enqueue(new Callback<Cases.CasesResponse>() {
            @Override
            public void onResponse(Call<Cases.CasesResponse> call, Response<Cases.CasesResponse> response) {

                try {
                    // The dialog is dismissed first, so it closes even if the handling below
                    // throws.
                    if (progressBar.isShowing())
                        progressBar.dismiss();

                    if (response.isSuccessful()) {
                        if (response.body() != null && response.body().getTotalCasesLs() != null) {
                            // Clearing and notifying before addAll means an empty result leaves an
                            // empty list on screen rather than old rows.
                            if (caseList.size() > 0) {
                                caseList.clear();
                                if (lsPastCaseAdapter != null) {
                                    lsPastCaseAdapter.notifyDataSetChanged();
                                }
                            }
                            caseList.addAll(response.body().getTotalCasesLs());

                            if (caseList.size() > 0) {
                                // The first non-empty result creates the adapter and a fresh
                                // layout manager; later results only notify the adapter.
                                if (lsPastCaseAdapter == null) {
                                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
                                    recycler_view.setLayoutManager(mLayoutManager);

                                    lsPastCaseAdapter = new LsPastCaseAdapter(mContext, caseList, inAppBilling, onPayClick);
                                    recycler_view.setAdapter(lsPastCaseAdapter);
                                } else {
                                    lsPastCaseAdapter.notifyDataSetChanged();
                                }

                            } else {
                                // Shown when the response is missing a body or case list, when the
                                // list is empty, when the response is unsuccessful, or when the
                                // request fails.
                                txt_no_search.setVisibility(View.VISIBLE);
                            }
                        } else {
                            txt_no_search.setVisibility(View.VISIBLE);
                        }
                    } else {
                        txt_no_search.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Cases.CasesResponse> call, Throwable t) {
                if (progressBar.isShowing())
                    progressBar.dismiss();
                txt_no_search.setVisibility(View.VISIBLE);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing processor handles results from its own purchase flow; any other result is
        // passed on to the superclass.
        if (!bp.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
