/*
 * Shows the quizzes of one speciality as rows with a title and a circular image, and loads a
 * quiz's questions when its row is tapped. The tap copies the row's Quiz into a QuizSet and calls
 * the question API for that id. Only a success flag of 1 with a non-empty list leads on: the
 * questions replace the contents of the shared ConstantsQuiz.questionList, and then
 * QuestionsActivity is started with the QuizSet as the "quizData" extra. One progress dialog
 * belongs to the adapter; it is shown before each request and dismissed on every branch of the
 * callback.
 */
package co.evdator.doctor.aggregator.quiz

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import co.evdator.doctor.Quiz.ConstantsQuiz
import co.evdator.doctor.Quiz.QuestionsActivity
import co.evdator.doctor.Quiz.QuizQuestionList
import co.evdator.doctor.Quiz.QuizQuestionResponse
import co.evdator.doctor.Quiz.QuizSet
import co.evdator.doctor.Quiz.Util
import co.evdator.doctor.R
import co.evdator.doctor.Server.ApiManager
import co.evdator.doctor.homepage.customfont.OpenSansSemiBoldTextView

import com.bumptech.glide.Glide
import com.mikhaellopez.circularimageview.CircularImageView

import co.evdator.doctor.Utils.Constants
import co.evdator.doctor.Utils.Utility


import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.google.android.material.snackbar.Snackbar

class AggQuizSpecialityAdapter(var context: Context,
                               var quizListBySpeciality: List<Quiz>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Created once with the adapter and reused by every row, so each tap reshows the same dialog
     * with a new message.
     */
    val dialog: ProgressDialog = Util.loadLoader(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.agg_quiz_speciality_adapter, parent, false)
        // There is one view type, so viewType is not read and every row inflates the same layout.
        return QuizBySpecilityViewHolder(view)
    }

    override fun getItemCount(): Int {
        return quizListBySpeciality.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The position indexes straight into the list passed to the constructor, which is read
        // again on every bind.
        val quiz = quizListBySpeciality[position]
        (holder as QuizBySpecilityViewHolder).bind(quiz, holder)
    }

    inner class QuizBySpecilityViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Replaced by the question list of each successful response, so it holds only the most
         * recent fetch for this holder.
         */
        internal var tempGameQuestions = ArrayList<QuizQuestionList>()

        fun bind(item: Quiz, holder: QuizBySpecilityViewHolder) {
            val tvNotificationText = view.findViewById<OpenSansSemiBoldTextView>(R.id.tvNotificationText);
            tvNotificationText.text = item.quizTitle
            Glide.with(context).load(item.quizImage).into(view.findViewById<CircularImageView>(R.id.ivProfilePicUser))

            // The listener captures this bind's item, so a recycled holder that is bound again
            // sends the id of its new quiz.
            view.findViewById<RelativeLayout>(R.id.rowLayout).setOnClickListener({
                val set = QuizSet()
                set.id = item.id
                set.quizTitle = item.quizTitle
                set.quizImage = item.quizImage
                set.quizReward = item.quizReward
                // Both statuses are Ints on Quiz but strings on QuizSet; for example, status 1
                // becomes "1".
                set.quizStatus = item.quizStatus.toString()
                set.quizUpcomingStatus = item.quizUpcomingStatus.toString()
                set.createdAt = item.createdAt
                set.coupon_text = item.couponText
                set.coupon_image = item.couponImage
                // The text view is found again here and passed on as the anchor view for the
                // snackbars.
                val tvNotificationText = view.findViewById<OpenSansSemiBoldTextView>(R.id.tvNotificationText);
                getQuestionsOfQuiz(set, holder, tvNotificationText)
            })
        }

        private fun getQuestionsOfQuiz(
                quiz: QuizSet, view: QuizBySpecilityViewHolder, tvNotificationText: OpenSansSemiBoldTextView){
            dialog.setMessage("Loading Quiz Questions!")
            dialog.show()
            ApiManager.getServicegtd().getQuizQuestion(quiz.id).enqueue(object : Callback<QuizQuestionResponse> {
                override fun onResponse(call: Call<QuizQuestionResponse>, response: Response<QuizQuestionResponse>) {
                    // Non-2xx responses and onFailure only dismiss the dialog and show no message.
                    if (response.isSuccessful) {
                        Constants.printLog("Constants SuccessInt " + response.body()!!.success)
                        val successInt = response.body()!!.success
                        // Only a success value of exactly 1 proceeds, so 0 or any other value
                        // shows the retry snackbar.
                        if (successInt == null || successInt != 1) {
                            Utility.showSnackBar(tvNotificationText,"Please Try After Sometime!", false,Snackbar.LENGTH_LONG)
                            dialog.dismiss()
                        } else {
                            tempGameQuestions = response.body()!!.quizQuestion as ArrayList<QuizQuestionList>
                            if (tempGameQuestions.isEmpty()) {
                                Util.showSnackBarLong(tvNotificationText, "No Questions")
                                dialog.dismiss()
                            } else {
                                // Clearing first replaces the list instead of appending to it, so
                                // questions from a quiz opened earlier do not stay in the list.
                                ConstantsQuiz.questionList.clear()
                                ConstantsQuiz.questionList.addAll(tempGameQuestions)
                                try {
                                    // The dialog is dismissed before the activity starts, and the
                                    // catch dismisses it too, so it is closed even if starting the
                                    // activity throws.
                                    dialog.dismiss()
                                    val intent = Intent(context, QuestionsActivity::class.java)
                                    intent.putExtra("quizData", quiz)
                                    context.startActivity(intent)
                                } catch (e: Exception) {
                                    dialog.dismiss()
                                }
                            }
                        }
                    } else {
                        dialog.dismiss()
                    }
                }

                override fun onFailure(call: Call<QuizQuestionResponse>, t: Throwable) {
                    dialog.dismiss()
                }
            })
        }
    }
}
