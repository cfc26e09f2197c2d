/*
 * Shows the case-database home screen: four paged sections (trending cases, recommended case
 * presentations, recommended learning series and best of clinics), a flow of tag chips, and a
 * search box with recent searches. onResume and pull-to-refresh both check the network and call
 * getAllPastCases. Its callback refills four final lists, rebuilds each pager's adapter, toggles
 * each section's error label and then rebuilds the chips. Tapping the search box loads recent
 * searches from DBHelper. A chosen suggestion or an IME search action goes through searchGroup,
 * which opens SearchListPastCasesActivity.
 */
package co.evdator.doctor.pastcase;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.PastCases.SearchListPastCasesActivity;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.Views.TypefaceCache;
import co.evdator.doctor.VirtualCases.AdapterCheckList;
import co.evdator.doctor.VirtualCases.GroupSearchListAutocompleteAdapter;
import co.evdator.doctor.VirtualCases.RecyclerItemClickListener;
import co.evdator.doctor.VirtualCases.Specialty;
import co.evdator.doctor.conference.BaseActivity;
import co.evdator.doctor.homepage.HomePageActivity;
import co.evdator.doctor.pastcase.adapter.BestOfClinicAdapter;
import co.evdator.doctor.pastcase.adapter.CardPagerAdapter;
import co.evdator.doctor.pastcase.adapter.CasePresentationAdapter;
import co.evdator.doctor.pastcase.adapter.LearningSeriesPresentationAdapter;
import co.evdator.doctor.pastcase.adapter.ShadowTransformer;
import co.evdator.doctor.pastcase.adapter.TrendingPagerAdapter;
import co.evdator.doctor.pointoptimization.AnimationDialog;
import co.evdator.doctor.pointoptimization.PointOptimizationActivity;

import com.google.android.material.snackbar.Snackbar;
import com.nex3z.flowlayout.FlowLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PastCaseNewActivity extends BaseActivity {

    /**
     * Package-private so that PastCaseNewActivity$$ViewBinder can assign it, along with the other
     * bound views down to relSearch; onCreate never looks these up itself.
     */
    SwipeRefreshLayout swipeToRefresh;
    RelativeLayout rv_data;
    ViewPager mViewPager;
    /**
     * These three pagers and the scroll view are not bound and are looked up in onCreate instead.
     */
    private ViewPager cp_viewPager;
    private ViewPager ls_viewPager;
    private ViewPager clicnic_viewPager;
    private NestedScrollView rv;
    TextView trnding_tv_error;
    TextView cp_tv_error;
    TextView ls_tv_error;
    TextView bst_tv_error;
    ImageView img_clear;
    RelativeLayout rv_no;
    ImageView img_back;
    RecyclerView recyRecentSearch;
    EditText etSearch;
    RelativeLayout relSearch;
    /**
     * Recent searches read from DBHelper; stays null until the search box is first tapped, and
     * suggestion taps index into it by position.
     */
    ArrayList<String> searchStrings;
    private CustomScroller customScroller;
    private TrendingPagerAdapter trendingPagerAdapter;
    private CasePresentationAdapter casePresentationAdapter;
    private TextView tvActivityTitle;
    private LearningSeriesPresentationAdapter learningSeriesPresentationAdapter;
    private BestOfClinicAdapter bestOfClinicAdapter;
    /**
     * Shared by every pager passed to setPagerListner, holding the page last selected in any of
     * them.
     */
    int currentPage = 0;
    final long DELAY_MS = 600;
    final long PERIOD_MS = 3000;
    private final int NUM_PAGES = 4;
    /**
     * Final and created once; each successful load clears and refills them in place, and a new
     * adapter is built over each list.
     */
    private final List<PastCasesNew.TrendingCase> trendingCaseList = new ArrayList<>();
    private final List<PastCasesNew.RecommendedCp> recommendedCpList = new ArrayList<>();
    private final List<PastCasesNew.RecommendedL> recommendedLS = new ArrayList<>();
    private final List<PastCasesNew.BestOfClinic> bestOfClinics = new ArrayList<>();
    private final List<PastCasesNew.OtherTag> otherTagList = new ArrayList<>();
    private CardPagerAdapter mCardAdapter;
    private ShadowTransformer mCardShadowTransformer;
    /**
     * Starts empty in onCreate; clearFilter unchecks whatever it holds.
     */
    private ArrayList<Specialty> specialtyObjectArrayList;
    private AdapterCheckList adapterCheckList;
    FlowLayout flowLayout;

    @Override
    public int getContentView() {
        return R.layout.activity_past_case_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        cp_viewPager = findViewById(R.id.cp_viewPager);
        ls_viewPager = findViewById(R.id.ls_viewPager);
        clicnic_viewPager = findViewById(R.id.clicnic_viewPager);
        // etSearch is used here without a findViewById, so it must already be bound. search() only
        // installs the tap listener, and the recent-search list is loaded on the first tap.
        etSearch.setHint("Search by Speciality or Final Diagnosis");
        search();
        flowLayout = findViewById(R.id.flow);
        rv = findViewById(R.id.sv);
        specialtyObjectArrayList = new ArrayList<>();
        rv.setBackground(Utility.setGradient(this));
        tvActivityTitle = findViewById(R.id.tvActivityTitle);
        tvActivityTitle.setText("CASE DATABASE");

        mCardAdapter = new CardPagerAdapter();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyRecentSearch.getContext(),
                layoutManager.getOrientation());
        recyRecentSearch.addItemDecoration(dividerItemDecoration);
        recyRecentSearch.setLayoutManager(layoutManager);
        // A suggestion tap copies the chosen string into the search box, hides the suggestion
        // panel and runs the search at once; position indexes the same searchStrings list that
        // search() handed to the adapter.
        recyRecentSearch.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                PastCaseNewActivity.this.img_clear.setVisibility(View.VISIBLE);
                relSearch.setVisibility(View.GONE);
                etSearch.setText(searchStrings.get(position).trim());
                etSearch.setSelection(searchStrings.get(position).length());
                PastCaseNewActivity.this.searchGroup(searchStrings.get(position).trim());
            }
        }));
        // Clearing only empties the text and hides suggestions; it does not reload any data.
        img_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relSearch.setVisibility(View.GONE);
                etSearch.setText("");
            }
        });
        // Pull-to-refresh repeats the onResume check: with a network it shows the data area and
        // reloads, and without one it swaps in the no-network panel. The spinner is stopped right
        // away here, and getAllPastCases stops it again when the call returns.
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetworkUtils.isNetworkAvailable(PastCaseNewActivity.this)) {
                    rv_no.setVisibility(View.GONE);
                    rv_data.setVisibility(View.VISIBLE);
                    getAllPastCases();
                } else {
                    rv_no.setVisibility(View.VISIBLE);
                    rv_data.setVisibility(View.GONE);
                }
                PastCaseNewActivity.this.swipeToRefresh.setRefreshing(false);
            }
        });

        // Each section gets its own interval of 2000, 4000, 6000 or 8000, so the pagers do not all
        // turn together.
        setViewPagerScroll(mViewPager, 2000);
        setViewPagerScroll(cp_viewPager, 4000);
        setViewPagerScroll(ls_viewPager, 6000);
        setViewPagerScroll(clicnic_viewPager, 8000);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back navigation, from this button and from onBackPressed, opens HomePageActivity
                // explicitly and finishes this screen instead of returning to whatever launched
                // it.
                Intent intent = new Intent(PastCaseNewActivity.this, HomePageActivity.class);
                startActivity(intent);
                finish();
            }
        });
        findViewById(R.id.view_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PastCaseNewActivity.this, PointOptimizationActivity.class);
                startActivity(intent);
            }
        });
    }

    private void setViewPagerScroll(ViewPager viewPager, long interval) {
        // Any ViewPager that is not an AutoScrollViewPager is ignored, so auto-scrolling depends
        // on the pager type declared in the layout.
        if (viewPager instanceof AutoScrollViewPager) {
            AutoScrollViewPager autoScrollViewPager = (AutoScrollViewPager) viewPager;
            autoScrollViewPager.startAutoScroll();
            autoScrollViewPager.setInterval(interval);
            autoScrollViewPager.setCycle(true);
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(PastCaseNewActivity.this, HomePageActivity.class);
        startActivity(intent);
        finish();
    }

    private void getAllPastCases() {
        // The dialog cannot be cancelled by the user and is dismissed only in onResponse or
        // onFailure, so the screen stays blocked until the call finishes.
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setTitle("Loading data...");
        pd.setCancelable(false);
        pd.show();
        // Requests the home data for the current user. Retrofit delivers the callback on the main
        // thread on Android, which is why it can touch views directly.
        ApiManager.getServicegtd().getPastCases("getPCHomeData", Constants.User_id).enqueue(new Callback<PastCasesNew.PastCasesResponse>() {
            @Override
            public void onResponse(Call<PastCasesNew.PastCasesResponse> call, Response<PastCasesNew.PastCasesResponse> response) {
                swipeToRefresh.setRefreshing(false);
                pd.dismiss();
                // A non-successful HTTP response only dismisses the dialog. A body that is null,
                // or whose success flag is not 1, leaves rv_data shown with the previous section
                // contents unchanged.
                if (response.isSuccessful()) {
                    PastCaseNewActivity.this.rv_data.setVisibility(View.VISIBLE);
                    if (response.body() != null) {
                        if (response.body().getSuccess() == 1) {
                            if (trendingCaseList != null) {

                                Log.e("PastCasesResponse: ", "" + response.body().getPoint_difference());
                                // The point difference is kept in a static field on Constants,
                                // where setTimerForPointOptimization reads it.
                                Constants.POINTS_DIFFERENCE = response.body().getPoint_difference();
                                // Each section follows one pattern. A non-empty list hides the
                                // section's error label, replaces the stored list, builds a fresh
                                // adapter and shows the pager. An empty list shows the error label
                                // and makes the pager INVISIBLE, which, unlike GONE, keeps its
                                // space in the layout.
                                if (response.body().getTrendingCases().size() > 0) {
                                    PastCaseNewActivity.this.trnding_tv_error.setVisibility(View.GONE);
                                    trendingCaseList.clear();
                                    mViewPager.setVisibility(View.VISIBLE);
                                    trendingCaseList.addAll(response.body().getTrendingCases());
                                    trendingPagerAdapter = new TrendingPagerAdapter(PastCaseNewActivity.this, trendingCaseList);
                                    mViewPager.setAdapter(trendingPagerAdapter);
                                } else {
                                    PastCaseNewActivity.this.trnding_tv_error.setVisibility(View.VISIBLE);
                                    mViewPager.setVisibility(View.INVISIBLE);
                                }

                            }
                            if (response.body().getRecommendedCp().size() > 0) {
                                if (recommendedCpList != null) {
                                    PastCaseNewActivity.this.cp_tv_error.setVisibility(View.GONE);
                                    if (recommendedCpList.size() > 0) {
                                        recommendedCpList.clear();
                                    }
                                    cp_viewPager.setVisibility(View.VISIBLE);
                                    recommendedCpList.addAll(response.body().getRecommendedCp());
                                    casePresentationAdapter = new CasePresentationAdapter(PastCaseNewActivity.this, recommendedCpList);
                                    cp_viewPager.setAdapter(casePresentationAdapter);

                                }
                            } else {
                                PastCaseNewActivity.this.cp_tv_error.setVisibility(View.VISIBLE);
                                cp_viewPager.setVisibility(View.INVISIBLE);
                            }
                            if (response.body().getRecommendedLs().size() > 0) {
                                if (recommendedLS != null) {
                                    PastCaseNewActivity.this.ls_tv_error.setVisibility(View.GONE);
                                    if (recommendedLS.size() > 0) {
                                        recommendedLS.clear();
                                    }
                                    ls_viewPager.setVisibility(View.VISIBLE);
                                    recommendedLS.addAll(response.body().getRecommendedLs());
                                    learningSeriesPresentationAdapter = new LearningSeriesPresentationAdapter(PastCaseNewActivity.this, recommendedLS);
                                    ls_viewPager.setAdapter(learningSeriesPresentationAdapter);

                                }
                            } else {
                                PastCaseNewActivity.this.ls_tv_error.setVisibility(View.VISIBLE);
                                ls_viewPager.setVisibility(View.INVISIBLE);
                            }
                            if (response.body().getBestOfClinics().size() > 0) {
                                if (bestOfClinics != null) {
                                    PastCaseNewActivity.this.bst_tv_error.setVisibility(View.GONE);
                                    if (bestOfClinics.size() > 0) {
                                        bestOfClinics.clear();
                                    }
                                    clicnic_viewPager.setVisibility(View.VISIBLE);
                                    bestOfClinics.addAll(response.body().getBestOfClinics());
                                    bestOfClinicAdapter = new BestOfClinicAdapter(PastCaseNewActivity.this, bestOfClinics);
                                    clicnic_viewPager.setAdapter(bestOfClinicAdapter);
                                }
                            } else {
                                PastCaseNewActivity.this.bst_tv_error.setVisibility(View.VISIBLE);
                                clicnic_viewPager.setVisibility(View.INVISIBLE);
                            }
                            // Tags have no empty-state label; an empty tag list just leaves the
                            // flow with no chips after fillAutoSpacingLayout.
                            if (otherTagList != null) {
                                if (otherTagList.size() > 0) {
                                    otherTagList.clear();
                                }
                                otherTagList.addAll(response.body().getOtherTags());
                                fillAutoSpacingLayout(otherTagList);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<PastCasesNew.PastCasesResponse> call, Throwable t) {
                // When the call fails, the whole data area is hidden and no error panel is shown;
                // rv_no stays as onResume or the refresh left it.
                PastCaseNewActivity.this.swipeToRefresh.setRefreshing(false);
                PastCaseNewActivity.this.rv_data.setVisibility(View.GONE);
                pd.dismiss();
            }
        });
    }

    private void fillAutoSpacingLayout(List<PastCasesNew.OtherTag> specList) {
        Log.e("otherTagList: ", "" + specList.size());
        // Existing chips are removed first, so repeated loads from onResume or refresh do not
        // stack duplicates.
        flowLayout.removeAllViews();

        for (PastCasesNew.OtherTag spec : specList) {
            // The tag's id string becomes the view id, so it must parse as an int or parseInt
            // throws; the click handler reads it back from the view. For a tag with id "12" and
            // name "Cardiology", the chip's id is 12, and a click sends categoryId "12" and
            // categoryName "Cardiology" to NewPcListActivity.
            TextView chip = buildLabel(spec.getHashName(), Integer.parseInt(spec.getId()));
            chip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String selectedTxt = ((TextView) v).getText().toString();
                    Intent intent = new Intent(PastCaseNewActivity.this, NewPcListActivity.class);
                    intent.putExtra("categoryId", "" + v.getId());
                    intent.putExtra("categoryName", selectedTxt);
                    startActivity(intent);
                    System.out.println(selectedTxt + " clicked" + v.getId());

                }
            });
            flowLayout.addView(chip);
        }
    }

    private TextView buildLabel(String text, int index) {

        // Builds one chip: 14sp text with 14dp padding on every side converted to pixels, black
        // text on the label_bg drawable, in the font from setFont.
        final TextView textView = new TextView(this);
        textView.setText(text);
        textView.setId(index);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setPadding((int) dpToPx(14f), (int) dpToPx(14f), (int) dpToPx(14f), (int) dpToPx(14f));
        textView.setTextColor(getResources().getColor(R.color.blackColor));
        textView.setBackgroundResource(R.drawable.label_bg);
        textView.setTypeface(setFont());
        return textView;
    }

    private float dpToPx(float dp) {
        // Converts density-independent pixels to pixels for this display. On a screen with density
        // 2.0, 14dp becomes 28.0, and buildLabel casts the result to int, which drops any
        // fraction.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private Typeface setFont() {
        return TypefaceCache.get(getAssets(), "fonts/Raleway-SemiBold.ttf");
    }

    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs a focused view, because the window token is taken from getCurrentFocus() without a
        // check.
        inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }


    private void setPagerListner(final ViewPager pager) {

        // Only onPageSelected and onPageScrollStateChanged act. The first records the page in the
        // shared currentPage, and each scroll-state change moves the pager to currentPage and then
        // increments it. Because the increment is postfix, with currentPage at 2 the pager is set
        // to page 2 and currentPage becomes 3.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageSelected(int position) {
                currentPage = position;
            }

            public void onPageScrolled(int pos, float arg1, int arg2) {
            }

            public void onPageScrollStateChanged(int pos) {
                pager.setCurrentItem(currentPage++, true);
            }
        });
    }

    private void setTimer(final Handler handler, final Runnable runnable, long delayMs, long periodMs) {
        // A new Timer is created on every call. Its task runs on the timer's background thread, so
        // the runnable is posted to handler to run on that handler's thread, first after delayMs
        // and then every periodMs.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                Log.e("runAAAAAAAAAA: ", "1");
                handler.post(runnable);
            }
        }, delayMs, periodMs);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start and on each return to this screen, so data is reloaded whenever the
        // activity comes back to the foreground, but only when a network is available; otherwise
        // the no-network panel replaces the data area.
        if (NetworkUtils.isNetworkAvailable(this)) {
            rv_no.setVisibility(View.GONE);
            rv_data.setVisibility(View.VISIBLE);
            getAllPastCases();
        } else {
            rv_no.setVisibility(View.VISIBLE);
            rv_data.setVisibility(View.GONE);
        }
    }

    // Replaces the ViewPager's private scroller through reflection.
    private void setCustomScrollerToViewPager(Interpolator  interpolator, int maxDuration) {
        Class<?> viewpager = ViewPager.class;
        // Only mViewPager gets the new scroller. If the field lookup or assignment fails, the
        // stack trace is printed and the pager keeps its own scroller.
        try {
            customScroller = new CustomScroller(this);
            // The field is looked up by name on ViewPager.class itself, so it must be declared
            // there and not in a subclass.
            Field scroller = viewpager.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(mViewPager, customScroller);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private void search() {
        // Each tap on the search box reloads the recent searches and attaches a new editor action
        // listener, which replaces the one set by the previous tap.
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Handler().postAtTime(new Runnable() {
                    @Override
                    public void run() {
                        relSearch.setVisibility(View.VISIBLE);
                        // Recent searches are stored under the category key "p", the same key used
                        // when a new keyword is saved below. The list fed to the adapter is the
                        // one that suggestion taps index into.
                        DBHelper dbHelper = new DBHelper(PastCaseNewActivity.this);
                        searchStrings = (ArrayList<String>) dbHelper.retrieveHealthTipMedicalNewsRecentSearch("p");
                        GroupSearchListAutocompleteAdapter siteAdapter = new GroupSearchListAutocompleteAdapter(PastCaseNewActivity.this, searchStrings, null, null);
                        recyRecentSearch.setAdapter(siteAdapter);
                        if (searchStrings != null) {
                            if (searchStrings.size() > 5) {
                            }
                        }
                    }
                }, 200);

                PastCaseNewActivity.this.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // A button hit is recorded on every editor action, including actions that
                        // are not a search.
                        DBHelper dbHelper = new DBHelper(PastCaseNewActivity.this);
                        dbHelper.updateButtonHits(Constants.pCaseSearchUse);
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            // Text that is empty or only whitespace is rejected with a snackbar,
                            // and the method then returns false.
                            if (PastCaseNewActivity.this.etSearch.getText().toString().length() != 0 && !PastCaseNewActivity.this.etSearch.getText().toString().trim().equals("") && !PastCaseNewActivity.this.etSearch.getText().toString().trim().equals(" ")) {

                                relSearch.setVisibility(View.GONE);
                                // Runs of whitespace are collapsed to single spaces after
                                // trimming, so "  heart   failure " becomes "heart failure", which
                                // is then both saved and searched.
                                String searchKeyword = PastCaseNewActivity.this.etSearch.getText().toString().trim().replaceAll("\\s+", " ");
                                // Saves only keywords not already in the loaded list, so repeats
                                // are not stored twice; the check compares exact strings.
                                if (!searchStrings.contains(searchKeyword)) {
                                    dbHelper = new DBHelper(PastCaseNewActivity.this);
                                    dbHelper.insertHealthTipMedicalNewsRecentSearch(searchKeyword, "p");
                                }
                                PastCaseNewActivity.this.searchGroup(searchKeyword);
                                // Returning true marks the action as handled; the false below
                                // leaves the action to default handling.
                                return true;
                            } else {
                                Utility.showSnackBar(PastCaseNewActivity.this.etSearch, "Please enter something to search", false, Snackbar.LENGTH_LONG);
                            }
                        }
                        return false;
                    }
                });
            }
        });
    }

    public void searchGroup(String searchKeyword) {
        // Rejects empty or whitespace-only keywords with a snackbar. A valid keyword hides the
        // suggestions, resets the specialty filter and opens SearchListPastCasesActivity with the
        // keyword under "searchKeyword". The keyboard is hidden on both paths.
        if (!searchKeyword.isEmpty() && !searchKeyword.trim().equals("") && !searchKeyword.equals(" ")) {
            relSearch.setVisibility(View.GONE);
            clearFilter();
            Intent intent = new Intent(PastCaseNewActivity.this, SearchListPastCasesActivity.class);
            intent.putExtra("searchKeyword", searchKeyword);
            startActivity(intent);
        } else {
            Snackbar.make(etSearch, "Please enter something to search", Snackbar.LENGTH_LONG).show();
        }
        hideKeyboard();
    }

    private void clearFilter() {
        // Unchecks every Specialty and builds a fresh AdapterCheckList over the same list; with an
        // empty list the loop does nothing.
        for (int i = 0; i < specialtyObjectArrayList.size(); i++) {
            specialtyObjectArrayList.get(i).setChecked(false);
        }
        adapterCheckList = new AdapterCheckList(specialtyObjectArrayList, this, true);
        adapterCheckList.notifyDataSetChanged();
    }

    /**
     * Set once the points panel has slid in.
     */
    boolean isShown;

    private void setTimerForPointOptimization(long delayMs, boolean isAnimate, String pointIncrement) {

        // The Timer fires on a background thread, so the view work is moved to the UI thread with
        // runOnUiThread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The showing pass styles the points panel, enables view_btn, puts
                        // pointIncrement in points_txt and slides the panel up. It then schedules
                        // itself 5000 ms later with isAnimate false, and that hiding pass disables
                        // view_btn and hides the panel. One call with isAnimate true therefore
                        // shows the panel for about five seconds, starting after delayMs.
                        if (isAnimate) {
                            findViewById(R.id.my_view).setBackgroundResource(R.drawable.shape);
                            TextView textView = findViewById(R.id.points_txt);
                            textView.setTextColor(getResources().getColor(R.color.blackColor));
                            findViewById(R.id.view_btn).setEnabled(true);
                            findViewById(R.id.view_btn).setClickable(true);
                            if (Constants.POINTS_DIFFERENCE != null) {
                                String pointsDifference = Constants.POINTS_DIFFERENCE;
                            }
                            textView.setText(pointIncrement);

                            Button viewAnswerBtn = findViewById(R.id.view_btn);
                            viewAnswerBtn.setBackgroundResource(R.drawable.congrence_button_background);
                            viewAnswerBtn.setTextColor(getResources().getColor(R.color.whiteColor));
                            AnimationDialog.slideUpInPlace(findViewById(R.id.my_view));
                            isShown = true;
                            setTimerForPointOptimization(5000, false, pointIncrement);
                        } else {
                            findViewById(R.id.view_btn).setEnabled(false);
                            findViewById(R.id.view_btn).setClickable(false);
                            AnimationDialog.hide(findViewById(R.id.my_view));
                        }
                    }
                });
            }
        }, delayMs);
    }

    public static class XScrollDetector extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Claims a scroll only when its horizontal distance is larger than its vertical one.
            // distanceX 10 and distanceY 3 return true; 3 and 10, or equal distances, return
            // false.
            if (Math.abs(distanceY) < Math.abs(distanceX)) {
                return true;
            }
            return false;
        }
    }

}
