/*
 * Shows the daily summary entries fetched from the server, keeping only entries whose total is
 * above zero. onCreate sets up the RecyclerView over dailySummaryList, which the adapter shares by
 * reference. It then loads data if the network is up, and otherwise shows the tv_no_data view and
 * a snackbar. Pull-to-refresh repeats that same check and load. getNotificationData shows a
 * progress dialog and sends an asynchronous Retrofit request. Its callbacks dismiss the dialog,
 * stop the refresh spinner, and either refill the shared list in place or show tv_no_data.
 */
package co.evdator.doctor.dailysummary;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.evdator.doctor.Quiz.Util;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.conference.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

public class DailySummaryActivty extends BaseActivity {

    /**
     * Assigned by DailySummaryActivty$$ViewBinder.bind and nulled by its unbind. They must already
     * be set when onCreate runs, because onCreate dereferences them.
     */
    RecyclerView rvSocialNotifications;
    ImageView ivCloseAppActivation;
    /**
     * The adapter holds this same list object, so updates clear and refill it in place and then
     * notify the adapter. Assigning a new list here would leave the adapter showing the old one.
     */
    List<DailySummaryResponse.DailySummary> dailySummaryList = new ArrayList<>();
    DailySummaryAdapter dailySummaryAdapter;

    SwipeRefreshLayout swipeToRefresh;
    private ProgressDialog progressDialog;

    private Context mContext;
    private LinearLayoutManager mLinearLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The dialog may be null, so every later use checks it first.
        progressDialog = Util.loadLoader(this);

        mLinearLayoutManager = new LinearLayoutManager(mContext);
        // LinearLayoutManager(context) is vertical, so the decoration draws horizontal dividers
        // between rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(rvSocialNotifications.getContext(), mLinearLayoutManager.getOrientation());
        rvSocialNotifications.addItemDecoration(dividerItemDecoration);

        rvSocialNotifications.setLayoutManager(mLinearLayoutManager);
        dailySummaryAdapter = new DailySummaryAdapter(dailySummaryList, this);
        rvSocialNotifications.setAdapter(dailySummaryAdapter);

        // The first load happens only when the network is available. Offline, the empty-state view
        // is shown and the snackbar is anchored to swipeToRefresh.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            findViewById(R.id.tv_no_data).setVisibility(View.GONE);
            getNotificationData();
        } else {
            findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
            Utility.showSnackBar(swipeToRefresh, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
        }

        ivCloseAppActivation.setOnClickListener(view -> onBackPressed());
        swipeToRefresh.setOnRefreshListener(() -> {

            if (NetworkUtils.isNetworkAvailable(mContext)) {
                findViewById(R.id.tv_no_data).setVisibility(View.GONE);
                getNotificationData();
            } else {
                // Offline, no request is sent and no callback will stop the spinner, so it is
                // stopped here.
                swipeToRefresh.setRefreshing(false);
                findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
                Utility.showSnackBar(swipeToRefresh, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
            }
        });

    }

    /**
     * Returns as soon as the request is enqueued. The results are applied later in onResponse or
     * onFailure, which Retrofit runs on the Android main thread, so they can touch views.
     */
    private void getNotificationData() {

        try {
            // The isShowing check keeps a refresh that starts while the dialog is up from calling
            // show a second time.
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.setMessage("Loading Data...");
                progressDialog.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Requests the "getSummary" data for Constants.specialty.
            Call<DailySummaryResponse> mService = ApiManager.getServicegtd().getDailySummaryData("getSummary", Constants.specialty);
            mService.enqueue(new Callback<DailySummaryResponse>() {
                @Override
                public void onResponse(Call<DailySummaryResponse> call, Response<DailySummaryResponse> response) {
                    // The spinner stops whatever the outcome, so a pull never leaves it spinning.
                    swipeToRefresh.setRefreshing(false);
                    try {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // A non-2xx response, a null body, a success flag other than 1 or an empty
                    // data list all show tv_no_data and leave dailySummaryList and the adapter as
                    // they were.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getSuccess() == 1) {
                                Log.e("onResponse: ", "" + response.body().getData().size());
                                // Only entries with getTotal() above zero are kept. For example,
                                // totals [3, 0, 5] give two rows, and [0, 0] gives none.
                                List<DailySummaryResponse.DailySummary> nonEmptySummaries = new ArrayList<>();
                                if (response.body().getData().size() > 0) {
                                    findViewById(R.id.tv_no_data).setVisibility(View.GONE);

                                    /*
                                    pos 0 [cp]
                                    pos 1 [ls]
                                    pos 2 [sn]
                                    pos 3 [cd]
                                    pos 4 [btc]
                                    pos 5 [quiz]
                                    pos 6 [conf]
                                    pos 7 [cme]
                                     */

                                    for (int i = 0; i < response.body().getData().size(); i++){
                                        if (response.body().getData().get(i).getTotal() > 0){
                                            nonEmptySummaries.add(response.body().getData().get(i));
                                        }
                                    }

                                    // Clearing first makes a refresh replace the rows instead of
                                    // appending to the previous ones.
                                    if (dailySummaryList.size() > 0) {
                                        dailySummaryList.clear();
                                    }

                                    if (nonEmptySummaries.size() > 0) {
                                        dailySummaryList.addAll(nonEmptySummaries);
                                        dailySummaryAdapter.notifyDataSetChanged();
                                    } else {
                                        // When every total is zero the list has just been cleared.
                                        // Notifying removes the old rows before tv_no_data is
                                        // shown.
                                        dailySummaryAdapter.notifyDataSetChanged();
                                        findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
                                }
                            } else {
                                findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
                            }
                        } else {
                            findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
                        }
                    } else {
                        findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<DailySummaryResponse> call, Throwable t) {
                    // On a network or parsing failure the list is untouched. Only the dialog, the
                    // spinner and the empty-state view change, and the snackbar is anchored to the
                    // RecyclerView.
                    try {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    swipeToRefresh.setRefreshing(false);
                    findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
                    Utility.showSnackBar(rvSocialNotifications, "Please check your network connection", false, Snackbar.LENGTH_LONG);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getContentView() {
        // Overrides the superclass hook that supplies this screen's layout resource.
        return R.layout.activity_daily_summary_activty;
    }
}
