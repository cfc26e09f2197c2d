/*
 * Shows a scrolling list of news-feed items fetched from the server in pages, with pull-to-refresh
 * and load-more. onCreateView builds the list and starts a first load. The swipe listener and the
 * scroll listener, which is attached only between onResume and onPause, both call getAllNewsFeed.
 * That method sends the number of items already held and, on success, appends the returned items
 * to itemsList. Refreshes clear itemsList before fetching, and the failure path reads its size to
 * decide whether to show the empty-state text.
 */
package co.evdator.doctor.aggregator.secondopinion;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.evdator.doctor.HealthTips.RecyclerViewScrollListener;
import co.evdator.doctor.Quiz.Util;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.aggregator.MedicalNews.MedicalNewsAdapter;
import co.evdator.doctor.newsfeedadpater.AllNewsfeedResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

public class SocialNewsFragment extends Fragment {
    RecyclerView recyclerView;
    RecyclerViewScrollListener scrollListener;
    /**
     * Final and kept for the fragment's lifetime, so it outlives a recreated view; the clears in
     * onCreateView and onRefresh keep a new view from adding onto old items.
     */
    private final List<AllNewsfeedResponse.Datum> itemsList = new ArrayList<>();
    private MedicalNewsAdapter allNewsFeedAdater;
    private ProgressDialog progressDialog;
    private SwipeRefreshLayout swipeContainer;
    TextView txt_no_search;

    public SocialNewsFragment() {
        // Built in the constructor, before any view exists, yet it uses txt_no_search and
        // recyclerView, which are set in onCreateView. It is registered only in onResume, so those
        // fields are set by the time it fires.
        this.scrollListener = new RecyclerViewScrollListener() {
            @Override
            public void onLoadMore() {
                Constants.printLog("Newsss countttt " + itemsList.size());
                // Paging starts only once at least 20 items are held. The network message is
                // shown only when offline.
                if(NetworkUtils.isNetworkAvailable(getContext()) && itemsList.size()>=20) {
                    Constants.printLog("Newsss countttt "+itemsList.size());
                    txt_no_search.setVisibility(View.GONE);
                    // true marks a load-more call, which shows the progress dialog; with 20 items
                    // held the request sends count "20".
                    getAllNewsFeed(true);
                } else if (!NetworkUtils.isNetworkAvailable(getContext())) Utility.showSnackBar(recyclerView, "Please check your network connection", false, Snackbar.LENGTH_LONG);
            }

            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {

            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View vs = inflater.inflate(R.layout.social_news_layout, container, false);
        recyclerView = (RecyclerView) vs.findViewById(R.id.recyclerView);
        txt_no_search = (TextView) vs.findViewById(R.id.txt_no_search);
        progressDialog = Util.loadLoader(getContext());
        swipeContainer = vs.findViewById(R.id.swipeContainer);
        setAdap();
        if(NetworkUtils.isNetworkAvailable(getContext())) {
            txt_no_search.setVisibility(View.GONE);
            // Cleared so the first request sends count "0" even when the list still holds items
            // from an earlier view.
            itemsList.clear();
            // The swipe spinner serves as this first load's indicator, since getAllNewsFeed(false)
            // skips the dialog; both callbacks turn the spinner off.
            swipeContainer.setRefreshing(true);
            getAllNewsFeed(false);
        } else {
            txt_no_search.setVisibility(View.VISIBLE);
            txt_no_search.setText("No Data Found");
            Utility.showSnackBar(recyclerView, "Please check your network connection", false, Snackbar.LENGTH_LONG);
        }
        // Online, the list is emptied and the adapter notified before fetching, so the request
        // sends "0" and the list stays empty until the reply. Offline, the spinner started by the
        // gesture is stopped at once.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    itemsList.clear();
                    allNewsFeedAdater.notifyDataSetChanged();
                    getAllNewsFeed(false);
                } else {
                    swipeContainer.setRefreshing(false);
                    Utility.showSnackBar(swipeContainer, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                }
            }
        });
        return vs;
    }

    @Override
    public void onPause() {
        // Removing here and adding in onResume keeps one registration; adding twice would make
        // RecyclerView call onLoadMore twice per scroll event.
        removeScrollListener();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        addScrollListener();
    }

    private void addScrollListener() {
        recyclerView.addOnScrollListener(scrollListener);
    }

    private void removeScrollListener() {
        try {
            recyclerView.removeOnScrollListener(scrollListener);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void getAllNewsFeed(boolean islazy) {
        try {
            if (progressDialog != null) {
                // The dialog appears only for load-more calls and only if it is not already
                // showing.
                if (!progressDialog.isShowing() && islazy) {
                    progressDialog.setMessage("Loading Data...");
                    progressDialog.show();
                }
            }

            // This is 0 right after a clear and grows by each appended page, for example "20"
            // after a first page of 20 items.
            String count = String.valueOf(itemsList.size());

            Call<AllNewsfeedResponse.Example> call
                    = ApiManager.getServicegtd().getAllNewsFeed(Constants.User_id, count, "");
            // Retrofit on Android delivers both callbacks on the main thread, so they can touch
            // views directly.
            call.enqueue
                    (new Callback<AllNewsfeedResponse.Example>() {
                        @Override
                        public void onResponse(Call<AllNewsfeedResponse.Example> call, Response<AllNewsfeedResponse.Example> response) {
                            txt_no_search.setVisibility(View.GONE);
                            swipeContainer.setRefreshing(false);
                            if (progressDialog != null) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                            // Items are appended only for an HTTP success whose body reports
                            // success 1. Any other reply leaves the list unchanged but has still
                            // hidden the empty-state text and stopped the indicators above.
                            if (response.isSuccessful() && response.body() != null) {
                                if (response.body().getSuccess() == 1) {
                                    itemsList.addAll(response.body().getData());
                                    allNewsFeedAdater.notifyDataSetChanged();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<AllNewsfeedResponse.Example> call, Throwable t) {
                            swipeContainer.setRefreshing(false);
                            if (progressDialog != null) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                            // The empty-state text appears only when nothing is held, so a failed
                            // load-more leaves the existing items visible.
                            if(itemsList.size()<=0) {
                                txt_no_search.setVisibility(View.VISIBLE);
                                txt_no_search.setText("No Data Found");
                            }
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setAdap() {
        try {
            LinearLayoutManager layFileLayoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layFileLayoutManager);
            // setAdap runs once per onCreateView on a freshly inflated RecyclerView, so each view
            // gets a single divider decoration.
            recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

            allNewsFeedAdater = new MedicalNewsAdapter(getContext(), itemsList);
            recyclerView.setAdapter(allNewsFeedAdater);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
