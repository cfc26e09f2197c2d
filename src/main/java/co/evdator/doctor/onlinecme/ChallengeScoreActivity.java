/*
 * Shows the results of a finished challenge and records the score. onCreate reads the correct and
 * wrong counts from the intent and the current topic from Constants, shows the counts and marks,
 * sends the score, and then shows the elapsed minutes. The server reply updates the topic's and
 * course's status in CMEDatabase, shows the grade and message, and disables the answers button
 * unless the returned status is "2". Next hands the launching intent back with RESULT_OK and sets
 * a flag in Constants.
 */
package co.evdator.doctor.onlinecme;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.conference.BaseActivity;
import co.evdator.doctor.onlinecme.daoclass.CMEDatabase;
import co.evdator.doctor.onlinecme.retofitmodels.CMEChallengeScoreResponse;
import co.evdator.doctor.onlinecme.retofitmodels.CMETopicData;

import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChallengeScoreActivity extends BaseActivity {

    /**
     * These are package-visible because the view binder writes them directly.
     */
    TextView tvCMECourseName;
    TextView tvCMECourseRank;
    TextView tvCorrectScored;
    TextView tvInCorrectScored;
    TextView tvMarksScored;
    TextView tvTimeTaken;
    TextView tvSMSText;
    TextView tvActivityTitle;
    ImageView img_info;
    ImageView img_back;
    ImageView img_back_arrow;
    Button btnAnswer;

    /**
     * Read from the static Constants.cmeTopic in onCreate; if it is null the screen closes before
     * anything uses it.
     */
    private CMETopicData cmeTopicData;
    private Bundle mBundle;
    private Activity mContext;
    private int correctAnswers;
    private int wrongAnswers;
    private String pointsScored;
    private boolean sendData;
    private boolean dataSent;
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding must come before any view field is used below; it throws if a required id is
        // missing from the layout.
        ButterKnife.bind(this);

        img_back.setVisibility(View.GONE);
        img_back_arrow.setVisibility(View.VISIBLE);

        cmeTopicData = Constants.cmeTopic;
        mBundle = getIntent().getExtras();
        mContext = this;
        // With no extras, both counts stay 0 and the screen shows zeros.
        if (mBundle != null) {
            correctAnswers = mBundle.getInt("correctAnswers");
            wrongAnswers = mBundle.getInt("wrongAnswers");
            pointsScored = mBundle.getString("pointsScored");
            sendData = mBundle.getBoolean("sendData");
        }

        // Leaving here keeps the views and sendScoreToServer from dereferencing a null topic.
        if (cmeTopicData == null) {
            onBackPressed();
            return;
        }

        tvCMECourseName.setText(cmeTopicData.getCmeTopicName());
        tvCMECourseRank.setText(cmeTopicData.getCmeTopicName());
        tvCorrectScored.setText("" + correctAnswers);
        tvInCorrectScored.setText("" + wrongAnswers);
        // Marks are 10 per correct answer, so 7 correct shows 70.
        tvMarksScored.setText("" + (correctAnswers * 10));
        tvTimeTaken.setText("Minssssss");

        sendScoreToServer();
        img_info.setVisibility(View.INVISIBLE);
        tvActivityTitle.setText("RESULTS");
        calculateTime();
    }

    /**
     * Parses the start and end times stored in Constants with the pattern MM/dd/yyyy HH:mm:ss and
     * shows whole minutes. minutes is the total count rather than a remainder, and sec is the
     * remainder under a minute. If parsing fails, the exception is caught and printed, and the
     * text set in onCreate stays.
     */
    private void calculateTime() {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        try {
            Date startDate = simpleDateFormat.parse(Constants.challengeStartTime);
            Date endDate = simpleDateFormat.parse(Constants.challengeEndTime);

            long difference = endDate.getTime() - startDate.getTime();
            long sec = (difference / 1000) % 60;
            long minutes = difference / (1000 * 60);
            long hour = (difference / (1000 * 60 * 60)) % 24;
            long day = (difference / (1000 * 60 * 60 * 24));
            System.out.print
                    (
                            day + " days, "
                    );
            System.out.print
                    (
                            hour + " hours, "
                    );
            System.out.print
                    (
                            minutes + " minutes, "
                    );
            System.out.print
                    (
                            sec + " seconds."
                    );
            // More than 10 leftover seconds rounds up: 10:00:00 to 10:03:25 gives 205000 ms, so 3
            // minutes and 25 seconds, shown as 4.
            if (sec > 10) {
                minutes = minutes + 1;
            }
            // The display never drops below 1; a 40-second run gives 0 minutes, rounds to 1 and
            // shows "1".
            if (minutes<=1) {
                tvTimeTaken.setText("1");
            } else {
                tvTimeTaken.setText(String.valueOf(minutes));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void imgBackClicked() {
        onBackPressed();
    }

    public void btnAnswerClicked() {
        final Intent intent = new Intent(this, AnswersActivity.class);
        startActivity(intent);
    }

    /**
     * Returns the intent that started this activity, with extra key set to "returns", as the
     * result. finish() does not stop this method, so the Constants flag is still set afterwards.
     */
    public void btnNextClicked() {
        final Intent i = getIntent();
        i.putExtra("key", "returns");
        setResult(Activity.RESULT_OK, i);
        finish();
        Constants.btnNextClicked = "1";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_challenge_score;
    }

    /**
     * Sends the score only when a network is available. A loader stays up until the call answers,
     * and failures offer a retry.
     */
    private void sendScoreToServer() {

        if (NetworkUtils.isNetworkAvailable(mContext)) {

            dialog = Util.loadLoader(mContext);
            dialog.setMessage("Loading Score!");
            dialog.show();
            // Sends the action name, topic id, user id, both counts as strings and the course id,
            // asynchronously; the callbacks run later on the main thread.
            ApiManager.getService().addCmeChallengeScore("addCmeChallengeScore", cmeTopicData.getId(), Constants.User_id, "" + correctAnswers, "" + wrongAnswers, "" + cmeTopicData.getCme_course_id()).enqueue(new Callback<CMEChallengeScoreResponse>() {
                @Override
                public void onResponse(Call<CMEChallengeScoreResponse> call, Response<CMEChallengeScoreResponse> response) {
                    if (response.isSuccessful()) {

                        // Records whether the server reported success as 1.
                        dataSent = response.body().getSuccess() == 1;
                        CMEDatabase database = CMEDatabase.getInstance(mContext);
                        String data = response.body().getData();
                        String btnStatus;
                        // A returned status of "0" is stored as "3"; btnStatus always ends up
                        // equal to the stored status.
                        if (data.equals("0")) {
                            data = "3";
                            btnStatus = data;
                        } else {
                            btnStatus = data;
                        }
                        database.getTopicDao().updateTopicStatus(cmeTopicData.getId(), data);
                        // The number of the course's topics with status "2" is counted first,
                        // after this topic has been updated. The course is always set to "1", then
                        // overwritten with "2" when that count is zero.
                        int coursesDone = database.getTopicDao().getIfCourseDoneWithId(cmeTopicData.getCmeCourseId(), "2");
                        database.getCourseDao().update(cmeTopicData.getCmeCourseId(), "1");
                        System.out.println(coursesDone +" courses Done");
                        if (coursesDone == 0) {
                            database.getCourseDao().update(cmeTopicData.getCmeCourseId(), "2");
                        }
                        tvCMECourseRank.setText(response.body().getGrade());
                        tvSMSText.setText(response.body().getMessage());

                        // Any status other than "2", including a "0" that became "3", greys out
                        // the answers button and makes it unclickable.
                        if(!btnStatus.equals("2")){
                            btnAnswer.setClickable(false);
                            btnAnswer.setEnabled(false);
                            btnAnswer.setBackgroundResource(R.drawable.rounded_corner_gray);
                        }
                    }
                    // The loader is dismissed whether or not the response was successful.
                    dialog.dismiss();
                }

                @Override
                public void onFailure(Call<CMEChallengeScoreResponse> call, Throwable t) {
                    // A retry calls this method again, which opens a new loader and stores it in
                    // the dialog field. The isFinishing check avoids showing an alert on an
                    // activity that is closing.
                    dataSent = false;
                    dialog.dismiss();
                    if (!mContext.isFinishing()) {
                        new AlertDialog.Builder(mContext)
                                .setTitle("Alert")
                                .setMessage("Score could not be sent. Please try again.")
                                .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface d, int which) {
                                        sendScoreToServer();
                                    }
                                })
                                .setNegativeButton(R.string.dialog_ok, null)
                                .show();
                    }
                }
            });

        } else {
            // Without a network the score is not sent and no retry is offered; dataSent stays
            // false.
            final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle("Alert");
            builder.setMessage("Please check internet connection!");
            builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.show();
        }
    }
}
