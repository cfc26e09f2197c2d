/*
 * Shows a pull-to-refresh, two-column grid of learning-series categories fetched from the server
 * for the current user. onCreate prepares the lists, the refresh and back handlers, and one
 * broadcast receiver that lives until onDestroy. onResume registers three more receivers, which
 * onPause removes again, and then either requests the categories or re-binds the ones already
 * loaded. getLSCategories calls the API; on success it stores a timestamp, refills lsCategoryList
 * in place and calls setLSList. setLSList creates the grid adapter over that same list on its
 * first call and only notifies it afterwards.
 */
package co.evdator.doctor.pastcase.viewAll;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.PastCases.PastCaseLSCategoriesResponse;
import co.evdator.doctor.PastCases.PastCaseLSCategory;
import co.evdator.doctor.Quiz.Util;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.VirtualCases.AdapterCheckList;
import co.evdator.doctor.VirtualCases.ChatPojo.PastCase;
import co.evdator.doctor.VirtualCases.PastCaseAdapter;
import co.evdator.doctor.VirtualCases.PastCaseLSCategoryAdapter;
import co.evdator.doctor.VirtualCases.Specialty;
import co.evdator.doctor.addpostgt.InAppBilling;
import co.evdator.doctor.btc.BtcAdapter;
import co.evdator.doctor.conference.BaseActivity;
import co.evdator.doctor.homepage.listner.ActivityResult;
import co.evdator.doctor.homepage.listner.OnBackListner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

public class NewLsViewAllActivity extends BaseActivity {

    /**
     * Layout resource that holds the views the generated view binder looks up by id.
     */
    @Override
    public int getContentView() {
        return R.layout.new_activity_cp_view_all;
    }

    /**
     * The view fields are not private because the view binder in this package assigns them
     * directly on the target.
     */
    SwipeRefreshLayout swipeRefreshLayout;
    TextView tv_nodata;
    RecyclerView recy;

    private Context mContext;
    private PastCaseAdapter adapter;
    private List<PastCase> listGroup;
    private List<PastCase> tempListGroup;
    /**
     * The adapter is given this exact list instance, so it is always cleared and refilled, never
     * replaced; a new list object would leave the adapter showing the old one.
     */
    private List<PastCaseLSCategory> lsCategoryList;
    private PastCaseLSCategoryAdapter lsCategoryAdapter;
    Button tvEmpty;
    DividerItemDecoration dividerItemDecoration;
    private AdapterCheckList adapterCheckList;
    private ArrayList<String> specialtyArrayList;
    private ArrayList<Specialty> specialtyObjectArrayList;
    private String[] allSpecialities;
    private DBHelper dbHelper;
    private ProgressDialog dialog;
    TextView tvActivityTitle;
    ImageView imageView;
    LinearLayoutManager layoutManager1;
    ArrayList<String> searchStrings;
    private final String selectedType = "LS";
    public String countScrol = "";
    private final boolean sorted = false;
    public boolean isSortByViews = false;
    private final boolean deleteCases = false;
    private ActivityResult activityResult;
    RelativeLayout past_rv;
    private boolean searchServerSide;
    ImageView img_back;
    ProgressDialog progressDialog;
    private Button btn_fav;
    private InAppBilling inAppBilling;
    OnBackListner onBackListner;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is set first because the next steps (gradient, layout manager, loader, database
        // helper) all use it.
        this.mContext = this;
        this.tvActivityTitle.setText("Learning Series");
        past_rv.setBackground(Utility.setGradient(mContext));
        this.inAppBilling = new InAppBilling(this);
        layoutManager1 = new LinearLayoutManager(mContext);
        dividerItemDecoration = new DividerItemDecoration(recy.getContext(),
                layoutManager1.getOrientation());
        this.dialog = Util.loadLoader(this.mContext);
        this.dbHelper = new DBHelper(mContext);
        this.listGroup = new ArrayList<>();
        this.tempListGroup = new ArrayList<>();
        specialtyObjectArrayList = new ArrayList<>();
        specialtyArrayList = new ArrayList<>();
        lsCategoryList = new ArrayList<>();

        tv_nodata.setVisibility(View.GONE);


        // A pull starts a fetch when online. When offline no request is made, so the spinner is
        // stopped here and the offline message is shown instead.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                tv_nodata.setVisibility(View.GONE);
                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    getLSCategories();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    tv_nodata.setVisibility(View.VISIBLE);
                    tv_nodata.setText("No Internet Connection!");
                    Utility.showSnackBar(recy, "Please check your network connection.", false, Snackbar.LENGTH_SHORT);
                }
            }
        });
        tv_nodata.setVisibility(View.GONE);

        img_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // This receiver is registered once, for "updateAdapter", and removed only in onDestroy.
        // That matches the onCreate–onDestroy lifetime rather than the resume/pause pair. Any
        // exception from registering is printed and ignored.
        try {
            LocalBroadcastManager.getInstance(mContext).registerReceiver(getmBroadcastReceiverForSubscription,
                    new IntentFilter("updateAdapter"));
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The database helper is rebuilt if it has been lost since onCreate.
        if (dbHelper == null)
            dbHelper = new DBHelper(mContext);
        // Receivers are registered on every resume and removed on every pause, so they are active
        // only while the screen is in the foreground.
        registerBroadCastReceivers();
        // When listGroup is empty a fresh request is made; otherwise the already loaded categories
        // are re-bound and any leftover spinner is stopped.
        if (listGroup.isEmpty()) {
            getLSCategories();
        } else {
            setLSList();
            swipeRefreshLayout.setRefreshing(false);
        }


    }

    @Override
    public void onPause() {
        unRegisterBroadCastReceivers();
        super.onPause();
    }

    /**
     * Converts dp to pixels using the screen density and rounds the result. With density 2.0, 8 dp
     * gives 16 px; with density 1.5, 3 dp gives 4.5, which rounds to 5.
     */
    public int dpToPx(int dp) {
        float density = mContext.getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    /**
     * These three fields get new receiver objects on every registerBroadCastReceivers call. That
     * is why unRegisterBroadCastReceivers removes exactly the instances from the latest resume.
     */
    private BroadcastReceiver mBroadcastReceiverForFilter;
    private BroadcastReceiver mBroadcastReceiverForSort;
    private BroadcastReceiver mBroadcastReceiverForSubscription;

    private void registerBroadCastReceivers() {
        mBroadcastReceiverForFilter = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            }
        };

        mBroadcastReceiverForSort = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            }
        };

        mBroadcastReceiverForSubscription = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            }
        };

        // Registers the receivers for the "filter_sort", "filter_past_cases" and
        // "subscriptionEvent" actions; a failure is printed and the screen continues.
        try {
            LocalBroadcastManager.getInstance(mContext).registerReceiver(mBroadcastReceiverForSort,
                    new IntentFilter("filter_sort"));

            LocalBroadcastManager.getInstance(mContext).registerReceiver(mBroadcastReceiverForFilter,
                    new IntentFilter("filter_past_cases"));

            LocalBroadcastManager.getInstance(mContext).registerReceiver(mBroadcastReceiverForSubscription,
                    new IntentFilter("subscriptionEvent"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unRegisterBroadCastReceivers() {
        // The receivers unregistered here must be the very objects registered in the most recent
        // onResume.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mBroadcastReceiverForFilter);
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mBroadcastReceiverForSort);
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mBroadcastReceiverForSubscription);
    }

    /**
     * Requests the categories only when the network is up. When it is not, the offline text and
     * snackbar are shown and the spinner state is left as it is.
     */
    private void getLSCategories() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            // The spinner stays on while the request is in flight and is turned off in both
            // onResponse and onFailure.
            swipeRefreshLayout.setRefreshing(true);
            ApiManager.getServicegtd().getPastCaseLSCategories(Constants.User_id).enqueue(new Callback<PastCaseLSCategoriesResponse>() {
                @Override
                public void onResponse(Call<PastCaseLSCategoriesResponse> call, Response<PastCaseLSCategoriesResponse> response) {
                    swipeRefreshLayout.setRefreshing(false);
                    // getSuccess is compared with null, so it returns an object; these outer
                    // checks stop the later == 1 test from unboxing a null. A reply with success
                    // 0, or with no data, falls through to the error path below.
                    if (!(response.body() == null) && !(response.body().getSuccess() == null)) {
                        if (!(response.body().getData() == null) && !(response.body().getSuccess() == null)) {
                            if (response.isSuccessful() && response.body() != null && response.body().getSuccess() == 1 && response.body().getData() != null) {

                                // Records the time of the last successful load as text in the
                                // pattern yyyy-MM-dd HH:mm:ss, using the device's default time
                                // zone.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                String currentDateandTime = sdf.format(new Date(System.currentTimeMillis()));
                                Utility.storeToSharedPref("pref_past_case_time", mContext, "pref_past_case_time_key", currentDateandTime);

                                swipeRefreshLayout.setRefreshing(false);
                                // The list is refilled in place so that the adapter created in
                                // setLSList, which holds this same list, sees the new items.
                                lsCategoryList.clear();
                                lsCategoryList.addAll(response.body().getData());
                                setLSList();
                                // The return skips the error handling that follows, which runs
                                // only for replies that are not a success.
                                return;


                            }
                        }
                    }
                    // On an unusable reply, "No data found" is shown only if nothing has been
                    // loaded before; categories already on screen stay visible, and the snackbar
                    // appears either way.
                    if (lsCategoryList.isEmpty()) {
                        tv_nodata.setVisibility(View.VISIBLE);
                        tv_nodata.setText("No data found");
                    }
                    Utility.showSnackBar(recy, "Something went wrong. Please try again.", false, Snackbar.LENGTH_SHORT);
                }

                @Override
                public void onFailure(Call<PastCaseLSCategoriesResponse> call, Throwable t) {
                    // The spinner is stopped first, whatever the cause of the failure.
                    swipeRefreshLayout.setRefreshing(false);
                    // The network snackbar appears when the failure coincides with having no
                    // network. Other failures show a general error message.
                    if (lsCategoryList.isEmpty()) {
                        tv_nodata.setVisibility(View.VISIBLE);
                        tv_nodata.setText("No data found");
                    }
                    if (!NetworkUtils.isNetworkAvailable(mContext))
                        Utility.showSnackBar(recy, "Please check your network connection.", false, Snackbar.LENGTH_SHORT);
                    else
                        Utility.showSnackBar(recy, "Something went wrong. Please try again.", false, Snackbar.LENGTH_SHORT);
                }
            });
        } else {
            // This branch never started the spinner, so it only shows the offline message.
            tv_nodata.setVisibility(View.VISIBLE);
            tv_nodata.setText("No Internet Connection!");
            Utility.showSnackBar(recy, "Please check your network connection.", false, Snackbar.LENGTH_SHORT);
        }
    }


    /**
     * Binds lsCategoryList to the grid; it is called after a successful fetch and on resume when
     * data is already held.
     */
    private void setLSList() {
        // Clears the past-case adapter reference; only the category adapter is attached to the
        // list in this screen.
        adapter = null;

        // On the first call this sets up a two-column grid and creates the adapter over
        // lsCategoryList. Later calls only notify it, since it already holds that list.
        if (lsCategoryAdapter == null) {
            GridLayoutManager layoutManager = new GridLayoutManager(mContext,2);
            recy.setHasFixedSize(true);
            recy.setLayoutManager(layoutManager);
            lsCategoryAdapter = new PastCaseLSCategoryAdapter(mContext, lsCategoryList);
            recy.setAdapter(lsCategoryAdapter);
        } else {
            lsCategoryAdapter.notifyDataSetChanged();

        }

    }


    /**
     * Hides the soft keyboard for the focused view. If no view has focus, getCurrentFocus returns
     * null, and the resulting exception is caught and printed.
     */
    private void hideKeyboard() {
        //Hide Keyboard
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards a pay click to activityResult, if one has been set.
     */
    BtcAdapter.OnPayClick onPayClick = new BtcAdapter.OnPayClick() {
        @Override
        public void onPAy() {
            if (activityResult != null)
                activityResult.onUpdate();
        }
    };

    /**
     * Final, so that the very instance registered in onCreate for "updateAdapter" is the one
     * unregistered in onDestroy.
     */
    private final BroadcastReceiver getmBroadcastReceiverForSubscription = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in onCreate so it does not outlive the activity.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(getmBroadcastReceiverForSubscription);
    }

}
