/*
 * onCreate first shows cached user data, then fires three independent requests whose callbacks
 * each fill only their own views: the home answer, the trending model behind the bar, and the live
 * case presentations, which are merged into the local groups cache before being listed. Static
 * Constants fields and shared preferences carry state between this screen and others, for example
 * the image URL and the remaining-search count that onResume reads back. Subscribing is a callback
 * chain: subscribeOnPlay creates the billing processor, onBillingInitialized asks for the
 * subscription, and a purchase reloads the home answer.
 */
package co.evdator.doctor.aggregator.homescreen;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import butterknife.ButterKnife;
import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.Evdator;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.VirtualCases.ChatPojo.LiveCaseResponse;
import co.evdator.doctor.VirtualCases.GroupDetails;
import co.evdator.doctor.addpostgt.InAppBilling;
import co.evdator.doctor.aggregator.calculator.AggregatorCalculatorActivity;
import co.evdator.doctor.aggregator.casedatabase.cp.CpViewAllActivity;
import co.evdator.doctor.aggregator.guidelines.AggregatorGuideLinesActivity;
import co.evdator.doctor.aggregator.homescreen.whatsTrending.WhatsTendingDialogFragment;
import co.evdator.doctor.aggregator.homescreen.whatsTrending.model.WhatsTrendingModel;
import co.evdator.doctor.aggregator.lsandguidelines.LsAndGuidelinesActivity;
import co.evdator.doctor.aggregator.playBillingClient.BillingProcessor;
import co.evdator.doctor.aggregator.playBillingClient.TransactionDetails;
import co.evdator.doctor.aggregator.profileUI.ProfileActivity;
import co.evdator.doctor.aggregator.subscription.AggregatorSubscribeDialog;
import co.evdator.doctor.aggregator.viewpageradapter.homescreenpastcase.AggregatorHomeScreenPastMainActivity;
import co.evdator.doctor.dailysummary.DailySummaryActivty;
import co.evdator.doctor.homepage.HomeEditProfileActivty;
import co.evdator.doctor.homepage.activity.HomeDashBoardActivity;
import co.evdator.doctor.homepage.fragment.casepresentation.LiveCaseAdapterHomepageForCp;
import co.evdator.doctor.homepage.subscribedialog.SubscribeDialog;
import co.evdator.doctor.wikimed.WikimedActivity;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The home screen after sign-in: the user's name and picture, the search box with the searches
 * left, the ads pager, one tile per section with its count of new items, and what the server
 * holds for the user's home (fetchHomeScreenData) and what is trending (fetchHomeTrendingData).
 * Reached from the splash, sign-in, verification, notifications and several screens' back
 * buttons; "synCallParam" counts an app open for the rate-us dialog and "pendingIntentType"
 * (from a notification) opens the section the notification is about.
 */
public class AggHomeScreenActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler {

    /** Set by PointOptimizationActivity when the points redeem page was opened from here. */
    public static boolean isReedemPageOpend;

    EditText search_et;
    Button subs_btn;
    TextView user_name_tv;
    ImageView navUserPicIv;
    ImageView daily_suumary;
    ImageView social_lv;
    ImageView learning_lv;
    ImageView caseLv;
    ImageView well_kit;
    ViewPager adViewPager;
    RelativeLayout relativeLayout;
    /**
     * Hidden whenever no remaining-search count is stored; see showRemainingSearches.
     */
    TextView numberOfSearchesTv;
    DrawerLayout mDrawerLayout;
    NavigationView navigationView;
    RelativeLayout social_layout;
    RelativeLayout cp_layout;
    RelativeLayout ls_layout;
    TextView cp_notification_count;
    TextView social_notification_count;
    TextView ls_notification_count;
    /**
     * Emptied and refilled by showLatest on every successful home answer.
     */
    FrameLayout frame_la;
    /**
     * Made visible only once loadTrending receives a body.
     */
    CoordinatorLayout cl_whatsTrending;

    /**
     * Last successful home answer, set by showHomeScreen.
     */
    private HomeScreen.HomeScreenResponse homeScreenResponse;
    /**
     * Null until loadTrending succeeds; openWhatsTrending does nothing while it is null.
     */
    private WhatsTrendingModel whatsTrendingModel;
    /**
     * Replaced on each subscribeOnPlay call; the billing callbacks use whichever processor is
     * current.
     */
    private BillingProcessor bp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agg_home_screen);
        ButterKnife.bind(this);
        // Records this activity in static Constants fields and resets the logout flag to "0"
        // before any load starts.
        Constants.activityCurrent = this;
        Constants.dashboardActivity = this;
        Constants.logout = "0";

        // Any non-empty synCallParam counts as an app open; its value is not read any further.
        String synCallParam = getIntent().getStringExtra("synCallParam");
        if (synCallParam != null && !synCallParam.isEmpty()) {
            Utility.setDialogCounterFromApp(this);
        }
        String pendingIntentType = getIntent().getStringExtra("pendingIntentType");
        // A non-empty value other than "abbc" is forwarded unchanged to HomeDashBoardActivity,
        // which starts on top of this screen; the rest of onCreate still runs, so the home loads
        // behind it.
        if (pendingIntentType != null && !pendingIntentType.isEmpty() && !pendingIntentType.equals("abbc")) {
            Intent section = new Intent(this, HomeDashBoardActivity.class);
            section.putExtra("pendingIntentType", pendingIntentType);
            startActivity(section);
        }

        // This must run before the app-tour block below, which clears isRecentLogin.
        if (Constants.isRecentLogin) {
            ((Evdator) getApplication()).getUserData(); // sign-in only stored the user
        }
        // Shows the cached name and picture at once; showHomeScreen may overwrite both when the
        // server answers.
        showUser();
        cl_whatsTrending.setOnClickListener(v -> openWhatsTrending());
        // The menu is inflated in code; only two items open a screen, and any other item just
        // closes the drawer.
        navigationView.inflateMenu(R.menu.agg_home_drawer);
        navigationView.setNavigationItemSelectedListener(item -> {
            mDrawerLayout.closeDrawer(navigationView);
            if (item.getItemId() == R.id.nav_teleconsultation) {
                startActivity(new Intent(this, co.evdator.doctor.aggregator.agg_teleconsultation.ConsultingTabActivity.class));
            } else if (item.getItemId() == R.id.nav_drug_database) {
                startActivity(new Intent(this, co.evdator.doctor.aggregator.drugdatabase.DrugDatabaseActivity.class));
            }
            return true;
        });
        // The dialog receives subscribeOnPlay as its store path.
        subs_btn.setOnClickListener(v -> new AggregatorSubscribeDialog(this, this::subscribeOnPlay).show());
        // These three requests run independently, so their answers can arrive in any order.
        loadHomeScreen();
        loadTrending();
        loadCasePresentations();
        // The app tour plays once: the first time the home screen opens, and again on the first
        // home screen after each sign-in (LoginActivity and ShortLoginActivity set isRecentLogin).
        if (Constants.isRecentLogin || Utility.getFromSharedPref("pref_app_tour", this, "pref_app_tour_key") == null) {
            // Clearing the flag and storing a value in the pref make both conditions false on
            // later opens, until a sign-in sets the flag again.
            Constants.isRecentLogin = false;
            Utility.storeToSharedPref("pref_app_tour", this, "pref_app_tour_key", "1");
            new EvdatorVideoDialog(this).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // read each time the home shows: a search uses one
        showRemainingSearches(Utility.getFromSharedPref("pref_remaining_searches", this, "pref_remaining_searches_key"));
    }

    private void showUser() {
        // Concatenating and then trimming copes with a blank part: "Ann" + " " + "" gives "Ann";
        // if both parts are empty, the app name shows instead.
        String name = (Constants.fName + " " + Constants.lName).trim();
        user_name_tv.setText(name.isEmpty() ? getString(R.string.app_name) : name);
        // Without a stored URL Glide is not called, and the layout's own image stays.
        if (Constants.User_ImgUrl != null && !Constants.User_ImgUrl.isEmpty()) {
            Glide.with(this).load(Constants.User_ImgUrl).placeholder(R.drawable.doctor_profile_final_square).into(navUserPicIv);
        }
    }

    private void showRemainingSearches(String remaining) {
        // A null or empty value hides the line; any other string, including "0", is shown as given
        // through the format string.
        if (remaining == null || remaining.isEmpty()) {
            numberOfSearchesTv.setVisibility(View.GONE);
        } else {
            numberOfSearchesTv.setVisibility(View.VISIBLE);
            numberOfSearchesTv.setText(getString(R.string.agg_home_searches_left, remaining));
        }
    }

    /** Asks the server for the home screen: the user's state, ads, counts and latest content. */
    void loadHomeScreen() {
        // With no network, no request is made and the snackbar is the only feedback.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Utility.showSnackBar(relativeLayout, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
            return;
        }
        // enqueue runs the callbacks later, possibly after the user has left this screen.
        ApiManager.getServicegtd().fetchHomeScreenData(Build.VERSION.RELEASE, Build.MODEL, Constants.DEVICE_TYPE,
                getString(R.string.version), "fetchHomeScreenData", Constants.User_id,
                "", "", "", "", "", "", "", "1", "1", "1", "1")
                .enqueue(new Callback<HomeScreen.HomeScreenResponse>() {
                    @Override
                    public void onResponse(Call<HomeScreen.HomeScreenResponse> call, Response<HomeScreen.HomeScreenResponse> response) {
                        // Checked so that a closing activity's views are not touched.
                        if (isFinishing()) return;
                        // Success needs a 2xx status, a body and success equal to 1; the null
                        // check comes first so that unboxing the Integer cannot throw.
                        if (response.isSuccessful() && response.body() != null
                                && response.body().getSuccess() != null && response.body().getSuccess() == 1) {
                            showHomeScreen(response.body());
                        } else {
                            Utility.showSnackBar(relativeLayout, "Oops! Something went wrong.Please try again.", false, Snackbar.LENGTH_LONG);
                        }
                    }

                    @Override
                    public void onFailure(Call<HomeScreen.HomeScreenResponse> call, Throwable t) {
                        if (isFinishing()) return;
                        Utility.showSnackBar(relativeLayout, "Oops! Something went wrong.Please try again.", false, Snackbar.LENGTH_LONG);
                    }
                });
    }

    /**
     * Each piece is applied only when present, so a partial answer leaves the earlier value on
     * screen and in Constants.
     */
    void showHomeScreen(HomeScreen.HomeScreenResponse body) {
        homeScreenResponse = body;
        HomeScreen.UserData user = body.getUserData();
        if (user != null) {
            if (user.getUserName() != null && !user.getUserName().isEmpty()) {
                user_name_tv.setText(user.getUserName());
            }
            if (user.getProfileImage() != null && !user.getProfileImage().isEmpty()) {
                // Kept in Constants so that showUser uses it on the next onCreate.
                Constants.User_ImgUrl = user.getProfileImage();
                Glide.with(this).load(user.getProfileImage()).placeholder(R.drawable.doctor_profile_final_square).into(navUserPicIv);
            }
            if (user.getSubscriptionValidUpto() != null) {
                Constants.subscriptionValidUpto = user.getSubscriptionValidUpto();
            }
            if (user.getPointDifference() != null) {
                Constants.POINTS_DIFFERENCE = user.getPointDifference();
            }
            if (user.getWalletPoints() != null) {
                Utility.storeToSharedPref("pref_doc_user_points", this, "pref_doc_user_points_key", user.getWalletPoints());
            }
            // Any value other than "1", null included, shows the subscribe button.
            subs_btn.setVisibility("1".equals(user.getIsSubscribed()) ? View.GONE : View.VISIBLE);
        }
        if (body.getRemSearch() != null) {
            // Stored before it is shown, so onResume shows the same count after the user returns
            // from another screen.
            Utility.storeToSharedPref("pref_remaining_searches", this, "pref_remaining_searches_key", body.getRemSearch());
            showRemainingSearches(body.getRemSearch());
        }
        if (body.getHomeScreenData() != null && !body.getHomeScreenData().isEmpty()) {
            // Only the first element supplies the counts; any further elements are not read.
            HomeScreen.HomeScreenDatum counts = body.getHomeScreenData().get(0);
            showCount(social_layout, social_notification_count, counts.getPostCount());
            showCount(cp_layout, cp_notification_count, counts.getPastCaseCount());
            // The flag goes through the same parse, so a non-numeric value hides this badge.
            showCount(ls_layout, ls_notification_count, counts.getLsFlag());
        }
        if (body.getAdsList() != null) {
            // A new adapter replaces any pages left from an earlier answer.
            adViewPager.setAdapter(new AdsPagerAdapter(body.getAdsList()));
        }
        showLatest(body);
    }

    /**
     * Reads the value as a count, with null or non-numeric input giving 0. For example, " 3 "
     * trims to 3, which shows the badge with "3", while "abc" gives 0, which hides the badge and
     * still sets the text to "0".
     */
    private static void showCount(View badge, TextView count, String value) {
        int n = 0;
        try {
            n = value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException ignored) {
        }
        badge.setVisibility(n > 0 ? View.VISIBLE : View.GONE);
        count.setText(String.valueOf(n));
    }

    /** The newest items the server lists for the user, one line each, under the section tiles. */
    private void showLatest(HomeScreen.HomeScreenResponse body) {
        // The lines are gathered first so the text rows follow a fixed order: learning series,
        // then news, then quiz; case rows come after them.
        List<String> lines = new ArrayList<>();
        if (body.getLearningSeries() != null) {
            for (HomeScreen.LearningSeries ls : body.getLearningSeries()) {
                lines.add(getString(R.string.agg_home_learning_series) + ": " + ls.getName());
            }
        }
        if (body.getNews() != null) {
            for (HomeScreen.News news : body.getNews()) {
                lines.add(getString(R.string.agg_home_news) + ": " + news.getTitle());
            }
        }
        if (body.getQuiz() != null) {
            for (HomeScreen.Quiz quiz : body.getQuiz()) {
                lines.add(getString(R.string.agg_home_quiz) + ": " + quiz.getQuizTitle());
            }
        }
        // Clearing first stops a repeated load, such as the one after a purchase, from stacking a
        // second list.
        frame_la.removeAllViews();
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (String line : lines) {
            // With attachToRoot false the inflater returns the row itself, so the row layout's
            // root must be a TextView for this cast.
            TextView tv = (TextView) inflater.inflate(R.layout.item_agg_home_latest, list, false);
            tv.setText(line);
            list.addView(tv);
        }
        if (body.getCases() != null) {
            // the newest past cases; a tap opens the home screen's case viewer, a locked one asks to subscribe
            for (HomeScreen.Case c : body.getCases()) {
                TextView tv = (TextView) inflater.inflate(R.layout.item_agg_home_latest, list, false);
                tv.setText(getString(R.string.agg_home_case) + ": " + c.getName());
                tv.setOnClickListener(v -> {
                    // A case is locked only when is_lock is "1" and articlesUnlocked is not "1"; a
                    // null is_lock never locks.
                    if ("1".equals(c.getIs_lock()) && !"1".equals(Constants.articlesUnlocked)) {
                        new SubscribeDialog(this, this::subscribeOnPlay).show();
                        return;
                    }
                    // The case object itself goes in as dataObj, and each listener captures its
                    // own loop variable c.
                    startActivity(new Intent(this, AggregatorHomeScreenPastMainActivity.class)
                            .putExtra("dataObj", c).putExtra("group_id", c.getGroup_id())
                            .putExtra(AggregatorHomeScreenPastMainActivity.SOURCE_INTENT, AggregatorHomeScreenPastMainActivity.SOURCE_HOME_SCREEN));
                });
                list.addView(tv);
            }
        }
        frame_la.addView(list);
    }

    /**
     * The live case presentations, one row each under the latest lines. They go through the
     * groups cache (as the learning series do) because the rows' follow and pin taps write to it
     * and reload from it; a cached presentation the server no longer lists is dropped. Pinned rows
     * come first.
     */
    void loadCasePresentations() {
        String networkCountry = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getNetworkCountryIso();
        // Unlike loadHomeScreen, this request makes no network check first.
        ApiManager.getServiceMultiThread().getLiveCases(Constants.ACTION_LIVE_CASE_PAGINATION, Constants.User_id,
                Constants.specialty, "0", "200", networkCountry, "cp").enqueue(new Callback<LiveCaseResponse>() {
            @Override
            public void onResponse(Call<LiveCaseResponse> call, Response<LiveCaseResponse> response) {
                // Every check comes before the cache is touched, so a bad or failed answer never
                // deletes cached presentations.
                if (isFinishing() || !response.isSuccessful() || response.body() == null
                        || response.body().getSuccess() != 1 || response.body().getData() == null) return;
                DBHelper db = new DBHelper(AggHomeScreenActivity.this);
                Set<String> onServer = new HashSet<>();
                for (GroupDetails g : response.body().getData()) {
                    onServer.add(g.getGroupId());
                    // Every listed group is marked "l". Only new groups get a pin type here: "3"
                    // for the name "Live chat" (ignoring case), "0" otherwise.
                    g.setLiveOrPast("l");
                    if (db.ifGroupExists(g)) {
                        db.UpdateLiveGroupDetails(g);
                    } else {
                        g.setIsPinType(g.getGName().equalsIgnoreCase("Live chat") ? "3" : "0");
                        db.insertGroupDetails(g);
                    }
                }
                // Only rows whose case type is "cp" are pruned; other rows from this query are
                // left in place.
                for (GroupDetails old : db.retrieveGroupDetailsForHomePageCp()) {
                    if ("cp".equals(old.getCase_type()) && !onServer.contains(old.getGroupId())) {
                        db.deleteGroupWithGroupKey(old.getGroupId());
                    }
                }
                // Read again after the writes so the list includes the inserts and deletions.
                List<GroupDetails> groups = db.retrieveGroupDetailsForHomePageCp();
                // List.sort is stable, so rows pinned with "1" move to the front while each part
                // keeps the order the cache returned; a pin type of "3" sorts as unpinned.
                groups.sort((a, b) -> Boolean.compare(!"1".equals(a.getIsPinType()), !"1".equals(b.getIsPinType()))); // pinned first
                // A missing advisoryBoard reaches the adapter as "0".
                String advisoryBoard = response.body().getAdvisoryBoard() != null ? response.body().getAdvisoryBoard() : "0";
                RecyclerView rows = findViewById(R.id.recy);
                // The layout manager and adapter are set again on every successful answer.
                rows.setLayoutManager(new LinearLayoutManager(AggHomeScreenActivity.this));
                rows.setAdapter(new LiveCaseAdapterHomepageForCp(AggHomeScreenActivity.this, groups, true, false,
                        advisoryBoard, new InAppBilling(AggHomeScreenActivity.this), AggHomeScreenActivity.this::subscribeOnPlay));
            }

            // On failure the list stays as it was.
            @Override
            public void onFailure(Call<LiveCaseResponse> call, Throwable t) {
            }
        });
    }

    /** Asks the server what is trending; the "What's trending" bar opens it. */
    void loadTrending() {
        ApiManager.getServicegtd().fetchHomeTrendingData("fetchHomeTrendingData", Constants.User_id)
                .enqueue(new Callback<WhatsTrendingModel>() {
                    @Override
                    public void onResponse(Call<WhatsTrendingModel> call, Response<WhatsTrendingModel> response) {
                        // Any 2xx answer with a body is kept, and only then is the bar shown.
                        if (response.isSuccessful() && response.body() != null) {
                            whatsTrendingModel = response.body();
                            cl_whatsTrending.setVisibility(View.VISIBLE);
                        }
                    }

                    // On failure the model stays null and the bar keeps the visibility set in its
                    // layout.
                    @Override
                    public void onFailure(Call<WhatsTrendingModel> call, Throwable t) {
                    }
                });
    }

    void openWhatsTrending() {
        if (whatsTrendingModel != null) {
            new WhatsTendingDialogFragment(whatsTrendingModel).show(getSupportFragmentManager(), "whatsTrending");
        }
    }

    private void openSection(int position) {
        // The section index goes under HOME_PAGE_INTENT for HomeDashBoardActivity to read.
        Intent intent = new Intent(this, HomeDashBoardActivity.class);
        intent.putExtra(HomeDashBoardActivity.HOME_PAGE_INTENT, position);
        startActivity(intent);
    }

    void onUserNameTvClick() {
        startActivity(new Intent(this, HomeEditProfileActivty.class));
    }

    void onUserNameIvClick() {
        startActivity(new Intent(this, ProfileActivity.class));
    }

    /** The subscribe prompt's store path: a Play store subscription; the home is reloaded after a purchase. */
    void subscribeOnPlay() {
        // This only builds the processor; the subscription request is made from
        // onBillingInitialized, not here.
        bp = new BillingProcessor(this, null, null, this);
    }

    @Override
    public void onBillingInitialized() {
        // bp is already set here, because subscribeOnPlay is the only place that creates a
        // processor with this activity as handler.
        bp.subscribe(this, "evdator_subcription_monthly_1");
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        // The reload lets showHomeScreen update the subscription state and hide the subscribe
        // button.
        loadHomeScreen();
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        Utility.showSnackBar(relativeLayout, "Subscription not completed.", false, Snackbar.LENGTH_LONG);
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    void ondailySummaryClick() {
        startActivity(new Intent(this, DailySummaryActivty.class));
    }

    void onSocialClick() {
        openSection(HomeDashBoardActivity.SOCIAL_NETWORK_POS);
    }

    void onLeaningClick() {
        startActivity(new Intent(this, LsAndGuidelinesActivity.class));
    }

    void onCasePresentationClick() {
        // the case database, twin of the learning tile's LS screen (its search screen goes back to it)
        startActivity(new Intent(this, CpViewAllActivity.class));
    }

    void onSearchClick() {
        // The box text is sent exactly as typed, possibly empty.
        startActivity(new Intent(this, co.evdator.doctor.aggregator.AggregatorSearchActivity.class)
                .putExtra(co.evdator.doctor.aggregator.AggregatorSearchActivity.SEARCH_INTENT, search_et.getText().toString()));
    }

    void onConferenceClick() {
        openSection(HomeDashBoardActivity.CONFRENCES_POS);
    }

    void onQuizClick() {
        openSection(HomeDashBoardActivity.QUIZ_POS);
    }

    void onGuideLinesClick() {
        startActivity(new Intent(this, AggregatorGuideLinesActivity.class));
    }

    void onCalculatorClick() {
        startActivity(new Intent(this, AggregatorCalculatorActivity.class));
    }

    void onNLPClick() {
        startActivity(new Intent(this, WikimedActivity.class));
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the first back press, and only the next one leaves the screen.
        if (mDrawerLayout.isDrawerOpen(navigationView)) {
            mDrawerLayout.closeDrawer(navigationView);
        } else {
            super.onBackPressed();
        }
    }

    /** One page per ad: its image and its offer text. */
    private class AdsPagerAdapter extends PagerAdapter {
        /**
         * Keeps the list it was given; getCount reads its size on every call.
         */
        private final List<HomeScreen.Ads> ads;

        AdsPagerAdapter(List<HomeScreen.Ads> ads) {
            this.ads = ads;
        }

        @Override
        public int getCount() {
            return ads.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page serves as its own key, since instantiateItem returns the view it adds.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated without attaching, then added once below, so the page is not added twice.
            View page = LayoutInflater.from(container.getContext()).inflate(R.layout.item_agg_home_ad, container, false);
            HomeScreen.Ads ad = ads.get(position);
            ((TextView) page.findViewById(R.id.tv_ad_offer)).setText(ad.getOffers());
            Glide.with(AggHomeScreenActivity.this).load(ad.getImagePath())
                    .placeholder(R.drawable.ic_agg_articles_placeholder)
                    .into((ImageView) page.findViewById(R.id.iv_ad_image));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same view that instantiateItem added, so the pager holds no pages it no
            // longer shows.
            container.removeView((View) object);
        }
    }
}
