/*
 * Shows a scrolling list of health tips and a search panel with recent searches inside
 * DashboardActivity. The list content always comes from DBHelper rows stored under "h". getNews
 * asks the server for tips starting at the number of rows already stored, or at 0 on a pull
 * refresh, stores the reply, then reloads the whole list from the database. rowItems is the list
 * object handed to HealthTipsAdapter, so it is only changed in place with clear and addAll. A
 * submitted search keyword is saved as a recent search and passed to HealthTipsOfflineActivity.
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

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the activity's backClickInterface1 in onAttach and whenever it becomes
 * visible, so the activity can call closeSearch.
 */
public class FragmentHealthTipsPost extends Fragment implements BackClickInterface {
    public static int offlineFlag;
    /**
     * Static holder for the search field of the most recently created view; onDestroyView clears
     * it only if it still points at this instance's field, so a newer instance's field is not
     * wiped.
     */
    static EditText edt_search_ref;
    static int readLaterFlag;
    public BackClickInterface backClickInterface1;
    List<Resultarray> readLaterList;
    Button btn_read_later;
    /**
     * The same object is passed to the adapter in onCreateView; replacing it instead of mutating
     * it would leave the adapter showing the old list.
     */
    List<Resultarray> rowItems = null;

    RecyclerView recy;

    EditText edt_search;

    RelativeLayout relSearch;

    ImageView img_clearHealthTips;

    RecyclerView recyRecentSearch;

    TextView tv_no_searches;

    SwipeRefreshLayout swipeRefreshLayout;


    /**
     * Toolbar owned by the activity; it is shown while the search panel is open and hidden when a
     * search is submitted or closed.
     */
    RelativeLayout toolbarOnHealthTips;

    HealthTipsAdapter adapter;

    Call<NewsRespose> getnewsCall;
    DBHelper dbHelper;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast requires the host to be a DashboardActivity; any other host throws
        // ClassCastException here.
        DashboardActivity activity = (DashboardActivity) context;
        activity.backClickInterface1 = this;
        if (NetworkUtils.isNetworkAvailable(context)) {
            // The shared flag is reset before fetching, so only the first of onAttach or
            // setUserVisibleHint that sees it set triggers a fetch.
            if (TabFragmentHealthTips.isNewPostHtips == 1) {
                TabFragmentHealthTips.isNewPostHtips = 0;
                getNews(false);
            } else {
                System.out.println("tag:" + TabFragmentHealthTips.isNewPostHtips);
            }
        } else {
            Utility.showSnackBar(activity.getFilterButton(), "Please check your network connection", false, Snackbar.LENGTH_LONG);
            System.out.println("on attach...");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.health_tips_post_fragment, container, false);
        ButterKnife.bind(this, view);
        readLaterFlag = 0;

        ((DashboardActivity) getActivity()).getTabLayout().setVisibility(View.GONE);
        ((DashboardActivity) getActivity()).getFilterButton().setVisibility(View.GONE);
        ((DashboardActivity) getActivity()).getProfileEditButton().setVisibility(View.GONE);
        ((DashboardActivity) getActivity()).getProfileSaveButton().setVisibility(View.GONE);
        ((DashboardActivity) getActivity()).getOfflineHealthTipsButton().setVisibility(View.VISIBLE);
        ((DashboardActivity) getActivity()).getSortButton().setVisibility(View.GONE);

        toolbarOnHealthTips = ((DashboardActivity) getActivity()).getToolBarHealthTips();
        // The panel and the clear icon start hidden; the text watcher below shows the icon once
        // the field has text.
        relSearch.setVisibility(View.GONE);
        img_clearHealthTips.setVisibility(View.GONE);
        rowItems = new ArrayList<Resultarray>();
        // Created here as well as lazily in getNews, because getNews can run from onAttach before
        // this point.
        dbHelper = new DBHelper(getActivity());
        System.out.println("htips post...");
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(recy.getContext(),
                mLayoutManager.getOrientation());

        recy.setLayoutManager(mLayoutManager);
        // The adapter is built around rowItems, so later clear and addAll calls followed by
        // notifyDataSetChanged update what it shows.
        adapter = new HealthTipsAdapter(recy, getActivity(), rowItems, false);
        recy.setAdapter(adapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mDividerItemDecoration = new DividerItemDecoration(recyRecentSearch.getContext(),
                linearLayoutManager.getOrientation());
        recyRecentSearch.addItemDecoration(mDividerItemDecoration);
        recyRecentSearch.setLayoutManager(linearLayoutManager);

        edt_search.setActivated(false);

        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, typing "a" gives length 1 and shows the clear icon; deleting back
                // to an empty field hides it.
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
        edt_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // open the search panel with the recent searches
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((DashboardActivity) getActivity()).setSearchOpen(true);
                        toolbarOnHealthTips.setVisibility(View.VISIBLE);
                        relSearch.setVisibility(View.VISIBLE);

                        if (relSearch.getVisibility() == View.VISIBLE) {
                            System.out.println("Visible");
                        } else {
                            System.out.println("not Visible");
                        }
                        // Recent searches are read fresh on each open, so a keyword saved by the
                        // editor action appears the next time the panel opens.
                        ArrayList<String> recentSearchList = (ArrayList<String>) dbHelper.retrieveHealthTipMedicalNewsRecentSearch("h");

                        SearchListAutocompleteAdapter searchListAutocompleteAdapter = new SearchListAutocompleteAdapter(getActivity(), recentSearchList, FragmentHealthTipsPost.this,null,null,null,null,null,null,null);
                        // With no stored searches only the empty message is shown and no adapter
                        // is attached to the recent-search list.
                        if (recentSearchList == null || recentSearchList.size() == 0) {
                            tv_no_searches.setVisibility(View.VISIBLE);

                        } else {
                            relSearch.setVisibility(View.VISIBLE);
                            recyRecentSearch.setLayoutManager(new LinearLayoutManager(getActivity()));
                            recyRecentSearch.setAdapter(searchListAutocompleteAdapter);

                            tv_no_searches.setVisibility(View.GONE);
                        }
                    }
                }, 200);

                TextView tvTitle = (TextView) (((RelativeLayout) toolbarOnHealthTips)).findViewById(R.id.tvActivityTitleHealthTips);
                tvTitle.setText("Search Health Tips");
            }
        });


        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The hit is counted for every editor action, before the action id is checked, not
                // only for searches.
                dbHelper.updateButtonHits(Constants.hTipsSearchUse);
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    // A query of only spaces, such as "   ", trims to "" and is rejected with a
                    // snackbar instead of starting a search.
                    if (edt_search.getText().toString().length() != 0 && !edt_search.getText().toString().trim().equals("") && !edt_search.getText().toString().trim().equals(" ")) {
                        // close the search panel and show the results for the keyword

                        ((DashboardActivity) getActivity()).setSearchOpen(false);
                        toolbarOnHealthTips.setVisibility(View.GONE);
                        relSearch.setVisibility(View.GONE);


                        // Whitespace runs collapse to one space after trimming: "  knee   pain "
                        // becomes "knee pain", which is then stored and sent.
                        String searchKeyWord = edt_search.getText().toString().trim().replaceAll("\\s+", " ");
                        edt_search.setText("");
                        dbHelper.insertHealthTipMedicalNewsRecentSearch(searchKeyWord, "h");

                        Intent i = new Intent(getActivity(), HealthTipsOfflineActivity.class);
                        i.putExtra("fromHealthTips", true);
                        i.putExtra("searchKeyWord", searchKeyWord);
                        startActivity(i);
                        // Returning true consumes the search action; every other path returns
                        // false and leaves the key to default handling.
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
                if (NetworkUtils.isNetworkAvailable(getActivity())) {

                    dbHelper.updateButtonHits(Constants.hTipsPullToRefresh);

                    getNews(true);
                } else {
                    // The spinner is stopped here because getNews, which would stop it, is not
                    // called when offline.
                    swipeRefreshLayout.setRefreshing(false);
                    Utility.showSnackBar(swipeRefreshLayout, "Please check your network connection.", false, Snackbar.LENGTH_LONG);

                }

            }
        });



        recy.addOnScrollListener(new RecyclerViewScrollListener() {
            @Override
            public void onScrollUp() {
                Date c = new Date();
                // Each scroll stores the current time as Date.toString text under
                // PREFS_LASTACTIVE.
                Utility.storeToSharedPref("PREFS_USER", getContext(), "PREFS_LASTACTIVE", "" + c.toString());
            }

            @Override
            public void onScrollDown() {
                Date c = new Date();
                Utility.storeToSharedPref("PREFS_USER", getContext(), "PREFS_LASTACTIVE", "" + c.toString());
            }

            @Override
            public void onLoadMore() {
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    // Loading more calls getNews(false), which pages from the count of rows
                    // already stored instead of from 0.
                    getNews(false);
                } else {
                    Utility.showSnackBar(swipeRefreshLayout, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                }
            }
        });


        edt_search_ref = edt_search;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (edt_search_ref == edt_search) {
            edt_search_ref = null;
        }
    }

    private boolean isUserVisible;
    private boolean isLoading;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        isUserVisible = isVisibleToUser;

        if (isVisibleToUser) {
            // Any exception, such as a null activity before attach, is ignored; the cast runs
            // before the flag check, so the flag stays set and onAttach can still fetch.
            try {
                ((DashboardActivity) getActivity()).backClickInterface1 = this;

                if (TabFragmentHealthTips.isNewPostHtips == 1) {
                    TabFragmentHealthTips.isNewPostHtips = 0;
                    getNews(false);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Reloads from the database only when it has rows, otherwise keeps the current list, then
     * clears every loading indicator.
     */
    @Override
    public void closeSearch() {
        relSearch.setVisibility(View.GONE);
        System.out.println("here 2..");
        List<Resultarray> dbList = dbHelper.getHealthTipsMedicalNewsPost("h", false);
        if (dbList != null && dbList.size() > 0) {
            rowItems.clear();
            rowItems.addAll(dbList);
            adapter.notifyDataSetChanged();
        }

        swipeRefreshLayout.setRefreshing(false);
        isLoading = false;
        adapter.setLoadMoreStatus(false);

        tv_no_searches.setVisibility(View.GONE);
    }

    /**
     * Closes the search panel, empties the field and fetches from offset 0 without a progress
     * dialog, as a pull refresh does.
     */
    public void closeFromAdapter() {
        ((DashboardActivity) getActivity()).setSearchOpen(false);
        toolbarOnHealthTips.setVisibility(View.GONE);
        relSearch.setVisibility(View.GONE);

        edt_search.setText("");
        getNews(true);
    }

    void clearHealthTips() {
        edt_search.setText("");
    }

    /**
     * With pullRefresh false the request offset is the stored row count, for example 20 stored
     * rows request from index 20; with true it stays 0.
     */
    void getNews(boolean pullRefresh) {
        int next_index = 0;
        if (dbHelper == null) {
            // Guards calls made before onCreateView has created the helper.
            dbHelper = new DBHelper(getActivity());

        }

        if (!pullRefresh) {
            next_index = dbHelper.getHealthTipsMedicalNewsPost("h", false).size();
        }

        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            if (!pullRefresh) {
                // Only non-refresh loads show the progress dialog, since a pull refresh already
                // shows the swipe spinner.
                Utility.showProgressDialog(getActivity(), "Loading Health Tips..");
            }

            getnewsCall = ApiManager.getService().getHealthTips(Constants.User_id, next_index);
            getnewsCall.enqueue(new Callback<NewsRespose>() {
                @Override
                public void onResponse(Call<NewsRespose> call, Response<NewsRespose> response) {
                    NewsRespose newsRespose = response.body();
                    // isSuccessful is tested first, so the body is read only when the response
                    // succeeded.
                    if (response.isSuccessful() && newsRespose.getSuccess() == 1) {
                        rowItems.clear();
                        // New rows are inserted first and the full stored list is reloaded, so the
                        // display holds all stored tips rather than only the page just received.
                        dbHelper.insertHealthTipsMedicalNewsPost(newsRespose.getResultarray(), "h");
                        rowItems.addAll(dbHelper.getHealthTipsMedicalNewsPost("h", false));
                        adapter.notifyDataSetChanged();
                    }
                    swipeRefreshLayout.setRefreshing(false);
                    isLoading = false;
                    adapter.setLoadMoreStatus(false);
                    // On success the progress bar is hidden even for pull refreshes, while
                    // onFailure hides it only when pullRefresh is false.
                    Utility.hideProgressBar();
                }

                @Override
                public void onFailure(Call<NewsRespose> call, Throwable t) {
                    if (!pullRefresh) {
                        Utility.hideProgressBar();
                    }

                    swipeRefreshLayout.setRefreshing(false);
                    isLoading = false;
                    adapter.setLoadMoreStatus(false);

                    // Network state is checked again on failure; only the offline case shows a
                    // message, and other failures end with no message.
                    if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                        Utility.showSnackBar(swipeRefreshLayout, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                    }
                }
            });
        } else {
            // show the saved health tips
            List<Resultarray> dbList = dbHelper.getHealthTipsMedicalNewsPost("h", false);
            // Offline with an empty database, the current list is left unchanged.
            if (dbList != null && dbList.size() > 0) {
                rowItems.clear();
                rowItems.addAll(dbList);
                adapter.notifyDataSetChanged();
            }

            swipeRefreshLayout.setRefreshing(false);
            isLoading = false;
            adapter.setLoadMoreStatus(false);

            // With nothing to show, an indefinite snackbar is shown whose retry view dismisses it
            // and calls getNews(false) again.
            if (rowItems.size() == 0) {
                final Snackbar snackbar1 = Utility.showSnackBar(recy, "Please check your network connection.", true, Snackbar.LENGTH_INDEFINITE);
                TextView textView = (TextView) snackbar1.getView().findViewById(R.id.retry);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        snackbar1.dismiss();
                        getNews(false);
                    }
                });
            }

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        recy.setVisibility(View.VISIBLE);
        System.out.println("selTab1:" + DashboardActivity.selTab);
        Date c = new Date();
        Utility.storeToSharedPref("PREFS_USER", getActivity(), "PREFS_LASTACTIVE", "" + c.toString());
        System.out.println("date onStop dash:" + c.toString());
        try {
            // The list is rebuilt from the database on every resume, and a network fetch runs only
            // when the database has no rows; any failure in this block is caught and printed.
            rowItems.clear();
            List<Resultarray> dbList = dbHelper.getHealthTipsMedicalNewsPost("h", false);
            rowItems.addAll(dbList);
            adapter.notifyDataSetChanged();
            if (dbList == null || dbList.size() == 0) {
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    getNews(false);
                } else {
                    Utility.showSnackBar(swipeRefreshLayout, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The stored health tips count is set to "0" and a local "incChatCount" broadcast is
            // sent.
            Utility.storeToSharedPref("PREFS_USER", getContext(), "HEALTH_TIPS_COUNT", "0");
            Intent intent = new Intent("incChatCount");
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);

            //remove notifications
            String ids = Utility.getFromSharedPref("PREFS_USER", getContext(), "HEALTH_TIPS_NOTIF_IDS");
            if (ids != null && !ids.isEmpty()) {
                // Stored ids are comma separated; for "3,,7" the empty middle entry becomes "0",
                // so notifications 3, 0 and 7 are cancelled under the tag "Health Tip".
                String idArray[] = ids.split(",");
                for (int i = 0; i < idArray.length; i++) {
                    String idVal = "" + idArray[i];
                    if (idVal.equals("")) {
                        idVal = "0";
                    }
                    NotificationManager manager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
                    // A non-numeric id makes parseInt throw; the catch below still clears the
                    // stored ids.
                    manager.cancel("Health Tip", Integer.parseInt(idVal));
                }
            }
            // The id list is cleared on both the normal and the exception path, so each id is
            // cancelled at most once.
            Utility.storeToSharedPref("PREFS_USER", getContext(), "HEALTH_TIPS_NOTIF_IDS", "");
        } catch (Exception e) {
            e.printStackTrace();
            Utility.storeToSharedPref("PREFS_USER", getContext(), "HEALTH_TIPS_NOTIF_IDS", "");
        }

        try {
            ((DashboardActivity) getActivity()).getBtn_social_notification().setVisibility(View.GONE);
            ((DashboardActivity) getActivity()).getBtn_social_filter().setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
