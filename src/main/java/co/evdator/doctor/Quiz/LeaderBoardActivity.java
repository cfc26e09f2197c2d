/*
 * Shows the quiz leaderboard. onCreate binds the views, shows a progress dialog, attaches an empty
 * list to LeaderBoardRankingsAdapter and calls getQuizRanks, which requests rankings for
 * Constants.User_id. On success, processLeaderBoardData turns each returned LeaderBoardData into
 * rows: the current user's own summary first, then the ranked players. It refills the shared list
 * and notifies the adapter. A failed response, a success flag other than 1 or a network failure
 * goes to showFetchError, whose dialog closes the activity. Pull-to-refresh repeats the fetch when
 * a network is available.
 */
package co.evdator.doctor.Quiz;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.conference.BaseActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

public class LeaderBoardActivity extends BaseActivity{
    /**
     * These package-private view fields are assigned by LeaderBoardActivity$$ViewBinder during
     * ButterKnife.bind.
     */
    ImageView img_back;
    TextView tvActivityTitle;
    RelativeLayout leader_rv;

    RecyclerView rvLeaderBoard;
    SwipeRefreshLayout swipeRefreshLayout;

    private LeaderBoardRankingsAdapter mLeaderBoardRankingsAdapter;
    private ProgressDialog dialog;
    /**
     * The adapter is given this same instance, so it is cleared and refilled in place rather than
     * replaced; otherwise the adapter would keep showing the old list.
     */
    private ArrayList<QuizPlayers> mLeaderBoardList;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Binding must come before any use of the view fields below, which are null until
            // then.
            ButterKnife.bind(this);
            // FLAG_SECURE keeps the window's contents out of screenshots and off non-secure
            // displays.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);

            mContext = LeaderBoardActivity.this;

            img_back.setVisibility(View.VISIBLE);
            img_back.setBackgroundResource(R.drawable.ic_agg_back);

            // This replaces the debouncing listener installed by the binder; both end in
            // onBackPressed.
            img_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

            dialog = Util.loadLoader(mContext);
            dialog.setMessage("Fetching Leader-board. Please wait...");
            // The callbacks in getQuizRanks dismiss this dialog on both success and failure.
            dialog.show();

            mLeaderBoardList = new ArrayList<>();
            LinearLayoutManager layoutVertical = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            rvLeaderBoard.setLayoutManager(layoutVertical);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(rvLeaderBoard.getContext(), layoutVertical.getOrientation());
            rvLeaderBoard.addItemDecoration(dividerItemDecoration);
            mLeaderBoardRankingsAdapter = new LeaderBoardRankingsAdapter(mLeaderBoardList, mContext);
            rvLeaderBoard.setAdapter(mLeaderBoardRankingsAdapter);
            tvActivityTitle.setText("LEADER BOARD");

            getQuizRanks();

            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The refresh spinner stops at once, and the progress dialog is never shown
                    // again, so a refresh runs with no visible loading indicator.
                    swipeRefreshLayout.setRefreshing(false);
                    if (NetworkUtils.isNetworkAvailable(mContext)) {
                        getQuizRanks();
                    } else {
                        Utility.showSnackBar(swipeRefreshLayout, "Please check your network connection.",
                                false, Snackbar.LENGTH_LONG);
                    }
                }
            });
        } catch (Exception e) {
            // Any exception during setup is only printed, and the activity stays open with
            // whatever had been set up so far.
            e.printStackTrace();
        }
    }

    //Load Leader Board list
    public void getQuizRanks()
    {
        try {
            // enqueue runs the request asynchronously; on Android, Retrofit delivers onResponse
            // and onFailure on the main thread, so they can touch views.
            Call<LeaderBoardResponse> mCall = ApiManager.getServicegtd().getQuizLeaderBoard(Constants.User_id);

            mCall.enqueue(new Callback<LeaderBoardResponse>() {
                @Override
                public void onResponse(Call<LeaderBoardResponse> call, Response<LeaderBoardResponse> response) {
                    Log.e("onResponse: ",response.isSuccessful()+"");
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess() == 1) {
                            // Only a non-empty data list is processed. A success flag of 1 with
                            // empty data leaves the current rows unchanged and shows no error.
                            // Each call to processLeaderBoardData replaces the whole list, so if
                            // there are several entries only the last one's rows remain.
                            if (!response.body().getData().isEmpty() && response.body().getData().size() > 0) {
                                for (LeaderBoardData  data : response.body().getData()) {
                                    processLeaderBoardData(data);
                                }
                            }
                        } else {
                            showFetchError();
                        }
                    } else {
                        showFetchError();
                    }

                    // The dialog is dismissed only after the list is updated; the isShowing check
                    // matters on refreshes, where it is already gone.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<LeaderBoardResponse> call, Throwable t) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    showFetchError();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new row list and then copies it into mLeaderBoardList. For example, own score "40",
     * rank 3 and two rankings give three rows: the user's own row at index 0 and the ranked
     * players at indexes 1 and 2.
     */
    private void processLeaderBoardData(LeaderBoardData data){

        try {
            ArrayList<QuizPlayers> mQuizPlayersList = new ArrayList<>();
            QuizPlayers ownRow = new QuizPlayers(Constants.fName + " " + Constants.lName,
                    Constants.User_ImgUrl,
                    data.getScore());
            // Type 1 selects the "mine" layout through the adapter's getItemViewType and
            // onCreateViewHolder.
            ownRow.setType(1);
            ownRow.setQuizPlayed(data.getPlayed_quiz());
            // The integer rank becomes a string, and the adapter parses it back to add an ordinal
            // suffix.
            ownRow.setRank(data.getRank()+"");
            mQuizPlayersList.add(ownRow);

            // Ranked rows are added in server order, and each score is converted to text; their
            // type is not set here.
            for (RankingData rankingData : data.getRankings()) {

                QuizPlayers rankedPlayer = new QuizPlayers(
                        rankingData.getUsername(),
                        rankingData.getProfileimage(),
                        rankingData.getScore() + ""
                );
                mQuizPlayersList.add(rankedPlayer);
            }

            // If an exception happens before this point, the previous rows stay on screen
            // untouched.
            mLeaderBoardList.clear();
            mLeaderBoardList.addAll(mQuizPlayersList);

            mLeaderBoardRankingsAdapter.notifyDataSetChanged();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    // When Unable to fetch data
    private void showFetchError(){
        // Shows both a snackbar and a dialog. The dialog's OK button finishes the activity, so a
        // failure during a refresh also closes the screen.
        try {
            Utility.showSnackBar(rvLeaderBoard,"Unable to fetch data!", false, Snackbar.LENGTH_LONG);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Unable to fetch data!");
            builder.setMessage("Please check after sometime.");
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the binder's debounced click listener on img_back.
     */
    void img_backClick(){
        onBackPressed();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_leader_board;
    }
}
