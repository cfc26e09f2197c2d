/*
 * Binds each CMEChallengeQuestion to a row that shows a serial number, the question, its answer,
 * and a marker. The marker has empty text and a green background drawable. Rows come from the list
 * passed to the constructor, which is read by position and never changed here.
 */
package co.evdator.doctor.onlinecme;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.R;
import co.evdator.doctor.onlinecme.retofitmodels.CMEChallengeQuestion;

import java.util.List;

public class AnswersAdapter extends RecyclerView.Adapter<AnswersAdapter.MyViewHolder> {

    private final List<CMEChallengeQuestion> questionList;
    /**
     * The context is used only to load the marker drawable.
     */
    Context context;

    public AnswersAdapter(Context mContext, List<CMEChallengeQuestion> questionList) {
        this.questionList = questionList;
        this.context = mContext;
    }

    @NonNull
    @Override
    public AnswersAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_answers, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull AnswersAdapter.MyViewHolder myViewHolder, int i) {
        CMEChallengeQuestion cmeChallengeQuestion = questionList.get(i);

        // The serial number is 1-based: position 0 shows "1" and position 4 shows "5".
        myViewHolder.tvSrNo.setText("" + (i + 1));
        myViewHolder.tvQuestion.setText(cmeChallengeQuestion.getQuestion());
        myViewHolder.tvAnswer.setText(cmeChallengeQuestion.getAnswer());

        // Every row gets the same empty text and green_correct background, whatever the question's
        // data is.
        myViewHolder.tvAnsNo.setText("");
        myViewHolder.tvAnsNo.setBackground(ContextCompat.getDrawable(context, R.drawable.green_correct));

    }

    @Override
    public int getItemCount() {
        return questionList.size();
    }

    /**
     * This is an inner class, so each holder keeps a reference to the adapter that made it.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvSrNo, tvQuestion, tvAnswer, tvAnsNo;

        public MyViewHolder(View view) {
            super(view);
            tvSrNo = (TextView) view.findViewById(R.id.tvSrNo);
            tvQuestion = (TextView) view.findViewById(R.id.tvQuestion);
            tvAnsNo = (TextView) view.findViewById(R.id.tvAnsNo);
            tvAnswer = (TextView) view.findViewById(R.id.tvAnswer);
        }
    }
}
