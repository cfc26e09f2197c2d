/*
 * Lists past cases for either a search keyword or a category, paging them from the server and
 * copying each case into the local database, and sells a monthly subscription through the billing
 * processor. onCreate binds the views, reads categoryId, categoryName and searchKeyword from the
 * intent extras and sets up billing. onResume clears the list and fetches the first page, and
 * scrolling to the end asks for the next page, using the current list size as the offset. Each
 * response appends to listGroup; while articles are locked, setCPList sorts it by lock flag before
 * handing it to a single PastCaseAdapter. A purchase started from the adapter's pay callback is
 * captured on the server, which unlocks articles for the whole app and refreshes the rows.
 */
package co.evdator.doctor.PastCases;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.HealthTips.RecyclerViewScrollListener;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.VirtualCases.ChatPojo.PastCase;
import co.evdator.doctor.VirtualCases.ChatPojo.PastCaseResponse;
import co.evdator.doctor.VirtualCases.PastCaseAdapter;
import co.evdator.doctor.addpostgt.InAppBilling;
import co.evdator.doctor.aggregator.playBillingClient.BillingProcessor;
import co.evdator.doctor.aggregator.playBillingClient.TransactionDetails;
import co.evdator.doctor.btc.BtcAdapter;
import co.evdator.doctor.conference.BaseActivity;
import co.evdator.doctor.inapppurchase.RazorPayCaptureResponse;
import co.evdator.doctor.onlinecme.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

public class SearchListPastCasesActivity extends BaseActivity {

    /**
     * These four fields are filled by the view binder during ButterKnife.bind in onCreate and set
     * back to null by its unbind.
     */
    TextView tvActivityTitle;
    RecyclerView recy;
    TextView tv_no_data;
    ImageView img_back;
    public boolean isSortByViews = false;
    /**
     * listGroup is the adapter's backing list and holds every case shown, so its size is the
     * paging offset. tempListGroup receives all of listGroup after each successful page and is
     * cleared in onResume.
     */
    private List<PastCase> listGroup;
    private List<PastCase> tempListGroup;
    private PastCaseAdapter adapter;
    private Context mContext;
    /**
     * These values come from the intent extras in onCreate. A non-empty categoryId switches every
     * fetch from keyword search to category listing.
     */
    private String categoryId = "", categoryName = "";
    private String searchKeyword = "";
    private ProgressDialog dialog;
    LinearLayoutManager layoutManager1;
    private final boolean sorted = false;
    private static final String SUBSCRIPTION_ID = "evdator_subcription_monthly_1";
    private static final String LICENSE_KEY = "YOUR_LICENSE_KEY";
    private static final String MERCHANT_ID = "YOUR_MERCHANT_ID";
    private static final String PRODUCT_ID = "subscription_1";
    /**
     * readyToPurchase stays false until onBillingInitialized runs, and pay refuses to subscribe
     * before then.
     */
    private BillingProcessor bp;
    private boolean readyToPurchase = false;
    private DBHelper dbHelper;
    private InAppBilling inAppBilling;
    /**
     * This listener is passed to each PastCaseAdapter so the adapter's pay action reaches pay on
     * this activity.
     */
    BtcAdapter.OnPayClick onPayClick = new BtcAdapter.OnPayClick() {
        @Override
        public void onPAy() {
            pay();
        }
    };
    DividerItemDecoration dividerItemDecoration;

    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before any use of recy or img_back below, because those fields are
        // null until it runs.
        ButterKnife.bind(this);
        mContext = this;

        layoutManager1 = new LinearLayoutManager(this);
        // The divider takes its orientation from layoutManager1, which is vertical by default.
        // setCPList installs a separate layout manager on recy.
        dividerItemDecoration = new DividerItemDecoration(recy.getContext(),
                layoutManager1.getOrientation());
        recy.addItemDecoration(dividerItemDecoration);
        inAppBilling = new InAppBilling(this);
        inAppBilling.initBiilingPurchase();
        img_back.setVisibility(View.VISIBLE);
        img_back.setBackgroundResource(R.drawable.ic_agg_back);
        Log.e("onCreate: ", "ghetee");
        dbHelper = new DBHelper(mContext);
        // getExtras must not return null, so the activity has to be started with an extras bundle.
        // Missing keys fall back to empty strings.
        categoryId = getIntent().getExtras().getString("categoryId", "");
        categoryName = getIntent().getExtras().getString("categoryName", "");
        searchKeyword = getIntent().getExtras().getString("searchKeyword", "");
        // The lists must exist before onResume, which calls isEmpty and clear on them.
        initialiseArrays();

        recy.addOnScrollListener(new RecyclerViewScrollListener() {
            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {

            }

            @Override
            public void onLoadMore() {
                // More is loaded only once listGroup holds more than five cases, so a short first
                // page triggers no further requests. The request's offset is the list size; with
                // 12 cases it asks from offset "12".
                if (listGroup.size() > 5) {
                    if (!categoryId.isEmpty()) {
                        getCPCases("ls");
                        tvActivityTitle.setText(categoryName.toUpperCase());
                    } else
                        getCPCases("cp");
                }
            }
        });

        hideUnwantedIcons();
        if (!BillingProcessor.isIabServiceAvailable(this)) {
            showToast("In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16");
        }
        // The handler's callbacks arrive asynchronously. onProductPurchased forwards each purchase
        // to the server through capturePayment.
        bp = new BillingProcessor(this, LICENSE_KEY, MERCHANT_ID, new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {
                showToast("onProductPurchased: " + productId);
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
                // This flag is what pay checks before it starts a subscription.
                readyToPurchase = true;
                bp.loadOwnedPurchasesFromGoogle();
                TransactionDetails subscriptionTransactionDetails = bp.getSubscriptionTransactionDetails(SUBSCRIPTION_ID);
                bp.getSubscriptionListingDetails(SUBSCRIPTION_ID);
                if (subscriptionTransactionDetails != null) {
                    boolean sunscriptionStatus = subscriptionTransactionDetails.purchaseInfo.purchaseData.autoRenewing;
                }
            }
        });
    }

    protected void onPause() {
        super.onPause();
        Log.e("onPause: ", "pppp");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing first means each return to the activity reloads from offset 0 instead of
        // appending the first page again.
        if (!listGroup.isEmpty())
            listGroup.clear();
        if (!categoryId.isEmpty()) {
            tempListGroup.clear();
            getCPCases("ls");
            tvActivityTitle.setText(categoryName.toUpperCase());
        } else {
            tempListGroup.clear();
            tvActivityTitle.setText("PC Search".toUpperCase());
            getCPCases("cp");
        }
        Log.e("onResume: ", "jlbjhbjh");
    }

    // Array List initialisartion
    private void initialiseArrays() {
        listGroup = new ArrayList<>();
        tempListGroup = new ArrayList<>();
    }


    @Override
    public int getContentView() {
        return R.layout.activity_search_list_past_cases;
    }

    // To get Case Presentations
    private void getCPCases(String typeURl) {
        // A new dialog is created for each request and cancelled in whichever callback runs.
        dialog = Util.loadLoader(mContext);
        dialog.setMessage("Loading cases. Please wait...");
        dialog.show();
        // The offset is the number of cases already loaded: with 20 cases in listGroup the request
        // asks for offset "20".
        String offset = String.valueOf(listGroup.size());
        Log.e("getCPCases: ", Constants.User_id + offset + searchKeyword);
        // The switch below replaces this default search call. For any type other than "cp" or
        // "ls", this default call is the one that is enqueued.
        Call<PastCaseResponse> call = ApiManager.getServicegtd().getPastCasesForSearch(Constants.User_id, offset, searchKeyword);
        switch (typeURl) {
            case "cp":
                call = ApiManager.getServicegtd().getPastCasesForSearch(Constants.User_id, offset, searchKeyword);
                break;
            case "ls":
                Log.e("getCPCases: ", categoryId);
                call = ApiManager.getServicegtd().getPastCasesByCategory(Constants.User_id, offset, categoryId);
                break;
        }
        Log.e("getCPCases: ", categoryId);
        // enqueue runs asynchronously, and on Android Retrofit delivers callbacks on the main
        // thread, so the callbacks can touch views directly.
        call.enqueue(new Callback<PastCaseResponse>() {
            @Override
            public void onResponse(Call<PastCaseResponse> call, Response<PastCaseResponse> response) {
                Log.e("onResponse: ", response.isSuccessful() + "");
                if (response.body() != null && response.isSuccessful()) {
                    // Cases are read only when success equals 1. Any other value, or a null body,
                    // still reaches setCPList, which shows the empty-state text if nothing has
                    // been loaded.
                    if (response.body() != null && response.body().getSuccess() != null && response.body().getSuccess() == 1) {
                        if (response.body().getPastCases() != null) {
                            for (int i = 0; i < response.body().getPastCases().size(); i++) {
                                PastCase pastCases = response.body().getPastCases().get(i);
                                // Every case is marked "p" before the database lookup, so it is
                                // stored as past either way. A new group is inserted; an existing
                                // one is updated through updateLiveToPast.
                                pastCases.setLiveOrPast("p");
                                boolean pastDetailsExists = dbHelper.ifPastGroupExists(pastCases);
                                if (!pastDetailsExists) {
                                    System.out.println("grpId:insert" + pastCases.getGroupId());
                                    pastCases.setLiveOrPast("p");
                                    dbHelper.insertPastGroupDetails(pastCases);
                                } else {
                                    if (pastCases.getLiveOrPast().equals("p")) {
                                        pastCases.setLiveOrPast("p");
                                        dbHelper.updateLiveToPast(pastCases);
                                    } else {
                                        pastCases.setLiveOrPast("p");
                                        dbHelper.updateLiveToPast(pastCases);
                                    }
                                }
                                // Cases are appended in the order the server sent them; setCPList
                                // may reorder them afterwards.
                                listGroup.add(pastCases);
                            }
                            tempListGroup.addAll(listGroup);
                            Log.e("tempListGroup: ", tempListGroup.size() + "");
                        }
                    }
                }
                // This runs even for unsuccessful responses, so the adapter and the empty-state
                // text are refreshed every time.
                setCPList();
                dialog.cancel();
            }

            @Override
            public void onFailure(Call<PastCaseResponse> call, Throwable t) {
                dialog.cancel();
                // The dialog is always dismissed, but a snackbar appears only when the device
                // reports no network. Any other failure leaves the list unchanged with no message.
                if (!NetworkUtils.isNetworkAvailable(mContext)) {
                    Utility.showSnackBar(recy, "Please check your network connection.", false, Snackbar.LENGTH_SHORT);
                }
            }
        });
    }

    // Bind Adapter
    private void setCPList() {
        // While articles are locked, order the cases by their lock flag
        if (Constants.articlesUnlocked != null && !Constants.articlesUnlocked.equals("1")) {
            // Integer.compare sorts by is_lock in ascending order, so a case with 0 comes before a
            // case with 1. Collections.sort is stable, so cases with the same flag keep their
            // server order.
            Collections.sort(listGroup, new Comparator<PastCase>() {
                @Override
                public int compare(PastCase sizeItem1, PastCase sizeItem2) {
                    return Integer.compare(sizeItem1.getIs_lock(), sizeItem2.getIs_lock());
                }
            });
        }
        // The adapter is built once around listGroup itself, so later pages only need
        // notifyDataSetChanged.
        if (adapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            recy.setHasFixedSize(true);
            recy.setLayoutManager(layoutManager);
            adapter = new PastCaseAdapter(mContext, listGroup, inAppBilling, onPayClick);
            recy.setAdapter(adapter);
        } else
            adapter.notifyDataSetChanged();
        // The empty-state text names the category when a category is being browsed and otherwise
        // quotes the search keyword.
        if (listGroup.isEmpty()) {
            tv_no_data.setVisibility(View.VISIBLE);
            if (!categoryId.isEmpty()) {
                tv_no_data.setText("No Cases in " + categoryName);
            } else
                tv_no_data.setText("No Cases found with keyword '" + searchKeyword + "'");
        } else {
            tv_no_data.setVisibility(View.GONE);
        }

    }

    private void hideUnwantedIcons() {
    }

    /**
     * Called by the binder's debounced click listener on img_back.
     */
    void img_backClick() {
        onBackPressed();
    }

    /**
     * Reached from the adapter through onPayClick. It starts the subscription flow for
     * SUBSCRIPTION_ID with this activity as the host.
     */
    public void pay() {
        if (!readyToPurchase) {
            showToast("Please wait! Billing not initialized.");
            return;
        }
        bp.subscribe(this, SUBSCRIPTION_ID);
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * paymentId is the product id reported by onProductPurchased. The other fields come from the
     * purchase details and are sent to the server for capture.
     */
    private void capturePayment(String paymentId, TransactionDetails details) {
        String productId = details.purchaseInfo.purchaseData.productId;
        String orderId = details.purchaseInfo.purchaseData.orderId;
        String purchaseToken = details.purchaseInfo.purchaseData.purchaseToken;
        String developerPayload = details.purchaseInfo.responseData;
        String signature = details.purchaseInfo.signature;
        String purchaseState = details.purchaseInfo.purchaseData.purchaseState.name();

        ApiManager.getServicegtd().captureGooglePayPayment(
                paymentId,
                Constants.User_id,
                Constants.GOOGLE_IN_APP_PURCHASE,
                productId,
                orderId,
                purchaseToken,
                developerPayload,
                signature,
                purchaseState
        ).enqueue(new Callback<RazorPayCaptureResponse>() {
            @Override
            public void onResponse(Call<RazorPayCaptureResponse> call, Response<RazorPayCaptureResponse> response) {
                // The updateAdapter broadcast is sent for every response, successful or not,
                // before the body is checked.
                Intent intent = new Intent("updateAdapter");
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                if (response.body() != null)
                    Toast.makeText(SearchListPastCasesActivity.this, "" + response.body().getSuccess() + response.body().getArticlesUnlocked(), Toast.LENGTH_SHORT).show();
                if (response.isSuccessful()) {
                    // A successful capture sets the app-wide articlesUnlocked to "1", which turns
                    // off setCPList's lock sort. It also stores the unlock flag and expiry in the
                    // database.
                    if (response.body().getSuccess() == 1) {

                        Constants.articlesUnlocked = "1";
                        Log.e("onResponse: ", Constants.articlesUnlocked);
                        Constants.subscriptionValidUpto = response.body().getSubscriptionValidUpto();
                        DBHelper dbHelper = new DBHelper(SearchListPastCasesActivity.this);
                        dbHelper.updateUserLockUnlockArticles("1", Constants.subscriptionValidUpto);
                        Toast.makeText(SearchListPastCasesActivity.this, "Subscribed successfully.", Toast.LENGTH_SHORT).show();
                        // Refreshing lets rows drawn as locked redraw with the new unlock state.
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                        else {
                            adapter = new PastCaseAdapter(mContext, listGroup, inAppBilling, onPayClick);
                            recy.setAdapter(adapter);
                        }
                    } else {
                        Toast.makeText(SearchListPastCasesActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    }
                }
                Utility.hideProgressBar();

            }

            @Override
            public void onFailure(Call<RazorPayCaptureResponse> call, Throwable t) {
                Toast.makeText(SearchListPastCasesActivity.this, t.toString(), Toast.LENGTH_SHORT).show();
                Utility.hideProgressBar();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing processor sees each activity result first; only results it does not handle
        // reach the superclass.
        if (!bp.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
