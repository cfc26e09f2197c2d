/*
 * Shows a list of Btc articles in one of two modes, chosen from Intent extras: a keyword search
 * sent to the server, or a saved list read from the local database. Search results are also
 * written to that database under the same "m" key the saved mode reads. onCreate reads the extras,
 * wires the views and starts a BillingProcessor, and onResume rebuilds the list on every resume
 * through initAllViewsAndFlags. Both modes fill readLaterList and hand it to a
 * BtcAdapterSearchOffline together with onPayClick, whose onPAy calls pay() to start the
 * subscription flow. The purchase result comes back through onActivityResult to the billing
 * handler, and capturePayment then reports it to the server.
 */
package co.evdator.doctor.btc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.Dashboard.DashboardActivity;
import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.HealthTips.HtipsMnewsPost;
import co.evdator.doctor.MedicalNews.FragmentMedicalNews;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.addpostgt.InAppBilling;
import co.evdator.doctor.aggregator.playBillingClient.BillingProcessor;
import co.evdator.doctor.aggregator.playBillingClient.TransactionDetails;
import co.evdator.doctor.conference.BaseActivity;
import co.evdator.doctor.conference.custom.SimpleDividerItemDecoration;
import co.evdator.doctor.inapppurchase.RazorPayCaptureResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

public class BtcSearchOfflineActivity extends BaseActivity {

    public static final String BTC_OFFLINE_INTENT_MESSAGE = "btc_offline_intent_mesg";
    public static final String BTC_OFFLINE_INTENT = "btc_offline_intent";

    /**
     * Static, and set to true in onCreate. Nothing in this class sets it back to false.
     */
    public static boolean isOfflineHTOpen;

    ImageView img_back;

    ImageView img_back_arrow;

    TextView tvActivityTitle;

    RecyclerView recy;

    TextView textViewEmpty;

    long count;

    private BtcAdapterSearchOffline adapter;
    /**
     * This is the single list that every adapter in this class receives. It is cleared and
     * refilled in place, so an existing adapter sees the new contents once it is notified.
     */
    List<Btc> readLaterList = new ArrayList<>();
    List<HtipsMnewsPost> readLaterListIMGVdo;

    private BillingProcessor bp;

    private Handler handler;
    private Runnable runnable;

    EditText edt_search;
    RelativeLayout relSearch;
    ImageView img_clearHealthTips;
    RecyclerView recyRecentSearch;
    TextView tv_no_searches;
    RelativeLayout ll;
    RelativeLayout videoViewLayout;
    TextView tvPlayingVideo;
    VideoView videoView;

    boolean fromMedicalNewsVideos = false;
    boolean fromHealthTipsVideos = false;
    boolean fromMedicalNewsImages = false;
    boolean fromHealthTipsImages = false;
    boolean fromHealthTips = false;
    boolean fromMedicalNews = false;
    boolean offlineHealthTips = false;
    boolean offlineMedicalNews = false;
    /**
     * This default survives only if reading the extras throws. Bundle.getString returns null for a
     * missing key, so a Bundle without "searchKeyWord" sets this to null.
     */
    String searchKeyWord = "";

    Date date = null;
    boolean searchOpen;

    /**
     * Set to true only in onBillingInitialized. Until then, pay() refuses to start a purchase.
     */
    private boolean readyToPurchase = false;
    /**
     * The same id is used to start the subscription and to look up its transaction and listing
     * details.
     */
    private static final String SUBSCRIPTION_ID = "evdator_subcription_monthly_1";
    private static final String LICENSE_KEY = "YOUR_LICENSE_KEY";
    private static final String MERCHANT_ID = "YOUR_MERCHANT_ID";
    private static final String PRODUCT_ID = "subscription_1";
    private InAppBilling inAppBilling;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views such as img_back are used right after this call, so they must already be bound by
        // the time super.onCreate returns.
        super.onCreate(savedInstanceState);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("");
        // Each extra is read in its own try block. If getExtras() returns null, the exception only
        // skips that one read and the field keeps its default.
        try {
            fromMedicalNews = getIntent().getExtras().getBoolean("fromMedicalNews");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            offlineMedicalNews = getIntent().getExtras().getBoolean("offlineMedicalNews");
            System.out.println("intent data:" + getIntent().getExtras().getBoolean("offlineMedicalNews"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            searchKeyWord = getIntent().getExtras().getString("searchKeyWord");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("onCreate: ", searchKeyWord + fromMedicalNews + offlineMedicalNews);
        // Hides the plain back icon and shows the arrow, which is the one given a click listener
        // below.
        img_back.setVisibility(View.GONE);
        img_back_arrow.setVisibility(View.VISIBLE);

        img_clearHealthTips.setVisibility(View.GONE);
        // Sets a static flag on FragmentMedicalNews, shared by everything that reads that field.
        FragmentMedicalNews.readLaterFlag = 1;
        readLaterList = new ArrayList<>();
        readLaterListIMGVdo = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BtcSearchOfflineActivity.this);
        // The recent-search list gets a divider and a vertical layout once here, because onCreate
        // runs once for each activity instance.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyRecentSearch.getContext(),
                linearLayoutManager.getOrientation());
        recyRecentSearch.addItemDecoration(dividerItemDecoration);
        recyRecentSearch.setLayoutManager(linearLayoutManager);


        // The search box starts hidden and inactive, so the listeners below only fire after it is
        // made visible and enabled.
        edt_search.setActivated(false);
        edt_search.setVisibility(View.GONE);

        //clear button
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon tracks the text length. For example, typing "a" shows it, and
                // deleting back to "" hides it.
                if (s.length() > 0) {
                    img_clearHealthTips.setVisibility(View.VISIBLE);
                } else {
                    img_clearHealthTips.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //clicking on search
        edt_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // After 200 ms, opens the recent-search panel and queries recent searches stored
                // under "h". The query result only decides whether the "no searches" text shows,
                // which happens when it is null or empty.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        searchOpen = true;
                        relSearch.setVisibility(View.VISIBLE);
                        DBHelper db = new DBHelper(BtcSearchOfflineActivity.this);
                        ArrayList<String> arrayList = (ArrayList<String>) db.retrieveHealthTipMedicalNewsRecentSearch("h");

                        if (arrayList == null || arrayList.size() == 0) {
                            tv_no_searches.setVisibility(View.VISIBLE);
                        } else {
                            tv_no_searches.setVisibility(View.GONE);
                        }
                    }
                }, 200);
            }
        });

        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the keyboard's search action, so the default IME
                // handling does not run. No search is started here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        recy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Date date1 = new Date();
            }
        });

        img_back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes through onBackPressed so the result is set to RESULT_OK before the
                // activity closes.
                onBackPressed();
            }
        });

        isOfflineHTOpen = true;
        //Subscription
        if (!BillingProcessor.isIabServiceAvailable(BtcSearchOfflineActivity.this)) {
            showToast("In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16");
        }
        bp = new BillingProcessor(BtcSearchOfflineActivity.this,"YOUR_LICENSE_KEY",MERCHANT_ID, new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {
                // Each completed purchase is forwarded to capturePayment, which reports it to the
                // server.
                capturePayment(productId,details);
            }

            @Override
            public void onPurchaseHistoryRestored() {

            }

            @Override
            public void onBillingError(int errorCode, Throwable error) {
                showToast("Something went wrong please try Again!");
            }

            @Override
            public void onBillingInitialized() {
                // Purchases are allowed once the billing client is ready. The owned purchases are
                // reloaded before the subscription's transaction details are read, so that lookup
                // reflects the current state.
                readyToPurchase = true;
                bp.loadOwnedPurchasesFromGoogle();
                TransactionDetails subscriptionTransactionDetails = bp.getSubscriptionTransactionDetails(SUBSCRIPTION_ID);
                bp.getSubscriptionListingDetails(SUBSCRIPTION_ID);
                if(subscriptionTransactionDetails!= null) {
                    boolean autoRenewing = subscriptionTransactionDetails.purchaseInfo.purchaseData.autoRenewing;
                }
            }
        });
    }

    /**
     * Runs on every resume. fromMedicalNews wins over offlineMedicalNews, and when both are false
     * nothing is loaded and the list keeps whatever it last showed.
     */
    private void initAllViewsAndFlags() {
        if (fromMedicalNews) {
            tvActivityTitle.setText("\"" + searchKeyWord + "\" results");
            textViewEmpty.setText("No results found for '"+searchKeyWord+"'");
            ll.setVisibility(View.GONE);
            // In search mode a new server request is made on each resume.
            getMedicalNews();
        } else if (offlineMedicalNews) {
            tvActivityTitle.setText("SAVED BTC");
            System.out.println("HHH offlineMedicalNews:" + offlineMedicalNews);
            System.out.println("HHH offlineMedicalNews:" + DashboardActivity.selTab);
            readLaterList.clear();
            DBHelper db = new DBHelper(BtcSearchOfflineActivity.this);
            System.out.println("HHH:" + DashboardActivity.selTab);
            // Reads the Btc posts stored under "m", which is the key getMedicalNews writes search
            // results under. Nothing is shown or changed when this returns null.
            List<Btc> articleData1 = db.getHealthTipsMedicalNewsPostForBtc("m", true);
            if (articleData1 != null) {
                readLaterList.addAll(articleData1);
                // recy survives across resumes, so the divider is added only when none exists.
                // Without this check, dividers would stack on each resume.
                if (recy.getItemDecorationCount() == 0)
                    recy.addItemDecoration(new SimpleDividerItemDecoration(this));
                recy.setLayoutManager(new LinearLayoutManager((this)));
                // A new adapter is built on each resume around the shared readLaterList, replacing
                // the previous one.
                adapter = new BtcAdapterSearchOffline(this, readLaterList,inAppBilling,onPayClick);
                recy.setAdapter(adapter);
                textViewEmpty.setText("No Saved Back to College Article found");

                if (readLaterList == null || readLaterList.size() == 0) {
                    textViewEmpty.setVisibility(View.VISIBLE);
                } else {
                    textViewEmpty.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initAllViewsAndFlags();
    }

    /**
     * Shows a progress dialog and sends the keyword search for the current user. The reply
     * replaces the list, and the call object is kept in getnewsCall.
     */
    private void getMedicalNews() {
        Utility.showProgressDialog(this, "Loading...");
        getnewsCall = ApiManager.getServicegtd().searchBtc(Constants.User_id, "0", searchKeyWord);

        getnewsCall.enqueue(new Callback<BtcResponse>() {
            @Override
            public void onResponse(Call<BtcResponse> call, Response<BtcResponse> response) {
                // The body is read before the success check but only used inside it, where it is
                // assumed to be non-null.
                BtcResponse articleData = response.body();
                if (response.isSuccessful()) {
                    // Search results replace the list rather than being appended to it, and are
                    // also written to the database under "m".
                    readLaterList.clear();
                    readLaterList.addAll(articleData.getArticleData());
                    DBHelper db = new DBHelper(BtcSearchOfflineActivity.this);
                    db.insertHealthTipsMedicalNewsPostForBtc(articleData.getArticleData(), "m");
                    if (recy.getItemDecorationCount() == 0)
                        recy.addItemDecoration(new SimpleDividerItemDecoration(BtcSearchOfflineActivity.this));
                    recy.setLayoutManager(new LinearLayoutManager(BtcSearchOfflineActivity.this));
                    adapter = new BtcAdapterSearchOffline(BtcSearchOfflineActivity.this, readLaterList, inAppBilling, onPayClick);
                    recy.setAdapter(adapter);
                    if (readLaterList == null || readLaterList.size() == 0) {
                        textViewEmpty.setVisibility(View.VISIBLE);
                    } else {
                        textViewEmpty.setVisibility(View.GONE);
                    }
                }
                // The progress dialog is hidden whether or not the response was successful.
                Utility.hideProgressBar();
            }

            @Override
            public void onFailure(Call<BtcResponse> call, Throwable t) {
                Utility.hideProgressBar();
                // A snackbar appears only when the network is unavailable. Any other failure just
                // hides the progress dialog.
                if (!NetworkUtils.isNetworkAvailable(BtcSearchOfflineActivity.this)) {
                    Utility.showSnackBar(recy, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                }
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.activity_btc_offline;
    }


    @Override
    public void onBackPressed() {
        // Setting RESULT_OK before finishing lets the calling activity see an OK result whenever
        // this screen is left with the back action.
        setResult(RESULT_OK);
        super.onBackPressed();
    }


    //For Subscription
    BtcAdapterSearchOffline.OnPayClick onPayClick = new BtcAdapterSearchOffline.OnPayClick() {
        @Override
        public void onPAy() {
            pay();
        }
    };

    /**
     * Refuses until billing is initialized. Otherwise it opens the purchase flow for
     * SUBSCRIPTION_ID, whose result returns through onActivityResult and onProductPurchased.
     */
    public void pay(){
        if(!readyToPurchase){
            showToast("Please wait! Something went wrong please try again!");
            return;
        }
        bp.subscribe(BtcSearchOfflineActivity.this, SUBSCRIPTION_ID);
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    private void capturePayment(String productId, TransactionDetails details) {
        // Copies the purchase fields to send to the server. purchaseTime holds the name of the
        // purchase state enum.
        String productId1 = details.purchaseInfo.purchaseData.productId;
        String orderId =  details.purchaseInfo.purchaseData.orderId;
        String purchaseToken =  details.purchaseInfo.purchaseData.purchaseToken;
        String responseData =  details.purchaseInfo.responseData;
        String signature =  details.purchaseInfo.signature;
        String purchaseTime = details.purchaseInfo.purchaseData.purchaseState.name();
        retrofit2.Call<RazorPayCaptureResponse> captureResponseCall = ApiManager.getServicegtd().captureGooglePayPayment(productId,Constants.User_id, Constants.GOOGLE_IN_APP_PURCHASE,productId1,orderId,purchaseToken,responseData,signature,purchaseTime);
        captureResponseCall.enqueue(new Callback<RazorPayCaptureResponse>() {
            @Override
            public void onResponse(retrofit2.Call<RazorPayCaptureResponse> call, Response<RazorPayCaptureResponse> response) {

                // The "updateAdapter" broadcast goes out on every response, before the success
                // check, so local receivers refresh even when the capture failed.
                Intent intent = new Intent("updateAdapter");
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

                if (response.isSuccessful()) {
                    // A success value of 1 unlocks articles: the shared Constants flags are set
                    // and the same values are written to the database.
                    if (response.body().getSuccess() == 1) {
                        Constants.articlesUnlocked = "1";
                        Log.e("onResponse: ",Constants.articlesUnlocked );
                        Constants.subscriptionValidUpto = response.body().getSubscriptionValidUpto();
                        DBHelper db = new DBHelper(BtcSearchOfflineActivity.this);
                        db.updateUserLockUnlockArticles("1", Constants.subscriptionValidUpto);
                        Toast.makeText(BtcSearchOfflineActivity.this, "Subscribed successfully.", Toast.LENGTH_SHORT).show();
                        // When a list is already showing, it only needs a refresh. When neither
                        // mode has built an adapter yet, one is created around the current
                        // readLaterList.
                        if(adapter != null){
                            adapter.notifyDataSetChanged();
                        }else {
                            recy.addItemDecoration(new SimpleDividerItemDecoration(  BtcSearchOfflineActivity.this));
                            recy.setLayoutManager(new LinearLayoutManager(BtcSearchOfflineActivity.this));
                            adapter = new BtcAdapterSearchOffline(BtcSearchOfflineActivity.this, readLaterList,inAppBilling,onPayClick);
                            recy.setAdapter(adapter);
                        }
                    } else {
                        // For any success value other than 1, the toast shows the HTTP status
                        // message. A non-successful HTTP response shows nothing and only hides the
                        // progress bar.
                        Toast.makeText(BtcSearchOfflineActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    }
                }
                Utility.hideProgressBar();
            }

            @Override
            public void onFailure(retrofit2.Call<RazorPayCaptureResponse> call, Throwable t) {
                Toast.makeText(BtcSearchOfflineActivity.this, "Something went wrong please try again!", Toast.LENGTH_SHORT).show();
                Utility.hideProgressBar();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing processor gets the result first. The superclass handles it only when the
        // processor did not recognise the request.
        if (!bp.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Calling refresh() on this instance has no effect.
     */
    RefreshList refreshList = new RefreshList() {
        @Override
        public void refresh() {

        }
    };

    AlertDialog alt;
    AlertDialog.Builder build;
    /**
     * Holds the latest search call made in getMedicalNews. Each new search replaces the reference.
     */
    Call<BtcResponse> getnewsCall;

}
