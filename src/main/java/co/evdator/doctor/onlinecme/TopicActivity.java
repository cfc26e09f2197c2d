/*
 * Lists the topics of one CME course, whose id and name arrive as intent extras from the course
 * list. Each resume or swipe calls addData, which fetches topics for the course and user with
 * Retrofit. InsertTopicTask updates or inserts the topics in CMEDatabase off the main thread and
 * recomputes the completion percentage from stored counts. It also updates the course row when the
 * done-count query is non-zero, then refills topicList from the database. At full completion,
 * tapping the completion label opens the certificate in a browser, and tapping a topic opens
 * CourseDetailActivity through Constants.cmeTopic.
 */
package co.evdator.doctor.onlinecme;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.conference.BaseActivity;
import co.evdator.doctor.onlinecme.daoclass.CMEDatabase;
import co.evdator.doctor.onlinecme.retofitmodels.CMETopicData;
import co.evdator.doctor.onlinecme.retofitmodels.CMETopicResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopicActivity extends BaseActivity implements TopicAdapter.TopicItemClick {
    public static String TAG = TopicActivity.class.getSimpleName();
    /**
     * TopicAdapter holds this same list object, so it is refilled in place and followed by
     * notifyDataSetChanged.
     */
    private final ArrayList<CMETopicData> topicList = new ArrayList<>();
    /**
     * These view fields are package-private so TopicActivity$$ViewBinder can assign them during
     * ButterKnife.bind.
     */
    TextView tvTopicName;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeToRefresh;
    TextView tvCompletion;
    ImageView img_info;
    TextView tvActivityTitle;
    RelativeLayout topic_rv;
    ImageView img_back_arrow;
    ImageView img_back;
    private Activity mContext;
    private ProgressDialog dialog;
    private String cme_course_id;
    private String cme_course_name;
    /**
     * Both counts are read from the topic table after each load, and only their ratio is used, for
     * the completion label.
     */
    private int totalTopics = 0;
    private int completeTopics = 0;
    private TopicAdapter mTopicAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields, which every line below relies on.
        ButterKnife.bind(this);
        mContext = this;


        img_back.setVisibility(View.GONE);
        img_back_arrow.setVisibility(View.VISIBLE);

        topic_rv.setBackground(Utility.setGradient(this));
        // The course id is sent with every topic request and database query, and it goes into the
        // certificate link.
        cme_course_id = getIntent().getStringExtra("cme_course_id");
        Log.e(TAG, "onCreate: " + cme_course_id);


        cme_course_name = getIntent().getStringExtra("cme_course_name");
        // The name extra must be present, because trim is called on it directly.
        tvTopicName.setText(cme_course_name.trim());
        mTopicAdapter = new TopicAdapter(topicList, this);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mTopicAdapter);
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once because addData shows a progress dialog instead.
                swipeToRefresh.setRefreshing(false);
                addData();
            }
        });
        img_info.setVisibility(View.INVISIBLE);
        tvActivityTitle.setText("COURSE TOPICS");
        tvCompletion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once the course is completed, open the certificate in the browser
                if (tvCompletion.getText().equals(getResources().getString(R.string.get_started_cme))) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    String url = null;
                    try {
                        // Both query values are URL-encoded as UTF-8 before being joined into the
                        // link.
                        url = "http://certificate.example/app_cme_certificate.php?user_id=" + URLEncoder.encode(Constants.User_id, "UTF-8") + "&cme_id=" + URLEncoder.encode(cme_course_id, "UTF-8");
                        Log.e("onClick: ", url);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    browserIntent.setData(Uri.parse(url));
                    startActivity(browserIntent);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from CourseDetailActivity starts a fresh topic
        // load.
        addData();
    }

    @Override
    public void topicClicked(int position) {
        // The chosen topic goes to CourseDetailActivity through the static Constants.cmeTopic
        // rather than an intent extra, and it is set before the activity starts.
        Constants.cmeTopic = topicList.get(position);
        startActivity(new Intent(mContext, CourseDetailActivity.class));
    }


    /**
     * When online, shows the loader and requests topics. The dialog stays up until InsertTopicTask
     * dismisses it, or closes at once on a failed call, a non-2xx reply or a success value other
     * than 1. When offline with no topics loaded, the alert's Ok leaves the screen through
     * onBackPressed. Otherwise Ok only closes the alert and the current list stays.
     */
    private void addData() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            dialog = Util.loadLoader(mContext);
            dialog.setMessage("Loading Topics!");
            dialog.show();

            ApiManager.getService().getCmeCourseTopics("getCmeCourseTopics", cme_course_id, Constants.User_id).enqueue(new Callback<CMETopicResponse>() {
                @Override
                public void onResponse(Call<CMETopicResponse> call, Response<CMETopicResponse> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess() == 1) {
                            ArrayList<CMETopicData> data = (ArrayList<CMETopicData>) response.body().getData();
                            new InsertTopicTask(mContext, data).execute();
                        } else {
                            dialog.dismiss();
                        }
                    } else {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<CMETopicResponse> call, Throwable t) {
                    dialog.dismiss();
                }
            });
        } else {
            if (topicList.isEmpty()) {

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext, R.style.AppCompatAlertDialogStyle);
                alertDialogBuilder.setTitle("Alert!");
                alertDialogBuilder.setMessage("No Internet Connection available");
                alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        onBackPressed();
                    }
                });
                alertDialogBuilder.show();
            } else {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext, R.style.AppCompatAlertDialogStyle);
                alertDialogBuilder.setTitle("Alert!");
                alertDialogBuilder.setMessage("No Internet Connection available");
                alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {

                    }
                });
                alertDialogBuilder.show();
            }
        }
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

    /**
     * Called by the back-arrow click listener set in TopicActivity$$ViewBinder.
     */
    public void imgBackClicked() {
        onBackPressed();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_topic;
    }

    @Override
    protected void onDestroy() {
        // Closing a loader that is still showing keeps it from outliving the activity when the
        // activity finishes mid-load.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Loads this course's stored topics in the background. If any exist, it shows them and sets
     * the completion label and course row the same way InsertTopicTask does; otherwise it calls
     * addData.
     */
    private class RetrieveTopicTask extends AsyncTask<Void, Void, List<CMETopicData>> {

        private final CMEDatabase cmeDatabase;

        RetrieveTopicTask(Activity activity) {
            cmeDatabase = CMEDatabase.getInstance(activity);
        }

        @Override
        protected List<CMETopicData> doInBackground(Void... voids) {

            return cmeDatabase.getTopicDao().getTopicWithCourseId(cme_course_id);
        }

        @Override
        protected void onPostExecute(List<CMETopicData> data) {
            topicList.clear();
            if (data != null && data.size() > 0) {
                topicList.addAll(data);
                mTopicAdapter.notifyDataSetChanged();
                totalTopics = Integer.parseInt(cmeDatabase.getTopicDao().getAllTopicStatusCount(cme_course_id));
                completeTopics = Integer.parseInt(cmeDatabase.getTopicDao().getCompleteTopicStatusCount(cme_course_id));
                // Example: 3 of 4 topics complete gives 75.0, shown as "75% Completed". 1 of 3
                // gives 33.33, which the int cast truncates to 33.
                float percent = ((float) completeTopics / (float) totalTopics) * 100;
                tvCompletion.setText((int) percent + "% Completed");

                if (percent == 0) {
                    tvCompletion.setText(getResources().getString(R.string.get_started));
                } else if (percent == 100) {
                    tvCompletion.setText(getResources().getString(R.string.get_started_cme));
                }

                int courses = cmeDatabase.getTopicDao().getIfCourseDoneWithId(cme_course_id, "2");
                System.out.println(courses + " courses Done");
                System.out.println(cme_course_id + " cme_course_id");

                if (courses != 0) {
                    cmeDatabase.getCourseDao().update(cme_course_id, "1");
                }
            } else {
                addData();
            }
        }
    }

    /**
     * Stores one topic response for the current course, then recomputes progress and reloads the
     * list from the database.
     */
    private class InsertTopicTask extends AsyncTask<Void, Void, Boolean> {

        private final ArrayList<CMETopicData> topics;
        private final CMEDatabase cmeDatabase;
        private List<String> topicIds;


        InsertTopicTask(Activity activity, ArrayList<CMETopicData> topics) {
            this.topics = topics;
            cmeDatabase = CMEDatabase.getInstance(activity);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // Only this course's ids are read, once, before the loop. A topic with a matching id
            // is updated and any other is inserted.
            topicIds = cmeDatabase.getTopicDao().getAllTopicIds(cme_course_id);

            // Update topics already stored, insert the new ones
            for (CMETopicData data : topics) {
                if (topicIds.contains(data.getId())) {
                    // The update passes the name, descriptions, duration and video paths only.
                    // Unlike the course update, no status value is sent.
                    cmeDatabase.getTopicDao().updateData(data.getCmeTopicName(), data.getCmeTopicShortDescription(), data.getCmeTopicDescription(), data.getCmeTopicDuration(), data.getCmeTopicVideoPath(), data.getCmeTopicVideoThumbPath(), data.getId());
                } else {
                    cmeDatabase.getTopicDao().insert(data);
                }
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean data) {
            totalTopics = Integer.parseInt(cmeDatabase.getTopicDao().getAllTopicStatusCount(cme_course_id));
            completeTopics = Integer.parseInt(cmeDatabase.getTopicDao().getCompleteTopicStatusCount(cme_course_id));
            // When the course has no topics, 0/0 gives NaN, which equals neither 0 nor 100, and
            // the int cast turns it into 0, so the label reads "0% Completed". Otherwise, for
            // example, 2 of 5 gives 40.0 and "40% Completed".
            float percent = ((float) completeTopics / (float) totalTopics) * 100;

            tvCompletion.setText((int) percent + "% Completed");
            // A value of exactly 0 or 100 replaces the percentage with a fixed string, and only
            // the 100 string turns on the certificate tap set up in onCreate.
            if (percent == 0) {
                tvCompletion.setText(getResources().getString(R.string.get_started));
            } else if (percent == 100) {
                tvCompletion.setText(getResources().getString(R.string.get_started_cme));
            }

            int courses = cmeDatabase.getTopicDao().getIfCourseDoneWithId(cme_course_id, "2");
            System.out.println(courses + " courses Done");

            // The course row is updated with "1" whenever the query with "2" counts at least one
            // match.
            if (courses != 0) {
                cmeDatabase.getCourseDao().update(cme_course_id, "1");
            }


            topicList.clear();
            // The list is refilled from the database, so topics stored earlier for this course
            // stay listed even when they are missing from this response.
            topicList.addAll(cmeDatabase.getTopicDao().getTopicWithCourseId(cme_course_id));
            if (topicList.isEmpty()) {
                Util.showSnackBarLong(recyclerView, "No Questions");
            }
            mTopicAdapter.notifyDataSetChanged();
            // Any exception from dismiss is printed and ignored, after the list has already been
            // updated.
            if (dialog != null) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
