/*
 * Shows the user's live cases as a list read from the local database, keeps that database in step
 * with the server, and lets the user search, filter by specialty and start a new case.
 * onCreateView binds the views, fills listGroups from DBHelper, orders it with sortCases and hands
 * it to a LiveCaseAdapter. getLiveCasesFromServerWithPagination then upserts the server's cases,
 * deletes local ones the server no longer returns, and refills listGroups in place. templistsearch
 * is the list that searchGroup scans; it points either at listGroups or at a specialty-filtered
 * copy. onResume registers four local broadcast receivers that reload or refetch the list and
 * onPause unregisters them, while a terms dialog stored under TERMS_DIALOGUE gates case creation
 * until it is accepted.
 */
package co.evdator.doctor.VirtualCases;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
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
import co.evdator.doctor.Login.MetricResopnse;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.VirtualCases.ChatPojo.LiveCaseResponse;
import co.evdator.doctor.VirtualCases.imageAndVideos.Utils;
import co.evdator.doctor.addpostgt.InAppBilling;

import com.bumptech.glide.Glide;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * onAttach registers each instance as the host activity's BackClickInterface, so the activity can
 * call closeSearch on it.
 */
public class LiveCaseFragment extends Fragment implements BackClickInterface {


    /**
     * Created anew in each onResume and unregistered in onPause; all four are null until the first
     * onResume.
     */
    private BroadcastReceiver mBroadcastReceiverForCount, mBroadcastReceiverForNewCase,
            mBroadcastReceiverForFilterLiveCase, mBroadcastReceiverForRefreshBtn;
    GroupDetails dataGroup;
    Set<GroupDetails> set;
    int width, height;
    String gDetails;
    /**
     * Holds the last value passed to setUserVisibleHint; checkForEmpty offers the terms dialog
     * only while it is true.
     */
    boolean isUserVisible;
    /**
     * Counted by the runnable from calculateTimeSpent, which ticks once at start and then every 60
     * seconds, so 2.5 minutes on screen gives 3. onStop saves it when it is at least 1.
     */
    int minSpent = 0;
    private Handler handlerTime;
    private Runnable timeRunnable;
    String[] allspecialities, LiveDateTime;
    DBHelper dbHelper;
    /**
     * Handed to the adapter. Refreshes clear and refill it in place instead of assigning a new
     * list, so templistsearch, which often points at this same object, sees the new rows.
     */
    List<GroupDetails> listGroups;
    private Context activityContext;
    LiveCaseAdapter adapter;
    View rootview;
    ArrayList<String> searchStrings;


    /**
     * Source for searchGroup and clearHealthTips: either listGroups itself or, after specialties
     * are picked in the filter popup, the filtered copy, so a search only matches cases inside the
     * current filter.
     */
    List<GroupDetails> templistsearch;


    /* Popup check list*/
    RecyclerView listViewSort;
    private PopupWindow popupWindow;
    /**
     * Carries the once-a-minute list refresh and the short delayed notify from onResume;
     * onDestroyView removes every callback posted to it.
     */
    Handler handler = new Handler();

    /**
     * Set in onCreateView to true only when the database held no cases. A fetch then shows a
     * blocking progress dialog instead of the swipe spinner.
     */
    boolean isFirstTime;

    RelativeLayout btn_help;

    ImageView imgSearch;

    RecyclerView recy;

    EditText etSearch;

    TextView tvEmpty;

    ImageView img_user_case;

    LinearLayout lay_new_case;

    TextView tv_nodata;

    RecyclerView recyRecentSearch;

    RelativeLayout relSearch;

    ImageView img_clear;

    TextView tv_no_searches;

    RelativeLayout rel;

    RelativeLayout relSrch;

    SwipeRefreshLayout swipeRefreshLayout;


    /**
     * These buttons belong to DashboardActivity and are fetched in onResume; btn_filter also
     * serves as the mute toggle, and its icon follows PREFS_SLEEP.
     */
    Button btn_fav, btn_sort, btn_filter, btn_refresh_chat;

    /**
     * Built together by getSpeciality: the plain strings are used for duplicate checks, and the
     * Specialty objects feed the checklist adapter.
     */
    private ArrayList<String> specialtyArrayList;
    private AdapterCheckList adapterCheckList;
    private ArrayList<Specialty> specialtyObjectArrayList;
    private BottomSheetLayout bottomSheet;


    private InAppBilling inAppBilling = null;
    /**
     * Set to 1 while a terms dialog is open, so the checks that would show the dialog skip a
     * second copy. Cancelling the dialog resets it to 0, and so does onPause.
     */
    private int termsAndConditionDialogueDisplayed;
    public LiveCaseFragment() {
        // Required empty public constructor
    }
    /**
     * Stays "0" until a successful server reply supplies a value; it is passed to every adapter
     * constructor and every notifyData call.
     */
    private String advisoryBoard = "";
    Call<LiveCaseResponse> getLiveCasesCall;
    private List<String> existingUniqueGroupIdsFromLiveGroups, existingUniqueGroupIdsFromPastGroups,
            existingUniqueGroupIdsFromMessages;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        ((DashboardActivity) context).backClickInterface = this;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_live_cases, container, false);

        // Must follow inflation and come before every use of the bound view fields below.
        ButterKnife.bind(this, rootview);
        advisoryBoard = "0";

        listGroups = new ArrayList<>();

        /* In-app billing */

        inAppBilling = new InAppBilling(getActivity());
        // Created before any adapter, because each LiveCaseAdapter receives it.
        inAppBilling.initBiilingPurchase();



        // The screen size in pixels is kept for the terms dialog width and the filter popup
        // height.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;


        // Only a student account loses the new-case button; any other type, or no type, shows it.
        // The value is trimmed and lowercased first, so " Student " also matches.
        if (Constants.USER_TYPE != null && !Constants.USER_TYPE.isEmpty() && Constants.USER_TYPE.trim().toLowerCase().equals("student")) {
            lay_new_case.setVisibility(View.GONE);
        } else {
            lay_new_case.setVisibility(View.VISIBLE);
        }


        // The help sheet and its trigger start hidden; btn_helpClick still toggles the sheet if
        // the trigger receives a touch.
        bottomSheet = (BottomSheetLayout) rootview.findViewById(R.id.bottomsheet);
        bottomSheet.setVisibility(View.GONE);

        btn_help.setVisibility(View.GONE);

        activityContext = getActivity();

        /* Filter by specialty */

        specialtyObjectArrayList = new ArrayList<>();
        specialtyArrayList = new ArrayList<>();

        dbHelper = new DBHelper(getContext());

        // Cases stored locally are shown at once; the server refresh later replaces them.
        listGroups = dbHelper.retrieveGroupDetails();


        sortCases();

        adapter = new LiveCaseAdapter(activityContext, listGroups, true, false, advisoryBoard, inAppBilling);
        // templistsearch starts as the very same list object as listGroups.
        templistsearch = listGroups;

        // An empty database means there is nothing to show yet, so a loading dialog covers the
        // screen while the fetch below runs.
        if (dbHelper.retrieveGroupDetails().size() == 0) {
            Utility.showProgressDialog(getActivity(), "Loading Cases..");
        }

        Glide.with(getContext()).load(Constants.User_ImgUrl)
                .placeholder(R.drawable.ic_doctor_prof)
                .into(img_user_case);

        etSearch.setHint(getString(R.string.search_by_specialty_and_provisional_diagnosis));
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activityContext);
        final RecyclerView.ItemDecoration dividerItemDecorationNew = new DividerItemDecoration(recy.getContext(), layoutManager.getOrientation());
        recy.setLayoutManager(layoutManager);

        final LinearLayoutManager layoutManager1 = new LinearLayoutManager(activityContext);
        final RecyclerView.ItemDecoration dividerItemDecoration = new DividerItemDecoration(recy.getContext(), layoutManager.getOrientation());
        recyRecentSearch.setLayoutManager(layoutManager1);
        recyRecentSearch.addItemDecoration(dividerItemDecoration);

        String termsAccepted = Utility.getGroupNameToSharedPref("PREFS_USER", activityContext, "TERMS_DIALOGUE");

        // A stored "1" means the terms were accepted. termsAndConditionDialogueDisplayed == 1
        // stops a second dialog while one is already open. A missing preference reads as "" and
        // also shows the dialog, subject to that flag.
        if (termsAccepted == null || (!termsAccepted.equals("1") && (termsAndConditionDialogueDisplayed != 1))) {
            img_clear.setVisibility(View.GONE);
            showTermsDialog();
        }

        recy.setAdapter(adapter);

        // Tapping a recent search copies it into the box, puts the cursor at its end and runs it
        // at once, without storing it as a new recent search.
        recyRecentSearch.addOnItemTouchListener(new RecyclerItemClickListener(activityContext, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                img_clear.setVisibility(View.VISIBLE);
                relSearch.setVisibility(View.GONE);
                etSearch.setText(searchStrings.get(position));
                etSearch.setSelection(searchStrings.get(position).length());
                searchGroup(searchStrings.get(position));
            }
        }));


        tv_nodata.setVisibility(View.GONE);
        // From here on, every edit of etSearch counts a search use and reruns checkForEmpty.
        addTextchange();
        search();

        Utility.hideProgressBar();
        try {
            // The database is read again. If it is still empty, the first server fetch starts now;
            // otherwise listGroups is rebuilt, sorted and given a fresh adapter. Any exception in
            // this block is swallowed.
            if (dbHelper.retrieveGroupDetails().size() == 0) {
                    isFirstTime = true;
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        getLiveCasesFromServerWithPagination();
                    } else {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Utility.showSnackBar(recy, "Please check your network connection.",
                                        false, Snackbar.LENGTH_LONG);
                            }
                        }, 200);
                    }
            } else {
                isFirstTime = false;
                listGroups = dbHelper.retrieveGroupDetails();
                sortCases();
                adapter = new LiveCaseAdapter(activityContext, listGroups, true, false, advisoryBoard, inAppBilling);
                recy.setAdapter(adapter);
            }
        } catch (Exception e) {
        }

        // This check is separate from the branch above, so the warning appears whenever the screen
        // is created offline, whatever the database held.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Utility.showSnackBar(recy,
                            "Please check your network connection. You may face problems.",
                            false, Snackbar.LENGTH_LONG);
                }
            }, 200);
        }

        // Refresh the list once a minute
        try {
            // Runs at once and then reposts itself every 60 000 ms, so rows are rebound each
            // minute with the current advisoryBoard. An exception thrown before the repost ends
            // the cycle.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (adapter != null) {
                            adapter.notifyData(advisoryBoard);
                        }
                        handler.postDelayed(this, 1000 * 60);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }, 0);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Pull-to-refresh resets the search UI to show the full list, counts the gesture and
        // refetches. Offline, it only stops the spinner and warns.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    tv_no_searches.setText("");
                    etSearch.setText("");
                    relSearch.setVisibility(View.GONE);
                    img_clear.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.GONE);
                    recy.setVisibility(View.VISIBLE);
                    dbHelper.updateButtonHits(Constants.lCasePullToRefresh);
                    getLiveCasesFromServerWithPagination();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    Utility.showSnackBar(recy,
                            "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                }
            }
        });

        // Each change of scroll state stores the current time as text under PREFS_LASTACTIVE, the
        // same key onResume writes.
        recy.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Date time = new Date();
                Utility.storeToSharedPref("PREFS_USER", getContext(), "PREFS_LASTACTIVE", time.toString());
            }
        });

        // Starts the minute counter that onStop stops and saves.
        calculateTimeSpent();


        // Opens the recent-search panel with searches stored under key "l", and shows the empty
        // label when there are none.
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Handler mHandler = new Handler();
                mHandler.postAtTime(new Runnable() {
                    @Override
                    public void run() {
                        ((DashboardActivity) getActivity()).setSearchOpen(true);
                        relSearch.setVisibility(View.VISIBLE);
                        searchStrings = (ArrayList<String>) dbHelper.retrieveHealthTipMedicalNewsRecentSearch("l");
                        GroupSearchListAutocompleteAdapter searchAdapter = new GroupSearchListAutocompleteAdapter(activityContext, searchStrings, LiveCaseFragment.this, null);
                        recyRecentSearch.setAdapter(searchAdapter);

                        if (searchStrings == null || searchStrings.size() == 0) {
                            tv_no_searches.setVisibility(View.VISIBLE);
                        } else {
                            tv_no_searches.setVisibility(View.GONE);
                        }
                    }
                }, 200);
            }
        });


        // Handles only the keyboard's search action. A blank query shows a snackbar and returns
        // false. Otherwise the query is normalised, stored once among recent searches and run, and
        // the method returns true.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (etSearch.getText().toString().length() == 0 || etSearch.getText().toString().trim().equals("")
                            || etSearch.getText().toString().trim().equals(" ")) {
                        Utility.showSnackBar(etSearch, "Please enter something to search", false, Snackbar.LENGTH_LONG);
                    } else {
                        ((DashboardActivity) activityContext).setSearchOpen(false);
                        relSearch.setVisibility(View.GONE);
                        // Trims the query and collapses runs of whitespace, so "  chest   pain "
                        // becomes "chest pain".
                        String searchQuery = etSearch.getText().toString().trim().replaceAll("\\s+", " ");
                        try {
                            // searchStrings is loaded only when the panel opens; if it never
                            // opened, it is null and the query is stored without a duplicate
                            // check.
                            if (searchStrings == null || !searchStrings.contains(searchQuery)) {
                                dbHelper.insertHealthTipMedicalNewsRecentSearch(searchQuery, "l");
                            }
                            searchGroup(searchQuery);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                }
                return false;
            }
        });


        // Every touch event, not just a completed tap, calls btn_helpClick; returning false leaves
        // the event unconsumed.
        btn_help.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                btn_helpClick();
                return false;
            }
        });

        return rootview;
    }

    /**
     * Toggles the help bottom sheet: when hidden, it shows a freshly inflated help layout, and
     * otherwise it dismisses it. Tapping the number label opens the dialer with a fixed number
     * filled in; ACTION_DIAL does not place the call by itself.
     */
    void btn_helpClick() {

        if (!bottomSheet.isSheetShowing()) {
            bottomSheet.showWithSheetView(LayoutInflater.from(getContext()).inflate(R.layout.layout_help, bottomSheet, false));
            TextView textTip = (TextView) bottomSheet.findViewById(R.id.textViewNumber);
            textTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:+910000000000"));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            bottomSheet.dismissSheet();
        }
    }

    /**
     * The runnable reposts itself before counting, so the count keeps rising until onStop removes
     * timeRunnable from handlerTime.
     */
    void calculateTimeSpent() {

        handlerTime = new Handler();
        timeRunnable = new Runnable() {
            @Override
            public void run() {
                handlerTime.postDelayed(this, 1000 * 60);
                minSpent++;
                System.out.println("minSpent..." + minSpent);


            }
        };
        handlerTime.postDelayed(timeRunnable, 0);
    }

    /**
     * Hides the soft keyboard for whichever view currently has focus. With no focused view,
     * nothing happens; if the fragment is detached, the resulting exception is printed.
     */
    public void hideKeyboard() {
        try {
            View view = getActivity().getCurrentFocus();

            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);


        String termsAccepted = Utility.getGroupNameToSharedPref("PREFS_USER", activityContext, "TERMS_DIALOGUE");


        if (termsAccepted == null || (!termsAccepted.equals("1") && (termsAndConditionDialogueDisplayed != 1))) {
            img_clear.setVisibility(View.GONE);
            showTermsDialog();
        }


        hideKeyboard();

        try {
            // SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the keyboard from opening by itself when the
            // window gains focus.
            getActivity().getWindow().
                    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } catch (Exception e) {
            e.printStackTrace();
        }

        System.out.println("isUserVisible." + minSpent);

        isUserVisible = isVisibleToUser;
    }

    /**
     * Fetches live cases through Retrofit and mirrors them into the database. The callback runs on
     * the main thread and updates views directly. The dialog or spinner chosen by isFirstTime is
     * cleared after every response and after every failure.
     */
    void getLiveCasesFromServerWithPagination() {
        tvEmpty.setVisibility(View.GONE);

        if(isFirstTime){
            Utility.showProgressDialog(getActivity(), "Loading Cases..");
        } else {
            swipeRefreshLayout.setRefreshing(true);
        }

        TelephonyManager manager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        // The ISO code of the current network's country is sent with the request.
        String countryCodeValue = manager.getNetworkCountryIso();

        // Sent with the user id and specialty from Constants; the two fixed strings and "cp" go to
        // the server as they are.
        getLiveCasesCall = ApiManager.getServiceMultiThread().getLiveCases(Constants.ACTION_LIVE_CASE_PAGINATION, Constants.User_id,
                Constants.specialty, "0", "200", countryCodeValue, "cp");

        getLiveCasesCall.enqueue(new Callback<LiveCaseResponse>() {
            @Override
            public void onResponse(Call<LiveCaseResponse> call, Response<LiveCaseResponse> response) {
                // Only a 2xx reply whose body has success == 1 changes any data, yet every 2xx
                // reply still reruns checkForEmpty.
                if (response.isSuccessful()) {
                    if (response.body().getSuccess() == 1) {
                        if (response.body().getAdvisoryBoard() != null) {
                            advisoryBoard = response.body().getAdvisoryBoard();
                        } else {
                            advisoryBoard = "0";
                        }
                        if (response.body().getCountry() != null) {
                            Constants.COUNTRY_NAME = response.body().getCountry();
                        } else {
                            Constants.COUNTRY_NAME = "";
                        }

                        Constants.COUNTRY_NAME = "";
                        System.out.println("Constants.COUNTRY_NAME:" + Constants.COUNTRY_NAME);
                        Utility.storeToSharedPref("PREFS_USER", getContext(), "COUNTRY_NAME", Constants.COUNTRY_NAME);
                        List<GroupDetails> listDBGroups = dbHelper.retrieveGroupDetails();
                        List<GroupDetails> listServerGroups = response.body().getData();

                        boolean existsInDb;

                        // Each server case is marked live ("l"). A new one is inserted unless its
                        // id is "1"; a stored one is updated, so a stored case with id "1" is
                        // still updated.
                        for (int i = 0; i < listServerGroups.size(); i++) {
                            existsInDb = dbHelper.ifGroupExists(listServerGroups.get(i));
                            if (!existsInDb && !listServerGroups.get(i).getGroupId().equals("1")) {
                                listServerGroups.get(i).setLiveOrPast("l");
                                System.out.println("111111insert:" + listServerGroups.get(i).getGroupId());
                                dbHelper.insertGroupDetails(listServerGroups.get(i));
                            } else if (existsInDb) {
                                System.out.println("111111update:" + listServerGroups.get(i).getGroupId());
                                listServerGroups.get(i).setLiveOrPast("l");
                                dbHelper.UpdateLiveGroupDetails(listServerGroups.get(i));
                            }
                        }

                        // Remove local cases the server no longer returns
                        for (int i = 0; i < listDBGroups.size(); i++) {
                            // Matches by group id only and scans the whole server list for each
                            // stored case: 50 stored and 200 returned take up to 10 000
                            // comparisons.
                            if (!isOnServer(listDBGroups.get(i), listServerGroups)) {
                                dbHelper.deleteGroupWithGroupKey(listDBGroups.get(i).getGroupId());
                            }

                        }

                        // Refilled in place, so templistsearch still sees the rows when it points
                        // here. Specialties are then recomputed before sorting.
                        listGroups.clear();
                        listGroups.addAll(dbHelper.retrieveGroupDetails());
                        getSpeciality(listGroups);
                        sortCases();

                        Log.e("asdfjksdnfj: ", advisoryBoard);

                        // An existing adapter is only asked to refresh; a new adapter is created
                        // only when none exists yet.
                        if (adapter == null) {
                            Log.e("asdfjksdnfj: ", advisoryBoard);
                            adapter = new LiveCaseAdapter(activityContext, listGroups,
                                    true, false, advisoryBoard, inAppBilling);
                            recy.setAdapter(adapter);
                        } else {
                            Log.e("asdfjksdnfj:dfdf ", advisoryBoard);
                            adapter.notifyData(advisoryBoard);
                        }

                        // A successful fetch resets templistsearch to the full list, dropping any
                        // specialty filter for later searches.
                        templistsearch = listGroups;
                    }
                    checkForEmpty();
                }

                Utility.hideProgressBar();
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<LiveCaseResponse> call, Throwable t) {
                Utility.hideProgressBar();
                swipeRefreshLayout.setRefreshing(false);
                if (!NetworkUtils.isNetworkAvailable(activityContext)) {

                    Utility.showSnackBar(recy,
                            "Please check your internet connection and try again.",
                            false, Snackbar.LENGTH_SHORT);
                }
            }
        });

    }

    /**
     * True when any server group has the same id. An empty server list makes this false for every
     * stored case, so a successful reply with no cases deletes all local live cases.
     */
    private boolean isOnServer(GroupDetails group, List<GroupDetails> serverGroupList) {
        boolean isOnServer = false;

        for (final GroupDetails groupDetailServer : serverGroupList) {
            if (group.getGroupId().equals(groupDetailServer.getGroupId())) {
                isOnServer = true;
                break;
            }
        }
        return isOnServer;
    }

    /**
     * Reorders listGroups in place into three runs: first the fixed live groups (either Constants
     * id) and cases with no type, then type "cp", then type "ls". Cases of any other type are
     * dropped from listGroups. The first case of the "cp" run and of the "ls" run gets showHeader
     * set. Example: [A cp, B ls, C null, D cp] becomes [C, A*, D, B*], with the starred rows
     * flagged for a header.
     */
    private void sortCases() {
        List<GroupDetails> mutedLiveCases = new ArrayList<>();
        List<GroupDetails> publicLiveCases = new ArrayList<>();
        List<GroupDetails> privateLiveCases = new ArrayList<>();


        for (GroupDetails group : listGroups) {
            if (group.getGroupId().equals(Constants.liveGroupId) ||
                    group.getGroupId().equals(Constants.liveGroupIdDev)) {
                mutedLiveCases.add(group);
            } else {
                if (group.getCase_type() == null) {
                    mutedLiveCases.add(group);
                    System.out.println("null case type");
                } else {
                    if (group.getCase_type().equals("cp")) {
                        if (publicLiveCases.isEmpty()) {
                            group.setShowHeader(true);
                        }
                        publicLiveCases.add(group);
                    } else if (group.getCase_type().equals("ls")) {
                        if (privateLiveCases.isEmpty()) {
                            group.setShowHeader(true);
                        }
                        privateLiveCases.add(group);
                    }
                }
            }


        }

        listGroups.clear();
        listGroups.addAll(mutedLiveCases);
        listGroups.addAll(publicLiveCases);
        listGroups.addAll(privateLiveCases);
    }

    /**
     * Attaches a click listener to etSearch that opens the recent-search panel with entries stored
     * under "g" and hides the case list.
     */
    void search() {
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DashboardActivity) activityContext).setSearchOpen(true);

                Handler mHandler = new Handler();
                mHandler.postAtTime(new Runnable() {
                    @Override
                    public void run() {
                        relSearch.setVisibility(View.VISIBLE);
                        recy.setVisibility(View.GONE);
                        searchStrings = (ArrayList<String>) dbHelper.retrieveHealthTipMedicalNewsRecentSearch("g");
                        GroupSearchListAutocompleteAdapter searchAdapter = new GroupSearchListAutocompleteAdapter(activityContext, searchStrings, LiveCaseFragment.this, null);
                        recyRecentSearch.setAdapter(searchAdapter);
                        if (searchStrings == null || searchStrings.size() == 0) {
                        }
                    }
                }, 200);
            }
        });
    }

    /**
     * Collects the distinct comma-separated doctorSpecialty values across the list, clearing
     * earlier results first; each new Specialty starts unchecked. Values are not trimmed, so
     * "Cardiology,Neurology" plus "Neurology" give [Cardiology, Neurology], while " Neurology"
     * would count as a separate entry. A null doctorSpecialty throws.
     */
    public void getSpeciality(List<GroupDetails> list) {
        specialtyObjectArrayList.clear();
        specialtyArrayList.clear();
        for (int i = 0; i < list.size(); i++) {
            String[] attr = list.get(i).getDoctorSpecialty().split(",");
            for (int j = 0; j < attr.length; j++) {
                Specialty specialty = new Specialty(attr[j], attr[j], false);
                if (!specialtyArrayList.contains(attr[j])) {
                    specialtyObjectArrayList.add(specialty);
                    specialtyArrayList.add(attr[j]);
                }
            }

        }
    }


    /**
     * Unchecks every specialty and builds a new checklist adapter over the same Specialty objects.
     */
    void clearFilter() {
        for (int i = 0; i < specialtyObjectArrayList.size(); i++) {
            specialtyObjectArrayList.get(i).setChecked(false);
        }

        adapterCheckList = new AdapterCheckList(specialtyObjectArrayList, activityContext, true);
        adapterCheckList.notifyDataSetChanged();

    }

    /**
     * Keeps the groups in templistsearch whose name or speciality contains the query, ignoring
     * case, and shows them in a new adapter. That adapter is local, so the adapter field, which
     * the minute refresh and the broadcasts notify, keeps the previous one. With no match, the
     * list is hidden and tv_nodata shows the query.
     */
    public void searchGroup(String searchKey) {
        // A blank key only shows the snackbar; the keyboard is still hidden afterwards.
        if ((searchKey.length() == 0) || searchKey.trim().equals("") || searchKey.equals(" ")) {
            Snackbar.make(etSearch, "Please enter something to search", Snackbar.LENGTH_LONG).show();


        } else {
            ((DashboardActivity) activityContext).setSearchOpen(false);

            relSearch.setVisibility(View.GONE);

            String search = searchKey.trim().replaceAll("\\s+", " ");


            List<GroupDetails> list = new ArrayList<>();

            if (templistsearch != null) {
                if (templistsearch.size() > 0) {
                    for (int i = 0; i < templistsearch.size(); i++) {
                        // getGName and getSpeciality must be non-null for every group here, or
                        // toLowerCase throws.
                        String targetName = templistsearch.get(i).getGName().toLowerCase();
                        String targetSpeciality = templistsearch.get(i).getSpeciality().toLowerCase();
                        if (targetName.contains(search.toLowerCase()) || targetSpeciality.contains(search.toLowerCase())) {
                            list.add(templistsearch.get(i));
                        }
                    }
                }
            }



            if (list.size() > 0) {

                LiveCaseAdapter adapter = new LiveCaseAdapter(activityContext, list, true, false, advisoryBoard, inAppBilling);
                recy.setAdapter(adapter);
                recy.setVisibility(View.VISIBLE);
            } else {
                recy.setVisibility(View.GONE);
                tv_nodata.setVisibility(View.VISIBLE);
                tv_nodata.setText("No result found related to " + search);
            }


        }
        try {
            InputMethodManager imm = (InputMethodManager) activityContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS. With no focused view, getCurrentFocus
            // returns null, and the resulting exception is printed.
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // If decoding the background drawable runs out of memory, a plain colour is used instead.
        try {
            getActivity().getWindow().setBackgroundDrawableResource(R.drawable.bg_new_four);
            getActivity().setTitle("Virtual Clinics");
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            getActivity().getWindow().setBackgroundDrawableResource(R.color.whiteColor);
        }
        hideKeyboard();
        try {
            getActivity().getWindow().
                    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Shows the filter button, which acts as the mute toggle, and hides the sort, favourite
        // and other activity buttons this screen does not use.
        btn_filter = ((DashboardActivity) getActivity()).getFilterButton();
        btn_fav = ((DashboardActivity) getActivity()).getBtn_fav();
        btn_sort = ((DashboardActivity) getActivity()).getSortButton();
        btn_filter.setVisibility(View.VISIBLE);
        btn_sort.setVisibility(View.GONE);
        btn_fav.setVisibility(View.GONE);
        btn_refresh_chat = ((DashboardActivity) getActivity()).getBtn_refresh_chat();
        ((DashboardActivity) getActivity()).getProfileEditButton().setVisibility(View.GONE);
        ((DashboardActivity) getActivity()).getTabLayout1().setVisibility(View.GONE);
        btn_refresh_chat.setVisibility(View.VISIBLE);
        ((DashboardActivity) getActivity()).getBtn_social_notification().setVisibility(View.GONE);
        ((DashboardActivity) getActivity()).getProfileSaveButton().setVisibility(View.GONE);
        ((DashboardActivity) getActivity()).getOfflineHealthTipsButton().setVisibility(View.GONE);
        Date time = new Date();
        Utility.storeToSharedPref("PREFS_USER", getActivity(), "PREFS_LASTACTIVE", time.toString());

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, 100);

        // The chat-count and new-case broadcasts do the same work: reload listGroups from the
        // database, sort it, refresh the adapter, recompute specialties and reset templistsearch
        // to the full list.
        mBroadcastReceiverForCount = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                listGroups.clear();
                listGroups.addAll(dbHelper.retrieveGroupDetails());
                sortCases();
                adapter.notifyData(advisoryBoard);
                getSpeciality(listGroups);
                templistsearch = listGroups;
            }
        };

        mBroadcastReceiverForNewCase = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                listGroups.clear();
                listGroups.addAll(dbHelper.retrieveGroupDetails());
                sortCases();
                adapter.notifyData(advisoryBoard);
                getSpeciality(listGroups);
                templistsearch = listGroups;
            }
        };

        // Flips PREFS_SLEEP between "ON" and "OFF" and sets the icon that matches the new value,
        // the same mapping the check near the end of onResume uses.
        mBroadcastReceiverForFilterLiveCase = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String sleepMode = Utility.getGroupNameToSharedPref("PREFS_USER", activityContext, "PREFS_SLEEP");
                if (sleepMode.equals("ON")) {

                    btn_filter.setBackgroundResource(R.drawable.ic_unmute_option);
                    Toast.makeText(activityContext, "All cases unmuted", Toast.LENGTH_LONG).show();
                    Utility.storeToSharedPref("PREFS_USER", activityContext, "PREFS_SLEEP", "OFF");
                } else {
                    btn_filter.setBackgroundResource(R.drawable.ic_mute_option);
                    Toast.makeText(activityContext, "All cases muted", Toast.LENGTH_LONG).show();
                    Utility.storeToSharedPref("PREFS_USER", activityContext, "PREFS_SLEEP", "ON");
                }
            }
        };

        // A refresh broadcast refetches from the server when online and otherwise only shows a
        // snackbar.
        mBroadcastReceiverForRefreshBtn = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(NetworkUtils.isNetworkAvailable(getContext())) {
                    getLiveCasesFromServerWithPagination();
                } else {
                    Utility.showSnackBar(recy,
                            "Please check your internet connection and try again.", false, Snackbar.LENGTH_SHORT);
                }
            }
        };

        try {
            // Pairs with the unregistration in onPause; LocalBroadcastManager only delivers
            // intents sent through the same in-process manager.
            LocalBroadcastManager.getInstance(activityContext).registerReceiver(mBroadcastReceiverForCount,
                    new IntentFilter("incChatCount"));
            LocalBroadcastManager.getInstance(activityContext).registerReceiver(mBroadcastReceiverForNewCase,
                    new IntentFilter("incNewCase"));
            LocalBroadcastManager.getInstance(activityContext).registerReceiver(mBroadcastReceiverForFilterLiveCase,
                    new IntentFilter("filter_live_cases"));
            LocalBroadcastManager.getInstance(activityContext).registerReceiver(mBroadcastReceiverForRefreshBtn,
                    new IntentFilter("refresh_chat"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs only when an adapter already exists from onCreateView. The notify is posted 20 ms
        // later on handler, so onDestroyView cancels it if the view goes first.
        if (adapter != null) {
            listGroups.clear();
            listGroups.addAll(dbHelper.retrieveGroupDetails());
            sortCases();
            templistsearch=listGroups;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyData(advisoryBoard);
                }
            }, 20);
            if (listGroups.size() > 0) {
                tvEmpty.setVisibility(View.GONE);
                etSearch.setVisibility(View.VISIBLE);
                imgSearch.setVisibility(View.VISIBLE);
            } else {
                listGroups.clear();
                listGroups.addAll(dbHelper.retrieveGroupDetails());
                sortCases();
                adapter.notifyData(advisoryBoard);
            }
        }

        // Recomputes the unread counts from the database each time the screen resumes.
        initialiseNotificationCount();


        if (etSearch.getText().toString().isEmpty()) {
            img_clear.setVisibility(View.GONE);
        } else {
            img_clear.setVisibility(View.VISIBLE);
        }

        try {
            ((DashboardActivity) getActivity()).getBtn_social_notification().setVisibility(View.GONE);
            ((DashboardActivity) getActivity()).getBtn_social_filter().setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // "ON" selects the mute icon; any other value selects the unmute icon.
        String sleepMode = Utility.getGroupNameToSharedPref("PREFS_USER", activityContext, "PREFS_SLEEP");

        if (sleepMode.equals("ON")) {
            btn_filter.setBackgroundResource(R.drawable.ic_mute_option);

        } else {
            btn_filter.setBackgroundResource(R.drawable.ic_unmute_option);
        }


        // Runs on every resume, so each return to this screen starts a new server fetch.
        getLiveCasesFromServerWithPagination();

    }

    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard();
        termsAndConditionDialogueDisplayed = 0;

        try {
            ((DashboardActivity) getActivity()).hideKeyboardIfOpenAndCloseSearch();
        } catch (Exception e) {

        }

        LocalBroadcastManager.getInstance(activityContext).unregisterReceiver(mBroadcastReceiverForCount);
        LocalBroadcastManager.getInstance(activityContext).unregisterReceiver(mBroadcastReceiverForFilterLiveCase);
        LocalBroadcastManager.getInstance(activityContext).unregisterReceiver(mBroadcastReceiverForNewCase);
        LocalBroadcastManager.getInstance(activityContext).unregisterReceiver(mBroadcastReceiverForRefreshBtn);

    }

    /*
     * Toggles the empty message and the search views
     * */
    private void checkForEmpty() {
        // Three states: an adapter with no rows hides every search control and shows tvEmpty; no
        // adapter shows tvEmpty and hides the panel; otherwise the search controls appear and
        // tvEmpty hides.
        tvEmpty.setText("To start a discussion, tap + sign at the bottom of your screen");
        if ((adapter != null && adapter.getItemCount() == 0)) {
            relSearch.setVisibility(View.GONE);
            imgSearch.setVisibility(View.GONE);
            etSearch.setVisibility(View.GONE);
            img_clear.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        } else if ((adapter == null)) {
            relSearch.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            imgSearch.setVisibility(View.VISIBLE);
            etSearch.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        }

        // While the screen is visible and has rows, the terms dialog is offered 500 ms later, and
        // only if the first row has a view holder by then, meaning the list has been laid out.
        if (isUserVisible) {
            if (adapter != null && recy != null && adapter.getItemCount() > 0) {
                recy.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (recy.findViewHolderForAdapterPosition(0) != null) {
                            String termsAccepted = Utility.getGroupNameToSharedPref("PREFS_USER", activityContext, "TERMS_DIALOGUE");
                            if (termsAccepted == null || (!termsAccepted.equals("1") && (termsAndConditionDialogueDisplayed != 1))) {
                                showTermsDialog();
                            }
                        }
                    }
                }, 500);
            }
        }
    }

    /**
     * Shows a screen-wide dialog at the bottom asking for agreement to the terms. Cancelling it
     * clears the open flag. I Agree sends the acceptance time to the server; whatever the server
     * answers, or if the request fails, TERMS_DIALOGUE is stored as "1" and the autostart prompt
     * follows, so the checks stop showing this dialog.
     */
    void showTermsDialog() {
        termsAndConditionDialogueDisplayed = 1;
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_accept_terms);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        final TextView dialogButton = (TextView) dialog.findViewById(R.id.btn_accept);
        final TextView txt_terms = (TextView) dialog.findViewById(R.id.txt_terms);
        // width comes from the display metrics read in onCreateView.
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        txt_terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://terms.example/termsandconditions/"));
                    // If no app can open the link, the exception is printed and nothing else
                    // happens.
                    startActivity(browserIntent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                termsAndConditionDialogueDisplayed = 0;
            }
        });

        String linkText = "All material that you are posting is within the terms and conditions and the privacy policy [Found Here]";
        final SpannableString spanTxt = new SpannableString(linkText);

        ClickableSpan clickableSpanTerms = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://terms.example/termsandconditions/"));
                    startActivity(browserIntent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        spanTxt.setSpan(clickableSpanTerms, spanTxt.length() - 12, spanTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanTxt.setSpan(clickableSpanTerms, spanTxt.length() - 12, spanTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanTxt.setSpan(new StyleSpan(Typeface.BOLD), spanTxt.length() - 12, spanTxt.length(), 0);

        dialogButton.setText("I Agree");

        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request, and a progress dialog covers the screen
                // until the callback runs.
                dialog.dismiss();
                Utility.showProgressDialog(activityContext, "Please wait...");
                // The acceptance time is taken from the device clock and sent as dd-MM-yyyy
                // HH:mm:ss.
                final Call<MetricResopnse> call = ApiManager.getServicegtd().sendPolicyAgreement(Constants.User_id, Utils.getDate(Calendar.getInstance().getTimeInMillis(), "dd-MM-yyyy HH:mm:ss"));
                call.enqueue(new Callback<MetricResopnse>() {
                    @Override
                    public void onResponse(Call<MetricResopnse> call, Response<MetricResopnse> response) {
                        Utility.hideProgressBar();
                        if (response.isSuccessful()) {
                            if (response.body().getSuccess() == 1) {

                                Utility.hideProgressBar();
                                System.out.println();
                                Utility.storeToSharedPref("PREFS_USER", activityContext, "TERMS_DIALOGUE", "1");

                                String helpShown = Utility.getGroupNameToSharedPref("PREFS_USER", activityContext, "HELP_LIVE_CASE");

                                // Only a reply with success == 1 also marks the live-case help as
                                // shown.
                                if (helpShown == null || !helpShown.equals("1")) {
                                    Utility.storeToSharedPref("PREFS_USER", activityContext, "HELP_LIVE_CASE", "1");
                                }

                            } else {
                                Utility.storeToSharedPref("PREFS_USER", activityContext, "TERMS_DIALOGUE", "1");
                            }
                        } else {
                            Utility.storeToSharedPref("PREFS_USER", activityContext, "TERMS_DIALOGUE", "1");
                            try {

                                System.out.println("error:::" + response.errorBody().string());

                                Utility.showSnackBar(dialogButton,
                                        "Please try again.", false, Snackbar.LENGTH_SHORT);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        showAutoRestartPermission();
                    }

                    @Override
                    public void onFailure(Call<MetricResopnse> call, Throwable t) {
                        Utility.hideProgressBar();
                        Utility.showSnackBar(dialogButton,
                                "Please check your internet connection and try again.", false, Snackbar.LENGTH_SHORT);
                        Utility.storeToSharedPref("PREFS_USER", activityContext, "TERMS_DIALOGUE", "1");

                        showAutoRestartPermission();
                    }
                });


            }
        });
        if (!dialog.isShowing())
            dialog.show();
    }

    /**
     * Only on devices whose Build.MANUFACTURER matches the vendor checked below, and only until
     * PREFS_SILENT is "SHOWN", asks the user to open that vendor's autostart settings. "SHOWN" is
     * stored only when OK is pressed, so closing the dialog any other way lets it appear on a
     * later call.
     */
    private void showAutoRestartPermission() {
        try {
            String screen = Utility.getGroupNameToSharedPref("PREFS_USER", getActivity(), "PREFS_SILENT");

            if (screen == null) {
                screen = "";
            }

            if (android.os.Build.MANUFACTURER.equalsIgnoreCase("Xiaomi") && !screen.equals("SHOWN")) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Request to Enable Autostart Permission");
                builder.setMessage("We request you to Enable your Auto Start Permission to allow Medora Dr. Notifications when the App is in the killed state.");

                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Utility.storeToSharedPref("PREFS_USER", getActivity(), "PREFS_SILENT", "SHOWN");
                        try {
                            Intent intent = new Intent();
                            intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                            // If that component does not exist on the device, the exception is
                            // logged and no screen opens.
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Log.e("Xiaomi", "Failed to launch AutoStart Screen ", e);
                        } catch (Exception e) {
                            Log.e("Xiaomi", "Failed to launch AutoStart Screen ", e);
                        }
                    }
                });

                builder.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Enables the button with active styling only when all seven term checkboxes in the given
     * layout are ticked; otherwise it disables the button and applies the disabled styling. All
     * seven ids must exist in that layout, or the isChecked calls throw.
     */
    private void checkAllChecked(LinearLayout dialog, Button dialogButton) {
        CheckBox Term1, term2, term3, term4, term5, term6, term7;
        Term1 = (CheckBox) dialog.findViewById(R.id.term1_check);
        term2 = (CheckBox) dialog.findViewById(R.id.term2_check);
        term3 = (CheckBox) dialog.findViewById(R.id.term3_check);
        term4 = (CheckBox) dialog.findViewById(R.id.term4_check);
        term5 = (CheckBox) dialog.findViewById(R.id.term5_check);
        term6 = (CheckBox) dialog.findViewById(R.id.term6_check);
        term7 = (CheckBox) dialog.findViewById(R.id.term7_check);

        if (Term1.isChecked() && term2.isChecked() && term3.isChecked() && term4.isChecked() && term5.isChecked() && term6.isChecked() && term7.isChecked()) {
            dialogButton.setBackgroundResource(R.drawable.border_button);
            dialogButton.setTextColor(ContextCompat.getColor(activityContext, R.color.blue_black));
            dialogButton.setEnabled(true);
        } else {
            dialogButton.setBackgroundResource(R.drawable.border_button_disabled);
            dialogButton.setTextColor(ContextCompat.getColor(activityContext, R.color.blackColor));
            dialogButton.setEnabled(false);

        }
    }


    void addTextchange() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change, including clearing the box, records a search-use hit.
                dbHelper.updateButtonHits(Constants.lCaseSearchUse);
                CharSequence inpuText = s.toString().toLowerCase();

                if (inpuText.length() > 0) {
                    img_clear.setVisibility(View.VISIBLE);
                } else {
                    img_clear.setVisibility(View.GONE);
                }
                if (inpuText.toString().trim().equals("")) {
                    img_clear.setVisibility(View.VISIBLE);
                }
                // Reevaluates the empty-state and search views after each change.
                checkForEmpty();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onStop() {
        // Stops the minute counter and stores the count once at least one minute has started;
        // minSpent is not reset here.
        super.onStop();
        if (handlerTime != null)
            handlerTime.removeCallbacks(timeRunnable);

        /* Store the minutes spent on this screen */

        if (minSpent >= 1) {
            dbHelper.updateTimeSpent(Constants.lCaseTimeSpent, String.valueOf(minSpent));
        }
    }


    /**
     * Opens CreateNewCaseActivity when the terms are stored as accepted, or when some value is
     * stored and a terms dialog is open. With no stored value, it always shows the dialog.
     * Offline, it only shows a snackbar.
     */
    void btn_add_new_case() {

        String termsAccepted = Utility.getGroupNameToSharedPref("PREFS_USER", activityContext, "TERMS_DIALOGUE");
        if (termsAccepted != null && (termsAccepted.equals("1") || (termsAndConditionDialogueDisplayed == 1))) {
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                startActivity(new Intent(activityContext, CreateNewCaseActivity.class));
            } else {
                Utility.showSnackBar(recy,
                        "Please check your internet connection and try again.", false, Snackbar.LENGTH_SHORT);
            }
        } else {
            showTermsDialog();
        }
    }

    private void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Builds a popup listing the specialties from getSpeciality as a checklist, half the screen
     * tall and 1000 px wide. Picking an item refilters after 300 ms, using the checked items read
     * from the checklist adapter at that moment.
     */
    private PopupWindow popupWindowsort() {

        popupWindow = new PopupWindow(activityContext);
        adapterCheckList = new AdapterCheckList(specialtyObjectArrayList, activityContext, true);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height / 2);
        listViewSort = new RecyclerView(activityContext);
        listViewSort.setBackgroundColor(Color.WHITE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activityContext);
        RecyclerView.ItemDecoration dividerItemDecoration = new DividerItemDecoration(listViewSort.getContext(), layoutManager.getOrientation());
        listViewSort.addItemDecoration(dividerItemDecoration);
        listViewSort.setLayoutManager(layoutManager);
        listViewSort.setLayoutParams(params);
        listViewSort.setScrollbarFadingEnabled(true);
        listViewSort.setVerticalScrollBarEnabled(false);
        listViewSort.smoothScrollBy(0, 5);
        listViewSort.setAdapter(adapterCheckList);

        listViewSort.addOnItemTouchListener(new RecyclerItemClickListener(activityContext, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                dbHelper.updateButtonHits(Constants.lCaseFilterUse);
                Handler hand = new Handler();
                hand.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        ArrayList<String> list = adapterCheckList.getOnlyCheckedItems();
                        // No checked item restores the full listGroups. Otherwise a case is kept
                        // when any checked name equals one of its comma-separated specialties
                        // exactly: with Cardiology checked, "Neurology,Cardiology" matches but
                        // "Cardiology " does not.
                        if (list.size() == 0) {
                            adapter = new LiveCaseAdapter(activityContext, listGroups, true, false, advisoryBoard, inAppBilling);
                            recy.setAdapter(adapter);
                            templistsearch = listGroups;
                        } else {
                            List<GroupDetails> templist = new ArrayList<>();
                            for (int i = 0; i < listGroups.size(); i++) {
                                String specialty = listGroups.get(i).getDoctorSpecialty();
                                List<String> targetList = Arrays.asList(specialty.split(","));

                                for (int j = 0; j < list.size(); j++) {
                                    if (targetList.contains(list.get(j))) {
                                        // Skips a case already added for an earlier checked
                                        // specialty, so each case appears once.
                                        if (!templist.contains(listGroups.get(i))) {
                                            templist.add(listGroups.get(i));
                                        }
                                    }

                                }
                            }

                            adapter = new LiveCaseAdapter(activityContext, templist, true, false, advisoryBoard, inAppBilling);
                            // Later searches now run only within this filtered list.
                            templistsearch = templist;
                            recy.setAdapter(adapter);
                        }

                        checkForEmpty();


                    }
                }, 300);
            }

        }));

        popupWindow.setFocusable(true);
        popupWindow.setWidth(1000);
        popupWindow.setHeight(height / 2);
        popupWindow.setContentView(listViewSort);

        return popupWindow;
    }


    /**
     * Runs when img_clear is tapped. It empties the box, hides the no-result text and the panel,
     * and shows templistsearch in a new adapter, so a specialty filter chosen earlier stays
     * applied.
     */
    void clearHealthTips() {
        etSearch.setText("");
        tv_nodata.setVisibility(View.GONE);

        if (templistsearch != null) {
            recy.setLayoutManager(new LinearLayoutManager(activityContext));
            relSearch.setVisibility(View.GONE);
            recy.setVisibility(View.VISIBLE);
            img_clear.setVisibility(View.GONE);

            // sortCases reorders listGroups, and templistsearch reflects that order only when it
            // points at the same list.
            sortCases();

            adapter = new LiveCaseAdapter(activityContext, templistsearch, true, false, advisoryBoard, inAppBilling);

            adapter.setItems(templistsearch);
            adapter.notifyData(advisoryBoard);
            recy.setAdapter(adapter);
            checkForEmpty();
        } else {
            System.out.println("null list");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the minute refresh and any pending notify; the minute counter runs on
        // handlerTime and is stopped separately in onStop.
        handler.removeCallbacksAndMessages(null);
        InputMethodManager imm = (InputMethodManager) activityContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(rootview.getWindowToken(), 0);
    }

    @Override
    public void closeSearch() {
        relSearch.setVisibility(View.GONE);

        if (listGroups != null) {
            recy.setLayoutManager(new LinearLayoutManager(activityContext));
            relSearch.setVisibility(View.GONE);
            recy.setVisibility(View.VISIBLE);
            img_clear.setVisibility(View.GONE);

            checkForEmpty();
            ((DashboardActivity) getActivity()).setSearchOpen(false);


        } else {
            System.out.println("null list");
        }

        recy.setVisibility(View.VISIBLE);

        System.out.println("here 2ssadsaddadsadad");


    }

    /**
     * Rebuilds Constants.notificationCountMap from the stored notification messages, with one
     * entry per group id holding that group's message count as a string. Messages for groups A, A
     * and B give {A: "2", B: "1"}.
     */
    public void initialiseNotificationCount() {
        Constants.notificationCountMap.clear();
        int count = 0;
        String groupId = "";
        List<ChatMessage> list = dbHelper.getAllNotificationDataOfGroups();

        // 'key - > groupId', 'value -> List<ChatMessage> of that groupId'
        Map<String, List<ChatMessage>> map = new HashMap<>();

        for (ChatMessage chatMessage : list) {
            groupId = chatMessage.getMsg_group_id();
            List<ChatMessage> chatMessageList = map.get(groupId);
            if (chatMessageList == null) {
                chatMessageList = new ArrayList<>();
            }
            chatMessageList.add(chatMessage);
            map.put(groupId, chatMessageList);
        }

        for (Map.Entry<String, List<ChatMessage>> entry : map.entrySet()) {
            count = 0;
            groupId = "";
            List<ChatMessage> chatMessageList = entry.getValue();
            // Every list in the map holds at least one message, so the group id always comes from
            // its first message.
            if (chatMessageList.size() > 0) {
                count = chatMessageList.size();
                groupId = chatMessageList.get(0).getMsg_group_id();
            }
            Constants.notificationCountMap.put(groupId, count + "");
        }
    }

}
