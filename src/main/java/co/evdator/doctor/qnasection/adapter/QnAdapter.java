/*
 * Lists questions in rows from qna_section_items and lets the user type and send an answer for any
 * row that has none. Each row switches between three panels: revert_lv (the prompt to answer),
 * send_lv (the editor with send and cancel buttons) and answerLv (the answer shown). The send
 * button cleans the typed text, checks the network and the first character, then submitAnswer
 * posts it through ApiManager. On success the row, the in-memory QnASection and the Room row
 * reached through qnaSectionDao all take the new answer. One ProgressDialog and one database
 * handle, built in the constructor, are shared by every row.
 */
package co.evdator.doctor.qnasection.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import co.evdator.doctor.Quiz.Util;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.guessTheDiagnosis.AppDB.MyDB;
import co.evdator.doctor.qnasection.model.QnASection;
import co.evdator.doctor.qnasection.response.AddAnswerResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

public class QnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {



    private final ProgressDialog progressDialog;
    private final List<QnASection> qnAItemsList;
    /**
     * An Activity rather than a plain Context, because hideKeyboard needs getCurrentFocus and the
     * loader dialog is built from it.
     */
    private final Activity context;
    private MyDB myDB;


    public QnAdapter(List<QnASection> qnAItemsList, Activity context) {
        this.qnAItemsList  = qnAItemsList;
        progressDialog = Util.loadLoader(context);
        this.context = context;
        initDB();
    }

    private void initDB() {
        // Each adapter instance builds its own handle on "evdator.db";
        // fallbackToDestructiveMigration makes Room drop and recreate the tables when the schema
        // version changes without a migration, losing the stored rows.
        myDB = Room.databaseBuilder(this.context, MyDB.class, "evdator.db")
                .fallbackToDestructiveMigration()
                .build();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.qna_section_items,parent,false);
        return new QnaViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        QnASection qnAItems = qnAItemsList.get(position);

        if(holder instanceof  QnaViewHolder){

            QnaViewHolder qnaViewHolder = (QnaViewHolder)holder;

            // The question, doctor name and answer are dereferenced here, so each item must have
            // all three non-null.
            qnaViewHolder.question_tv.setText(qnAItems.getQuestion().trim());
            qnaViewHolder.doc_name.setText(qnAItems.getDoctorName().trim());
            // The editor panel is hidden in both branches so a recycled row never opens with the
            // editor showing; an empty answer shows only the prompt, any other only the answer.
            if (qnAItems.getAnswer().equals("")) {
                qnaViewHolder.revert_lv.setVisibility(View.VISIBLE);
                qnaViewHolder.answerLv.setVisibility(View.GONE);
                qnaViewHolder.send_lv.setVisibility(View.GONE);
            } else {
                qnaViewHolder.revert_lv.setVisibility(View.GONE);
                qnaViewHolder.answerLv.setVisibility(View.VISIBLE);
                qnaViewHolder.send_lv.setVisibility(View.GONE);
            }

            qnaViewHolder.answerTv.setText(qnAItems.getAnswer().trim());

            // Cancel clears the draft and goes back to the prompt; answerLv needs no change
            // because opening the editor already hid it.
            qnaViewHolder.btnNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard();
                    qnaViewHolder.answer_et.setText("");
                    qnaViewHolder.revert_lv.setVisibility(View.VISIBLE);
                    qnaViewHolder.send_lv.setVisibility(View.GONE);
                }
            });

            // Opening the editor clears any draft left in a recycled row's EditText.
            qnaViewHolder.revert_lv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard();
                    qnaViewHolder.answer_et.setText("");
                    qnaViewHolder.send_lv.setVisibility(View.VISIBLE);
                    qnaViewHolder.revert_lv.setVisibility(View.GONE);
                    qnaViewHolder.answerLv.setVisibility(View.GONE);
                }
            });

            qnaViewHolder.answer_et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Shows the characters left out of 270, e.g. 20 typed characters show 250; the
                    // empty-string prefix turns the int into text, since setText(int) would treat
                    // it as a resource id.
                    qnaViewHolder.desc_len_et.setText("" + (270 - s.length()));
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            qnaViewHolder.btnPositive.setOnClickListener(new View.OnClickListener() {
                // Worked example of the cleaning below: "  it's   fine " is trimmed to "it's
                // fine", the space regex removes two of the three spaces giving "it's fine", and
                // the last step gives "it`s fine".
                @Override
                public void onClick(View v) {
                    // Strip redundant spaces and blank lines, and swap apostrophes for backticks
                    String answer = qnaViewHolder.answer_et.getText().toString()
                            .trim()
                            .replaceAll("(?m)(^ *| +(?= |$))", "")
                            .replaceAll("(?m)^$([\r\n]+?)(^$[\r\n]+?^)+", "$1")
                            .replaceAll("'", "`");
                    hideKeyboard();
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        // Checks run in order: network, then the leading-symbol test, then
                        // emptiness; an empty string starts with no symbol, so it passes the
                        // symbol test and reaches the "Enter Answer" message.
                        if (!isValidate(answer)) {
                            if (!answer.isEmpty()) {
                                submitAnswer(answer,qnAItems,qnaViewHolder);
                            } else {
                                Utility.showSnackBar(qnaViewHolder.answerLv, "Enter Answer", false, Snackbar.LENGTH_LONG);
                            }
                        } else {
                            Utility.showSnackBar(qnaViewHolder.answerLv, "Invalid Answer", false, Snackbar.LENGTH_LONG);
                        }
                    } else {
                        Utility.showSnackBar(qnaViewHolder.answerLv, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                    }
                }
            });

        }

    }


    /**
     * getCurrentFocus returns null when no view has focus; the catch absorbs the resulting
     * exception so the click handling that follows still runs.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Returns true when the answer starts with one of the listed symbols
    private boolean isValidate(String ans) {
        String validateSymbol[] = {".", "@", "#", "$", "%", "^", "&", "*", "(", ")", "_", "+", ":", ";", "'", "<", ",", ">", ".", "?", "/"};
        boolean isValid = false;
        // Stops at the first symbol that matches; the order of the array does not change the
        // result.
        for (int i = 0; i < validateSymbol.length; i++) {
            if (ans.startsWith(validateSymbol[i])) {
                isValid = true;
                break;
            }
        }
        return isValid;
    }

    private void submitAnswer(final String answer, final QnASection qnASection, final QnaViewHolder qnaViewHolder) {
        // The message is set before each show because the single dialog is shared by all rows;
        // both callbacks dismiss it.
        progressDialog.setMessage("Sending  Question...");
        progressDialog.show();

        // The item id is sent as a string together with the static Constants.User_id as the
        // answering user and the item's group id.
        Call<AddAnswerResponse> addAnswerCall = ApiManager.getServicegtd().addAnswer(String.valueOf(qnASection.getId()), Constants.User_id, qnASection.getGroupId(), answer);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so they can touch the row views directly.
        addAnswerCall.enqueue(new Callback<AddAnswerResponse>() {
            @Override
            public void onResponse(@NonNull Call<AddAnswerResponse> call,
                                   @NonNull Response<AddAnswerResponse> response) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                // Only an HTTP success whose body has success equal to 1 counts; the three other
                // outcomes show the same snackbar and leave the editor open with the typed text.
                if (response.isSuccessful()) {
                    if (response.body().getSuccess() != null) {
                        if (response.body().getSuccess() == 1) {
                            Log.e("onResponse: ", response.body().getMessage());

                            qnaViewHolder.send_lv.setVisibility(View.GONE);
                            qnaViewHolder.revert_lv.setVisibility(View.GONE);
                            qnaViewHolder.answerLv.setVisibility(View.VISIBLE);
                            qnaViewHolder.answerTv.setText(answer);
                            // Updating the in-memory item means a later rebind of this position
                            // takes the answered branch instead of showing the prompt again.
                            qnASection.setAnswer(answer);

                            // Room by default refuses queries on the main thread, so the stored
                            // answer is updated in doInBackground.
                            new AsyncTask<Void,Void,Void>(){

                                @Override
                                protected Void doInBackground(Void... voids) {
                                    myDB.qnaSectionDao().updateAnswerById(String.valueOf(qnASection.getId()),answer);
                                    return null;
                                }
                            }.execute();

                        } else {
                            Utility.showSnackBar(qnaViewHolder.answerLv, "Something Went Wrong !", false, Snackbar.LENGTH_LONG);
                        }
                    } else {
                        Utility.showSnackBar(qnaViewHolder.answerLv, "Something Went Wrong !", false, Snackbar.LENGTH_LONG);
                    }

                } else {
                    Utility.showSnackBar(qnaViewHolder.answerLv, "Something Went Wrong !", false, Snackbar.LENGTH_LONG);
                }
            }

            @Override
            public void onFailure(@NonNull Call<AddAnswerResponse> call, @NonNull Throwable t) {
                // A network or conversion failure ends here; the dialog is dismissed and the row
                // stays in the editor state.
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                Utility.showSnackBar(qnaViewHolder.answerLv, "Something Went Wrong !", false, Snackbar.LENGTH_LONG);
            }
        });

    }


    @Override
    public int getItemCount() {
        return qnAItemsList.size();
    }

    /**
     * Like the holder in AskQueryAdapter, but it also looks up the editor views: the send button,
     * the answer EditText and the remaining-characters counter.
     */
    public static class QnaViewHolder extends RecyclerView.ViewHolder{

        LinearLayout send_lv,revert_lv,answerLv;
        TextView question_tv,answerTv;
        ImageView btnPositive,btnNegative;
        EditText answer_et;
        TextView desc_len_et,doc_name;

        public QnaViewHolder(@NonNull View itemView) {
            super(itemView);

            question_tv = itemView.findViewById(R.id.question_tv);
            answerTv = itemView.findViewById(R.id.answerTv);
            revert_lv = itemView.findViewById(R.id.revert_lv);
            answerLv = itemView.findViewById(R.id.answerLv);
            send_lv = itemView.findViewById(R.id.send_lv);
            btnNegative = itemView.findViewById(R.id.btnNegative);
            btnPositive = itemView.findViewById(R.id.btnPositive);
            answer_et = itemView.findViewById(R.id.answer_et);
            desc_len_et = itemView.findViewById(R.id.desc_len_et);
            doc_name = itemView.findViewById(R.id.doc_name);

        }
    }
}
