/*
 * Shows one past case: a header with like and view counts, a hosted case fragment, a slide-up
 * comments panel and an info dialog. onCreate reads the case (a Cases object) and its group id
 * from the intent and records a view on the server. It then installs the fragment, and initButton
 * fills the header and comment list from that case. Tapping likes toggles the like status through
 * likeCase. Opening comments runs loadCommentsFromServer, and the send button posts through
 * addCommentOnCase. Each successful response updates the on-screen labels, the shared dataObj and
 * the matching DBHelper row, so dataObj and the database stay in step.
 */
package co.evdator.doctor.aggregator.casedatabase.ls.trending;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.PastCases.AddCommentResponse;
import co.evdator.doctor.PastCases.CaseCommentsResponse;
import co.evdator.doctor.PastCases.PastCommentListAdapter;
import co.evdator.doctor.PastCases.PastComments;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Social.CommentListAdapter;
import co.evdator.doctor.Social.models.PostAddComment;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.VirtualCases.ChatPojo.PastCasesViewsLikesResponce;
import co.evdator.doctor.aggregator.cases.Cases;
import co.evdator.doctor.aggregator.pastcases.AggregatorTabPagerPastCases;
import co.evdator.doctor.conference.BaseActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AggLsTrendingPastMainActivity extends BaseActivity {
    /**
     * Filled by initButton from the case's summary, becoming "" when the summary is null or empty,
     * so after onCreate it is never null.
     */
    public static String summary;
    /**
     * Intent extra key whose value onCreate stores in source.
     */
    public static final String SOURCE_INTENT = "source_intent";
    public static final String SOURCE_HOME_SCREEN = "home_screen";
    public static final String SOURCE_SEARCH_SCREEN = "home_screen_searc_screen";

    @Bind(R.id.textViewCommentsCount)
    TextView textViewCommentsCount;

    @Bind(R.id.btn_filter)
    ImageView btn_info;
    @Bind(R.id.tvActivityTitle)
    TextView tvActivityTitle;
    @Bind(R.id.img_back)
    ImageView img_back;


    @Bind(R.id.tv_like)
    TextView tv_like;
    @Bind(R.id.tv_views)
    TextView tv_views;
    @Bind(R.id.btn_views)
    Button btn_views;
    @Bind(R.id.btn_like)
    Button btn_like;


    @Bind(R.id.commentsListView)
    RecyclerView commentsListView;
    @Bind(R.id.writeComment)
    EditText writeComment;
    @Bind(R.id.ivCommentSend)
    ImageView ivCommentSend;
    @Bind(R.id.tv_Comment)
    TextView tv_Comment;
    @Bind(R.id.commentsLayout)
    RelativeLayout commentsLayout;
    @Bind(R.id.llLoadingIndicatorComments)
    LinearLayout llLoadingIndicatorComments;


    private String source;
    DBHelper dbHelper;
    Cases dataObj;
    /**
     * Pieces of group_detail split by Constants.SEPTR in initButton; infoDialog shows element 0.
     */
    String[] dataGroup;
    Call<CaseCommentsResponse> getCommentsCall;
    Call<AddCommentResponse> addCommentCall;

    Call<PastCasesViewsLikesResponce> callPastCasesViews;
    Call<PastCasesViewsLikesResponce> callPastCasesLikes;

    /**
     * group_detail and groupId are static, so each onCreate overwrites the values left by any
     * earlier instance of this activity.
     */
    public static String group_detail;
    public static String groupId;
    /**
     * totalViews stays null until a successful views response. likeStatus holds the status last
     * sent or confirmed by a likes response.
     */
    String totalViews, totalLikes, likeStatus;

    private LinearLayoutManager mLinearLayoutManagerComments;
    private PastCommentListAdapter mCommentListAdapter;
    private List<PastComments> postCommentsList;
    DividerItemDecoration dividerItemDecoration;
    TabLayout tabLayout;
    ViewPager viewPager;
    AggregatorTabPagerPastCases tabsadapter;
    /**
     * Looked up with findViewById in initButton rather than bound; btnAction swaps their
     * backgrounds.
     */
    private Button _btn1, _btn2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must follow super.onCreate and precede every use of a bound field
        // below; otherwise those fields are still null.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        dbHelper = new DBHelper(this);
        tv_Comment.setText("Comments");
        img_back.setVisibility(View.VISIBLE);
        img_back.setBackgroundResource(R.drawable.ic_agg_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Requires intent extras holding SOURCE_INTENT, a serialized Cases under "dataObj" and
        // "group_id"; group_detail comes from the case's group name.
        source = getIntent().getExtras().getString(SOURCE_INTENT);
        dataObj = (Cases) getIntent().getSerializableExtra("dataObj");
        group_detail = dataObj.getGroupname();

        groupId = getIntent().getExtras().getString("group_id");
        System.out.println("summary:" + summary);

        // The request is only enqueued here, and its callback runs on the main thread after
        // onCreate returns. So the view count initButton copies from dataObj shows first and is
        // replaced when the response arrives.
        pastCaseViews(groupId);
        LsTrendingPastCaseFragment fragment = new LsTrendingPastCaseFragment();

        // replace swaps out whatever fragment containerView already holds, so only one case
        // fragment is shown.
        getSupportFragmentManager().beginTransaction().replace(R.id.containerView, fragment).commit();

        initButton();
        // FLAG_SECURE blocks screenshots and non-secure displays of this window whenever
        // Constants.disableScreenshot is set.
        if (Constants.disableScreenshot)
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public int getContentView() {
        // The bound views all come from this layout, so every id the binder requires must exist in
        // it.
        return R.layout.agg_ls_trending_past_main;
    }


    /**
     * Sends status "1" to like the case or "0" to unlike it for the current user. Only a response
     * with success 1 changes anything: the count label, likeStatus, dataObj, the DB row and the
     * like icon. Any other response leaves all of these as they were.
     */
    private void likeCase(final String pGroup, final String status) {

        callPastCasesLikes = ApiManager.getService().getPastCasesLikes(Constants.User_id, pGroup, status);
        callPastCasesLikes.enqueue(new Callback<PastCasesViewsLikesResponce>() {
            @Override
            public void onResponse(Call<PastCasesViewsLikesResponce> call, Response<PastCasesViewsLikesResponce> response) {

                if (response.isSuccessful() && response.body().getSuccess() == 1) {

                    totalLikes = response.body().getTotalLikes();
                    // This label is always plural, e.g. "1 Likes", unlike initButton, which uses
                    // the singular for "0" and "1".
                    tv_like.setText(response.body().getTotalLikes() + " Likes");
                    likeStatus = status;

                    dataObj.setTotalLikes(totalLikes);
                    dataObj.setLikeStatus(status);


                    // totalViews holds whatever the last views response stored in this field, or
                    // null before that, when the case's known view count is kept.
                    dbHelper.updateGroupLikesViews(pGroup, totalLikes,
                            totalViews != null ? totalViews : dataObj.getTotalViews(), likeStatus);

                    if (status.equals("1")) {
                        btn_like.setBackgroundResource(R.drawable.ic_likeactive);


                        Utility.showSnackBar(btn_views, "Like", false, Snackbar.LENGTH_SHORT);
                    } else {
                        btn_like.setBackgroundResource(R.drawable.ic_icon_like_grey);
                        Utility.showSnackBar(btn_views, "Unlike", false, Snackbar.LENGTH_SHORT);
                    }
                }
            }

            // Network or parsing failure: only a snackbar is shown, and the like state keeps its
            // previous value.
            @Override
            public void onFailure(Call<PastCasesViewsLikesResponce> call, Throwable t) {

                Utility.showSnackBar(btn_views, "Please Check Your Network Connection", false, Snackbar.LENGTH_SHORT);
            }
        });
    }

    /**
     * Records a view of the case through the getServicegtd service and reads back the total views.
     * On success 1 it updates totalViews, the label and the DB row, taking likes and like status
     * from dataObj so a view never alters them. Other responses are silent.
     */
    void pastCaseViews(final String pGroup) {

        callPastCasesViews = ApiManager.getServicegtd().getPastCasesViews(Constants.User_id, pGroup);

        Log.e("pastCaseViews: ", Constants.User_id + pGroup + "1");


        callPastCasesViews.enqueue(new Callback<PastCasesViewsLikesResponce>() {
            @Override
            public void onResponse(Call<PastCasesViewsLikesResponce> call, Response<PastCasesViewsLikesResponce> response) {

                if (response.isSuccessful()) {

                    Log.e("pastCaseViews: ", response.body().getSuccess() + "");
                    if (response.body().getSuccess() == 1) {

                        totalViews = response.body().getTotalViews();
                        Log.e("pastCaseViews: ", response.body().getTotalViews());

                        tv_views.setText(response.body().getTotalViews() + " Views");

                        dbHelper.updateGroupLikesViews(pGroup, dataObj.getTotalLikes(), totalViews, dataObj.getLikeStatus());
                    }

                }
            }

            @Override
            public void onFailure(Call<PastCasesViewsLikesResponce> call, Throwable t) {

                Utility.showSnackBar(btn_views, "Please Check Your Network Connection", false, Snackbar.LENGTH_SHORT);
            }
        });
    }

    /**
     * Position 0 gets "Case Discussion" and position 1 "Case Summary"; any other position, or a
     * position with no tab, leaves the tab text unchanged.
     */
    public void myUpdatePageTitle(int pagePosition) {
        TabLayout.Tab tab = tabLayout.getTabAt(pagePosition);
        if (tab != null) {
            System.out.println("tab.getPosition()pagePosition:" + pagePosition);
            if (pagePosition == 0) {

                tab.setText("Case Discussion");
            } else if (pagePosition == 1) {

                tab.setText("Case Summary");
            }
        }
    }

    private void setButton(Button btn, String name, int height, int width) {
        btn.setWidth(width);
        btn.setHeight(height);
        btn.setText(name);
    }

    /**
     * Copies the case into the header, prepares the two tab buttons and sets up the empty comment
     * list. onCreate calls it after dataObj and group_detail are read, because it depends on both.
     */
    private void initButton() {
        if (dataObj.getSummary() == null) {
            summary = "";
        } else if (dataObj.getSummary().equals("")) {

            summary = "";
        } else {
            summary = dataObj.getSummary();

        }
        // A count of "0" or "1" takes the singular label, e.g. "1 Like". Any other value
        // gets "Likes".
        if (dataObj.getTotalLikes() != null
                && ((dataObj.getTotalLikes().equals("0")) || (dataObj.getTotalLikes().trim().equals("1")))) {
            // The first check is exact and the second trims, so "0" and " 1 " both become
            // singular, e.g. "1 Like", while "12" becomes "12 Likes".
            tv_like.setText(dataObj.getTotalLikes() + " Like");
        } else
            tv_like.setText((dataObj.getTotalLikes() + " Likes"));

        // When the case is not liked by this user (status null or anything but "1"), the count
        // text just set is overwritten with " Like It". So the count only shows while the case is
        // liked.
        if (dataObj.getLikeStatus() != null && dataObj.getLikeStatus().equals("1")) {
            btn_like.setBackgroundResource(R.drawable.ic_likeactive);
        } else {
            tv_like.setText(" Like It");
            btn_like.setBackgroundResource(R.drawable.ic_icon_like_grey);
        }


        tv_views.setText(dataObj.getTotalViews() + " Views");

        tvActivityTitle.setText(dataObj.getName());


        // Only case type "cp", in any letter case, shows the info button that opens infoDialog.
        if (dataObj.getCase_type().equalsIgnoreCase("cp")) {
            btn_info.setVisibility(View.VISIBLE);
            btn_info.setBackgroundResource(R.drawable.ic_info2);

        } else {
            btn_info.setVisibility(View.GONE);
        }
        // String.split treats Constants.SEPTR as a regular expression, and infoDialog later reads
        // element 0 of the result.
        dataGroup = group_detail.split(Constants.SEPTR);


        _btn1 = (Button) findViewById(R.id.btn1);
        _btn2 = (Button) findViewById(R.id.btn2);

        // The starting backgrounds match btnAction(0), with the first button shown as the active
        // one.
        _btn1.setBackgroundResource(R.drawable.ic_active_case);
        _btn2.setBackgroundResource(R.drawable.ic_will_be_live);
        // Comments
        postCommentsList = new ArrayList<>();
        commentsLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_up));
        // The adapter keeps this very list. loadCommentsFromServer therefore clears and refills it
        // in place instead of assigning a new list, which would cut the adapter off from later
        // updates.
        mCommentListAdapter = new PastCommentListAdapter(postCommentsList, this);
        commentsListView.setAdapter(mCommentListAdapter);
        mLinearLayoutManagerComments = new LinearLayoutManager(this);
        dividerItemDecoration = new DividerItemDecoration(commentsListView.getContext(),
                mLinearLayoutManagerComments.getOrientation());
        // Stacking from the end keeps the last comments at the bottom next to the input field, and
        // short lists sit at the bottom too.
        mLinearLayoutManagerComments.setStackFromEnd(true);
        commentsListView.setLayoutManager(mLinearLayoutManagerComments);

    }


    /**
     * pos 0 marks _btn1 active and pos 1 marks _btn2 active; any other value changes neither.
     */
    private void btnAction(int pos) {
        switch (pos) {
            case 0:
                _btn1.setBackgroundResource(R.drawable.ic_active_case);
                _btn2.setBackgroundResource(R.drawable.ic_will_be_live);
                break;

            case 1:
                _btn2.setBackgroundResource(R.drawable.ic_active_case);
                _btn1.setBackgroundResource(R.drawable.ic_will_be_live);
                break;
        }

    }

    @Override
    public void onBackPressed() {
        hideKeyboard();
        if (commentsLayout.getVisibility() == View.VISIBLE) {
            commentsLayout.setVisibility(View.GONE);
            hideKeyboard();
        } else {
            System.runFinalization();
            Runtime.getRuntime().gc();
            System.gc();
            super.onBackPressed();
        }

    }

    /**
     * Reached through the binder's listener; onCreate replaces that listener with one that also
     * calls onBackPressed, so the result is the same.
     */
    @OnClick(R.id.img_back) void tv_backClick() {
        onBackPressed();
    }

    /**
     * A tap on the info button is counted in DBHelper under Constants.pCaseInfo before the dialog
     * opens.
     */
    @OnClick(R.id.btn_filter) void btn_infoClick() {
        dbHelper.updateButtonHits(Constants.pCaseInfo);
        infoDialog();
    }

    /**
     * Toggles from dataObj's status, which changes only after a successful likes response. Status
     * "1" sends "0"; null or any other value sends "1". While a request is in flight, a second tap
     * therefore sends the same status again.
     */
    @OnClick(R.id.rel_likes) void rel_likesClick() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            likeStatus = dataObj.getLikeStatus();

            if (likeStatus != null) {
                if (likeStatus.equals("1")) {
                    likeCase(groupId, "0");
                } else {
                    likeCase(groupId, "1");
                }
            } else {
                likeCase(groupId, "1");
            }
        } else {
            Utility.showSnackBar(btn_like, "Please check your internet connection", false, Snackbar.LENGTH_SHORT);

        }


    }


    /**
     * Fetches the whole comment list for groupId and replaces the panel's contents on success 1.
     * It then scrolls to the last comment and stores the count in the DB row. The loading
     * indicator is hidden on every outcome, including failure.
     */
    void loadCommentsFromServer() {

        Log.e("loadCommentsFromServer: ", Constants.ACTION_GET_CASE_COMMENTS + Constants.User_id + groupId);

        getCommentsCall = ApiManager.getService().getPastCaseComments
                (Constants.ACTION_GET_CASE_COMMENTS, Constants.User_id, groupId, "");


        getCommentsCall.enqueue(new Callback<CaseCommentsResponse>() {
            @Override
            public void onResponse(Call<CaseCommentsResponse> call, Response<CaseCommentsResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getSuccess() == 1) {

                        Log.e("loadCommentsFromServer: ", response.body().getSuccess() + "");

                        postCommentsList.clear();
                        final List<PastComments> postCommentsListFromServer = response.body().getData();
                        postCommentsList.addAll(postCommentsListFromServer);
                        mCommentListAdapter.notifyDataSetChanged();

                        // The 100 ms delay lets the RecyclerView lay out the new items before the
                        // scroll starts.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The size check avoids scrolling to position -1 when the case
                                    // has no comments.
                                    if (postCommentsListFromServer.size() > 0) {
                                        commentsListView.smoothScrollToPosition(postCommentsListFromServer.size() - 1);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 100);

                        int commentsCount = mCommentListAdapter.getItemCount();
                        dbHelper.updateGroupComments(dataObj.getGroupId(), String.valueOf(commentsCount));
                        // Counts 0 and 1 take the singular, e.g. "1 comment on this post"; 3 gives
                        // "3 comments on this post".
                        if (commentsCount == 0 || commentsCount == 1) {
                            textViewCommentsCount.setText(commentsCount + " comment on this post");
                        } else {
                            textViewCommentsCount.setText(commentsCount + " comments on this post");
                        }
                    }
                }
                llLoadingIndicatorComments.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<CaseCommentsResponse> call, Throwable t) {
                llLoadingIndicatorComments.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Opening the panel clears any draft and reloads from the server. Offline, the panel stays
     * closed.
     */
    @OnClick(R.id.rel_comments) void rel_commentsClick() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            commentsLayout.setVisibility(View.VISIBLE);

            writeComment.setText("");
            loadCommentsFromServer();
        } else {
            Utility.showSnackBar(tv_Comment, "Please Check Your Network Connection", false, Snackbar.LENGTH_SHORT);
        }
    }

    @OnClick(R.id.ivCloseComments) void ivCloseCommentsClick() {
        hideKeyboard();
        commentsLayout.setVisibility(View.GONE);
    }

    /**
     * The first regex strips leading spaces on each line, trailing spaces before each line end,
     * and squeezes runs of spaces to one. For example "a   b" becomes "a b". The second collapses
     * consecutive blank lines into one, so "a\n\n\n\nb" becomes "a\n\nb".
     */
    @OnClick(R.id.ivCommentSend) void commentSendClicked() {
        String commentTextValue = writeComment.getText().toString().trim();
        commentTextValue = commentTextValue.replaceAll("(?m)(^ *| +(?= |$))", "").replaceAll("(?m)^$([\r\n]+?)(^$[\r\n]+?^)+", "$1");

        // Input made only of spaces or blank lines is empty after the cleanup and is refused here.
        if (commentTextValue.isEmpty()) {
            Utility.showSnackBar(tvActivityTitle, "Please enter comment...", false, Snackbar.LENGTH_LONG);
        } else if (NetworkUtils.isNetworkAvailable(this)) {
            // The send button is disabled while the request runs, so a second tap cannot post the
            // same comment again. Both callbacks of addCommentOnCase enable it again.
            ivCommentSend.setEnabled(false);
            addCommentOnCase(commentTextValue);
        } else {
            Utility.showSnackBar(tvActivityTitle, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
        }
    }

    /**
     * Posts the cleaned comment for groupId. On success 1 it clears the draft, updates the count
     * label, dataObj and the DB row, appends the returned comment and scrolls to it. Every outcome
     * enables the send button again and hides the keyboard after a delay.
     */
    private void addCommentOnCase(final String commentTextValue) {

        Log.e("addCommentOnCase: ", Constants.ACTION_ADD_CASE_COMMENT + Constants.User_id + groupId + commentTextValue);


        addCommentCall = ApiManager.getServicegtd().addCommentToPastCase
                (Constants.User_id, groupId, commentTextValue);
        addCommentCall.enqueue(new Callback<AddCommentResponse>() {
            @Override
            public void onResponse(Call<AddCommentResponse> call, Response<AddCommentResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getSuccess() == 1) {
                        PastComments receivedPost = response.body().getData();
                        writeComment.setText("");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mCommentListAdapter.notifyDataSetChanged();
                            }
                        }, 100);

                        ivCommentSend.setEnabled(true);
                        // The count is taken before addPost below, so adding 1 includes the new
                        // comment: with 4 items shown, the label reads "5 comments on this post".
                        int commentsCount = mCommentListAdapter.getItemCount() + 1;
                        Utility.showSnackBar(tvActivityTitle, "Comment Posted Successfully.", false, Snackbar.LENGTH_LONG);
                        if (commentsCount == 0 || commentsCount == 1) {
                            textViewCommentsCount.setText(commentsCount + " comment on this post");
                        } else {
                            textViewCommentsCount.setText(commentsCount + " comments on this post");
                        }

                        dataObj.setTotalComments(String.valueOf(commentsCount));
                        dbHelper.updateGroupComments(dataObj.getGroupId(), String.valueOf(commentsCount));

                        mCommentListAdapter.addPost(receivedPost);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    commentsListView.smoothScrollToPosition(mCommentListAdapter.getItemCount() - 1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 100);
                    }
                }
                // This runs for every response, including unsuccessful ones and success values
                // other than 1, so the button never stays disabled.
                ivCommentSend.setEnabled(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideKeyboard();
                    }
                }, 100);


            }

            @Override
            public void onFailure(Call<AddCommentResponse> call, Throwable t) {
                Utility.showSnackBar(tv_Comment, "Failed to add comment", false, Snackbar.LENGTH_LONG);
                ivCommentSend.setEnabled(true);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideKeyboard();
                    }
                }, 500);
            }
        });
    }


    /**
     * Posts a comment through the generic "addComment" action into whichever adapter and views are
     * passed in. It does nothing when offline. Its label rules differ from the ones above: 0 gives
     * "No Comments on this Post", 1 is singular, and any other count, e.g. 2, is plural.
     */
    private void addComment(final CommentListAdapter mAdapterComments, final EditText writeComment, String postId, String commentTextValue, final TextView textViewComments) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            ApiManager.getServicegtd().addComment("addComment", Constants.User_id, postId, commentTextValue).enqueue(new Callback<PostAddComment>() {
                @Override
                public void onResponse(Call<PostAddComment> call, Response<PostAddComment> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess() == 1) {
                            mAdapterComments.addPost(response.body().getData());
                            writeComment.setText("");

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mAdapterComments.notifyDataSetChanged();
                                }
                            }, 100);

                            // Read after addPost, so size already includes the comment just added.
                            int size = mAdapterComments.getItemCount();
                            String commentText = size + " comments on this Post";
                            if (size == 1) {
                                commentText = size + " comment on this Post";
                            } else if (size == 0) {
                                commentText = "No Comments on this Post";
                            }

                            textViewComments.setText(commentText);

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    commentsListView.smoothScrollToPosition(mAdapterComments.getItemCount() - 1);
                                }
                            }, 100);

                            Utility.showSnackBar(writeComment, "Comment added", false, Snackbar.LENGTH_SHORT);
                        } else {
                            Utility.showSnackBar(writeComment, "Oops! Something went wrong.", false, Snackbar.LENGTH_LONG);
                        }
                    }

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideKeyboard();
                        }
                    }, 500);
                    ivCommentSend.setEnabled(true);
                }

                @Override
                public void onFailure(Call<PostAddComment> call, Throwable t) {
                    ivCommentSend.setEnabled(true);
                    if (NetworkUtils.isNetworkAvailable(AggLsTrendingPastMainActivity.this)) {
                        Utility.showSnackBar(writeComment, "Please check your network connection. You may face problems.", false, Snackbar.LENGTH_LONG);
                    } else {
                        Utility.showSnackBar(writeComment, "Please check your network connection. You may face problems.", false, Snackbar.LENGTH_LONG);
                    }
                    hideKeyboard();
                }
            });
        }
    }

    /**
     * getCurrentFocus returns null when no view has focus, and the resulting exception is caught.
     * In that case the call simply does nothing.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager inputManager = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows element 0 of dataGroup and the case name in a title-less dialog. Because dataGroup is
     * filled in initButton, this must not run before onCreate has finished.
     */
    void infoDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dg_pcase_info);
        Button btn_close_dg = (Button) dialog.findViewById(R.id.btn_close_dg);
        TextView dg_txt_pd = (TextView) dialog.findViewById(R.id.dg_txt_pd);
        TextView dg_txt_fd = (TextView) dialog.findViewById(R.id.dg_txt_fd);

        dg_txt_pd.setText(dataGroup[0]);
        dg_txt_fd.setText(dataObj.getName());


        dialog.show();
        btn_close_dg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // After closing, the activity window is asked to keep the soft keyboard hidden.
                getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
    }


}
