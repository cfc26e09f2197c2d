/*
 * Shows the news feed as a paged list. onCreate() binds the adapter to a shared list and asks the
 * server for the first page, and each load-more event from the scroll listener asks for the next
 * page. The list size is the offset sent, so each successful reply is appended after the rows
 * already shown and the adapter is told to redraw. A loading dialog covers each request. With no
 * network a "No Data Found" message and a snackbar appear, and a failed request shows only the
 * message.
 */
package co.evdator.doctor.newsfeedadpater;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.HealthTips.RecyclerViewScrollListener;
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

public class NewsAllFeedActivity extends BaseActivity {


    private Context mContext;
    private ProgressDialog progressDialog;
    /**
     * The same list object the adapter reads; rows are added here only, and its size is the next
     * page offset.
     */
    private final List<AllNewsfeedResponse.Datum> itemsList = new ArrayList<>();
    private AllNewsFeedAdater allNewsFeedAdater;

    // Views are bound by NewsAllFeedActivity$$ViewBinder
    RecyclerView recyclerView;
    TextView txt_no_search;
    TextView tvActivityTitle;
    ImageView img_back_arrow;
    ImageView img_back;

    @Override
    public int getContentView() {
        return R.layout.activity_news_feed;
    }

    RecyclerViewScrollListener scrollListener = new RecyclerViewScrollListener() {
        @Override
        public void onScrollUp() {
        }

        @Override
        public void onScrollDown() {
        }

        @Override
        public void onLoadMore() {

            // With no network the list stays as it is, and only the empty message and a snackbar
            // appear.
            if (NetworkUtils.isNetworkAvailable(NewsAllFeedActivity.this)) {
                txt_no_search.setVisibility(View.GONE);
                getAllNewsFeed(false);
            } else {
                txt_no_search.setVisibility(View.VISIBLE);
                txt_no_search.setText("No Data Found");
                Utility.showSnackBar(recyclerView, "Please check your network connection", false, Snackbar.LENGTH_LONG);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        img_back.setVisibility(View.GONE);
        img_back_arrow.setVisibility(View.VISIBLE);
        tvActivityTitle.setText("NEWS");
        progressDialog = Util.loadLoader(mContext);

        // The adapter must exist before the request below, since its reply calls
        // notifyDataSetChanged() on it.
        setAdap();

        if (NetworkUtils.isNetworkAvailable(NewsAllFeedActivity.this)) {
            txt_no_search.setVisibility(View.GONE);
            // Starting from an empty list makes the first offset 0.
            itemsList.clear();
            getAllNewsFeed(false);
        } else {
            txt_no_search.setVisibility(View.VISIBLE);
            txt_no_search.setText("No Data Found");
            Utility.showSnackBar(recyclerView, "Please check your network connection", false, Snackbar.LENGTH_LONG);
        }

        img_back_arrow.setOnClickListener(view -> onBackPressed());

        addScrollListener();

    }

    @Override
    public void onPause() {
        // Stops load-more requests while the screen is not in front.
        removeScrollListener();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts load-more requests; removing first keeps exactly one registration.
        removeScrollListener();
        addScrollListener();
    }

    private void addScrollListener() {
        recyclerView.addOnScrollListener(scrollListener);
    }

    private void removeScrollListener() {
        // Wrapped so that an error while removing does not stop onPause() or a reply callback.
        try {
            recyclerView.removeOnScrollListener(scrollListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getAllNewsFeed(boolean fresh) {
        progressDialog.setMessage("Loading Data...");
        // The dialog is shown for each request, and both reply paths dismiss it.
        progressDialog.show();
        // With 20 rows already shown the offset sent is "20"; a fresh load would send "0" instead,
        // though every call in this class passes false.
        String offset = String.valueOf(itemsList.size());
        Log.e("getCPCases: ", "Here");
        if (fresh) {
            offset = "0";
        }
        Log.e( "getAllNewsFeed: ", offset );
        ApiManager.getServicegtd().getAllNewsFeed(Constants.User_id, offset, "").enqueue(new Callback<AllNewsfeedResponse.Example>() {

            @Override
            public void onResponse(Call<AllNewsfeedResponse.Example> call, Response<AllNewsfeedResponse.Example> response) {
                txt_no_search.setVisibility(View.GONE);
                progressDialog.dismiss();
                // A reply with any other success code adds nothing and shows no message.
                if (response.isSuccessful() && response.body() != null && response.body().getSuccess() == 1) {
                    itemsList.addAll(response.body().getData());
                    allNewsFeedAdater.notifyDataSetChanged();
                }
                // Removing before adding keeps a single registration of the listener after each
                // reply.
                removeScrollListener();
                addScrollListener();
            }

            @Override
            public void onFailure(Call<AllNewsfeedResponse.Example> call, Throwable t) {
                // The loaded rows are kept; the empty message is made visible and no snackbar
                // appears.
                progressDialog.dismiss();
                txt_no_search.setVisibility(View.VISIBLE);
                txt_no_search.setText("No Data Found");
            }
        });
    }


    private void setAdap() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Passes itemsList itself, so the adapter sees each addAll() made by the request callback.
        allNewsFeedAdater = new AllNewsFeedAdater( this, itemsList);
        recyclerView.setAdapter(allNewsFeedAdater);
    }


}
