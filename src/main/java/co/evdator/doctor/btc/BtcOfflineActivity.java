/*
 * Shows a list of Back to College articles, either as search results fetched from the server or as
 * saved copies read from the local database, and sells a subscription through Play billing that
 * unlocks articles. onCreate reads the launch flags, wires up the search box and back arrow, and
 * starts the BillingProcessor. onResume then calls initAllViewsAndFlags, which picks the data
 * source from those flags. Both sources fill readLaterList and hand it to a BtcAdapterOffline
 * whose pay callback leads to pay(). A completed purchase goes through capturePayment to the
 * server, and on success the unlocked state is stored in Constants and the database before the
 * list is redrawn.
 */
package co.evdator.doctor.btc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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

public class BtcOfflineActivity extends BaseActivity {

    public static final String BTC_OFFLINE_INTENT = "btc_offline_intent";
    public static final String BTC_OFFLINE_INTENT_MESSAGE = "btc_offline_intent_mesg";

    ImageView img_back;

    ImageView img_back_arrow;

    TextView tvActivityTitle;

    RecyclerView recy;
    TextView textViewEmpty;
    EditText edt_search;

    RelativeLayout relSearch;
    ImageView img_clearHealthTips;
    RecyclerView recyRecentSearch;
    TextView tv_no_searches;
    RelativeLayout ll;
    RelativeLayout videoViewLayout;
    TextView tvPlayingVideo;
    VideoView videoView;

    AlertDialog alt;
    AlertDialog.Builder build;
    /**
     * Rows shown in recy. The search path and the saved-articles path both clear and refill this
     * list before passing it to a new adapter.
     */
    List<Btc> readLaterList = new ArrayList<>();
    List<HtipsMnewsPost> readLaterListIMGVdo;

    private BtcAdapterOffline adapter;
    long count;
    /**
     * Launch flags. Only fromMedicalNews and offlineMedicalNews are read from the intent.
     * initAllViewsAndFlags tests fromMedicalNews first, so it wins when both are true, and when
     * both are false nothing is loaded.
     */
    boolean fromMedicalNewsVideos = false,
            fromHealthTipsVideos = false,
            fromMedicalNewsImages = false,
            fromHealthTipsImages = false,
            fromHealthTips = false,
            fromMedicalNews = false,
            offlineHealthTips = false,
            offlineMedicalNews = false;
    boolean searchOpen;
    /**
     * Keyword sent to the server search and shown in the title; it stays empty unless the intent
     * supplies one.
     */
    String searchKeyWord = "";
    Call<BtcResponse> getnewsCall;
    Date date = null;
    private Handler handler;
    private Runnable runnable;
    private InAppBilling inAppBilling;
    /**
     * Static, so other classes can read it without an instance; it is set to true each time this
     * activity is created.
     */
    public static boolean isOfflineHTOpen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound view fields are used right after this call, so they must already be set when
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("");

        // getExtras() returns null when the intent has no extras. The exception that follows is
        // caught here, so the flag keeps its false default. A missing key also gives false.
        try {

            fromMedicalNews = this.getIntent().getExtras().getBoolean("fromMedicalNews");

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            offlineMedicalNews = this.getIntent().getExtras().getBoolean("offlineMedicalNews");

            System.out.println("intent data:" + this.getIntent().getExtras().getBoolean("offlineMedicalNews"));

        } catch (Exception e) {
            e.printStackTrace();
        }


        // If extras exist but have no searchKeyWord key, getString returns null, and that replaces
        // the empty default.
        try {
            searchKeyWord = this.getIntent().getExtras().getString("searchKeyWord");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("onCreate: ", searchKeyWord + fromMedicalNews + offlineMedicalNews);
        img_back.setVisibility(View.GONE);
        img_back_arrow.setVisibility(View.VISIBLE);
        img_clearHealthTips.setVisibility(View.GONE);
        FragmentMedicalNews.readLaterFlag = 1;

        readLaterList = new ArrayList<>();
        readLaterListIMGVdo = new ArrayList<>();

        // The divider takes its orientation from the layout manager, which is vertical by default,
        // so the lines separate the recent-search rows.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(recyRecentSearch.getContext(), linearLayoutManager.getOrientation());
        recyRecentSearch.addItemDecoration(dividerItemDecoration);
        recyRecentSearch.setLayoutManager(linearLayoutManager);

        edt_search.setActivated(false);
        edt_search.setVisibility(View.GONE);

        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the box holds at least one character.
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
        edt_search.setOnClickListener(v -> {
            // Runs 200 ms after the tap. It marks search as open, shows relSearch and reads the
            // stored recent searches under the "h" key. A null or empty result shows the
            // no-searches label, and any entries hide it.
            new android.os.Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    searchOpen = true;
                    relSearch.setVisibility(View.VISIBLE);

                    DBHelper db = new DBHelper(BtcOfflineActivity.this);

                    ArrayList<String> recents = (ArrayList<String>) db.retrieveHealthTipMedicalNewsRecentSearch("h");
                    if (recents == null || recents.size() == 0) {
                        tv_no_searches.setVisibility(View.VISIBLE);
                    } else {
                        tv_no_searches.setVisibility(View.GONE);
                    }

                }
            }, 200);

        });

        // Returning true for the search action marks it as handled, so the editor runs no default
        // action for it. Other actions return false and keep their default handling.
        edt_search.setOnEditorActionListener((v, actionId, event) -> actionId == EditorInfo.IME_ACTION_SEARCH);
        recy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                Date time = new Date();
            }

        });

        img_back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going through onBackPressed means the arrow also sets RESULT_OK before the
                // screen closes.
                onBackPressed();
            }
        });

        isOfflineHTOpen = true;

        // A missing billing service only triggers a toast; the processor below is still created.
        if (!BillingProcessor.isIabServiceAvailable(this)) {
            showToast("In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16");
        }
        // Billing runs asynchronously. onBillingInitialized opens the gate checked in pay(), and
        // onProductPurchased passes each bought product to capturePayment.
        bp = new BillingProcessor(this, LICENSE_KEY, MERCHANT_ID, new BillingProcessor.IBillingHandler() {

            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {
                capturePayment(productId, details);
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
                // pay() refuses to subscribe until this flag is set, so a tap before
                // initialization only shows a toast.
                readyToPurchase = true;
                bp.loadOwnedPurchasesFromGoogle();

                TransactionDetails subscriptionTransactionDetails = bp.getSubscriptionTransactionDetails(SUBSCRIPTION_ID);
                bp.getSubscriptionListingDetails(SUBSCRIPTION_ID);
                boolean isAutoRenewing = subscriptionTransactionDetails != null && subscriptionTransactionDetails.purchaseInfo.purchaseData.autoRenewing;
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.activity_btc_offline;
    }

    /**
     * Chooses what the list shows and is run on every resume. Search mode starts a server request,
     * while saved mode reads rows stored under the "m" key from the database.
     */
    private void initAllViewsAndFlags() {
        if (fromMedicalNews) {
            // For example, the keyword cardio gives the title "cardio" results in quotes and the
            // empty text No results found for 'cardio'. The ll layout is hidden in search mode.
            tvActivityTitle.setText("\"" + searchKeyWord + "\" results");
            textViewEmpty.setText("No results found for '" + searchKeyWord + "'");
            ll.setVisibility(View.GONE);
            getMedicalNews();
        } else if (offlineMedicalNews) {
            tvActivityTitle.setText("SAVED BTC");

            System.out.println("HHH offlineMedicalNews:" + offlineMedicalNews);
            System.out.println("HHH offlineMedicalNews:" + DashboardActivity.selTab);
            // Cleared first because this runs on every resume; otherwise the saved rows would be
            // appended again each time.
            this.readLaterList.clear();


            System.out.println("HHH:" + DashboardActivity.selTab);
            List<Btc> readLaterTempList = new DBHelper(this).getHealthTipsMedicalNewsPostForBtc("m", true);

            // When the database returns null, the list stays empty and neither the adapter nor the
            // empty label is changed.
            if (readLaterTempList != null) {
                this.readLaterList.addAll(readLaterTempList);

                // This code can run many times on the same RecyclerView. The count check adds the
                // divider only once instead of stacking a new one on each resume.
                if (recy.getItemDecorationCount() == 0) {
                    recy.addItemDecoration(new SimpleDividerItemDecoration(this));
                }
                recy.setLayoutManager(new LinearLayoutManager(this));
                adapter = new BtcAdapterOffline(BtcOfflineActivity.this, this.readLaterList, inAppBilling, onPayClick);
                recy.setAdapter(adapter);

                textViewEmpty.setText("No Saved Back to College Article found");

                // The empty label shows only when no saved rows were loaded.
                if (this.readLaterList == null || this.readLaterList.size() == 0) {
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
        // Loading here rather than in onCreate means the list is rebuilt whenever the user returns
        // to this screen. In search mode that sends a new server request on each resume.
        initAllViewsAndFlags();
    }

    private BillingProcessor bp;
    private boolean readyToPurchase = false;
    /**
     * LICENSE_KEY and MERCHANT_ID are passed to the BillingProcessor. SUBSCRIPTION_ID is the
     * product bought in pay() and looked up once billing is initialized.
     */
    private static final String LICENSE_KEY = "YOUR_PLAY_LICENSE_KEY";
    private static final String MERCHANT_ID = "YOUR_MERCHANT_ID";
    private static final String SUBSCRIPTION_ID = "evdator_subcription_monthly_1";

    private static final String PRODUCT_ID = "subscription_1";


    /**
     * Searches the server with the user id, a fixed "0" argument and searchKeyWord. The progress
     * dialog shown first is hidden in both callbacks.
     */
    void getMedicalNews() {
        Utility.showProgressDialog(this, "Loading...");
        getnewsCall = ApiManager.getServicegtd().searchBtc(Constants.User_id, "0", searchKeyWord);
        getnewsCall.enqueue(new Callback<BtcResponse>() {
            @Override
            public void onResponse(Call<BtcResponse> call, Response<BtcResponse> response) {
                BtcResponse mResponse = response.body();
                // Only a successful response replaces the list. The articles are also written to
                // the database under "m", the same key the saved view reads back. An unsuccessful
                // response leaves the list unchanged.
                if (response.isSuccessful()) {
                    readLaterList.clear();
                    readLaterList.addAll(mResponse.getArticleData());
                    DBHelper dbHelper = new DBHelper(BtcOfflineActivity.this);

                    dbHelper.insertHealthTipsMedicalNewsPostForBtc(mResponse.getArticleData(), "m");
                    if (recy.getItemDecorationCount() == 0) {
                        recy.addItemDecoration(new SimpleDividerItemDecoration(BtcOfflineActivity.this));
                    }
                    recy.setLayoutManager(new LinearLayoutManager(BtcOfflineActivity.this));
                    adapter = new BtcAdapterOffline(BtcOfflineActivity.this, readLaterList, inAppBilling, onPayClick);
                    recy.setAdapter(adapter);

                    if (readLaterList == null || readLaterList.size() == 0) {
                        textViewEmpty.setVisibility(View.VISIBLE);
                    } else {
                        textViewEmpty.setVisibility(View.GONE);

                    }

                }
                Utility.hideProgressBar();
            }

            @Override
            public void onFailure(Call<BtcResponse> call, Throwable t) {
                Utility.hideProgressBar();

                // A failure is reported to the user only when the device has no network; any other
                // failure just closes the progress dialog.
                if (!NetworkUtils.isNetworkAvailable(BtcOfflineActivity.this)) {
                    Utility.showSnackBar(recy, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                }

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Sets RESULT_OK before finishing, so a caller that started this screen for a result gets
        // OK whenever the user leaves with back.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();

    }

    RefreshList refreshList = new RefreshList() {
        @Override
        public void refresh() {
        }
    };


    BtcAdapterOffline.OnPayClick onPayClick = new BtcAdapterOffline.OnPayClick() {
        @Override
        public void onPAy() {
            pay();
        }
    };

    public void pay() {
        // Until onBillingInitialized has run, the subscribe flow is not started and the user only
        // sees a toast.
        if (!readyToPurchase) {
            showToast("Please wait! Something went wrong please try again!");
            return;
        }
        bp.subscribe(this, SUBSCRIPTION_ID);
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Sends the Play purchase details to the server: the product id from the callback and from the
     * purchase data, the order id, the purchase token, the raw response data, its signature and
     * the purchase state.
     */
    private void capturePayment(String productId, TransactionDetails details) {

        String productIdLocal = details.purchaseInfo.purchaseData.productId;
        String orderId = details.purchaseInfo.purchaseData.orderId;
        String purchaseToken = details.purchaseInfo.purchaseData.purchaseToken;
        String data = details.purchaseInfo.responseData;
        String signature = details.purchaseInfo.signature;
        // The state is sent as its enum constant name.
        String paymentState = details.purchaseInfo.purchaseData.purchaseState.name();

        ApiManager.getServicegtd().captureGooglePayPayment(productId, Constants.User_id, Constants.GOOGLE_IN_APP_PURCHASE, productIdLocal, orderId, purchaseToken, data, signature, paymentState).
                enqueue(new Callback<RazorPayCaptureResponse>() {
                    @Override
                    public void onResponse(Call<RazorPayCaptureResponse> call, Response<RazorPayCaptureResponse> response) {
                        // The updateAdapter broadcast goes out on every server response, before
                        // success is checked.
                        Intent intent = new Intent("updateAdapter");
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                        if (response.isSuccessful()) {
                            int success = response.body().getSuccess();
                            // Only success == 1 unlocks. The unlocked flag and the expiry date
                            // returned by the server are kept in Constants and also written to the
                            // database.
                            if (success == 1) {

                                Constants.articlesUnlocked = "1";

                                Log.e("onResponse: ", Constants.articlesUnlocked);
                                Constants.subscriptionValidUpto = response.body().getSubscriptionValidUpto();
                                DBHelper dbHelper = new DBHelper(BtcOfflineActivity.this);
                                dbHelper.updateUserLockUnlockArticles("1", Constants.subscriptionValidUpto);

                                Toast.makeText(BtcOfflineActivity.this, "Subscribed successfully.", Toast.LENGTH_SHORT).show();
                                // An existing adapter is only told to redraw. When none was set up
                                // yet, for example because neither launch flag was set, the
                                // divider, layout manager and a new adapter over readLaterList are
                                // attached.
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                } else {
                                    recy.addItemDecoration(new SimpleDividerItemDecoration(BtcOfflineActivity.this));
                                    recy.setLayoutManager(new LinearLayoutManager(BtcOfflineActivity.this));
                                    adapter = new BtcAdapterOffline(BtcOfflineActivity.this, readLaterList, inAppBilling, onPayClick);
                                    recy.setAdapter(adapter);
                                }
                            } else {
                                // response.message() is the HTTP status message, shown when the
                                // server answers without success == 1.
                                Toast.makeText(BtcOfflineActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                            }
                        }
                        Utility.hideProgressBar();
                    }

                    @Override
                    public void onFailure(Call<RazorPayCaptureResponse> call, Throwable t) {
                        Toast.makeText(BtcOfflineActivity.this, "Something went wrong please try again!", Toast.LENGTH_SHORT).show();
                        Utility.hideProgressBar();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing processor sees each result first, and only results it does not handle reach
        // the superclass. bp is created in onCreate, so this method relies on onCreate having run.
        if (!bp.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }
}
