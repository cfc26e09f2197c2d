/*
 * Shows the questions and answers of one group, lets the user post a new question, and keeps a
 * local database copy for offline use. onCreate reads the group passed in the intent and sets up
 * the list and buttons. It then loads either from the server through getDataQuestions or, with no
 * network, from the database through getFromDB. Both paths refill the single qnAItemsList that the
 * adapter shares and then notify the adapter. A successful server load replaces that group's
 * cached rows, a posted question is added to the cache and followed by a fresh load, and each
 * server failure or empty reply falls back to the cached rows.
 */
package co.evdator.doctor.aggregator.qna;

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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.evdator.doctor.Quiz.Util;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.aggregator.learningseries.LearningSeries;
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

public class AggregatorAskQueryActivity extends BaseActivity {

    /**
     * These view fields are read right after super.onCreate, so they must already be bound by
     * then; the view binder fills them and clears them on unbind.
     */
    TextView hosted_tv;
    TextView txt_no_search;
    SwipeRefreshLayout swipeRefreshLayout;
    ImageView img_back;
    TextView tvActivityTitle;
    ImageView btn_view_offline_health_tips;
    private RecyclerView mRecyclerView;
    /**
     * The same list instance is handed to the adapter, so each load clears or refills it in place
     * and then calls notifyDataSetChanged rather than replacing it.
     */
    private List<QnASection> qnAItemsList;
    private AskQueryAdapter qnAdapter;
    private BottomSheetDialog bottomSheetDialog;
    private Button btn;
    private String group_name;
    /**
     * Holds the question dialog opened from btn, so the listener and a successful post can dismiss
     * it; it stays null until the first open.
     */
    private CustomDialog customDialog;
    private Context context;
    private ProgressDialog progressDialog;
    /**
     * The group passed in the intent under obj_data; its id keys every server call and every
     * cached row.
     */
    private LearningSeries dataObj;
    private MyDB myDB;

    @Override
    public int getContentView() {
        return R.layout.content_ask_query;
    }

    void initDB() {
        myDB = MyDB.getDatabase(this);
    }

    /**
     * Names of 26 characters or more are cut to their first 26 and get three dots. A 30-character
     * name becomes 26 characters plus the dots, and a name of exactly 26 also gets the dots
     * appended.
     */
    private void setToolbar() {
        if (dataObj.getGName().length() >= 26) {
            group_name = dataObj.getGName().substring(0, 26) + "...";
        } else {
            group_name = dataObj.getGName();
        }
        tvActivityTitle.setText("QnA-" + group_name);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        // The loader is created before any load starts, since getDataQuestions and
        // addDataQuestions show and dismiss it.
        progressDialog = Util.loadLoader(this);
        initDB();
        img_back.setVisibility(View.VISIBLE);
        img_back.setBackgroundResource(R.drawable.ic_agg_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btn_view_offline_health_tips.setVisibility(View.VISIBLE);
        btn_view_offline_health_tips.setBackgroundResource(R.drawable.ic_refresh_icon);
        // The refresh button repeats the start-up choice: the server when a network is reported,
        // otherwise the cache plus a warning.
        btn_view_offline_health_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(AggregatorAskQueryActivity.this)) {
                    txt_no_search.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    getDataQuestions();
                } else {
                    getFromDB();
                    Utility.showSnackBar(mRecyclerView, "Please check your network connection", false, Snackbar.LENGTH_LONG);
                }
            }
        });
        dataObj = (LearningSeries) getIntent().getSerializableExtra("obj_data");
        setToolbar();
        if (dataObj != null) {
            Log.e("onCreate: ", dataObj.getGAdmin());
            hosted_tv.setText("Hosted By " + dataObj.getGAdmin());
        }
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
                customDialog = new CustomDialog(AggregatorAskQueryActivity.this, listner);
                customDialog.show();
            }
        });
        // The spinner is stopped right after the load starts; during a server load the progress
        // dialog shows progress instead.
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
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        // Initial load: with a network the list is fetched from the server, otherwise it is filled
        // from the cache and a snackbar explains why.
        if (NetworkUtils.isNetworkAvailable(this)) {
            txt_no_search.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            getDataQuestions();
        } else {
            getFromDB();
            Utility.showSnackBar(mRecyclerView, "Please check your network connection", false, Snackbar.LENGTH_LONG);
        }
    }

    /**
     * Receives the question dialog's two events, sending a typed question and closing the dialog.
     */
    Listner listner = new Listner() {
        @Override
        public void sendData(EditText edt_que) {
            // Trim extra spaces and blank lines, and replace apostrophes with backticks
            String textQues = edt_que.getText().toString().trim().replaceAll("(?m)(^ *| +(?= |$))", "").replaceAll("(?m)^$([\r\n]+?)(^$[\r\n]+?^)+", "$1").replaceAll("'", "`");
            // For example "a  b " is trimmed to "a  b", then the space followed by another space
            // is removed, leaving "a b"; "don't" becomes "don`t".
            hideKeyboard();
            // Checks run in order: network first, then the leading-character rule, then emptiness.
            // An empty string passes isValidate because no prefix matches, so it reaches the empty
            // check. For example "?why" gives Invalid Question, while text made only of spaces is
            // trimmed to empty and gives Please Enter Question.
            if (NetworkUtils.isNetworkAvailable(context)) {
                if (!isValidate(textQues)) {

                    if (!textQues.isEmpty()) {
                        addDataQuestions(textQues);
                    } else {
                        Utility.showSnackBar(edt_que, "Please Enter Question", false, Snackbar.LENGTH_LONG);
                    }
                } else {
                    Utility.showSnackBar(edt_que, "Invalid Question", false, Snackbar.LENGTH_LONG);
                }
            } else {
                Utility.showSnackBar(edt_que, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
            }


        }

        @Override
        public void closeDialog(EditText textQues) {
            // A non-blank draft asks for confirmation before it is discarded; a blank one closes
            // the dialog directly.
            if (!textQues.getText().toString().trim().isEmpty()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(AggregatorAskQueryActivity.this);
                builder.setMessage(getString(R.string.do_you_want_to_go_back));
                builder.setPositiveButton("Discard", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Discard closes both the confirmation and the question dialog; Cancel
                        // only closes the confirmation and leaves the draft open.
                        if (customDialog != null) {
                            customDialog.dismiss();
                        }
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Do nothing
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            } else {
                if (customDialog != null) {
                    customDialog.dismiss();
                }
            }
        }
    };

    /**
     * Reads this group's cached rows on a background thread and shows them on the main thread. The
     * row count is checked first, so an empty cache leaves rows empty. The list is cleared and
     * refilled even when nothing was found, so stale entries do not remain.
     */
    void getFromDB() {
        new AsyncTask<Void, Void, Void>() {
            private final List<QnASection> rows = new ArrayList<>();

            @Override
            protected Void doInBackground(Void... voids) {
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
                if (qnAdapter != null) {
                    qnAdapter.notifyDataSetChanged();
                }
                Log.e("onPostExecute: ", "" + qnAItemsList.size());
                // With no rows the list is hidden and the empty message is shown in its place.
                if (qnAItemsList.size() > 0) {
                    if (qnAdapter != null) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        txt_no_search.setVisibility(View.GONE);
                        qnAdapter.notifyDataSetChanged();

                    }
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                    txt_no_search.setVisibility(View.VISIBLE);
                }
            }
        }.execute();
    }

    // Returns true when the question starts with a special character
    private boolean isValidate(String textQues) {
        // The scan stops at the first listed character that begins the text. Only the first
        // position is tested, so a symbol later in the text is allowed.
        boolean isInvalidate = false;
        String[] spcl = {".", "@", "#", "$", "%", "^", "&", "*", "(", ")", "_", "+", ":"
                , ";", "'", "<", ",", ">", ".", "?", "/"};
        for (int i = 0; i < spcl.length; i++) {
            if (textQues.startsWith(spcl[i])) {
                isInvalidate = true;
                break;
            }

        }
        return isInvalidate;
    }

    /**
     * Hides the soft keyboard for the focused view; any exception, such as when no view has focus,
     * is caught and printed instead of reaching the caller.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the question with the user's id, the group id and the user's full name, showing the
     * loader until the reply arrives.
     */
    private void addDataQuestions(final String question) {

        progressDialog.setMessage("Sending  Question...");
        progressDialog.show();
        ApiManager.getServicegtd().addQuery(Constants.User_id, dataObj.getGroupId(), question,
                Constants.fName + " " + Constants.lName).enqueue(new Callback<AddAnswerResponse>() {
            @Override
            public void onResponse(Call<AddAnswerResponse> call, final Response<AddAnswerResponse> response) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (response.isSuccessful()) {
                    // The null check comes before the comparison because comparing a null boxed
                    // success value with 1 would throw.
                    if (response.body().getSuccess() != null) {
                        if (response.body().getSuccess() == 1) {

                            if (customDialog != null) {
                                customDialog.dismiss();
                            }
                            Log.e("onResponse: ", response.body().getMessage());
                            Utility.showSnackBar(mRecyclerView, "Question Submitted Successfully!", false, Snackbar.LENGTH_LONG);
                            // On success the question is also stored locally as unanswered, with
                            // an empty answer and the user's id as its id, so it can appear when
                            // the list is read from the cache.
                            new AsyncTask<Void, Void, Void>() {
                                @Override
                                protected Void doInBackground(Void... voids) {
                                    QnASection obj = new QnASection();
                                    obj.setQuestion(question);
                                    obj.setGroupId(dataObj.getGroupId());
                                    obj.setId(Integer.parseInt(Constants.User_id));
                                    obj.setIsAnswered("0");
                                    obj.setAnswer("");
                                    obj.setDoctorName(Constants.fName + " " + Constants.lName);
                                    myDB.qnaSectionDao().insertQnA(obj);
                                    return null;
                                }
                            }.execute();

                            // The list is then reloaded, from the server when online and from the
                            // cache otherwise.
                            if (NetworkUtils.isNetworkAvailable(AggregatorAskQueryActivity.this)) {
                                txt_no_search.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                getDataQuestions();
                            } else {
                                getFromDB();
                            }
                        } else {
                            // A success value other than 1, a missing success value and an
                            // unsuccessful HTTP reply all give the same message.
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
                // On a failed call the loader is dismissed without the isShowing check used in
                // onResponse.
                progressDialog.dismiss();
                Utility.showSnackBar(btn, "Something Went Wrong !", false, Snackbar.LENGTH_LONG);
            }
        });

    }

    /**
     * Clears the shared list before the request, so the screen relies on either the server data or
     * the getFromDB fallback to refill it.
     */
    private void getDataQuestions() {
        if (qnAItemsList.size() > 0) {
            qnAItemsList.clear();

        }
        progressDialog.setMessage("Loading Data...");
        progressDialog.show();
        // Success needs an HTTP success, a non-null success value equal to 1 and at least one
        // item; every other outcome, including an empty list, falls back to the cache.
        ApiManager.getServicegtd().getQuestionAnswer(Constants.User_id, dataObj.getGroupId()).enqueue(new Callback<QnAResponse>() {
            @Override
            public void onResponse(Call<QnAResponse> call, final Response<QnAResponse> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    if (response.body().getSuccess() != null) {
                        if (response.body().getSuccess() == 1) {
                            Log.e("onResponse: ", "" + response.body().getData().size());
                            if (response.body().getData().size() > 0) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                new AsyncTask<Void, Void, Void>() {
                                    @Override
                                    protected Void doInBackground(Void... voids) {
                                        // This group's cache is replaced with the server data on
                                        // a background thread. The screen is filled from the
                                        // response directly and does not wait for that write.
                                        if (myDB.qnaSectionDao().getNumberOfRows(dataObj.getGroupId()) > 0) {
                                            myDB.qnaSectionDao().deleteQnAbyGroupId(dataObj.getGroupId());
                                        }
                                        myDB.qnaSectionDao().insertQnaList(response.body().getData());
                                        return null;
                                    }
                                }.execute();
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
                // On a network failure the cached rows are shown along with an error message.
                getFromDB();
                progressDialog.dismiss();
                Utility.showSnackBar(mRecyclerView, "Something Went Wrong!Please Try Again", false, Snackbar.LENGTH_LONG);
            }
        });

    }


}
