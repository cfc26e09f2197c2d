/*
 * Shows the list of online CME courses in a fragment and keeps a local copy in CMEDatabase. Each
 * resume or swipe-to-refresh calls addData. addData checks the network, shows a progress dialog
 * and requests the course list with Retrofit. A successful reply goes to InsertCourseTask, which
 * updates or inserts each course off the main thread and then rebuilds courseList from the
 * database behind a header row with id "0". courseList backs CourseAdapter, and tapping a row
 * opens TopicActivity with that course's id and name.
 */
package co.evdator.doctor.onlinecme;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.evdator.doctor.Dashboard.DashboardActivity;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.onlinecme.daoclass.CMEDatabase;
import co.evdator.doctor.onlinecme.retofitmodels.CMECourseData;
import co.evdator.doctor.onlinecme.retofitmodels.CMECourseResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentCME extends Fragment implements CourseAdapter.CourseItemClick {

    public static String TAG = FragmentCME.class.getSimpleName();
    /**
     * CourseAdapter holds this same list object, so it is cleared and refilled in place and never
     * reassigned. Once data has loaded, index 0 is the header entry.
     */
    private final ArrayList<CMECourseData> courseList = new ArrayList<>();
    /**
     * Each online addData call replaces this field. The Retrofit callbacks and InsertCourseTask
     * dismiss whichever dialog the field holds when they run.
     */
    private ProgressDialog dialog;
    private TextView tvNoInternet;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeToRefresh;
    /**
     * The host activity, captured in onCreateView and used for the network check, the dialogs and
     * the Intent to TopicActivity.
     */
    private Context mContext;
    private CourseAdapter mCourseAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cme, container, false);
        mContext = getActivity();
        recyclerView = view.findViewById(R.id.recyclerView);
        swipeToRefresh = view.findViewById(R.id.swipe_to_refresh);
        tvNoInternet = view.findViewById(R.id.tvNoInternet);

        mCourseAdapter = new CourseAdapter(courseList, this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mCourseAdapter);
        // Clears the notification posted with tag "CME" and id 114. Any exception is printed and
        // view creation carries on.
        try {
            NotificationManager nMgr = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
            nMgr.cancel("CME", 114);
        } catch (Exception e) {
            e.printStackTrace();
        }
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once because addData shows its own progress
                // dialog while loading.
                swipeToRefresh.setRefreshing(false);
                addData();
            }
        });
        return view;
    }


    /**
     * When online, hides the no-internet text, shows the loader and fetches courses for
     * Constants.User_id. The dialog stays up until InsertCourseTask finishes. It closes at once if
     * the call fails, returns a non-2xx code, or reports a success value other than 1. When
     * offline with nothing loaded, the inline no-internet text is shown; otherwise an alert
     * appears and the current list stays on screen.
     */
    private void addData() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            tvNoInternet.setVisibility(View.GONE);
            dialog = Util.loadLoader(mContext);
            dialog.setMessage("Loading Courses!");
            dialog.show();
            ApiManager.getService().getCmeCourse("getCmeCourse", Constants.User_id, Constants.DEVICE_TYPE).enqueue(new Callback<CMECourseResponse>() {
                @Override
                public void onResponse(Call<CMECourseResponse> call, Response<CMECourseResponse> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess() == 1) {

                            // The cast relies on getData returning an ArrayList, which is the type
                            // InsertCourseTask's constructor takes.
                            ArrayList<CMECourseData> data = (ArrayList<CMECourseData>) response.body().getData();
                            InsertCourseTask task = new InsertCourseTask(getActivity(), data);
                            task.execute();

                        } else {
                            dialog.dismiss();
                        }

                    } else {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<CMECourseResponse> call, Throwable t) {
                    dialog.dismiss();
                }
            });
        } else {
            if (courseList.isEmpty()) {
                tvNoInternet.setVisibility(View.VISIBLE);
            } else {
                tvNoInternet.setVisibility(View.GONE);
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
    public void courseClicked(int position) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Intent i = new Intent(mContext, TopicActivity.class);
            i.putExtra("cme_course_id", courseList.get(position).getId());
            i.putExtra("cme_course_name", courseList.get(position).getCmeCourseName());
            startActivity(i);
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

    @Override
    public void onResume() {
        super.onResume();
        // If getActivity() returns null, the exception is swallowed so onResume still reaches
        // addData.
        try {
            getActivity().setTitle("Online CME");
        } catch (Exception e) {
        }
        // The old drawer dashboard hides its own toolbar controls; other hosts have none.
        if (getActivity() instanceof DashboardActivity) {
            ((DashboardActivity) getActivity()).getBtn_social_filter().setVisibility(View.GONE);
            ((DashboardActivity) getActivity()).getBtn_refresh_chat().setVisibility(View.GONE);
            ((DashboardActivity) getActivity()).getTabLayout1().setVisibility(View.GONE);
            ((DashboardActivity) mContext).getTabLayout().setVisibility(View.GONE);
            ((DashboardActivity) mContext).getFilterButton().setVisibility(View.GONE);
            ((DashboardActivity) mContext).getProfileEditButton().setVisibility(View.GONE);
            ((DashboardActivity) mContext).getProfileSaveButton().setVisibility(View.GONE);
            ((DashboardActivity) mContext).getOfflineHealthTipsButton().setVisibility(View.GONE);
            ((DashboardActivity) mContext).getSortButton().setVisibility(View.GONE);
            ((DashboardActivity) getActivity()).getBtn_refresh_chat().setVisibility(View.GONE);
        }

        // Runs on every resume, so the course list is refetched each time the fragment comes back,
        // not only on first display.
        addData();
    }

    /**
     * Loads every stored course on a background thread and rebuilds courseList behind the header
     * with Constants.lName. If the database returns null or no rows, it calls addData to fetch
     * from the server instead, and the adapter is not notified here.
     */
    private class RetrieveTask extends AsyncTask<Void, Void, List<CMECourseData>> {

        private final CMEDatabase cmeDatabase;

        RetrieveTask(FragmentActivity activity) {
            cmeDatabase = CMEDatabase.getInstance(activity);
        }

        @Override
        protected List<CMECourseData> doInBackground(Void... voids) {
            return cmeDatabase.getCourseDao().getAll();
        }

        @Override
        protected void onPostExecute(List<CMECourseData> data) {
            courseList.clear();
            // Header entry with id "0" shown at the top of the list
            CMECourseData courseData = new CMECourseData();
            courseData.setId("0");
            courseData.setCmeCourseName(Constants.lName);
            courseList.add(courseData);
            if (data != null && data.size() > 0) {
                courseList.addAll(data);
                mCourseAdapter.notifyDataSetChanged();
            } else {
                addData();
            }
        }
    }

    /**
     * Writes one server response into the course table. It then reloads the screen from the
     * database, so the list shows stored rows rather than the raw response.
     */
    private class InsertCourseTask extends AsyncTask<Void, Void, Boolean> {

        private final ArrayList<CMECourseData> courses;
        private final CMEDatabase cmeDatabase;
        private List<String> courseIds;


        InsertCourseTask(FragmentActivity activity, ArrayList<CMECourseData> courses) {
            this.courses = courses;
            cmeDatabase = CMEDatabase.getInstance(activity);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // Ids are read once before the loop, and each incoming course is matched against this
            // snapshot to choose update or insert. Example: stored ids [a, b] with a response of
            // [b, c] update b and insert c. Course a stays in the table and is still listed
            // afterwards.
            courseIds = cmeDatabase.getCourseDao().getAllCoursedIds();

            // Update courses already stored, insert the new ones
            for (CMECourseData data : courses) {
                if (courseIds.contains(data.getId())) {
                    // The update also passes the server's course status and paid status along with
                    // the descriptive fields.
                    cmeDatabase.getCourseDao().updateData(data.getHosted_by(), data.getCmeCourseName(), data.getTotalTopic(), data.getTotalDuration(), data.getTotalQuestion(), data.getId(), data.getCme_cource_status(), data.getPaid_status());
                } else {
                    cmeDatabase.getCourseDao().insert(data);
                }
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean data) {
            courseList.clear();
            // Header entry with id "0" shown at the top of the list
            CMECourseData courseData = new CMECourseData();
            courseData.setId("0");
            courseData.setCmeCourseName(Constants.fName);
            courseList.add(courseData);
            // Reading back from the database rather than from the response keeps courses stored
            // earlier in the list.
            courseList.addAll(cmeDatabase.getCourseDao().getAll());
            // A size of 1 means only the header row was added, so the course table returned
            // nothing.
            if (courseList.size() <= 1) {
                Util.showSnackBarLong(recyclerView, "No Questions");
            }
            mCourseAdapter.notifyDataSetChanged();
            // The loader opened by addData closes only after the adapter has been told about the
            // new list.
            dialog.dismiss();
        }
    }
}
