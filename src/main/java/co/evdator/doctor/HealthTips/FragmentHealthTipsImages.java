/*
 * Shows health-tip image posts that are stored in a local database, and pages more of them in from
 * the server. getPostImages asks the server for posts starting at an offset equal to the number of
 * stored posts (or 0 on a refresh), writes the response into the database, then rereads the
 * database into datarowItems, the list the adapter displays. The search field opens a panel of
 * recent searches; submitting a search records the keyword and opens HealthTipsOfflineActivity
 * with it. onResume reloads the list from the database and fetches a first page when it is empty,
 * then resets the health-tip count and cancels the stored notifications. The fragment registers
 * itself as the dashboard's back handler, both when it is attached and whenever it becomes
 * visible.
 */
package co.evdator.doctor.HealthTips;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import co.evdator.doctor.Dashboard.DashboardActivity;
import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.MedicalNews.NewsRespose;
import co.evdator.doctor.MedicalNews.Resultarray;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

/**
 * Must be hosted by a DashboardActivity: onAttach and several callbacks cast the activity to that
 * type.
 */
public class FragmentHealthTipsImages extends Fragment implements BackClickInterface {
    HealthTipsImagesAdapter adapter;

    List<Resultarray> rowItems;
    List<Resultarray> readLaterList;
    /**
     * This one list instance is handed to the adapter, so every update clears and refills it in
     * place; assigning a new list would leave the adapter showing the old one.
     */
    List<HtipsMnewsPost> datarowItems;
    private boolean isUserVisible, isLoading;
    DBHelper dbHelper;
    Button btn_read_later;
    RecyclerView recy;
    EditText edt_search;
    RelativeLayout relSearch;
    ImageView img_clearHealthTips;
    RecyclerView recyRecentSearch;
    TextView tv_no_searches;
    SwipeRefreshLayout swipeRefreshLayout;

    public static int offlineFlag;
    /**
     * Static handle to the current search field, set at the end of onCreateView and cleared in
     * onDestroyView.
     */
    static EditText edt_search_ref;
    static int readLaterFlag;
    /**
     * Scopes the database reads and writes, the server request and the recent-search history to
     * this post type.
     */
    String postTyp = "HI";
    RelativeLayout toolbarOnHealthTips;
    Call<HtipsMnewsImageResponse> callGetPostImages;
    Call<NewsRespose> getnewsCall;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a DashboardActivity throws ClassCastException here.
        DashboardActivity dashboardActivity = (DashboardActivity) context;
        dashboardActivity.backClickInterface2 = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.health_tips_post_fragment, container,false);

        // Binding fills every view field, so it must run before any of them is used below.
        ButterKnife.bind(this, view);
        System.out.println("img: oncreate hIMG");
        readLaterFlag = 0;
        toolbarOnHealthTips = ((DashboardActivity) getActivity()).getToolBarHealthTips();
        relSearch.setVisibility(View.GONE);
        img_clearHealthTips.setVisibility(View.GONE);
        // Created before the adapter so that the adapter receives this exact list.
        datarowItems = new ArrayList<>();
        dbHelper = new DBHelper(getActivity());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recy.getContext(), linearLayoutManager.getOrientation());
        recy.setLayoutManager(linearLayoutManager);
        adapter = new HealthTipsImagesAdapter(recy, getActivity(), datarowItems, false, true,postTyp, null);
        recy.setAdapter(adapter);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext());
        DividerItemDecoration dividerItemDecoration1 = new DividerItemDecoration(recyRecentSearch.getContext(), linearLayoutManager1.getOrientation());
        // Only the recent-search list gets divider lines.
        recyRecentSearch.addItemDecoration(dividerItemDecoration1);
        recyRecentSearch.setLayoutManager(linearLayoutManager1);

        edt_search.setActivated(false);
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while there is text; typing "a" shows it, and
                // deleting back to empty hides it.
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


        //Search
        edt_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title text below changes at once; the panel, recent searches and empty-state
                // text follow 200 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((DashboardActivity) getActivity()).setSearchOpen(true);
                        toolbarOnHealthTips.setVisibility(View.VISIBLE);
                        relSearch.setVisibility(View.VISIBLE);
                        // The cast assumes the helper returns an ArrayList; a null result is
                        // handled just below.
                        ArrayList<String> recentSearchList = (ArrayList<String>) dbHelper.retrieveHealthTipMedicalNewsRecentSearch(postTyp);
                        SearchListAutocompleteAdapter autocompleteAdapter = new SearchListAutocompleteAdapter(getContext(), recentSearchList, null, FragmentHealthTipsImages.this,null,null,null,null,null, null);
                        recyRecentSearch.setAdapter(autocompleteAdapter);
                        // With no recent searches for this post type, the "no searches" text is
                        // shown instead of an empty list.
                        if (recentSearchList == null || recentSearchList.size() == 0) {
                            tv_no_searches.setVisibility(View.VISIBLE);
                        } else {
                            tv_no_searches.setVisibility(View.GONE);
                        }
                    }
                }, 200);
                TextView tvActivityTitleHT = (TextView) toolbarOnHealthTips.findViewById(R.id.tvActivityTitleHealthTips);
                tvActivityTitleHT.setText("Search Health Tips");
            }
        });

        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
               // The hit counter is bumped on every editor action, before the action is checked to
               // be a search.
               dbHelper.updateButtonHits(Constants.hTipsSearchUse);
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Input must be non-empty after trimming, so "   " fails and shows the
                    // snackbar, while "  flu  " passes.
                    if (edt_search.getText().toString().length() != 0 && !edt_search.getText().toString().trim().equals("") && !edt_search.getText().toString().trim().equals(" ")) {
                        ((DashboardActivity) getActivity()).setSearchOpen(false);
                        toolbarOnHealthTips.setVisibility(View.GONE);
                        relSearch.setVisibility(View.GONE);
                        // Runs of whitespace collapse to single spaces, so "  fever   high "
                        // becomes "fever high"; this normalized key is both stored and searched.
                        String key = edt_search.getText().toString().trim().replaceAll("\\s+", " ");
                        edt_search.setText("");
                        dbHelper.insertHealthTipMedicalNewsRecentSearch(key, postTyp);
                        Intent intent = new Intent(getActivity(), HealthTipsOfflineActivity.class);
                        intent.putExtra("fromHealthTipsImages", true);
                        intent.putExtra("searchKeyWord", key);
                        startActivity(intent);
                        // Returning true consumes the search action; every other path returns
                        // false so the system handles it.
                        return true;
                    } else {
                        Utility.showSnackBar(edt_search, "Please enter something to search", false, Snackbar.LENGTH_LONG);
                    }
                }
                return false;
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a network the spinner is stopped at once, because no request will run
                // that would clear it.
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    dbHelper.updateButtonHits(Constants.hTipsPullToRefresh);
                    getPostImages(true);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    Utility.showSnackBar(swipeRefreshLayout, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                }
            }
        });


        recy.addOnScrollListener(new RecyclerViewScrollListener() {

            @Override
            public void onScrollUp() {
                // Any scroll stores the current time as the user's last-active timestamp string.
                Date cDate2 = new Date();
                Utility.storeToSharedPref("PREFS_USER", getContext(), "PREFS_LASTACTIVE", cDate2.toString());
            }

            @Override
            public void onScrollDown() {
                Date cDate2 = new Date();
                Utility.storeToSharedPref("PREFS_USER", getContext(), "PREFS_LASTACTIVE", cDate2.toString());
            }

            @Override
            public void onLoadMore() {
                // Load-more does nothing while offline.
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    getPostImages(false);
                }
            }
        });

        edt_search_ref = edt_search;
        System.out.println("img: oncreate hIMG");
        return view;
    }


    /**
     * Fetches one page of posts and rebuilds the list from the database. Every path ends with the
     * spinner stopped and the load-more state reset. While offline it shows whatever the database
     * holds.
     */
    void getPostImages(boolean isSwipeRefresh) {
        // A refresh starts from the beginning; otherwise continue after the stored posts
        int postCount = 0;
        // With 20 stored posts a load-more requests offset 20; a swipe refresh always requests
        // offset 0.
        if (!isSwipeRefresh) {
            postCount = dbHelper.getHealthTipsMedicalNewsPostImgVideo(postTyp, false).size();
        }
        System.out.println("test??count:"+postCount);
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            // The blocking dialog is used only when no swipe spinner is already showing progress.
            if(!isSwipeRefresh)
            Utility.showProgressDialog(getActivity(), "Loading Health Tips..");
            callGetPostImages = ApiManager.getService().getHtipsMnewsImages(Constants.User_id, postTyp, postCount);

            callGetPostImages.enqueue(new Callback<HtipsMnewsImageResponse>() {
                @Override
                public void onResponse(Call<HtipsMnewsImageResponse> call, final Response<HtipsMnewsImageResponse> response) {

                    if (response.isSuccessful()) {
                        // An empty posts list with success 1 still goes through the insert and
                        // reload, which redraws the same stored rows.
                        if (response.body().getSuccess() == 1 && response.body().getPosts() != null) {
                            if (!response.body().getPosts().isEmpty()) {
                                System.out.println("imgs:" + response.body().getPosts().get(0).getDataPath());
                                System.out.println("imgs:" + response.body().getPosts().get(0).toString());
                            }
                            // The list is rebuilt from the database rather than from the response,
                            // so the display reflects everything stored for this type in the
                            // database's order.
                            dbHelper.insertHealthTipsMedicalNewsPostImgVideo(response.body().getPosts(), postTyp);
                            datarowItems.clear();
                            List<HtipsMnewsPost> rowItemsDb2 = dbHelper.getHealthTipsMedicalNewsPostImgVideo(postTyp,false);
                            datarowItems.addAll(rowItemsDb2);
                            adapter.notifyDataSetChanged();
                            swipeRefreshLayout.setRefreshing(false);
                            isLoading = false;
                            // Each outcome ends with the spinner stopped, isLoading false and
                            // load-more turned off, so the next scroll can trigger another page.
                            adapter.setLoadMoreStatus(false);
                        } else {
                            // Message Failure
                            System.out.println("fail:" + response.body().getSuccess());
                            swipeRefreshLayout.setRefreshing(false);
                            isLoading = false;
                            adapter.setLoadMoreStatus(false);
                        }
                        // Hides the dialog after both the success and the non-success body.
                        Utility.hideProgressBar();
                    } else {
                        Utility.hideProgressBar();
                        swipeRefreshLayout.setRefreshing(false);
                        isLoading = false;
                        adapter.setLoadMoreStatus(false);
                        Utility.showSnackBar(swipeRefreshLayout, "Oops! Something went wrong.Please try again.", false, Snackbar.LENGTH_LONG);
                    }
                }

                @Override
                public void onFailure(Call<HtipsMnewsImageResponse> call, Throwable t) {
                    // The dialog is hidden only when this call opened it, which is the non-refresh
                    // case.
                    if(!isSwipeRefresh){
                        Utility.hideProgressBar();
                    }
                    String error = t.getLocalizedMessage();
                    System.out.println("fail:" + error);
                    Utility.showSnackBar(swipeRefreshLayout, "Oops! Something went wrong.Please try again.", false, Snackbar.LENGTH_LONG);
                    swipeRefreshLayout.setRefreshing(false);
                    isLoading = false;
                    adapter.setLoadMoreStatus(false);
                    // A second snackbar points to connectivity when the failure happened with no
                    // network.
                    if(!NetworkUtils.isNetworkAvailable(getActivity())) {
                        Utility.showSnackBar(swipeRefreshLayout, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                    }
                }
            });
        } else {
            // Offline: the list is replaced only when the database has rows, so an empty database
            // leaves the current items on screen.
            List<HtipsMnewsPost> rowItemsDb2 = dbHelper.getHealthTipsMedicalNewsPostImgVideo(postTyp,false);
            if(rowItemsDb2!=null && rowItemsDb2.size()>0)
            {
                datarowItems.clear();
                datarowItems.addAll(rowItemsDb2);
                adapter.notifyDataSetChanged();
            }
            swipeRefreshLayout.setRefreshing(false);
            isLoading = false;
            adapter.setLoadMoreStatus(false);
            // The connection snackbar appears only when there is nothing at all to show.
            if(datarowItems.size() == 0) {
                Utility.showSnackBar(swipeRefreshLayout, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;
        if (isUserVisible && isUserVisible) {

            try {
                relSearch.setVisibility(View.GONE);
                ((DashboardActivity) getActivity()).backClickInterface2 = this;
                if (TabFragmentHealthTips.isNewImgHtips == 1) {
                    TabFragmentHealthTips.isNewImgHtips = 0;
                    getPostImages(true);
                }else{
                    System.out.println("tag:"+TabFragmentHealthTips.isNewImgHtips);
                }
            } catch (Exception e) {
            }
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("selTab2:" + DashboardActivity.selTab);
        Date cDate = new Date();
        // Records the resume time as the last-active timestamp.
        Utility.storeToSharedPref("PREFS_USER", getActivity(), "PREFS_LASTACTIVE", cDate.toString());
        System.out.println("date onStop dash:" + cDate.toString());

        try {
            List<HtipsMnewsPost> rowItemsDb;
            // Shows stored posts first; an empty database leads to getPostImages(false), which
            // then requests offset 0 because the stored count is 0.
            datarowItems.clear();
            rowItemsDb = dbHelper.getHealthTipsMedicalNewsPostImgVideo(postTyp,false);
            datarowItems.addAll(rowItemsDb);
            adapter.notifyDataSetChanged();
            if (rowItemsDb == null || rowItemsDb.size() == 0) {
                getPostImages(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Resets the unread count to "0" and broadcasts "incChatCount" so that receivers can
            // redraw their badges.
            Utility.storeToSharedPref("PREFS_USER", getContext(), "HEALTH_TIPS_COUNT", "0");
            Intent i = new Intent("incChatCount");
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(i);
            String notifIds = Utility.getFromSharedPref("PREFS_USER", getContext(), "HEALTH_TIPS_NOTIF_IDS");
            if (notifIds != null && !notifIds.isEmpty()) {
                // IDs are stored comma-separated with the tag "Health Tip". For example, "12,,15"
                // cancels 12, 0 and 15, since an empty entry becomes 0. A non-numeric entry
                // throws; the catch then clears the stored IDs, and any cancellations already made
                // stay done.
                String[] notifIdArray = notifIds.split(",");
                for (int l = 0; l < notifIdArray.length; l++) {
                    String id = notifIdArray[l];
                    if (id.equals("")) id = "0";
                    NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.cancel("Health Tip", Integer.parseInt(id));
                }
            }
            // Clearing the stored IDs after cancelling stops the same notifications from being
            // cancelled again on the next resume.
            Utility.storeToSharedPref("PREFS_USER", getContext(), "HEALTH_TIPS_NOTIF_IDS", "");
        } catch (Exception e) {
            Utility.storeToSharedPref("PREFS_USER", getContext(), "HEALTH_TIPS_NOTIF_IDS", "");
            e.printStackTrace();
        }
    }

    /**
     * Closes search from the recent-search adapter: it resets the dashboard's search state, hides
     * the toolbar and panel, and empties the field. It does not reload the list.
     */
    public void closeFromAdapter(){
        ((DashboardActivity) getActivity()).setSearchOpen(false);
        toolbarOnHealthTips.setVisibility(View.GONE);
        relSearch.setVisibility(View.GONE);
        edt_search.setText("");
    }

    @Override
    public void closeSearch() {
        relSearch.setVisibility(View.GONE);
        List<HtipsMnewsPost> rowItemsDb2 = dbHelper.getHealthTipsMedicalNewsPostImgVideo(postTyp,false);
        if(rowItemsDb2!=null && rowItemsDb2.size()>0)
        {
            datarowItems.clear();
            datarowItems.addAll(rowItemsDb2);
            adapter.notifyDataSetChanged();
        }
        swipeRefreshLayout.setRefreshing(false);
        isLoading = false;
        adapter.setLoadMoreStatus(false);
    }

    /**
     * Called by the bound click listener on the clear icon; emptying the text also hides the icon
     * through the TextWatcher.
     */
    void clearHealthTips() {
        edt_search.setText("");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the static field reference so it does not outlive the destroyed view.
        edt_search_ref = null;
    }
}
