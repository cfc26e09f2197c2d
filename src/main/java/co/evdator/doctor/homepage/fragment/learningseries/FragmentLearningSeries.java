/*
 * Shows a list of learning-series cases with text search, a terms prompt and a points banner
 * inside a fragment. Cases are read from the local database into listGroups, grouped by sortCases,
 * put pinned-first, and shown through LiveCaseAdapterHomepage.
 * getLiveCasesFromServerWithPagination fetches the server list, inserts, updates or deletes local
 * rows to match it and rebuilds that same order. Search, filter and clear attach new adapters over
 * subsets, while templistsearch holds the list the next search scans. Local broadcasts registered
 * in onResume and removed in onPause reload from the table or refetch, and a handler task counts
 * minutes on screen, saved to the database in onStop.
 */
package co.evdator.doctor.homepage.fragment.learningseries;

import android.annotation.SuppressLint;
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
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.HealthTips.BackClickInterface;
import co.evdator.doctor.Login.MetricResopnse;
import co.evdator.doctor.Login.Userdata;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.VirtualCases.AdapterCheckList;
import co.evdator.doctor.VirtualCases.ChatMessage;
import co.evdator.doctor.VirtualCases.ChatPojo.LiveCaseResponse;
import co.evdator.doctor.VirtualCases.CreateNewCaseActivity;
import co.evdator.doctor.VirtualCases.GroupDetails;
import co.evdator.doctor.VirtualCases.GroupSearchListAutocompleteAdapter;
import co.evdator.doctor.VirtualCases.RecyclerItemClickListener;
import co.evdator.doctor.VirtualCases.Specialty;
import co.evdator.doctor.VirtualCases.imageAndVideos.Utils;
import co.evdator.doctor.addpostgt.InAppBilling;
import co.evdator.doctor.aggregator.casedatabase.ls.AggLsViewAllActivity;
import co.evdator.doctor.btc.BtcAdapter;
import co.evdator.doctor.homepage.listner.ActivityResult;
import co.evdator.doctor.homepage.listner.OnBackListner;
import co.evdator.doctor.pintotopdialog.PinTopInfoDialog;
import co.evdator.doctor.pointoptimization.AnimationDialog;
import co.evdator.doctor.pointoptimization.PointOptimizationActivity;

import com.bumptech.glide.Glide;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Built with a back listener and an activity-result callback that are kept for the fragment's
 * lifetime. The back image forwards to the first. Payment clicks from any case adapter go to the
 * second through onPayClick when it is non-null.
 */
public class FragmentLearningSeries extends Fragment implements BackClickInterface {

    EditText etSearch;
    TextView tvEmpty;
    ImageView imgSearch;
    /**
     * Display height and width in pixels, read in onCreateView from the default display; width
     * later sizes the terms dialog to the full screen width.
     */
    int height;
    int width;
    String[] allspecialities;
    /**
     * Case list behind the main adapter. After onCreateView, the refresh paths clear and refill
     * this same list rather than assigning a new one.
     */
    List<GroupDetails> listGroups;
    RecyclerView recy;
    LiveCaseAdapterHomepage adapter;
    GroupDetails dataGroup;
    Call<LiveCaseResponse> getLiveCasesCall;
    String[] LiveDateTime;
    /**
     * True only when the local table was empty at view creation. The next fetch then shows a
     * blocking progress dialog instead of the swipe spinner and clears the flag.
     */
    boolean isFirstTime;


    /**
     * Recent search terms, loaded from the database when the search box is tapped. Taps on the
     * recent list index into it, and the editor action skips saving a term already in it.
     */
    ArrayList<String> searchStrings;

    private BottomSheetLayout bottomSheet;
    RelativeLayout btn_help, rel, relSrch;


    private PopupWindow popupWindow;
    RecyclerView listViewSort;
    RecyclerView recyRecentSearch;
    RelativeLayout relSearch;
    ImageView img_clear, btn_filter;
    DBHelper dbHelper;
    TextView tv_no_searches, tv_nodata, tvActivityTitle;
    private InAppBilling inAppBilling;
    String gDetails;

    /**
     * Last value passed to setUserVisibleHint; checkForEmpty schedules the delayed terms prompt
     * only while this is true.
     */
    boolean isUserVisible;

    private BroadcastReceiver mBroadcastReceiverForCount;
    private BroadcastReceiver mBroadcastReceiverForNewCase;
    private BroadcastReceiver mBroadcastReceiverForFilterLiveCase;
    private BroadcastReceiver mBroadcastReceiverForRefreshBtn;
    private AdapterCheckList adapterCheckList;


    /**
     * Set to 1 when the terms dialog is built, back to 0 on cancel and in onPause. The acceptance
     * checks use it only when a stored value exists that is not "1"; with no stored value at all
     * the dialog is shown regardless of this flag.
     */
    private int termsAndConditionDialogueDisplayed;

    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Handler and runnable of the minute counter. Both stay null until calculateTimeSpent runs,
     * which is why onStart and onStop test handlerTime before using them.
     */
    private Handler handlerTime;
    private Runnable r;

    /**
     * Context received in onAttach. It is used for the terms dialog, the first-load progress
     * dialog and the preference writes inside the fetch callback.
     */
    private Context mContext;
    ImageView img_back;
    ImageView img_user_case;
    /**
     * Hosting activity, stored in onCreateView. Most adapters, intents and the resume-cycle
     * broadcast registrations use it, so they work only once the view has been created.
     */
    private Context activityContext;
    LinearLayout lay_new_case;
    /**
     * Running minute count. Nothing in this class resets it, so every save in onStop writes the
     * total since the fragment was created.
     */
    int minSpent = 0;
    View rootview;
    /**
     * Created with no looper argument, so it runs on the looper of the thread that constructs the
     * fragment. It carries the per-minute adapter refresh and a short delayed notify from
     * onResume, and onDestroyView clears all its pending work.
     */
    Handler handler = new Handler();
    private List<String> existingUniqueGroupIdsFromLiveGroups;
    private List<String> existingUniqueGroupIdsFromPastGroups;
    private List<String> existingUniqueGroupIdsFromMessages;
    private ArrayList<String> specialtyArrayList;
    private ArrayList<Specialty> specialtyObjectArrayList;
    /**
     * List that searchGroup scans and clearHealthTips shows again. After a refresh it is the same
     * object as listGroups; after a specialty filter it is the filtered subset.
     */
    List<GroupDetails> templistsearch;
    Set<GroupDetails> set;
    private final OnBackListner listner;
    private final ActivityResult activityResult;
    /**
     * Server flag passed to every adapter. Only "1", in any case, shows the new-case layout. It is
     * reset to "0" on each view creation until a fetch replaces it.
     */
    private String advisoryBoard = "";
    RelativeLayout my_view;
    TextView points_txt;
    RelativeLayout rv;
    Button view_btn;
    public FragmentLearningSeries(OnBackListner listner,ActivityResult activityResult)
    {
        this.listner = listner;
        this.activityResult=activityResult;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootview = inflater.inflate(R.layout.fragment_fragment_learning_series, container, false);
        // Must come before any use of the view fields, which stay null until ButterKnife assigns
        // them from rootview.
        ButterKnife.bind(this, rootview);


        advisoryBoard = "0";
        getArguments().getString("source_message");


        // The billing helper is created once per view and handed to every case adapter this
        // fragment builds.
        inAppBilling = new InAppBilling(getActivity());
        inAppBilling.initBiilingPurchase();

        btn_filter.setVisibility(View.VISIBLE);
        btn_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping filter starts a fresh server fetch when a network is available; offline
                // it only shows a snackbar.
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    getLiveCasesFromServerWithPagination();
                } else {
                    Utility.showSnackBar(recy, "Please check your internet connection and try again.", false, Snackbar.LENGTH_SHORT);

                }
            }
        });
        tvActivityTitle.setText("LEARNING SERIES");

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        height = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;





        // Copies the stored user record into static Constants fields; the fetch request sends
        // Constants.User_id and Constants.specialty from there.
        getUserData();

        String doc_pintop_popup_showed_info = Utility.getFromSharedPref("pref_doc_pintop_popup_showed",
                getContext(), "pref_doc_pintop_popup_showed_key");
        // The pin-to-top info dialog shows when the preference is absent or holds anything but
        // "0", compared without case: null shows it, "1" shows it, "0" skips it.
        if (doc_pintop_popup_showed_info == null)
        {
            PinTopInfoDialog pinTopInfoDialog = new PinTopInfoDialog(getContext());
            pinTopInfoDialog.show();

        }
        else if (!doc_pintop_popup_showed_info.equalsIgnoreCase("0"))
        {
            PinTopInfoDialog pinTopInfoDialog = new PinTopInfoDialog(getContext());
            pinTopInfoDialog.show();
        }

            bottomSheet = (BottomSheetLayout) rootview.findViewById(R.id.bottomsheet);
            bottomSheet.setVisibility(View.GONE);
            btn_help.setVisibility(View.GONE);
            activityContext = getActivity();
            listGroups = new ArrayList<>();
            specialtyObjectArrayList = new ArrayList<>();
            specialtyArrayList = new ArrayList<>();
            dbHelper = new DBHelper(getContext());
            // First pass shows whatever the local table already holds before any network call
            // returns.
            listGroups = dbHelper.retrieveGroupDetailsForHomePage();

        // sortCases reorders listGroups in place, so it has to run before the adapter is built
        // over that list.
        sortCases();

        adapter = new LiveCaseAdapterHomepage(activityContext, listGroups, true, false, advisoryBoard, inAppBilling, onPayClick);
            // templistsearch now refers to the same list object as listGroups, so a search scans
            // the cases just loaded.
            templistsearch = listGroups;
            // An empty table means there is nothing to show yet. This dialog is hidden at the
            // hideProgressBar call further down, and the first fetch then shows its own.
            if (dbHelper.retrieveGroupDetailsForHomePage().size() == 0) {
                Utility.showProgressDialog(getActivity(), "Loading Cases..");
            }
            Glide.with(getContext()).load(Constants.User_ImgUrl).placeholder(R.mipmap.home_user_background).into(img_user_case);

            etSearch.setHint(getString(R.string.search_by_specialty_and_provisional_diagnosis));
            LinearLayoutManager layout = new LinearLayoutManager(activityContext);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recy.getContext(),
                    layout.getOrientation());
            recy.addItemDecoration(dividerItemDecoration);
            recy.setLayoutManager(layout);


            LinearLayoutManager layout1 = new LinearLayoutManager(activityContext);
            DividerItemDecoration dividerItemDecoration1 = new DividerItemDecoration(
                    recy.getContext(),
                    layout.getOrientation());
            recyRecentSearch.setLayoutManager(layout1);
            recyRecentSearch.addItemDecoration(dividerItemDecoration1);

            String termsAndConditionsAccepted = Utility.getGroupNameToSharedPref("PREFS_USER", activityContext, "TERMS_DIALOGUE");
            // The terms test used throughout: show the dialog when no value is stored, or when the
            // stored value is not "1" and no dialog is flagged as up. img_clear is hidden first.
            if (termsAndConditionsAccepted == null || (!termsAndConditionsAccepted.equals("1") && (termsAndConditionDialogueDisplayed != 1))) {
                img_clear.setVisibility(View.GONE);
                showTermsDialog();
            }
            ((SimpleItemAnimator) recy.getItemAnimator()).setSupportsChangeAnimations(false);
            recy.setAdapter(adapter);


            recyRecentSearch.addOnItemTouchListener(new RecyclerItemClickListener(activityContext,
                    new RecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, final int position) {

                            img_clear.setVisibility(View.VISIBLE);
                            relSearch.setVisibility(View.GONE);
                            etSearch.setText(searchStrings.get(position));
                            etSearch.setSelection(searchStrings.get(position).length());
                            searchGroup(searchStrings.get(position));
                        }
                    })
            );
            tv_nodata.setVisibility(View.GONE);

            addTextchange();
            search();


            Utility.hideProgressBar();

            try {
                // An empty table marks the first load, so the fetch uses the blocking dialog;
                // offline, only a snackbar appears. Otherwise the list is reloaded, sorted and
                // given a new adapter. Any exception in this block is swallowed.
                if (dbHelper.retrieveGroupDetailsForHomePage().size() == 0) {
                    isFirstTime = true;
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        getLiveCasesFromServerWithPagination();
                    } else {
                        Utility.showSnackBar(recy, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                    }
                } else {
                    isFirstTime = false;
                    listGroups = dbHelper.retrieveGroupDetailsForHomePage();
                    sortCases();
                    adapter = new LiveCaseAdapterHomepage(activityContext, listGroups, true, false, advisoryBoard, inAppBilling, onPayClick);
                        recy.setAdapter(adapter);
                }
            } catch (Exception ignored) {
            }

            try {
                // Refreshes the adapter once a minute
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Posted with zero delay, then re-posted every 60000 ms (1000 × 60). The
                        // re-post sits inside the try after notifyData, so an exception thrown
                        // there ends the loop.
                        try {
                            if (adapter != null) {
                                adapter.notifyData(advisoryBoard);
                            }
                            handler.postDelayed(this, 1000 * 60);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }

            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Search text, panels and the no-data text are cleared before the fetch so the
                    // refreshed list shows unfiltered. Offline, the spinner is turned off at once
                    // because no fetch will end it.
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        tv_no_searches.setText("");
                        etSearch.setText("");
                        relSearch.setVisibility(View.GONE);
                        img_clear.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.GONE);
                        recy.setVisibility(View.VISIBLE);
                        // Records one pull-to-refresh use in the database counters.
                        dbHelper.updateButtonHits(Constants.lCasePullToRefresh);
                        getLiveCasesFromServerWithPagination();
                    } else {
                        swipeRefreshLayout.setRefreshing(false);
                        Utility.showSnackBar(recy, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                    }
                }
            });

            recy.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Every scroll-state change stores the current time as the last-active value,
                    // in Date.toString form.
                    Date currentTime = new Date();
                    Utility.storeToSharedPref("PREFS_USER", getContext(), "PREFS_LASTACTIVE", currentTime.toString());
                }
            });

            // Minute counting starts with the view. onStop stops it and saves the total; onStart
            // starts it again.
            calculateTimeSpent();

            etSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new Handler().postAtTime(new Runnable() {
                        @Override
                        public void run() {
                            relSearch.setVisibility(View.VISIBLE);
                            searchStrings = (ArrayList<String>) dbHelper.retrieveHealthTipMedicalNewsRecentSearch("l");
                            GroupSearchListAutocompleteAdapter groupSearchListAutocompleteAdapter = new GroupSearchListAutocompleteAdapter(activityContext, searchStrings, null, null);
                            recyRecentSearch.setAdapter(groupSearchListAutocompleteAdapter);
                            if (searchStrings == null || searchStrings.size() == 0) {
                                tv_no_searches.setVisibility(View.VISIBLE);
                            } else {
                                tv_no_searches.setVisibility(View.GONE);
                            }
                        }
                    }, 200);

                }
            });


            etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    boolean handled = false;


                    if (i == EditorInfo.IME_ACTION_SEARCH) {
                        // Runs only when the text holds at least one non-space character; blank
                        // input gets a snackbar instead.
                        if (etSearch.getText().toString().length() != 0 && !etSearch.getText().toString().trim().equals("") && !etSearch.getText().toString().trim().equals(" ")) {
                            relSearch.setVisibility(View.GONE);
                            // Trims and collapses whitespace runs, so "  heart   failure " becomes
                            // "heart failure"; saved terms and matching use this form.
                            String strSerch = etSearch.getText().toString().trim().replaceAll("\\s+", " ");

                            try {
                                // A term is saved under the "l" tag only if it is not in the last
                                // loaded recent list. When searchStrings is still null because the
                                // box was never tapped, the term is always saved.
                                if (searchStrings == null || !searchStrings.contains(strSerch)) {
                                    dbHelper.insertHealthTipMedicalNewsRecentSearch(strSerch, "l");
                                }
                                searchGroup(strSerch);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            handled = true;
                        } else {
                            handled = false;
                            Utility.showSnackBar(etSearch, "Please enter something to search", false, Snackbar.LENGTH_LONG);
                        }
                    }
                    return handled;
                }
            });

            btn_help.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A touch listener runs on each touch event, not on a completed click, so a
                    // tap can call btn_helpClick more than once. Returning false lets the view
                    // still process the event.
                    btn_helpClick();
                    return false;
                }
            });

            img_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listner.onBackPressListner();

                }
            });

        try {
            // Registered once per view creation and unregistered only in onDestroy, unlike the
            // four receivers that follow the resume cycle.
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(
                    getmBroadcastReceiverForSubscription,
                    new IntentFilter("updateAdapter")
            );
        } catch (Exception e) {
            e.printStackTrace();
        }

        rootview.findViewById(R.id.view_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activityContext, PointOptimizationActivity.class);
                startActivity(intent);

            }
        });

        // Opens the view-all screen from view_btn.
        view_btn.setOnClickListener(view -> startActivity(new Intent(activityContext, AggLsViewAllActivity.class)));

        return rootview;
    }

    void getUserData() {

        DBHelper dbhelper = new DBHelper(activityContext);
        Userdata userdata = dbhelper.retriveUserData();

        if (userdata != null) {
            Constants.fName = userdata.getFirstname();
            Constants.lName = userdata.getLastname();
            Constants.User_id = userdata.getUserid();
            if (userdata.getMy_reference_code() != null) {
                Constants.myRefCode = userdata.getMy_reference_code();
            }
            Constants.subscriptionValidUpto = userdata.getSubscription_valid_upto();
            Constants.Scratch_Enabled = userdata.getScratch_enabled();
            Constants.lName = userdata.getLastname();
            Constants.specialty = userdata.getSpeciality();
            Constants.User_PHOTO = userdata.getUserPhoto();
            Constants.User_ImgUrl = userdata.getProfileimage();
            Constants.USER_TYPE = userdata.getUser_type();
            Constants.USER_Mobile = userdata.getMobile();
        }
    }

    void btn_helpClick() {
        // Toggles the help bottom sheet. Opening inflates the help layout again and wires its
        // number text to open the dialer; a call while the sheet shows dismisses it.
        if (!bottomSheet.isSheetShowing()) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_help, bottomSheet, false);
            bottomSheet.showWithSheetView(v);
            TextView tv = (TextView) bottomSheet.findViewById(R.id.textViewNumber);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:+915550100000"));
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

    // Counts the minutes spent on this screen
    void calculateTimeSpent() {
        // Replaces handlerTime and r with a new pair; onStart and onStop act on whichever pair is
        // current.
        handlerTime = new Handler();
        r = new Runnable() {
            public void run() {

                handlerTime.postDelayed(this, 1000 * 60);
                minSpent++;
                System.out.println("minSpent..." + minSpent);
            }
        };

        // With zero delay the runnable counts one minute right away, then one more every 60000 ms.
        // So 2.5 minutes on screen gives minSpent 3, from runs at 0, 1 and 2 minutes.
        handlerTime.postDelayed(r, 0);
    }

    public void hideKeyboard() {
        // Hides the soft keyboard for whichever view in the activity holds focus. It does nothing
        // when none does, and a missing activity's exception is caught and printed.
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
        // On every visibility change it re-runs the terms test, hides the keyboard, keeps it
        // hidden for the window and records the new visibility for checkForEmpty.
        super.setUserVisibleHint(isVisibleToUser);


        String accepted = Utility.getGroupNameToSharedPref("PREFS_USER", activityContext, "TERMS_DIALOGUE");
        if (accepted == null || (!accepted.equals("1") && (termsAndConditionDialogueDisplayed != 1))) {
            img_clear.setVisibility(View.GONE);
            showTermsDialog();
        }

        hideKeyboard();
        try {
            // SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the keyboard closed when the window gains
            // focus, not just for this moment.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("isUserVisible." + minSpent);
        this.isUserVisible = isVisibleToUser;
    }

    void getLiveCasesFromServerWithPagination() {
        // Fetches the learning-series cases ("ls") and merges them into the local table, then
        // rebuilds listGroups and the adapter. The request is asynchronous: UI state is set before
        // enqueue, and both callbacks end the dialog and spinner.
        tvEmpty.setVisibility(View.GONE);

        // Only the first fetch shows the blocking dialog and clears the flag, so every later call
        // uses the swipe spinner.
        if (isFirstTime) {
            Utility.showProgressDialog(mContext, "Loading Cases..");
            isFirstTime = false;
        } else {
            swipeRefreshLayout.setRefreshing(true);
        }
        Log.e("getLiveCasesFromServerWithPagination: ", "one");
        TelephonyManager tm = (TelephonyManager) getActivity()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Country is taken from the mobile network's ISO code, which can be an empty string when
        // the device is not on a cell network.
        String country_code = tm.getNetworkCountryIso();

        // User id and specialty come from the static Constants fields set in getUserData. The
        // other arguments are fixed, so repeated calls differ only in user, specialty and country.
        getLiveCasesCall = ApiManager.getServiceMultiThread().getLiveCases(Constants.ACTION_LIVE_CASE_PAGINATION, Constants.User_id, Constants.specialty, "0", "200", country_code, "ls"
                );
        getLiveCasesCall.enqueue(new Callback<LiveCaseResponse>() {
            @Override
            public void onResponse(Call<LiveCaseResponse> call, Response<LiveCaseResponse> response) {
                Log.e("getLiveCasesFromServerWithPagination: ", "one");

                if (response.isSuccessful()) {
                    // A successful HTTP response whose success value is not 1 skips the whole
                    // merge but still runs checkForEmpty below; a non-successful status skips
                    // both.
                    if (response.body().getSuccess() == 1) {
                        my_view.setVisibility(View.VISIBLE);
                        // The points banner is shown with the server text and the point difference
                        // is kept in Constants.
                        points_txt.setText(response.body().getViewAllLs());
                        Constants.POINTS_DIFFERENCE = response.body().getPoint_difference();

                        if (response.body().getAdvisoryBoard() != null) {
                            advisoryBoard = response.body().getAdvisoryBoard();
                        } else {
                            advisoryBoard = "0";
                        }

                        // The raw server value is stored, null included, while advisoryBoard
                        // itself falls back to "0".
                        Utility.storeToSharedPref("pref_is_abm",
                                mContext, "pref_is_abm_key", response.body().getAdvisoryBoard());
                        if (advisoryBoard.equalsIgnoreCase("1")) {
                            lay_new_case.setVisibility(View.VISIBLE);
                        } else {
                            lay_new_case.setVisibility(View.GONE);
                        }
                        if (response.body().getCountry() != null) {
                            Constants.COUNTRY_NAME = response.body().getCountry();
                        } else {
                            Constants.COUNTRY_NAME = "";
                        }

                        Constants.COUNTRY_NAME = "";
                        System.out.println("Constants.COUNTRY_NAME:" + Constants.COUNTRY_NAME);

                        Utility.storeToSharedPref("PREFS_USER", getContext(), "COUNTRY_NAME", Constants.COUNTRY_NAME);

                        // Two reads of the same table: the first is the snapshot checked for
                        // deletion after the merge, the second is scanned for rows missing a pin
                        // type.
                        List<GroupDetails> groupDetailsFromLocal = dbHelper.retrieveGroupDetailsForHomePage();
                        List<GroupDetails> liveGroupArrayListFromResponse = response.body().getData();
                        List<GroupDetails> pinnedCaseGroupFromLocal = dbHelper.retrieveGroupDetailsForHomePage();

                        Log.e("getLiveCasesFromServerWithPagination: ", "eleven " + liveGroupArrayListFromResponse.size());

                        // New server cases are inserted as live with pin type "3" when named "Live
                        // chat" (any case) and "0" otherwise. Known cases are updated, and those
                        // whose local row has no pin type get one first. Example: new "Live chat"
                        // case A is inserted with "3"; known case B with a null local pin type
                        // gets "0" written, then its details updated.
                        for (int y = 0; y < liveGroupArrayListFromResponse.size(); y++) {
                            boolean exist = dbHelper.ifGroupExists(liveGroupArrayListFromResponse.get(y));
                            // A group id "1" that is not yet in the table is neither inserted nor
                            // updated; one that already exists still takes the update branch.
                            if (!exist &&
                                    !liveGroupArrayListFromResponse.get(y).getGroupId().equals("1")
                            ) {
                                liveGroupArrayListFromResponse.get(y).setLiveOrPast("l");
                                System.out.println("111111insert:" + liveGroupArrayListFromResponse.get(y).getGroupId());
                                GroupDetails g = liveGroupArrayListFromResponse.get(y);

                                if (liveGroupArrayListFromResponse.get(y).getGName().equalsIgnoreCase("Live chat"))
                                    g.setIsPinType("3");
                                else
                                    g.setIsPinType("0");

                                dbHelper.insertGroupDetails(g);
                            } else {
                                if (exist) {
                                    System.out.println("111111update:" + liveGroupArrayListFromResponse.get(y).getGroupId());
                                    liveGroupArrayListFromResponse.get(y).setLiveOrPast("l");
                                    GroupDetails g = liveGroupArrayListFromResponse.get(y);

                                    Log.e("getLiveCasesFromServerWithPagination: ", "twleve "+pinnedCaseGroupFromLocal.size() );

                                    for (int i = 0; i < pinnedCaseGroupFromLocal.size(); i++) {
                                       // A pin type is only written where this group's local row
                                       // has none (null or empty). Rows that already carry a pin
                                       // type are not changed by this loop.
                                       if(pinnedCaseGroupFromLocal.get(i).getGroupId().equals(g.getGroupId())
                                               && (pinnedCaseGroupFromLocal.get(i).getIsPinType()==null
                                               ||pinnedCaseGroupFromLocal.get(i).getIsPinType().isEmpty())) {
                                           if (pinnedCaseGroupFromLocal.get(i).getGName().equalsIgnoreCase("Live chat"))
                                               g.setIsPinType("3");
                                           else
                                               g.setIsPinType("0");

                                           dbHelper.UpdateLiveGroupDetailsPinType(g);
                                       }
                                    }

                                    dbHelper.UpdateLiveGroupDetails(g);
                                }
                            }
                        }
                        Log.e("getLiveCasesFromServerWithPagination: ", "three");

                        // Local rows missing from the response are deleted by group id, so an
                        // empty server list removes every local case.
                        for (int x = 0; x < groupDetailsFromLocal.size(); x++) {
                            boolean inResponse = isOnServer(groupDetailsFromLocal.get(x), liveGroupArrayListFromResponse);
                            if (!inResponse) {
                                dbHelper.deleteGroupWithGroupKey(groupDetailsFromLocal.get(x).getGroupId());
                            }
                        }


                        // Reloading from the table after the merge makes listGroups match what was
                        // just written; the specialty lists are rebuilt from it.
                        listGroups.clear();
                        listGroups.addAll(dbHelper.retrieveGroupDetailsForHomePage());
                        getSpeciality(listGroups);

                        sortCases();
                        Log.e("getLiveCasesFromServerWithPagination: ", "five");
                        Log.e("asdfjksdnfj: ", advisoryBoard);




                        // Pinned cases go first, ordered by pin time
                        List<GroupDetails> pinnedCases = new ArrayList<>();
                        List<GroupDetails> normalCases = new ArrayList<>();
                        // Pin type "1", in any case, goes to pinned; null or any other value goes
                        // to normal, keeping its sortCases order.
                        for (int i = 0; i < listGroups.size(); i++) {
                            if(listGroups.get(i).getIsPinType()!=null){
                                if (listGroups.get(i).getIsPinType().equalsIgnoreCase("1")) {
                                    pinnedCases.add(listGroups.get(i));
                                }
                                else {
                                    normalCases.add(listGroups.get(i));
                                }
                            }else {
                                normalCases.add(listGroups.get(i));
                            }
                        }

                        Log.e("getLiveCasesFromServerWithPagination: ", "six");

                        listGroups.clear();

                        if(pinnedCases.size() > 0){
                            // Pinned cases are ordered by their pin timestamps' own compareTo, and
                            // a pair with a null timestamp counts as equal. Collections.sort is
                            // stable, so equal pairs keep their earlier order.
                            Collections.sort(pinnedCases, new Comparator<GroupDetails>() {
                                @Override
                                public int compare(GroupDetails groupDetails, GroupDetails t1) {
                                    if(groupDetails.getPinCreatedDateTime()!=null &&
                                            t1.getPinCreatedDateTime()!=null){
                                        return  groupDetails.getPinCreatedDateTime()
                                                .compareTo(t1.getPinCreatedDateTime());
                                    }
                                    else return 0;

                                }
                            });                        }
                        listGroups.addAll(pinnedCases);
                        listGroups.addAll(normalCases);

                        Log.e("getLiveCasesFromServerWithPagination: ", "seven");
                        // The adapter from onCreateView normally exists, so this usually only
                        // calls notifyData; a new adapter is made only when the field is null.
                        if (adapter == null) {

                            Log.e("asdfjksdnfj: ", advisoryBoard);
                            adapter = new LiveCaseAdapterHomepage(activityContext, listGroups, true,
                                    false, advisoryBoard, inAppBilling, onPayClick);
                            recy.setAdapter(adapter);
                        } else {
                            Log.e("asdfjksdnfj:dfdf ", advisoryBoard);
                            adapter.notifyData(advisoryBoard);
                        }
                        // templistsearch is again the same list object as listGroups, so the next
                        // search scans the merged cases.
                        templistsearch = listGroups;

                    }

                    checkForEmpty();

                }

                // Runs for every HTTP outcome, so the dialog and spinner end even on error status
                // codes.
                Utility.hideProgressBar();
                swipeRefreshLayout.setRefreshing(false);
                Log.e("getLiveCasesFromServerWithPagination: ", "two");

            }

            @Override
            public void onFailure(Call<LiveCaseResponse> call, Throwable t) {
                // On failure the points banner is hidden. The snackbar appears only when the
                // device reports no network, so other failures end without a message.
                my_view.setVisibility(View.GONE);
                Utility.hideProgressBar();
                swipeRefreshLayout.setRefreshing(false);
                if (!NetworkUtils.isNetworkAvailable(activityContext))
                    Utility.showSnackBar(recy, "Please check your internet connection and try again.", false, Snackbar.LENGTH_SHORT);
            }
        });


    }


    private boolean isOnServer(GroupDetails localGroupDetails, List<GroupDetails> liveGroupArrayListFromResponse) {
        // Linear search by group id. The deletion pass calls this once per local row, so n local
        // and m server cases cost up to n × m comparisons, for example 200 × 200 = 40000.
        boolean inServer = false;

        for (GroupDetails serverLiveGroupDetail : liveGroupArrayListFromResponse) {
            if (localGroupDetails.getGroupId().equals(serverLiveGroupDetail.getGroupId())) {
                inServer = true;
                break;
            }
        }
        return inServer;
    }

    private void sortCases() {
        // Regroups listGroups in place into three bands, each in its prior order: the two
        // configured live group ids and cases with no type, then "cp" cases, then "ls" cases. The
        // first case of the cp and ls bands gets showHeader set to true. A type other than cp or
        // ls fits no band and is dropped, so [ls1, cp1, live, ls2, xx] becomes [live, cp1, ls1,
        // ls2].
        List<GroupDetails> preGroupDetails = new ArrayList<>();
        List<GroupDetails> cpGroupDetails = new ArrayList<>();
        List<GroupDetails> newLsGroupDetails = new ArrayList<>();

        for (GroupDetails group : listGroups) {

            if(group.getGroupId().equals(Constants.liveGroupId) ||
                    group.getGroupId().equals(Constants.liveGroupIdDev) ){
                preGroupDetails.add(group);
                continue;
            }

            if (group.getCase_type() == null) {
                preGroupDetails.add(group);
                System.out.println("null case type");
                continue;
            }
            if (group.getCase_type().equals("cp")) {

                if(cpGroupDetails.isEmpty()){
                    group.setShowHeader(true);
                }
                cpGroupDetails.add(group);
                continue;
            }
            if (group.getCase_type().equals("ls")) {


                if (newLsGroupDetails.isEmpty()) {
                    group.setShowHeader(true);
                }
                newLsGroupDetails.add(group);
                continue;
            }
        }


        listGroups.clear();
        listGroups.addAll(preGroupDetails);
        listGroups.addAll(cpGroupDetails);
        listGroups.addAll(newLsGroupDetails);

    }




    void search() {
        // Sets the search box's tap handler. postAtTime takes an absolute uptime, and uptime 200
        // is always in the past, so the runnable runs on the next pass of the main loop. It shows
        // the recent panel, hides the case list and loads recent terms into the recent list.
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Handler().postAtTime(new Runnable() {
                    @Override
                    public void run() {
                        relSearch.setVisibility(View.VISIBLE);
                        recy.setVisibility(View.GONE);
                        searchStrings = (ArrayList<String>) dbHelper.retrieveHealthTipMedicalNewsRecentSearch("g");
                        GroupSearchListAutocompleteAdapter groupSearchListAutocompleteAdapter = new GroupSearchListAutocompleteAdapter(activityContext, searchStrings, null, null);
                        recyRecentSearch.setAdapter(groupSearchListAutocompleteAdapter);
                        if (searchStrings == null || searchStrings.size() == 0) {
                        }
                    }
                }, 200);

            }
        });

    }

    void clearFilter() {
        for (int i = 0; i < specialtyObjectArrayList.size(); i++) {
            specialtyObjectArrayList.get(i).setChecked(false);
        }
        adapterCheckList = new AdapterCheckList(specialtyObjectArrayList, activityContext, true);
        adapterCheckList.notifyDataSetChanged();
    }

    public void searchGroup(String strSearch) {
        // Case-insensitive substring match of the trimmed, space-collapsed query against each
        // case's name and specialty in templistsearch. For example, " Cardio " matches a specialty
        // "Cardiology". Matches get a new local adapter on recy, and the adapter field keeps its
        // own list; no match shows the no-result text with the query.
        if (strSearch.length() != 0 && !strSearch.trim().equals("") && !strSearch.equals(" ")) {
            relSearch.setVisibility(View.GONE);
            String modifiedStr = strSearch.trim().replaceAll("\\s+", " ");
            List<GroupDetails> temp = new ArrayList<>();
            if (templistsearch != null && templistsearch.size() > 0) {

                for (int i = 0; i < templistsearch.size(); i++) {
                    String caseDiagnosis = templistsearch.get(i).getGName().toLowerCase();
                    String specialty = templistsearch.get(i).getSpeciality().toLowerCase();

                    if (caseDiagnosis.contains(modifiedStr.toLowerCase()) || specialty.contains(modifiedStr.toLowerCase())) {
                        temp.add(templistsearch.get(i));
                    }
                }
            }


            if (temp.size() > 0) {
                LiveCaseAdapterHomepage recyGroupAdapter = new LiveCaseAdapterHomepage(activityContext, temp, true, false, advisoryBoard, inAppBilling,
                        onPayClick);
                recy.setAdapter(recyGroupAdapter);
                recy.setVisibility(View.VISIBLE);
                tv_nodata.setVisibility(View.GONE);
            } else {
                recy.setVisibility(View.GONE);
                tv_nodata.setVisibility(View.VISIBLE);
                tv_nodata.setText("No result found related to " + modifiedStr);
            }
        } else {
            Snackbar.make(etSearch, "Please enter something to search", Snackbar.LENGTH_LONG).show();
        }

        try {
            // The keyboard is hidden on every call, blank input included; a null focused view
            // throws inside the try and is only printed.
            InputMethodManager imm = (InputMethodManager) activityContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            View focusedView = getActivity().getCurrentFocus();
            imm.hideSoftInputFromWindow(focusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onResume() {
        // Stores the resume time twice: as "dd-MM-yyyy HH:mm:ss" under the active-ls key and in
        // Date.toString form as last-active. It then re-registers receivers, starts a fetch and
        // rebuilds the list from the table.
        super.onResume();
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            String currentDateandTime = sdf.format(new Date());
            Utility.storeToSharedPref("pref_is_active_ls", getActivity(), "pref_is_active_ls_key", currentDateandTime);

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        hideKeyboard();
        try {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Date currentTime = new Date();
        Utility.storeToSharedPref("PREFS_USER", getActivity(), "PREFS_LASTACTIVE", currentTime.toString());

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, 100);

        // All receivers are rebuilt on every resume and unregistered in onPause.
        mBroadcastReceiverForCount = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Reloads from the table without any network call, reapplies sortCases and the
                // pinned-first order and notifies the current adapter. Unlike the new-case
                // receiver, it does not re-check emptiness.
                Log.e("onReceivessss", "ohyes");
                listGroups.clear();
                listGroups.addAll(dbHelper.retrieveGroupDetailsForHomePage());

                getSpeciality(listGroups);
                sortCases();


                List<GroupDetails> pinnedCases = new ArrayList<>();
                List<GroupDetails> normalCases = new ArrayList<>();
                for (int i = 0; i < listGroups.size(); i++) {
                    if(listGroups.get(i).getIsPinType()!=null){
                        if (listGroups.get(i).getIsPinType().equalsIgnoreCase("1")) {
                            pinnedCases.add(listGroups.get(i));
                        }
                        else {
                            normalCases.add(listGroups.get(i));
                        }
                    }else {
                        normalCases.add(listGroups.get(i));
                    }
                }

                if(pinnedCases.size() > 0){
                    Collections.sort(pinnedCases, new Comparator<GroupDetails>() {
                        @Override
                        public int compare(GroupDetails groupDetails, GroupDetails t1) {
                            if(groupDetails.getPinCreatedDateTime()!=null &&
                                    t1.getPinCreatedDateTime()!=null){
                                return  groupDetails.getPinCreatedDateTime()
                                        .compareTo(t1.getPinCreatedDateTime());
                            }
                            else return 0;

                        }
                    });
                }

                listGroups.clear();
                listGroups.addAll(pinnedCases);
                listGroups.addAll(normalCases);

                adapter.notifyData(advisoryBoard);
                templistsearch = listGroups;

            }
        };

        mBroadcastReceiverForNewCase = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // Clears the stored learning-series count before reloading. It then rebuilds the
                // list like the count receiver and also re-checks the empty state.
                Utility.storeToSharedPref("PREFS_USER", context, "LEARNING_SERIES_COUNT",
                        "");

                Log.e("onReceivejhkjhk", "hello");
                listGroups.clear();
                listGroups.addAll(dbHelper.retrieveGroupDetailsForHomePage());

                getSpeciality(listGroups);
                sortCases();


                List<GroupDetails> pinnedCases = new ArrayList<>();
                List<GroupDetails> normalCases = new ArrayList<>();
                for (int i = 0; i < listGroups.size(); i++) {
                    if(listGroups.get(i).getIsPinType()!=null){
                        if (listGroups.get(i).getIsPinType().equalsIgnoreCase("1")) {
                            pinnedCases.add(listGroups.get(i));
                        }
                        else {
                            normalCases.add(listGroups.get(i));
                        }
                    }else {
                        normalCases.add(listGroups.get(i));
                    }
                }

                if(pinnedCases.size() > 0){
                    Collections.sort(pinnedCases, new Comparator<GroupDetails>() {
                        @Override
                        public int compare(GroupDetails groupDetails, GroupDetails t1) {
                            if(groupDetails.getPinCreatedDateTime()!=null &&
                                    t1.getPinCreatedDateTime()!=null){
                                return  groupDetails.getPinCreatedDateTime()
                                        .compareTo(t1.getPinCreatedDateTime());
                            }
                            else return 0;

                        }
                    });
                }

                listGroups.clear();
                listGroups.addAll(pinnedCases);
                listGroups.addAll(normalCases);
                adapter.notifyData(advisoryBoard);
                templistsearch = listGroups;
                checkForEmpty();
            }
        };
        mBroadcastReceiverForFilterLiveCase = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // Toggles the stored mute flag: "ON" becomes "OFF", and anything else, a missing
                // value included, becomes "ON", with a toast naming the new state.
                String status = Utility.getGroupNameToSharedPref("PREFS_USER", activityContext, "PREFS_SLEEP");

                if ("ON".equals(status)) {
                    Toast.makeText(activityContext, "All cases unmuted", Toast.LENGTH_LONG).show();
                    status = "OFF";
                } else {
                    Toast.makeText(activityContext, "All cases muted", Toast.LENGTH_LONG).show();
                    status = "ON";
                }
                Utility.storeToSharedPref("PREFS_USER", activityContext, "PREFS_SLEEP", status);
            }
        };
        mBroadcastReceiverForRefreshBtn = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // Same online check as the filter button before starting a fetch.
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    getLiveCasesFromServerWithPagination();
                } else {
                    Utility.showSnackBar(recy, "Please check your internet connection and try again.", false, Snackbar.LENGTH_SHORT);

                }
            }
        };



        try {
            // Each receiver listens for one action name sent through LocalBroadcastManager. A
            // failure during registration is printed, and the receivers after it stay
            // unregistered.
            LocalBroadcastManager.getInstance(activityContext).registerReceiver(mBroadcastReceiverForCount, new IntentFilter("incChatCount"));
            LocalBroadcastManager.getInstance(activityContext).registerReceiver(mBroadcastReceiverForNewCase, new IntentFilter("incNewCase"));
            LocalBroadcastManager.getInstance(activityContext).registerReceiver(mBroadcastReceiverForFilterLiveCase, new IntentFilter("filter_live_cases"));
            LocalBroadcastManager.getInstance(activityContext).registerReceiver(mBroadcastReceiverForRefreshBtn, new IntentFilter("refresh_chat"));

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Fetches on every resume without the online check used elsewhere; offline, onFailure ends
        // the spinner and shows the snackbar.
        getLiveCasesFromServerWithPagination();


        // While the fetch is in flight, the list is rebuilt from the table at once, so cached
        // cases show before the response returns.
        if (adapter != null) {
            listGroups.clear();
            listGroups.addAll(dbHelper.retrieveGroupDetailsForHomePage());
            sortCases();


            List<GroupDetails> pinnedCases = new ArrayList<>();
            List<GroupDetails> normalCases = new ArrayList<>();
            for (int i = 0; i < listGroups.size(); i++) {
                if(listGroups.get(i).getIsPinType()!=null){
                    if (listGroups.get(i).getIsPinType().equalsIgnoreCase("1")) {
                        pinnedCases.add(listGroups.get(i));
                    }
                    else {
                        normalCases.add(listGroups.get(i));
                    }
                }else {
                    normalCases.add(listGroups.get(i));
                }
            }

            if(pinnedCases.size() > 0){
                Collections.sort(pinnedCases, new Comparator<GroupDetails>() {
                    @Override
                    public int compare(GroupDetails groupDetails, GroupDetails t1) {
                        if(groupDetails.getPinCreatedDateTime()!=null &&
                                t1.getPinCreatedDateTime()!=null){
                            return  groupDetails.getPinCreatedDateTime()
                                    .compareTo(t1.getPinCreatedDateTime());
                        }
                        else return 0;

                    }
                });
            }

            listGroups.clear();
            listGroups.addAll(pinnedCases);
            listGroups.addAll(normalCases);
            adapter.notifyData(advisoryBoard);
            templistsearch = listGroups;

            // Repeats the notify 20 ms later on handler; onDestroyView's
            // removeCallbacksAndMessages drops it if the view goes first.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyData(advisoryBoard);

                }
            },20);
            // With cases present, the empty text is hidden and the search box and icon are shown.
            if (listGroups.size() > 0) {
                tvEmpty.setVisibility(View.GONE);
                etSearch.setVisibility(View.VISIBLE);
                imgSearch.setVisibility(View.VISIBLE);
            } else {
                listGroups.clear();
                listGroups.addAll(dbHelper.retrieveGroupDetailsForHomePage());

                sortCases();



                List<GroupDetails> pinnedCases1 = new ArrayList<>();
                List<GroupDetails> normalCases1 = new ArrayList<>();
                for (int i = 0; i < listGroups.size(); i++) {
                    if(listGroups.get(i).getIsPinType()!=null){
                        if (listGroups.get(i).getIsPinType().equalsIgnoreCase("1")) {
                            pinnedCases1.add(listGroups.get(i));
                        }
                        else {
                            normalCases1.add(listGroups.get(i));
                        }
                    }else {
                        normalCases.add(listGroups.get(i));
                    }
                }

                if(pinnedCases.size() > 0){
                    Collections.sort(pinnedCases, new Comparator<GroupDetails>() {
                        @Override
                        public int compare(GroupDetails groupDetails, GroupDetails t1) {
                            if(groupDetails.getPinCreatedDateTime()!=null &&
                                    t1.getPinCreatedDateTime()!=null){
                                return  groupDetails.getPinCreatedDateTime()
                                        .compareTo(t1.getPinCreatedDateTime());
                            }
                            else return 0;

                        }
                    });
                }

                listGroups.clear();
                listGroups.addAll(pinnedCases1);
                listGroups.addAll(normalCases1);
                adapter.notifyData(advisoryBoard);
            }
        }
        // Rebuilds the static per-group unread counts from stored notifications on each resume.
        initialiseNotificationCount();

        if (etSearch.getText().toString().isEmpty()) {
            img_clear.setVisibility(View.GONE);
        } else {
            img_clear.setVisibility(View.VISIBLE);
        }

        // Empties the stored list of ongoing learning-series entries and sets their stored count
        // to "0" on every resume.
        ArrayList<String> list = Utility.getArrayPrefs("PREFS_SHARED_PREFS_ON_GOING_LS",
                "PREFS_SHARED_PREFS_ON_GOING_LS_KEY", getContext());


        list.clear();
        Utility.setArrayPrefs("PREFS_SHARED_PREFS_ON_GOING_LS", "PREFS_SHARED_PREFS_ON_GOING_LS_KEY", list, getContext());

        Utility.storeToSharedPref("SHARED_PREFS_ON_GOING_LS_COUNT", getContext(),
                "SHARED_PREFS_ON_GOING_LS_COUNT_KEY", "0");


    }

    @Override
    public void onPause() {
        // Resetting the dialog flag lets the next resume show the terms dialog again if acceptance
        // is still not stored. Unregistering pairs with the registration in onResume, so the four
        // receivers act only while the fragment is resumed.
        super.onPause();

        hideKeyboard();
        termsAndConditionDialogueDisplayed = 0;
        LocalBroadcastManager.getInstance(activityContext).unregisterReceiver(mBroadcastReceiverForCount);
        LocalBroadcastManager.getInstance(activityContext).unregisterReceiver(mBroadcastReceiverForFilterLiveCase);
        LocalBroadcastManager.getInstance(activityContext).unregisterReceiver(mBroadcastReceiverForNewCase);
        LocalBroadcastManager.getInstance(activityContext).unregisterReceiver(mBroadcastReceiverForRefreshBtn);
    }

    private void checkForEmpty() {
        // Sets the search and empty-state views from the adapter field's item count. Zero hides
        // search and shows the empty text, no adapter shows the empty text, and otherwise search
        // is shown. After a text search, which attaches a separate adapter, this still counts the
        // field's list.
        tvEmpty.setText("No Data found!");

        if (adapter != null && adapter.getItemCount() == 0) {
            relSearch.setVisibility(View.GONE);
            imgSearch.setVisibility(View.GONE);
            etSearch.setVisibility(View.GONE);
            img_clear.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        } else if (adapter == null) {
            relSearch.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            imgSearch.setVisibility(View.VISIBLE);
            etSearch.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        }


        if (isUserVisible) {

            if (adapter != null && recy != null) {

                if (adapter.getItemCount() > 0) {

                    // While visible with at least one case, waits 500 ms, then shows the terms
                    // dialog if row 0 is laid out and acceptance is still missing. When row 0 is
                    // not yet bound, the prompt waits for a later call.
                    recy.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            if (recy.findViewHolderForAdapterPosition(0) != null) {

                                String accepted = Utility.getGroupNameToSharedPref("PREFS_USER", activityContext, "TERMS_DIALOGUE");
                                if (accepted == null || (!accepted.equals("1") && (termsAndConditionDialogueDisplayed != 1))) {
                                    showTermsDialog();
                                }


                            }
                        }
                    }, 500);
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext is set here, before onCreateView runs, so the terms dialog and progress dialog
        // built from the view can use it.
        mContext = context;

    }

    void showTermsDialog() {
        // The flag is set before anything else, so checks running while the dialog is up see it as
        // displayed; cancelling resets it.
        termsAndConditionDialogueDisplayed = 1;
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_accept_terms);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        final TextView dialogButton = (TextView) dialog.findViewById(R.id.btn_accept);
        TextView txtTerms = (TextView) dialog.findViewById(R.id.txt_terms);
        SpannableString string = new SpannableString("Terms and Conditions");
        string.setSpan(new UnderlineSpan(), 0, string.length(), 0);
        txtTerms.setText(string);
        int width = this.width;
        // Uses the full display width stored in onCreateView, so the bottom-anchored dialog spans
        // the screen.
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        txtTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://clinova.example/termsandconditions/"));
                    startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface d) {

                termsAndConditionDialogueDisplayed = 0;
            }
        });
        String text = "All material that you are posting is within the terms and conditions and the privacy policy [Found Here]";
        string = new SpannableString(text);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://clinova.example/termsandconditions/"));
                    startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        String foundText = "[Found Here]";
        string.setSpan(clickableSpan, string.length() - foundText.length(), string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(clickableSpan, string.length() - foundText.length(), string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        string.setSpan(boldSpan, string.length() - foundText.length(), string.length(), 0);
        dialogButton.setText("I Agree");
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // dismiss does not trigger the cancel listener, so the flag stays 1 until onPause
                // resets it.
                dialog.dismiss();

                Utility.showProgressDialog(activityContext, "Please wait...");

                // Sends the user id and the current time formatted as "dd-MM-yyyy HH:mm:ss".
                ApiManager.getServicegtd().sendPolicyAgreement(Constants.User_id, Utils.getDate(Calendar.getInstance().getTimeInMillis(), "dd-MM-yyyy HH:mm:ss")).enqueue(
                        new Callback<MetricResopnse>() {
                            @Override
                            public void onResponse(Call<MetricResopnse> call, Response<MetricResopnse> response) {
                                // All four outcomes store TERMS_DIALOGUE "1": success, a success
                                // value other than 1, an HTTP error and a network failure. So the
                                // prompt does not return after any attempt. Each path then calls
                                // showAutoRestartPermission.
                                Utility.hideProgressBar();
                                if (response.isSuccessful()) {

                                    if (response.body().getSuccess() == 1) {

                                        Utility.hideProgressBar();
                                        System.out.println();

                                        Utility.storeToSharedPref("PREFS_USER", activityContext, "TERMS_DIALOGUE", "1");
                                        // On recorded success the live-case help flag is also set
                                        // to "1" if it is not already.
                                        String accepted = Utility.getGroupNameToSharedPref("PREFS_USER", activityContext, "HELP_LIVE_CASE");
                                        if (accepted == null || (!accepted.equals("1"))) {
                                            Utility.storeToSharedPref("PREFS_USER", activityContext, "HELP_LIVE_CASE", "1");

                                        }

                                    } else {

                                        Utility.storeToSharedPref("PREFS_USER", activityContext, "TERMS_DIALOGUE", "1");
                                    }
                                } else {
                                    Utility.storeToSharedPref("PREFS_USER", activityContext, "TERMS_DIALOGUE", "1");
                                    try {
                                        System.out.println("error:::" + response.errorBody().string());
                                        Utility.showSnackBar(dialogButton, "Please try again.", false, Snackbar.LENGTH_SHORT);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }

                                }
                                showAutoRestartPermission();
                            }

                            @Override
                            public void onFailure(Call<MetricResopnse> call, Throwable t) {

                                Utility.hideProgressBar();
                                Utility.showSnackBar(dialogButton, "Please check your internet connection and try again.", false, Snackbar.LENGTH_SHORT);
                                Utility.storeToSharedPref("PREFS_USER", activityContext, "TERMS_DIALOGUE", "1");
                                showAutoRestartPermission();

                            }
                        }
                );
            }
        });
        if (!dialog.isShowing())
            dialog.show();
    }


    private void showAutoRestartPermission() {
        // Shows a one-time prompt, only when the build's manufacturer matches the one name checked
        // here, compared without case, to open that maker's autostart settings screen. Tapping OK
        // stores "SHOWN" first, so it never appears again; dismissing without OK leaves the flag
        // unset. A missing settings screen is only logged.
        try {
            String value = Utility.getGroupNameToSharedPref("PREFS_USER", getActivity(), "PREFS_SILENT");
            if (value == null) {
                value = "";
            }
            if (!Build.MANUFACTURER.equalsIgnoreCase("Xiaomi") ||
                    value.equals("SHOWN")) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Request to Enable Autostart Permission");
            builder.setMessage("We request you to Enable your Auto Start Permission to allow Clinova Notifications when the App is in the killed state.");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Utility.storeToSharedPref("PREFS_USER", getActivity(), "PREFS_SILENT", "SHOWN");
                    try {

                        Intent intent = new Intent();
                        intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {

                        Log.e("Xiaomi", "Failed to launch AutoStart Screen ", e);
                    } catch (Exception e) {
                        Log.e("Xiaomi", "Failed to launch AutoStart Screen ", e);
                    }
                }
            });
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkAllChecked(LinearLayout llTermsAndConditions, Button btnProceed) {

        CheckBox term_1_check = (CheckBox) llTermsAndConditions.findViewById(R.id.term1_check);
        CheckBox term_2_check = (CheckBox) llTermsAndConditions.findViewById(R.id.term2_check);
        CheckBox term_3_check = (CheckBox) llTermsAndConditions.findViewById(R.id.term3_check);
        CheckBox term_4_check = (CheckBox) llTermsAndConditions.findViewById(R.id.term4_check);
        CheckBox term_5_check = (CheckBox) llTermsAndConditions.findViewById(R.id.term5_check);
        CheckBox term_6_check = (CheckBox) llTermsAndConditions.findViewById(R.id.term6_check);
        CheckBox term_7_check = (CheckBox) llTermsAndConditions.findViewById(R.id.term7_check);


        boolean shouldEnableProceedButton;

        shouldEnableProceedButton = term_1_check.isChecked() && term_2_check.isChecked() &&
                term_3_check.isChecked() && term_4_check.isChecked() && term_5_check.isChecked() &&
                term_6_check.isChecked() && term_7_check.isChecked();

        if (shouldEnableProceedButton) {
            btnProceed.setBackgroundResource(R.drawable.border_button);
            btnProceed.setTextColor(ContextCompat.getColor(activityContext, R.color.blue_black));
            btnProceed.setEnabled(true);
        } else {
            btnProceed.setBackgroundResource(R.drawable.border_button_disabled);
            btnProceed.setTextColor(ContextCompat.getColor(activityContext, R.color.blackColor));
            btnProceed.setEnabled(false);
        }
    }

    void addTextchange() {
        // Every text change counts a search use in the database, including changes made by setText
        // in this class. It shows img_clear while any text remains and re-checks the empty state;
        // the list itself is not filtered while typing.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                    dbHelper.updateButtonHits(Constants.lCaseSearchUse);
                    String text = s.toString().toLowerCase();



                    if (text.length() > 0) {
                        img_clear.setVisibility(View.VISIBLE);
                    } else {
                        img_clear.setVisibility(View.GONE);
                    }

                    if (text.length() > 0 && text.trim().equals("")) {
                        img_clear.setVisibility(View.VISIBLE);
                    }
                    checkForEmpty();
                
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onStart() {
        // Restarts the minute counter once calculateTimeSpent has run. Removing first keeps a
        // single chain of r, so minutes are not counted twice, and the zero delay counts one
        // minute at once on each start.
        super.onStart();
        if (handlerTime != null) {
            handlerTime.removeCallbacks(r);
            handlerTime.postDelayed(r, 0);
        }
    }

    @Override
    public void onStop() {
        // Stops counting, then saves the running total when at least one minute was counted.
        // Because each start counts a minute immediately, every stop after a start saves.
        super.onStop();
        if (handlerTime != null) {
            handlerTime.removeCallbacks(r);
        }
        if (minSpent >= 1) {
            dbHelper.updateTimeSpent(Constants.lCaseTimeSpent, String.valueOf(minSpent));
        }
    }

    public void getSpeciality(List<GroupDetails> listGroups) {

        specialtyObjectArrayList.clear();
        specialtyArrayList.clear();

        for (int i = 0; i < listGroups.size(); i++) {
            String[] arrayGroupSpecialities = listGroups.get(i).getDoctorSpecialty().split(",");

            for (int j = 0; j < arrayGroupSpecialities.length; j++) {
                Specialty spec = new Specialty(arrayGroupSpecialities[j], arrayGroupSpecialities[j], false);
                if (!specialtyArrayList.contains(arrayGroupSpecialities[j])) {
                    specialtyObjectArrayList.add(spec);
                    specialtyArrayList.add(arrayGroupSpecialities[j]);
                }
            }
        }
    }

    @SuppressLint("WrongConstant")
    void btn_add_new_case() {
            String acceptedTerms = Utility.getGroupNameToSharedPref("PREFS_USER", activityContext, "TERMS_DIALOGUE");

            if (acceptedTerms == null || (!acceptedTerms.equals("1") && (termsAndConditionDialogueDisplayed != 1))) {
                showTermsDialog();
            } else {

                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    if (Constants.articlesUnlocked != null && Constants.articlesUnlocked.equals("1")) {
                        Intent intent = new Intent(activityContext, CreateNewCaseActivity.class);
                        intent.putExtra("create_case_intent", "create_learning_case_intent");

                        startActivity(intent);
                    } else {
                        Utility.showSnackBar(recy, "You do not have Active Clinova Subscription!", false, Snackbar.LENGTH_LONG);
                    }


                } else {

                    Utility.showSnackBar(recy, "Please check your internet connection and try again.", false, Snackbar.LENGTH_SHORT);

                }




        }


    }

    private void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @SuppressLint("WrongConstant")
    private PopupWindow popupWindowsort() {

        popupWindow = new PopupWindow(activityContext);

        adapterCheckList = new AdapterCheckList(specialtyObjectArrayList, activityContext, true);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, height / 2
        );
        listViewSort = new RecyclerView(activityContext);
        listViewSort.setBackgroundColor(Color.WHITE);

        LinearLayoutManager layout = new LinearLayoutManager(activityContext);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(listViewSort.getContext(),
                layout.getOrientation());
        listViewSort.addItemDecoration(dividerItemDecoration);
        listViewSort.setLayoutManager(layout);
        listViewSort.setLayoutParams(layoutParams);
        listViewSort.setScrollbarFadingEnabled(true);
        listViewSort.setVerticalScrollBarEnabled(false);
        listViewSort.smoothScrollBy(0, 5);
        listViewSort.setAdapter(adapterCheckList);

        listViewSort.addOnItemTouchListener(new RecyclerItemClickListener(activityContext, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {

                dbHelper.updateButtonHits(Constants.lCaseFilterUse);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        ArrayList<String> checkedItems;
                        checkedItems = adapterCheckList.getOnlyCheckedItems();
                        if (checkedItems.size() == 0) {
                            adapter = new LiveCaseAdapterHomepage(activityContext, listGroups, true, false, advisoryBoard, inAppBilling, onPayClick);
                            recy.setAdapter(adapter);
                            templistsearch = listGroups;
                        } else {

                            List<GroupDetails> learningSeriesCases = new ArrayList<>();


                            for (int i = 0; i < listGroups.size(); i++) {
                                List<String> groupSpecialities = Arrays.asList(listGroups.get(i).getDoctorSpecialty().split(","));
                                for (int j = 0; j < checkedItems.size(); j++) {
                                    boolean caseSpecialtyFound = groupSpecialities.contains(checkedItems.get(j));
                                    if (caseSpecialtyFound) {
                                        if (!learningSeriesCases.contains(listGroups.get(i))) {
                                            learningSeriesCases.add(listGroups.get(i));
                                        }
                                    }
                                }
                            }
                            adapter = new LiveCaseAdapterHomepage(activityContext, learningSeriesCases, true, false, advisoryBoard, inAppBilling, onPayClick);
                            templistsearch = learningSeriesCases;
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

    void clearHealthTips() {
        // Bound to img_clear by the view binder. Clearing the text also fires the text watcher.
        // When a search list exists, it restores the full view with a new layout manager and a
        // fresh adapter over templistsearch.
        etSearch.setText("");
        tv_nodata.setVisibility(View.GONE);
        if (templistsearch != null) {
            recy.setLayoutManager(new LinearLayoutManager(activityContext));
            relSearch.setVisibility(View.GONE);
            recy.setVisibility(View.VISIBLE);
            img_clear.setVisibility(View.GONE);

            // sortCases reorders listGroups; templistsearch shows that order only when it is the
            // same list object.
            sortCases();
            adapter = new LiveCaseAdapterHomepage(activityContext, templistsearch, true, false, advisoryBoard, inAppBilling,

                    onPayClick);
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
        // Drops every pending runnable on handler, which ends the per-minute refresh and the
        // delayed notify; the minute counter on handlerTime is stopped in onStop instead.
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

            int size = 0;
            if (templistsearch != null) {
                size = templistsearch.size();
            }
            checkForEmpty();
        } else {
            System.out.println("null list");
        }
        recy.setVisibility(View.VISIBLE);
        System.out.println("here 2ssadsaddadsadad");
    }


    /**
     * Passed to every LiveCaseAdapterHomepage; a payment click reaches the activity-result
     * callback only when one was given.
     */
    BtcAdapter.OnPayClick onPayClick = new BtcAdapter.OnPayClick() {
        @Override
        public void onPAy() {
            if (activityResult != null) {
                activityResult.onUpdate();
            }
        }
    };

    public void initialiseNotificationCount() {
        // Groups stored notifications by message group id and writes each group's count as a
        // string into the cleared static map. Three messages for group "12" and one for "7" give
        // "12"→"3" and "7"→"1". Groups without notifications get no entry.
        Constants.notificationCountMap.clear();
        ArrayList<ChatMessage> notifications = dbHelper.getAllNotificationDataOfGroups();

        Map<String, List<ChatMessage>> groupedNotifications = new HashMap<>();
        for (ChatMessage notification : notifications) {
            String group = notification.getMsg_group_id();
            List<ChatMessage> notificationList = groupedNotifications.get(group);
            if (notificationList == null) {
                notificationList = new ArrayList<>();
            }
            notificationList.add(notification);
            groupedNotifications.put(group, notificationList);
        }

        for (Map.Entry<String, List<ChatMessage>> entry : groupedNotifications.entrySet()) {
            List<ChatMessage> notificationList = entry.getValue();
            int count = 0;
            String groupId = "";

            if (notificationList.size() > 0) {
                count = notificationList.size();
                groupId = notificationList.get(0).getMsg_group_id();
            }
            Constants.notificationCountMap.put(groupId, "" + count);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the "updateAdapter" registration made in onCreateView.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(getmBroadcastReceiverForSubscription);
    }

    /**
     * On "updateAdapter", redraws the current adapter, or builds one over listGroups and attaches
     * it when none exists yet.
     */
    private final BroadcastReceiver getmBroadcastReceiverForSubscription = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                adapter = new LiveCaseAdapterHomepage(activityContext, listGroups, true
                        , false, advisoryBoard, inAppBilling, onPayClick);

                recy.setAdapter(adapter);
            }
        }
    };

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private void setTimerForPointOptimization(View view, long delay, final boolean showing, final String point_message) {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (showing) {


                            view.findViewById(R.id.my_view).setBackgroundResource(R.drawable.shape);
                            TextView points_txt = view.findViewById(R.id.points_txt);
                            points_txt.setTextColor(mContext.getResources().getColor(R.color.blackColor));

                            view.findViewById(R.id.view_btn).setEnabled(true);
                            view.findViewById(R.id.view_btn).setClickable(true);

                            if(Constants.POINTS_DIFFERENCE!=null){
                                String temp = Constants.POINTS_DIFFERENCE;
                            }

                            points_txt.setText(point_message);
                            Button btn = view.findViewById(R.id.view_btn);
                            btn.setBackgroundResource(R.drawable.congrence_button_background);
                            btn.setTextColor(mContext.getResources().getColor(R.color.whiteColor));
                            AnimationDialog.slideUpInPlace(view.findViewById(R.id.my_view));

                            isShown = true;
                            setTimerForPointOptimization(view, 5000, false, point_message);
                        } else {

                            AnimationDialog.hide(view.findViewById(R.id.my_view));


                            view.findViewById(R.id.view_btn).setEnabled(false);
                            view.findViewById(R.id.view_btn).setClickable(false);

                        }
                    }
                });
            }
        }, delay);
    }

    private boolean isShown;


}
