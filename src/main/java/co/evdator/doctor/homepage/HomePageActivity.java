/*
 * Builds the older home screen: onCreate binds views with ButterKnife, fills the greeting from
 * Constants, wires each section tile through openSection and wires the daily summary,
 * subscription, share and rate actions. It then calls getCounts once; the server counts items
 * newer than last-seen times kept in shared preferences, and the callback runs each count through
 * showCount, sets the days left and may open AppActivationDialog. The activity has no other
 * refresh, so the counts are those fetched at creation.
 */
package co.evdator.doctor.homepage;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import co.evdator.doctor.Dashboard.DashboardActivity;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Subscription.SubscriptionActivity;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.appActivation.AppActivationDialog;
import co.evdator.doctor.dailysummary.DailySummaryActivty;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The older home page: a tile per section with its count of new items, the days left on the
 * subscription, a greeting, and refer and rate links. The counts come from getNotificationsCount,
 * with the user's app-activation flags (AppActivationDialog);
 * each section tile opens DashboardActivity on that section through its pendingIntentType extra.
 */
public class HomePageActivity extends AppCompatActivity {

    /**
     * ButterKnife fills these in onCreate; they are null until bind runs, so nothing may touch
     * them earlier.
     */
    @Bind(R.id.relativeLayout) RelativeLayout relativeLayout;
    @Bind(R.id.vis_lv) LinearLayout vis_lv;
    @Bind(R.id.containerView) FrameLayout containerView;
    @Bind(R.id.user_name_iv) ImageView navUserPicIv;
    @Bind(R.id.user_name_tv) TextView user_name_tv;
    @Bind(R.id.vc_count) TextView vc_count;
    @Bind(R.id.btc_count_tv) TextView btc_totoal_count_tv;
    @Bind(R.id.cme_count_tv) TextView cme_count_tv;
    @Bind(R.id.btc_count) TextView btc_count;
    @Bind(R.id.pc_count_tv) TextView pc_count_tv;
    @Bind(R.id.num_txt) TextView num_txt;
    @Bind(R.id.subs_btn) Button subs_btn;
    @Bind(R.id.ls_count) TextView ls_count;
    @Bind(R.id.cme_lv) LinearLayout cme_lv;
    @Bind(R.id.conference_lv) LinearLayout conference_lv;
    @Bind(R.id.btc_lv) LinearLayout btc_lv;
    @Bind(R.id.past_lv) LinearLayout past_lv;
    @Bind(R.id.rate_iv) ImageView rate_iv;
    @Bind(R.id.refer_iv) ImageView refer_iv;
    @Bind(R.id.learns_lv) LinearLayout learns_lv;
    @Bind(R.id.cme_n_lv) LinearLayout cme_n_lv;
    @Bind(R.id.cp_lv) LinearLayout cp_lv;
    @Bind(R.id.soc_lv) LinearLayout soc_lv;
    @Bind(R.id.quiz_lv) LinearLayout quiz_lv;
    @Bind(R.id.social_count_tv) TextView social_count_tv;
    @Bind(R.id.hi_tv) TextView hi_tv;
    @Bind(R.id.cme_iv) ImageView cme_iv;
    @Bind(R.id.quiz_iv) ImageView quiz_iv;
    @Bind(R.id.confrence_iv) ImageView confrence_iv;
    @Bind(R.id.subscription_day_left_tv) TextView subscription_day_left_tv;
    @Bind(R.id.get_feature_tv) TextView get_feature_tv;
    @Bind(R.id.daily_summary) LinearLayout daily_summary;
    @Bind(R.id.llInternetCheck) LinearLayout llInternetCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        // Must follow setContentView, since binding looks the ids up in the layout just set.
        ButterKnife.bind(this);

        hi_tv.setText("Hi Dr. " + Constants.fName);
        // trim removes the joining space when one name is empty, e.g. "A" and "" give "A" rather
        // than "A ".
        user_name_tv.setText((Constants.fName + " " + Constants.lName).trim());

        // Several tiles share a type: vis_lv and cp_lv open "chat", past_lv and learns_lv
        // "pastcase", cme_lv and cme_n_lv "CME". DashboardActivity picks its section from this
        // text, so spelling and case must stay as written.
        openSection(soc_lv, "Social Post");
        openSection(vis_lv, "chat");
        openSection(cp_lv, "chat");
        openSection(past_lv, "pastcase");
        openSection(learns_lv, "pastcase");
        openSection(cme_lv, "CME");
        openSection(cme_n_lv, "CME");
        openSection(quiz_lv, "Quiz");
        openSection(btc_lv, "medical");
        openSection(conference_lv, "Conference");

        daily_summary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomePageActivity.this, DailySummaryActivty.class));
            }
        });
        subs_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomePageActivity.this, SubscriptionActivity.class));
            }
        });
        refer_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SEND with text/plain offers every app that shares plain text, and the
                // chooser asks each time even if a default is set.
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Check Evdator Dr. app : ");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Dear Doctor! You have been invited to use Evdator Dr. App by " + Constants.fName + " " + Constants.lName + ". Install the Evdator Dr. App now! http://share.example/app");
                startActivity(Intent.createChooser(sendIntent, "Share using:"));
            }
        });
        rate_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The market: scheme needs a store app; without one ActivityNotFoundException
                    // is thrown and the same page opens as a web address instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=co.evdator.doctor")));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=co.evdator.doctor")));
                }
            }
        });
        // Runs last, once every view is bound, because the callback writes into those views.
        getCounts();
    }

    /** A tile opens the drawer home on the section that DashboardActivity picks for this type. */
    private void openSection(View tile, final String pendingIntentType) {
        tile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomePageActivity.this, DashboardActivity.class);
                intent.putExtra("pendingIntentType", pendingIntentType);
                startActivity(intent);
            }
        });
    }

    /**
     * Sends the user id and the stored last-seen times to getNotificationsCount and fills the
     * tiles asynchronously from the answer.
     */
    private void getCounts() {
        // The "last seen" times the sections store when opened; the server counts the items newer than each.
        ApiManager.getServicegtd().getNotificationsCount("getNotificationsCount", Constants.User_id, "",
                Utility.getFromSharedPref("pref_past_case_time", this, "pref_past_case_time_key"), "", "",
                Utility.getFromSharedPref("pref_confrences_time", this, "pref_conference_time_key"), "",
                Utility.getFromSharedPref("pref_quiz_time", this, "pref_quiz_time_KEY"), "0", "1")
                .enqueue(new Callback<HomePageCountApi.HomePageApiResponse>() {
                    @Override
                    public void onResponse(Call<HomePageCountApi.HomePageApiResponse> call, Response<HomePageCountApi.HomePageApiResponse> response) {
                        // The answer can arrive after the user has left; views of a finishing
                        // activity are not updated.
                        if (isFinishing()) return;
                        HomePageCountApi.HomePageApiResponse body = response.body();
                        // Any answer without success equal to 1, including a null body from an
                        // error status, leaves the tiles as laid out; the null check comes first
                        // so the comparison never unboxes null.
                        if (body == null || body.getSuccess() == null || body.getSuccess() != 1) {
                            return;
                        }
                        showCount(social_count_tv, body.getSocialCount());
                        showCount(cme_count_tv, body.getCmeCount());
                        showCount(btc_count, body.getBtcCount());
                        showCount(btc_totoal_count_tv, body.getBtcTotalCount());
                        showCount(pc_count_tv, body.getPastCasesCount());
                        showCount(num_txt, body.getQuizCount());
                        // Not from the server: the number of entries in
                        // Constants.notificationCountMap when the answer arrives.
                        showCount(vc_count, "" + Constants.notificationCountMap.size());
                        // A missing or empty value keeps the layout's text; e.g. "12" shows "12
                        // days left".
                        if (body.getSubscriptionTimeLeft() != null && !body.getSubscriptionTimeLeft().isEmpty()) {
                            subscription_day_left_tv.setText(body.getSubscriptionTimeLeft() + " days left");
                        }
                        // Data present means activation flags came back; the dialog receives them
                        // and decides what to show.
                        if (body.getData() != null) {
                            // The dialog shows itself only while a feature is still unused.
                            new AppActivationDialog(HomePageActivity.this, body.getData(), null).show();
                        }
                    }

                    // A network failure is ignored: tiles keep their layout state and no retry is
                    // made.
                    @Override
                    public void onFailure(Call<HomePageCountApi.HomePageApiResponse> call, Throwable t) {
                    }
                });
    }

    /** A count shows only when it is a number above zero. */
    private void showCount(TextView view, String count) {
        // Worked cases: "3" shows 3 and is visible; "0", "-2" and "abc" end as 0 or below and
        // hide; a null count makes parseInt throw NumberFormatException, so it hides too.
        int value = 0;
        try {
            value = Integer.parseInt(count);
        } catch (NumberFormatException e) {
            value = 0;
        }
        view.setText(String.valueOf(value));
        // GONE rather than INVISIBLE, so a hidden badge takes no space in the tile.
        view.setVisibility(value > 0 ? View.VISIBLE : View.GONE);
    }
}
