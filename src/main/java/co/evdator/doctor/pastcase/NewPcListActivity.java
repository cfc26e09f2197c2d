/*
 * Lists past cases for one category, fetched page by page from the server into a RecyclerView,
 * with a button that toggles ordering by view count and a subscription flow for locked cases.
 * listGroup holds the rows the adapter shows, while tempListGroup keeps the arrival-order rows
 * used to undo the view sort. onResume starts a fetch, the scroll listener fetches further pages
 * using the current row count as the offset, and onPause clears the rows so the next resume loads
 * from zero. Purchases go through BillingProcessor, and a purchase is reported to the server,
 * whose success reply sets articlesUnlocked and refreshes the list.
 */
package co.evdator.doctor.pastcase;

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
import co.evdator.doctor.addpostgt.InAppBilling;
import co.evdator.doctor.aggregator.playBillingClient.BillingProcessor;
import co.evdator.doctor.aggregator.playBillingClient.TransactionDetails;
import co.evdator.doctor.btc.BtcAdapter;
import co.evdator.doctor.conference.BaseActivity;
import co.evdator.doctor.inapppurchase.RazorPayCaptureResponse;
import co.evdator.doctor.onlinecme.Util;
import co.evdator.doctor.pastcase.adapter.NewPastCaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

public class NewPcListActivity extends BaseActivity {

  private Context mContext;
  public boolean isSortByViews = false;
  private NewPastCaseAdapter adapter;
  ImageView btn_filter;
  private List<NewPcCases.PcData> listGroup;
  private List<NewPcCases.PcData> tempListGroup;
  LinearLayoutManager layoutManager1;
  RecyclerView recy;
  DividerItemDecoration dividerItemDecoration;
  /**
   * An empty categoryId switches the no-data text to the keyword wording, which uses categoryName
   * as the keyword.
   */
  private String categoryId = "";
  private String categoryName = "";
  TextView tvActivityTitle, tv_no_data;
  private final String searchKeyword = "";
  private ProgressDialog dialog;
  ImageView img_back, img_back_arrow;
  /**
   * True while the list shows view-count order; each filter click flips it.
   */
  private boolean sorted = false;

  // license key and merchant id from the Google Play Console
  private static final String LICENSE_KEY = "YOUR_LICENSE_KEY";
  private static final String MERCHANT_ID = "YOUR_MERCHANT_ID";
  private BillingProcessor bp;
  /**
   * Set only in onBillingInitialized, and pay refuses to subscribe while it is false.
   */
  private boolean readyToPurchase = false;
  private InAppBilling inAppBilling;
  /**
   * Passed to every adapter built here, so the adapter can start the subscription through pay.
   */
  BtcAdapter.OnPayClick onPayClick = new BtcAdapter.OnPayClick() {
    @Override
    public void onPAy() {
      pay();
    }
  };

  /** subscription Id as per Playstore Console */
  private static final String SUBSCRIPTION_ID = "evdator_subcription_monthly_1";

  /** PRODUCT ID as per Playstore Console */
  private static final String PRODUCT_ID = "subscription_1";
  private DBHelper dbHelper;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    try {
      // Binding must run first, because every view field used below is null until ButterKnife
      // fills it. Any exception in this block is only printed, so the steps after the failing one
      // are skipped.
      ButterKnife.bind(this);
      mContext = this;
      layoutManager1 = new LinearLayoutManager(this);
      dividerItemDecoration = new DividerItemDecoration(recy.getContext(), layoutManager1.getOrientation());
      recy.addItemDecoration(dividerItemDecoration);
      inAppBilling = new InAppBilling(this);
      inAppBilling.initBiilingPurchase();
      recy.addItemDecoration(dividerItemDecoration);
      img_back.setVisibility(View.GONE);
      img_back_arrow.setVisibility(View.VISIBLE);
      dbHelper = new DBHelper(mContext);
      // Both extras default to empty when absent. categoryId also selects the category for each
      // page request in getList.
      categoryId = getIntent().getExtras().getString("categoryId", "");
      Log.e("onCreate: ", categoryId);
      categoryName = getIntent().getExtras().getString("categoryName", "");
      // The lists are created here, before onResume's first fetch appends to them.
      initialiseArrays();
      addScrollListener();
      hideUnwantedIcons();

      btn_filter.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Toggles between view-count order and the arrival order kept in tempListGroup. The
          // button background changes with the state.
          if (!sorted) {
            btn_filter.setBackgroundResource(R.drawable.sort_disable);
            Collections.sort(listGroup, new Comparator<NewPcCases.PcData>() {

              @Override
              public int compare(NewPcCases.PcData o1, NewPcCases.PcData o2) {
                // Sorts highest views first. For example, counts "120" and "45" give 45 - 120 =
                // -75, so the 120-view case comes first. A pair where either count is null or
                // empty compares equal.
                if (o1.getTotalViews() != null && !o1.getTotalViews().equals("")
                    && o2.getTotalViews() != null && !o2.getTotalViews().equals("")) {
                  int a = Integer.parseInt(o1.getTotalViews());
                  int b = Integer.parseInt(o2.getTotalViews());
                  return (b - a);
                }

                return 0;
              }
            });
          } else {
            // The second click rebuilds listGroup from tempListGroup.
            btn_filter.setBackgroundResource(R.drawable.ic_sort);
            listGroup.clear();
            Log.e("tempListGroup: two ", "" + tempListGroup.size());
            listGroup.addAll(tempListGroup);
          }
          sorted = !sorted;
          // Dropping the adapter makes setCPList rebind the RecyclerView with a new layout manager
          // and adapter instead of only notifying a change.
          adapter = null;
          setCPList();
        }
      });

      // This only warns; the BillingProcessor is still created below.
      if (!BillingProcessor.isIabServiceAvailable(this)) {
        showToast("In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16");
      }
      bp = new BillingProcessor(this, LICENSE_KEY, MERCHANT_ID, new BillingProcessor.IBillingHandler() {
        @Override
        public void onProductPurchased(String productId, TransactionDetails details) {
          showToast("onProductPurchased: " + productId);
          // The purchased product and its transaction details are forwarded to the server.
          capturePayment(productId, details);
        }

        @Override
        public void onBillingError(int errorCode, Throwable error) {
          showToast("Something went wrong please try Again!");
        }

        @Override
        public void onBillingInitialized() {
          /*
           * Called when BillingProcessor was initialized and it's ready to purchase
           */
          readyToPurchase = true;
          // Unblocks pay; owned purchases are loaded before the subscription's transaction details
          // are read.
          bp.loadOwnedPurchasesFromGoogle();
          TransactionDetails transactionDetails = bp.getSubscriptionTransactionDetails(SUBSCRIPTION_ID);
          bp.getSubscriptionListingDetails(SUBSCRIPTION_ID);
          if (transactionDetails != null) {
            boolean autoRenewing = transactionDetails.purchaseInfo.purchaseData.autoRenewing;
          }
        }

        @Override
        public void onPurchaseHistoryRestored() {

        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    Log.e("onPause: ", "pppp");
    // Detaching the listener and emptying the rows means onResume both reattaches it and restarts
    // paging at offset 0.
    removeScrollListener();
    if (listGroup.size() > 0) {
      listGroup.clear();
    }
  }

  /**
   * Each load-more event requests the next page through getList.
   */
  RecyclerViewScrollListener scrollListener = new RecyclerViewScrollListener() {
    @Override
    public void onLoadMore() {
      getList();
    }

    @Override
    public void onScrollUp() {

    }

    @Override
    public void onScrollDown() {

    }
  };

  @Override
  public int getContentView() {
    return R.layout.activity_search_list_past_cases;
  }

  @Override
  protected void onResume() {
    super.onResume();
    tvActivityTitle.setText(categoryName);
    // Reattached on every resume because onPause removed it.
    addScrollListener();
    Log.e("getList: ", "herere1");
    getList();
    Log.e("onResume: ", "jlbjhbjh");
  }

  private void initialiseArrays() {
    listGroup = new ArrayList<>();
    tempListGroup = new ArrayList<>();
  }

  private void getList() {
    // A new loader dialog is created for each request and cancelled in both callbacks.
    dialog = Util.loadLoader(mContext);
    dialog.setMessage("Loading cases. Please wait...");
    dialog.show();
    // The row count is the paging offset; for example, with 20 rows loaded the request asks for
    // items starting at "20".
    String start = String.valueOf(listGroup.size());
    Log.e("getList: ", "herere");
    Call<NewPcCases.NewPcResponse> call = ApiManager.getServicegtd().getHashList("getTags", categoryId, start);
    call.enqueue(new Callback<NewPcCases.NewPcResponse>() {
      @Override
      public void onResponse(Call<NewPcCases.NewPcResponse> call, Response<NewPcCases.NewPcResponse> response) {
        Log.e("onResponse: ", "" + response.isSuccessful());
        // Rows are appended only when a body is present and success equals 1; otherwise the list
        // is redrawn unchanged.
        if (response.body() != null) {
          if (response.isSuccessful()) {
            if (response.body() != null) {
              if (response.body().getSuccess() != null) {
                if (response.body().getSuccess() == 1) {
                  if (response.body().getData() != null) {
                    for (int i = 0; i < response.body().getData().size(); i++) {
                      NewPcCases.PcData catgeoryItems = response.body().getData().get(i);
                      listGroup.add(catgeoryItems);
                    }
                    // After each page, tempListGroup receives every row currently in listGroup,
                    // for use when the view sort is undone.
                    tempListGroup.addAll(listGroup);
                    Log.e("tempListGroup: ", "" + tempListGroup.size());
                  }

                }
              }
            }
          }
        }
        // Runs even when nothing was added, so the empty-state text and the filter button
        // visibility follow listGroup.
        setCPList();
        dialog.cancel();
      }

      @Override
      public void onFailure(Call<NewPcCases.NewPcResponse> call, Throwable t) {
        dialog.cancel();
        // A message appears only when the device has no network; any other failure just closes the
        // loader.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
          Utility.showSnackBar(recy, "Please check your network connection.", false, Snackbar.LENGTH_SHORT);
        }
      }
    });

  }


  /**
   * When articlesUnlocked is set and not "1", rows are first ordered ascending by their getIsLock
   * values. The adapter is then either created once or told that the data changed.
   */
  private void setCPList() {
    if (Constants.articlesUnlocked != null) {
      if (!Constants.articlesUnlocked.equals("1")) {
        Collections.sort(listGroup, new Comparator<NewPcCases.PcData>() {

          @Override
          public int compare(NewPcCases.PcData o1, NewPcCases.PcData o2) {
            return o1.getIsLock().compareTo(o2.getIsLock());
          }
        });
      }
    }

    if (adapter == null) {
      LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
      recy.setHasFixedSize(true);
      recy.setLayoutManager(layoutManager);
      adapter = new NewPastCaseAdapter(mContext, listGroup, inAppBilling, onPayClick);
      recy.setAdapter(adapter);
    } else adapter.notifyDataSetChanged();
    // An empty list hides the sort button and shows a message naming the category, or the keyword
    // when categoryId is empty.
    if (listGroup.isEmpty()) {
      tv_no_data.setVisibility(View.VISIBLE);

      if (!categoryId.isEmpty()) {
        tv_no_data.setText("No Cases in " + categoryName);
      } else {
        tv_no_data.setText("No Cases found with keyword '" + categoryName + "'");
      }
      btn_filter.setVisibility(View.GONE);


    } else {
      tv_no_data.setVisibility(View.GONE);
      btn_filter.setVisibility(View.VISIBLE);
    }
  }

  private void hideUnwantedIcons() {
    btn_filter.setVisibility(View.VISIBLE);
    btn_filter.setBackgroundResource(R.drawable.ic_sort);
  }

  /**
   * Called through the binder's debounced click on img_back_arrow.
   */
  void img_backClick() {
    onBackPressed();

  }

  /**
   * Reached from the adapter through onPayClick. The subscription starts only after billing has
   * initialized.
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
   * Sends the purchase fields to the server with paymentId, which is the product id from
   * onProductPurchased. The variable signature carries the product id, and signatureKey carries
   * the purchase signature.
   */
  private void capturePayment(String paymentId, TransactionDetails transactionDetails) {
    String signature = transactionDetails.purchaseInfo.purchaseData.productId;
    String order_id = transactionDetails.purchaseInfo.purchaseData.orderId;
    String signedData = transactionDetails.purchaseInfo.purchaseData.purchaseToken;
    String orderDetail = transactionDetails.purchaseInfo.responseData;
    String signatureKey = transactionDetails.purchaseInfo.signature;
    String purchaseState = transactionDetails.purchaseInfo.purchaseData.purchaseState.name();
    ApiManager.getServicegtd().captureGooglePayPayment(paymentId, Constants.User_id, Constants.GOOGLE_IN_APP_PURCHASE, signature, order_id, signedData, orderDetail, signatureKey, purchaseState)
      .enqueue(new Callback<RazorPayCaptureResponse>() {
        @Override
        public void onResponse(Call<RazorPayCaptureResponse> call, Response<RazorPayCaptureResponse> response) {
          // The updateAdapter broadcast goes out on every server reply, before the result is
          // checked.
          Intent intent = new Intent("updateAdapter");
          LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

          if (response.body() != null) {
            Toast.makeText(NewPcListActivity.this, "" + response.body().getSuccess() + response.body().getArticlesUnlocked(), Toast.LENGTH_SHORT).show();
          }
          if (response.isSuccessful() && response.body() != null) {
            // Success 1 unlocks articles both in Constants and in the local database, then
            // refreshes or creates the adapter. Any other value shows the HTTP status message.
            if (response.body().getSuccess() == 1) {
              Constants.articlesUnlocked = "1";
              Log.e("onResponse: ", Constants.articlesUnlocked);
              Constants.subscriptionValidUpto = response.body().getSubscriptionValidUpto();
              DBHelper dbHelper = new DBHelper(NewPcListActivity.this);
              dbHelper.updateUserLockUnlockArticles(Constants.articlesUnlocked, Constants.subscriptionValidUpto);
              Toast.makeText(NewPcListActivity.this, "Subscribed successfully.", Toast.LENGTH_SHORT).show();
              if (adapter != null) {
                adapter.notifyDataSetChanged();
              } else {
                adapter = new NewPastCaseAdapter(mContext, listGroup, inAppBilling, onPayClick);
                recy.setAdapter(adapter);
              }
            } else {
              Toast.makeText(NewPcListActivity.this, response.message(), Toast.LENGTH_SHORT).show();
            }
          }
          Utility.hideProgressBar();
        }

        @Override
        public void onFailure(Call<RazorPayCaptureResponse> call, Throwable t) {
          Toast.makeText(NewPcListActivity.this, t.toString(), Toast.LENGTH_SHORT).show();
          Utility.hideProgressBar();
        }
      });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // BillingProcessor sees each result first; only the results it does not handle reach super.
    if (!bp.handleActivityResult(requestCode, resultCode, data))
      super.onActivityResult(requestCode, resultCode, data);
  }

  private void addScrollListener() {
    // Removing before adding keeps the listener registered once, even though both onCreate and
    // onResume call this.
    recy.removeOnScrollListener(scrollListener);
    recy.addOnScrollListener(scrollListener);
  }

  private void removeScrollListener() {
    try {
      recy.removeOnScrollListener(scrollListener);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
