/*
 * Shows medical news rows that are kept in a local database and refreshed from a server, inside a
 * DashboardActivity whose toolbar buttons it configures and with which it registers as the
 * back-click handler. getNews is the central path. When online it requests rows using the locally
 * stored count as an offset, stores the response in the database, reloads the whole stored list
 * into rowItems and refreshes the adapter; when offline it only reloads from the database.
 * Attachment, visibility changes, resume, pull-to-refresh, scrolling to the end, a local
 * "subscriptionEvent" broadcast and a retry snackbar all trigger it. A search panel lists recent
 * searches from the database and passes a submitted query to HealthTipsOfflineActivity.
 */
package co.evdator.doctor.MedicalNews;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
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
import co.evdator.doctor.HealthTips.BackClickInterface;
import co.evdator.doctor.HealthTips.HealthTipsOfflineActivity;
import co.evdator.doctor.HealthTips.RecyclerViewScrollListener;
import co.evdator.doctor.HealthTips.SearchListAutocompleteAdapter;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentMedicalNewsPost extends Fragment implements BackClickInterface {

    Button btn_read_later;
    RecyclerView recy;
    EditText edt_search;
    RelativeLayout relSearch;
    ImageView img_clearHealthTips;
    /**
     * Static, so it holds the search field of whichever instance last ran onCreateView, until
     * that view is destroyed.
     */
    static EditText edt_search_ref;
    List<Resultarray> readLaterList;
    /**
     * Static, so all instances share it; onCreateView resets it to 0.
     */
    static int readLaterFlag;
    public BackClickInterface backClickInterface1;
    private MedicalNewsAdapter adapter;
    private boolean isLoading, isUserVisible;
    /**
     * The adapter is given this list in onCreateView. Every later update changes it in place with
     * clear and addAll, then calls notifyDataSetChanged; the list is never replaced.
     */
    List<Resultarray> rowItems;
    DBHelper dbHelper;
    RelativeLayout toolbarOnHealthTips;
    RecyclerView recyRecentSearch;
    TextView tv_no_searches;

    public static int offlineFlag = 0;

    SwipeRefreshLayout swipeRefreshLayout;
    TextView btn_submit_article;
    /**
     * Holds the most recent request started by getNews. Each call overwrites it.
     */
    Call<NewsRespose> getnewsCall;
    /**
     * Replaced with a new receiver on every onResume and unregistered in onPause, so the two calls
     * must stay paired.
     */
    private BroadcastReceiver mBroadcastReceiverForSubscription;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must be a DashboardActivity; with any other context this cast throws before any
        // fetch starts.
        DashboardActivity dashboardActivity= (DashboardActivity) context;
        dashboardActivity.backClickInterface1 = this;
        if (NetworkUtils.isNetworkAvailable(context)) {
            // TabFragmentMedicalNews.isNewPostMnews acts as a one-shot flag. It is reset to 0
            // before the fetch, so a value of 1 causes exactly one full refresh here or in
            // setUserVisibleHint, whichever runs first.
            if (TabFragmentMedicalNews.isNewPostMnews == 1) {
                TabFragmentMedicalNews.isNewPostMnews = 0;
                // This can run before onCreateView, which is why getNews creates dbHelper itself
                // when it is still null.
                getNews(true, false);
            } else
                System.out.println("tag:" + TabFragmentMedicalNews.isNewPostMnews);
        } else Utility.showSnackBar(dashboardActivity.getFilterButton(), "Please check your network connection.", false, Snackbar.LENGTH_LONG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.health_tips_post_fragment, container, false);
        // Binding fills btn_submit_article and the other view fields, so it must come before the
        // user-type check below. When USER_TYPE is null, empty, or anything other than "student"
        // after trimming and lowercasing, the button is made visible; for " Student " it keeps the
        // layout's visibility.
        ButterKnife.bind(this, view);

        //only non-student users may submit articles
        if(Constants.USER_TYPE == null || Constants.USER_TYPE.isEmpty())
            btn_submit_article.setVisibility(View.VISIBLE);
        else if(!Constants.USER_TYPE.trim().toLowerCase().equals("student"))
            btn_submit_article.setVisibility(View.VISIBLE);

        readLaterFlag = 0;
        ((DashboardActivity) getActivity()).getTabLayout().setVisibility(View.GONE);
        ((DashboardActivity) getActivity()).getFilterButton().setVisibility(View.GONE);
        ((DashboardActivity) getActivity()).getProfileEditButton().setVisibility(View.GONE);
        ((DashboardActivity) getActivity()).getProfileSaveButton().setVisibility(View.GONE);
        ((DashboardActivity) getActivity()).getOfflineHealthTipsButton().setVisibility(View.VISIBLE);
        ((DashboardActivity) getActivity()).getBtn_refresh_chat().setVisibility(View.GONE);
        ((DashboardActivity) getActivity()).getSortButton().setVisibility(View.GONE);
        // The activity's search toolbar. The search click handler, the editor action and
        // closeFromAdapter show or hide it together with relSearch.
        toolbarOnHealthTips = ((DashboardActivity) getActivity()).getToolBarHealthTips();
        relSearch.setVisibility(View.GONE);
        img_clearHealthTips.setVisibility(View.GONE);

        rowItems = new ArrayList<>();
        dbHelper = new DBHelper(getActivity());

        LinearLayoutManager lLayout = new LinearLayoutManager(getContext());
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(recy.getContext(), lLayout.getOrientation());
        recy.setLayoutManager(lLayout);
        adapter = new MedicalNewsAdapter(getActivity(), rowItems, false);
        recy.setAdapter(adapter);

        LinearLayoutManager lLayout1 = new LinearLayoutManager(getContext());
        // Only the recent-search list receives a divider decoration.
        RecyclerView.ItemDecoration itemDecoration1 = new DividerItemDecoration(recyRecentSearch.getContext(), lLayout1.getOrientation());
        recyRecentSearch.addItemDecoration(itemDecoration1);
        recyRecentSearch.setLayoutManager(lLayout1);

        edt_search.setActivated(false);
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the field holds at least one character.
                // Clearing the text through setText("") therefore hides it as well.
                if (s.length() > 0) {
                    img_clearHealthTips.setVisibility(View.VISIBLE);

                } else img_clearHealthTips.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edt_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The panel and its recent-search list appear after a 200 ms delay on the main
                // thread. The toolbar title set below changes immediately, before the delayed code
                // runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        ((DashboardActivity) getActivity()).setSearchOpen(true);
                        toolbarOnHealthTips.setVisibility(View.VISIBLE);
                        relSearch.setVisibility(View.VISIBLE);

                        // Recent searches are read from the database under the same "m" key used
                        // to store them in the editor action handler.
                        ArrayList<String> query = (ArrayList<String>) dbHelper.retrieveHealthTipMedicalNewsRecentSearch("m");
                        SearchListAutocompleteAdapter adapter = new SearchListAutocompleteAdapter(getContext(), query, null, null, null, FragmentMedicalNewsPost.this, null,null,null,null);
                        recyRecentSearch.setAdapter(adapter);

                        // A null or empty history shows the "no searches" text instead of a blank
                        // list.
                        if (query == null || query.size() == 0)
                            tv_no_searches.setVisibility(View.VISIBLE);
                        else
                            tv_no_searches.setVisibility(View.GONE);
                    }
                }, 200);

                TextView tvActivityTitle = toolbarOnHealthTips.findViewById(R.id.tvActivityTitleHealthTips);
                tvActivityTitle.setText("Search Back to College");

            }
        });
        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The hit counter increases on every editor action, including ones that are not
                // the search action.
                dbHelper.updateButtonHits(Constants.hTipsSearchUse);

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Input that trims to nothing is rejected. For example, "   " trims to "", so
                    // the snackbar appears and nothing is searched.
                    if (edt_search.getText().toString().length() == 0 || edt_search.getText().toString().trim().equals("") || edt_search.getText().toString().trim().equals(" "))
                        Utility.showSnackBar(edt_search, "Please enter something to search", false, Snackbar.LENGTH_LONG);
                    else {

                        ((DashboardActivity) getActivity()).setSearchOpen(false);
                        toolbarOnHealthTips.setVisibility(View.GONE);
                        relSearch.setVisibility(View.GONE);

                        // Runs of whitespace collapse to a single space, so "  heart   rate "
                        // becomes "heart rate" before it is saved and sent.
                        String strSearchKey = edt_search.getText().toString().trim().replaceAll("\\s+", " ");
                        // Clearing the field also hides the clear icon through the text watcher.
                        edt_search.setText("");

                        // The query is saved to the recent-search history before the result screen
                        // opens, so it appears the next time the panel is shown.
                        dbHelper.insertHealthTipMedicalNewsRecentSearch(strSearchKey, "m");

                        Intent i = new Intent(getActivity(), HealthTipsOfflineActivity.class);
                        i.putExtra("fromMedicalNews", true);
                        i.putExtra("searchKeyWord", strSearchKey);
                        startActivity(i);
                        // Returning true consumes the search action. The false below leaves other
                        // actions, and rejected empty searches, to the default handling.
                        return true;
                    }
                }
                return false;
            }
        });


        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                                    @Override
                                                    public void onRefresh() {
                                                        // When offline the spinner has to be stopped here,
                                                        // because getNews is not called to stop it.
                                                        if (NetworkUtils.isNetworkAvailable(getActivity())) {
                                                            dbHelper.updateButtonHits(Constants.hTipsPullToRefresh);
                                                            // A pull-to-refresh sends an offset of 0 and shows
                                                            // no progress dialog; the swipe spinner serves as
                                                            // the indicator.
                                                            getNews(true, false);
                                                        } else {
                                                            swipeRefreshLayout.setRefreshing(false);
                                                            Utility.showSnackBar(swipeRefreshLayout, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                                                        }
                                                    }
                                                }
        );
        recy.addOnScrollListener(new RecyclerViewScrollListener() {

            @Override
            public void onScrollUp() {

                // Any scroll records the current time in preferences as Date.toString text under
                // PREFS_LASTACTIVE. onResume does the same.
                Date currentTime = new Date();
                Utility.storeToSharedPref("PREFS_USER", getContext(), "PREFS_LASTACTIVE", currentTime.toString());
            }

            @Override
            public void onScrollDown() {

                Date currentTime = new Date();
                Utility.storeToSharedPref("PREFS_USER", getContext(), "PREFS_LASTACTIVE", currentTime.toString());
            }

            @Override
            public void onLoadMore() {
                // Loading more sends the number of rows already stored as the offset. For example,
                // with 20 stored rows the request asks from 20.
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    getNews(false, false);
                } else
                    Utility.showSnackBar(swipeRefreshLayout, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
            }
        });


        // Publishes this instance's search field through the static reference. onDestroyView
        // clears it again.
        edt_search_ref = edt_search;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The reference is cleared only while it still points to this instance's field, so a newer
        // instance that has already replaced it keeps its own.
        if (edt_search_ref == edt_search) {
            edt_search_ref = null;
        }
    }

    void btn_submit_articleClick() {
        try {
            // Builds a send intent with a fixed recipient, subject, empty body and CC, limits it
            // to a single app package, and shows it through a chooser. Any exception thrown while
            // starting it is caught and printed.
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            String toEmails = "editor@journal.example";
            String subject = "Paper Submission";
            String emailBody = "";

            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{toEmails});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            emailIntent.putExtra(Intent.EXTRA_TEXT, emailBody);
            emailIntent.putExtra(Intent.EXTRA_CC, "info@journal.example");
            emailIntent.setType("text/html");
            emailIntent.setPackage("com.google.android.gm");
            startActivity(Intent.createChooser(emailIntent, "Send mail"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Records the visibility before the check below, so isUserVisible always equals the latest
        // hint.
        this.isUserVisible = isVisibleToUser;

        // The keyboard is hidden on every visibility change, whether the page is being shown or
        // hidden.
        hideKeyboard();
        try {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isVisibleToUser) {
            if (isUserVisible) {
                // When the page becomes visible it takes over back clicks, marks "MP" as the
                // selected tab and consumes the pending new-post flag. Exceptions here, such as a
                // null activity before attach, are swallowed silently.
                try {
                    ((DashboardActivity) getActivity()).backClickInterface1 = this;
                    DashboardActivity.selTab = "MP";

                    if (TabFragmentMedicalNews.isNewPostMnews == 1) {
                        TabFragmentMedicalNews.isNewPostMnews = 0;
                        getNews(true, false);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    public void hideKeyboard() {
        try {
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // When nothing has focus, getCurrentFocus returns null and the resulting exception is
            // caught and printed, so no keyboard is hidden.
            inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * isPullToRefresh sends an offset of 0 and skips the progress dialog.
     * isFullRefreshFromSubscription lets a successful response create the adapter if it does not
     * exist yet.
     */
    void getNews(boolean isPullToRefresh, boolean isFullRefreshFromSubscription) {
        // getNews can be called from onAttach before onCreateView has created the helper.
        if(dbHelper == null)
        dbHelper = new DBHelper(getActivity());

        int newsCount = 0;

        // Offset for the request: 0 for a pull-to-refresh, otherwise the count of rows already
        // stored under "m".
        if(!isPullToRefresh)
            newsCount = dbHelper.getHealthTipsMedicalNewsPost("m",false).size();

        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            if (!isPullToRefresh) {
                // The dialog is shown only for non-pull requests. The failure callback hides it
                // under the same condition.
                Utility.showProgressDialog(getActivity(), "Loading Back to College..");
            }
            System.out.println("data:1243post" + Constants.User_id + newsCount);
            Log.e("getNews: ", Constants.User_id + " Count" + newsCount);
            getnewsCall = ApiManager.getService().getMedicalNews(Constants.User_id, newsCount);
            getnewsCall.enqueue(new Callback<NewsRespose>() {
                @Override
                public void onResponse(Call<NewsRespose> call, Response<NewsRespose> response) {
                    NewsRespose respose = response.body();
                    // A failed HTTP status skips the whole list update, but it still reaches the
                    // spinner and progress-bar hiding below.
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess() == 1) {
                            // The list is not appended to. The response is stored first and then
                            // the full stored list is reloaded, so rowItems holds every saved row
                            // rather than just this page.
                            rowItems.clear();
                            dbHelper.insertHealthTipsMedicalNewsPost(respose.getResultarray(), "m");
                            rowItems.addAll(dbHelper.getHealthTipsMedicalNewsPost("m",false));
                            // Sorts by is_lock in ascending numeric order, so rows with 0 come
                            // before rows with 1. Collections.sort is stable, so database order is
                            // kept within each group.
                            Collections.sort(rowItems, new Comparator<Resultarray>() {
                                @Override
                              public int compare(Resultarray s1, Resultarray s2) {
                                    return Integer.valueOf(s1.getIs_lock()).compareTo(Integer.valueOf(s2.getIs_lock()));
                                }
                            });
                                if(isFullRefreshFromSubscription) {
                                    if(adapter == null){
                                        adapter = new MedicalNewsAdapter(getActivity(), rowItems, false);
                                        recy.setAdapter(adapter);
                                    }else
                                    adapter.notifyDataSetChanged();
                                } else
                                    adapter.notifyDataSetChanged();
                            System.out.println("data:1243post response.body()" + response.body().getSuccess());
                            swipeRefreshLayout.setRefreshing(false);
                        } else {
                            // A success value other than 1 leaves rowItems unchanged and only
                            // ensures the adapter exists and is refreshed.
                            if (adapter == null) {
                                adapter = new MedicalNewsAdapter(getActivity(), rowItems, false);
                                recy.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                            System.out.println("data:1243post response.body()" + response.body().getSuccess());
                        }
                    }
                    // Runs for every response, successful or not, so both indicators are always
                    // cleared.
                    swipeRefreshLayout.setRefreshing(false);
                    Utility.hideProgressBar();
                }

                @Override
                public void onFailure(Call<NewsRespose> call, Throwable t) {
                    if (!isPullToRefresh)
                        Utility.hideProgressBar();
                    swipeRefreshLayout.setRefreshing(false);
                    // The network-error snackbar appears only if the connection is down now. Other
                    // failures leave the list as it was, with no message.
                    if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                        Utility.showSnackBar(swipeRefreshLayout, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                    }
                }
            });

        } else {
            List<Resultarray> listMedicalNews = dbHelper.getHealthTipsMedicalNewsPost("m",false);
            // A null or empty stored list leaves the rows already on screen in place.
            if (listMedicalNews != null && listMedicalNews.size() > 0) {
                rowItems.clear();
                rowItems.addAll(listMedicalNews);
                adapter.notifyDataSetChanged();
            }
            swipeRefreshLayout.setRefreshing(false);

            // With nothing to show, an indefinite snackbar offers a retry. The retry dismisses it
            // and calls getNews again, which checks the network again and can show a new snackbar
            // if still offline.
            if (rowItems.size() == 0) {
                Snackbar snackbar = Utility.showSnackBar(recy, "Please check your network connection.", true, Snackbar.LENGTH_INDEFINITE);
                TextView retry = snackbar.getView().findViewById(R.id.retry);
                retry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        snackbar.dismiss();
                        getNews(false, false);
                    }
                });
            }
        }
    }


    public void onResume() {

        super.onResume();
        // On each resume the keyboard is hidden, the title and tab marker are set, the last-active
        // time is stored, rows are reloaded from the database, the unread count and notifications
        // are cleared, the subscription receiver is registered and a fetch is started.
        hideKeyboard();

        try {
            getActivity().setTitle("Back to College");
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } catch (Exception e) {
            e.printStackTrace();
        }

        DashboardActivity.tabSelHorM = "M";
        System.out.println("DashboardActivity.tabSelHorM:" + DashboardActivity.tabSelHorM);

        Date currentTime = new Date();
        Utility.storeToSharedPref("PREFS_USER", getContext(), "PREFS_LASTACTIVE", currentTime.toString());
        try {
            // Shows stored rows at once, before any network reply. An exception here, for example
            // when getNews ran before onCreateView, is caught and printed.
            rowItems.clear();
            List<Resultarray> listMedicalNews = dbHelper.getHealthTipsMedicalNewsPost("m",false);
            rowItems.addAll(listMedicalNews);
            adapter.notifyDataSetChanged();

            if (listMedicalNews == null || listMedicalNews.size() == 0)
                getNews(false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Resets the stored unread count to "0" and sends an "incChatCount" local broadcast so
            // that receivers can update their badge.
            Utility.storeToSharedPref("PREFS_USER", getContext(), "MEDICAL_NEWS_COUNT", "0");
            Intent countIntent = new Intent("incChatCount");
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(countIntent);

            // CLOSE NOTIFICATIONS
            String concatNotificationIds = Utility.getFromSharedPref("PREFS_USER", getContext(), "MEDICAL_NEWS_NOTIF_IDS");
            NotificationManager notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (concatNotificationIds != null && !concatNotificationIds.isEmpty()) {
                // Notification ids are stored comma-separated, and all of them are cancelled under
                // the tag "Medical News". An empty item such as the middle of "3,,5" becomes 0. A
                // non-numeric item throws in parseInt, which is caught and stops the remaining
                // cancellations.
                String[] notificationIdArr = concatNotificationIds.split(",");
                for (int i = 0; i < notificationIdArr.length; i++) {
                    String notificationId = notificationIdArr[i];
                    if (notificationId.equals(""))
                        notificationId = "0";
                    notificationManager.cancel("Medical News", Integer.parseInt(notificationId));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


         // A new receiver is created and registered under "subscriptionEvent" on each resume;
         // onPause unregisters it.
         mBroadcastReceiverForSubscription = new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                // subscription changed, reload the list

                System.out.println("data:broadcatrecieved");
                // A subscription broadcast reloads with the full-refresh flag set, using the
                // stored count as the offset.
                getNews(false, true);
            }
        };
        try {
            ((DashboardActivity) getActivity()).getBtn_social_notification().setVisibility(View.GONE);
            ((DashboardActivity) getActivity()).getBtn_social_filter().setVisibility(View.GONE);
            // Registration comes after the button calls inside the same try, so an exception from
            // those calls skips it.
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mBroadcastReceiverForSubscription,
                    new IntentFilter("subscriptionEvent"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Every resume starts a non-pull fetch with the progress dialog and the subscription flag
        // set.
        getNews(false, true);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so only one receiver instance is registered
        // while the fragment is resumed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mBroadcastReceiverForSubscription);
    }

    /**
     * Hides the search panel and clears the search text.
     */
    public void closeFromAdapter() {
        ((DashboardActivity) getActivity()).setSearchOpen(false);
        toolbarOnHealthTips.setVisibility(View.GONE);
        relSearch.setVisibility(View.GONE);
        // Clearing the text also hides the clear icon through the text watcher.
        edt_search.setText("");
    }

    @Override
    public void closeSearch() {
        relSearch.setVisibility(View.GONE);
        System.out.println("here 2..");
        List<Resultarray> listMedicalNews = dbHelper.getHealthTipsMedicalNewsPost("m",false);
        if (listMedicalNews != null && listMedicalNews.size() > 0) {
            rowItems.clear();
            rowItems.addAll(listMedicalNews);
            adapter.notifyDataSetChanged();
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    void clearHealthTips() {
        // Bound to the clear icon's click. The text watcher then hides the icon because the field
        // is empty.
        edt_search.setText("");
    }

}
