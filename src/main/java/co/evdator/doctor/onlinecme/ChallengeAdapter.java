/*
 * Builds one ViewPager page per challenge question and reports each answer to the host through
 * ButtonNextInterface. For each page, instantiateItem inflates the layout, fills in the question
 * number, question text and four options, then keeps the picked option's text in a one-element
 * array local to that page. Tapping an option's circle or its label highlights that circle and
 * records the text. The next/submit row compares the recorded text with the question's answer and
 * passes true or false to the callback; quit is forwarded unchanged. Because getItemPosition
 * returns POSITION_NONE, a data-set change rebuilds every page and drops any selection not yet
 * submitted.
 */
package co.evdator.doctor.onlinecme;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import co.evdator.doctor.R;
import co.evdator.doctor.onlinecme.retofitmodels.CMEChallengeQuestion;

import java.util.ArrayList;

public class ChallengeAdapter extends PagerAdapter {

    private final Context mContext;
    /**
     * Held by reference with no copy, so getCount, getPageTitle and the last-page check all read
     * this same list; change it only together with notifyDataSetChanged.
     */
    private final ArrayList<CMEChallengeQuestion> mQuestionList;
    /**
     * Receives the outcome of each page: buttonNextClicked with whether the picked option matched,
     * and buttonQuitClicked for quit.
     */
    private final ButtonNextInterface mButtonNextInterface;

    public ChallengeAdapter(final Context context, final ArrayList<CMEChallengeQuestion> questionList, final ButtonNextInterface buttonNextInterface) {
        mContext = context;
        mQuestionList = questionList;
        mButtonNextInterface = buttonNextInterface;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        final CMEChallengeQuestion mQuestion = mQuestionList.get(position);
        ViewGroup itemView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.fragment_challenge,
                container, false);

        final TextView tvQuestionNo = itemView.findViewById(R.id.tvQuestionNo);
        final TextView tvQuestion = itemView.findViewById(R.id.tvQuestion);
        final TextView tvQuit = itemView.findViewById(R.id.tvQuit);

        final RadioButton radioButton1 = itemView.findViewById(R.id.radioButton1);
        final RadioButton radioButton2 = itemView.findViewById(R.id.radioButton2);
        final RadioButton radioButton3 = itemView.findViewById(R.id.radioButton3);
        final RadioButton radioButton4 = itemView.findViewById(R.id.radioButton4);

        final TextView tvOpt1 = itemView.findViewById(R.id.tvOpt1);
        final TextView tvOpt2 = itemView.findViewById(R.id.tvOpt2);
        final TextView tvOpt3 = itemView.findViewById(R.id.tvOpt3);
        final TextView tvOpt4 = itemView.findViewById(R.id.tvOpt4);

        final TextView tvAnswer1 = itemView.findViewById(R.id.tvAnswer1);
        final TextView tvAnswer2 = itemView.findViewById(R.id.tvAnswer2);
        final TextView tvAnswer3 = itemView.findViewById(R.id.tvAnswer3);
        final TextView tvAnswer4 = itemView.findViewById(R.id.tvAnswer4);

        final ImageView ivNext = itemView.findViewById(R.id.ivNext);
        final TextView tvNext = itemView.findViewById(R.id.tvNext);
        final RelativeLayout rlNext = itemView.findViewById(R.id.rlNext);

        // Positions are zero-based but the label is one-based, so position 0 shows "1".
        tvQuestionNo.setText(String.valueOf(position + 1));
        tvQuestion.setText(mQuestion.getQuestion());
        // Each option's text goes both onto a radio button and onto a tvAnswer label; only the
        // tvOpt circles and tvAnswer labels get click listeners below.
        radioButton1.setText(mQuestion.getOptionOne());
        radioButton2.setText(mQuestion.getOptionTwo());
        radioButton3.setText(mQuestion.getOptionThree());
        radioButton4.setText(mQuestion.getOptionFour());
        tvAnswer1.setText(mQuestion.getOptionOne());
        tvAnswer2.setText(mQuestion.getOptionTwo());
        tvAnswer3.setText(mQuestion.getOptionThree());
        tvAnswer4.setText(mQuestion.getOptionFour());
        // A one-element array lets the anonymous listeners below change a value captured from this
        // method. Each page gets its own array, and "" means nothing has been picked yet.
        final String[] selectedAnswerText = {""};

        rlNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // With no option picked, only an alert is shown and the callback is not called, so
                // the host never sees an unanswered page.
                if(selectedAnswerText[0].equals("")){
                    final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("Alert");
                    builder.setMessage("Please select a option!");
                    builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });

                    builder.show();
                }else {
                    boolean rightAnswer = false;
                    // The result is an exact, case-sensitive match of option text against
                    // getAnswer(); for example, picked "Aspirin" against answer "aspirin" reports
                    // false.
                    rightAnswer = selectedAnswerText[0].equals(mQuestion.getAnswer());
                    mButtonNextInterface.buttonNextClicked(rightAnswer);
                }
            }
        });

        tvQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                mButtonNextInterface.buttonQuitClicked();
            }
        });
        // Each circle listener sets the highlight on its own circle, resets the other three to the
        // white background, and stores that option's text. This keeps exactly one circle
        // highlighted, matching the stored selection.
        tvOpt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                tvOpt1.setBackgroundResource(R.drawable.subscribe_btn_bg);
                tvOpt2.setBackgroundResource(R.drawable.white_circle_background);
                tvOpt3.setBackgroundResource(R.drawable.white_circle_background);
                tvOpt4.setBackgroundResource(R.drawable.white_circle_background);
                selectedAnswerText[0] = mQuestion.getOptionOne();
            }
        });
        tvOpt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                tvOpt1.setBackgroundResource(R.drawable.white_circle_background);
                tvOpt2.setBackgroundResource(R.drawable.subscribe_btn_bg);
                tvOpt3.setBackgroundResource(R.drawable.white_circle_background);
                tvOpt4.setBackgroundResource(R.drawable.white_circle_background);
                selectedAnswerText[0] = mQuestion.getOptionTwo();
            }
        });
        tvOpt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                tvOpt1.setBackgroundResource(R.drawable.white_circle_background);
                tvOpt2.setBackgroundResource(R.drawable.white_circle_background);
                tvOpt3.setBackgroundResource(R.drawable.subscribe_btn_bg);
                tvOpt4.setBackgroundResource(R.drawable.white_circle_background);
                selectedAnswerText[0] = mQuestion.getOptionThree();
            }
        });
        tvOpt4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                tvOpt1.setBackgroundResource(R.drawable.white_circle_background);
                tvOpt2.setBackgroundResource(R.drawable.white_circle_background);
                tvOpt3.setBackgroundResource(R.drawable.white_circle_background);
                tvOpt4.setBackgroundResource(R.drawable.subscribe_btn_bg);
                selectedAnswerText[0] = mQuestion.getOptionFour();
            }
        });

        // The label listeners repeat the circle listeners option for option, so tapping the text
        // selects the same option and changes only the tvOpt backgrounds.
        tvAnswer1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                tvOpt1.setBackgroundResource(R.drawable.subscribe_btn_bg);
                tvOpt2.setBackgroundResource(R.drawable.white_circle_background);
                tvOpt3.setBackgroundResource(R.drawable.white_circle_background);
                tvOpt4.setBackgroundResource(R.drawable.white_circle_background);
                selectedAnswerText[0] = mQuestion.getOptionOne();
            }
        });
        tvAnswer2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                tvOpt1.setBackgroundResource(R.drawable.white_circle_background);
                tvOpt2.setBackgroundResource(R.drawable.subscribe_btn_bg);
                tvOpt3.setBackgroundResource(R.drawable.white_circle_background);
                tvOpt4.setBackgroundResource(R.drawable.white_circle_background);
                selectedAnswerText[0] = mQuestion.getOptionTwo();
            }
        });
        tvAnswer3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                tvOpt1.setBackgroundResource(R.drawable.white_circle_background);
                tvOpt2.setBackgroundResource(R.drawable.white_circle_background);
                tvOpt3.setBackgroundResource(R.drawable.subscribe_btn_bg);
                tvOpt4.setBackgroundResource(R.drawable.white_circle_background);
                selectedAnswerText[0] = mQuestion.getOptionThree();
            }
        });
        tvAnswer4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                tvOpt1.setBackgroundResource(R.drawable.white_circle_background);
                tvOpt2.setBackgroundResource(R.drawable.white_circle_background);
                tvOpt3.setBackgroundResource(R.drawable.white_circle_background);
                tvOpt4.setBackgroundResource(R.drawable.subscribe_btn_bg);
                selectedAnswerText[0] = mQuestion.getOptionFour();
            }
        });

        // Only the final page becomes "Submit", with the arrow hidden; with 5 questions that is
        // position 4. Every other page shows "Next" on a white row.
        if(position == mQuestionList.size()-1){
            tvNext.setText("Submit");
            ivNext.setVisibility(View.GONE);
            tvNext.setTextColor(ContextCompat.getColor(tvNext.getContext(),R.color.whiteColor));
            tvNext.setBackgroundResource(R.drawable.subscribe_btn_bg);
        }else {
            tvNext.setText("Next");
            tvNext.setBackgroundColor(ContextCompat.getColor(rlNext.getContext(),R.color.whiteColor));
            rlNext.setBackgroundColor(ContextCompat.getColor(rlNext.getContext(),R.color.whiteColor));
        }

        // The page must be attached to the container before it is returned; the ViewPager does not
        // add it itself.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        // The object here is the view that instantiateItem returned, so it can be removed
        // directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mQuestionList.size();
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        // The question text doubles as the page title.
        return mQuestionList.get(position).getQuestion();
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        // An identity check is enough because instantiateItem uses the page view itself as the
        // key.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object){
        // POSITION_NONE tells the ViewPager that no existing page keeps its place, so
        // notifyDataSetChanged destroys and re-creates every page.
        return POSITION_NONE;
    }
}
