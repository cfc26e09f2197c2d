/*
 * Lists the conferences of one speciality, whose name arrives as the
 * FragmentConference.INTENT_CONFERENCE_CATEGORY extra. That name serves as the title, is passed to
 * the adapter, and is sent with the specialityConference request. Each load clears itemsList and
 * refills it in place, then notifies the adapter. The no-data text appears when the network is
 * down, the call fails, or the result is empty or not successful. onDestroy cancels the latest
 * call and closes its dialog, and a cancelled call's failure callback then does nothing.
 */
package co.evdator.doctor.conference;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.conference.conferenceadapter.SpecialityAdapter;
import co.evdator.doctor.conference.custom.SimpleDividerItemDecoration;
import co.evdator.doctor.conference.response.Details;
import co.evdator.doctor.conference.response.DetailsResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

public class SpecialityActivity extends BaseActivity {
    // UI References
    RecyclerView recyclerView;

    SwipeRefreshLayout swipeRefreshLayout;
    ImageView img_back;

    TextView txt_no_search;
    RelativeLayout spec_rv;
    TextView tvActivityTitle;
    private SpecialityAdapter itemsAdapter;
    private String categoryName;
    /**
     * The same list instance is given to SpecialityAdapter and is never reassigned. Every update
     * clears it or adds to it, followed by notifyDataSetChanged.
     */
    private final List<Details> itemsList = new ArrayList<>();
    private String searchKey;
    private final String action = "specialityConference";
    /**
     * conferenceCall and loadingDialog hold only the most recent request and dialog. Each refresh
     * overwrites them, so onDestroy acts on the latest pair.
     */
    private Call<DetailsResponse> conferenceCall;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getIntentData must run before setAdap, because the adapter receives categoryName when it
        // is constructed.
        getIntentData();
        setAdap();
        tvActivityTitle.setText(categoryName);
        img_back.setVisibility(View.VISIBLE);
        img_back.setBackgroundResource(R.drawable.ic_agg_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        if (NetworkUtils.isNetworkAvailable(SpecialityActivity.this)) {
            getDataFromNormalConference();

            txt_no_search.setVisibility(View.GONE);
        } else {
            // Offline start: the list is emptied and the no-data text is shown. Nothing is
            // requested until a refresh finds the network available.
            Utility.showSnackBar(recyclerView, "Please check your network connection", false, Snackbar.LENGTH_LONG);
            itemsList.clear();
            txt_no_search.setVisibility(View.VISIBLE);
            txt_no_search.setText("No Data Found");
            Log.e("onCreate: ", "" + itemsList.size());
            itemsAdapter.notifyDataSetChanged();
        }

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                if (NetworkUtils.isNetworkAvailable(SpecialityActivity.this)) {
                    txt_no_search.setVisibility(View.GONE);
                    getDataFromNormalConference();
                } else {
                    txt_no_search.setVisibility(View.VISIBLE);
                    txt_no_search.setText("No Data Found");
                    Utility.showSnackBar(recyclerView, "Please check your network connection", false, Snackbar.LENGTH_LONG);
                    itemsList.clear();
                    Log.e("onCreate: ", "" + itemsList.size());
                    itemsAdapter.notifyDataSetChanged();
                }
                // The swipe spinner stops at once. The ProgressDialog started by
                // getDataFromNormalConference covers any load still running.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Uses a plain vertical list with no divider, and wires the adapter to itemsList and
     * categoryName.
     */
    private void setAdap() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        itemsAdapter = new SpecialityAdapter(this, itemsList, categoryName);
        recyclerView.setAdapter(itemsAdapter);

    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            categoryName = intent.getStringExtra(FragmentConference.INTENT_CONFERENCE_CATEGORY);
        }
    }


    @Override
    public int getContentView() {
        return R.layout.activity_speciality;
    }

    /**
     * Like setAdap, but also adds a divider between rows. Each call adds one more decoration to
     * the same RecyclerView.
     */
    private void setAdapter() {
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        itemsAdapter = new SpecialityAdapter(this, itemsList, categoryName);
        recyclerView.setAdapter(itemsAdapter);
    }

    /**
     * Makes the toolbar the action bar and hides its default title, so only tvActivityTitle shows
     * the category name.
     */
    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        tvActivityTitle.setText(categoryName);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Creates a new dialog and call on every load and records both in fields for onDestroy. The
     * callbacks close over the local progressDialog, so each one dismisses its own dialog.
     */
    private void getDataFromNormalConference() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading data...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        loadingDialog = progressDialog;
        conferenceCall = ApiManager.getServicegtd().getConferenceDetails(Constants.User_id, action,
                categoryName);
        conferenceCall.enqueue(new Callback<DetailsResponse>() {
            @Override
            public void onResponse(Call<DetailsResponse> call, Response<DetailsResponse> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    if (response.body().getSuccess() == 1) {
                        Log.e("onResponse: ", "" + response.body().getConferences().size());
                        if (response.body().getConferences().size() > 0) {
                            txt_no_search.setVisibility(View.GONE);
                            // Old rows are cleared before the new ones are added. For example, 3
                            // old rows and 5 returned rows leave 5 rows, not 8.
                            if (itemsList != null && itemsList.size() > 0) {
                                itemsList.clear();
                            }
                            itemsList.addAll(response.body().getConferences());
                            itemsAdapter.notifyDataSetChanged();
                        } else {
                            txt_no_search.setVisibility(View.VISIBLE);
                            txt_no_search.setText("No Data Found");
                            itemsList.clear();
                            Log.e("onCreate: ", "" + itemsList.size());
                            itemsAdapter.notifyDataSetChanged();
                            Utility.showSnackBar(recyclerView, "No Data Found", false, Snackbar.LENGTH_LONG);
                        }

                    } else {
                        txt_no_search.setVisibility(View.VISIBLE);
                        txt_no_search.setText("No Data Found");
                        itemsList.clear();
                        Log.e("onCreate: ", "" + itemsList.size());
                        itemsAdapter.notifyDataSetChanged();
                    }
                } else {
                    txt_no_search.setVisibility(View.VISIBLE);
                    txt_no_search.setText("No Data Found");
                    itemsList.clear();
                    Log.e("onCreate: ", "" + itemsList.size());
                    itemsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<DetailsResponse> call, Throwable t) {
                // A cancel from onDestroy reports here as a failure. Returning early avoids
                // touching the views of a destroyed activity, whose dialog onDestroy has already
                // dismissed.
                if (call.isCanceled()) return;
                progressDialog.dismiss();
                txt_no_search.setVisibility(View.VISIBLE);
                txt_no_search.setText("No Data Found");
                itemsList.clear();
                Log.e("onCreate: ", "" + itemsList.size());
                itemsAdapter.notifyDataSetChanged();
            }
        });


    }


    @Override
    protected void onDestroy() {
        // Cancelling stops a response from arriving after the activity is gone. Dismissing the
        // dialog keeps a shown dialog from outliving its window.
        if (conferenceCall != null) {
            conferenceCall.cancel();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home item goes back as img_back does, and returning true marks the
            // event as handled.
            case android.R.id.home:
                onBackPressed();
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
