/*
 * Shows the medical news feed from a local database copy, keeps that copy in step with the server,
 * and offers search, pull-to-refresh, paging and a read-later list. onCreateView binds the views,
 * sets up the news list and the recent-search list, and wires the search box, refresh and scroll
 * listeners. It then starts a background update of view and like counts. onResume reloads rowItems
 * from the database, resets the news counter, cancels earlier news notifications and fetches news.
 * getNews asks the server for posts beyond those already stored, inserts them, and rebuilds
 * rowItems from the database, so the list always shows the stored set.
 */
package co.evdator.doctor.MedicalNews;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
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
import co.evdator.doctor.HealthTips.BackClickInterface;
import co.evdator.doctor.HealthTips.HealthTipsOfflineActivity;
import co.evdator.doctor.HealthTips.RecyclerViewScrollListener;
import co.evdator.doctor.HealthTips.UpdateViewLikeResponse;
import co.evdator.doctor.HealthTips.UpdateViewLikeResultArray;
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

public class FragmentMedicalNews extends Fragment implements BackClickInterface {

    EditText edt_search;

    RelativeLayout relSearch;

    ImageView img_clearHealthTips;

    RecyclerView recyRecentSearch;
    TextView tv_no_searches;

    RelativeLayout toolbarOnHealthTips;

    /**
     * Static, so one value is shared by every instance and outlives the fragment; set to 0 in
     * onCreateView and to 1 when the read-later list is shown.
     */
    public static int readLaterFlag = 0;
    public static int offlineFlag = 0;
    private MedicalNewsAdapter adapter;
    /**
     * The adapter created in onCreateView holds this same list instance, so the code clears and
     * refills it in place and then calls notifyDataSetChanged.
     */
    List<Resultarray> rowItems;
    /**
     * Filled only by btn_read_laterClick, with saved items of type "m".
     */
    List<Resultarray> readLaterList;
    RecyclerView recy;

    SwipeRefreshLayout swipeRefreshLayout;
    Snackbar snackBar;
    /**
     * Holds the most recent news request started by getNews.
     */
    Call<NewsRespose> getnewsCall;
    DBHelper dbHelper;


    public FragmentMedicalNews() {
        // Required empty public constructor
    }

    /**
     * The cast means the host must be a DashboardActivity; registering here lets the activity
     * forward back presses through closeSearch.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((DashboardActivity) context).backClickInterface = FragmentMedicalNews.this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_medical_news, container, false);
        // The views must be bound before any field view is used below, since the generated binder
        // is what fills those fields.
        ButterKnife.bind(this, view);
        // Each new view starts outside read-later mode.
        readLaterFlag = 0;

        /*******************adjust the main toolbar views for this screen**************/
        ((DashboardActivity) getActivity()).getTabLayout().setVisibility(View.GONE);
        ((DashboardActivity) getActivity()).getProfileEditButton().setVisibility(View.GONE);
        ((DashboardActivity) getActivity()).getFilterButton().setVisibility(View.GONE);
        ((DashboardActivity) getActivity()).getProfileEditButton().setVisibility(View.GONE);
        ((DashboardActivity) getActivity()).getProfileSaveButton().setVisibility(View.GONE);
        ((DashboardActivity) getActivity()).getOfflineHealthTipsButton().setVisibility(View.VISIBLE);
        ((DashboardActivity) getActivity()).getSortButton().setVisibility(View.GONE);
        ((DashboardActivity) getActivity()).getBtn_refresh_chat().setVisibility(View.GONE);

        dbHelper = new DBHelper(getActivity());
        toolbarOnHealthTips = ((DashboardActivity) getActivity()).getToolBarHealthTips();
        // The search bar and its clear icon start hidden.
        relSearch.setVisibility(View.GONE);
        img_clearHealthTips.setVisibility(View.GONE);

        // The adapter gets the same list object that getNews and onResume later clear and refill.
        rowItems = new ArrayList<>();
        adapter = new MedicalNewsAdapter(getContext(), rowItems, false);
        recy.setAdapter(adapter);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recy.getContext(),
                mLayoutManager.getOrientation());
        recy.addItemDecoration(dividerItemDecoration);
        recy.setLayoutManager(mLayoutManager);

        final LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(getContext());
        DividerItemDecoration dividerItemDecoration1 = new DividerItemDecoration(recyRecentSearch.getContext(),
                mLayoutManager1.getOrientation());
        recyRecentSearch.addItemDecoration(dividerItemDecoration1);
        recyRecentSearch.setLayoutManager(mLayoutManager1);
        edt_search.setActivated(false);

        edt_search.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            // Shows the clear icon whenever the box has text and hides it when the box is empty.
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                if (s.length() > 0) {
                    img_clearHealthTips.setVisibility(View.VISIBLE);
                } else {
                    img_clearHealthTips.setVisibility(View.GONE);
                }

            }
        });

        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // The hit is counted for every editor action, before the action type is checked.
                dbHelper.updateButtonHits(Constants.mNewsSearchUse);
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Text that is empty or only whitespace falls to the snackbar; for example, "
                    // " trims to "" and only shows the message.
                    if (edt_search.getText().toString().length() != 0 && !edt_search.getText().toString().trim().equals("") && !edt_search.getText().toString().trim().equals(" ")) {

                        ((DashboardActivity) getActivity()).setSearchOpen(false);
                        toolbarOnHealthTips.setVisibility(View.GONE);
                        relSearch.setVisibility(View.GONE);

                        // Runs of whitespace collapse to one space, so "heart   rate" becomes
                        // "heart rate". That value is saved as a recent search of type "m" and
                        // passed to the offline activity.
                        String editTextString = edt_search.getText().toString().replaceAll("\\s+", " ");
                        edt_search.setText("");
                        dbHelper.insertHealthTipMedicalNewsRecentSearch(editTextString, "m");
                        Intent i = new Intent(getActivity(), HealthTipsOfflineActivity.class);
                        i.putExtra("fromMedicalNews", true);
                        i.putExtra("searchKeyWord", editTextString);
                        startActivity(i);
                        // Returning true marks the search action as handled; every other path
                        // returns false.
                        return true;
                    } else {

                        Utility.showSnackBar(edt_search, "Please enter something to search", false, Snackbar.LENGTH_LONG);
                    }
                }
                return false;
            }
        });

        // When offline, the spinner is stopped at once. Online, getNews(true) asks from offset 0
        // and skips the progress dialog, because the swipe spinner already shows progress.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    swipeRefreshLayout.setRefreshing(false);
                    Utility.showSnackBar(swipeRefreshLayout, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                } else {
                    dbHelper.updateButtonHits(Constants.hTipsPullToRefresh);
                    getNews(true);
                }
            }
        });

        // Scrolling either way stores the current time as the user's last active moment.
        recy.addOnScrollListener(new RecyclerViewScrollListener() {
            @Override
            public void onScrollUp() {
                Date c = new Date();
                Utility.storeToSharedPref("PREFS_USER", getContext(), "PREFS_LASTACTIVE", c.toString());
            }

            @Override
            public void onScrollDown() {
                Date c = new Date();
                Utility.storeToSharedPref("PREFS_USER", getContext(), "PREFS_LASTACTIVE", c.toString());
            }

            @Override
            public void onLoadMore() {
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    getNews(false);
                } else {
                    Utility.showSnackBar(swipeRefreshLayout, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                }
            }
        });

        // Runs once per view creation, independent of the news fetch that onResume starts.
        new AsyncTaskUpdateLikeAndCount().execute();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Date c = new Date();
        Utility.storeToSharedPref("PREFS_USER", getContext(), "PREFS_LASTACTIVE", c.toString());
        try {
            rowItems.clear();
            // The list shown is always rebuilt from the database, not from earlier server
            // responses.
            List<Resultarray> resultFromDb = dbHelper.getHealthTipsMedicalNewsPost("m", false);
            rowItems.addAll(resultFromDb);
            adapter.notifyDataSetChanged();
            // An empty database result triggers a fetch here. A fetch also runs below whenever the
            // network is available.
            if (resultFromDb == null || resultFromDb.size() == 0) {
                getNews(false);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //reset news count
        Utility.storeToSharedPref("PREFS_USER", getContext(), "MEDICAL_NEWS_COUNT", "0");

        //notify listeners that the count changed
        Intent intent = new Intent("incChatCount");
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);

        // The stored value is a comma-separated list of notification ids. Empty entries become 0,
        // so "12,,15" cancels ids 12, 0 and 15. A non-numeric entry makes Integer.parseInt throw,
        // and nothing here catches it.
        String Notification_ids = Utility.getFromSharedPref("PREFS_USER", getContext(), "MEDICAL_NEWS_NOTIF_IDS");
        NotificationManager notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Notification_ids != null && !Notification_ids.isEmpty()) {
            //cancel earlier news notifications
            String concatenatedNotifId[] = Notification_ids.split(",");
            for (int i = 0; i < concatenatedNotifId.length; i++) {
                String notifId = concatenatedNotifId[i];
                if (notifId.equals("")) {
                    notifId = "0"; //default value
                }
                int id = Integer.parseInt(notifId);
                // A notification is removed only when both this tag and the id match the ones it
                // was posted with.
                notificationManager.cancel("Back to College", id);
            }
        }

        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            getNews(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The offline snackbar is indefinite, so it is dismissed here to keep it from staying over
        // the next screen.
        if (snackBar != null && snackBar.isShown()) {
            snackBar.dismiss();
        }
    }

    //Fetches updated view and like counts, sending the date of the latest stored post,
    //and writes them to the local database.
    private class AsyncTaskUpdateLikeAndCount extends AsyncTask<String, String, String> {
        /**
         * Result rows from the server, kept here so the delayed runnable can write them.
         */
        private List<UpdateViewLikeResultArray> array;
        private String lastPostDateTime;

        @Override
        protected void onPreExecute() {
            // onPreExecute runs on the thread that called execute, so the database read happens
            // before doInBackground. The result of getLastPost is used without a null check.
            lastPostDateTime = dbHelper.getLastPost("m").getDate();
            System.out.println("lastPostDateTime :" + lastPostDateTime);
        }

        @Override
        protected String doInBackground(String... end_range) {
            // doInBackground only enqueues the request. enqueue returns right away, so the task
            // finishes before the response arrives, and the returned string carries nothing.
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                ApiManager.getService().updateViewLikeCountMedicalNews(lastPostDateTime, "M", Constants.User_id).enqueue(new Callback<UpdateViewLikeResponse>() {
                    @Override
                    public void onResponse(Call<UpdateViewLikeResponse> call, Response<UpdateViewLikeResponse> response) {
                        UpdateViewLikeResponse respose = response.body();
                        if (response.isSuccessful()) {
                            if (response.body().getSuccess() == 1) {
                                array = respose.getResultarray();
                                // On Android, Retrofit delivers this callback on the main thread,
                                // so the Handler uses the main looper and the database write runs
                                // there 100 ms later.
                                Handler delayThread = new Handler();
                                delayThread.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dbHelper.updateViewLikeOfPosts(array, "m");
                                    }
                                }, 100);

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<UpdateViewLikeResponse> call, Throwable t) {
                        System.out.println("response failed :" + lastPostDateTime);
                    }
                });
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {

        }
    }

    /**
     * isRefresh decides both the offset and whether the progress dialog appears.
     */
    void getNews(final boolean isRefresh) {
        // The skip value is 0 for a refresh. Otherwise it is the number of stored posts, so with
        // 20 stored the server is asked for posts after the first 20.
        int skipCount = 0;
        if (!isRefresh) {
            skipCount = dbHelper.getHealthTipsMedicalNewsPost("m", false).size();
        }
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            if (!isRefresh) Utility.showProgressDialog(getActivity(), "Loading Back to College..");
            getnewsCall = ApiManager.getService().getMedicalNews(Constants.User_id, skipCount);
            getnewsCall.enqueue(new Callback<NewsRespose>() {
                @Override
                public void onResponse(Call<NewsRespose> call, Response<NewsRespose> response) {
                    NewsRespose respose = response.body();
                    if (response.isSuccessful()) {
                        // A success value of 1 inserts the new posts and then reloads every stored
                        // post, so older posts stay in the list. A value of 0 changes nothing, and
                        // any other value shows an error.
                        if (response.body().getSuccess() == 1) { // success

                            rowItems.clear();
                            dbHelper.insertHealthTipsMedicalNewsPost(respose.getResultarray(), "m");
                            rowItems.addAll(dbHelper.getHealthTipsMedicalNewsPost("m", false));
                            adapter.notifyDataSetChanged();
                            swipeRefreshLayout.setRefreshing(false);

                        } else if (response.body().getSuccess() == 0) {// No data
                        } else {
                            Utility.showSnackBar(recy, "Something went wrong.", true, Snackbar.LENGTH_LONG);
                        }
                    }
                    // Reached for every response, including unsuccessful HTTP statuses, so the
                    // spinner and the progress dialog are always cleared.
                    swipeRefreshLayout.setRefreshing(false);
                    Utility.hideProgressBar();
                }

                @Override
                public void onFailure(Call<NewsRespose> call, Throwable t) {
                    try {
                        if (!isRefresh) Utility.hideProgressBar();
                        swipeRefreshLayout.setRefreshing(false);
                        // The retry snackbar appears only when the network is now unavailable;
                        // other failures just stop the spinners.
                        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                            snackBar = Utility.showSnackBar(recy, "Please check your network connection.", true, Snackbar.LENGTH_INDEFINITE);
                            if (snackBar.getView() != null) {
                                // The retry view is looked up inside the snackbar's view. Its
                                // listener dismisses the snackbar and fetches again without a
                                // refresh.
                                TextView textView = (TextView) snackBar.getView().findViewById(R.id.retry);
                                textView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        snackBar.dismiss();
                                        getNews(false);
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        // An exception here is only printed, so it never reaches Retrofit's
                        // callback thread.
                        e.printStackTrace();
                    }

                }
            });
        } else {
            // Offline, cached posts replace the current list. The retry snackbar appears only
            // when the list stays empty.
            List<Resultarray> lstNewsPost = dbHelper.getHealthTipsMedicalNewsPost("m", false);
            // A null or empty database result leaves the current rowItems as they are.
            if (lstNewsPost != null && lstNewsPost.size() > 0) {
                rowItems.clear();
                rowItems.addAll(lstNewsPost);
                adapter.notifyDataSetChanged();
            }
            swipeRefreshLayout.setRefreshing(false);
            if (rowItems.size() == 0) {
                snackBar = Utility.showSnackBar(recy, "Please check your network connection.", true, Snackbar.LENGTH_INDEFINITE);
                if (snackBar.getView() != null) {
                    TextView textView = (TextView) snackBar.getView().findViewById(R.id.retry);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            snackBar.dismiss();
                            getNews(false);
                        }
                    });
                }
            }
        }
    }


    /**
     * Adds a second watcher that filters by title on each keystroke. A row stays when its
     * lowercased title contains the lowercased text, so "Heart" matches "heart health tips".
     */
    void addTextchange() {

        edt_search.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                s = s.toString().toLowerCase();

                final List<Resultarray> filteredModelList = new ArrayList<>();
                for (int k = 0; k < rowItems.size(); k++) {
                    final String text = rowItems.get(k).getTitle().toLowerCase();
                    if (text.contains(s)) {
                        filteredModelList.add(rowItems.get(k));
                    }
                }
                // A new adapter over the filtered copy replaces the field. Later
                // notifyDataSetChanged calls in this class then go to this adapter, not to one
                // that holds rowItems.
                adapter = new MedicalNewsAdapter(getActivity(), filteredModelList, false);
                recy.setAdapter(adapter);
                adapter.notifyDataSetChanged();

            }
        });
    }


    /**
     * Switches the list to saved items and sets the static flag so other code can tell read-later
     * mode is on.
     */
    void btn_read_laterClick() {
        readLaterFlag = 1;
        dbHelper.updateButtonHits(Constants.mNewsReadLater);
        // Only saved items of type "m" are kept. The loop runs only when the database returns a
        // non-null list.
        List<Resultarray> reporstMain = dbHelper.retriveNewsData();
        if (reporstMain != null) {

            readLaterList = new ArrayList<>();

            for (int k = 0; k < reporstMain.size(); k++) {
                if (reporstMain.get(k).getType().equals("m")) {
                    readLaterList.add(reporstMain.get(k));
                }
            }

        }
        // Clearing the text fires the watchers, which hide the clear icon.
        edt_search.setText("");
        // A local adapter is shown instead of the field adapter. rowItems and the field adapter
        // stay unchanged but are no longer attached to recy.
        MedicalNewsAdapter adapter = new MedicalNewsAdapter(getContext(), readLaterList, false);
        recy.setAdapter(adapter);


    }

    /**
     * Emptying the box fires the text watcher, which hides the clear icon.
     */
    void clearHealthTips() {
        edt_search.setText("");
    }


    /**
     * Back-press hook from BackClickInterface; it only hides the search bar and leaves the typed
     * text in place.
     */
    @Override
    public void closeSearch() {
        relSearch.setVisibility(View.GONE);
        System.out.println("here 2");
    }

    /**
     * Unlike closeSearch, this also hides the activity's search toolbar, clears the text and sets
     * the activity's search-open state to true.
     */
    public void closeFromAdapter() {
        ((DashboardActivity) getActivity()).setSearchOpen(true);
        toolbarOnHealthTips.setVisibility(View.GONE);
        relSearch.setVisibility(View.GONE);
        edt_search.setText("");
    }
}
