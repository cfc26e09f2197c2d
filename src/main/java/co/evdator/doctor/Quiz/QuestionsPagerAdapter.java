/*
 * Builds one page per quiz question for a ViewPager by inflating fragment_show_question and
 * filling in the question and its four options. The answer is judged on the page: the next button
 * compares the checked option's text with the question's answer and reports true or false through
 * ButtonNextInterface. The quit text forwards to buttonQuitClicked. Each page is a plain view
 * added to and removed from the container, and that view also serves as the page's key object.
 */
package co.evdator.doctor.Quiz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import co.evdator.doctor.R;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

public class QuestionsPagerAdapter extends PagerAdapter {

    /**
     * Context of class
     */
    private final Context mContext;


    /**
     * Questions Array List
     */
    private final ArrayList<QuizQuestionList> mQuestionList;

    /**
     * Callback for the next and quit buttons
     */
    private final ButtonNextInterface mButtonNextInterface;

    /**
     * Constructor of Class
     *
     * @param context             Context used to inflate the pages
     * @param questionList        List of Questions
     * @param buttonNextInterface Callback interface
     */
    public QuestionsPagerAdapter(Context context, ArrayList<QuizQuestionList> questionList, ButtonNextInterface buttonNextInterface) {
        // The list is kept by reference, so getCount and the pages reflect the caller's list as it
        // is when they are asked.
        this.mContext = context;
        this.mQuestionList = questionList;
        this.mButtonNextInterface = buttonNextInterface;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        /**
         * Getting question on specified position
         */
        final QuizQuestionList mQuestion = mQuestionList.get(position);

        /**
         * Inflating the Layout
         */
        final ViewGroup itemView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.fragment_show_question, container, false);

        final TextView tvQuestionNo = itemView.findViewById(R.id.tvQuestionNo);
        final TextView tvQuestion = itemView.findViewById(R.id.tvQuestion);
        final TextView tvQuit = itemView.findViewById(R.id.tvQuit);
        final RadioGroup radioGroup=itemView.findViewById(R.id.radioGroup);
        final RadioButton radioButton1 = itemView.findViewById(R.id.radioButton1);
        final RadioButton radioButton2 = itemView.findViewById(R.id.radioButton2);
        final RadioButton radioButton3 = itemView.findViewById(R.id.radioButton3);
        final RadioButton radioButton4 = itemView.findViewById(R.id.radioButton4);
        final Button btnNext = itemView.findViewById(R.id.btnNext);

        /**
         * Setting data into views
         */
        tvQuestionNo.setText("Question "+(position+1)+"/"+mQuestionList.size());
        tvQuestion.setText(mQuestion.getQuestion());
        radioButton1.setText(mQuestion.getOptionOne());
        radioButton2.setText(mQuestion.getOptionTwo());
        radioButton3.setText(mQuestion.getOptionThree());
        radioButton4.setText(mQuestion.getOptionFour());

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With nothing checked the id is -1, and the lookup below then yields null, which
                // is treated as an empty answer.
                int selectedId = radioGroup.getCheckedRadioButtonId();

                RadioButton radioButton = (RadioButton) itemView.findViewById(selectedId);



                String userAnswer;

                if(radioButton!=null){
                    userAnswer = radioButton.getText().toString();
                }else{
                    userAnswer="";
                }

                // An empty answer shows a Snackbar and makes no callback, so the question's timer
                // keeps running. An option whose text is empty also lands here.
                if(userAnswer.equals("")){
                    Snackbar.make(v,"Please select a option!",Snackbar.LENGTH_LONG).show();
                }else{

                    // Exact, case-sensitive text match: a chosen option "Aspirin" against an
                    // answer of "aspirin" counts as wrong.
                    boolean result=userAnswer.equals(mQuestion.getAnswer());

                    mButtonNextInterface.buttonNextClicked(result);
                }


            }
        });

        tvQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mButtonNextInterface.buttonQuitClicked();
            }
        });




        /**
         * Adding view to the ViewGroup
         */
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view instantiateItem returned, since that view is the page's key.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mQuestionList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mQuestionList.get(position).getQuestion();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page whenever notifyDataSetChanged is
        // called.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity check, because each page's key object is its own root view.
        return view == object;
    }
}
