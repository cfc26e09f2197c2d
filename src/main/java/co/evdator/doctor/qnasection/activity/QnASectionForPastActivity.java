/*
 * Shows the question-and-answer list for one past case, taken from the "obj_data_past" intent
 * extra. Data comes from the server when the network is available and from a local database cache
 * otherwise. getDataQuestions fetches with Retrofit, appends the rows to qnAItemsList and rewrites
 * the group's cached rows on a background task. Failed, empty or unsuccessful responses fall back
 * to getFromDB, which reloads from the cache. qnAItemsList is the same list held by QnAdapter, so
 * every change to it is made on the main thread and followed by notifyDataSetChanged.
 */
package co.evdator.doctor.qnasection.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.evdator.doctor.Quiz.Util;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.VirtualCases.ChatPojo.PastCase;
import co.evdator.doctor.conference.BaseActivity;
import co.evdator.doctor.conference.custom.SimpleDividerItemDecoration;
import co.evdator.doctor.guessTheDiagnosis.AppDB.MyDB;
import co.evdator.doctor.qnasection.adapter.QnAdapter;
import co.evdator.doctor.qnasection.model.QnASection;
import co.evdator.doctor.qnasection.response.QnAResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

public class QnASectionForPastActivity extends BaseActivity {
    private RecyclerView mRecyclerView;
    private QnAdapter qnAdapter;
    /**
     * The exact list instance passed to QnAdapter; it is cleared and refilled in place rather than
     * replaced, so the adapter keeps seeing each update.
     */
    private List<QnASection> qnAItemsList;
    TextView txt_no_search;
    MyDB myDB;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Must not be null: setToolbar, getFromDB and getDataQuestions all dereference it, so
     * launching without "obj_data_past" throws during onCreate.
     */
    private PastCase dataObj;
    private ProgressDialog progressDialog;
    private Context context;
    ImageView img_back;
    TextView tv_back;
    private String group_name;
    TextView tvActivityTitle;
    TextView btn_filter;
    TextView btn_edit_profile;
    TextView btn_save_profile;
    ImageView btn_view_offline_health_tips;
    Button btn_sort;

    /**
     * Must run before getFromDB or getDataQuestions, since both read myDB. onCreate calls it
     * before the first load.
     */
    void initDB() {
        myDB = MyDB.getDatabase(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // One loader dialog is created here and reused by every fetch.
        progressDialog = Util.loadLoader(this);
        dataObj = (PastCase) getIntent().getSerializableExtra("obj_data_past");

        // Needs both dataObj and the bound tvActivityTitle, so it runs after the extra is read.
        setToolbar();

        btn_filter.setVisibility(View.GONE);
        btn_edit_profile.setVisibility(View.GONE);
        btn_save_profile.setVisibility(View.GONE);
        btn_sort.setVisibility(View.GONE);
        // The offline health tips image is reused as a manual refresh button, with the same
        // online/offline branching as the first load below.
        btn_view_offline_health_tips.setBackgroundResource(R.drawable.ic_refresh_icon);
        btn_view_offline_health_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(QnASectionForPastActivity.this)) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    txt_no_search.setVisibility(View.GONE);
                    QnASectionForPastActivity.this.getDataQuestions();
                } else {
                    getFromDB();
                }
            }
        });


        initDB();

        // The list must exist before the adapter is built around it.
        qnAItemsList = new ArrayList<>();

        mRecyclerView = (RecyclerView) findViewById(R.id.rc_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
        qnAdapter = new QnAdapter(qnAItemsList, this);
        mRecyclerView.setAdapter(qnAdapter);


        // First load: the server when online, otherwise the cache.
        if (NetworkUtils.isNetworkAvailable(this)) {
            mRecyclerView.setVisibility(View.VISIBLE);
            txt_no_search.setVisibility(View.GONE);
            getDataQuestions();
        } else {
            getFromDB();
        }


        // setRefreshing(false) runs straight after the request is queued, not when it completes,
        // so the swipe spinner stops at once and the progress dialog shows loading instead. When
        // offline, the cached rows are shown and a snackbar tells the user why.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetworkUtils.isNetworkAvailable(QnASectionForPastActivity.this)) {
                    txt_no_search.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    getDataQuestions();

                } else {
                    getFromDB();
                    Utility.showSnackBar(mRecyclerView, "Please check your network connection", false, Snackbar.LENGTH_LONG);
                }
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delegates to img_back so that both back controls share one handler.
                img_back.performClick();
            }
        });
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        group_name = dataObj.getName();
        tvActivityTitle.setText(group_name);
        // Hides the default action bar title so only the custom tvActivityTitle text shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }


    /**
     * Reads the group's cached rows on a worker thread, then swaps them into the shared list on
     * the main thread. Example: a group with no cached rows leaves rows empty, so the list is
     * cleared, the adapter is notified, the recycler is hidden and txt_no_search is shown.
     */
    void getFromDB() {
        new AsyncTask<Void, Void, Void>() {
            private final List<QnASection> rows = new ArrayList<>();

            @Override
            protected Void doInBackground(Void... voids) {
                // Runs on a worker thread. Only onPostExecute touches views and the adapter's list.
                if (myDB.qnaSectionDao().getNumberOfRows(dataObj.getGroupId()) > 0) {
                    rows.addAll(myDB.qnaSectionDao().getAllQnabyGroupId(dataObj.getGroupId()));
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Clearing before addAll keeps a fallback from duplicating rows already added by
                // an earlier load.
                qnAItemsList.clear();
                qnAItemsList.addAll(rows);
                Log.e("onPostExecute: ", qnAItemsList.size() + "");
                if (qnAItemsList.size() > 0) {
                    if (qnAdapter != null) {
                        qnAdapter.notifyDataSetChanged();
                    }
                } else {
                    // The adapter is notified even when empty, so it drops any rows it was still
                    // showing before the list is hidden.
                    qnAdapter.notifyDataSetChanged();
                    mRecyclerView.setVisibility(View.GONE);
                    txt_no_search.setVisibility(View.VISIBLE);
                }
            }
        }.execute();
    }


    /**
     * Clears the list before fetching because the response is appended rather than assigned.
     * Example: 5 rows shown and a refresh returning 7 goes 5 → 0 → 7, not 12.
     */
    private void getDataQuestions() {
        if (qnAItemsList.size() > 0) {
            qnAItemsList.clear();
            qnAdapter.notifyDataSetChanged();
        }

        progressDialog.setMessage("Loading Data...");
        progressDialog.show();
        // The request is keyed by Constants.User_id and the case's group id. Retrofit delivers
        // enqueue callbacks on the Android main thread, so they can touch views directly.
        ApiManager.getServicegtd().getQuestionAnswer(Constants.User_id, dataObj.getGroupId()).enqueue(new Callback<QnAResponse>() {
            @Override
            public void onResponse(Call<QnAResponse> call, Response<QnAResponse> response) {
                // The dialog is dismissed first, so every branch below ends the loader.
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    // success is checked for null before it is compared with 1, which avoids an
                    // unboxing NullPointerException.
                    if (response.body().getSuccess() != null) {
                        if (response.body().getSuccess() == 1) {
                            Log.e("onResponse: ", response.body().getData().size() + "");
                            // Only a non-empty list replaces the cache. An empty list, a success
                            // value other than 1, a null success or an HTTP error each fall back
                            // to getFromDB, which shows the last cached copy.
                            if (response.body().getData().size() > 0) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                qnAItemsList.addAll(response.body().getData());

                                // Replace the cached rows with the fresh server data
                                new AsyncTask<Void, Void, Void>() {
                                    @Override
                                    protected Void doInBackground(Void... voids) {
                                        // Deleting the group's old rows before the insert leaves
                                        // the cache holding exactly the latest server list for
                                        // that group.
                                        if (myDB.qnaSectionDao().getNumberOfRows(dataObj.getGroupId()) > 0) {
                                            myDB.qnaSectionDao().deleteQnAbyGroupId(dataObj.getGroupId());
                                        }
                                        myDB.qnaSectionDao().insertQnaList(response.body().getData());
                                        return null;
                                    }
                                }.execute();
                                // The screen updates right away from the in-memory list; the cache
                                // write runs separately and may finish later.
                                qnAdapter.notifyDataSetChanged();
                                txt_no_search.setVisibility(View.GONE);
                            } else {
                                getFromDB();
                            }

                        } else {
                            getFromDB();
                        }
                    } else {
                        getFromDB();
                    }
                } else {
                    getFromDB();
                }


            }

            @Override
            public void onFailure(Call<QnAResponse> call, Throwable t) {
                // A network or parsing failure shows the cached rows, then ends the loader and
                // shows an error snackbar.
                getFromDB();
                progressDialog.dismiss();
                Utility.showSnackBar(mRecyclerView, "Something Went Wrong!Please Try Again", false, Snackbar.LENGTH_LONG);

            }
        });

    }

    @Override
    public int getContentView() {
        // The layout must contain every id bound by the view binder, plus rc_view and toolbar.
        return R.layout.activity_qn_asection;
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideKeyboard();
    }

    /**
     * getCurrentFocus returns null when no view has focus; the catch absorbs the resulting
     * exception and only prints it. context is set in onCreate, before onResume calls this.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
