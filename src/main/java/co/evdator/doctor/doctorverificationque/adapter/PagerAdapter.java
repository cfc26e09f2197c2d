/*
 * Builds one ViewPager page per question. Each page shows the question text, its "n/total" number
 * and a RecyclerView of options backed by QuestionAdapter. A tapped option reaches the listner
 * field, which stores the chosen index, answer text and Option in adapter-wide fields. The page's
 * button then compares that answer with the correct answer, increments a running correct count and
 * passes the next position, the count and the total to the OnCLickList callback. The view fields
 * and pos are overwritten on each instantiateItem, so they always refer to the most recently built
 * page.
 */
package co.evdator.doctor.doctorverificationque.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.snackbar.Snackbar;

import co.evdator.doctor.R;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.doctorverificationque.Listner;
import co.evdator.doctor.doctorverificationque.response.Option;
import co.evdator.doctor.doctorverificationque.response.Questions;

import java.util.ArrayList;
import java.util.List;

public class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    private final Context mContext;
    private final OnClcik onClcik;
    private final List<Questions> questionsList;
    private RecyclerView recyclerView;
    private TextView tvQuestionNo;
    private QuestionAdapter questionAdapter;
    /**
     * Text of the option last tapped; it is compared with the Option's correct answer when the
     * button is pressed.
     */
    private String drselectedAnswer = "";
    /**
     * Running number of correctly answered questions, accumulated across all pages; nothing in
     * this class resets it.
     */
    private long countOfCorrect = 0;
    private Button btnNext;
    /**
     * Index of the tapped option, with -1 meaning none chosen; the button refuses to advance while
     * it is -1.
     */
    private long selectedItem = -1;
    private TextView error_tv;
    /**
     * 1-based number of the last instantiated page, used in the "Questions n/total" label and the
     * last-page check.
     */
    private int pos;

    /**
     * Receives option taps from QuestionAdapter and stores the index, text and Option for the
     * button handler to check.
     */
    Listner listner = new Listner() {
        @Override
        public void onClickAnswer(String questionId, String selectedAnswer, Option option, int selectedIndex) {
            selectedItem = -1;
            selectedItem = selectedIndex;
            drselectedAnswer = selectedAnswer;
            PagerAdapter.this.option = option;
        }
    };
    private Option option;
    private final Listner.OnCLickList onCLickList;


    public PagerAdapter(Context mContext, OnClcik onClcik, List<Questions> questionsList, Listner.OnCLickList listener) {
        this.mContext = mContext;
        this.onClcik = onClcik;
        this.questionsList = questionsList;
        this.onCLickList = listener;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.fragment_doc_verf_ques, container, false);
        recyclerView = layout.findViewById(R.id.recycler_view);
        btnNext = layout.findViewById(R.id.btnNext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        int i;
        List<Option> options = new ArrayList<>();

        // Copies each option's text into a new Option that also carries the question id and the
        // correct answer, so the tapped Option alone is enough to grade the choice.
        if (questionsList.size() > 0) {
            for (i = 0; i < questionsList.get(position).getOptions().size(); i++) {
                Option option = new Option();
                option.setQuestionId(questionsList.get(position).getId());
                option.setOption(questionsList.get(position).getOptions().get(i).getOption());
                option.setCorrectAnswer(questionsList.get(position).getCorrectAnswer());
                options.add(option);

            }
            questionAdapter = new QuestionAdapter(mContext, options, position,listner);
            recyclerView.setAdapter(questionAdapter);

            tvQuestionNo = layout.findViewById(R.id.tvQuestionNo);
            TextView tvQuestion = layout.findViewById(R.id.tvQuestion);

            tvQuestion.setText(questionsList.get(position).getQuestion());
        }

        // Converts the 0-based position to a 1-based number; for example, position 0 of 5
        // questions gives "Questions 1/5".
        pos = position;
        pos = pos + 1;

        tvQuestionNo.setText("Questions " + pos + "/" + questionsList.size());

        // The label decides the branch, compared without regard to case. The "Go" branch grades
        // and reports only. The other branch also refreshes the counter, switches the label to
        // "GO" on the last page and clears the selection so the next page needs a fresh choice.
        btnNext.setOnClickListener(view -> {
            if (btnNext.getText().toString().equalsIgnoreCase("Go")) {
                if (selectedItem == -1) {
                    Utility.showSnackBar(recyclerView, "Please Select Atleast One Option!", false, Snackbar.LENGTH_LONG);
                } else {
                    // An answer counts as correct only if the tapped option text equals the stored
                    // correct answer string exactly.
                    if (drselectedAnswer.equals(option.getCorrectAnswer())) {
                        Log.e("ifcorrect ", "" + countOfCorrect);
                        countOfCorrect = countOfCorrect + 1;
                        Log.e("onClickAnswer: ", "correct" + countOfCorrect);
                    } else {
                        Log.e("ifwrong: ", "" + countOfCorrect);
                        Log.e("onClickAnswer: ", "wrong" + countOfCorrect);
                    }
                    // Reports position + 1 as the page to move to, together with the score so far
                    // and the total question count.
                    onCLickList.onClickNextButton(position + 1, countOfCorrect, questionsList.size());
                }

            } else {
                if (selectedItem == -1) {
                    Utility.showSnackBar(recyclerView, "Please Select Atleast One Option!", false, Snackbar.LENGTH_LONG);
                } else {
                    if (drselectedAnswer.equals(option.getCorrectAnswer())) {
                        Log.e("ifcorrect ", "" + countOfCorrect);
                        countOfCorrect = countOfCorrect + 1;
                        Log.e("onClickAnswer: ", "correct" + countOfCorrect);

                    } else {
                        Log.e("ifwrong: ", "" + countOfCorrect);
                        Log.e("onClickAnswer: ", "wrong" + countOfCorrect);

                    }

                    tvQuestionNo.setText("Questions " + pos + "/" + questionsList.size());

                    // For example, with 5 questions the label becomes "GO" when pos is 5, and
                    // later presses take the "Go" branch.
                    if (pos == questionsList.size()) {
                        btnNext.setText("GO");
                    }
                    onCLickList.onClickNextButton(position + 1, countOfCorrect, questionsList.size());
                    selectedItem = -1;
                }
            }

        });


        container.addView(layout);
        return layout;
    }

    /**
     * Applies the same selection check and reporting as the click handler, but never increments
     * countOfCorrect.
     */
    private void setNextBtb(int position, TextView tvQuestionNo) {
        if (selectedItem == -1) {
            Utility.showSnackBar(recyclerView, "Please Select Atleast One Option!", false, Snackbar.LENGTH_LONG);
        } else {
            if (btnNext.getText().toString().equalsIgnoreCase("Go")) {
                Log.e("selectedItem: UU ", "" + selectedItem);
                onCLickList.onClickNextButton(position + 1, countOfCorrect, questionsList.size());
                selectedItem = -1;
            } else {
                tvQuestionNo.setText("Questions " + pos + "/" + questionsList.size());

                if (pos == questionsList.size()) {
                    btnNext.setText("GO");
                }
                onCLickList.onClickNextButton(position + 1, countOfCorrect, questionsList.size());
                selectedItem = -1;
            }
        }
    }

    /**
     * The page view itself is the key returned by instantiateItem, so removing it detaches that
     * page.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return questionsList.size();
    }

    /**
     * Uses the question text as the page title.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return questionsList.get(position).getQuestion();
    }

    /**
     * POSITION_NONE makes the pager destroy and rebuild every page on notifyDataSetChanged, rather
     * than keeping existing views.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    /**
     * Each page view is its own key object, so identity comparison is sufficient.
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
