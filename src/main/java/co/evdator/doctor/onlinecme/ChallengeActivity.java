/*
 * Runs a quiz over the shared Constants.challengeQuestions list, one question per page of a
 * CustomViewPager filled by ChallengeAdapter. Pages report back through ButtonNextInterface. Each
 * buttonNextClicked plays a beep, counts a correct answer and moves the pager and progress bar one
 * step on. After the last question it needs a network connection: it stores the end time, opens
 * ChallengeScoreActivity with the counts and finishes. Back presses, the back arrow and the home
 * item all go to the quit confirmation.
 */
package co.evdator.doctor.onlinecme;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import co.evdator.doctor.R;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.conference.BaseActivity;
import co.evdator.doctor.onlinecme.retofitmodels.CMEChallengeQuestion;

import java.util.ArrayList;
import java.util.Calendar;

public class ChallengeActivity extends BaseActivity implements ButtonNextInterface {

    ImageView img_back_arrow;
    ImageView img_back;
    RelativeLayout relToolbar;
    TextView tvActivityTitle;
    ProgressBar progressbar;
    RelativeLayout challnge_rv;
    private Context mContext;
    /**
     * Zero-based index of the page on screen; it only goes up, one step per buttonNextClicked.
     */
    private int currentQuestion = 0;
    private CustomViewPager viewPager;
    private ChallengeAdapter adapter;
    private ArrayList<CMEChallengeQuestion> challengeQuestionList;
    private final boolean smoothScroll = true;
    private int correctAnswers = 0;
    /**
     * Because this is 0, the pointsScored extra is "0" for any number of correct answers.
     */
    private final int pointsForQuizQuestion = 0;
    private MediaPlayer beepPlayer;
    private String challengeName;

    @Override
    public int getContentView() {
        return R.layout.activity_challenge;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mContext = this;
        challengeQuestionList = Constants.challengeQuestions;
        // Only img_back_arrow has a click binding, so it is the one left visible.
        img_back.setVisibility(View.GONE);
        img_back_arrow.setVisibility(View.VISIBLE);
        challengeName = getIntent().getStringExtra("challengeName");

        viewPager = (CustomViewPager) findViewById(R.id.challenge_view_pager);

        viewPager.setPagingEnabled(false);

        adapter = new ChallengeAdapter(mContext, challengeQuestionList, ChallengeActivity.this);
        viewPager.setAdapter(adapter);

        // The progress maximum equals the question count, and progress starts at 1 for the first
        // question. The animated setProgress overload needs API 24, so older devices use the plain
        // one.
        progressbar.setMax(challengeQuestionList.size());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progressbar.setProgress(1,true);
        } else {
            progressbar.setProgress(1);
        }
        progressbar.setSecondaryProgress(1);

        beepPlayer = MediaPlayer.create(this, R.raw.quiz_beep);
        // The start time is kept in static Constants, next to the end time that is set when the
        // quiz ends.
        Constants.challengeStartTime = Util.getCurrentTimeStamp(Calendar.getInstance());
        tvActivityTitle.setText("Topic Quiz");
    }

    /**
     * Finishes only after the user confirms; "No, Continue" just closes the dialog.
     */
    public void buttonQuitClicked() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ChallengeActivity.this, R.style.AppCompatAlertDialogStyle);
        builder.setTitle("Alert");
        builder.setMessage("Are you letting go off '" + challengeName + "' by quitting the Quiz?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ChallengeActivity.this.finish();

            }
        });

        builder.setNegativeButton("No, Continue", null);
        builder.show();
    }

    /**
     * A back press never finishes the activity directly; it always asks first.
     */
    @Override
    public void onBackPressed() {
        buttonQuitClicked();
    }

    @Override
    protected void onDestroy() {
        // The player is released and nulled so its native resources are freed once and never used
        // again.
        if (beepPlayer != null) {
            beepPlayer.release();
            beepPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void buttonNextClicked(boolean correct) {
        beepPlayer.start();
        if (correct) {
            correctAnswers = correctAnswers + 1;
        }
        // True on the last page: with 5 questions, currentQuestion 4 gives 4 <= 4.
        if ((challengeQuestionList.size() - 1) <= currentQuestion) {
            if (NetworkUtils.isNetworkAvailable(mContext)) {
                Constants.challengeEndTime = Util.getCurrentTimeStamp(Calendar.getInstance());
                final Intent mIntent = new Intent(mContext, ChallengeScoreActivity.class);
                mIntent.putExtra("correctAnswers", correctAnswers);
                // Wrong answers are the question count minus the correct ones; for example 5
                // questions with 3 correct gives 2.
                mIntent.putExtra("wrongAnswers", challengeQuestionList.size() - correctAnswers);
                mIntent.putExtra("pointsScored", "" + (correctAnswers * pointsForQuizQuestion));
                mIntent.putExtra("sendData", true);
                startActivity(mIntent);
                finish();
            } else {
                // The increment is undone because the user stays on the last page and will tap
                // again. Without this, a retry would count the same answer twice.
                if (correct) {
                    correctAnswers = correctAnswers - 1;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("Alert");
                builder.setMessage("Please check internet connection!");
                builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();
            }
        } else {
            // The progress bar is 1-based, so moving to currentQuestion 2 sets the progress to 3.
            currentQuestion = currentQuestion + 1;
            viewPager.setCurrentItem(currentQuestion, smoothScroll);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                progressbar.setProgress(currentQuestion + 1,true);
            } else {
                progressbar.setProgress(currentQuestion + 1);
            }

            progressbar.setSecondaryProgress(currentQuestion + 1);

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Click target that the view binder calls for img_back_arrow.
     */
    public void imgBackClicked() {
        onBackPressed();
    }
}
