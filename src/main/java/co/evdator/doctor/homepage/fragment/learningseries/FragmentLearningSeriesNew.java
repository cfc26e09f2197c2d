/*
 * Shows the home-page list of learning-series cases. It loads stored groups through DBHelper,
 * orders them and hands them to a LiveCaseAdapterHomepage in recy, then fetches from the server
 * and merges the response back into the database. listGroups is the shared working list:
 * sortCases, the pinned-first split and the broadcast receivers all rebuild it in place, while
 * templistsearch points at whichever list text search and clearing read. onCreateView must run
 * first because it binds the views and creates dbHelper and the adapter. onResume registers four
 * local receivers that onPause removes, and onStart and onStop resume, pause and persist a
 * per-minute time counter.
 */
package co.evdator.doctor.homepage.fragment.learningseries;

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
import android.text.Spannable;
import android.text.SpannableString;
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
import co.evdator.doctor.homepage.listner.OnBackListner;
import co.evdator.doctor.pintotopdialog.PinTopInfoDialog;
import co.evdator.doctor.pointoptimization.AnimationDialog;
import co.evdator.doctor.pointoptimization.PointOptimizationActivity;

import com.bumptech.glide.Glide;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.text.DateFormat;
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

public class FragmentLearningSeriesNew extends Fragment implements BackClickInterface {

    /**
     * Created in onCreateView. Every list reload, recent-search read and usage counter below goes
     * through it, so none of them may run before that.
     */
    DBHelper dbHelper;
    String[] allspecialities, LiveDateTime;
    Button view_btn;
    private boolean isShown;
    private Context activityContext;
    View rootview;
    /**
     * Checklist RecyclerView that popupWindowsort creates afresh each time it builds the filter
     * popup.
     */
    RecyclerView listViewSort;
    private PopupWindow popupWindow;
    EditText etSearch;
    RelativeLayout rel;
    RelativeLayout relSrch;
    /**
     * Holds the recent searches loaded when etSearch is clicked. The recent-search row click reads
     * it by position, so it must already hold the list those rows were built from.
     */
    ArrayList<String> searchStrings;
    Set<GroupDetails> set;
    ImageView img_clear;
    TextView tv_nodata;
    RecyclerView recyRecentSearch;
    private ArrayList<String> specialtyArrayList;
    private ArrayList<Specialty> specialtyObjectArrayList;
    private AdapterCheckList adapterCheckList;
    RecyclerView recy;
    TextView tv_no_searches;
    /**
     * Incremented by timeRunnable and never reset in this class, so it counts every minute tick
     * since the fragment was created. onStop writes it once it reaches 1.
     */
    int minSpent = 0;
    /**
     * Runs the minute-long adapter refresh loop started in onCreateView and the 20 ms re-notify
     * from onResume. onDestroyView removes all of its pending callbacks at once.
     */
    Handler handler = new Handler();
    private Handler handlerTime;
    private Runnable timeRunnable;
    /**
     * Mirrors the last setUserVisibleHint value. checkForEmpty offers the terms dialog only while
     * it is true.
     */
    boolean isUserVisible;
    private Context mContext;
    SwipeRefreshLayout swipeRefreshLayout;
    GroupDetails dataGroup;
    String gDetails;
    TextView tvEmpty;
    ImageView imgSearch;
    /**
     * Created in onCreateView. Replaced wholesale by the specialty filter and clearHealthTips, and
     * created lazily by the subscription receiver and the server callback when null. Code reading
     * it sees whichever list was bound last.
     */
    LiveCaseAdapterHomepage adapter;
    RelativeLayout btn_help;
    int height, width;
    /**
     * Working list of groups. After onCreateView it is rebuilt in place with clear and addAll
     * rather than reassigned, so templistsearch, when it aliases this list, changes along with it.
     */
    List<GroupDetails> listGroups;
    /**
     * Source list for searchGroup and clearHealthTips. It is usually the same object as
     * listGroups, or the specialty-filtered list after a filter tap.
     */
    List<GroupDetails> templistsearch;
    /**
     * Set to 1 while the terms dialog is up and back to 0 on cancel and in onPause. Together with
     * the stored TERMS_DIALOGUE value it decides whether the dialog is offered again.
     */
    private int termsAndConditionDialogueDisplayed;
    /**
     * When true, the next server fetch shows a blocking progress dialog instead of the swipe
     * spinner. That fetch clears the flag.
     */
    boolean isFirstTime;
    Call<LiveCaseResponse> getLiveCasesCall;
    private List<String> existingUniqueGroupIdsFromMessages;
    private List<String> existingUniqueGroupIdsFromPastGroups;
    private List<String> existingUniqueGroupIdsFromLiveGroups;
    RelativeLayout relSearch, rv;
    TextView points_txt;
    RelativeLayout my_view;
    private BottomSheetLayout bottomSheet;
    private OnBackListner listner;


    private InAppBilling inAppBilling;

    /**
     * The value "1" shows the new-case row; any other value hides it. It is passed to every
     * adapter and to each notifyData call. It starts as "0" in onCreateView until a server
     * response says otherwise.
     */
    private String advisoryBoard = "";
    ImageView img_user_case;
    LinearLayout lay_new_case;

    /**
     * Passed to every adapter. A pay click becomes an "onPaymentCalled" local broadcast, delivered
     * to any receiver registered for that action.
     */
    BtcAdapter.OnPayClick onPayClick = new BtcAdapter.OnPayClick() {
        @Override
        public void onPAy() {
            Constants.printLog("onPaymentCalled");
            Intent intent = new Intent("onPaymentCalled");
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }
    };


    public FragmentLearningSeriesNew() {
    }

    /**
     * Registered in onCreateView for "updateAdapter" and removed only in onDestroy, so it stays
     * active across view recreation and pauses. If no adapter exists yet, it builds one over
     * listGroups and attaches it to recy.
     */
    private final BroadcastReceiver getmBroadcastReceiverForSubscription = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (adapter != null)
                adapter.notifyDataSetChanged();
            else {
                adapter = new LiveCaseAdapterHomepage(activityContext, listGroups, true, false, advisoryBoard, inAppBilling, onPayClick);
                recy.setAdapter(adapter);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // ButterKnife.bind has to follow the inflate and come before any bound field, such as
        // btn_help or recy, is used below.
        rootview = inflater.inflate(R.layout.fragment_ls_new, container, false);
        ButterKnife.bind(this, rootview);
        advisoryBoard = "0";
        // The billing helper must exist before the first adapter is built, because every
        // LiveCaseAdapterHomepage receives it.
        inAppBilling = new InAppBilling(getActivity());
        inAppBilling.initBiilingPurchase();
        // Screen size in pixels. The filter popup uses half of height, and the terms dialog is
        // laid out at the full width.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;
        getUserData();
        // The pin-to-top info dialog appears when the preference is missing or holds anything
        // other than "0". Only "0", compared ignoring case, suppresses it; "1", for example, still
        // shows the dialog.
        String showed = Utility.getFromSharedPref("pref_doc_pintop_popup_showed", getContext(), "pref_doc_pintop_popup_showed_key");
        if (showed == null) {
            PinTopInfoDialog pinTopInfoDialog = new PinTopInfoDialog(getContext());
            pinTopInfoDialog.show();
        } else {
            if (!showed.equalsIgnoreCase("0")) {
                PinTopInfoDialog pinTopInfoDialog = new PinTopInfoDialog(getContext());
                pinTopInfoDialog.show();
            }
        }
        // Both the help bottom sheet and its button start hidden.
        bottomSheet = rootview.findViewById(R.id.bottomsheet);
        bottomSheet.setVisibility(View.GONE);
        btn_help.setVisibility(View.GONE);
        activityContext = getActivity();
        listGroups = new ArrayList();
        specialtyObjectArrayList = new ArrayList();
        specialtyArrayList = new ArrayList();
        dbHelper = new DBHelper(getContext());
        // First fill from the database, ordered by sortCases. templistsearch starts as this same
        // list object, so a search made before any server refresh sees these groups.
        listGroups = dbHelper.retrieveGroupDetailsForHomePage();
        sortCases();
        adapter = new LiveCaseAdapterHomepage(activityContext, listGroups, true, false, advisoryBoard, inAppBilling, onPayClick);
        templistsearch = listGroups;

        // An empty database means no groups have been fetched yet, so a progress dialog covers the
        // wait. This queries the database again rather than reusing listGroups.
        if (dbHelper.retrieveGroupDetailsForHomePage().size() == 0) {
            Utility.showProgressDialog(getActivity(), "Loading Cases..");
        }
        Glide.with(getContext()).load(Constants.User_ImgUrl).placeholder(R.mipmap.home_user_background).into(img_user_case);
        etSearch.setHint(getString(R.string.search_by_specialty_and_provisional_diagnosis));
        LinearLayoutManager llmGrouplist = new LinearLayoutManager(activityContext);
        DividerItemDecoration dividerItemDecoration1 = new DividerItemDecoration(recy.getContext(),
                llmGrouplist.getOrientation());
        recy.addItemDecoration(dividerItemDecoration1);
        recy.setLayoutManager(llmGrouplist);
        // The recent-search list gets its own layout manager. Its divider takes its orientation
        // from llmGrouplist, which is vertical like llmRecentSearch.
        LinearLayoutManager llmRecentSearch = new LinearLayoutManager(activityContext);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recy.getContext(),
                llmGrouplist.getOrientation());
        recyRecentSearch.setLayoutManager(llmRecentSearch);
        recyRecentSearch.addItemDecoration(dividerItemDecoration);
        // The terms dialog appears when TERMS_DIALOGUE is missing, or when it is not "1" and no
        // dialog is already up. For example, a stored "1" skips it, while null shows it even if
        // the flag is already 1.
        String dialogueshowed = Utility.getGroupNameToSharedPref("PREFS_USER", activityContext, "TERMS_DIALOGUE");
        if (dialogueshowed == null || (!dialogueshowed.equals("1") && termsAndConditionDialogueDisplayed != 1)) {
            img_clear.setVisibility(View.GONE);
            showTermsDialog();
        }
        ((SimpleItemAnimator) recy.getItemAnimator()).setSupportsChangeAnimations(false);
        recy.setAdapter(adapter);
        // Tapping a recent search fills etSearch with that text, puts the cursor at its end and
        // runs searchGroup on it. It reads searchStrings at the tapped position, so that list must
        // still match the rows.
        recyRecentSearch.addOnItemTouchListener(
                new RecyclerItemClickListener(activityContext, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        img_clear.setVisibility(View.VISIBLE);
                        relSearch.setVisibility(View.GONE);
                        etSearch.setText(searchStrings.get(position));
                        etSearch.setSelection(searchStrings.get(position).length());
                        searchGroup(searchStrings.get(position));
                    }
                }));

        tv_nodata.setVisibility(View.GONE);
        addTextchange();
        search();
        Utility.hideProgressBar();
        // With an empty database the groups can only come from the server, so isFirstTime makes
        // that fetch show the progress dialog; offline, only a snackbar appears. Otherwise the
        // stored groups are reloaded, sorted and rebound. Any exception here is swallowed, which
        // leaves the adapter built above in place.
        try {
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
        } catch (Exception e) {}
        try {
            // Self-rescheduling loop. It runs at once and then every 60000 ms (one minute),
            // calling adapter.notifyData with the current advisoryBoard. It stops only when
            // onDestroyView clears the handler's callbacks.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (adapter != null) {
                            adapter.notifyData(advisoryBoard);
                        }
                        // Rescheduling comes after notifyData inside the try block, so an
                        // exception from notifyData ends the loop.
                        handler.postDelayed(this, 60000);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }, 0);
        } catch (Exception exx) {
            exx.printStackTrace();
        }
        // Pull-to-refresh first clears the search state (text, recent-search panel, clear icon,
        // no-results text) so the refreshed list shows unfiltered. Offline, it stops the spinner
        // at once because no fetch will end it.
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
                    // Counts each pull-to-refresh as a button hit before the fetch starts.
                    dbHelper.updateButtonHits(Constants.lCasePullToRefresh);
                    getLiveCasesFromServerWithPagination();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    Utility.showSnackBar(recy, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                }
            }
        });
        // Each scroll state change records the current time under PREFS_LASTACTIVE, the same key
        // onResume writes.
        recy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Date date = new Date();
                Utility.storeToSharedPref("PREFS_USER", getContext(), "PREFS_LASTACTIVE", date.toString());
            }
        });
        calculateTimeSpent();
        // A view keeps only one click listener, so this one replaces the listener search()
        // installed just above. It loads recent searches stored under key "l", the same key the
        // search action writes.
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // Handles only the keyboard's search action. A blank or whitespace-only query shows a
        // snackbar and returns false. A real query has its runs of whitespace collapsed, so "
        // knee   pain " becomes "knee pain"; it is saved as a recent search and then filtered.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if ((etSearch.getText().toString().length() == 0) || (etSearch.getText().toString().trim()).equals("") || (etSearch.getText().toString().trim()).equals(" ")) {
                        Utility.showSnackBar(etSearch, "Please enter something to search", false, Snackbar.LENGTH_LONG);
                    } else {
                        relSearch.setVisibility(View.GONE);
                        String group = (etSearch.getText().toString().trim()).replaceAll("\\s+", " ");
                        try {
                            // When searchStrings is still null because the box was never clicked,
                            // the query is always stored. Duplicates are avoided only against the
                            // list loaded at the last click.
                            if (searchStrings == null || !searchStrings.contains(group))
                                dbHelper.insertHealthTipMedicalNewsRecentSearch(group, "l");
                            searchGroup(group);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Returning true consumes the action, so the keyboard's default search
                        // handling does not run as well.
                        return true;
                    }
                }
                return false;
            }
        });
        // Reacts on touch rather than click, and returns false so the touch is not consumed and
        // the view still gets it.
        btn_help.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                btn_helpClick();
                return false;
            }
        });
        // Registration failures are only logged. The receiver is removed in onDestroy, not
        // onPause.
        try {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(getmBroadcastReceiverForSubscription,
                    new IntentFilter("updateAdapter"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        rootview.findViewById(R.id.view_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activityContext, PointOptimizationActivity.class);
                startActivity(intent);
            }
        });

        // This targets the same view as the listener set just above and is set after it, so this
        // lambda is what a click on view_btn runs.
        view_btn.setOnClickListener(view -> {
            Intent intent = new Intent(activityContext, AggLsViewAllActivity.class);
            startActivity(intent);
        });

        return rootview;
    }

    /**
     * Copies the stored user row into the static Constants fields that the server calls and Glide
     * load read, such as User_id, specialty and User_ImgUrl. With no stored user, the Constants
     * keep their earlier values, and myRefCode is overwritten only by a non-null code. The local
     * dbHelper hides the field of the same name.
     */
    void getUserData() {
        DBHelper dbHelper = new DBHelper(activityContext);
        Userdata userdata = dbHelper.retriveUserData();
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

    /**
     * Toggles the help sheet. If the sheet is not showing, it inflates layout_help into it and
     * wires the number; if it is showing, it dismisses it.
     */
    void btn_helpClick() {
        if (!bottomSheet.isSheetShowing()) {
            View view1 = LayoutInflater.from(getContext())
                    .inflate(R.layout.layout_help, bottomSheet, false);
            bottomSheet.showWithSheetView(view1);
            TextView call = bottomSheet.findViewById(R.id.textViewNumber);
            call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // ACTION_DIAL opens the dialer with the number filled in and places no
                        // call, so no call permission is involved.
                        Intent callint = new Intent(Intent.ACTION_DIAL);
                        callint.setData(Uri.parse("tel:+910000000000"));
                        startActivity(callint);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else
            bottomSheet.dismissSheet();
    }

    /**
     * Starts the minute counter. The runnable reschedules itself 60000 ms ahead and then
     * increments minSpent, so the first tick happens at once and counts as a minute. For example,
     * staying 2.5 minutes gives ticks at 0, 1 and 2 minutes, so minSpent is 3.
     */
    void calculateTimeSpent() {
        handlerTime = new Handler();
        final int delay = 60000; //60000 milliseconds = 1 minute
        timeRunnable = new Runnable() {
            //Runs every minute and reschedules itself to count the minutes spent.
            public void run() {
                handlerTime.postDelayed(this, delay);
                minSpent++;
                System.out.println("minSpent..." + minSpent);
            }
        };
        handlerTime.postDelayed(timeRunnable, 0);
    }

    /**
     * Hides the soft keyboard for whichever view has focus. With no focused view it does nothing,
     * and exceptions, including one from a null activity, are only logged.
     */
    public void hideKeyboard() {
        try {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on every visibility change, to visible or to hidden, so the terms check and keyboard
     * hiding happen both ways. It records the new visibility last, for checkForEmpty to read.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        String dialogueshowed = Utility.getGroupNameToSharedPref("PREFS_USER", activityContext, "TERMS_DIALOGUE");
        if (dialogueshowed == null || (!dialogueshowed.equals("1") && termsAndConditionDialogueDisplayed != 1)) {
            img_clear.setVisibility(View.GONE);
            showTermsDialog();
        }
        hideKeyboard();
        try {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("isUserVisible." + minSpent);
        isUserVisible = isVisibleToUser;
    }

    /**
     * Sends the user id, specialty and network country with the fixed arguments "0", "200" and
     * "ls", then reconciles the database with the returned list. New groups are inserted, known
     * groups updated, and stored groups missing from the response deleted. listGroups is then
     * reloaded from the database, sorted, reordered pinned-first and pushed to the adapter.
     */
    void getLiveCasesFromServerWithPagination() {
        tvEmpty.setVisibility(View.GONE);
        // Only the first fetch uses the blocking dialog. Clearing isFirstTime here means every
        // later call, including pull-to-refresh, shows the swipe spinner.
        if (isFirstTime) {
            Utility.showProgressDialog(mContext, "Loading Cases..");
            isFirstTime = false;
        } else {
            swipeRefreshLayout.setRefreshing(true);
        }
        String networkCountry;
        TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        // ISO country code of the registered mobile network. It is an empty string when the device
        // is not on a network.
        networkCountry = tm.getNetworkCountryIso();
        getLiveCasesCall = ApiManager.getServiceMultiThread().getLiveCases(Constants.ACTION_LIVE_CASE_PAGINATION, Constants.User_id, Constants.specialty, "0", "200", networkCountry, "ls");
        getLiveCasesCall.enqueue(new Callback<LiveCaseResponse>() {
            @Override
            public void onResponse(Call<LiveCaseResponse> call, Response<LiveCaseResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getSuccess() == 1) {
                        my_view.setVisibility(View.VISIBLE);
                        points_txt.setText(response.body().getViewAllLs());
                        Constants.POINTS_DIFFERENCE = response.body().getPoint_difference();

                        // A null advisoryBoard becomes "0". The raw value, which may be null, is
                        // still what gets stored under pref_is_abm_key.
                        if (response.body().getAdvisoryBoard() != null) {
                            advisoryBoard = response.body().getAdvisoryBoard();
                        } else {
                            advisoryBoard = "0";
                        }
                        Utility.storeToSharedPref("pref_is_abm", mContext, "pref_is_abm_key", response.body().getAdvisoryBoard());
                        // The new-case row is shown only for "1", compared ignoring case.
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
                        // Both lists are read before any insert or delete. eachGroupDeatils drives
                        // the deletion pass below, and groupDetailsFromDB supplies the stored pin
                        // types.
                        List<GroupDetails> eachGroupDeatils = dbHelper.retrieveGroupDetailsForHomePage();
                        List<GroupDetails> groupDetailsListOnServer = response.body().getData();
                        List<GroupDetails> groupDetailsFromDB = dbHelper.retrieveGroupDetailsForHomePage();
                        for (int i = 0; i < groupDetailsListOnServer.size(); i++) {
                            boolean groupExists = dbHelper.ifGroupExists(groupDetailsListOnServer.get(i));
                            // A group not yet stored is inserted as live ("l") unless its id is
                            // "1". Its pin type is "3" when its name is "Live chat", ignoring
                            // case, and "0" otherwise. An id "1" that is already stored still
                            // takes the update branch.
                            if (!groupExists && !groupDetailsListOnServer.get(i).getGroupId().equals("1")) {
                                groupDetailsListOnServer.get(i).setLiveOrPast("l");
                                System.out.println("111111insert:" + groupDetailsListOnServer.get(i).getGroupId());
                                GroupDetails serverGroup = groupDetailsListOnServer.get(i);
                                if (groupDetailsListOnServer.get(i).getGName().equalsIgnoreCase("Live chat")) {
                                    serverGroup.setIsPinType("3");
                                } else {
                                    serverGroup.setIsPinType("0");
                                }
                                dbHelper.insertGroupDetails(serverGroup);
                            } else if (groupExists) {
                                System.out.println("111111update:" + groupDetailsListOnServer.get(i).getGroupId());
                                groupDetailsListOnServer.get(i).setLiveOrPast("l");
                                GroupDetails serverGroup = groupDetailsListOnServer.get(i);
                                // Pin type is written only when the stored row for this same
                                // group has a null or empty pin type.
                                for (int k = 0; k < groupDetailsFromDB.size(); k++) {
                                    if (serverGroup.getGroupId().equals(groupDetailsFromDB.get(k).getGroupId()) && (groupDetailsFromDB.get(k).getIsPinType() == null || groupDetailsFromDB.get(k).getIsPinType().isEmpty())) {
                                        // The "Live chat" test here uses the stored name, not the
                                        // server's.
                                        if (groupDetailsFromDB.get(k).getGName().equalsIgnoreCase("Live chat")) {
                                            serverGroup.setIsPinType("3");
                                        } else {
                                            serverGroup.setIsPinType("0");
                                        }
                                        dbHelper.UpdateLiveGroupDetailsPinType(serverGroup);
                                    }
                                }
                                // The update runs for every stored group, whether or not its pin
                                // type was rewritten just above.
                                dbHelper.UpdateLiveGroupDetails(serverGroup);
                            }
                        }
                        // Any group stored before this merge whose id is absent from the response
                        // is deleted. An empty data list therefore removes every stored group.
                        for (int i = 0; i < eachGroupDeatils.size(); i++) {
                            boolean groupStillActive = isOnServer(eachGroupDeatils.get(i), groupDetailsListOnServer);
                            if (!groupStillActive) {
                                dbHelper.deleteGroupWithGroupKey(eachGroupDeatils.get(i).getGroupId());
                            }
                        }
                        // Reloaded from the database so the list reflects the inserts, updates and
                        // deletes above. getSpeciality then rebuilds the filter options from it.
                        listGroups.clear();
                        listGroups.addAll(dbHelper.retrieveGroupDetailsForHomePage());
                        getSpeciality(listGroups);
                        sortCases();

                        Log.e("asdfjksdnfj: ", advisoryBoard);

                        // Pinned groups (pin type "1", ignoring case) move to the front, ordered
                        // by pin creation time. All others, including those with a null pin type,
                        // follow in sortCases order. For example, A(0), B(1, later pin), C(null),
                        // D(1, earlier pin) become D, B, A, C.
                        List<GroupDetails> pinList = new ArrayList<>();
                        List<GroupDetails> unPinList = new ArrayList<>();
                        for (int i = 0; i < listGroups.size(); i++) {
                            if (listGroups.get(i).getIsPinType() != null) {
                                if (listGroups.get(i).getIsPinType().equalsIgnoreCase("1")) {
                                    pinList.add(listGroups.get(i));
                                } else {
                                    unPinList.add(listGroups.get(i));
                                }
                            } else {
                                unPinList.add(listGroups.get(i));
                            }
                        }
                        listGroups.clear();
                        if (pinList.size() > 0) {
                            // The comparator treats a pair as equal when either timestamp is null.
                            // Because the sort is stable, such groups keep their sortCases order.
                            Collections.sort(pinList, new Comparator<GroupDetails>() {
                                @Override
                                public int compare(GroupDetails p1, GroupDetails p2) {
                                    if (p1.getPinCreatedDateTime() != null && p2.getPinCreatedDateTime() != null) {
                                        return p1.getPinCreatedDateTime().compareTo(p2.getPinCreatedDateTime());
                                    }
                                    return 0;
                                }
                            });
                        }
                        listGroups.addAll(pinList);

                        listGroups.addAll(unPinList);
                        // Normally an adapter already exists, and notifyData passes it the
                        // possibly changed advisoryBoard. An adapter is created here only if none
                        // exists.
                        if (adapter == null) {
                            Log.e("asdfjksdnfj: ", advisoryBoard);
                            adapter = new LiveCaseAdapterHomepage(activityContext, listGroups, true, false, advisoryBoard, inAppBilling, onPayClick);
                            recy.setAdapter(adapter);
                        } else {
                            Log.e("asdfjksdnfj:dfdf ", advisoryBoard);
                            adapter.notifyData(advisoryBoard);
                        }
                        // templistsearch aliases listGroups again, which also drops any earlier
                        // specialty filter from text search.
                        templistsearch = listGroups;
                    }
                    checkForEmpty();
                }
                Utility.hideProgressBar();
                swipeRefreshLayout.setRefreshing(false);
            }

            // A failed call hides the points banner. The network snackbar appears only when the
            // device is actually offline.
            @Override
            public void onFailure(Call<LiveCaseResponse> call, Throwable t) {
                my_view.setVisibility(View.GONE);
                Utility.hideProgressBar();
                swipeRefreshLayout.setRefreshing(false);
                if (!NetworkUtils.isNetworkAvailable(activityContext)) {
                    Utility.showSnackBar(recy, "Please check your internet connection and try again.", false, Snackbar.LENGTH_SHORT);
                }
            }
        });

    }

    /**
     * Matches on group id alone with a linear scan, so the deletion pass costs at most stored ×
     * returned comparisons, for example 50 × 200 = 10,000 equals calls.
     */
    private boolean isOnServer(GroupDetails group, List<GroupDetails> groupDetailsFromServer) {
        for (int i = 0; i < groupDetailsFromServer.size(); i++) {
            GroupDetails g = groupDetailsFromServer.get(i);
            if (group.getGroupId().equals(g.getGroupId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reorders listGroups in place into three bands, each keeping its original order. The first
     * band holds the two live group ids from Constants and groups with a null case type, the
     * second "cp" cases and the third "ls" cases. The first item of the "cp" and "ls" bands is
     * marked with setShowHeader(true). A group with any other case type is left out of the rebuilt
     * list.
     */
    private void sortCases() {
        List<GroupDetails> general = new ArrayList<>();
        List<GroupDetails> learningCases = new ArrayList<>();
        List<GroupDetails> virtualCases = new ArrayList<>();
        for (GroupDetails groupDetails : listGroups) {
            if (groupDetails.getGroupId().equals(Constants.liveGroupId) || groupDetails.getGroupId().equals(Constants.liveGroupIdDev)) {
                general.add(groupDetails);
            } else if (groupDetails.getCase_type() == null) {
                general.add(groupDetails);
                System.out.println("null case type");
            } else {
                if (groupDetails.getCase_type().equals("cp")) {
                    if (learningCases.isEmpty()) {
                        groupDetails.setShowHeader(true);
                    }
                    learningCases.add(groupDetails);
                } else if (groupDetails.getCase_type().equals("ls")) {
                    if (virtualCases.isEmpty()) {
                        groupDetails.setShowHeader(true);
                    }
                    virtualCases.add(groupDetails);
                }
            }
        }
        listGroups.clear();
        listGroups.addAll(general);
        listGroups.addAll(learningCases);
        listGroups.addAll(virtualCases);
    }

    /**
     * Installs a click listener that shows the recent-search panel, hides recy and loads searches
     * stored under key "g". onCreateView sets another listener on etSearch right after calling
     * this.
     */
    void search() {
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Handler().postAtTime(new Runnable() {
                    @Override
                    public void run() {
                        relSearch.setVisibility(View.VISIBLE);
                        recy.setVisibility(View.GONE);
                        searchStrings = (ArrayList<String>) dbHelper.retrieveHealthTipMedicalNewsRecentSearch("g");
                        GroupSearchListAutocompleteAdapter groupSearchListAutocompleteAdapter = new GroupSearchListAutocompleteAdapter(activityContext, searchStrings, null, null);
                        recyRecentSearch.setAdapter(groupSearchListAutocompleteAdapter);
                        if (searchStrings == null || searchStrings.size() == 0) {
                        } else {
                            if (searchStrings.size() > 0) {
                            }
                        }
                    }
                }, 200);
            }
        });
    }

    /**
     * Unchecks every specialty object in place and stores a fresh AdapterCheckList over them in
     * adapterCheckList.
     */
    void clearFilter() {
        for (int i = 0; i < specialtyObjectArrayList.size(); i++) {
            specialtyObjectArrayList.get(i).setChecked(false);
        }
        adapterCheckList = new AdapterCheckList(specialtyObjectArrayList, activityContext, true);
        adapterCheckList.notifyDataSetChanged();
    }

    /**
     * Filters templistsearch by a case-insensitive substring match on group name or speciality,
     * after trimming and collapsing whitespace. For example, "  Cardio " matches a speciality
     * "Cardiology". Matches go into a separate adapter, so adapter, listGroups and templistsearch
     * are left unchanged. With no match, recy is hidden and the no-results text names the query.
     */
    public void searchGroup(String filterString) {
        if ((filterString.length() == 0) || (filterString.trim()).equals("") || (filterString.equals(" "))) {
            Snackbar.make(etSearch, "Please enter something to search", Snackbar.LENGTH_LONG).show();
        } else {
            relSearch.setVisibility(View.GONE);
            filterString = (filterString.trim()).replaceAll("\\s+", " ");
            List<GroupDetails> filteredModelList = new ArrayList<>();
            if (templistsearch != null && templistsearch.size() > 0) {
                for (int i = 0; i < templistsearch.size(); i++) {
                    String GroupName = templistsearch.get(i).getGName().toLowerCase();
                    String GroupSpec = templistsearch.get(i).getSpeciality().toLowerCase();
                    if (GroupName.contains(filterString.toLowerCase()) || GroupSpec.contains(filterString.toLowerCase())) {
                        filteredModelList.add(templistsearch.get(i));
                    }
                }
            }
            if (filteredModelList.size() > 0) {
                LiveCaseAdapterHomepage filteredAdapter = new LiveCaseAdapterHomepage(activityContext, filteredModelList, true, false, advisoryBoard, inAppBilling, onPayClick);
                recy.setAdapter(filteredAdapter);
                recy.setVisibility(View.VISIBLE);
                tv_nodata.setVisibility(View.GONE);
            } else {
                recy.setVisibility(View.GONE);
                tv_nodata.setVisibility(View.VISIBLE);
                tv_nodata.setText("No result found related to " + filterString);
            }
        }
        // The keyboard is hidden for blank queries too. With no focused view, getCurrentFocus
        // returns null, and the resulting exception is only logged.
        try {
            InputMethodManager imm = (InputMethodManager)
                    activityContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records activity times and creates and registers the four local receivers. It starts a
     * server fetch and rebuilds listGroups from the database in pinned-first order. It ends by
     * refreshing unread counts, matching the clear icon to etSearch, and emptying the saved
     * ongoing-event list and its count.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            DateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            String apptimeStamp = df.format(new Date());
            Utility.storeToSharedPref("pref_is_active_ls", getActivity(), "pref_is_active_ls_key", apptimeStamp);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        hideKeyboard();
        try {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The same PREFS_LASTACTIVE key the scroll listener updates.
        Date date = new Date();
        Utility.storeToSharedPref("PREFS_USER", getActivity(), "PREFS_LASTACTIVE", date.toString());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 100);
        // A new receiver is built on every resume and kept in a field, so onPause unregisters
        // exactly the instance registered below. On "incChatCount" it rebuilds listGroups from the
        // database in pinned-first order and refreshes the adapter, without the empty-state check.
        mBroadcastReceiverForCount = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e("onReceivessss", "ohyes");
                listGroups.clear();
                listGroups.addAll(dbHelper.retrieveGroupDetailsForHomePage());
                getSpeciality(listGroups);
                sortCases();

                List<GroupDetails> pinList = new ArrayList<>();
                List<GroupDetails> unPinList = new ArrayList<>();
                for (int i = 0; i < listGroups.size(); i++) {
                    if (listGroups.get(i).getIsPinType() != null) {
                        if (listGroups.get(i).getIsPinType().equalsIgnoreCase("1")) {
                            pinList.add(listGroups.get(i));
                        } else {
                            unPinList.add(listGroups.get(i));
                        }
                    } else {
                        unPinList.add(listGroups.get(i));
                    }
                }

                if (pinList.size() > 0) {
                    Collections.sort(pinList, new Comparator<GroupDetails>() {
                        @Override
                        public int compare(GroupDetails p1, GroupDetails p2) {
                            if (p1.getPinCreatedDateTime() != null && p2.getPinCreatedDateTime() != null) {
                                return p1.getPinCreatedDateTime().compareTo(p2.getPinCreatedDateTime());
                            }
                            return 0;
                        }
                    });
                }
                listGroups.clear();
                listGroups.addAll(pinList);
                listGroups.addAll(unPinList);
                adapter.notifyData(advisoryBoard);
                templistsearch = listGroups;
            }
        };
        // On "incNewCase" it blanks LEARNING_SERIES_COUNT and then rebuilds listGroups the same
        // way as the count receiver. Unlike that receiver, it also runs checkForEmpty, because a
        // new case can end an empty state.
        mBroadcastReceiverForNewCase = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Utility.storeToSharedPref("PREFS_USER", context, "LEARNING_SERIES_COUNT", "");
                Log.e("onReceivejhkjhk", "hello");
                listGroups.clear();
                listGroups.addAll(dbHelper.retrieveGroupDetailsForHomePage());
                getSpeciality(listGroups);
                sortCases();

                List<GroupDetails> pinList = new ArrayList<>();
                List<GroupDetails> unPinList = new ArrayList<>();
                for (int i = 0; i < listGroups.size(); i++) {
                    if (listGroups.get(i).getIsPinType() != null) {
                        if (listGroups.get(i).getIsPinType().equalsIgnoreCase("1")) {
                            pinList.add(listGroups.get(i));
                        } else {
                            unPinList.add(listGroups.get(i));
                        }
                    } else {
                        unPinList.add(listGroups.get(i));
                    }
                }

                if (pinList.size() > 0) {
                    Collections.sort(pinList, new Comparator<GroupDetails>() {
                        @Override
                        public int compare(GroupDetails p1, GroupDetails p2) {
                            if (p1.getPinCreatedDateTime() != null && p2.getPinCreatedDateTime() != null) {
                                return p1.getPinCreatedDateTime().compareTo(p2.getPinCreatedDateTime());
                            }
                            return 0;
                        }
                    });
                }

                listGroups.clear();
                listGroups.addAll(pinList);
                listGroups.addAll(unPinList);
                adapter.notifyData(advisoryBoard);
                templistsearch = listGroups;
                checkForEmpty();
            }
        };
        // Toggles PREFS_SLEEP. A stored "ON" becomes "OFF" with the unmuted toast; any other
        // value, including null, becomes "ON" with the muted toast.
        mBroadcastReceiverForFilterLiveCase = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String sleep = Utility.getGroupNameToSharedPref("PREFS_USER", activityContext, "PREFS_SLEEP");
                String valueToSet = "ON";
                if (valueToSet.equals(sleep)) {
                    Toast.makeText(activityContext, "All cases unmuted", Toast.LENGTH_LONG).show();
                    valueToSet = "OFF";
                } else {
                    Toast.makeText(activityContext, "All cases muted", Toast.LENGTH_LONG).show();
                }
                Utility.storeToSharedPref("PREFS_USER", activityContext, "PREFS_SLEEP", valueToSet);
            }
        };
        // On "refresh_chat" it refetches from the server if online and otherwise shows the
        // connection snackbar.
        mBroadcastReceiverForRefreshBtn = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    getLiveCasesFromServerWithPagination();
                } else {
                    Utility.showSnackBar(recy, "Please check your internet connection and try again.", false, Snackbar.LENGTH_SHORT);
                }
            }
        };

        // Any registration failure is only logged, and the receivers after the failing one stay
        // unregistered.
        try {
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
        // The fetch is asynchronous, so the database rebuild below works on the data stored before
        // this response arrives. The callback rebuilds the list again when the response comes in.
        getLiveCasesFromServerWithPagination();
        // After onCreateView has run, an adapter always exists. The list is reloaded, sorted and
        // reordered pinned-first, then notifyData is called at once and again 20 ms later on
        // handler.
        if (adapter != null) {
            listGroups.clear();
            listGroups.addAll(dbHelper.retrieveGroupDetailsForHomePage());
            sortCases();
            List<GroupDetails> pinList = new ArrayList<>();
            List<GroupDetails> unPinList = new ArrayList<>();
            for (int i = 0; i < listGroups.size(); i++) {
                if (listGroups.get(i).getIsPinType() != null) {
                    if (listGroups.get(i).getIsPinType().equalsIgnoreCase("1")) {
                        pinList.add(listGroups.get(i));
                    } else {
                        unPinList.add(listGroups.get(i));
                    }
                } else {
                    unPinList.add(listGroups.get(i));
                }
            }

            if (pinList.size() > 0) {
                Collections.sort(pinList, new Comparator<GroupDetails>() {
                    @Override
                    public int compare(GroupDetails p1, GroupDetails p2) {
                        if (p1.getPinCreatedDateTime() != null && p2.getPinCreatedDateTime() != null) {
                            return p1.getPinCreatedDateTime().compareTo(p2.getPinCreatedDateTime());
                        }
                        return 0;
                    }
                });
            }

            listGroups.clear();
            listGroups.addAll(pinList);
            listGroups.addAll(unPinList);
            adapter.notifyData(advisoryBoard);
            templistsearch = listGroups;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyData(advisoryBoard);
                }
            }, 20);
            // A non-empty list brings back the search controls and hides the empty text.
            if (listGroups.size() > 0) {
                tvEmpty.setVisibility(View.GONE);
                etSearch.setVisibility(View.VISIBLE);
                imgSearch.setVisibility(View.VISIBLE);
            } else {
                listGroups.clear();
                listGroups.addAll(dbHelper.retrieveGroupDetailsForHomePage());
                sortCases();
                List<GroupDetails> pinList1 = new ArrayList<>();
                List<GroupDetails> unPinList1 = new ArrayList<>();
                for (int i = 0; i < listGroups.size(); i++) {
                    if (listGroups.get(i).getIsPinType() != null) {
                        if (listGroups.get(i).getIsPinType().equalsIgnoreCase("1")) {
                            pinList1.add(listGroups.get(i));
                        } else {
                            unPinList1.add(listGroups.get(i));
                        }
                    } else {
                        unPinList.add(listGroups.get(i));
                    }
                }
                if (pinList.size() > 0) {
                    Collections.sort(pinList, new Comparator<GroupDetails>() {
                        @Override
                        public int compare(GroupDetails p1, GroupDetails p2) {
                            if (p1.getPinCreatedDateTime() != null && p2.getPinCreatedDateTime() != null) {
                                return p1.getPinCreatedDateTime().compareTo(p2.getPinCreatedDateTime());
                            }
                            return 0;
                        }
                    });
                }

                listGroups.clear();
                listGroups.addAll(pinList1);
                listGroups.addAll(unPinList1);
                adapter.notifyData(advisoryBoard);
            }
        }
        // Unread counts are rebuilt on every resume, so badges shown by the adapter can change
        // after notifications are read elsewhere.
        initialiseNotificationCount();

        // Keeps the clear icon in step with any text that survived the pause.
        if (etSearch.getText().toString().isEmpty()) {
            img_clear.setVisibility(View.GONE);
        } else {
            img_clear.setVisibility(View.VISIBLE);
        }

        //clear all saved events on live cases.

        ArrayList<String> savedEventsList = Utility.getArrayPrefs("PREFS_SHARED_PREFS_ON_GOING_LS", "PREFS_SHARED_PREFS_ON_GOING_LS_KEY", getContext());
        savedEventsList.clear();
        Utility.setArrayPrefs("PREFS_SHARED_PREFS_ON_GOING_LS", "PREFS_SHARED_PREFS_ON_GOING_LS_KEY", savedEventsList, getContext());
        Utility.storeToSharedPref("SHARED_PREFS_ON_GOING_LS_COUNT", getContext(), "SHARED_PREFS_ON_GOING_LS_COUNT_KEY", "0");
    }

    /**
     * Assigned in onResume, which the lifecycle always runs before onPause, so onPause never sees
     * these as null.
     */
    private BroadcastReceiver mBroadcastReceiverForCount;
    private BroadcastReceiver mBroadcastReceiverForNewCase;
    private BroadcastReceiver mBroadcastReceiverForFilterLiveCase;
    private BroadcastReceiver mBroadcastReceiverForRefreshBtn;

    /**
     * Resetting the flag lets the terms dialog be offered again on return. All four receivers from
     * onResume are removed here, while the subscription receiver stays until onDestroy.
     */
    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard();
        termsAndConditionDialogueDisplayed = 0;
        LocalBroadcastManager.getInstance(activityContext).unregisterReceiver(mBroadcastReceiverForCount);
        LocalBroadcastManager.getInstance(activityContext).unregisterReceiver(mBroadcastReceiverForFilterLiveCase);
        LocalBroadcastManager.getInstance(activityContext).unregisterReceiver(mBroadcastReceiverForNewCase);
        LocalBroadcastManager.getInstance(activityContext).unregisterReceiver(mBroadcastReceiverForRefreshBtn);
    }

    /**
     * Sets the empty state from the bound adapter. Zero items hide every search control and show
     * tvEmpty; no adapter shows tvEmpty and hides only the panel; otherwise the search controls
     * are shown. It runs after each text change as well as after reloads.
     */
    private void checkForEmpty() {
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
        // Only while visible and with items, it waits 500 ms and offers the terms dialog when row
        // 0 has a view holder, meaning the list has been laid out.
        if (isUserVisible) {
            if (adapter != null && recy != null && adapter.getItemCount() > 0) {
                recy.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RecyclerView.ViewHolder holder = recy.findViewHolderForAdapterPosition(0);
                        if (holder != null) {
                            String dialogueshowed = Utility.getGroupNameToSharedPref("PREFS_USER", activityContext, "TERMS_DIALOGUE");
                            if (dialogueshowed == null || (!dialogueshowed.equals("1") && termsAndConditionDialogueDisplayed != 1)) {
                                showTermsDialog();
                            }
                        }
                    }
                }, 500);
            }
        }
    }

    /**
     * mContext is set here, before onCreateView. Dialogs in the fetch and in showTermsDialog use
     * it, while activityContext is assigned only in onCreateView.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Shows a bottom-aligned, screen-wide agreement dialog. The flag is set to 1 at once so the
     * repeated checks elsewhere do not open a second dialog. Cancelling resets the flag, but
     * dismissing through "I Agree" does not call the cancel listener, so the flag then stays 1
     * until onPause.
     */
    void showTermsDialog() {
        termsAndConditionDialogueDisplayed = 1;
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_accept_terms);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        TextView dialogButton = (TextView) dialog.findViewById(R.id.btn_accept);
        TextView dialogTerms = (TextView) dialog.findViewById(R.id.txt_terms);
        // The whole label is underlined, and tapping it opens the terms page in a browser. A
        // missing browser is caught and only logged.
        SpannableString content = new SpannableString("Terms and Conditions");
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        dialogTerms.setText(content);
        int width = this.width;
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent defaultBrowser = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://company.example/termsandconditions/"));
                    startActivity(defaultBrowser);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                termsAndConditionDialogueDisplayed = 0;
            }
        });
        SpannableString spanText = new SpannableString("All material that you are posting is within the terms and conditions and the privacy policy [Found Here]");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                try {
                    Intent defaultBrowser = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://company.example/termsandconditions/"));
                    startActivity(defaultBrowser);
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
        spanText.setSpan(clickableSpan, spanText.length() - 12, spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(clickableSpan, spanText.length() - 12, spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        spanText.setSpan(boldSpan, spanText.length() - 12, spanText.length(), 0);
        dialogButton.setText("I Agree");
        // Sends the agreement with the current time in dd-MM-yyyy HH:mm:ss. TERMS_DIALOGUE becomes
        // "1" on every path: success, a failure code, an HTTP error or no response. The agreement
        // is therefore not asked for again, and the autostart prompt follows in each case.
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Utility.showProgressDialog(activityContext, "Please wait...");
                Call<MetricResopnse> call = null;
                call = ApiManager.getServicegtd().sendPolicyAgreement(Constants.User_id, Utils.getDate(Calendar.getInstance().getTimeInMillis(), "dd-MM-yyyy HH:mm:ss"));
                call.enqueue(new Callback<MetricResopnse>() {
                    @Override
                    public void onResponse(Call<MetricResopnse> call, Response<MetricResopnse> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getSuccess() == 1) {
                                Utility.hideProgressBar();
                                System.out.println();
                                Utility.storeToSharedPref("PREFS_USER", activityContext, "TERMS_DIALOGUE", "1");
                                // Only a fully successful agreement also marks HELP_LIVE_CASE as
                                // "1", if it was not already.
                                String liveCaseClicked = Utility.getGroupNameToSharedPref("PREFS_USER", activityContext, "HELP_LIVE_CASE");
                                if (liveCaseClicked == null || !liveCaseClicked.equals("1")) {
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
                        Utility.hideProgressBar();
                        showAutoRestartPermission();
                    }

                    @Override
                    public void onFailure(Call<MetricResopnse> call, Throwable t) {
                        Utility.hideProgressBar();
                        Utility.showSnackBar(dialogButton, "Please check your internet connection and try again.",
                                false, Snackbar.LENGTH_SHORT);
                        Utility.storeToSharedPref("PREFS_USER", activityContext, "TERMS_DIALOGUE", "1");
                        showAutoRestartPermission();
                    }

                });
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Runs only when Build.MANUFACTURER equals the single name checked, ignoring case, and
     * PREFS_SILENT is not yet "SHOWN". OK records "SHOWN" before trying to open the manufacturer's
     * autostart screen, so the prompt does not repeat even if that screen fails to open.
     * Dismissing the dialog without OK leaves it to be shown again.
     */
    private void showAutoRestartPermission() {
        try {
            String showed = Utility.getGroupNameToSharedPref("PREFS_USER", getActivity(), "PREFS_SILENT");
            if (showed == null) {
                showed = "";
            }
            if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi") && !showed.equals("SHOWN")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Request to Enable Autostart Permission");
                builder.setMessage("We request you to Enable your Auto Start Permission to allow Evdator Dr. Notifications when the App is in the killed state.");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Utility.storeToSharedPref("PREFS_USER", getActivity(), "PREFS_SILENT", "SHOWN");
                        try {
                            Intent intent = new Intent();
                            intent.setComponent(new ComponentName("com.miui.securitycenter",
                                    "com.miui.permcenter.autostart.AutoStartManagementActivity"));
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
     * Enables btn_accept with the active style only when all seven term checkboxes in view are
     * checked. Any unchecked box disables it and applies the disabled style.
     */
    private void checkAllChecked(LinearLayout view, Button btn_accept) {
        CheckBox box1 = view.findViewById(R.id.term1_check);
        CheckBox box2 = view.findViewById(R.id.term2_check);
        CheckBox box3 = view.findViewById(R.id.term3_check);
        CheckBox box4 = view.findViewById(R.id.term4_check);
        CheckBox box5 = view.findViewById(R.id.term5_check);
        CheckBox box6 = view.findViewById(R.id.term6_check);
        CheckBox box7 = view.findViewById(R.id.term7_check);

        if (box1.isChecked() && box2.isChecked() && box3.isChecked() && box4.isChecked() && box5.isChecked() && box6.isChecked() && box7.isChecked()) {
            btn_accept.setBackgroundResource(R.drawable.border_button);
            btn_accept.setTextColor(ContextCompat.getColor(activityContext, R.color.blue_black));
            btn_accept.setEnabled(true);
        } else {
            btn_accept.setBackgroundResource(R.drawable.border_button_disabled);
            btn_accept.setTextColor(ContextCompat.getColor(activityContext, R.color.blackColor));
            btn_accept.setEnabled(false);
        }
    }

    /**
     * On every text change it counts a search-use hit, so typing "knee" one letter at a time
     * counts four. It shows img_clear for any non-empty text, including whitespace only, and
     * re-runs checkForEmpty. Filtering itself happens only on the search action or a recent-search
     * tap.
     */
    void addTextchange() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                dbHelper.updateButtonHits(Constants.lCaseSearchUse);
                String searchStr = s.toString().toLowerCase();
                if (searchStr.length() > 0) {
                    img_clear.setVisibility(View.VISIBLE);
                } else {
                    img_clear.setVisibility(View.GONE);
                }
                if (searchStr.length() > 0 && searchStr.toString().trim().equals("")) {
                    img_clear.setVisibility(View.VISIBLE);
                }
                checkForEmpty();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Restarts the minute counter after a stop. Removing the runnable first keeps two copies from
     * running, and each restart counts an immediate minute. Before calculateTimeSpent has run,
     * handlerTime is null and this does nothing.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (handlerTime != null) {
            handlerTime.removeCallbacks(timeRunnable);
            handlerTime.postDelayed(timeRunnable, 0);
        }
    }

    /**
     * Stops counting, and once minSpent is at least 1, stores it. Because minSpent is never reset,
     * each stop writes the running total since creation.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (handlerTime != null) {
            handlerTime.removeCallbacks(timeRunnable);
        }
        if (minSpent >= 1) {
            //update new timespent.
            dbHelper.updateTimeSpent(Constants.lCaseTimeSpent, String.valueOf(minSpent));
        }
    }

    /**
     * Rebuilds the specialty filter options from each group's comma-separated doctor specialty,
     * keeping first occurrences in order. For example, "A,B" and "B,C" give A, B, C, all
     * unchecked. Matching is exact, so "B" and " B" (with a space after the comma) count as
     * different options.
     */
    public void getSpeciality(List<GroupDetails> listGroups) {
        specialtyObjectArrayList.clear();
        specialtyArrayList.clear();
        for (int i = 0; i < listGroups.size(); i++) {
            String listDoctorSpecTemp = listGroups.get(i).getDoctorSpecialty();
            String[] listDoctorSpec = listDoctorSpecTemp.split(",");
            for (int j = 0; j < listDoctorSpec.length; j++) {
                Specialty specialty = new Specialty(listDoctorSpec[j], listDoctorSpec[j], false);
                if (!specialtyArrayList.contains(listDoctorSpec[j])) {
                    specialtyObjectArrayList.add(specialty);
                    specialtyArrayList.add(listDoctorSpec[j]);
                }
            }
        }
    }

    /**
     * Opens CreateNewCaseActivity with the learning-case extra only after three checks pass. The
     * terms check passes when TERMS_DIALOGUE is "1", or when it holds any value while the dialog
     * flag is 1. The other two checks are network availability and articlesUnlocked being "1", and
     * each failing check shows its own snackbar. Without passing terms, the dialog is shown
     * instead.
     */
    void btn_add_new_case() {
        String dialogueshowed = Utility.getGroupNameToSharedPref("PREFS_USER", activityContext, "TERMS_DIALOGUE");
        if (dialogueshowed != null && (dialogueshowed.equals("1") || termsAndConditionDialogueDisplayed == 1)) {
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                if (Constants.articlesUnlocked != null && Constants.articlesUnlocked.equals("1")) {
                    Intent intent = new Intent(activityContext, CreateNewCaseActivity.class);
                    intent.putExtra("create_case_intent", "create_learning_case_intent");
                    startActivity(intent);
                } else {
                    Utility.showSnackBar(recy, "You do not have Active Evdator Dr. Subscription!", false, Snackbar.LENGTH_LONG);
                }
            } else {
                Utility.showSnackBar(recy, "Please check your internet connection and try again.", false, Snackbar.LENGTH_SHORT);
            }
        } else {
            showTermsDialog();
        }
    }

    /**
     * Does nothing until popupWindowsort has created a popup.
     */
    private void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Builds a focusable popup, 1000 px wide and half the screen tall, holding a specialty
     * checklist. A row tap counts a filter-use hit and, 300 ms later, reads the checked items and
     * rebinds recy with a new adapter. templistsearch then points at the shown list, so text
     * search stays within the filter.
     */
    private PopupWindow popupWindowsort() {
        popupWindow = new PopupWindow(activityContext);
        adapterCheckList = new AdapterCheckList(specialtyObjectArrayList, activityContext, true);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height / 2);
        listViewSort = new RecyclerView(activityContext);
        listViewSort.setBackgroundColor(Color.WHITE);
        LinearLayoutManager llmSort = new LinearLayoutManager(activityContext);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(listViewSort.getContext(),
                llmSort.getOrientation());
        listViewSort.addItemDecoration(dividerItemDecoration);
        listViewSort.setLayoutManager(llmSort);
        listViewSort.setLayoutParams(params);
        listViewSort.setScrollbarFadingEnabled(true);
        listViewSort.setVerticalScrollBarEnabled(false);
        listViewSort.smoothScrollBy(0, 5);
        listViewSort.setAdapter(adapterCheckList);
        listViewSort.addOnItemTouchListener(
                new RecyclerItemClickListener(activityContext, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        dbHelper.updateButtonHits(Constants.lCaseFilterUse);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ArrayList<String> checkedItems = adapterCheckList.getOnlyCheckedItems();
                                // With nothing checked, recy goes back to the full listGroups.
                                if (checkedItems.size() == 0) {
                                    adapter = new LiveCaseAdapterHomepage(activityContext, listGroups, true, false, advisoryBoard, inAppBilling, onPayClick);
                                    recy.setAdapter(adapter);
                                    templistsearch = listGroups;
                                } else {
                                    // A group is kept when any of its specialties is checked, and
                                    // it is added only once. For example, with B and C checked,
                                    // "A,B,C" appears once and "D" is left out.
                                    List<GroupDetails> filteredList = new ArrayList<>();
                                    for (int i = 0; i < listGroups.size(); i++) {
                                        List<String> groupSpecialties = Arrays.asList(listGroups.get(i).getDoctorSpecialty().split(","));
                                        for (int j = 0; j < checkedItems.size(); j++) {
                                            if (groupSpecialties.contains(checkedItems.get(j)) && !filteredList.contains(listGroups.get(i))) {
                                                filteredList.add(listGroups.get(i));
                                            }
                                        }
                                    }
                                    adapter = new LiveCaseAdapterHomepage(activityContext, filteredList, true, false, advisoryBoard, inAppBilling, onPayClick);
                                    templistsearch = filteredList;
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
     * Bound to img_clear. Clearing the text fires the text watcher first, then templistsearch is
     * rebound with a new adapter and a fresh layout manager; after a specialty filter it is still
     * the filtered list. sortCases reorders listGroups, which is what appears here when
     * templistsearch aliases it.
     */
    void clearHealthTips() {
        etSearch.setText("");
        tv_nodata.setVisibility(View.GONE);
        if (templistsearch != null) {
            recy.setLayoutManager(new LinearLayoutManager(activityContext));
            relSearch.setVisibility(View.GONE);
            recy.setVisibility(View.VISIBLE);
            img_clear.setVisibility(View.GONE);
            sortCases();
            adapter = new LiveCaseAdapterHomepage(activityContext, templistsearch, true, false, advisoryBoard, inAppBilling, onPayClick);
            adapter.setItems(templistsearch);
            adapter.notifyData(advisoryBoard);
            recy.setAdapter(adapter);
            checkForEmpty();
        } else {
            System.out.println("null list");
        }
    }

    /**
     * Hides the keyboard and removes every pending callback on handler, which ends the minute-long
     * refresh loop. The time counter on handlerTime is stopped by onStop instead.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        InputMethodManager imm = (InputMethodManager)
                activityContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(rootview.getWindowToken(), 0);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Back-click handling for the search panel. It hides the panel, shows recy with a fresh layout
     * manager and re-checks the empty state. Unlike clearHealthTips, it keeps the current adapter
     * and the text in etSearch.
     */
    @Override
    public void closeSearch() {
        relSearch.setVisibility(View.GONE);

        if (listGroups == null) {
            System.out.println("null list");
        } else {
            recy.setLayoutManager(new LinearLayoutManager(activityContext));
            relSearch.setVisibility(View.GONE);
            recy.setVisibility(View.VISIBLE);
            img_clear.setVisibility(View.GONE);
            if (templistsearch != null) {
                int sizeTemp = templistsearch.size();
            }
            checkForEmpty();
        }
        recy.setVisibility(View.VISIBLE);
        System.out.println("here 2ssadsaddadsadad");
    }

    /**
     * Rebuilds Constants.notificationCountMap from the stored notifications by grouping messages
     * on their group id and storing each count as a string. For example, three messages for "12"
     * and one for "40" give {"12"="3", "40"="1"}. Groups without notifications get no entry.
     */
    public void initialiseNotificationCount() {
        Constants.notificationCountMap.clear();
        ArrayList<ChatMessage> notifications = dbHelper.getAllNotificationDataOfGroups();
        Map<String, List<ChatMessage>> map = new HashMap<>();
        for (ChatMessage message : notifications) {
            String groupId = message.getMsg_group_id();
            List<ChatMessage> messageList = map.get(groupId);
            if (messageList == null) {
                messageList = new ArrayList<>();
            }
            messageList.add(message);
            map.put(groupId, messageList);
        }
        for (Map.Entry<String, List<ChatMessage>> m : map.entrySet()) {
            List<ChatMessage> messageList = m.getValue();
            int count = 0;
            String groupId = "";
            if (messageList.size() > 0) {
                count = messageList.size();
                groupId = messageList.get(0).getMsg_group_id();
            }
            Constants.notificationCountMap.put(groupId, count + "");
        }
    }

    /**
     * Removes the subscription receiver registered in onCreateView, ending its life together with
     * the fragment's.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(getmBroadcastReceiverForSubscription);
    }

    /**
     * Bound to the main looper, so work posted from the Timer's background thread can touch views.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * After time ms, on a new Timer thread, posts work to the main thread. With show true it
     * styles and enables the points banner in view, sets point_message, slides it in, marks
     * isShown and calls itself with show false for 5000 ms later. With show false it hides the
     * banner and disables view_btn, so each shown banner hides itself after five seconds.
     */
    private void setTimerForPointOptimization(final View view, long time, boolean show, String point_message) {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (show) {
                            view.findViewById(R.id.my_view).setBackgroundResource(R.drawable.shape);
                            TextView textView = view.findViewById(R.id.points_txt);
                            textView.setTextColor(mContext.getResources().getColor(R.color.blackColor));
                            view.findViewById(R.id.view_btn).setEnabled(true);
                            view.findViewById(R.id.view_btn).setClickable(true);
                            if (Constants.POINTS_DIFFERENCE != null) {
                                String tt = Constants.POINTS_DIFFERENCE;
                            }

                            textView.setText(point_message);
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
        }, time);
    }
}
