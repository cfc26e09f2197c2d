/*
 * Lists quiz entries in a RecyclerView, each row showing a title and a Glide-loaded image. Tapping
 * a row copies that entry into a QuizSet and asks the server for its questions through ApiManager.
 * A single progress dialog stays up while the request runs, and each handled outcome dismisses it.
 * When the success code is 1 and the question list is non-empty, the questions are copied into the
 * static ConstantsQuiz.questionList before QuestionsActivity is started with the QuizSet as the
 * "quizData" extra. An empty list or any other success code shows a snackbar instead.
 */
package co.evdator.doctor.Quiz;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Social.models.Post;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.Utility;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

public class QuizSpecialityAdapter extends RecyclerView.Adapter<QuizSpecialityAdapter.ItemsViewHolder> {

    private final List<QuizSpecialityResponse.QuizSpeciality> itemsList;
    private final Context context;
    /**
     * Created once per adapter and reused by every row tap, so all requests share one message and
     * one visibility state.
     */
    private final ProgressDialog dialog;
    private final String categoryName;

    /**
     * Replaced, not appended to, on each successful fetch; holds only the most recent quiz's
     * questions.
     */
    ArrayList<QuizQuestionList> tempGameQuestions = new ArrayList<>();

    public QuizSpecialityAdapter(Context context, List<QuizSpecialityResponse.QuizSpeciality> itemsList,
                                 String categoryName) {
        this.itemsList = itemsList;
        this.context = context;
        this.categoryName = categoryName;
        dialog = Util.loadLoader(context);
    }

    @Override
    public ItemsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quiz_speciality_adapter, parent, false);
        return new ItemsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemsViewHolder itemsViewHolder, int position) {
        final QuizSpecialityResponse.QuizSpeciality quizSpeciality = itemsList.get(position);

        itemsViewHolder.tvNotificationText.setText(quizSpeciality.getQuizTitle());

        Glide.with(context)
                .load(quizSpeciality.getQuizImage())
                .into(itemsViewHolder.ivProfilePicUser);

        itemsViewHolder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The QuizSet is what travels to QuestionsActivity, so it is rebuilt from this
                // row's entry on every tap. The Integer status fields become strings by
                // concatenation with "", so a null status is stored as the text "null".
                QuizSet set = new QuizSet();
                set.setId(quizSpeciality.getId());
                set.setQuizTitle(quizSpeciality.getQuizTitle());
                set.setQuizImage(quizSpeciality.getQuizImage());
                set.setQuizReward(quizSpeciality.getQuizReward());
                set.setQuizStatus("" + quizSpeciality.getQuizStatus());
                set.setQuizUpcomingStatus("" + quizSpeciality.getQuizUpcomingStatus());
                set.setCreatedAt(quizSpeciality.getCreatedAt());
                set.setCoupon_text(quizSpeciality.getCouponText());
                set.setCoupon_image(quizSpeciality.getCouponImage());

                // The holder is passed only so the snackbars have a view to anchor to.
                getQuestionsOfQuiz(set,itemsViewHolder);
            }
        });
    }

    private void getQuestionsOfQuiz(final QuizSet quiz, final ItemsViewHolder holder) {

        dialog.setMessage("Loading Quiz Questions!");
        // Shown before the call is enqueued and stays visible until one of the callbacks below
        // dismisses it.
        dialog.show();

        Call<QuizQuestionResponse> call = ApiManager.getServicegtd().getQuizQuestion(quiz.getId());

        // enqueue returns at once; the result arrives later in onResponse or onFailure.
        call.enqueue(new Callback<QuizQuestionResponse>() {

            @Override
            public void onResponse(Call<QuizQuestionResponse> call, Response<QuizQuestionResponse> response) {
                if (response.isSuccessful()) {

                    Constants.printLog("Constants SuccessInt " + response.body().getSuccess());

                    int success = response.body().getSuccess();
                    // Only a success value of 1 leads to the questions; any other value takes the
                    // backend-error branch.
                    if (success == 1) {

                        // The cast requires getQuizQuestion to hand back an ArrayList; any other
                        // List type would throw ClassCastException here.
                        tempGameQuestions = (ArrayList<QuizQuestionList>) response.body().getQuizQuestion();

                        if(tempGameQuestions.isEmpty())
                        {
                            Util.showSnackBarLong(holder.ivProfilePicUser, "No Questions");
                            dialog.dismiss();
                        }
                        else
                        {
                            // The static list is shared, so it is cleared first; otherwise
                            // questions from a previously opened quiz would stay ahead of this
                            // quiz's questions.
                            ConstantsQuiz.questionList.clear();
                            ConstantsQuiz.questionList.addAll(tempGameQuestions);
                            try {
                                // Dismissed before the activity starts so the dialog does not
                                // outlive the screen change.
                                dialog.dismiss();
                                Intent intent = new Intent(context, QuestionsActivity.class);
                                intent.putExtra("quizData", quiz);
                                context.startActivity(intent);
                            } catch (Exception e) {
                                // If starting the activity throws, the dialog still closes and the
                                // user simply stays on the list.
                                dialog.dismiss();
                            }
                        }
                    } else {
                        //on backend error
                        Utility.showSnackBar(holder.ivProfilePicUser, "Please Try After Sometime!", false, Snackbar.LENGTH_LONG);
                        dialog.dismiss();
                    }
                }
                //other error
                else {
                    // A non-2xx HTTP response closes the dialog without any message.
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<QuizQuestionResponse> call, Throwable t) {
                // A network failure is handled the same way: the dialog closes silently.
                dialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemsList.size();
    }


    /**
     * Looks up the row's views once per inflated layout so binding only sets text, image and
     * listener.
     */
    public class ItemsViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvNotificationText;
        private final TextView tvNotificationTime;
        private final ImageView ivMediaPostImage;
        private final ImageView ivPlayImageIcon;
        private final ImageView ivProfilePicUser;
        private final RelativeLayout rowLayout;
        private final RelativeLayout rlPostImage;
        private Post mPost;

        public ItemsViewHolder(View view) {
            super(view);
            tvNotificationText = (TextView) view.findViewById(R.id.tvNotificationText);
            tvNotificationTime = (TextView) view.findViewById(R.id.tvNotificationTime);
            ivMediaPostImage = (ImageView) view.findViewById(R.id.ivMediaPostImage);
            ivPlayImageIcon = (ImageView) view.findViewById(R.id.ivPlayImageIcon);
            // This field is bound to R.id.imgView. Both the Glide image and the snackbar anchor
            // use it.
            ivProfilePicUser = (ImageView) view.findViewById(R.id.imgView);
            rowLayout = (RelativeLayout) view.findViewById(R.id.row_layout);
            rlPostImage = (RelativeLayout) view.findViewById(R.id.rlPostImage);
        }
    }
}
