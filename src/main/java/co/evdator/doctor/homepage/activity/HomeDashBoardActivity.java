package co.evdator.doctor.homepage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import co.evdator.doctor.Dashboard.DashboardActivity;
import co.evdator.doctor.HealthTips.BackClickInterface;
import co.evdator.doctor.Quiz.QuizFragment;
import co.evdator.doctor.R;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.aggregator.webinarcme.WebinarCMETabFragment;
import co.evdator.doctor.conference.FragmentConference;
import co.evdator.doctor.aggregator.secondopinion.AggregatorSecondOpinionFragment;
import co.evdator.doctor.btc.BtcFragment;
import co.evdator.doctor.homepage.fragment.learningseries.FragmentLearningSeriesNew;

/**
 * Hosts one section of the app, picked by the int extra "home_page_intent" (the positions of
 * DailySummaryAdapter and HomeEditProfileActivty), or, from a notification, by
 * "pendingIntentType". A section's fragment registers itself in backClickInterface1 and tells
 * through setCommentsLayoutOpen when its comments panel is open, so back closes that first.
 */
public class HomeDashBoardActivity extends AppCompatActivity {

    public static final String HOME_PAGE_INTENT = "home_page_intent";
    public static final int CASE_PRESENTATION_POS = 0;
    public static final int LEARNING_SERIES_POS = 1;
    public static final int SOCIAL_NETWORK_POS = 2;
    public static final int CASE_DATABASE_POS = 3;
    public static final int BACK_TO_COLLEGE_POS = 4;
    public static final int QUIZ_POS = 5;
    public static final int CONFRENCES_POS = 6;
    public static final int CME_POS = 7;

    public BackClickInterface backClickInterface1;
    private boolean commentsLayoutOpen;
    private int selectedPos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_dash_board);
        Constants.activityCurrent = this;
        ImageView back = findViewById(R.id.img_back);
        back.setOnClickListener(v -> onBackPressed());

        String pendingIntentType = getIntent().getStringExtra("pendingIntentType");
        // A pending "endCase" wins over the extra, once (as in the old dashboard).
        if (Constants.notificationIntentType.equals("endCase")) {
            pendingIntentType = "endCase";
            Constants.notificationIntentType = "";
        }
        selectedPos = getIntent().getIntExtra(HOME_PAGE_INTENT, positionFor(pendingIntentType));
        String drawerType = drawerTypeFor(selectedPos);
        String type = pendingIntentType == null ? "" : pendingIntentType.toLowerCase();
        if (type.contains("medical") || type.startsWith("healthtips")) {
            // A health-tips or medical-news push: their tabs (which read the push's counts) are the drawer home's.
            drawerType = pendingIntentType;
        }
        if (drawerType != null) {
            // Live cases and past cases live in the drawer home, whose fragments need it as host.
            startActivity(new Intent(this, DashboardActivity.class).putExtra("pendingIntentType", drawerType));
            finish();
            return;
        }
        showSection(selectedPos);
    }

    /** The section a notification type leads to. */
    static int positionFor(String pendingIntentType) {
        if (pendingIntentType == null) return CASE_PRESENTATION_POS;
        String type = pendingIntentType.toLowerCase();
        if (type.equals("chat") || type.equals("vcsummary")) return CASE_PRESENTATION_POS;
        if (type.equals("endcase") || type.contains("pastcase")) return CASE_DATABASE_POS;
        if (type.contains("cme")) return CME_POS;
        if (type.contains("social")) return SOCIAL_NETWORK_POS;
        if (type.contains("quiz")) return QUIZ_POS;
        if (type.contains("conference")) return CONFRENCES_POS;
        if (type.contains("btc")) return BACK_TO_COLLEGE_POS;
        return CASE_PRESENTATION_POS;
    }

    /** The drawer home's notification type for a section hosted there, else null. */
    static String drawerTypeFor(int position) {
        if (position == CASE_PRESENTATION_POS) return "chat";
        if (position == CASE_DATABASE_POS) return "pastcase";
        return null;
    }

    private void showSection(int position) {
        TextView title = findViewById(R.id.tvActivityTitle);
        String[] titles = getResources().getStringArray(R.array.home_dash_board_sections);
        title.setText(position >= 0 && position < titles.length ? titles[position] : "");
        Fragment fragment = sectionFragment(position);
        TextView notAvailable = findViewById(R.id.txt_no_search);
        if (fragment == null) {
            notAvailable.setVisibility(View.VISIBLE);
            return;
        }
        notAvailable.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.home_dash_board_container, fragment)
                .commit();
    }

    /**
     * The fragment of a section, or null for a section this screen has none for; that section
     * then shows that it is not available.
     */
    Fragment sectionFragment(int position) {
        switch (position) {
            case QUIZ_POS:
                return new QuizFragment(this::onBackPressed);
            case CONFRENCES_POS:
                return new FragmentConference(this::onBackPressed);
            case LEARNING_SERIES_POS:
                return new FragmentLearningSeriesNew();
            case BACK_TO_COLLEGE_POS:
                return new BtcFragment();
            case CME_POS:
                return new WebinarCMETabFragment();
            case SOCIAL_NETWORK_POS:
                return new AggregatorSecondOpinionFragment(this::onBackPressed);
            default:
                return null;
        }
    }

    public void setCommentsLayoutOpen(boolean open) {
        commentsLayoutOpen = open;
    }

    @Override
    public void onBackPressed() {
        if (commentsLayoutOpen && backClickInterface1 != null) {
            backClickInterface1.closeSearch();
        } else {
            super.onBackPressed();
        }
    }
}
