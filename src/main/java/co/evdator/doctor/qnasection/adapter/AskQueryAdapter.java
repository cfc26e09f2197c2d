/*
 * Binds a list of QnASection items into rows inflated from ask_query_items, showing each question
 * and doctor name and deciding how the answer block appears. The source string given at
 * construction only matters when an answer is empty: with PC (compared ignoring case) the block
 * stays visible with a grey placeholder text and a hidden label, otherwise the block is removed.
 * The list is held by reference, so changes to it show only after the caller notifies the adapter.
 */
package co.evdator.doctor.qnasection.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.R;
import co.evdator.doctor.qnasection.model.QnASection;

import java.util.List;

public class AskQueryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * These are the values callers pass as source; binding compares only against PC, so VC or any
     * other value takes the branch that hides an empty answer.
     */
    public static final String PC = "P_C";
    public static final String VC = "V_C";
    private final List<QnASection> qnAItemsList;
    private final Context context;
    private final String source;



    public AskQueryAdapter(Context context, List<QnASection> qnAItemsList,String source) {
        this.qnAItemsList  = qnAItemsList;
        this.source = source;
        this.context = context;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row's XML layout params apply while
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ask_query_items,parent,false);
        return new QnaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        QnASection qnaItems = qnAItemsList.get(position);

        if(holder instanceof  QnaViewHolder){

            QnaViewHolder qnaViewHolder = (QnaViewHolder)holder;

            qnaViewHolder.question_tv.setText(qnaItems.getQuestion());
            qnaViewHolder.doc_name.setText(qnaItems.getDoctorName());
            // When the answer is null none of the answer views are touched, so a recycled row
            // keeps the answer state from its previous bind.
            if(qnaItems.getAnswer() != null){
                if(qnaItems.getAnswer().isEmpty()){
                    if(source.equalsIgnoreCase(PC)){

                        qnaViewHolder.answerLv.setVisibility(View.VISIBLE);
                        // INVISIBLE rather than GONE keeps the label's space, so the placeholder
                        // sits where real answer text would.
                        qnaViewHolder.anser_lable.setVisibility(View.INVISIBLE);
                        qnaViewHolder.answerTv.setTextColor(context.getResources().getColor(android.R.color.darker_gray));
                        qnaViewHolder.answerTv.setText(context.getString(R.string.not_answere));

                    }
                    else {
                        qnaViewHolder.answerLv.setVisibility(View.GONE);
                    }

                }
                else {
                    qnaViewHolder.anser_lable.setVisibility(View.VISIBLE);
                    qnaViewHolder.answerLv.setVisibility(View.VISIBLE);
                    // The colour is set back to black because a recycled row may still carry the
                    // grey placeholder colour from the empty-answer case.
                    qnaViewHolder.answerTv.setTextColor(context.getResources().getColor(R.color.blackColor));
                    qnaViewHolder.answerTv.setText(qnaItems.getAnswer());
                }


            }


        }

    }

    @Override
    public int getItemCount() {
        // One row per list entry; the list must not be null.
        return qnAItemsList.size();
    }

    /**
     * Looks up the row's child views once per inflated row so that binding does no repeated
     * findViewById calls.
     */
    public static class QnaViewHolder extends RecyclerView.ViewHolder{

        LinearLayout send_lv,revert_lv,answerLv;
        TextView question_tv,answerTv;
        ImageView btnNegative;
        TextView doc_name,anser_lable;

        public QnaViewHolder(@NonNull View itemView) {
            super(itemView);

            question_tv = itemView.findViewById(R.id.question_tv);
            answerTv = itemView.findViewById(R.id.answerTv);
            revert_lv = itemView.findViewById(R.id.revert_lv);
            answerLv = itemView.findViewById(R.id.answerLv);
            send_lv = itemView.findViewById(R.id.send_lv);
            btnNegative = itemView.findViewById(R.id.btnNegative);
            anser_lable = itemView.findViewById(R.id.anser_lable);
            doc_name = itemView.findViewById(R.id.doc_name);

        }
    }
}
