/*
 * Shows the Q&A list for one group taken from the "obj_data" intent extra. When the network is
 * available it fetches the group's questions from the server, shows them and rewrites the group's
 * cached rows in the local database. When offline, or when the request fails or returns nothing
 * usable, it shows the cached rows instead. A button opens a CustomDialog whose Listner callbacks
 * clean up, check and post a new question, then reload the list the same way. qnAItemsList is the
 * list instance handed to QnAdapter, so loads change it in place and then notify the adapter.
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
import co.evdator.doctor.VirtualCases.GroupDetails;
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
 * abo, img_back, btn_view_offline_health_tips, swipeRefreshLayout, tvActivityTitle and
 * txt_no_search are filled by the companion ViewBinder. btn and mRecyclerView are looked up with
 * findViewById in onCreate.
 */
public class QnASectionActivity extends BaseActivity
{
  RelativeLayout abo;
  /**
   * Besides opening the question dialog, btn is the anchor view for the error snackbars shown
   * after a failed question post.
   */
  Button btn;
  ImageView btn_view_offline_health_tips;
  private Context context;
  /**
   * Stays null until btn is tapped, so the listener callbacks check it before dismissing.
   */
  private CustomDialog customDialog;
  /**
   * Read from the intent in onCreate. Its group id keys the server calls and every database query.
   * setToolbar dereferences it straight away, so a missing extra ends onCreate with a
   * NullPointerException.
   */
  private GroupDetails dataObj;
  private String group_name;
  ImageView img_back;
  Listner listner = new Listner()
  {
    public void closeDialog(EditText text)
    {
      // Asks for confirmation only when the trimmed text is non-empty. Blank input skips the alert
      // and closes the dialog directly.
      if (!text.getText().toString().trim().isEmpty())
      {
        AlertDialog.Builder builder = new AlertDialog.Builder(QnASectionActivity.this);
        builder.setMessage(QnASectionActivity.this.getString(R.string.do_you_want_to_go_back));
        builder.setPositiveButton("Discard", new DialogInterface.OnClickListener()
        {
          public void onClick(DialogInterface dialogInterface, int which)
          {
            if (QnASectionActivity.this.customDialog != null) {
              QnASectionActivity.this.customDialog.dismiss();
            }
            dialogInterface.dismiss();
          }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener()
        {
          // Cancel does nothing extra: the alert closes on its own and the question dialog stays
          // open with its text.
          public void onClick(DialogInterface dialogInterface, int which) {}
        });
        builder.create().show();
        return;
      }
      if (QnASectionActivity.this.customDialog != null) {
        QnASectionActivity.this.customDialog.dismiss();
      }
    }
    
    public void sendData(EditText text)
    {
      // Trim surplus spaces and blank lines, and replace apostrophes with backticks
      String question = text.getText().toString().trim().replaceAll("(?m)(^ *| +(?= |$))", "").replaceAll("(?m)^$([\r\n]+?)(^$[\r\n]+?^)+", "$1").replaceAll("'", "`");
      // For example, "  What  is  it  " becomes "What is it", and "don't" becomes "don`t". The
      // keyboard is hidden before any snackbar is shown.
      hideKeyboard();
      if (NetworkUtils.isNetworkAvailable(QnASectionActivity.this.context))
      {
        // isValidate returns true for a disallowed leading symbol, so the negated branch is the
        // accepted path. An empty string starts with none of the symbols, so it passes this check
        // and is caught by the empty check that follows.
        if (!isValidate(question))
        {
          if (!question.isEmpty())
          {
            addDataQuestions(question);
            return;
          }
          Utility.showSnackBar(text, "Please Enter Question", false, Snackbar.LENGTH_LONG);
          return;
        }
        Utility.showSnackBar(text, "Invalid Question", false, Snackbar.LENGTH_LONG);
        return;
      }
      Utility.showSnackBar(text, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
    }
    
    // Shows the progress dialog, then posts the user id, the group id, the cleaned question and
    // the name "fName lName". Both callbacks dismiss the progress dialog before doing anything
    // else.
    private void addDataQuestions(String question)
    {
      QnASectionActivity.this.progressDialog.setMessage("Sending  Question...");
      QnASectionActivity.this.progressDialog.show();
      ApiManager.getServicegtd().addQuery(Constants.User_id, QnASectionActivity.this.dataObj.getGroupId(), question, Constants.fName + " " + Constants.lName).enqueue(new Callback<AddAnswerResponse>()
      {
        public void onFailure(Call<AddAnswerResponse> call, Throwable throwable)
        {
          if (QnASectionActivity.this.progressDialog.isShowing()) {
            QnASectionActivity.this.progressDialog.dismiss();
          }
          Utility.showSnackBar(QnASectionActivity.this.btn, "Something Went Wrong !", false, Snackbar.LENGTH_LONG);
        }
        
        public void onResponse(Call<AddAnswerResponse> call, Response<AddAnswerResponse> response)
        {
          if (QnASectionActivity.this.progressDialog.isShowing()) {
            QnASectionActivity.this.progressDialog.dismiss();
          }
          // Only a successful HTTP response whose success flag equals 1 closes the question
          // dialog. An HTTP error, a null flag or any other value shows the same snackbar and
          // leaves the dialog open, so the typed text is kept.
          if (response.isSuccessful())
          {
            if (response.body().getSuccess() != null)
            {
              if (response.body().getSuccess().intValue() == 1)
              {
                if (QnASectionActivity.this.customDialog != null) {
                  QnASectionActivity.this.customDialog.dismiss();
                }
                Log.e("onResponse: ", response.body().getMessage());
                Utility.showSnackBar(QnASectionActivity.this.mRecyclerView, "Question Submitted Successfully!", false, Snackbar.LENGTH_LONG);
                // After a successful post the list is reloaded from the server when online,
                // otherwise from the local cache.
                if (NetworkUtils.isNetworkAvailable(QnASectionActivity.this))
                {
                  QnASectionActivity.this.txt_no_search.setVisibility(View.GONE);
                  QnASectionActivity.this.mRecyclerView.setVisibility(View.VISIBLE);
                  QnASectionActivity.this.getDataQuestions();
                  return;
                }
                QnASectionActivity.this.getFromDB();
                return;
              }
              Utility.showSnackBar(QnASectionActivity.this.btn, "Something Went Wrong !", false, Snackbar.LENGTH_LONG);
              return;
            }
            Utility.showSnackBar(QnASectionActivity.this.btn, "Something Went Wrong !", false, Snackbar.LENGTH_LONG);
            return;
          }
          Utility.showSnackBar(QnASectionActivity.this.btn, "Something Went Wrong !", false, Snackbar.LENGTH_LONG);
        }
      });
    }
    
    // Returns true when the text starts with a disallowed symbol
    private boolean isValidate(String text)
    {
      String[] symbols = new String[21];
      symbols[0] = ".";
      symbols[1] = "@";
      symbols[2] = "#";
      symbols[3] = "$";
      symbols[4] = "%";
      symbols[5] = "^";
      symbols[6] = "&";
      symbols[7] = "*";
      symbols[8] = "(";
      symbols[9] = ")";
      symbols[10] = "_";
      symbols[11] = "+";
      symbols[12] = ":";
      symbols[13] = ";";
      symbols[14] = "'";
      symbols[15] = "<";
      symbols[16] = ",";
      symbols[17] = ">";
      symbols[18] = ".";
      symbols[19] = "?";
      symbols[20] = "/";
      // Only the first character is tested, because every entry is a single character. For
      // example, "?why" returns true, while "Why?" returns false.
      for (int i = 0; i < 21; i++) {
        if (text.startsWith(symbols[i])) {
          return true;
        }
      }
      return false;
    }
    
    // getCurrentFocus returns null when no view has focus. The resulting exception is caught and
    // printed, so the call then does nothing.
    public void hideKeyboard()
    {
      try
      {
        ((InputMethodManager)QnASectionActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(QnASectionActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        return;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  };
  MyDB myDB;
  private ProgressDialog progressDialog;
  /**
   * The same instance is passed to QnAdapter in onCreate. It must only be cleared and refilled,
   * never reassigned, or the adapter would keep showing the old list.
   */
  private List<QnASection> qnAItemsList;
  private QnAdapter qnAdapter;
  private RecyclerView mRecyclerView;
  SwipeRefreshLayout swipeRefreshLayout;
  TextView tvActivityTitle;
  TextView txt_no_search;
  
  public int getContentView()
  {
    return R.layout.activity_qn_asection;
  }
  
  /**
   * Reads the group's cached rows on a background thread and publishes them to the shared list on
   * the main thread in onPostExecute.
   */
  void getFromDB()
  {
    new AsyncTask<Void, Void, Void>()
    {
      // Rows are collected off the main thread and copied into qnAItemsList only in onPostExecute,
      // so the adapter's list is changed on the main thread alone.
      private final List<QnASection> rows = new ArrayList();
      
      protected Void doInBackground(Void... params)
      {
        // When the count is zero nothing is read, so rows stays empty and the no-results branch
        // below runs.
        if (QnASectionActivity.this.myDB.qnaSectionDao().getNumberOfRows(QnASectionActivity.this.dataObj.getGroupId()) > 0) {
          this.rows.addAll(QnASectionActivity.this.myDB.qnaSectionDao().getAllQnabyGroupId(QnASectionActivity.this.dataObj.getGroupId()));
        }
        return null;
      }
      
      protected void onPostExecute(Void result)
      {
        super.onPostExecute(result);
        QnASectionActivity.this.qnAItemsList.clear();
        QnASectionActivity.this.qnAItemsList.addAll(this.rows);
        Log.e("onPostExecute: ", "" + QnASectionActivity.this.qnAItemsList.size());
        if (QnASectionActivity.this.qnAItemsList.size() > 0)
        {
          if (QnASectionActivity.this.qnAdapter != null) {
            QnASectionActivity.this.qnAdapter.notifyDataSetChanged();
          }
          QnASectionActivity.this.txt_no_search.setVisibility(View.GONE);
          return;
        }
        // Empty result: the list is hidden and txt_no_search is shown. qnAdapter is set in
        // onCreate before any call to getFromDB, so it is not null here.
        QnASectionActivity.this.qnAdapter.notifyDataSetChanged();
        QnASectionActivity.this.mRecyclerView.setVisibility(View.GONE);
        QnASectionActivity.this.txt_no_search.setVisibility(View.VISIBLE);
      }
    }.execute(new Void[0]);
  }
  
  /**
   * myDB is used by both getFromDB and getDataQuestions, so this has to run before the first load.
   * onCreate calls it before choosing between them.
   */
  void initDB()
  {
    this.myDB = MyDB.getDatabase(this);
  }
  
  /**
   * The order of steps matters. dataObj must be set before setToolbar, which reads its name.
   * initDB, qnAItemsList and qnAdapter must all exist before the first getDataQuestions or
   * getFromDB call.
   */
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.context = this;
    this.progressDialog = Util.loadLoader(this);
    this.dataObj = ((GroupDetails)getIntent().getSerializableExtra("obj_data"));
    setToolbar();
    this.btn = ((Button)findViewById(R.id.btn));
    this.img_back.setVisibility(View.VISIBLE);
    this.img_back.setBackgroundResource(R.drawable.ic_agg_back);
    this.img_back.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        QnASectionActivity.this.onBackPressed();
      }
    });
    this.btn_view_offline_health_tips.setVisibility(View.VISIBLE);
    this.btn_view_offline_health_tips.setBackgroundResource(R.drawable.ic_refresh_icon);
    // The refresh icon uses the same online or offline choice as the initial load and the swipe
    // refresh.
    this.btn_view_offline_health_tips.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        if (NetworkUtils.isNetworkAvailable(QnASectionActivity.this))
        {
          QnASectionActivity.this.mRecyclerView.setVisibility(View.VISIBLE);
          QnASectionActivity.this.txt_no_search.setVisibility(View.GONE);
          QnASectionActivity.this.getDataQuestions();
          return;
        }
        QnASectionActivity.this.getFromDB();
      }
    });
    initDB();
    this.qnAItemsList = new ArrayList();
    this.mRecyclerView = ((RecyclerView)findViewById(R.id.recyclerView));
    this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    this.mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
    this.qnAdapter = new QnAdapter(this.qnAItemsList, this);
    this.mRecyclerView.setAdapter(this.qnAdapter);
    if (NetworkUtils.isNetworkAvailable(this))
    {
      this.mRecyclerView.setVisibility(View.VISIBLE);
      this.txt_no_search.setVisibility(View.GONE);
      getDataQuestions();
    }
    else
    {
      getFromDB();
    }
    this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
    {
      public void onRefresh()
      {
        if (NetworkUtils.isNetworkAvailable(QnASectionActivity.this))
        {
          QnASectionActivity.this.txt_no_search.setVisibility(View.GONE);
          QnASectionActivity.this.mRecyclerView.setVisibility(View.VISIBLE);
          QnASectionActivity.this.getDataQuestions();
        }
        else
        {
          QnASectionActivity.this.getFromDB();
          Utility.showSnackBar(QnASectionActivity.this.mRecyclerView, "Please check your network connection", false, Snackbar.LENGTH_LONG);
        }
        // The swipe spinner is stopped as soon as the load has started, not when it completes. For
        // online loads the progress dialog shows that loading is under way.
        QnASectionActivity.this.swipeRefreshLayout.setRefreshing(false);
      }
    });
    this.btn.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        // A new dialog is created on every tap. The field holds the latest one so that the
        // listener's dismiss calls reach it.
        QnASectionActivity.this.customDialog = new CustomDialog(QnASectionActivity.this, QnASectionActivity.this.listner);
        QnASectionActivity.this.customDialog.show();
      }
    });
  }
  
  protected void onResume()
  {
    super.onResume();
    hideKeyboard();
    // abo is hidden while the soft keyboard is visible and shown again when the keyboard closes.
    KeyboardUtils.addKeyboardToggleListener(this, new KeyboardUtils.SoftKeyboardToggleListener()
    {
      public void onToggleSoftKeyboard(boolean isVisible)
      {
        Log.d("keyboard", "keyboard visible: " + isVisible);
        if (isVisible)
        {
          QnASectionActivity.this.abo.setVisibility(View.GONE);
          return;
        }
        QnASectionActivity.this.abo.setVisibility(View.VISIBLE);
      }
    });
  }
  
  private void setToolbar()
  {
    setSupportActionBar((Toolbar)findViewById(R.id.toolbar));
    // Names of 26 or more characters are cut to their first 26 characters and "..." is added. A
    // 30-character name shows as 29 characters; a name of exactly 26 characters loses nothing but
    // still gets "..." appended.
    if (this.dataObj.getGName().length() >= 26)
    {
      this.group_name = (this.dataObj.getGName().substring(0, 26) + "...");
      this.tvActivityTitle.setText(this.group_name);
      return;
    }
    this.group_name = this.dataObj.getGName();
    this.tvActivityTitle.setText(this.group_name);
  }
  
  /**
   * Does the same as the listener's hideKeyboard but gets the service through the context field.
   * Called from onResume after onCreate has set that field.
   */
  public void hideKeyboard()
  {
    try
    {
      ((InputMethodManager)this.context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * The shared list is cleared before the request, so stale rows disappear while the progress
   * dialog is showing.
   */
  private void getDataQuestions()
  {
    if (this.qnAItemsList.size() > 0) {
      this.qnAItemsList.clear();
      this.qnAdapter.notifyDataSetChanged();
    }
    this.progressDialog.setMessage("Loading Data...");
    this.progressDialog.show();
    ApiManager.getServicegtd().getQuestionAnswer(Constants.User_id, this.dataObj.getGroupId()).enqueue(new Callback<QnAResponse>()
    {
      // A network failure falls back to the cached rows for this group.
      public void onFailure(Call<QnAResponse> call, Throwable throwable)
      {
        QnASectionActivity.this.getFromDB();
        QnASectionActivity.this.progressDialog.dismiss();
        Utility.showSnackBar(QnASectionActivity.this.mRecyclerView, "Something Went Wrong!Please Try Again", false, Snackbar.LENGTH_LONG);
      }
      
      public void onResponse(Call<QnAResponse> call, final Response<QnAResponse> response)
      {
        // Any outcome other than a successful response whose flag is 1 and whose data is non-empty
        // reaches getFromDB below. An empty server list therefore shows the cache rather than
        // clearing it.
        QnASectionActivity.this.progressDialog.dismiss();
        if (response.isSuccessful()) {
          if (response.body().getSuccess() != null) {
            if (response.body().getSuccess().intValue() == 1)
            {
              Log.e("onResponse: ", "" + response.body().getData().size());
              if (response.body().getData().size() > 0)
              {
                QnASectionActivity.this.mRecyclerView.setVisibility(View.VISIBLE);
                QnASectionActivity.this.qnAItemsList.addAll(response.body().getData());
                new AsyncTask<Void, Void, Void>()
                {
                  protected Void doInBackground(Void... params)
                  {
                    // This group's rows are deleted only when it already has stored rows; the fresh list
                    // is then inserted. This write runs in the background, and the adapter is
                    // notified without waiting for it.
                    if (QnASectionActivity.this.myDB.qnaSectionDao().getNumberOfRows(QnASectionActivity.this.dataObj.getGroupId()) > 0) {
                      // Deleting first makes the group's cache match the latest server list,
                      // instead of mixing it with questions that are no longer returned.
                      QnASectionActivity.this.myDB.qnaSectionDao().deleteQnAbyGroupId(QnASectionActivity.this.dataObj.getGroupId());
                    }
                    QnASectionActivity.this.myDB.qnaSectionDao().insertQnaList(response.body().getData());
                    return null;
                  }
                }.execute(new Void[0]);
                // The adapter is notified right after addAll on the main thread, independent of
                // when the background database write finishes.
                QnASectionActivity.this.qnAdapter.notifyDataSetChanged();
                QnASectionActivity.this.txt_no_search.setVisibility(View.GONE);
                return;
              }
            }
          }
        }
        QnASectionActivity.this.getFromDB();
      }
    });
  }
}
