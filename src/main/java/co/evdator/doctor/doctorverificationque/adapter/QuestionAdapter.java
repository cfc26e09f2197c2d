/*
 * Shows one question's options as radio buttons in a RecyclerView with at most one checked. A tap
 * stores the row index in mSelectedItem, rebinds every row so only that row is checked, and sends
 * the question id, option text, Option and index to the Listner.
 */
package co.evdator.doctor.doctorverificationque.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.R;
import co.evdator.doctor.doctorverificationque.Listner;
import co.evdator.doctor.doctorverificationque.response.Option;

import java.util.List;

public class QuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<Option> options;
    private final int position;
    /**
     * -1 means no option is selected; each bound row checks itself only when its position equals
     * this value.
     */
    public int mSelectedItem = -1;
    public Context context;
    public Listner listner;


    public QuestionAdapter(Context context, List<Option> options, int position, Listner listener) {
        this.options = options;
        this.position = position;
        this.context = context;
        this.listner = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.doc_verify_ques_items, parent, false);
        return new QuestionHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof QuestionHolder) {
            final QuestionHolder questionHolder = ((QuestionHolder) holder);
            Log.e("onBindViewHolder: ", String.valueOf(mSelectedItem == position));
            Option option = options.get(position);
            questionHolder.radioButton1.setText(option.getOption());
            // The checked state is set on every bind, so a recycled row never keeps a stale check
            // from another option.
            questionHolder.radioButton1.setChecked(mSelectedItem == position);
        }

    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    public int getSelectedItem() {
        return mSelectedItem;
    }

    class QuestionHolder extends RecyclerView.ViewHolder {
        public RadioButton radioButton1;

        public QuestionHolder(View itemView) {
            super(itemView);
            radioButton1 = itemView.findViewById(R.id.radioButton1);

            View.OnClickListener l = v -> {
                mSelectedItem = getAdapterPosition();
                Log.e("onClick: ", "" + mSelectedItem);
                // A full refresh rebinds all rows, which unchecks the previously selected button.
                notifyDataSetChanged();
                // The Option at the tapped row already carries its question id and correct answer,
                // which PagerAdapter uses for grading.
                listner.onClickAnswer(options.get(getLayoutPosition()).getQuestionId(), radioButton1.getText().toString(), options.get(getLayoutPosition()), mSelectedItem);
            };
            radioButton1.setOnClickListener(l);
        }
    }
}
