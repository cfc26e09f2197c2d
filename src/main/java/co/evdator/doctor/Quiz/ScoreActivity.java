/*
 * Shows a quiz result screen from intent extras: correct and wrong counts, a points string, the
 * QuizSet and a sendData flag. The displayed points are adjusted in order. No wrong answers with a
 * QuizSet shows the quiz reward, and zero correct answers then forces 0, so the second rule wins
 * when both apply. When sendData is set, the adjusted score is posted to the server, and a network
 * failure offers a Retry dialog that sends it again. The views are filled in by
 * ScoreActivity$$ViewBinder through ButterKnife.bind.
 */
package co.evdator.doctor.Quiz;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.conference.BaseActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScoreActivity extends BaseActivity {

    TextView tvPoints;

    TextView tvCorrectAnswers;

    TextView tvWrongAnswers;

    TextView tvYouAre;

    TextView tvActivityTitle;

    ImageView img_back;

    private boolean sendData;

    RelativeLayout toast_layout_root;

    private QuizSet quizData;

    private Bundle mBundle;

    private String pointsScored;

    private int correctAnswers;

    private int wrongAnswers;

    private boolean dataSent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // FLAG_SECURE blocks screenshots and screen recording of this window and hides its content
        // in the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        mBundle = getIntent().getExtras();
        try {
            // Without extras the counts stay 0 and pointsScored stays null. The text first reads
            // "null Points Scored!", then the zero-correct rule below replaces it with "0 Points
            // Scored!".
            if (mBundle != null) {

                correctAnswers = mBundle.getInt("correctAnswers");
                wrongAnswers = mBundle.getInt("wrongAnswers");
                pointsScored = mBundle.getString("pointsScored");
                quizData = (QuizSet) mBundle.getSerializable("quizData");
                sendData = mBundle.getBoolean("sendData");
            }
            tvPoints.setText(pointsScored + " Points Scored!");
            tvCorrectAnswers.setText("" + correctAnswers);
            tvWrongAnswers.setText("" + wrongAnswers);

            // Example: 10 correct, 0 wrong and a reward of "50" show "50 Points Scored!", and "50"
            // replaces the passed pointsScored in what is sent.
            if (wrongAnswers==0 && quizData!=null){
                tvPoints.setText(quizData.getQuizReward() + " Points Scored!");
                pointsScored= quizData.getQuizReward();
            }

            // Runs after the reward rule, so 0 correct with 0 wrong ends at "0" even when a
            // QuizSet is present.
            if (correctAnswers==0){
                tvPoints.setText("0 Points Scored!");
                pointsScored= "0";
            }

            // Placed after both adjustments, so the server receives the same points value the
            // screen shows.
            if (sendData){
                sendScoreToServer();
            }

            //top header UI
            img_back.setVisibility(View.VISIBLE);
            img_back.setBackgroundResource(R.drawable.ic_agg_back);
            img_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

        }catch (Exception e){
            // Any exception during setup is only printed; the activity stays open with whatever
            // views were already filled.
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, not just once in onCreate.
        tvActivityTitle.setText("SCORE BOARD");
    }

    /**
     * Wired by the view binder; finishing returns to the previous screen in the back stack.
     */
    void tvPlayMoreClicked(View v) {

        finish();
    }

    private void sendScoreToServer() {
        // Every value is sent as a string; the counts are turned into strings by concatenation
        // with "".
        Call<QuizQuestionResponse> call = ApiManager.getServicegtd().sendQuizScore(
                Constants.User_id,
                quizData.getId(),
                ""+pointsScored,
                ""+correctAnswers,
                ""+wrongAnswers

        );

        call.enqueue(new Callback<QuizQuestionResponse>() {
            @Override
            public void onResponse(Call<QuizQuestionResponse> call, Response<QuizQuestionResponse> response) {
                if (response.isSuccessful()) {
                    //on success
                    dataSent =  response.body().getSuccess() == 1;
                }else{
                    dataSent = false;
                }
            }

            @Override
            public void onFailure(Call<QuizQuestionResponse> call, Throwable t) {
                dataSent = false;
                // Skips the dialog when the activity is already finishing, since a dialog needs a
                // live window to attach to.
                if (!isFinishing()) {
                    new AlertDialog.Builder(ScoreActivity.this)
                            .setTitle("Alert")
                            .setMessage("Score could not be sent. Please try again.")
                            .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface d, int which) {
                                    // Retry enqueues a new call with the same values, and nothing
                                    // limits how many times it can be retried.
                                    sendScoreToServer();
                                }
                            })
                            .setNegativeButton(R.string.dialog_ok, null)
                            .show();
                }
            }
        });
    }

    private void saveScoreTempAndRedirect() {}

    @Override
    public int getContentView() {
        // Returns the layout for this screen; BaseActivity asks for it through this override.
        return R.layout.activity_score;
    }

}
