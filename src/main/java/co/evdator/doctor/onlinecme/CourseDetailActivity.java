/*
 * Shows one CME topic taken from Constants.cmeTopic: a video thumbnail with a play button, the
 * topic name overlaid near the bottom of the video area, and the topic's HTML description in a
 * WebView. Play opens VideoPlayActivity when a network is available. Each onResume reads the
 * topic's status string from CMEDatabase and changes "0" to "1". It then sets the challenge button
 * from the status read: "3" fetches questions into Constants.challengeQuestions and opens
 * ChallengeActivity, "0" or "1" asks the user to watch the video, and "2" reports the challenge as
 * done. onResume also goes back when Constants.btnNextClicked is "1" and empties the app's cache
 * directory.
 */
package co.evdator.doctor.onlinecme;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.conference.BaseActivity;
import co.evdator.doctor.onlinecme.daoclass.CMEDatabase;
import co.evdator.doctor.onlinecme.retofitmodels.CMEChallengeQuestion;
import co.evdator.doctor.onlinecme.retofitmodels.CMEChallengeResponse;
import co.evdator.doctor.onlinecme.retofitmodels.CMETopicData;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseDetailActivity extends BaseActivity {

    private ImageView ivVideoThumb, ivVideoPlay;
    private TextView tvTopicName, tvChallenge;
    private RelativeLayout rlVideo;
    /**
     * Copied from Constants in onCreate; the screen expects that value to be set before it starts.
     */
    private CMETopicData cmeTopicData;
    private Context mContext;
    private ProgressDialog dialog;
    // Bound by CourseDetailActivity$$ViewBinder
    RelativeLayout relToolbar;
    ImageView img_back;
    ImageView img_back_arrow;
    RelativeLayout courese_rv;
    TextView tvActivityTitle;
  
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the bound fields such as img_back and tvActivityTitle are used below.
        ButterKnife.bind(this);
        mContext = this;
        cmeTopicData = Constants.cmeTopic;
        img_back.setVisibility(View.GONE);
        img_back_arrow.setVisibility(View.VISIBLE);
        // The same loader dialog is used by the initial one-second display and by
        // getQuestionsServer.
        dialog = Util.loadLoader(mContext);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Final so that the delayed runnable below can use the screen width.
        final int width = displayMetrics.widthPixels;
        rlVideo = (RelativeLayout) findViewById(R.id.rlVideo);
        ivVideoThumb = (ImageView) findViewById(R.id.ivVideoThumb);
        ivVideoPlay = (ImageView) findViewById(R.id.ivVideoPlay);
        tvTopicName = (TextView) findViewById(R.id.tvTopicName);
        tvChallenge = (TextView) findViewById(R.id.tvChallenge);


        // The Handler is created on the main thread, so the runnable runs there 200 ms later. It
        // sizes the video area to width/1.8; for example, a 1080 px wide screen gives a 600 px
        // tall area.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, (int) (width / 1.8));
                rlVideo.setLayoutParams(layoutParams);
                tvTopicName.setText(cmeTopicData.getCmeTopicName());

                int height = tvTopicName.getMeasuredHeight();
                System.out.println(height);
                Rect bounds = new Rect();
                Paint textPaint = tvTopicName.getPaint();
                // Measures the glyph bounds of the whole name as one line, and that height
                // replaces the measured view height, which is only printed.
                textPaint.getTextBounds(cmeTopicData.getCmeTopicName(), 0, cmeTopicData.getCmeTopicName().length(), bounds);
                height = bounds.height();
                System.out.println(height);

                // With width 1080 and a text height of 40, topMargin becomes 600 - 40 + 4 = 564
                // px.
                RelativeLayout.LayoutParams topicNameParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Place the topic name over the bottom edge of the video area
                topicNameParams.topMargin = (int) (width / 1.8) - height + 4;
                topicNameParams.leftMargin = 24;
                topicNameParams.rightMargin = 24;
                tvTopicName.setLayoutParams(topicNameParams);
                tvTopicName.setGravity(Gravity.LEFT);
            }
        }, 200);
        Glide.with(ivVideoThumb.getContext())
                .load(cmeTopicData.getCmeTopicVideoThumbPath())
                .into(ivVideoThumb);

        WebView mWebView = (WebView) findViewById(R.id.wv);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);


        // The description is inserted into the body unchanged, with styles for font, line height
        // and justified text.
        mWebView.loadDataWithBaseURL(null, "<html><head><style type=\"text/css\">body {font-family: sans-serif;" +
                        "line-height: 25px;" + "text-align: justify;" +
                        "}</style></head>" +
                        "<body>" +cmeTopicData.getCmeTopicDescription()
                        + "</body></html>",
                "text/html", "UTF-8", null);

        ivVideoPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The play action is checked against connectivity first; the video path is passed
                // to VideoPlayActivity under the "videoURL" extra.
                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    Intent intent = new Intent(mContext, VideoPlayActivity.class);
                    intent.putExtra("videoURL", cmeTopicData.getCmeTopicVideoPath());
                    startActivity(intent);

                } else {
                    AlertDialog.Builder alertbox = new AlertDialog.Builder(mContext, R.style.AppCompatAlertDialogStyle);
                    alertbox.setTitle("Alert!");
                    alertbox.setMessage("No Internet Connection available");
                    alertbox.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                        }
                    });
                    alertbox.show();
                }

            }
        });

        tvActivityTitle.setText("Topic Video");

        // Any exception from showing the loader is ignored so the rest of setup continues.
        try {
            dialog.setMessage("Loading Quiz");
            dialog.show();
        } catch (Exception e) {
        }
        // Dismisses the loader after 1000 ms whether or not anything finished loading.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();


        // Read on every resume so that status changes made on other screens are picked up. The
        // click listener uses this value, so the change from "0" to "1" below takes effect on the
        // next resume; both values show the same prompt.
        final String status = CMEDatabase.getInstance(mContext).getTopicDao().getTopicStatus(cmeTopicData.getId());
        if (status.equals("0")) {
            CMEDatabase.getInstance(this).getTopicDao().updateTopicStatus(cmeTopicData.getId(), "1");
        }
        // A new listener replaces the previous one on each resume.
        tvChallenge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only status "3" lets the user start the challenge, and only when online.
                if (status.equals("3")) {
                    if (NetworkUtils.isNetworkAvailable(mContext)) {
                        getQuestionsServer();
                    } else {
                        AlertDialog.Builder alertbox = new AlertDialog.Builder(mContext, R.style.AppCompatAlertDialogStyle);
                        alertbox.setTitle("Alert!");
                        alertbox.setMessage("Please check your internet connection and try again!");
                        alertbox.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {

                            }
                        });
                        alertbox.show();
                    }
                } else if (status.equals("0") || status.equals("1")) {
                    AlertDialog.Builder alertbox = new AlertDialog.Builder(mContext, R.style.AppCompatAlertDialogStyle);
                    alertbox.setTitle("Alert!");
                    alertbox.setMessage("Please watch the video to play the challenge!");
                    alertbox.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {

                        }
                    });
                    alertbox.show();
                } else if (status.equals("2")) {
                    AlertDialog.Builder alertbox = new AlertDialog.Builder(mContext, R.style.AppCompatAlertDialogStyle);
                    alertbox.setTitle("Challenge Completed!");
                    alertbox.setMessage("You already have completed this challenge!");
                    alertbox.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {

                        }
                    });
                    alertbox.show();
                }
            }
        });

        // When the shared flag is "1", it is reset to "0" first and then this screen closes, so
        // each setting of the flag causes one back step.
        if (Constants.btnNextClicked.equals("1")) {
            Constants.btnNextClicked = "0";
            onBackPressed();
        }

        // Runs on every resume and removes the cache directory's contents and, when all deletions
        // succeed, the directory itself.
        deleteCache(mContext);

    }


    /**
     * Async Retrofit call for this topic's questions; the loader stays up until a callback
     * arrives. A success flag of 1 replaces the shared question list, then either opens
     * ChallengeActivity or reports that no challenge exists when the list is empty. Any other flag
     * shows the same report, and an unsuccessful HTTP response or a failure only dismisses the
     * loader.
     */
    private void getQuestionsServer() {
        dialog.setMessage("Loading Quiz");
        dialog.show();
        (ApiManager.getService().getCmeTopicQuestions("getCmeTopicQuestions", cmeTopicData.getId())).enqueue(new Callback<CMEChallengeResponse>() {
            @Override
            public void onResponse(Call<CMEChallengeResponse> call, Response<CMEChallengeResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getSuccess() == 1) {
                        List<CMEChallengeQuestion> challengeQuestionList = response.body().getData();
                        // The shared list is refilled in place, so any code holding the same list
                        // object sees the new questions.
                        Constants.challengeQuestions.clear();
                        Constants.challengeQuestions.addAll(challengeQuestionList);
                        dialog.dismiss();
                        if (challengeQuestionList.size() == 0) {
                            showNoChallengeAvailable();
                        } else {
                            Intent intent = new Intent(CourseDetailActivity.this, ChallengeActivity.class);
                            intent.putExtra("challengeName", cmeTopicData.getCmeTopicName());
                            startActivity(intent);
                        }
                    } else {
                        showNoChallengeAvailable();
                    }
                }
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<CMEChallengeResponse> call, Throwable t) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shown both for an empty question list and for a server reply whose success flag is not 1.
     */
    public void showNoChallengeAvailable() {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(mContext, R.style.AppCompatAlertDialogStyle);
        alertbox.setTitle("Alert!");
        alertbox.setMessage("No Challenge available");
        alertbox.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {

            }
        });
        alertbox.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:

                // The action bar's Up button behaves like the system back button.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void imgBackClicked() {
        onBackPressed();
    }

    public void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes depth first: files inside a folder, then the folder itself, so for cache/a/b.txt the
     * order is b.txt, a, cache. It stops and returns false at the first deletion that fails. It
     * also returns false when dir is null or is neither a directory nor a file.
     */
    public boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    @Override

    public int getContentView() {
        return R.layout.activity_course_detail;
    }
}
