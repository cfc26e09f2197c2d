/*
 * Shows the list of past cases: it caches server pages in a local database, and it supports
 * paging, pull-to-refresh, server-side text search, sorting by views or likes, and a filter by
 * speciality. Screen data passes from the server through getPastCasesWithPagination into DBHelper,
 * then through retriveFromDB into pastCases and a new PastCaseAdapter. Search results skip the
 * database and go straight into pastCases. Shared flags control which path runs. sorted stops
 * paging and makes retriveFromDB skip its rebuild. searchServerSide stops paging and automatic
 * reloads, and makes onResume rerun the search. countScrol holds the paging offset as a string.
 * Local broadcasts registered in onResume and unregistered in onPause trigger the filter popup,
 * the sort toggle and the subscription reload.
 */
package co.evdator.doctor.VirtualCases;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.HealthTips.BackClickInterface;
import co.evdator.doctor.HealthTips.RecyclerViewScrollListener;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.VirtualCases.ChatPojo.PastCase;
import co.evdator.doctor.VirtualCases.ChatPojo.PastCaseResponse;
import co.evdator.doctor.addpostgt.InAppBilling;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PastCaseFragment extends Fragment implements BackClickInterface {

    RecyclerView recy;
    EditText etSearch;
    TextView tvEmpty;
    Button fab;
    ImageView img_clear;
    RecyclerView recyRecentSearch;
    RelativeLayout relSearch;
    TextView tv_nodata;
    SwipeRefreshLayout swipeRefreshLayout;

    DBHelper dbHelper;

    RelativeLayout relSrch;

    private Context activityContext;
    private Context mContext;

    private BroadcastReceiver mBroadcastReceiverForFilter;

    private BroadcastReceiver mBroadcastReceiverForSubscription;


    private LinearLayoutManager layoutManager;
    Button btn_refresh_chat;
    int height;
    /**
     * True while pastCases holds a locally sorted ordering. While it is set, load-more paging is
     * blocked and retriveFromDB does not rebuild from the database.
     */
    public boolean sorted = false;
    public boolean isSortByViews = false;
    RecyclerView listViewSort;
    AdapterCheckList adapterCheckList;
    ArrayList<String> searchStrings;
    /**
     * Written in onResume but not read in this class.
     */
    int flagclearFilter = 0;
    Call<PastCaseResponse> pastCaseResponseCall;
    PopupWindow popupWindow;
    /**
     * Static, so its value is shared by every instance and survives re-creation of the fragment.
     * The sort broadcast flips it on each event.
     */
    public static boolean isSortedViews = true;
    private BroadcastReceiver mBroadcastReceiverForSort;
    /**
     * The list shown by most adapters here. It is filled from the database, from appended server
     * pages or from search results, and it is cleared in place rather than replaced.
     */
    List<PastCase> pastCases;
    PastCaseAdapter adapter;
    List<PastCase> listGroup;
    /**
     * Usually the same list object as pastCases (see retriveFromDB), or the last filtered list.
     * clearHealthTips shows it when search mode ends.
     */
    List<PastCase> templistsearch;
    private ArrayList<Specialty> specialtyObjectArrayList;
    private ArrayList<String> specialtyArrayList;
    /**
     * Speciality names checked in the filter popup. It is null until the popup is first used, and
     * onResume reapplies it to pastCases.
     */
    ArrayList<String> filter;
    String[] allspecialities;
    static int flagViewsSorted;
    /**
     * "v" after a sort by views and "l" after a sort by likes. The flag is written from inside the
     * comparators, so it only changes if the sort actually compares at least two items.
     */
    String flagSortCheck = "";
    boolean isUserVisible;
    /**
     * True while the list holds server search results. It blocks paging and loadDataFromServer,
     * and makes onResume rerun the search.
     */
    boolean searchServerSide;
    int width;
    /**
     * Scroll position and pixel offset saved in onPause and restored in onResume.
     */
    int positionIndex = 0;
    int topView = 0;

    Button btn_sort;
    Button btn_filter;

    boolean resumed=false;
    boolean visible=false;

    private InAppBilling inAppBilling;
    /**
     * The next paging offset, kept as a string. getPastCasesWithPagination rewrites it before each
     * request and then adds the page size after a successful response.
     */
    public String countScrol = "";
    private List<String> existingUniqueGroupIdsFromPastGroups;
    /**
     * Kept as a field so loadMoreMethod can remove the old listener before it adds a new one.
     */
    private RecyclerViewScrollListener loadMoreListener;


    public PastCaseFragment() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must run before any field access, because the view fields are only
        // filled here.
        View view = inflater.inflate(R.layout.fragment_cases, container, false);
        ButterKnife.bind(this, view);
        fab.setVisibility(View.GONE);
        // The billing helper is created once per view and passed to every PastCaseAdapter built in
        // this class.
        inAppBilling = new InAppBilling(getActivity());
        inAppBilling.initBiilingPurchase();
        activityContext = getActivity();
        mContext=getContext();
        listGroup=new ArrayList<>();
        pastCases = new ArrayList<>();
        specialtyObjectArrayList = new ArrayList<Specialty>();
        specialtyArrayList = new ArrayList<String>();
        etSearch.setHint("Search by Speciality or Final Diagnosis");
        // This first manager drives recy. The field is reassigned below, so afterwards it refers
        // to the recent-search list's manager, and code that needs recy's manager reads it from
        // recy.getLayoutManager().
        layoutManager = new LinearLayoutManager(getContext());
        recy.setHasFixedSize(true);
        recy.setLayoutManager(layoutManager);
        dbHelper = new DBHelper(activityContext);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        height = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;

        addTextchange();
        search();
        tv_nodata.setVisibility(View.GONE);
        img_clear.setVisibility(View.GONE);
        // A separate manager is needed because a RecyclerView cannot share its LayoutManager with
        // another list.
        layoutManager = new LinearLayoutManager(activityContext);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyRecentSearch.getContext(), layoutManager.getOrientation());
        recyRecentSearch.addItemDecoration(dividerItemDecoration);
        recyRecentSearch.setLayoutManager(layoutManager);
        // Tapping a recent search copies it into the box, puts the cursor at the end and runs the
        // search. searchStrings is the list loaded when the search box was clicked.
        recyRecentSearch.addOnItemTouchListener(new RecyclerItemClickListener(activityContext, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                img_clear.setVisibility(View.VISIBLE);
                relSearch.setVisibility(View.GONE);
                etSearch.setText(searchStrings.get(position));
                etSearch.setSelection(searchStrings.get(position).length());
                searchGroup(searchStrings.get(position));
            }
        }));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh leaves search mode and drops any sort, then fetches from offset
                // 0. The true flag makes the response wipe the cached past cases before the new
                // page is stored.
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    searchServerSide=false;
                    btn_filter.setVisibility(View.VISIBLE);
                    btn_sort.setVisibility(View.VISIBLE);
                    tv_nodata.setText("");
                    tv_nodata.setVisibility(View.GONE);
                    sorted=false;
                    dbHelper.updateButtonHits(Constants.pCasePullToRefresh);
                    getPastCasesWithPagination(true, "0", "30");
                } else {
                    // When offline the spinner is turned off here, because no request will come
                    // back to stop it.
                    swipeRefreshLayout.setRefreshing(false);
                    Utility.showSnackBar(swipeRefreshLayout, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                }
            }
        });
        loadMoreMethod();
        return view;
    }


    /**
     * Replaces the load-more scroll listener each time it runs. It is called from onCreateView and
     * clearHealthTips.
     */
    public void loadMoreMethod() {
        if (loadMoreListener != null) {
            recy.removeOnScrollListener(loadMoreListener);
        }
        loadMoreListener = new RecyclerViewScrollListener() {
            @Override
            public void onScrollUp() {
            }

            @Override
            public void onScrollDown() {
            }

            @Override
            public void onLoadMore() {
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    // Pages are only appended to the unsorted list. While a sort or a server
                    // search is shown, no page is added to that list.
                    if (!sorted && !searchServerSide) {
                        getPastCasesWithPagination(false, countScrol, "30");
                    }
                } else {
                    System.out.println(searchServerSide);
                }
            }
        };
        recy.addOnScrollListener(loadMoreListener);
    }

    /**
     * Runs a server search for the given text. Blank or whitespace-only input only shows a
     * snackbar. In both cases the keyboard is hidden afterwards.
     */
    public void searchGroup(String searchtext) {

        if (searchtext.length() == 0 || searchtext.trim().equals("")
                || searchtext.equals(" ")) {
            Snackbar.make(etSearch, "Please enter something to search",
                    Snackbar.LENGTH_LONG).show();
        } else {
            relSearch.setVisibility(View.GONE);
            searchtext = searchtext.trim();
            // Trims the text and collapses inner runs of whitespace, so "  heart   failure "
            // becomes "heart failure" before it is sent.
            searchtext = searchtext.replaceAll("\\s+", " ");
            ArrayList<String> myList = new ArrayList<String>();
            btn_sort.setVisibility(View.GONE);
            btn_filter.setVisibility(View.GONE);
            // Unchecks every speciality, so the search results are not mixed with an earlier
            // filter selection.
            clearFilter();

            // The search request carries only the user id and the text. The countScrol argument is
            // passed along but not sent.
            searchPastcasesFromServer(false,countScrol,"30",searchtext);
            if(templistsearch!=null && templistsearch.size()>0){

            }

        }
        // getCurrentFocus() can return null when no view has focus. The resulting exception is
        // caught here so the search still completes.
        try {
            InputMethodManager inputManager = (InputMethodManager) activityContext.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                            .getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    void addTextchange() {
        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {

            }

            // The lowercased copy only affects the local s. The visibility checks give: empty text
            // hides the clear icon, while any non-empty text, including only spaces, shows it.
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                s = s.toString().toLowerCase();

                if (s.length() > 0) {
                    img_clear.setVisibility(View.VISIBLE);
                } else {
                    img_clear.setVisibility(View.GONE);
                }
                if (s.toString().trim().equals("")) {
                    img_clear.setVisibility(View.VISIBLE);
                }
                // Rechecks the empty-state view on every keystroke.
                checkForEmpty();
            }

        });
    }

    /**
     * Sets up the search box. A click shows the recent-search panel and installs the keyboard
     * search-action handler; the handler is replaced on every click.
     */
    void search() {
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Handler handler = new Handler();
                // postAtTime expects an absolute uptime in milliseconds, so 200 is already in the
                // past and the runnable runs on the next message loop pass.
                handler.postAtTime(new Runnable() {
                    @Override
                    public void run() {
                        relSearch.setVisibility(View.VISIBLE);
                        DBHelper dbHelper = new DBHelper(activityContext);
                        // Loads the recent searches stored under type "p" and shows them in the
                        // panel below the box. searchStrings is also read by the item-click
                        // handler and by the duplicate check below.
                        searchStrings = (ArrayList<String>) dbHelper.retrieveHealthTipMedicalNewsRecentSearch("p");
                        recyRecentSearch.setAdapter(new GroupSearchListAutocompleteAdapter(activityContext, searchStrings, null, null));
                        if (searchStrings != null) {
                            int size = searchStrings.size();
                        }
                    }
                }, 200);

                etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // The search-use counter is bumped for every editor action, including ones
                        // that are not the search key.
                        dbHelper.updateButtonHits(Constants.pCaseSearchUse);
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            if (etSearch.getText().toString().length() == 0
                                    || etSearch.getText().toString().trim().equals("")
                                    || etSearch.getText().toString().trim().equals(" ")) {
                                Utility.showSnackBar(etSearch, "Please enter something to search",
                                        false, Snackbar.LENGTH_LONG);
                            } else {
                                relSearch.setVisibility(View.GONE);
                                String searchtext = etSearch.getText().toString().trim();
                                searchtext = searchtext.replaceAll("\\s+", " ");
                                // Stores the normalised text as a recent search only if it is not
                                // already in the loaded list, so repeated searches do not create
                                // duplicates.
                                if (!searchStrings.contains(searchtext)) {
                                    DBHelper dbHelper = new DBHelper(activityContext);
                                    dbHelper.insertHealthTipMedicalNewsRecentSearch(searchtext, "p");
                                }
                                searchGroup(searchtext);
                                return true;
                            }
                        }
                        return false;
                    }
                });
            }

        });

    }

    /**
     * Does nothing unless the fragment is the visible page and no server search is shown. It shows
     * cached rows first, then requests the next page when online.
     */
    private void loadDataFromServer(boolean isPulldownToRefresh) {
        if(getUserVisibleHint()) {
            if(!searchServerSide){
                retriveFromDB(false, false);
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    getPastCasesWithPagination(isPulldownToRefresh, countScrol, "30");
                    // This runs right after the request is queued, not when it completes, so
                    // sorted is already false before the response arrives.
                    sorted = false;
                } else {
                    retriveFromDB(false, false);
                }
            }

        }
    }

    /**
     * Rebuilds pastCases from the database and shows it, optionally sorted by views
     * (isSortByViews) or by likes (flagOld). If a sort is already active, only a views sort is
     * reapplied; a likes sort is left as it is.
     */
    private void retriveFromDB(boolean flagOld, boolean isSortByViews) {
        if (!sorted) {
            // Cleared in place, so any adapter or templistsearch that holds this same list also
            // sees it empty until it is refilled.
            pastCases.clear();
            if (dbHelper == null) {
                dbHelper = new DBHelper(getContext());
            }
            listGroup  = dbHelper.retrievePastGroupDetails();
            if (listGroup != null) {
                System.out.println("pastCases.size()>>>" + listGroup.size());
                // Sized to all database rows and indexed by row, so slots for rows that are not
                // "p" stay null.
                allspecialities = new String[listGroup.size()];
                specialtyObjectArrayList.clear();
                specialtyArrayList.clear();
                for (int i = 0; i < listGroup.size(); i++) {
                    if (listGroup.get(i).getLiveOrPast() != null && listGroup.get(i).getLiveOrPast().equals("p")) {
                        System.out.println("istGroups.get(i).getLiveOrPast():>>>"+listGroup.get(i).getLiveOrPast()+listGroup.get(i).getGroupId());
                        PastCase pastCase = listGroup.get(i);
                        if (pastCase != null) {
                            allspecialities[i] = pastCase.getSpeciality();
                            Specialty spe = new Specialty(allspecialities[i], allspecialities[i], false);
                            // Builds the filter popup's speciality list without duplicates. For
                            // example, three cases from one speciality add a single entry.
                            if (!specialtyArrayList.contains(allspecialities[i])) {
                                specialtyObjectArrayList.add(spe);
                                specialtyArrayList.add(allspecialities[i]);
                            }
                            System.out.println("spcl::::" + allspecialities[i]);
                            pastCases.add(pastCase);
                        }
                    }

                }
                // Makes templistsearch the same list object as pastCases, not a copy.
                templistsearch = pastCases;
                if (isSortByViews) {
                    dbHelper.updateButtonHits(Constants.pCaseSortByViews);
                    // Sorts from the highest count to the lowest. With views "5" and "12", 12 - 5
                    // = 7 is positive, so the case with 12 comes first. A null count on t1
                    // compares as equal. The counts must be numeric strings, or parseInt throws.
                    Collections.sort(pastCases, new Comparator<PastCase>() {
                        @Override
                        public int compare(PastCase t1, PastCase t2) {
                            flagSortCheck = "v";
                            int c = 0;

                            if (t1.getTotalViews() != null) {
                                if (!t2.getTotalViews().equals("")) {
                                    int firstValue = (Integer.parseInt(t1.getTotalViews()));
                                    int secondValue = (Integer.parseInt(t2.getTotalViews()));
                                    clearFilter();
                                    c = secondValue - firstValue;
                                    return c;
                                }

                            }
                            return c;
                        }
                    });

                    // Blocks load-more paging and makes the next retriveFromDB call take the
                    // reapply branch below.
                    sorted = true;

                } else if (flagOld) {
                    dbHelper.updateButtonHits(Constants.pCaseSortByLikes);
                    Collections.sort(pastCases, new Comparator<PastCase>() {
                        @Override

                        public int compare(PastCase t1, PastCase t2) {
                            flagSortCheck = "l";
                            int c = 0;

                            if (t1.getTotalLikes() != null) {
                                if (!t2.getTotalLikes().equals("")) {
                                    int firstValue = (Integer.parseInt(t1.getTotalLikes()));
                                    int secondValue = (Integer.parseInt(t2.getTotalLikes()));
                                    clearFilter();
                                    c = secondValue - firstValue;
                                    return c;
                                }

                            }
                            return c;
                        }
                    });

                    sorted = true;

                } else {
                    flagSortCheck = "";
                    sorted = false;
                }
                System.out.println("data trending_adapter set " + pastCases.size());
                // A new adapter is created on each rebuild, so the adapter field always points at
                // the list now on screen.
                adapter = new PastCaseAdapter(getContext(), pastCases, inAppBilling,null);
                recy.setAdapter(adapter);
                checkForEmpty();

            } else {
                System.out.println("data blank ");
            }
        } else {
            // When the active sort is by views, the sort is redone from fresh database rows so
            // newly stored cases appear in the sorted order.
            if (flagSortCheck != null && flagSortCheck.equals("v")) {
                listGroup = new DBHelper(getContext()).retrievePastGroupDetails();
                pastCases.clear();
                for (PastCase pastCase : listGroup) {
                    if ("p".equals(pastCase.getLiveOrPast())) {
                        pastCases.add(pastCase);
                    }
                }
                Collections.sort(pastCases, new Comparator<PastCase>() {

                    @Override
                    public int compare(PastCase t1, PastCase t2) {
                        flagSortCheck = "v";
                        int c = 0;

                        if (t1.getTotalViews() != null) {
                            if (!t2.getTotalViews().equals("")) {
                                int firstValue = (Integer.parseInt(t1.getTotalViews()));
                                int secondValue = (Integer.parseInt(t2.getTotalViews()));
                                clearFilter();
                                c = secondValue - firstValue;
                                return c;
                            }

                        }
                        return c;
                    }
                });

                sorted = true;
                adapter = new PastCaseAdapter(getContext(), pastCases, inAppBilling,null);
                recy.setAdapter(adapter);
            } else {
                System.out.println("sorted");
                System.out.println("sorted");
            }
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        isUserVisible = isVisibleToUser;
        visible = isVisibleToUser;
        if (resumed && visible) {
            try {
                if (dbHelper == null) {
                    dbHelper = new DBHelper(mContext);
                }
                if (dbHelper.retrievePastGroupDetails().size() == 0) {
                    loadDataFromServer(false);
                } else {
                    retriveFromDB(false, false);
                }
            } catch (Exception e) {
                loadDataFromServer(false);

            }
        }
        super.setUserVisibleHint(visible);
    }

    /**
     * Shows the empty-state button when there is no adapter or it has no rows. When rows exist and
     * the fragment is visible, it records the HELP_PAST_CASE preference as "1" once the first row
     * is laid out.
     */
    private void checkForEmpty() {
        if (adapter != null && adapter.getItemCount() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
        } else if (adapter == null) {
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
        }
        //Mark the past case help as shown once the first row is laid out
        if (isUserVisible && adapter != null && recy != null && adapter.getItemCount() > 0) {
            // The 50 ms delay gives the list time to lay out its first row, so
            // findViewHolderForAdapterPosition(0) can find it.
            recy.postDelayed(new Runnable() {
                @Override
                public void run() {

                    RecyclerView.ViewHolder chatRowHolder = recy.findViewHolderForAdapterPosition(0);
                    if (chatRowHolder != null) {

                        String help_prev_chat = Utility.getGroupNameToSharedPref("PREFS_USER", activityContext, "HELP_PAST_CASE");
                        if (help_prev_chat == null || !help_prev_chat.equals("1")) {
                            Utility.storeToSharedPref("PREFS_USER", activityContext, "HELP_PAST_CASE", "1");
                        }
                    }
                }
            }, 50);
        }
    }

    /**
     * Replaces the list with server search results. It sets searchServerSide first, so paging and
     * automatic reloads stay off until clearHealthTips or a pull-to-refresh clears it.
     */
    private void searchPastcasesFromServer(boolean isPulldownToRefresh, String timestampp, String limit, String searchtext) { //search
        searchServerSide=true;
        pastCases.clear();
        swipeRefreshLayout.setRefreshing(true);
        pastCaseResponseCall = ApiManager.getService().getPastCasesWithPaginationServerSearch(Constants.User_id, searchtext);

        pastCaseResponseCall.enqueue(new Callback<PastCaseResponse>() {

            @Override
            public void onResponse(Call<PastCaseResponse> call, Response<PastCaseResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess() == 1 && response.body().getPastCases() != null) {

                        if (isPulldownToRefresh) {
                            dbHelper.deleteAllPastCases();
                        }

                        recy.setVisibility(View.VISIBLE);

                        Constants.isNewPastCase = false;

                        //Advance the paging offset by the page size
                        if (!countScrol.trim().equals("") && !limit.isEmpty()) {
                            // For example, an offset of "30" with limit "30" becomes "60". The sum
                            // is only computed when both strings are non-empty, and parseInt
                            // throws on any other non-numeric value.
                            int value = Integer.parseInt(countScrol) + Integer.parseInt(limit);
                            countScrol = String.valueOf(value);
                        }
                        listGroup.clear();
                        pastCases.clear();
                        pastCases.addAll(response.body().getPastCases());

                        // A non-empty result gets a fresh adapter. An empty result hides the list
                        // and shows a "No result found" message that includes the search text.
                        if (pastCases.size() > 0 ) {
                            adapter = new PastCaseAdapter(activityContext, pastCases, inAppBilling,null);
                            recy.setAdapter(adapter);
                            recy.setVisibility(View.VISIBLE);
                        }
                        else{
                            sorted=false;
                            recy.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                            tv_nodata.setText("No result found related to "+""+searchtext);

                        }
                        swipeRefreshLayout.setRefreshing(false);

                    } else {
                        swipeRefreshLayout.setRefreshing(false);
                        sorted=false;
                        recy.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                        tv_nodata.setText("No result found related to "+""+searchtext);

                    }
                }else {
                    swipeRefreshLayout.setRefreshing(false);
                    sorted=false;
                    recy.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                    tv_nodata.setText("No result found related to "+""+searchtext);

                }
            }

            @Override
            public void onFailure(Call<PastCaseResponse> call, Throwable t) {
                // On network failure the previous list and search mode are left as they were; only
                // the spinner stops.
                Utility.showSnackBar(fab, "Please Check your network connection.", false, Snackbar.LENGTH_SHORT);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }



    /**
     * Fetches one page of past cases, stores it in the database and shows it. The timestampp
     * argument is not used, because the offset is rebuilt below from countScrol, the cached row
     * count and the pull-down flag.
     */
    private void getPastCasesWithPagination(boolean isPulldownToRefresh, String timestampp, String limit) { //pagination
        if (dbHelper.retrievePastGroupDetails().size() == 0) {
            if (countScrol.trim().equals("") || limit.isEmpty()) {
                countScrol = "0";
            }
        }
        System.out.println("!pulldwn:"+countScrol);
        // When rows are cached, the offset becomes the number of cached rows. With 45 rows the
        // request asks for rows starting at 45, whatever countScrol held before.
        if (dbHelper.retrievePastGroupDetails().size() != 0) {
            countScrol = String.valueOf(dbHelper.retrievePastGroupDetails().size());
        }
        if (isPulldownToRefresh) {
            // Pull-to-refresh always restarts at offset 0, overriding the two rules above.
            countScrol = "0";
        }
        if (!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
        }

        pastCaseResponseCall = ApiManager.getService().getPastCasesWithPagination(Constants.User_id, countScrol, limit);
        pastCaseResponseCall.enqueue(new Callback<PastCaseResponse>() {

            @Override
            public void onResponse(Call<PastCaseResponse> call, Response<PastCaseResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess() == 1 && response.body().getPastCases() != null) {
                        if (isPulldownToRefresh) {
                            dbHelper.deleteAllPastCases();
                        }

                        recy.setVisibility(View.VISIBLE);
                        // Clearing the box fires the text watcher, which hides the clear icon and
                        // rechecks the empty state.
                        etSearch.setText("");
                        img_clear.setVisibility(View.GONE);

                        Constants.isNewPastCase = false;

                        //Advance the paging offset by the page size
                        if (!countScrol.trim().equals("") && !limit.isEmpty()) {
                            int value = Integer.parseInt(countScrol) + Integer.parseInt(limit);
                            countScrol = String.valueOf(value);
                        }
                        listGroup.clear();
                        List<String> groupIds = new ArrayList<>();

                        // Every returned case is marked "p". New cases are inserted into the
                        // database and known ones are updated through updateLiveToPast; both
                        // update branches do the same thing.
                        for (int i = 0; i < response.body().getPastCases().size(); i++) {
                            PastCase pastGroup = response.body().getPastCases().get(i);
                            pastGroup.setLiveOrPast("p");

                            if (!dbHelper.ifPastGroupExists(pastGroup)) {
                                System.out.println("grpId:insert"+pastGroup.getGroupId());
                                pastGroup.setLiveOrPast("p");
                                dbHelper.insertPastGroupDetails(pastGroup);
                            }
                            else {
                                if(pastGroup.getLiveOrPast().equals("p")){
                                    pastGroup.setLiveOrPast("p");
                                    dbHelper.updateLiveToPast(pastGroup);
                                }
                                else{
                                    pastGroup.setLiveOrPast("p");
                                    dbHelper.updateLiveToPast(pastGroup);
                                }
                            }
                            groupIds.add(response.body().getPastCases().get(i).getGroupId());
                            listGroup.add(pastGroup);
                        }

                        // After a pull-down the cache was wiped and refilled with this page, so
                        // the list is rebuilt from the database. Otherwise the page is appended to
                        // the current list. The append relies on adapter having been set already,
                        // as retriveFromDB does.
                        if(isPulldownToRefresh){
                            retriveFromDB(false,false);
                        }else{
                            pastCases.addAll(listGroup);
                            adapter.notifyDataSetChanged();
                        }

                        swipeRefreshLayout.setRefreshing(false);

                    } else {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Call<PastCaseResponse> call, Throwable t) {
                // On failure the screen falls back to whatever the database holds. The network
                // snackbar appears only if the device is actually offline.
                swipeRefreshLayout.setRefreshing(false);
                retriveFromDB(false, false);
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    Utility.showSnackBar(fab, "Please check your network connection.", false,Snackbar.LENGTH_SHORT);
                }

            }
        });
        if (isUserVisible && adapter != null && recy != null && adapter.getItemCount() > 0) {
            recy.postDelayed(new Runnable() {
                @Override
                public void run() {
                    RecyclerView.ViewHolder chatRowHolder = recy.findViewHolderForAdapterPosition(0);
                }
            }, 50);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // mContext is captured in onCreateView, so it is set by the time the fragment resumes.
        if(dbHelper ==null){
            dbHelper =new DBHelper(mContext);

        }
        resumed = true;
        // Normal mode restores the list, the filter and the scroll position, then loads data.
        // Server-search mode instead reruns the search with the text still in the box.
        if (!searchServerSide) {
            relSrch.setVisibility(View.VISIBLE);
            try {
                // The large background drawable can run out of memory. In that case a plain colour
                // is used instead.
                getActivity().getWindow().setBackgroundDrawableResource(R.drawable.bg_new_four);

            } catch (OutOfMemoryError e) {
                getActivity().getWindow().setBackgroundDrawableResource(R.color.whiteColor);

            }

            flagclearFilter = 1;
            etSearch.setText("");
            if (filter != null) {
                if (filter.size() == 0) {
                    adapter = new PastCaseAdapter(activityContext, pastCases, inAppBilling,null);
                    recy.setAdapter(adapter);
                } else {
                    // A case is kept if its single speciality equals any checked name. For
                    // example, with filter ["Cardiology", "Neurology"], a "Neurology" case is kept
                    // and an "Oncology" case is dropped. The contains check stops a case from
                    // being added twice.
                    List<PastCase> filteredCases = new ArrayList<PastCase>();
                    for (int a = 0; a < pastCases.size(); a++) {
                        List<String> list = Arrays.asList(pastCases.get(a).getSpeciality());
                        for (int b = 0; b < filter.size(); b++) {
                            if (list.contains(filter.get(b))) {
                                if (!filteredCases.contains(pastCases.get(a))) {
                                    filteredCases.add(pastCases.get(a));
                                }
                            }
                        }
                    }
                    adapter = new PastCaseAdapter(activityContext, filteredCases, inAppBilling,null);
                    templistsearch=filteredCases;
                    recy.setAdapter(adapter);
                }

                checkForEmpty();
            }

            // Posted so the scroll happens after the new adapter has laid out its rows. It
            // restores the position and offset saved in onPause.
            recy.post(new Runnable() {
                @Override
                public void run() {
                    ((LinearLayoutManager) recy.getLayoutManager()).scrollToPositionWithOffset(positionIndex, topView);
                }
            });
            clearFilter();
            if (etSearch != null && etSearch.getText().toString().length() > 0) {
                img_clear.setVisibility(View.VISIBLE);
            } else {
                img_clear.setVisibility(View.GONE);
            }
            // The same load choice as in setUserVisibleHint: cached rows if there are any,
            // otherwise a pull-down server load.
            if (resumed && getUserVisibleHint()) {
                try {
                    if (dbHelper.retrievePastGroupDetails().size() == 0) {
                        loadDataFromServer(true);
                    } else {
                        retriveFromDB(false, false);
                    }
                } catch (Exception e) {
                    loadDataFromServer(false);
                }
            }

            // A new or ended case forces a full refresh from offset 0. This can follow the load
            // just above in the same resume.
            if (Constants.isNewPastCase || Constants.isCaseEnd) {
                loadDataFromServer(true);
            }


        } else {
            searchGroup(etSearch.getText().toString());
        }
        // The receivers are created and registered on every resume and unregistered in onPause.
        // Keeping this pairing prevents duplicate registrations from stacking up.
        mBroadcastReceiverForFilter = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                popupWindowsort().showAsDropDown(btn_filter);
            }
        };
        mBroadcastReceiverForSort = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each sort event switches between a views sort and the default database order.
                // sorted is reset first so retriveFromDB rebuilds instead of taking its reapply
                // branch.
                isSortedViews = !isSortedViews;
                if (isSortByViews) {
                    isSortByViews = false;
                    sorted = false;
                    retriveFromDB(false, false);
                } else {
                    isSortByViews = true;
                    sorted = false;
                    retriveFromDB(false, true);
                }
            }
        };
        mBroadcastReceiverForSubscription = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                System.out.println("data:broadcatrecieved");
                if (!searchServerSide) {
                    // Loads the next page after a subscription event unless a search is shown. The
                    // empty offset argument has no effect, because the method derives the offset
                    // itself.
                    getPastCasesWithPagination(false, "", "30");
                }
            }
        };
        try {
            LocalBroadcastManager.getInstance(activityContext).registerReceiver(mBroadcastReceiverForSort, new IntentFilter("filter_sort"));
            LocalBroadcastManager.getInstance(activityContext).registerReceiver(mBroadcastReceiverForFilter, new IntentFilter("filter_past_cases"));
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mBroadcastReceiverForSubscription, new IntentFilter("subscriptionEvent"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        btn_filter.setBackgroundResource(R.drawable.ic_filter_icon);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        clearFilter();
        // These must unregister the same receiver objects that onResume registered, or the
        // receivers would keep firing while the fragment is paused.
        LocalBroadcastManager.getInstance(activityContext).unregisterReceiver(mBroadcastReceiverForFilter);
        LocalBroadcastManager.getInstance(activityContext).unregisterReceiver(mBroadcastReceiverForSort);
        LocalBroadcastManager.getInstance(activityContext).unregisterReceiver(mBroadcastReceiverForSubscription);
        // Saves the first fully visible row and how far the first child sits below the top
        // padding. For example, a child top of 40 with padding 16 stores 24, which onResume passes
        // to scrollToPositionWithOffset.
        positionIndex = ((LinearLayoutManager) recy.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        View startView = ((LinearLayoutManager) recy.getLayoutManager()).getChildAt(0);
        topView = (startView == null) ? 0 : (startView.getTop() - ((LinearLayoutManager) recy.getLayoutManager()).getPaddingTop());

    }

    @Override
    public void onStop() {
        super.onStop();
        clearFilter();

    }


    /**
     * Builds a new popup on each filter event. Its checklist is backed by the shared
     * specialtyObjectArrayList, so checked states are kept on those objects. Tapping an item
     * rebuilds the list from the checked specialities, or shows all cases when none are checked.
     */
    private PopupWindow popupWindowsort() {
        // initialize a pop up window type
        popupWindow = new PopupWindow(activityContext);
        adapterCheckList = new AdapterCheckList(specialtyObjectArrayList, activityContext, true);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                height / 2
        );
        listViewSort = new RecyclerView(activityContext);
        listViewSort.setBackgroundColor(Color.parseColor("#ffffff"));
        LinearLayoutManager layoutManager = new LinearLayoutManager(activityContext);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(listViewSort.getContext(), layoutManager.getOrientation());
        listViewSort.addItemDecoration(dividerItemDecoration);
        listViewSort.setLayoutManager(layoutManager);
        listViewSort.setLayoutParams(linearParams);
        listViewSort.setScrollbarFadingEnabled(true);
        listViewSort.setVerticalScrollBarEnabled(false);
        listViewSort.smoothScrollBy(0, 5);
        listViewSort.setAdapter(adapterCheckList);
        listViewSort.addOnItemTouchListener(new RecyclerItemClickListener(activityContext, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                dbHelper.updateButtonHits(Constants.pCaseFilterUse);
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The checked items are read 300 ms after the tap, then matched against
                        // pastCases with the same equality rule used in onResume.
                        filter = adapterCheckList.getOnlyCheckedItems();
                        if (filter.size() == 0) {
                            adapter = new PastCaseAdapter(activityContext, pastCases, inAppBilling,null);
                            recy.setAdapter(adapter);
                        } else {
                            List<PastCase> filteredCases = new ArrayList<PastCase>();
                            for (int a = 0; a < pastCases.size(); a++) {
                                List<String> list = Arrays.asList(pastCases.get(a).getSpeciality());
                                for (int b = 0; b < filter.size(); b++) {
                                    if (list.contains(filter.get(b))) {
                                        if (!filteredCases.contains(pastCases.get(a))) {
                                            filteredCases.add(pastCases.get(a));
                                        }
                                    }
                                }
                            }
                            adapter = new PastCaseAdapter(activityContext, filteredCases, inAppBilling,null);
                            templistsearch=filteredCases;
                            recy.setAdapter(adapter);
                        }

                        checkForEmpty();
                    }
                }, 300);
            }
        }));

        // set some properties of pop up window
        popupWindow.setFocusable(true);
        // The width is a fixed 1000 pixels, while the height is half the screen height measured in
        // onCreateView.
        popupWindow.setWidth(1000);
        popupWindow.setHeight(height / 2);
        popupWindow.setContentView(listViewSort);
        return popupWindow;
    }

    /**
     * Leaves search mode: restores the sort and filter buttons and the list, shows templistsearch
     * right away, then starts a pull-down refresh from offset 0. loadMoreMethod is rerun so
     * exactly one paging listener stays attached.
     */
    void clearHealthTips() {
        btn_sort.setVisibility(View.VISIBLE);
        btn_filter.setVisibility(View.VISIBLE);
        etSearch.setText("");
        etSearch.clearFocus();
        tv_nodata.setVisibility(View.GONE);
        relSearch.setVisibility(View.GONE);
        recy.setVisibility(View.VISIBLE);
        img_clear.setVisibility(View.GONE);
        searchServerSide=false;
        listGroup.clear();
        adapter = new PastCaseAdapter(activityContext, templistsearch, inAppBilling,null);
        recy.setAdapter(adapter);
        checkForEmpty();
        getPastCasesWithPagination(true,"0","30");
        loadMoreMethod();
    }

    /**
     * Unchecks every speciality object. Because the popup builds its own adapter over the same
     * objects, the next popup opens with nothing checked. Comparators and lifecycle methods also
     * call this.
     */
    private void clearFilter() {
        for (int j = 0; j < specialtyObjectArrayList.size(); j++) {
            specialtyObjectArrayList.get(j).setChecked(false);
        }
        adapterCheckList = new AdapterCheckList(specialtyObjectArrayList, activityContext, true);
        adapterCheckList.notifyDataSetChanged();
    }

    @Override
    public void closeSearch() {
        relSearch.setVisibility(View.GONE);
        if (listGroup != null) {
            relSearch.setVisibility(View.GONE);
            recy.setVisibility(View.VISIBLE);
            img_clear.setVisibility(View.GONE);
            if (templistsearch != null) {
                int size = templistsearch.size();
            }
            checkForEmpty();
        } else {
            System.out.println("null list");
        }
        recy.setVisibility(View.VISIBLE);
    }

    /**
     * Retry action for the empty-state button: a pull-down load when online, otherwise a snackbar
     * and the spinner stopped.
     */
    void tvEmptyClick() {
        if (NetworkUtils.isNetworkAvailable(getActivity())){
            loadDataFromServer(true);

        } else {
            swipeRefreshLayout.setRefreshing(false);
            Utility.showSnackBar(swipeRefreshLayout, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
        }

    }


}
