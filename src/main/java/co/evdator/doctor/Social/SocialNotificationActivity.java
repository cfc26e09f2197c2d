/*
 * Shows the social notifications of the user in Constants.User_id as a paged list, fetched from
 * the server and mirrored in a local database through MyDB's notification DAO. onCreate binds the
 * views, sets up the list, and then either requests the first page or reads the database when
 * there is no network. Pull-to-refresh restarts from offset 0, and scrolling on a list of 20 or
 * more items asks for the next page at countConstants. Each successful page updates the shared
 * list and the adapter, then rewrites the database table with the whole list. A failure, an answer
 * other than success, or a missing network falls back to getData, which reloads the list from the
 * database.
 */
package co.evdator.doctor.Social;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.Quiz.Util;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Social.models.NotificationModel;
import co.evdator.doctor.Social.models.NotificationResponse;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.Views.EndlessScrollListenerSocial;
import co.evdator.doctor.conference.BaseActivity;
import co.evdator.doctor.guessTheDiagnosis.AppDB.MyDB;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

public class SocialNotificationActivity extends BaseActivity {
    /**
     * Shown at the start of every server request and dismissed in both callbacks.
     */
    private ProgressDialog progressDialog;
    private MyDB myDB;
    private NotificationListAdapter mNotificationAdapter;
    /**
     * The one list the adapter shows; it is only cleared and refilled, never replaced, so this
     * activity and the adapter share the same object.
     */
    private List<NotificationModel> mNotificationList = new ArrayList<>();
    private SocialNotificationActivity mContext;
    private LinearLayoutManager mLinearLayoutManager;
    private EndlessScrollListenerSocial allScrollListener;
    /**
     * Offset string for the next server page. Empty means start at 0. After a successful response
     * it holds the list size with that page appended.
     */
    private String countConstants = "";
    /**
     * Row count of the notification table from the last getData read; zero or less makes
     * onPostExecute show the empty-state text.
     */
    long count = 0;
    private DBHelper dbHelper;

    /**
     * These six are filled by ButterKnife.bind in onCreate and stay null until then.
     */
    RecyclerView rvSocialNotifications;
    TextView tvActivityTitle;
    ImageView img_back;
    TextView tvSocialNoNotifications;
    LinearLayout notification_rv;
    SwipeRefreshLayout swipeToRefresh;


    private void initDb() {
        myDB = MyDB.getDatabase(this);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_social_notification;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come first, since every line below touches the view fields.
        ButterKnife.bind(this);
        mContext = this;
        img_back.setVisibility(View.VISIBLE);
        img_back.setBackgroundResource(R.drawable.ic_agg_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        initDb();
        progressDialog = Util.loadLoader(this);
        dbHelper = new DBHelper(mContext);

        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        SimpleDateFormat sdf = new SimpleDateFormat("EEE, d MMM yyyy, HH:mm");
        Date resultdate = new Date();
        System.out.println(sdf.format(resultdate));
        tvActivityTitle.setText("SOCIAL NOTIFICATIONS");
        hideUnwantedIcons();
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(rvSocialNotifications.getContext(),
                mLinearLayoutManager.getOrientation());
        rvSocialNotifications.addItemDecoration(dividerItemDecoration);
        rvSocialNotifications.setLayoutManager(mLinearLayoutManager);
        mNotificationAdapter = new NotificationListAdapter(mNotificationList, mContext);
        rvSocialNotifications.setAdapter(mNotificationAdapter);
        // countConstants is still empty here, so the first request goes out with offset 0.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            getNotificationData(false, countConstants, false);
        } else {
            getData();
        }

       // Each time the screen is created, the stored SOCIAL_NOTIFICATION_COUNT is overwritten with
       // an empty string.
       Utility.storeToSharedPref("PREFS_USER", getApplicationContext(), "SOCIAL_NOTIFICATION_COUNT", "");

        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    // isRefresh forces offset 0 and clears the list when the answer arrives,
                    // whatever countConstants holds.
                    getNotificationData(true, countConstants, false);
                } else {
                    getData();
                    Utility.showSnackBar(rvSocialNotifications, "Please check your network connection", false, Snackbar.LENGTH_LONG);
                }
                // getNotificationData runs synchronously up to enqueue, so its setRefreshing(true)
                // is undone here at once; the progress dialog stays the loading cue until the
                // answer arrives.
                swipeToRefresh.setRefreshing(false);
            }
        });

        allScrollListener = new EndlessScrollListenerSocial(mLinearLayoutManager) {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (mNotificationList != null) {
                    // Paging starts only once 20 or more items are listed, so a shorter list never
                    // asks for another page.
                    if (mNotificationList.size() >= 20) {
                        if (NetworkUtils.isNetworkAvailable(mContext)) {
                            getNotificationData(false, countConstants, true);
                        } else {
                            getData();
                            Utility.showSnackBar(rvSocialNotifications, "Please check your network connection", false, Snackbar.LENGTH_LONG);
                        }

                    }
                }
            }
        };
        try {
            rvSocialNotifications.removeOnScrollListener(allScrollListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        rvSocialNotifications.addOnScrollListener(allScrollListener);
    }

    /**
     * Reloads the list from the local database on a background thread into the task's own list,
     * then puts it into the shown list and updates the adapter on the main thread in onPostExecute.
     */
    private void getData() {
        new AsyncTask<Void, Void, Void>() {
            List<NotificationModel> mNotificationList = new ArrayList<>();
            @Override
            protected Void doInBackground(Void... voids) {
                if (mNotificationList != null || !mNotificationList.isEmpty()) {
                    mNotificationList.clear();
                    // count is the activity's field, written here on the background thread and
                    // read in onPostExecute after this returns.
                    count = myDB.getNotificationModelDao().getNumberOfRows();
                    // Replaces the task's own list with the DAO result; the activity's list is not
                    // touched off the main thread.
                    mNotificationList = myDB.getNotificationModelDao().getAllNotification();

                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Runs on the main thread: the shared list is refilled in place, so the adapter
                // keeps the same object.
                SocialNotificationActivity.this.mNotificationList.clear();
                SocialNotificationActivity.this.mNotificationList.addAll(mNotificationList);
                if (mNotificationAdapter != null) {
                    mNotificationAdapter.notifyDataSetChanged(SocialNotificationActivity.this.mNotificationList);
                }
                // When the table is empty, the emptied list also shows the empty-state text.
                if (count <= 0) {
                    tvSocialNoNotifications.setText("Ohh! You don't have any notifications yet!");
                }

            }
        }.execute();
    }

    private void getNotificationData(boolean isRefresh, String offset, boolean isLoadMore) {
        progressDialog.setMessage("Loading Data...");
        progressDialog.show();
        // A blank offset means the first page, sent as 0.
        if (offset.trim().isEmpty() || offset.trim().equals("")) {
            offset = "0";
        }
        if (isRefresh) {
            offset = "0";
            swipeToRefresh.setRefreshing(true);
        }
        Log.e("getNotificationData: ", "" + offset);
        // Constants.User_id and offset must both hold decimal integers, or parseInt throws before
        // the request is made.
        Call<NotificationResponse> notificationResponseCall = ApiManager.getServicegtd().getUserNotification(Integer.parseInt(Constants.User_id), Integer.parseInt(offset));
        notificationResponseCall.enqueue(new Callback<NotificationResponse>() {
            @Override
            public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {


                    // Dismissed before the result is checked, so the dialog closes on every kind
                    // of answer.
                    if (progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // Any value other than 1, like an unsuccessful HTTP code or an empty body,
                        // falls back to the stored list through getData.
                        if (response.body().getSuccess() == 1) {
                            Log.e("onResponse: ", "" + response.body().getData().size());
                            // Only load-more keeps the current items; the first load and a refresh
                            // start over from the new page.
                            if (!isLoadMore) {
                                mNotificationList.clear();
                            }
                            // Example: with 20 items listed before a load-more of 5, this becomes
                            // "25", the offset of the page after the one appended here.
                            countConstants = String.valueOf(mNotificationList.size() + response.body().getData().size());
                            mNotificationList.addAll(response.body().getData());
                            new AsyncTask<Void, Void, Void>() {
                                // A copy taken here, so a later answer can change the shown list
                                // while this one is written.
                                final List<NotificationModel> mNotificationList = new ArrayList<>(SocialNotificationActivity.this.mNotificationList);
                                @Override
                                protected Void doInBackground(Void... voids) {
                                    // The whole table is replaced by the copied list, so the
                                    // database holds every item shown, not just this page.
                                    if (myDB.getNotificationModelDao().getNumberOfRows() > 0) {
                                        myDB.getNotificationModelDao().deleAllNotification();
                                        myDB.getNotificationModelDao().insertNotificationList(mNotificationList);
                                    } else {
                                        myDB.getNotificationModelDao().insertNotificationList(mNotificationList);
                                    }
                                    return null;
                                }
                            }.execute();
                            // Retrofit delivers this callback on the main thread, so the adapter
                            // is updated right away, without waiting for the database write.
                            mNotificationAdapter.notifyDataSetChanged(mNotificationList);
                        } else {
                            getData();
                        }
                    } else {
                        getData();
                    }
                } else {
                    getData();
                }


            }

            // A failed call, such as one made with no connection, shows the stored list and a
            // network message.
            @Override
            public void onFailure(Call<NotificationResponse> call, Throwable t) {
                if (progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                getData();
                Utility.showSnackBar(rvSocialNotifications, "Please check your network connection", false, Snackbar.LENGTH_LONG);

            }
        });
    }

    private void fetchNotificationsFromDataBase() {
        DBHelper db = new DBHelper(this);
        mNotificationAdapter.notifyDataSetChanged(mNotificationList);
    }


    private void hideUnwantedIcons() {
    }
}
