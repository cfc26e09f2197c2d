/*
 * Lists the quiz sets for one speciality, whose id and name arrive as intent extras. Each onResume
 * and each pull-to-refresh fetches the list with ApiManager's getQuizLatestSet for the current
 * user and speciality, and a non-cancelable progress dialog stays up until Retrofit calls back.
 * Results replace the contents of itemsList, which the QuizSpecialityAdapter shows by reference.
 * Offline, failed and unsuccessful responses clear the list and show "No Data Found", and some
 * server replies close the screen through onBackPressed. The pending call and dialog are kept in
 * fields so onDestroy can cancel and dismiss them.
 */
package co.evdator.doctor.Quiz;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.conference.BaseActivity;
import co.evdator.doctor.conference.custom.DividerItemDecorator;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

public class QuizBySpecialityListActivity extends BaseActivity {

    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    ImageView img_back;
    TextView txt_no_search;
    TextView tvActivityTitle;

    /**
     * Both stay null when the intent lacks the extras; specialityId + "" then sends the text
     * "null" to the API.
     */
    private String specialityId,specialityName;
    /**
     * Shared with the adapter and never reassigned. It is only changed in place, each time
     * followed by notifyDataSetChanged.
     */
    private final List<QuizSpecialityResponse.QuizSpeciality> itemsList=new ArrayList<>();
    private QuizSpecialityAdapter itemsAdapter;
    /**
     * Holds only the latest dialog; each callback dismisses the dialog it captured, not this
     * field.
     */
    private ProgressDialog loadingDialog;
    private Call<QuizSpecialityResponse> quizCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are read first so specialityName is set before the title uses it below.
        getIntentData();
        setAdap();

        img_back.setVisibility(View.VISIBLE);
        img_back.setBackgroundResource(R.drawable.ic_agg_back);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });
        tvActivityTitle.setText(specialityName);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {


                // Online, the empty message is hidden and a fetch starts. Offline, the list is
                // emptied and "No Data Found" is shown.
                if (NetworkUtils.isNetworkAvailable(QuizBySpecialityListActivity.this)) {
                    txt_no_search.setVisibility(View.GONE);
                    getDataFromAPi();
                } else {
                    txt_no_search.setVisibility(View.VISIBLE);
                    txt_no_search.setText("No Data Found");
                    Utility.showSnackBar(recyclerView, "Please check your network connection", false, Snackbar.LENGTH_LONG);
                    itemsList.clear();
                    Log.e( "onCreate: ",itemsList.size()+"" );
                    itemsAdapter.notifyDataSetChanged();
                }

                // The refresh spinner stops right away, before the request finishes; the progress
                // dialog from getDataFromAPi shows loading instead.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

    }

    private void setAdap() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                linearLayoutManager.getOrientation());
        recyclerView.addItemDecoration(new DividerItemDecorator(getResources().getDrawable(R.drawable.divider)));

        itemsAdapter = new QuizSpecialityAdapter(this, itemsList,"");
        recyclerView.setAdapter(itemsAdapter);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_quiz_by_speciality_list;
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            specialityId = intent.getStringExtra("SpecialityId");
            specialityName = intent.getStringExtra("SpecialityName");
        }
    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        tvActivityTitle.setText(specialityName);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here runs on first show and again on every return to this screen, so the list
        // is reloaded each time.
        if (NetworkUtils.isNetworkAvailable(this)) {
            getDataFromAPi();
            txt_no_search.setVisibility(View.GONE);
        } else {
            Utility.showSnackBar(recyclerView, "Please check your network connection", false, Snackbar.LENGTH_LONG);
            itemsList.clear();
            txt_no_search.setVisibility(View.VISIBLE);
            txt_no_search.setText("No Data Found");
            Log.e( "onCreate: ",itemsList.size()+"" );
            itemsAdapter.notifyDataSetChanged();
        }


    }

    private void getDataFromAPi() {
        // A new dialog is created per request. Overlapping requests, such as a refresh during a
        // resume fetch, each show and dismiss their own dialog.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading data...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        loadingDialog = progressDialog;

        // Each request overwrites quizCall, so onDestroy can cancel only the most recent one.
        quizCall = ApiManager.getServicegtd().getQuizLatestSet(Constants.User_id,specialityId+"");
        quizCall.enqueue(new Callback<QuizSpecialityResponse>() {
            @Override
            public void onResponse(Call<QuizSpecialityResponse> call, Response<QuizSpecialityResponse> response) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Outcomes: a non-2xx reply clears the list; success 1 with data replaces it;
                // success 1 with no data goes back; any other success value goes back and then
                // also shows the empty state.
                if (response.isSuccessful()) {
                    if (response.body().getSuccess() == 1) {

                        Log.e( "onResponse: ",response.body().getData().size()+"" );

                        if (response.body().getData().size() > 0) {
                            txt_no_search.setVisibility(View.GONE);
                            // Clearing before addAll makes the response replace the list instead
                            // of appending to it.
                            if(itemsList!=null && itemsList.size()>0){
                                itemsList.clear();
                            }
                            itemsList.addAll(response.body().getData());
                            itemsAdapter.notifyDataSetChanged();


                        } else {
                            onBackPressed();

                        }
                    } else {
                        onBackPressed();
                        txt_no_search.setVisibility(View.VISIBLE);
                        txt_no_search.setText("No Data Found");
                        itemsList.clear();
                        Log.e( "onCreate: ",itemsList.size()+"" );
                        itemsAdapter.notifyDataSetChanged();

                    }
                } else {

                    txt_no_search.setVisibility(View.VISIBLE);
                    txt_no_search.setText("No Data Found");
                    itemsList.clear();
                    Log.e( "onCreate: ",itemsList.size()+"" );
                    itemsAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onFailure(Call<QuizSpecialityResponse> call, Throwable t) {
                // Retrofit also calls onFailure for a call cancelled in onDestroy, so this path
                // runs then too.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                txt_no_search.setVisibility(View.VISIBLE);
                txt_no_search.setText("No Data Found");
                itemsList.clear();
                Log.e( "onCreate: ",itemsList.size()+"" );
                itemsAdapter.notifyDataSetChanged();

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling the call and dismissing the dialog before super.onDestroy keeps a late
        // callback and the dialog from outliving the activity.
        if (quizCall != null) {
            quizCall.cancel();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        switch (item.getItemId()) {
            // The Up/Home item runs the back action and then finish.
            case android.R.id.home:
                onBackPressed();
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
