/*
 * Runs a timed multiple-choice quiz over the questions copied from ConstantsQuiz.questionList. The
 * questions are shown one page at a time in a CustomViewPager, with a 30-second handler timeout
 * and a once-a-second countdown on tvSeconds. Pages report answers through buttonNextClicked, and
 * the timeout calls it with false, so both paths share one step. That step stops both timers,
 * counts correct answers, and then either rearms the timers and advances, or starts ScoreActivity
 * with the tallies after the last question. onPause cancels the timers and finishes the activity,
 * so leaving the screen ends the quiz.
 */
package co.evdator.doctor.Quiz;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import co.evdator.doctor.R;
import co.evdator.doctor.conference.BaseActivity;
import co.evdator.doctor.onlinecme.CustomViewPager;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class QuestionsActivity extends BaseActivity implements ButtonNextInterface {

    ProgressBar progressbar;
    CustomViewPager vpQuestions;
    TextView tvSeconds;

    RelativeLayout quiz_rv;

    /**
     * Each question posts questionTimeout here. Every move to the next question removes it first,
     * so a stale timeout cannot skip the following question.
     */
    Handler handlerTime = new Handler();
    Runnable questionTimeout=new Runnable() {
        @Override
        public void run() {
            // Time is up for the current question: count it as unanswered
            buttonNextClicked(false);
        }
    };

    /**
     * A cancelled java.util.Timer cannot be scheduled again, which is why buttonNextClicked makes
     * a new Timer for each question.
     */
    Timer timer = new Timer();

    /**
     * Starts at 31 because SliderTimer first runs with zero delay and decrements before
     * displaying, so the first shown value is 30, matching the 30000 ms timeout.
     */
    private int time = 31;
    /**
     * Array List to store Questions
     */
    private final ArrayList<QuizQuestionList> questionList = new ArrayList<>();
    private QuestionsPagerAdapter adapter;
    private int currentQuestion = 0;
    private final boolean smoothScroll = true;
    /**
     * Context of class
     */
    private Context mContext;
    private int correctAnswers = 0;
    private QuizSet quizData;
    /**
     * Reward per correct answer, computed once in onCreate; see the division below.
     */
    private int pointsForQuizQuestion = 0;
    private MediaPlayer beepPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        // FLAG_SECURE blocks screenshots and screen recording of this window while the quiz is
        // shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The launching intent must carry a QuizSet under "quizData"; the extras and quizData are
        // used without null checks.
        quizData= (QuizSet) getIntent().getExtras().getSerializable("quizData");
        /**
         * Creating Context of class
         */
        mContext = this;


        questionList.addAll(ConstantsQuiz.questionList);
        vpQuestions.setPagingEnabled(false);

        adapter = new QuestionsPagerAdapter(mContext, questionList
                , this);
        /**
         * Setting Up Adapter
         */
        vpQuestions.setAdapter(adapter);


        // Progress is 1-based: the question at index n shows as n + 1 of questionList.size().
        progressbar.setMax(questionList.size());
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            progressbar.setProgress(1, true);
        } else {
            progressbar.setProgress(1);
        }
        progressbar.setSecondaryProgress(1);



        // Integer division drops the remainder: a reward of "100" with 3 questions gives 33 points
        // each, so at most 99 in total. A non-numeric reward throws NumberFormatException, and an
        // empty question list divides by zero.
        pointsForQuizQuestion=Integer.parseInt(quizData.getQuizReward())/questionList.size();


        beepPlayer=MediaPlayer.create(this, R.raw.quiz_beep);



        // The timeout and the countdown start together, so the on-screen count reaches 0 at about
        // the moment questionTimeout fires.
        handlerTime.postDelayed(questionTimeout, 30000);
        timer.scheduleAtFixedRate(new SliderTimer(), 0, 1000);





    }

    @Override
    public void buttonQuitClicked() {
        // Quits only after confirmation. "Yes" finishes without reaching ScoreActivity; "No,
        // Continue" has no listener, so the dialog just closes while the timers keep running.
        AlertDialog.Builder alert=new AlertDialog.Builder(this);
        alert.setTitle("Alert");
        alert.setMessage("Are you letting go off '"+quizData.getCoupon_text()+"' by quitting the Quiz?");
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();

            }
        });
        alert.setNegativeButton("No, Continue", null);
        alert.show();


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both timers are stopped before finish(), so no callback tries to advance a quiz that is
        // closing.
        handlerTime.removeCallbacks(questionTimeout);
        timer.cancel();

        finish();

    }

    @Override
    protected void onDestroy() {
        // MediaPlayer.create returns null when it fails, hence the check before release.
        if (beepPlayer != null) {
            beepPlayer.release();
            beepPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_questions;
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same confirmation dialog instead of closing the screen directly.
        buttonQuitClicked();
    }

    @Override
    public void buttonNextClicked(boolean result) {
        beepPlayer.start();
        // Stopping the pending timeout and the countdown first ensures a single answer or timeout
        // can advance the quiz only once.
        handlerTime.removeCallbacks(questionTimeout);
        timer.cancel();

        if (result) {
            correctAnswers++;
        }
        // Index-based last-question test: with 5 questions, index 4 satisfies 4 <= 4 and goes to
        // scoring.
        if ((questionList.size() - 1) <= currentQuestion) {

            Intent i=new Intent(mContext, ScoreActivity.class);
            i.putExtra("correctAnswers",correctAnswers);
            // Timeouts count as wrong. With 5 questions and 3 correct, wrongAnswers is 2 and
            // pointsScored is 3 * pointsForQuizQuestion, sent as a String.
            i.putExtra("wrongAnswers",(questionList.size()-correctAnswers));
            i.putExtra("pointsScored",(correctAnswers*pointsForQuizQuestion)+"");
            i.putExtra("quizData",quizData);
            i.putExtra("sendData",true);
            startActivity(i);
            finish();

        } else {
            // Reset to 31 for the same reason as the initial value; the new Timer and a fresh
            // timeout then restart the 30-second cycle.
            time = 31;

            timer = new Timer();
            handlerTime.postDelayed(questionTimeout, 30000);
            
            timer.scheduleAtFixedRate(new SliderTimer(), 0, 1000);
            // The pre-increment advances the index before the page changes, so the progress below
            // uses the new question's 1-based number.
            vpQuestions.setCurrentItem(++currentQuestion, smoothScroll);


            /**
             * Setting progress on progress bar
             */
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                progressbar.setProgress(currentQuestion + 1, true);
            } else {
                progressbar.setProgress(currentQuestion + 1);
            }

            progressbar.setSecondaryProgress(currentQuestion + 1);


        }

    }


    /**
     * Runs on the Timer's background thread, so each tick posts to the UI thread, where both time
     * and tvSeconds are changed.
     */
    private class SliderTimer extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    time--;

                    // Stops the countdown at 0. Moving to the next question is left to the handler
                    // callback questionTimeout.
                    if (time == 0) {
                        timer.cancel();
                    }
                    // Each tick shows the new count with a bounce animation. At 0 the countdown
                    // stops, and the handler's questionTimeout moves to the next question.
                    tvSeconds.setText(time + "");

                    Animation bounceAnimation = AnimationUtils.loadAnimation(mContext, R.anim.bounce);
                    tvSeconds.startAnimation(bounceAnimation);
                }
            });
        }
    }



}
