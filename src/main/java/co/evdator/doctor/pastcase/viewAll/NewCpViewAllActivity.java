/*
 * Shows a paged list of CP past cases in a RecyclerView and fetches from the server on each
 * resume, on pull-to-refresh when the list is empty, on scrolling to the end and on a subscription
 * broadcast. getCPCases requests rows starting at the current list size. Each response is written
 * to DBHelper, getCPDataFromDB reloads listGroup, and setCPList draws it through PastCaseAdapter.
 * listGroup is the shared state that the scroll listener, refresh handler, sort button and
 * receivers all read or rebuild. The filter, sort and subscription receivers and the scroll
 * listener are attached in onResume and detached in onPause, while the updateAdapter receiver
 * lives from onCreate to onDestroy.
 */
package co.evdator.doctor.pastcase.viewAll;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.HealthTips.RecyclerViewScrollListener;
import co.evdator.doctor.PastCases.PastCaseLSCategory;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.VirtualCases.ChatPojo.PastCase;
import co.evdator.doctor.VirtualCases.ChatPojo.PastCaseResponse;
import co.evdator.doctor.VirtualCases.PastCaseAdapter;
import co.evdator.doctor.VirtualCases.PastCaseLSCategoryAdapter;
import co.evdator.doctor.addpostgt.InAppBilling;
import co.evdator.doctor.btc.BtcAdapter;
import co.evdator.doctor.conference.BaseActivity;
import co.evdator.doctor.homepage.listner.ActivityResult;
import co.evdator.doctor.homepage.listner.OnBackListner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

/**
 * Lists "cp" past cases. A first-page server fetch overwrites the cached CP rows in DBHelper, and the list
 * is always redrawn from the database, not from the raw response.
 */
public class NewCpViewAllActivity extends BaseActivity {

    private Context mContext;
    TextView tv_nodata;
    private BroadcastReceiver mBroadcastReceiverForFilter, mBroadcastReceiverForSort, mBroadcastReceiverForSubscription;
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recy;
    private PastCaseLSCategoryAdapter lsCategoryAdapter;
    private PastCaseAdapter adapter;

    RelativeLayout past_rv;
    TextView tvActivityTitle;
    ImageView imageView, img_back;
    private List<PastCaseLSCategory> lsCategoryList;
    /**
     * listGroup is the list handed to the adapter. The code clears and refills it rather than
     * reassigning it, so the list object given to the adapter stays the one being changed.
     * tempListGroup is filled alongside it with the same rows.
     */
    private List<PastCase> listGroup, tempListGroup;
    private Button btn_fav;
    /**
     * Tracks the sort button's toggle: false means the next click sorts by views, and true means
     * the next click leaves the database order.
     */
    private boolean sorted = false;
    private DBHelper dbHelper;
    OnBackListner onBackListner;
    LinearLayoutManager layoutManager1;
    DividerItemDecoration dividerItemDecoration;
    RecyclerViewScrollListener scrollListener = new RecyclerViewScrollListener() {
        @Override
        public void onScrollUp() {

        }

        @Override
        public void onScrollDown() {

        }

        // The call passes false, so getCPCases uses listGroup's size as the offset and fetches the
        // rows after those already shown.
        @Override
        public void onLoadMore() {
            getCPCases(false);
        }
    };
    ProgressDialog progressDialog;
    private InAppBilling inAppBilling;
    private ActivityResult activityResult;
    /**
     * Handed to each PastCaseAdapter; a pay action calls onUpdate only when activityResult is set.
     */
    BtcAdapter.OnPayClick onPayClick = new BtcAdapter.OnPayClick() {
        @Override
        public void onPAy() {
            if (activityResult != null) {
                activityResult.onUpdate();
            }
        }
    };

    @Override
    public int getContentView() {
        return R.layout.new_activity_cp_view_all;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        inAppBilling=new InAppBilling(this);
        // The view fields are used right after super.onCreate, so they must already be bound by
        // then, or these calls throw NullPointerException.
        img_back.setVisibility(View.VISIBLE);
        inAppBilling=new InAppBilling(this);
        inAppBilling.initBiilingPurchase();
        layoutManager1 = new LinearLayoutManager(mContext);
        // LinearLayoutManager defaults to vertical orientation, so this draws horizontal dividers
        // between rows. layoutManager1 only supplies that orientation and is not set on recy.
        dividerItemDecoration = new DividerItemDecoration(recy.getContext(),
                layoutManager1.getOrientation());

        recy.addItemDecoration(dividerItemDecoration);

        past_rv.setBackground(Utility.setGradient(mContext));
        dbHelper = new DBHelper(mContext);
        hideUnHideViews();

        // Layout params for the sort icon; built but not applied
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dpToPx(40), dpToPx(40));
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);

        listGroup = new ArrayList<>();
        tempListGroup = new ArrayList<>();
        lsCategoryList = new ArrayList<>();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // With an empty list, this refetches from the server, or shows the offline message
                // and stops the spinner. Otherwise it only redraws the current rows and
                // stops the spinner.
                if (lsCategoryAdapter != null) {
                    lsCategoryAdapter.notifyDataSetChanged();
                }

                if (listGroup.isEmpty()) {
                    recy.setVisibility(View.GONE);
                    if (NetworkUtils.isNetworkAvailable(mContext)) {
                        getCPCases(false);
                    } else {
                        tv_nodata.setVisibility(View.VISIBLE);
                        tv_nodata.setText("No Internet Connection!");
                        Utility.showSnackBar(recy, "Please check your network connection.", false, Snackbar.LENGTH_SHORT);
                        swipeRefreshLayout.setRefreshing(false);
                    }

                } else {
                    setCPList();
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        // addScrollListener is also called in onResume. It removes the listener before adding it,
        // so the listener is never registered twice.
        addScrollListener();

        tv_nodata.setVisibility(View.GONE);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reloading from the database first discards any earlier sort, so each click
                // starts from the stored order.
                getCPDataFromDB();
                if (!sorted) {
                    imageView.setBackgroundResource(R.drawable.sort_disable);
                    // Sorts by total views, highest first. For counts "120" and "45" the
                    // comparator returns 45 - 120 = -75, which puts the 120-view case first. If
                    // either count is null or empty the pair compares equal and keeps its order,
                    // since Collections.sort is stable. Non-empty counts must parse as int.
                    Collections.sort(listGroup, new Comparator<PastCase>() {
                        @Override
                        public int compare(PastCase pastCase, PastCase t1) {
                            if (pastCase.getTotalViews() != null && !pastCase.getTotalViews().equals("")
                                    && t1.getTotalViews() != null && !t1.getTotalViews().equals("")) {
                                int firstViews = Integer.parseInt(pastCase.getTotalViews());
                                int secondViews = Integer.parseInt(t1.getTotalViews());
                                return secondViews - firstViews;
                            } else {
                                return 0;
                            }

                        }
                    });
                } else {
                    // On the second click only the icon resets, and the list stays in the database
                    // order just loaded.
                    imageView.setBackgroundResource(R.drawable.ic_sort);
                }
                sorted = !sorted;

                // Dropping the adapter makes setCPList build a new adapter and layout manager
                // instead of only notifying, so the list is redrawn from the top.
                if (adapter != null) {
                    adapter = null;
                }
                // setCPList may then re-sort by lock state. Because that sort is stable, cases
                // with the same lock value keep their views order.
                setCPList();

            }
        });


        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        try {
            // This receiver stays registered from here until onDestroy, unlike the three
            // registered in onResume.
            LocalBroadcastManager.getInstance(this)
                    .registerReceiver(getmBroadcastReceiverForSubscription,
                            new IntentFilter("updateAdapter"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void addScrollListener() {
        recy.removeOnScrollListener(scrollListener);
        recy.addOnScrollListener(scrollListener);
        imageView.setVisibility(View.VISIBLE);
    }

    private void removeScrollListener() {
        try {
            recy.removeOnScrollListener(scrollListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // dbHelper is created again only if it is missing; onCreate normally sets it.
        if (dbHelper == null) {
            dbHelper = new DBHelper(mContext);
        }
        hideUnHideViews();

        // If loading the background image runs out of memory, the window falls back to a plain
        // color, and the title is then left unset.
        try {
            getWindow().setBackgroundDrawableResource(R.drawable.bg_new_four);

            tvActivityTitle.setText("Case Database".toUpperCase());

        } catch (OutOfMemoryError oe) {
            getWindow().setBackgroundDrawableResource(R.color.whiteColor);
        }
        registerBroadCastReceivers();
        addScrollListener();

        // Every resume fetches again from offset listGroup.size(). On the first resume that is 0,
        // which reloads the first page. Coming back with 20 rows loaded, it requests from "20" and
        // keeps the cached rows.
        getCPCases(false);


    }

    @Override
    public void onPause() {
        // Undoes onResume's registration. registerBroadCastReceivers creates new receiver objects
        // each time, so these calls must run before the next onResume replaces the fields.
        unRegisterBroadCastReceivers();
        removeScrollListener();
        super.onPause();
    }


    /**
     * Converts dp to pixels by screen density, rounded: 40 dp at density 2.75 gives 110 px.
     */
    public int dpToPx(int dp) {
        float density = mContext.getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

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

        // A "subscriptionEvent" broadcast starts a fetch from the current offset.
        mBroadcastReceiverForSubscription = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                getCPCases(false);
            }
        };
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
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mBroadcastReceiverForFilter);
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mBroadcastReceiverForSort);
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mBroadcastReceiverForSubscription);
    }

    /**
     * Starts the spinner, then requests CP cases from offset listGroup.size(), or from "0" when
     * forFavorites is true. Every caller here passes false.
     */
    private void getCPCases(boolean forFavorites) {
        swipeRefreshLayout.setRefreshing(true);


        String lastIndex = String.valueOf(listGroup.size());
        Log.e("getCPCases: ","Here");
        if (forFavorites) {
            lastIndex = "0";
        }

        Log.e("getCPCases: ",lastIndex);
        // firstPage is fixed when the request starts, so the response handler wipes the cache only
        // for a request that began at offset 0.
        final boolean firstPage = "0".equals(lastIndex);
        ApiManager.getServicegtd().getPastCasesCP(Constants.User_id, lastIndex, "")
                .enqueue(new Callback<PastCaseResponse>() {
                    @Override
                    public void onResponse(Call<PastCaseResponse> call, Response<PastCaseResponse> response) {
                        // Rows are processed only when the body exists, the HTTP status is
                        // successful, success equals 1 and pastCases is non-null. Otherwise the
                        // handler only stops the spinner.
                        if (response.body() != null && response.body().getSuccess() != null && response.isSuccessful()) {
                            if (response.body() != null && response.body().getSuccess() == 1) {
                                if (response.body().getPastCases() != null) {
                                    // On the first page, cached CP rows are wiped before the loop;
                                    // each row is cached with its type set to "p" and "cp".
                                    if (firstPage) {
                                        dbHelper.deleteAllCPCases();
                                        listGroup.clear();
                                    }
                                    recy.setVisibility(View.VISIBLE);
                                    Constants.isNewPastCase = false;
                                    for (int i = 0; i < response.body().getPastCases().size(); i++) {
                                        PastCase pastCase = response.body().getPastCases().get(i);
                                        pastCase.setLiveOrPast("p");
                                        pastCase.setCase_type("cp");

                                        // New group rows are inserted, and rows already in the
                                        // database are rewritten through updateLiveToPast.
                                        if (!dbHelper.ifPastGroupExists(pastCase)) {
                                            System.out.println("grpId:insert" + pastCase.getGroupId());
                                            pastCase.setLiveOrPast("p");
                                            dbHelper.insertPastGroupDetails(pastCase);


                                        } else {
                                            if (pastCase.getLiveOrPast().equals("p")) {
                                                pastCase.setLiveOrPast("p");
                                                dbHelper.updateLiveToPast(pastCase);
                                            } else {
                                                pastCase.setLiveOrPast("p");
                                                dbHelper.updateLiveToPast(pastCase);

                                            }
                                        }

                                        // These appended rows are replaced right after the loop,
                                        // when getCPDataFromDB reloads both lists from the
                                        // database.
                                        listGroup.add(pastCase);
                                        tempListGroup.add(pastCase);
                                    }

                                    getCPDataFromDB();
                                    setCPList();
                                }
                            }
                        }
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    // On failure the cached rows are shown, and the snackbar appears only when the
                    // device reports no network.
                    @Override
                    public void onFailure(Call<PastCaseResponse> call, Throwable t) {
                        swipeRefreshLayout.setRefreshing(false);
                        getCPDataFromDB();
                        setCPList();
                        if (!NetworkUtils.isNetworkAvailable(mContext)) {
                            Utility.showSnackBar(recy, "Please check your network connection.", false, Snackbar.LENGTH_SHORT);
                        }
                    }
                });
    }

    /**
     * Both lists are cleared and refilled in place, never reassigned, so tempListGroup ends as a
     * second list holding the same rows.
     */
    private void getCPDataFromDB() {
        listGroup.clear();
        tempListGroup.clear();
        listGroup.addAll(dbHelper.retrievePastGroupDetails());
        tempListGroup.addAll(listGroup);
    }


    private void setCPList() {
        // When articlesUnlocked is set and not "1", rows are ordered by is_lock ascending, so a 0
        // comes before a 1. When it is null or "1", the order is left as it is.
        if(Constants.articlesUnlocked!=null && !Constants.articlesUnlocked.equals("1")){
            Collections.sort(listGroup, new Comparator<PastCase>() {
                @Override
                public int compare(PastCase pastCase, PastCase t1) {
                    return Integer.compare(pastCase.getIs_lock(), t1.getIs_lock());
                }
            });
        }


        // The first call creates the layout manager and the adapter over listGroup. Later calls
        // only notify, because listGroup is still the same object.
        if (adapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            recy.setHasFixedSize(true);
            recy.setLayoutManager(layoutManager);

            adapter = new PastCaseAdapter(mContext, listGroup, inAppBilling,
                    onPayClick);
            recy.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // getCurrentFocus can return null when nothing has focus; the resulting exception is
            // caught and printed.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the "updateAdapter" receiver registered in onCreate.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(getmBroadcastReceiverForSubscription);
    }

    private void hideUnHideViews() {
    }

    /**
     * On "updateAdapter" it redraws the current rows, or creates an adapter over listGroup if none
     * exists yet.
     */
    private final BroadcastReceiver getmBroadcastReceiverForSubscription = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                adapter = new PastCaseAdapter(mContext, listGroup, inAppBilling,
                        onPayClick);
                recy.setAdapter(adapter);
            }
        }
    };

}
