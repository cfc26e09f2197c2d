/*
 * Shows the question-and-answer list for one learning-series group and lets the user post a new
 * question to that group. onCreate reads the group from the intent, sets the title and wires the
 * back, refresh, swipe and ask controls. It then loads from the server when a network is available
 * and from the local database otherwise. getDataQuestions fills qnAItemsList from the server,
 * rewrites the group's stored rows and falls back to getFromDB on any reply without rows. The
 * listner object cleans, checks and posts text typed into a CustomDialog, then reloads the list on
 * success.
 */
package co.evdator.doctor.aggregator.learningseries;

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
import android.widget.RelativeLayout;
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
import co.evdator.doctor.Utils.KeyboardUtils;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.conference.BaseActivity;
import co.evdator.doctor.conference.custom.SimpleDividerItemDecoration;
import co.evdator.doctor.guessTheDiagnosis.AppDB.MyDB;
import co.evdator.doctor.qnasection.Listner;
import co.evdator.doctor.qnasection.adapter.QnAdapter;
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

/**
 * Bound views sit in package-visible fields so the view binder in this package can assign them;
 * btn, rv_list_data and toolbar are looked up with findViewById instead.
 */
public class AggQnASectionActivity extends BaseActivity {
    Button btn;
    private Context context;
    /**
     * Set only by initDB; every stored read and write below goes through its qnaSectionDao.
     */
    MyDB myDB;
    TextView txt_no_search;
    SwipeRefreshLayout swipeRefreshLayout;
    ImageView img_back;
    TextView tvActivityTitle;
    ImageView btn_view_offline_health_tips;
    RelativeLayout abo;

    void initDB() {
        myDB =  MyDB.getDatabase(AggQnASectionActivity.this);
    }

    /**
     * The one list instance handed to qnAdapter. Both loaders clear and refill it in place and
     * then notify the adapter, so the adapter is always told about the instance it was given.
     */
    private List<QnASection> qnAItemsList;
    private RecyclerView mRecyclerView;
    private QnAdapter qnAdapter;
    /**
     * Group read from the intent extra "obj_data". Its group id keys every server request and
     * database query, and its name becomes the title.
     */
    private LearningSeries dataObj;
    private String group_name;
    /**
     * One dialog shared by loading and sending; each callback checks isShowing before dismissing
     * it.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        progressDialog =   Util.loadLoader(this);
        // Must come before setToolbar, which reads the group's name, so the extra has to be
        // present in the intent.
        dataObj = (LearningSeries) getIntent().getSerializableExtra("obj_data");
        setToolbar();

        btn = (Button) findViewById(R.id.btn);

        // Uses fields the view binder assigns; they must already be bound when this line runs.
        img_back.setVisibility(View.VISIBLE);
        img_back.setBackgroundResource(R.drawable.ic_agg_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The refresh icon reloads the same way as the swipe gesture: from the server when online
        // and from stored rows otherwise, but it shows no network message.
        btn_view_offline_health_tips.setVisibility(View.VISIBLE);
        btn_view_offline_health_tips.setBackgroundResource(R.drawable.ic_refresh_icon);
        btn_view_offline_health_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtils.isNetworkAvailable(AggQnASectionActivity.this)) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    txt_no_search.setVisibility(View.GONE);
                    getDataQuestions();
                } else {
                    getFromDB();
                }
            }
        });
        // initDB and the list, recycler and adapter setup must come before the first load below,
        // because getFromDB and getDataQuestions use myDB, qnAItemsList and qnAdapter.
        initDB();
        qnAItemsList = new ArrayList<>();
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_list_data);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
        qnAdapter = new QnAdapter(qnAItemsList, this);
        mRecyclerView.setAdapter(qnAdapter);
        if (NetworkUtils.isNetworkAvailable(this)) {
            mRecyclerView.setVisibility(View.VISIBLE);
            txt_no_search.setVisibility(View.GONE);
            getDataQuestions();
        } else {
            getFromDB();
        }

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetworkUtils.isNetworkAvailable(AggQnASectionActivity.this)) {
                    txt_no_search.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    getDataQuestions();
                } else {
                    getFromDB();
                    Utility.showSnackBar(mRecyclerView, "Please check your network connection", false, Snackbar.LENGTH_LONG);
                }
                // Runs straight after the load starts, so the swipe spinner stops at once and the
                // progress dialog from getDataQuestions marks the request instead.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap creates a fresh CustomDialog and stores it in customDialog, so the
                // listener's callbacks dismiss the one currently open.
                customDialog= new CustomDialog(AggQnASectionActivity.this, listner);
                customDialog.show();
            }
        });
    }

    /**
     * Returns true when data begins with any of the listed punctuation characters and false
     * otherwise; sendData treats true as an invalid question. The loop stops at the first match.
     * Examples: ".abc" gives true on the first entry, and "abc?" gives false because only the
     * start is checked. "" also gives false, so an empty message reaches the emptiness check in
     * sendData instead.
     */
    private boolean isValidate(String data) {
        boolean isValid = false;
        String[] arr = {".", "@", "#", "$", "%", "^", "&", "*", "(", ")", "_", "+", ":", ";", "'", "<", ",", ">", ".", "?", "/"};
        for (int i = 0; i < arr.length; i++) {
            if (data.startsWith(arr[i])) {
                isValid = true;
                break;
            } else {
                isValid = false;
            }
        }
        return isValid;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Closes any keyboard left open, then keeps abo visible only while the soft keyboard is
        // hidden; the listener is registered again on every resume.
        hideKeyboard();
        KeyboardUtils.addKeyboardToggleListener(this, new KeyboardUtils.SoftKeyboardToggleListener()
        {
            @Override
            public void onToggleSoftKeyboard(boolean isVisible)
            {
                Log.d("keyboard", "keyboard visible: "+isVisible);
                if(isVisible)
                    abo.setVisibility(View.GONE);
                else
                    abo.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.activity_qn_asection;
    }

    /**
     * Handed to each CustomDialog. sendData posts the text of an EditText, and closeDialog decides
     * whether closing needs a confirmation.
     */
    Listner listner=new Listner() {
        // Cleans the text, then checks the network, then leading punctuation through isValidate,
        // then emptiness; only text that passes all three is posted. Example: "  why   not '?'  "
        // becomes "why not `?`" and is sent, while "?why" is refused as an Invalid Question.
        @Override
        public void sendData(EditText editText) {
            // collapse extra spaces and blank lines, and replace apostrophes with backticks
            String textMsg = editText.getText().toString().trim().replaceAll("(?m)(^ *| +(?= |$))", "").replaceAll("(?m)^$([\r\n]+?)(^$[\r\n]+?^)+", "$1").replaceAll("'","`");
            hideKeyboard();
            if (NetworkUtils.isNetworkAvailable(AggQnASectionActivity.this)) {
                if (!isValidate(textMsg)) {
                    if (!textMsg.isEmpty()) {

                        addDataQuestions(textMsg);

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

        // Posts the question with the user id, the group id and the first and last names joined by
        // one space. The shared progress dialog stays up until the reply arrives.
        private void addDataQuestions(String textMsg) {
            AggQnASectionActivity.this.progressDialog.setMessage("Sending  Question...");
            AggQnASectionActivity.this.progressDialog.show();
            ApiManager.getServicegtd().addQuery(Constants.User_id,AggQnASectionActivity.this.dataObj.getGroupId(),textMsg,Constants.fName+
                    " "+Constants.lName).enqueue(new Callback<AddAnswerResponse>() {
                @Override
                public void onResponse(Call<AddAnswerResponse> call, Response<AddAnswerResponse> response) {
                    if(AggQnASectionActivity.this.progressDialog.isShowing()){
                        AggQnASectionActivity.this.progressDialog.dismiss();
                    }
                    if(response.isSuccessful()){
                        if(response.body().getSuccess()!=null){
                            // Only a success value of 1 counts. On success the question dialog
                            // closes and the list reloads so the new question can appear; every
                            // other outcome leaves the question dialog open.
                            if(response.body().getSuccess()==1){
                                if(customDialog!=null){
                                    customDialog.dismiss();
                                }
                                Log.e("onResponse: ",response.body().getMessage() );
                                Utility.showSnackBar(AggQnASectionActivity.this.mRecyclerView, "Question Submitted Successfully!", false, Snackbar.LENGTH_LONG);
                                if (NetworkUtils.isNetworkAvailable(AggQnASectionActivity.this)) {
                                    AggQnASectionActivity.this.txt_no_search.setVisibility(View.GONE);
                                    AggQnASectionActivity.this.mRecyclerView.setVisibility(View.VISIBLE);
                                    getDataQuestions();
                                } else {
                                    getFromDB();
                                }
                            }else{
                                Utility.showSnackBar(AggQnASectionActivity.this.btn, "Something Went Wrong !", false, Snackbar.LENGTH_LONG);
                            }
                        }else{
                            Utility.showSnackBar(AggQnASectionActivity.this.btn, "Something Went Wrong !", false, Snackbar.LENGTH_LONG);
                        }
                    }else{
                        Utility.showSnackBar(AggQnASectionActivity.this.btn, "Something Went Wrong !", false, Snackbar.LENGTH_LONG);
                    }
                }

                @Override
                public void onFailure(Call<AddAnswerResponse> call, Throwable t) {
                    if(AggQnASectionActivity.this.progressDialog.isShowing()){
                        AggQnASectionActivity.this.progressDialog.dismiss();
                    }
                    Utility.showSnackBar(AggQnASectionActivity.this.btn, "Something Went Wrong !", false, Snackbar.LENGTH_LONG);
                }
            });
        }

        public void hideKeyboard() {
            // getCurrentFocus can return null when no view has focus; the resulting exception is
            // caught and logged, so a failed hide never stops the send.
            try {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void closeDialog(EditText editText) {
            // Text that is blank after trimming closes the question dialog directly. Other text
            // asks first: Discard closes both dialogs, and Cancel closes only the confirmation and
            // leaves the question open.
            if(!editText.getText().toString().trim().isEmpty()){
                AlertDialog.Builder builder = new AlertDialog.Builder(AggQnASectionActivity.this);
                builder.setMessage(getString(R.string.do_you_want_to_go_back));
                builder.setPositiveButton("Discard",
                        (DialogInterface.OnClickListener) new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if(customDialog!=null){
                                    customDialog.dismiss();
                                }
                                dialog.dismiss();
                            }
                        });
                builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // cancels the dialog.
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }else{
                if(customDialog!=null){
                    customDialog.dismiss();
                }
            }
        }
    };

    /**
     * Null until the first tap on btn and afterwards the most recent dialog, which is why every
     * dismiss above checks for null.
     */
    private CustomDialog customDialog;

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Names of 26 or more characters are cut to their first 26 plus "...". A 30-character name
        // shows as 29 characters, and a name of exactly 26 characters also gains the dots.
        if (dataObj.getGName().length() >= 26) {
            group_name = dataObj.getGName().substring(0, 26) + "...";
        } else {
            group_name = dataObj.getGName();
        }
        tvActivityTitle.setText(group_name);
    }

    /**
     * Works like the listener's hideKeyboard but reaches the service through context, which
     * onCreate sets, so it must not run before onCreate.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the group's stored rows on a background thread and puts them into qnAItemsList on the
     * main thread. With no rows it hides the list view and shows the empty-state text. With rows
     * it notifies the adapter and hides the text, leaving the list view's visibility as the caller
     * set it.
     */
    void getFromDB() {
        new AsyncTask<Void, Void, List<QnASection>>() {
            @Override
            protected List<QnASection> doInBackground(Void... params) {
                List<QnASection> rows = new ArrayList<>();
                // Counting first means the full query runs only when the group has stored rows;
                // otherwise an empty list comes back.
                if (myDB.qnaSectionDao()
                        .getNumberOfRows(dataObj.getGroupId()) > 0) {
                    rows.addAll(myDB.qnaSectionDao().getAllQnabyGroupId(dataObj.getGroupId()));
                }
                return rows;
            }

            @Override
            protected void onPostExecute(List<QnASection> rows) {
                super.onPostExecute(rows);
                qnAItemsList.clear();
                qnAItemsList.addAll(rows);
                Log.e("onPostExecute: ",qnAItemsList.size()+"" );
                if (qnAItemsList.size() > 0) {
                    if(qnAdapter!=null){
                        qnAdapter.notifyDataSetChanged();
                    }
                    txt_no_search.setVisibility(View.GONE);
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                    txt_no_search.setVisibility(View.VISIBLE);
                }

            }
        }.execute();
    }

    private void getDataQuestions() {
        // The old items are dropped before the request, so an empty or failed reply is answered
        // from getFromDB, not from the previous rows.
        if(qnAItemsList.size()>0){
            qnAItemsList.clear();
        }
        progressDialog.setMessage("Loading Data...");
        progressDialog.show();
        ApiManager.getServicegtd().getQuestionAnswer(Constants.User_id,AggQnASectionActivity.this.dataObj.getGroupId()).enqueue(new Callback<QnAResponse>() {
            @Override
            public void onResponse(Call<QnAResponse> call, Response<QnAResponse> response) {
                if(AggQnASectionActivity.this.progressDialog.isShowing()){
                    AggQnASectionActivity.this.progressDialog.dismiss();
                }
                // Every outcome without rows falls back to getFromDB: an error status, a missing
                // or non-1 success value, or an empty data list.
                if(response.isSuccessful()){
                    if(response.body().getSuccess()!=null){
                        if(response.body().getSuccess()==1){
                            Log.e("onResponse: ", ""+response.body().getData().size());
                            if(response.body().getData().size()>0){
                                mRecyclerView.setVisibility(View.VISIBLE);
                                // Rows are shown straight from the reply, and the stored copy is
                                // rewritten afterwards in the background, so the display does not
                                // wait for the database.
                                qnAItemsList.addAll(response.body().getData());
                                // Refreshes the stored copy off the main thread: it deletes the
                                // group's stored rows when it has any, then inserts the new list.
                                new AsyncTask<Void, Void, Void>() {
                                    @Override
                                    protected Void doInBackground(Void... params) {
                                        if (myDB.qnaSectionDao().getNumberOfRows(dataObj.getGroupId()) > 0) {
                                            myDB.qnaSectionDao().deleteQnAbyGroupId(dataObj.getGroupId());
                                        }
                                        myDB.qnaSectionDao().insertQnaList(response.body().getData());
                                        return null;
                                    }
                                }.execute();
                                // Runs on the main thread right after the list is filled, whenever
                                // the background write finishes.
                                qnAdapter.notifyDataSetChanged();
                                txt_no_search.setVisibility(View.GONE);
                            }else{
                                getFromDB();
                            }
                        }else{
                            getFromDB();
                        }
                    }else{
                        getFromDB();
                    }
                }else{
                    getFromDB();
                }
            }

            @Override
            public void onFailure(Call<QnAResponse> call, Throwable t) {
                // On a transport failure the stored rows are shown together with an error message.
                getFromDB();
                if(AggQnASectionActivity.this.progressDialog.isShowing()){
                    AggQnASectionActivity.this.progressDialog.dismiss();
                }
                Utility.showSnackBar(AggQnASectionActivity.this.mRecyclerView, "Something Went Wrong!Please Try Again", false, Snackbar.LENGTH_LONG);

            }
        });
    }

}
