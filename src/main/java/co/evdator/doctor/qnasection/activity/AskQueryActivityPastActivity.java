/*
 * Shows the questions and answers of one past-case group, read from the intent extra
 * "obj_data_past", and lets the user post a new question to that group. Each load goes to the
 * server when the network is available and to the local MyDB cache otherwise, and an unsuccessful
 * server fetch also falls back to that cache. A non-empty server list replaces the group's cached
 * rows, and a submitted question is cached as unanswered before the list reloads. qnAItemsList is
 * the adapter's backing list and is only changed in place, followed by notifyDataSetChanged.
 */
package co.evdator.doctor.qnasection.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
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
import co.evdator.doctor.qnasection.Listner;
import co.evdator.doctor.qnasection.adapter.AskQueryAdapter;
import co.evdator.doctor.qnasection.dialog.CustomDialog;
import co.evdator.doctor.qnasection.model.QnASection;
import co.evdator.doctor.qnasection.response.AddAnswerResponse;
import co.evdator.doctor.qnasection.response.QnAResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

public class AskQueryActivityPastActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    /**
     * Backing list handed to qnAdapter when the adapter is built. Loads clear and refill this same
     * instance, because assigning a new list would leave the adapter showing the old one.
     */
    private List<QnASection> qnAItemsList;
    private AskQueryAdapter qnAdapter;
    /**
     * Group read from the intent. Its group id keys both server calls and each cache count, query,
     * delete and insert.
     */
    private PastCase dataObj;
    private String group_name;
    private Button btn;
    private Context context;
    /**
     * One loader, created in onCreate and shared by the fetch and submit calls. Each callback
     * dismisses it only if it is still showing.
     */
    private ProgressDialog progressDialog;
    /**
     * Holds the latest question dialog. It stays null until the ask button is first tapped, which
     * is why every dismiss is null-checked.
     */
    private CustomDialog customDialog;
    private MyDB myDB;
    // Views below are bound by AskQueryActivityPastActivity$$ViewBinder
    TextView hosted_tv;
    TextView txt_no_search;
    SwipeRefreshLayout swipeRefreshLayout;
    ImageView img_back;
    TextView tv_back;
    TextView tvActivityTitle;
    TextView btn_filter;
    TextView btn_edit_profile;
    TextView btn_save_profile;
    ImageView btn_view_offline_health_tips;
    Button btn_sort;

    @Override
    public int getContentView() {
        return R.layout.activity_ask_query;
    }

    /**
     * Must run before any load, because getFromDB and the cache writes use myDB.
     */
    void initDB() {
        myDB = MyDB.getDatabase(this);
    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Reads dataObj, so onCreate has to fill it from the intent before calling this.
        group_name = dataObj.getName();
        tvActivityTitle.setText(group_name);
        // The group name goes into the custom title view, so the action bar's own title is turned
        // off.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Created once and reused; each request only changes its message.
        progressDialog = Util.loadLoader(this);
        initDB();
        // These toolbar actions are not used on this screen.
        btn_filter.setVisibility(View.GONE);
        btn_edit_profile.setVisibility(View.GONE);
        btn_save_profile.setVisibility(View.GONE);
        btn_sort.setVisibility(View.GONE);
        // This image is reused as a refresh button. Online, it hides the empty-state text and
        // refetches; offline, it reloads from the cache without showing a snackbar.
        btn_view_offline_health_tips.setBackgroundResource(R.drawable.ic_refresh_icon);
        btn_view_offline_health_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (NetworkUtils.isNetworkAvailable(AskQueryActivityPastActivity.this)) {
                    txt_no_search.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    getDataQuestions();
                } else {
                    getFromDB();

                }

            }
        });
        // Must come before setToolbar and the first load, which both read dataObj.
        dataObj = (PastCase) getIntent().getSerializableExtra("obj_data_past");
        setToolbar();
        if (dataObj != null) {
            Log.e("onCreate: ", dataObj.getAdmin());
            hosted_tv.setText("QnA Section");
        }
        qnAItemsList = new ArrayList<>();
        mRecyclerView = findViewById(R.id.rc_view);
        btn = (Button) findViewById(R.id.btn);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(context));
        qnAdapter = new AskQueryAdapter(this, qnAItemsList, "P_C");
        mRecyclerView.setAdapter(qnAdapter);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a new dialog on each tap, wired to listner. customDialog keeps it so that
                // a successful submit or a discard can close it.
                customDialog = new CustomDialog(AskQueryActivityPastActivity.this, listner);
                customDialog.show();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Unlike the refresh icon and startup, this path does not hide txt_no_search
                // before fetching. A successful non-empty fetch hides it later.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    getDataQuestions();
                } else {
                    getFromDB();
                    Utility.showSnackBar(mRecyclerView, "Please check your network connection", false, Snackbar.LENGTH_LONG);
                }


                // The spinner stops at once. The fetch started above shows the progress dialog
                // instead, and the offline cache read needs no spinner.
                swipeRefreshLayout.setRefreshing(false);


            }
        });

        // Initial load. It needs dataObj, myDB and the adapter to be set up above.
        if (NetworkUtils.isNetworkAvailable(AskQueryActivityPastActivity.this)) {
            txt_no_search.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            getDataQuestions();
        } else {
            getFromDB();
            Utility.showSnackBar(mRecyclerView, "Please check your network connection", false, Snackbar.LENGTH_LONG);
        }

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the text does the same as clicking the arrow.
                img_back.performClick();
            }
        });
    }

    /**
     * Reads the group's cached rows into a local list in the background. It applies them to
     * qnAItemsList only in onPostExecute, on the main thread, so this method changes the adapter's
     * list only on that thread.
     */
    void getFromDB() {

        new AsyncTask<Void, Void, Void>() {
            private final List<QnASection> rows = new ArrayList<>();

            @Override
            protected Void doInBackground(Void... voids) {

                // With zero cached rows, rows stays empty and the screen switches to the
                // empty-state text.
                if (myDB.qnaSectionDao().getNumberOfRows(dataObj.getGroupId()) > 0) {
                    rows.addAll(myDB.qnaSectionDao().getAllQnabyGroupId(dataObj.getGroupId()));

                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Clearing and then adding replaces the whole list, so repeated calls do not pile
                // up duplicate entries.
                qnAItemsList.clear();
                qnAItemsList.addAll(rows);
                Log.e("onPostExecute: ", "" + qnAItemsList.size());
                if (qnAItemsList.size() > 0) {
                    if (qnAdapter != null) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        txt_no_search.setVisibility(View.GONE);
                        qnAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Notifies even when the list is empty, so rows from an earlier load disappear
                    // from the screen.
                    qnAdapter.notifyDataSetChanged();
                    mRecyclerView.setVisibility(View.GONE);
                    txt_no_search.setVisibility(View.VISIBLE);
                }
            }
        }.execute();


    }

    Listner listner = new Listner() {
        // Cleans the typed text, then checks network, leading symbol and emptiness, in that order,
        // before posting. Example: "What  is   it's" becomes "What is it`s". The first pattern
        // drops any space that is followed by another space or the line end, which leaves a single
        // space, and each apostrophe becomes a backtick.
        @Override
        public void sendData(EditText editText) {
            // Strip redundant spaces and blank lines, and replace apostrophes with backticks
            String question = editText.getText().toString().trim().replaceAll("(?m)(^ *| +(?= |$))", "").
                    replaceAll("(?m)^$([\r\n]+?)(^$[\r\n]+?^)+", "$1").replaceAll("'", "`");
            hideKeyboard();
            if (NetworkUtils.isNetworkAvailable(context)) {

                // isValidate returns true for a bad question, so the negation means the text
                // passed the check.
                if (!isValidate(question)) {
                    // An empty string starts with no symbol, so emptiness is caught here, after
                    // the symbol check.
                    if (!question.isEmpty()) {
                        addDataQuestions(question);
                    } else {
                        Utility.showSnackBar(editText, "Please Enter Question", false, Snackbar.LENGTH_LONG);
                    }
                } else {
                    Utility.showSnackBar(editText, "Invalid Question", false, Snackbar.LENGTH_LONG);
                }

            } else {
                Utility.showSnackBar(editText, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
            }
        }

        // Text left in the dialog brings up a confirmation; empty text closes the dialog straight
        // away.
        @Override
        public void closeDialog(EditText editText) {

            if (!editText.getText().toString().trim().isEmpty()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(AskQueryActivityPastActivity.this);
                builder.setMessage(getString(R.string.do_you_want_to_go_back));
                // Discard closes both the alert and the question dialog, and the text is lost.
                builder.setPositiveButton("Discard", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if (customDialog != null)
                            customDialog.dismiss();
                        dialog.dismiss();

                    }
                });
                // Cancel only closes the alert, so the question dialog stays open with its text.
                builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                    }
                });

                // Create the alert dialog using alert dialog builder
                AlertDialog dialog = builder.create();

                dialog.show();


            } else {
                if (customDialog != null)
                    customDialog.dismiss();

            }
        }
    };

    // Returns true when the question starts with a punctuation symbol, i.e. it is invalid
    private boolean isValidate(String question) {

        // Only the first character is checked. For example, "?why" is rejected and "why?" passes.
        // A start that is not in this list, such as "!" or "-", also passes.
        String[] valString = {".", "@", "#", "$", "%", "^", "&", "*", "(", ")", "_", "+", ":", ";", "'", "<", ",", ">", ".", "?", "/"};
        boolean startsWithSymbol = false;
        for (int i = 0; i < valString.length; i++) {

            if (question.startsWith(valString[i])) {
                startsWithSymbol = true;
                break;
            }
        }
        return startsWithSymbol;
    }

    /**
     * Posts the question with the user id, the group id and the user's first and last names
     * joined. Only a successful response whose success equals 1 closes the dialog, caches the
     * question and reloads the list.
     */
    private void addDataQuestions(final String question) {

        progressDialog.setMessage("Sending  Question...");
        progressDialog.show();
        ApiManager.getServicegtd().addQuery(Constants.User_id, dataObj.getGroupId(), question, Constants.fName + Constants.lName)
                .enqueue(new Callback<AddAnswerResponse>() {
                    @Override
                    public void onResponse(Call<AddAnswerResponse> call, Response<AddAnswerResponse> response) {

                        // The loader is dismissed before the response is inspected, so every
                        // outcome closes it.
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();

                        if (response.isSuccessful()) {
                            // The null check must come first, because comparing a null boxed value
                            // with 1 would throw.
                            if (response.body().getSuccess() != null) {

                                if (response.body().getSuccess() == 1) {

                                    if (customDialog != null)
                                        customDialog.dismiss();
                                    Log.e("onResponse: ", response.body().getMessage());
                                    Utility.showSnackBar(mRecyclerView, "Question Submitted Successfully!", false, Snackbar.LENGTH_LONG);

                                    // Caches the new question as unanswered, with an empty answer.
                                    // The insert is not awaited.
                                    new AsyncTask<Void, Void, Void>() {
                                        @Override
                                        protected Void doInBackground(Void... voids) {
                                            QnASection qnASection = new QnASection();
                                            qnASection.setQuestion(question);
                                            qnASection.setGroupId(dataObj.getGroupId());
                                            qnASection.setId(Integer.parseInt(Constants.User_id));
                                            qnASection.setIsAnswered("0");
                                            qnASection.setAnswer("");
                                            myDB.qnaSectionDao().insertQnA(qnASection);
                                            return null;
                                        }
                                    }.execute();

                                    // The network is checked again because it may have dropped
                                    // while the request ran. When offline, getFromDB's task is
                                    // queued after the insert above on AsyncTask's default serial
                                    // executor, so the new question appears.
                                    if (NetworkUtils.isNetworkAvailable(AskQueryActivityPastActivity.this)) {
                                        txt_no_search.setVisibility(View.GONE);
                                        mRecyclerView.setVisibility(View.VISIBLE);
                                        getDataQuestions();
                                    } else {
                                        getFromDB();

                                    }

                                } else {
                                    Utility.showSnackBar(mRecyclerView, "Something Went Wrong !", false, Snackbar.LENGTH_LONG);
                                }
                            } else {
                                Utility.showSnackBar(mRecyclerView, "Something Went Wrong !", false, Snackbar.LENGTH_LONG);
                            }
                        } else {
                            Utility.showSnackBar(mRecyclerView, "Something Went Wrong !", false, Snackbar.LENGTH_LONG);
                        }
                    }

                    @Override
                    public void onFailure(Call<AddAnswerResponse> call, Throwable t) {

                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        Utility.showSnackBar(mRecyclerView, "Something Went Wrong!Please Try Again", false, Snackbar.LENGTH_LONG);

                    }
                });
    }


    /**
     * Empties the visible list before fetching. Every unsuccessful outcome below calls getFromDB,
     * so the list is refilled from the cache instead of being left blank.
     */
    private void getDataQuestions() {

        if (qnAItemsList.size() > 0) {
            qnAItemsList.clear();
            qnAdapter.notifyDataSetChanged();
        }
        progressDialog.setMessage("Loading Data...");
        progressDialog.show();

        ApiManager.getServicegtd().getQuestionAnswer(Constants.User_id, dataObj.getGroupId()).enqueue(new Callback<QnAResponse>() {
            @Override
            public void onResponse(Call<QnAResponse> call, Response<QnAResponse> response) {

                if (progressDialog.isShowing())
                    progressDialog.dismiss();

                if (response.isSuccessful()) {

                    // success is null-checked first. Any response that does not report success 1
                    // is treated like a failure and shows the cached rows.
                    if (response.body().getSuccess() != null) {

                        if (response.body().getSuccess() == 1) {

                            Log.e("onResponse: ", "" + response.body().getData().size());
                            if (response.body().getData().size() > 0) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                new AsyncTask<Void, Void, Void>() {
                                    @Override
                                    protected Void doInBackground(Void... voids) {
                                        // This group's cache is replaced only when the server returns a
                                        // non-empty list. An empty, failed or unsuccessful
                                        // response leaves the stored rows alone, and every such
                                        // path shows them through getFromDB.
                                        if (myDB.qnaSectionDao().getNumberOfRows(dataObj.getGroupId()) > 0)
                                            myDB.qnaSectionDao().deleteQnAbyGroupId(dataObj.getGroupId());
                                        // This write runs in the background, while the same list
                                        // is shown below without waiting for it.
                                        myDB.qnaSectionDao().insertQnaList(response.body().getData());
                                        return null;
                                    }
                                }.execute();
                                // Adds to the list that was emptied at the start of this method,
                                // so the screen shows the server's list.
                                qnAItemsList.addAll(response.body().getData());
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

                // The cache is shown even when the request itself failed, for example with no
                // connection.
                getFromDB();
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                Utility.showSnackBar(mRecyclerView, "Something Went Wrong!Please Try Again", false, Snackbar.LENGTH_LONG);

            }
        });
    }

    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus returns null when no view has focus. The catch absorbs that failure,
            // so sending a question still continues.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
