/*
 * Lists the questions and answers of one group, passed in as a GroupDetails extra, and lets the
 * user post a new question. With network, the list comes from the server, and a non-empty result
 * replaces that group's rows in the local MyDB cache. Without network, or on any failed or empty
 * response, the cached rows are shown instead. qnAItemsList is the single list the adapter
 * displays, so every path clears and refills it in place and then notifies the adapter. A new
 * question goes from CustomDialog through the Listner to addDataQuestions, which on success stores
 * a local copy and reloads the list.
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
import co.evdator.doctor.VirtualCases.GroupDetails;
import co.evdator.doctor.conference.BaseActivity;
import co.evdator.doctor.conference.custom.SimpleDividerItemDecoration;
import co.evdator.doctor.guessTheDiagnosis.AppDB.MyDB;
import co.evdator.doctor.qnasection.Listner;
import co.evdator.doctor.qnasection.adapter.AskQueryAdapter;
import co.evdator.doctor.qnasection.dialog.CustomDialog;
import co.evdator.doctor.qnasection.model.QnASection;
import co.evdator.doctor.qnasection.response.AddAnswerResponse;
import co.evdator.doctor.qnasection.response.QnAResponse;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

public class AskQueryActivity extends BaseActivity {
    private GroupDetails dataObj;
    private Button btn;
    /**
     * The same instance is shared with AskQueryAdapter; it is changed in place and must not be
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<QnASection> qnAItemsList;
    private AskQueryAdapter qnAdapter;
    private RecyclerView mRecyclerView;
    private Context context;
    /**
     * Holds the latest question dialog; it is dismissed on a successful submit or on discard.
     */
    private CustomDialog customDialog;
    /**
     * A single dialog is used for both sending and loading; each callback dismisses it only if it
     * is showing.
     */
    private ProgressDialog progressDialog;
    private MyDB myDB;
    /**
     * Package-private so the ViewBinder can assign it; the same holds for img_back,
     * tvActivityTitle and btn_view_offline_health_tips.
     */
    TextView hosted_tv;
    TextView txt_no_search;
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public int getContentView() {
        return R.layout.activity_ask_query;
    }

    ImageView img_back;
    TextView tvActivityTitle;

    ImageView btn_view_offline_health_tips;

    void initDB() {
        myDB = MyDB.getDatabase(this);

    }

    private String group_name;

    private BottomSheetDialog bottomSheetDialog;

    /**
     * Reads dataObj, so it must run after the extra is loaded. Names of 26 or more characters are
     * cut to 26 plus "...": a 30-character name shows its first 26 characters and then "...",
     * while a 10-character name is kept whole.
     */
    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (dataObj.getGName().length() >= 26) {
            group_name = dataObj.getGName().substring(0, 26) + "...";
        } else {
            group_name = dataObj.getGName().substring(0, dataObj.getGName().length());
        }
        tvActivityTitle.setText("QnA-" + group_name);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Handed to each new CustomDialog.
     */
    Listner listner = new Listner() {
        @Override
        public void sendData(EditText data) {
            String value = data.getText().toString().trim();
            // Strip extra spaces, collapse blank lines and replace apostrophes
            value = value.replaceAll("(?m)(^ *| +(?= |$))", "")
                    .replaceAll("(?m)^$([\r\n]+?)(^$[\r\n]+?^)+", "$1")
                    .replaceAll("'", "`");
            hideKeyboard();
            // The checks run in order: network, then a leading symbol, then emptiness. An empty
            // string passes isValidate, since it starts with no symbol, so it reaches the "Please
            // Enter Question" message.
            if (NetworkUtils.isNetworkAvailable(context)) {
                if (!isValidate(value)) {
                    if (!value.isEmpty()) {
                        // The dialog stays open until the server confirms, so the text survives a
                        // failed send.
                        addDataQuestions(value);
                    } else {
                        Utility.showSnackBar(data, "Please Enter Question", false, Snackbar.LENGTH_LONG);
                    }
                } else {
                    Utility.showSnackBar(data, "Invalid Question", false, Snackbar.LENGTH_LONG);
                }
            } else {
                Utility.showSnackBar(data, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
            }
        }

        @Override
        public void closeDialog(EditText editText) {
            // With unsent text, an alert asks first: Discard closes both the alert and the
            // question dialog, and Cancel closes only the alert. Blank text closes the question
            // dialog at once.
            if (!editText.getText().toString().trim().isEmpty()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(AskQueryActivity.this);
                builder.setMessage(getString(R.string.do_you_want_to_go_back));
                builder.setPositiveButton("Discard", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (customDialog != null) {
                            customDialog.dismiss();
                        }
                        dialog.dismiss();
                    }
                });
                // Does nothing: the alert still dismisses itself on the click, and the question
                // dialog stays open.
                builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.create().show();
            } else {
                if (customDialog != null) {
                    customDialog.dismiss();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned first, because the listeners and fetches below use context.
        context = this;
        // Created before any fetch, since every fetch shows and dismisses it.
        progressDialog = Util.loadLoader(this);
        initDB();
        img_back.setVisibility(View.VISIBLE);
        img_back.setBackgroundResource(R.drawable.ic_agg_back);
        // This view acts here as a refresh button with a refresh icon.
        btn_view_offline_health_tips.setVisibility(View.VISIBLE);
        btn_view_offline_health_tips.setBackgroundResource(R.drawable.ic_refresh_icon);
        // Makes the same network-or-cache choice as the initial load below; it uses mRecyclerView,
        // which is assigned later in onCreate but before any click can arrive.
        btn_view_offline_health_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(AskQueryActivity.this)) {
                    txt_no_search.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    getDataQuestions();
                } else {
                    getFromDB();
                    Utility.showSnackBar(mRecyclerView, "Please check your network connection", false, Snackbar.LENGTH_LONG);
                }
            }
        });
        // The group whose id keys every server call and every cache query in this activity.
        dataObj = (GroupDetails) getIntent().getSerializableExtra("obj_data");
        setToolbar();
        if (dataObj != null) {
            Log.e("onCreate: ", dataObj.getGAdmin());
            hosted_tv.setText("Hosted By " + dataObj.getGAdmin());
        }
        // The list, recycler and adapter are set up before the first load below, which fills them.
        qnAItemsList = new ArrayList<>();
        mRecyclerView = findViewById(R.id.rc_view);
        btn = findViewById(R.id.btn);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(context));
        qnAdapter = new AskQueryAdapter(this, qnAItemsList, "V_C");
        mRecyclerView.setAdapter(qnAdapter);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Creates a fresh dialog on each click; the field keeps only the latest one for
                // later dismissal.
                customDialog = new CustomDialog(AskQueryActivity.this, listner);
                customDialog.show();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    getDataQuestions();
                } else {
                    getFromDB();
                    Utility.showSnackBar(mRecyclerView, "Please check your network connection", false, Snackbar.LENGTH_LONG);
                }
                // The spinner stops at once, before the async fetch finishes; the progress dialog
                // shows loading instead.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        // Initial load: the server if online, otherwise the cache plus a snackbar.
        if (NetworkUtils.isNetworkAvailable(this)) {
            txt_no_search.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            getDataQuestions();
        } else {
            getFromDB();
            Utility.showSnackBar(mRecyclerView, "Please check your network connection", false, Snackbar.LENGTH_LONG);
        }
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


    }

    /**
     * Reads the group's cached rows into a private list on a background thread, then replaces
     * qnAItemsList in onPostExecute on the main thread, so the adapter's list is only touched on
     * the main thread. With no rows, the recycler is hidden and txt_no_search is shown.
     */
    void getFromDB() {
        new AsyncTask<Void, Void, Void>() {
            private final List<QnASection> rows = new ArrayList<>();

            @Override
            protected Void doInBackground(Void... voids) {
                // When the count is zero, rows stays empty and the empty branch below runs.
                if (myDB.qnaSectionDao().getNumberOfRows(dataObj.getGroupId()) > 0) {
                    rows.addAll(myDB.qnaSectionDao().getAllQnabyGroupId(dataObj.getGroupId()));
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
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
                    qnAdapter.notifyDataSetChanged();
                    mRecyclerView.setVisibility(View.GONE);
                    txt_no_search.setVisibility(View.VISIBLE);
                }
            }
        }.execute();
    }

    // Returns true when the text starts with a symbol, i.e. the question is invalid
    private boolean isValidate(String value) {
        // Holds 21 entries, with "." listed twice; the loop bound of 21 is fixed to this length,
        // so an entry added past index 20 would not be checked. Example: "?why" matches and is
        // rejected, while "why?" and "-why" do not match.
        String[] symbols = new String[]{".", "@", "#", "$", "%", "^", "&", "*", "(", ")", "_", "+", ":", ";", "'", "<", ",", ">", ".", "?", "/"};
        boolean startsWithSymbol = false;
        for (int i = 0; i < 21; i++) {
            if (value.startsWith(symbols[i])) {
                startsWithSymbol = true;
                break;
            }
        }
        return startsWithSymbol;
    }

    /**
     * getCurrentFocus is null when nothing has focus. That exception is caught and only printed.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Posts the question with the user id, the group id and the full name from Constants. Only
     * success == 1 closes the dialog, stores a local copy and reloads; any other result, or a
     * failure, shows one generic snackbar and leaves the dialog open.
     */
    private void addDataQuestions(String question) {
        progressDialog.setMessage("Sending  Question...");
        progressDialog.show();
        ApiManager.getServicegtd().addQuery(Constants.User_id, dataObj.getGroupId(), question, Constants.fName + " " + Constants.lName).enqueue(new Callback<AddAnswerResponse>() {
            @Override
            public void onResponse(Call<AddAnswerResponse> call, Response<AddAnswerResponse> response) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response.isSuccessful()) {
                    if (response.body().getSuccess() != null) {
                        if (response.body().getSuccess() == 1) {
                            if (customDialog != null) {
                                customDialog.dismiss();
                            }
                            Log.e("onResponse: ", response.body().getMessage());
                            Utility.showSnackBar(mRecyclerView, "Question Submitted Successfully!", false, Snackbar.LENGTH_LONG);
                            // The insert is queued before the reload, and AsyncTask.execute runs
                            // tasks one at a time in order, so an offline getFromDB reads the new
                            // row.
                            new AsyncTask<Void, Void, Void>() {
                                @Override
                                protected Void doInBackground(Void... voids) {
                                    QnASection qnASection = new QnASection();
                                    qnASection.setQuestion(question);
                                    qnASection.setGroupId(dataObj.getGroupId());
                                    // The row's id is the user id parsed as an int; a non-numeric
                                    // User_id makes parseInt throw here.
                                    qnASection.setId(Integer.parseInt(Constants.User_id));
                                    // Stored as unanswered with an empty answer until a server
                                    // reload replaces the group's rows.
                                    qnASection.setIsAnswered("0");
                                    qnASection.setAnswer("");
                                    qnASection.setDoctorName(Constants.fName + " " + Constants.lName);
                                    myDB.qnaSectionDao().insertQnA(qnASection);
                                    return null;
                                }
                            }.execute();

                            if (NetworkUtils.isNetworkAvailable(AskQueryActivity.this)) {
                                txt_no_search.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                getDataQuestions();
                            } else {
                                getFromDB();
                            }
                        } else {
                            Utility.showSnackBar(btn, "Something Went Wrong !", false, Snackbar.LENGTH_LONG);
                        }
                    } else {
                        Utility.showSnackBar(btn, "Something Went Wrong !", false, Snackbar.LENGTH_LONG);
                    }
                } else {
                    Utility.showSnackBar(btn, "Something Went Wrong !", false, Snackbar.LENGTH_LONG);
                }
            }

            @Override
            public void onFailure(Call<AddAnswerResponse> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Utility.showSnackBar(btn, "Something Went Wrong !", false, Snackbar.LENGTH_LONG);
            }
        });
    }

    /**
     * Empties the list first so old rows vanish while loading. A successful non-empty response
     * fills the list at once and rewrites the cache in the background. An empty list, a success
     * other than 1, an HTTP error or a failure all fall back to getFromDB, so an empty server
     * result leaves the earlier cached rows on screen.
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
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response.isSuccessful()) {
                    if (response.body().getSuccess() != null) {
                        if (response.body().getSuccess() == 1) {
                            Log.e("onResponse: ", "" + response.body().getData().size());
                            if (response.body().getData().size() > 0) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                new AsyncTask<Void, Void, Void>() {
                                    @Override
                                    protected Void doInBackground(Void... voids) {
                                        // Deletes and then inserts, so the cache holds exactly the
                                        // last non-empty server list for this group.
                                        if (myDB.qnaSectionDao().getNumberOfRows(dataObj.getGroupId()) > 0) {
                                            myDB.qnaSectionDao().deleteQnAbyGroupId(dataObj.getGroupId());
                                        }
                                        myDB.qnaSectionDao().insertQnaList(response.body().getData());
                                        return null;
                                    }
                                }.execute();
                                // Filled without waiting for the cache write, which runs at the
                                // same time on a background thread.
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
                // Shows the cached rows before dismissing the loader and reporting the error.
                getFromDB();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Utility.showSnackBar(mRecyclerView, "Something Went Wrong!Please Try Again", false, Snackbar.LENGTH_LONG);
            }
        });
    }


}
