/*
 * Shows a pager of playable quizzes and a horizontal list of upcoming specialities, reloads both
 * from the server on every resume, and opens the question screen when a quiz is played.
 * onCreateView binds the views, attaches adapters to two lists owned by the fragment, and can show
 * a one-time intro dialog. getGamesFromServer then refills those same lists in place and notifies
 * the adapters. The pager adapter calls back into playQuizClicked or giftCouponClicked. Playing a
 * quiz fetches its questions, copies them into ConstantsQuiz.questionList and starts
 * QuestionsActivity. One shared progress dialog is shown around each request.
 */
package co.evdator.doctor.Quiz;

import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.homepage.NetworkDialog;
import co.evdator.doctor.homepage.listner.OnBackListner;
import co.evdator.doctor.pointoptimization.AnimationDialog;
import co.evdator.doctor.pointoptimization.PointOptimizationActivity;

import com.bumptech.glide.Glide;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

/**
 * Implements GamesPagerAdapter.PlayQuiz, so the pager adapter can forward play and gift-coupon
 * taps back to this fragment.
 */
public class QuizFragment extends Fragment implements GamesPagerAdapter.PlayQuiz {

    LinearLayout llNoInternet;
    DotsIndicator dotGameIndicator;
    ViewPager vpGames;
    RecyclerView rvUpcomingGames;
    TextView tvNoQuiz;
    RelativeLayout quiz_lv;

    TextView tvNoUpcomingQuiz;
    /**
     * Holds the last fetched question list. It is replaced on every successful question response,
     * not appended to.
     */
    ArrayList<QuizQuestionList> tempGameQuestions = new ArrayList<>();

    ImageView btn_social_filter;
    ImageView img_back;
    TextView tvActivityTitle;

    private View view;
    private ProgressDialog dialog;
    private GamesPagerAdapter adapter;
    private List<QuizSet> tempGameList;
    private ArrayList<Specility> upcomingGameList;
    private UpcomingGamesAdapter upcomingGamesAdapter;
    private Context mContext;
    /**
     * Set to true only when the banner slides in, and never reset in this class.
     */
    private boolean isShown;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    // Shows (then hides again after 5 seconds) or hides the point optimization banner after the given delay
    private void setTimerForPointOptimization(final View view, long delay, final boolean show, String point_message) {

        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {

                mHandler.post(new Runnable() {

                    @Override
                    public void run() {

                        if (show) {

                            view.findViewById(R.id.my_view).setBackgroundResource(R.drawable.shape);
                            TextView textView = view.findViewById(R.id.points_txt);
                            textView.setTextColor(mContext.getResources().getColor(R.color.blackColor));
                            view.findViewById(R.id.view_btn).setEnabled(true);
                            view.findViewById(R.id.view_btn).setClickable(true);

                            if (Constants.POINTS_DIFFERENCE != null) {
                                String points = Constants.POINTS_DIFFERENCE;
                            }
                            textView.setText(point_message);
                            Button button = view.findViewById(R.id.view_btn);
                            button.setBackgroundResource(R.drawable.congrence_button_background);
                            button.setTextColor(getResources().getColor(R.color.whiteColor));

                            AnimationDialog.slideUpInPlace(view.findViewById(R.id.my_view));
                            isShown = true;
                            setTimerForPointOptimization(view, (long) 5000, false, point_message);
                        } else {
                            view.findViewById(R.id.view_btn).setEnabled(false);
                            view.findViewById(R.id.view_btn).setClickable(false);

                            AnimationDialog.hide(view.findViewById(R.id.my_view));
                        }
                    }
                });

            }
        }, delay);

    }

    /**
     * final, and the same instance is handed to GamesPagerAdapter, so refreshes must clear and
     * refill it rather than reassign it.
     */
    private final ArrayList<QuizSet> gameList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout inflates with attachToParent false, because the fragment manager adds the
        // returned view itself.
        view = inflater.inflate(R.layout.fragment_quiz, container, false);
        // Must run before any bound field is used below, since it fills them through
        // QuizFragment$$ViewBinder.
        ButterKnife.bind(this, view);

        mContext = getActivity();
        // mContext is cast to FragmentActivity, so the fragment assumes its host activity is one.
        adapter = new GamesPagerAdapter(((FragmentActivity) mContext), gameList, this);
        vpGames.setAdapter(adapter);
        // The dots indicator takes its page count from the pager's adapter, so the adapter has to
        // be set first.
        dotGameIndicator.setViewPager(vpGames);

        upcomingGameList = new ArrayList<>();
        upcomingGamesAdapter = new UpcomingGamesAdapter(mContext, upcomingGameList);
        // Horizontal, not reversed: upcoming items scroll left to right.
        LinearLayoutManager lmUpcomingGames = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        rvUpcomingGames.setLayoutManager(lmUpcomingGames);
        rvUpcomingGames.setAdapter(upcomingGamesAdapter);

        // A single progress dialog is created once per view and reused by both server calls, which
        // set its message before showing it.
        dialog = Util.loadLoader(mContext);

        btn_social_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    startActivity(new Intent(mContext, LeaderBoardActivity.class));
                } else {
                    Utility.showSnackBar(btn_social_filter, "Please check your internet connection!", false, Snackbar.LENGTH_LONG);
                }
            }
        });

        final String store_val = Utility.getGroupNameToSharedPref("PREFS_USER", mContext, "QUIZ_SCREEN");

        if (store_val == null || !store_val.equals("1")) {
            final LayoutInflater inflater1 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final Dialog contacts_dialog = new Dialog(mContext, R.style.Theme_Dialog);
            View content_view = inflater1.inflate(R.layout.dialogue_show_quiz_alert, null);

            final LinearLayout ll_for_alert = content_view.findViewById(R.id.llAlert);

            contacts_dialog.setContentView(content_view);
            //Close the contacts dialog when the user clicks on it
            ll_for_alert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    contacts_dialog.dismiss();

                }
            });
            // This sizes the host activity's window to match parent, not the dialog's window.
            getActivity().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            contacts_dialog.getWindow().setBackgroundDrawableResource(R.drawable.quiz_dailogue_background_gradient);
            contacts_dialog.setCancelable(true);
            contacts_dialog.setCanceledOnTouchOutside(true);
            contacts_dialog.show();

            Utility.storeToSharedPref("PREFS_USER", mContext, "QUIZ_SCREEN", "1");

        }

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // listner is set only by the one-argument constructor.
                listner.onBackPressListner();

            }
        });

        // view_btn lives in the point banner that setTimerForPointOptimization enables and
        // disables.
        view.findViewById(R.id.view_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mContext, PointOptimizationActivity.class);
                startActivity(intent);
            }
        });

        return view;
    }

    /**
     * Runs on every return to the fragment, so the quiz list is fetched again each time it becomes
     * visible.
     */
    @Override
    public void onResume() {
        super.onResume();


        try {
            // Any exception from setting the title is swallowed and the rest of onResume still
            // runs.
            tvActivityTitle.setText("QUIZ");
        } catch (Exception e) {

        }
        if (NetworkUtils.isNetworkAvailable(mContext)) {

            getGamesFromServer();

        } else {
            // With no network, the dialog gets onBackListner, which forwards to listner.
            NetworkDialog networkDialog = new NetworkDialog(mContext, onBackListner);
            networkDialog.show();
        }
        try {
            NotificationManager notificationManager = (NotificationManager) getContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // Cancels the notification tagged "Quiz" with id 115. Both tag and id must match the
            // ones used when it was posted.
            notificationManager.cancel("Quiz", 115);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    OnBackListner onBackListner = new OnBackListner() {
        @Override
        public void onBackPressListner() {

            listner.onBackPressListner();

        }
    };

    private OnBackListner listner;

    /**
     * The caller supplies the back handler that both img_back and the network dialog route to.
     */
    public QuizFragment(OnBackListner onBackListner) {
        this.listner = onBackListner;
    }

    /**
     * No-argument constructor, which the framework needs to recreate a fragment. It leaves listner
     * unset.
     */
    public QuizFragment() {
    }

    /**
     * Called by the view binder after debouncing. A successful reload hides llNoInternet. With no
     * network, tapping Ok shows llNoInternet.
     */
    void tvRetryClicked(View v) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            getGamesFromServer();
        } else {
            AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
            alert.setTitle("Alert!");
            alert.setMessage("Please check your internet connection and try again!");
            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    llNoInternet.setVisibility(View.VISIBLE);
                }
            });
            alert.show();
        }
    }

    /**
     * Fetches quiz sets for Constants.User_id asynchronously. Retrofit delivers the callback on
     * the main thread on Android, so views are updated directly.
     */
    private void getGamesFromServer() {
        dialog.setMessage("Loading Quiz");
        dialog.show();
        ApiManager.getServicegtd().getQuizSet(Constants.User_id).enqueue(new Callback<QuizSetResponse>() {
            @Override
            public void onResponse(Call<QuizSetResponse> call, Response<QuizSetResponse> response) {
                if (response.isSuccessful()) {
                    // success must equal 1. Any other value, or an unsuccessful HTTP status, only
                    // dismisses the loader and leaves the current lists and empty-state labels as
                    // they were.
                    if (response.body().getSuccess() == 1) {

                        tempGameList = response.body().getQuizSet();
                        // Stores the server dateTime under pref_quiz_time_KEY for other screens to
                        // read.
                        Utility.storeToSharedPref("pref_quiz_time", mContext, "pref_quiz_time_KEY",
                                response.body().getDateTime());

                        // Global state, which the point banner checks.
                        Constants.POINTS_DIFFERENCE = response.body().getPoint_difference();

                        // Clearing before adding replaces the contents rather than duplicating
                        // them on each resume. The adapters keep their references to these same
                        // lists.
                        gameList.clear();
                        upcomingGameList.clear();
                        gameList.addAll(response.body().getQuizSet());
                        upcomingGameList.addAll(response.body().getSpecilities());
                        adapter.notifyDataSetChanged();
                        vpGames.invalidate();
                        upcomingGamesAdapter.notifyDataSetChanged();

                        // Each empty-state label follows its own list. For example, three quizzes
                        // and zero specialities hide tvNoQuiz and show tvNoUpcomingQuiz.
                        if (gameList.isEmpty()) {
                            tvNoQuiz.setVisibility(View.VISIBLE);
                        } else {
                            tvNoQuiz.setVisibility(View.GONE);
                        }
                        if (upcomingGameList.isEmpty()) {
                            tvNoUpcomingQuiz.setVisibility(View.VISIBLE);
                        } else {
                            tvNoUpcomingQuiz.setVisibility(View.GONE);
                        }

                        llNoInternet.setVisibility(View.GONE);
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                    }
                } else {
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<QuizSetResponse> call, Throwable t) {
                // A transport failure such as a timeout shows the no-internet panel, whose retry
                // view calls tvRetryClicked.
                dialog.dismiss();
                llNoInternet.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void playQuizClicked(QuizSet quiz, View view) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            getQuestionsOfQuiz(quiz, view);
        } else {
            Util.showSnackBarLong(view, "Please check your internet connection!");
        }
    }

    @Override
    public void giftCouponClicked(QuizSet quiz, View view) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            showGiftCoupon(quiz);
        } else {
            Util.showSnackBarLong(view, "Please check your internet connection!");
        }
    }

    /**
     * The local builder named dialog hides the dialog field inside this method.
     */
    private void showGiftCoupon(QuizSet quiz) {

        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        View v = getLayoutInflater().inflate(R.layout.alert_gift_coupon, null);
        dialog.setView(v);
        ImageView ivGiftCoupon = v.findViewById(R.id.ivGiftCoupon);
        Button btnClose = v.findViewById(R.id.btnClose);

        // Glide shows the placeholder drawable until the coupon image at the quiz's URL has
        // loaded.
        Glide.with(mContext).load(quiz.getCoupon_image()).placeholder(R.drawable.rounded_button_primary).into(ivGiftCoupon);
        AlertDialog alertDialog = dialog.create();
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        // Not cancelable, so the close button is the only way to dismiss the dialog.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Fetches questions by quiz id. Blocking clicks on the tapped view prevents a second request
     * while one is in flight.
     */
    private void getQuestionsOfQuiz(QuizSet quiz, View view) {
        dialog.setMessage("Loading Quiz Questions!");
        dialog.show();
        view.setClickable(false);
        ApiManager.getServicegtd().getQuizQuestion(quiz.getId()).enqueue(new Callback<QuizQuestionResponse>() {
            @Override
            public void onResponse(Call<QuizQuestionResponse> call, Response<QuizQuestionResponse> response) {
                if (response.isSuccessful()) {
                    Constants.printLog("Constants SuccessInt " + response.body().getSuccess());
                    if (response.body().getSuccess() == 1) {
                        // The cast assumes the deserialized list is an ArrayList.
                        tempGameQuestions = (ArrayList<QuizQuestionList>) response.body().getQuizQuestion();
                        if (tempGameQuestions.isEmpty()) {
                            Util.showSnackBarLong(view, "No Questions");
                            dialog.dismiss();
                        } else {
                            // Questions are passed to QuestionsActivity through this static list,
                            // while only the QuizSet goes in the intent, as a Serializable extra.
                            ConstantsQuiz.questionList.clear();
                            ConstantsQuiz.questionList.addAll(tempGameQuestions);
                            // If starting the activity throws, the loader is still dismissed and
                            // the exception is swallowed.
                            try {
                                dialog.dismiss();
                                Intent intent = new Intent(mContext, QuestionsActivity.class);
                                intent.putExtra("quizData", quiz);
                                startActivity(intent);
                            } catch (Exception e) {
                                dialog.dismiss();

                            }
                        }
                    } else {
                        Utility.showSnackBar(btn_social_filter, "Please Try After Sometime!", false, Snackbar.LENGTH_LONG);
                        dialog.dismiss();
                    }
                } else {
                    dialog.dismiss();
                }
                view.setClickable(true);
            }

            @Override
            public void onFailure(Call<QuizQuestionResponse> call, Throwable t) {
                view.setClickable(true);
                dialog.dismiss();
            }
        });
    }

    /**
     * Rounds dp times screen density. For example, 16 dp at density 2.75 gives 44.0, which rounds
     * to 44 px.
     */
    public int dpToPx(int dp) {
        float density = mContext.getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

}
