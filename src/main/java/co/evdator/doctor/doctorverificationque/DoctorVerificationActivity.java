/*
 * Runs the doctor verification quiz. On create it reads the speciality extra, fetches questions
 * for the current user and shows them one per page in a pager with swiping disabled, so pages
 * change only through the adapter callbacks. When the last question's next button reports the
 * correct-answer count, 2 or more posts PASS and anything lower posts FAIL. A confirmed save marks
 * the quiz done in shared preferences and opens either the home screen or FailVerifyActivty,
 * passing the speciality along. Any other outcome stores false and leaves the user on the quiz.
 * Without a network, the no-data view with its refresh button replaces the pager.
 */
package co.evdator.doctor.doctorverificationque;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import co.evdator.doctor.Quiz.Util;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.aggregator.homescreen.AggHomeScreenActivity;
import co.evdator.doctor.conference.BaseActivity;
import co.evdator.doctor.doctorverificationque.adapter.OnClcik;
import co.evdator.doctor.doctorverificationque.adapter.PagerAdapter;
import co.evdator.doctor.doctorverificationque.response.Questions;
import co.evdator.doctor.doctorverificationque.response.SendAnswerResponse;
import co.evdator.doctor.doctorverificationque.response.VerificationQuestionsResponse;
import co.evdator.doctor.onlinecme.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

public class DoctorVerificationActivity extends BaseActivity {
    /**
     * Status codes that sendAnswerToServer sends as strings: "0" for FAIL and "1" for PASS.
     */
    public static final int FAIL = 0;
    public static final int PASS = 1;
    private CustomViewPager vpQuestions;
    private PagerAdapter adapter;
    private ProgressDialog progressDialog;
    private RelativeLayout rv;
    private Button clickRefresh_btn;
    private View no_data_lv;
    /**
     * Latest correct count reported by the next-button callback; it is read again when the save
     * response arrives, to pick the next screen.
     */
    private long correctAnswerCount;
    /**
     * Speciality forwarded to FailVerifyActivty under its INTENT_FLAG_VALUE key; it stays null
     * when the launching intent lacks the extra.
     */
    private String speciality;

    @Override
    public int getContentView() {
        return R.layout.activity_doc_verify_que;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntentData();
        progressDialog = Util.loadLoader(this);
        vpQuestions = findViewById(R.id.vpQuestions);
        rv = findViewById(R.id.rv);
        clickRefresh_btn = findViewById(R.id.clickRefresh_btn);
        no_data_lv = findViewById(R.id.no_data_lv);
        // With swiping off, page changes happen only through setCurrentItem in the two callbacks
        // below.
        vpQuestions.setPagingEnabled(false);
        getQuestionsData();
        // Refresh repeats the network check and the fetch, so it is the retry path after any
        // outcome that showed the no-data view.
        clickRefresh_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getQuestionsData();
            }
        });
    }

    private void getQuestionsData() {
        // The fetch starts only when a network is available; otherwise the no-data view is shown
        // and no request is made.
        if (NetworkUtils.isNetworkAvailable(this)) {
            vpQuestions.setVisibility(View.VISIBLE);
            no_data_lv.setVisibility(View.GONE);
            getDataQuestions();
        } else {
            vpQuestions.setVisibility(View.GONE);
            no_data_lv.setVisibility(View.VISIBLE);
        }
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            speciality = intent.getStringExtra(FailVerifyActivty.INTENT_FLAG_VALUE);

        }
    }

    /*
     * on click response to next button
     * */
    Listner.OnCLickList onCLickList = new Listner.OnCLickList() {
        @Override
        public void onClickNextButton(int positionOfView, long countOfCorrect, int positionOfViewPag) {

            // Stored before branching so the save response handler sees the count that triggered
            // the save.
            DoctorVerificationActivity.this.correctAnswerCount = countOfCorrect;
            // Equal positions mark the last question; any other value is the page to move to.
            if (positionOfView == positionOfViewPag) {
                /*case to send api if pass item is last item of viewpager*/
                if (String.valueOf(countOfCorrect).contains("-")) {
                    countOfCorrect = 0;
                }
                Log.e("onClickNextButton: ", countOfCorrect + "");
                // Two is the pass mark: 2 or 3 correct sends PASS, while 0 or 1 sends FAIL.
                if (countOfCorrect >= 2) {
                    /*here call api for verying verification activtiy*/
                    /*
                     * here below if for check net connectivty*/
                    if (NetworkUtils.isNetworkAvailable(DoctorVerificationActivity.this)) {
                        sendAnswerToServer(PASS);
                    } else {
                        // Offline, nothing is sent and the user stays on the last question, so
                        // pressing next again retries.
                        Utility.showSnackBar(rv, "Please check your network connection", false, Snackbar.LENGTH_LONG);
                    }


                } else {
                    /*fail case code here it post api for fail*/
                    /*
                     * here below if for check net connectivty*/
                    if (NetworkUtils.isNetworkAvailable(DoctorVerificationActivity.this)) {
                        sendAnswerToServer(FAIL);
                    } else {
                        Utility.showSnackBar(rv, "Please check your network connection", false, Snackbar.LENGTH_LONG);
                    }

                }

            } else {
                /*scroll to next item view owr viewpager */
                vpQuestions.setCurrentItem(positionOfView);
            }


        }
    };

    /*click listner
     * for scroll to next item of view pager*/
    OnClcik onClcik = new OnClcik() {
        @Override
        public void onClick(int position) {
            /*
             * below code set viewpager to the given item
             * */
            vpQuestions.setCurrentItem(position);
        }
    };

    private void getDataQuestions() {
        /*show loader*/
        progressDialog.setMessage("Loading Data...");
        progressDialog.show();
        /*network call to fetch questions data*/
        ApiManager.getServicegtd().getVerificationResposne(Constants.User_id, "getVerificationQuestions").enqueue(new Callback<VerificationQuestionsResponse>() {
            @Override
            public void onResponse(Call<VerificationQuestionsResponse> call, Response<VerificationQuestionsResponse> response) {
                /*dismiss loading*/
                progressDialog.dismiss();

                if (response.isSuccessful()) {
                    /*check success interger value*/
                    if (response.body().getSuccess() != null) {
                        if (response.body().getSuccess() == 1) {
                            Log.e("onResponse: ", response.body().getQuestions().size() + "");
                            List<Questions> questions = new ArrayList<>();
                            questions.addAll(response.body().getQuestions());
                            vpQuestions.setVisibility(View.VISIBLE);
                            no_data_lv.setVisibility(View.GONE);
                            // The adapter receives both callbacks, which is how page jumps and
                            // next presses reach this activity.
                            adapter = new PagerAdapter(DoctorVerificationActivity.this, onClcik, questions, onCLickList);
                            vpQuestions.setAdapter(adapter);
                        } else {
                            vpQuestions.setVisibility(View.GONE);
                            no_data_lv.setVisibility(View.VISIBLE);
                        }
                    } else {
                        vpQuestions.setVisibility(View.GONE);
                        no_data_lv.setVisibility(View.VISIBLE);
                    }
                } else {
                    vpQuestions.setVisibility(View.GONE);
                    no_data_lv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<VerificationQuestionsResponse> call, Throwable t) {
                /*dismiss loading*/
                progressDialog.dismiss();
                Utility.showSnackBar(rv, "Oops Something went wrong please try again!", false, Snackbar.LENGTH_LONG);
                vpQuestions.setVisibility(View.GONE);
                no_data_lv.setVisibility(View.VISIBLE);
            }
        });
    }


    /*
     * sends the pass or fail status to the server, then moves on to the next screen
     * */
    private void sendAnswerToServer(int i) {


        /*show loader*/
        progressDialog.setMessage("Loading Data...");
        progressDialog.show();
        // The status goes out as a string, so PASS arrives as "1" and FAIL as "0".
        ApiManager.getServicegtd().sendFailOrPassValue(Constants.User_id, String.valueOf(i), "saveVerificationStatus").enqueue(new Callback<SendAnswerResponse>() {
            @Override
            public void onResponse(Call<SendAnswerResponse> call, Response<SendAnswerResponse> response) {
                /*dismiss loading*/
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    if (response.body().getSuccess() == 1) {
                        Utility.showSnackBar(rv, "Verification Status Saved Successfully", false, Snackbar.LENGTH_LONG);
                        // The quiz is marked done only after the server confirms the save; every
                        // other outcome below stores false.
                        Utility.storeToSharedPref("pref_doc_verify_quiz", DoctorVerificationActivity.this, "pref_doc_verify_quiz_key", true);
                        /*
                         * here below code check the number of correct value on base of this will move to next screen
                         * */
                        if (correctAnswerCount >= 2) {
                            /*verifiy option success because count of correct ans is >=2*/
                            Intent intent = new Intent(DoctorVerificationActivity.this, AggHomeScreenActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            // setFlags replaces the flags added just above, leaving NEW_TASK with
                            // CLEAR_TASK, which clears the current task so back cannot return to
                            // the quiz.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.putExtra("synCallParam", "synCallParam");
                            startActivity(intent);
                            finish();
                        } else {

                            /*verification fail becuase count of correct ans is lesser than 2*/
                            Intent intent = new Intent(DoctorVerificationActivity.this, FailVerifyActivty.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            // Forwards the speciality so the fail screen can choose its message,
                            // for example the student prompt.
                            intent.putExtra(FailVerifyActivty.INTENT_FLAG_VALUE, speciality);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.putExtra("synCallParam", "synCallParam");
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        /*
                         * server did not report success
                         * here below code stores false in the verify quiz pref
                         * */
                        Utility.storeToSharedPref("pref_doc_verify_quiz", DoctorVerificationActivity.this, "pref_doc_verify_quiz_key", false);

                    }
                } else {
                    // On an HTTP error the quiz is recorded as not done, and the user stays on
                    // this screen.
                    Utility.storeToSharedPref("pref_doc_verify_quiz", DoctorVerificationActivity.this, "pref_doc_verify_quiz_key", false);
                }
            }

            @Override
            public void onFailure(Call<SendAnswerResponse> call, Throwable t) {
                /*dismiss loading*/
                progressDialog.dismiss();
                /*
                 * request failed
                 * here below code stores false in the verify quiz pref
                 * */
                Utility.storeToSharedPref("pref_doc_verify_quiz", DoctorVerificationActivity.this, "pref_doc_verify_quiz_key", false);

                Utility.showSnackBar(rv, "Oops Something went wrong please try again!", false, Snackbar.LENGTH_LONG);
            }
        });


    }
}
