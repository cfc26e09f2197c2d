/*
 * Shows the detail screen for one past case: title, like and view counts, a like toggle, an info
 * dialog and a slide-up comments panel, with LsProfilePastCaseFragment placed in the container
 * view. onCreate reads a GroupDetails object and a group id from the launching intent, asks the
 * server to record and return the view count, and fills the header in initButton. Bound click
 * handlers then drive the like toggle, comment loading and posting. Each server call runs
 * asynchronously through Retrofit, and its callback writes the new values to the screen, to the
 * shared dataObj and to the local DBHelper record for the group.
 */
package co.evdator.doctor.aggregator.profile.learningseries;

import android.app.Dialog;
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

import butterknife.ButterKnife;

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
import co.evdator.doctor.VirtualCases.GroupDetails;
import co.evdator.doctor.aggregator.profile.pastcases.AggregatorProfileTabPagerPastCases;
import co.evdator.doctor.conference.BaseActivity;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

public class AggProfileSlideSharePastMainActivity extends BaseActivity {

    // views bound by AggProfileSlideSharePastMainActivity$$ViewBinder
    TextView textViewCommentsCount;
    ImageView btn_info;
    TextView tvActivityTitle;
    ImageView img_back;
    TextView tv_like;
    TextView tv_views;
    Button btn_views;
    Button btn_like;
    RelativeLayout commentsLayout;
    RecyclerView commentsListView;
    EditText writeComment;
    ImageView ivCommentSend;
    TextView tv_Comment;
    LinearLayout llLoadingIndicatorComments;

    DividerItemDecoration dividerItemDecoration;
    /**
     * Held in fields so the most recent comment requests can be reached; each new request
     * overwrites the previous reference.
     */
    Call<CaseCommentsResponse> getCommentsCall;
    Call<AddCommentResponse> addCommentCall;
    private LinearLayoutManager mLinearLayoutManagerComments;


    /**
     * Handed to PastCommentListAdapter at construction; loadCommentsFromServer refills this same
     * list and then notifies the adapter.
     */
    private List<PastComments> postCommentsList;
    private PastCommentListAdapter mCommentListAdapter;


    // -----------------------------
    //  Activity Global Variables
    // -----------------------------

    public static final String SOURCE_INTENT = "source_intent";
    public static final String SOURCE_HOME_SCREEN = "home_screen";
    public static final String SOURCE_SEARCH_SCREEN = "home_screen_searc_screen";
    private String source;

    /**
     * Server-returned counts and like flag as strings; totalViews stays null until pastCaseViews
     * gets a successful reply.
     */
    String totalLikes, totalViews, likeStatus;

    private Button _btn1;
    private Button _btn2;
    ViewPager viewPager;
    TabLayout tabLayout;
    /**
     * Public static, so it holds the value last set by any instance, not just this one.
     */
    public static String groupId;
    AggregatorProfileTabPagerPastCases tabsadapter;
    public static String summary;
    public static String group_detail;
    /**
     * Read from the intent; likeCase later changes its like count and like flag, so the next
     * toggle starts from the updated state.
     */
    GroupDetails dataObj;
    /**
     * Pieces of group_detail split on Constants.SEPTR; infoDialog shows the first piece.
     */
    String[] dataGroup;
    DBHelper dbHelper;


    Call<PastCasesViewsLikesResponce> callPastCasesLikes;
    Call<PastCasesViewsLikesResponce> callPastCasesViews;


    /**
     * Order matters: views are bound before any are touched, and dataObj and groupId are read
     * before pastCaseViews and initButton, whose code uses them. The intent must carry extras with
     * a "dataObj" GroupDetails and a "group_id"; without them the reads below throw.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, so it relies on the content view already being set by
        // then.
        ButterKnife.bind(this);
        dbHelper = new DBHelper(this);

        tv_Comment.setText("Comments");

        img_back.setVisibility(View.VISIBLE);
        img_back.setBackgroundResource(R.drawable.ic_agg_back);

        // Replaces the listener the binder put on img_back.
        img_back.setOnClickListener(view -> onBackPressed());

        source = getIntent().getExtras().getString(SOURCE_INTENT);
        dataObj = (GroupDetails) getIntent().getSerializableExtra("dataObj");
        group_detail = dataObj.getGroupnamePc();
        groupId = getIntent().getExtras().getString("group_id");
        System.out.println("summary:" + summary);

        // Fired at once, so opening the screen counts as a view.
        pastCaseViews(groupId);

        LsProfilePastCaseFragment fragment = new LsProfilePastCaseFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.containerView, fragment).commit();


        //  ---- INITIALIZE VIEWS,ETC ----

        initButton();
        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps view.
        if (Constants.disableScreenshot) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }


    }


    // likes webservice
    private void likeCase(String groupId, String likeStatus) {
        // call
        callPastCasesLikes = ApiManager.getService().getPastCasesLikes(Constants.User_id, groupId, likeStatus);

        // Sends the requested like state ("1" like, "0" unlike) and, on a reply whose success code
        // is 1, applies the returned like total. Any other reply leaves the screen unchanged.
        callPastCasesLikes.enqueue(new Callback<PastCasesViewsLikesResponce>() {
            @Override
            public void onResponse(Call<PastCasesViewsLikesResponce> call, Response<PastCasesViewsLikesResponce> response) {
                if (response.isSuccessful()) {
                    // check response
                    int message = response.body().getSuccess();
                    if (message == 1) {

                        // parseInt below expects a numeric like total; a non-numeric value throws
                        // inside the callback.
                        totalLikes = response.body().getTotalLikes();
                        tv_like.setText(response.body().getTotalLikes() + " Likes");
                        AggProfileSlideSharePastMainActivity.this.likeStatus = likeStatus;
                        // update db
                        dataObj.setTotalLikes(Integer.parseInt(totalLikes));
                        dataObj.setLikeStatus(Integer.parseInt(likeStatus));
                        // If pastCaseViews has not answered yet, totalViews is null and the count
                        // stored in dataObj is written instead, so the view count in the database
                        // is never set to null.
                        dbHelper.updateGroupLikesViews(groupId, totalLikes, totalViews != null ? totalViews : dataObj.getTotalViews() + "", AggProfileSlideSharePastMainActivity.this.likeStatus);

                        // Uses the requested state, not a server value, to choose the icon and
                        // message.
                        if (likeStatus.equals("1")) {
                            btn_like.setBackgroundResource(R.drawable.ic_likeactive);
                            Utility.showSnackBar(btn_views, "Like", false, Snackbar.LENGTH_SHORT);
                        } else {
                            btn_like.setBackgroundResource(R.drawable.ic_icon_like_grey);
                            Utility.showSnackBar(btn_views, "Unlike", false, Snackbar.LENGTH_SHORT);
                        }

                    }

                }
            }

            @Override
            public void onFailure(Call<PastCasesViewsLikesResponce> call, Throwable t) {
                Utility.showSnackBar(btn_views, "Please Check Your Network Connection", false, Snackbar.LENGTH_SHORT);
            }
        });
    }

    //  views webservice
    void pastCaseViews(String groupId) {
        // user
        Log.e("pastCaseViews: ", Constants.User_id + groupId + "1");
        // call
        callPastCasesViews = ApiManager.getServicegtd().getPastCasesViews(Constants.User_id, groupId);
        // Records a view for the group and, on a reply whose success code is 1, shows the returned
        // total. The saved like total and like flag come from dataObj, so a like made earlier on
        // this screen is kept.
        callPastCasesViews.enqueue(new Callback<PastCasesViewsLikesResponce>() {
            @Override
            public void onResponse(Call<PastCasesViewsLikesResponce> call, Response<PastCasesViewsLikesResponce> response) {
                if (response.isSuccessful()) {
                    // check response
                    Log.e("pastCaseViews: ", response.body().getSuccess() + "");
                    if (response.body().getSuccess() == 1) {
                        totalViews = response.body().getTotalViews();
                        Log.e("pastCaseViews: ", response.body().getTotalViews());
                        tv_views.setText(response.body().getTotalViews() + " Views");
                        dbHelper.updateGroupLikesViews(groupId, dataObj.getTotalLikes() + "", totalViews, dataObj.getLikeStatus() + "");

                    }
                }
            }

            @Override
            public void onFailure(Call<PastCasesViewsLikesResponce> call, Throwable t) {
                Utility.showSnackBar(btn_views, "Please Check Your Network Connection", false, Snackbar.LENGTH_SHORT);
            }
        });
    }

    //  Update tab title
    public void myUpdatePageTitle(int pagePosition) {

        // Positions 0 and 1 get fixed titles; other positions, or a position with no tab, are left
        // unchanged.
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

    /**
     * Width and height are in pixels, as Button.setWidth and setHeight take them.
     */
    private void setButton(Button btn, String name, int h, int w) {
        btn.setWidth(w);
        btn.setHeight(h);

        btn.setText(name);
    }

    /**
     * Fills the header from dataObj and sets up the comments list; it must run before infoDialog,
     * which reads dataGroup set here.
     */
    private void initButton() {

        // Null and empty summaries both become "", so summary is never null after this.
        if (dataObj.getSummaryPc() == null)
            summary = "";
        else if (dataObj.getSummaryPc().equals(""))
            summary = "";
        else
            summary = dataObj.getSummaryPc();


        // String.valueOf never returns null, so in effect only a count of exactly 0 or 1 takes the
        // singular "Like".
        if (String.valueOf(dataObj.getTotalLikes()) != null && (String.valueOf(dataObj.getTotalLikes()).equals("0") || String.valueOf(dataObj.getTotalLikes()).trim().equals("1"))) {
            // For example, 1 shows "1 Like" and 7 shows "7 Likes".
            tv_like.setText(dataObj.getTotalLikes() + " Like");
        } else
            tv_like.setText(dataObj.getTotalLikes() + " Likes");

        if (String.valueOf(dataObj.getLikeStatus()) != null && String.valueOf(dataObj.getLikeStatus()).equals("1"))
            btn_like.setBackgroundResource(R.drawable.ic_likeactive);
        else {
            // When the case is not liked, the count text is replaced by " Like It", so the total
            // is shown only while liked.
            tv_like.setText(" Like It");
            btn_like.setBackgroundResource(R.drawable.ic_icon_like_grey);
        }

        tv_views.setText(dataObj.getTotalViews() + " Views");


        tvActivityTitle.setText(dataObj.getNamePc());
        // show info button only for case type "cp"
        if (dataObj.getCase_type().equalsIgnoreCase("cp")) {
            btn_info.setVisibility(View.VISIBLE);
            btn_info.setBackgroundResource(R.drawable.ic_info2);
        } else {
            btn_info.setVisibility(View.GONE);
        }

        // names
        dataGroup = group_detail.split(Constants.SEPTR);

        // These buttons are not bound by ButterKnife and are looked up directly; btn1 starts in
        // the active style.
        _btn1 = (Button) findViewById(R.id.btn1);
        _btn2 = (Button) findViewById(R.id.btn2);

        _btn1.setBackgroundResource(R.drawable.ic_active_case);
        _btn2.setBackgroundResource(R.drawable.ic_will_be_live);

        // ----------------------------
        //  Initialize Comments ListView
        // ----------------------------
        postCommentsList = new ArrayList<>();  // list of comments
        // The panel plays its slide-up animation once here, before it is ever made visible.
        commentsLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_up));
        // comments adapter
        mCommentListAdapter = new PastCommentListAdapter(postCommentsList, this);
        commentsListView.setAdapter(mCommentListAdapter); // set adapter
        mLinearLayoutManagerComments = new LinearLayoutManager(this);
        dividerItemDecoration = new DividerItemDecoration(commentsListView.getContext(),
                mLinearLayoutManagerComments.getOrientation());
        // Stacking from the end puts the newest (last) comments at the bottom of the visible area.
        mLinearLayoutManagerComments.setStackFromEnd(true);
        commentsListView.setLayoutManager(mLinearLayoutManagerComments); // set layout manager

    }

    /**
     * Swaps the two backgrounds: 0 marks btn1 active and btn2 pending, 1 does the reverse, any
     * other value changes nothing.
     */
    private void btnAction(int i) {
        switch (i) {
            case 0:

                _btn1.setBackgroundResource(R.drawable.ic_active_case);
                _btn2.setBackgroundResource(R.drawable.ic_will_be_live);

                break;

            case 1:

                _btn2.setBackgroundResource(R.drawable.ic_active_case);
                _btn1.setBackgroundResource(R.drawable.ic_will_be_live);

                break;

            default:
                break;
        }
    }




    @Override
    public int getContentView() {
        return R.layout.agg_ls_trending_past_main;
    }


    /**
     * The first back press closes an open comments panel; only when it is already closed does the
     * screen go back.
     */
    @Override
    public void onBackPressed() {

        hideKeyboard();
        if (commentsLayout.getVisibility() == View.VISIBLE) {
            commentsLayout.setVisibility(View.GONE);
            hideKeyboard();
        } else {
            // Requests finalization and garbage collection before the default back handling
            // finishes the activity.
            System.runFinalization();
            Runtime.getRuntime().gc();
            System.gc();
            super.onBackPressed();
        }


    }

    // --------------
    //  Click Events
    // --------------


    void tv_backClick() {
        onBackPressed();
    }

    /**
     * Counts the tap in the local database before showing the dialog.
     */
    void btn_infoClick() {
        dbHelper.updateButtonHits(Constants.pCaseInfo);
        infoDialog();
    }

    /**
     * Toggles from the stored like flag: a stored 1 sends "0", anything else sends "1". After a
     * successful like, likeCase sets the flag to 1, so the next tap sends an unlike.
     */
    void rel_likesClick() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            likeStatus = dataObj.getLikeStatus() + "";
            if (likeStatus != null && likeStatus.equals("1"))
                likeCase(groupId, "0");
            else
                likeCase(groupId, "1");
        } else
            Utility.showSnackBar(btn_like, "Please check your internet connection", false, Snackbar.LENGTH_SHORT);

    }

    // --------------------
    //    Comment Section
    // --------------------

    void loadCommentsFromServer() {
        // Fetches every comment for groupId and replaces the shown list with them; the loading
        // indicator is hidden in every outcome, including a reply whose success code is not 1.
        Log.e("loadCommentsFromServer: ", Constants.ACTION_GET_CASE_COMMENTS + Constants.User_id + groupId);
        // call
        getCommentsCall = ApiManager.getService().getPastCaseComments(Constants.ACTION_GET_CASE_COMMENTS
                , Constants.User_id, groupId, "");

        getCommentsCall.enqueue(new Callback<CaseCommentsResponse>() {
            @Override
            public void onResponse(Call<CaseCommentsResponse> call, Response<CaseCommentsResponse> response) {
                if (response.isSuccessful()) {
                    // check response
                    int message = response.body().getSuccess();
                    if (message == 1) {
                        Log.e("loadCommentsFromServer: ", response.body().getSuccess() + "");
                        // clear old list
                        postCommentsList.clear();

                        // add list to adapter
                        final List<PastComments> postCommentsListFromServer = response.body().getData();
                        // Clearing first means reopening the panel shows the server list once,
                        // with no duplicates.
                        postCommentsList.addAll(postCommentsListFromServer);
                        // The count then read from the adapter is written to the database and
                        // shown, e.g. 0 or 1 gives "1 comment on this post", 3 gives "3 comments
                        // on this post".
                        mCommentListAdapter.notifyDataSetChanged();   // Adapter


                        // scroll to last comment
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    // Skipped for an empty list, where position size - 1 would be
                                    // -1.
                                    if (postCommentsListFromServer.size() > 0) {
                                        commentsListView.smoothScrollToPosition(postCommentsListFromServer.size() - 1);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 100);
                        //  Update Comments Count
                        int commentsCount = mCommentListAdapter.getItemCount();

                        // to update details
                        // ---------
                        dbHelper.updateGroupComments(dataObj.getGroupId(), String.valueOf(commentsCount));

                        // update comments count
                        // ---------------------
                        if (commentsCount == 0 || commentsCount == 1)
                            textViewCommentsCount.setText(commentsCount + " comment on this post");
                        else
                            textViewCommentsCount.setText(commentsCount + " comments on this post");

                    }
                }
                // hide view
                llLoadingIndicatorComments.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<CaseCommentsResponse> call, Throwable t) {
                // hide view
                llLoadingIndicatorComments.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Opens the panel, clears any draft and reloads comments; offline, only a message is shown.
     */
    void rel_commentsClick() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            commentsLayout.setVisibility(View.VISIBLE);
            writeComment.setText("");
            loadCommentsFromServer();
        } else
            Utility.showSnackBar(tv_Comment, "Please Check Your Network Connection", false, Snackbar.LENGTH_SHORT);
    }

    /**
     * Hides the keyboard before the panel so focus leaves the comment field.
     */
    void ivCloseCommentsClick() {
        hideKeyboard();
        commentsLayout.setVisibility(View.GONE);
    }

    //Add comment

    void commentSendClicked() {
        // get comment text

        String commentETText = writeComment.getText().toString().trim().replaceAll("(?m)(^ *| +(?= |$))", "").replaceAll("(?m)^$([\r\n]+?)(^$[\r\n]+?^)+", "$1");
        // The text is trimmed, space runs are collapsed and blank-line runs shrunk before this
        // check, e.g. "  hi    there  " becomes "hi there". Text of only spaces ends up empty and
        // is rejected.
        if (commentETText.isEmpty()) {
            Utility.showSnackBar(tvActivityTitle, "Please enter comment...", false, Snackbar.LENGTH_LONG);

        } else {

            // The send button stays disabled while the request runs; both addCommentOnCase
            // callbacks turn it back on.
            if (NetworkUtils.isNetworkAvailable(this)) {
                // disable button
                ivCommentSend.setEnabled(false);
                addCommentOnCase(commentETText);

            } else {
                // show network error
                Utility.showSnackBar(tvActivityTitle, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
            }

        }
    }

    // request network call to add comment
    private void addCommentOnCase(String comment) {

        // Posts the comment for groupId; on a reply whose success code is 1, appends the returned
        // comment to the list and updates counts in dataObj and the database.
        Log.e("addCommentOnCase: ", Constants.ACTION_ADD_CASE_COMMENT + Constants.User_id + groupId + comment);
        addCommentCall = ApiManager.getServicegtd().addCommentToPastCase(Constants.User_id, groupId,
                comment);

        addCommentCall.enqueue(new Callback<AddCommentResponse>() {
            @Override
            public void onResponse(Call<AddCommentResponse> call, Response<AddCommentResponse> response) {
                if (response.isSuccessful()) {
                    // check response
                    int message = response.body().getSuccess();
                    if (message == 1) {
                        // The returned comment is added to the adapter after the count is
                        // computed, which is why the count adds one.
                        final PastComments originalPost = response.body().getData();

                        // clear comment text box
                        writeComment.setText("");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mCommentListAdapter.notifyDataSetChanged();
                            }
                        }, 100);

                        // enable comment button
                        ivCommentSend.setEnabled(true);


                        //  Update Comments Count
                        // -----------------------
                        int commentsCount = mCommentListAdapter.getItemCount() + 1;

                        // show success
                        Utility.showSnackBar(tvActivityTitle, "Comment Posted Successfully.", false, Snackbar.LENGTH_LONG);

                        // The count is taken before the new comment is added, so adding one gives
                        // the total after it, e.g. 4 shown becomes 5.
                        if (commentsCount == 0 || commentsCount == 1)
                            textViewCommentsCount.setText(commentsCount + " comment on this post");
                        else
                            textViewCommentsCount.setText(commentsCount + " comments on this post");

                        dataObj.setTotalCommentsPc(String.valueOf(commentsCount));

                        // to update details
                        // ---------
                        dbHelper.updateGroupComments(dataObj.getGroupId(), String.valueOf(commentsCount));


                        // add the new comment to the list
                        mCommentListAdapter.addPost(originalPost);

                        // Scrolls to the last item once the delay has passed, by which time
                        // addPost has already run.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    commentsListView.smoothScrollToPosition(mCommentListAdapter.getItemCount() - 1);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }, 100);

                    }
                }
                // Runs for every response, successful or not, so the button never stays disabled
                // after a reply.
                ivCommentSend.setEnabled(true);
                // hide keyboard
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideKeyboard();
                    }
                }, 100);

            }

            // Covers network errors and unparseable replies; the draft text is kept so it can be
            // sent again.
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

    // ---------------------------------------------------
    //  Add a comment to a post
    // ---------------------------------------------------
    private void addComment(final CommentListAdapter commentListAdapter, final EditText writeComment, String comment, String postId, final TextView mTextViewComments) {
        // Posts a comment through a caller-supplied CommentListAdapter and count label; offline,
        // it returns without doing anything or showing a message.
        if (NetworkUtils.isNetworkAvailable(AggProfileSlideSharePastMainActivity.this)) {
            // code on network connection available
            ApiManager.getServicegtd().addComment("addComment", Constants.User_id, comment, postId).enqueue(new Callback<PostAddComment>() {
                @Override
                public void onResponse(Call<PostAddComment> call, Response<PostAddComment> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess() == 1) {
                            commentListAdapter.addPost(response.body().getData());
                            writeComment.setText("");

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    commentListAdapter.notifyDataSetChanged();
                                }
                            }, 100);

                            // update comments count
                            int commentsCount = commentListAdapter.getItemCount();
                            // Labels: 0 gives "No Comments on this Post", 1 gives "1 comment on
                            // this Post", and larger counts use the plural.
                            String commentCountTxt = commentsCount + " comments on this Post";
                            if (commentsCount == 1)
                                commentCountTxt = commentsCount + " comment on this Post";
                            else if (commentsCount == 0)
                                commentCountTxt = "No Comments on this Post";

                            mTextViewComments.setText(commentCountTxt);

                            // scroll to last comment
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Scrolls commentsListView of this activity, whatever adapter
                                    // was passed in.
                                    commentsListView.smoothScrollToPosition(commentListAdapter.getItemCount() - 1);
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
                    // Re-enables this activity's send button whether or not the post succeeded.
                    AggProfileSlideSharePastMainActivity.this.ivCommentSend.setEnabled(true);
                }

                @Override
                public void onFailure(Call<PostAddComment> call, Throwable t) {
                    // handle error
                    if (!NetworkUtils.isNetworkAvailable(AggProfileSlideSharePastMainActivity.this)) {
                        Utility.showSnackBar(writeComment, "Please check your network connection. You may face problems.", false, Snackbar.LENGTH_LONG);
                    } else {
                        Utility.showSnackBar(writeComment, "Please check your network connection. You may face problems.", false, Snackbar.LENGTH_LONG);
                    }

                    hideKeyboard();
                    AggProfileSlideSharePastMainActivity.this.ivCommentSend.setEnabled(true);
                }
            });
        }
    }

    //Hide KeyBoard

    public void hideKeyboard() {
        // With no focused view, getCurrentFocus returns null; the resulting exception is caught
        // and printed, so the call is harmless then.
        try {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            //Find the currently focused view, so we can grab the correct window token from it.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the first piece of group_detail and the case name; it relies on initButton having set
     * dataGroup.
     */
    void infoDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dg_pcase_info);
        Button btn_close_dg = (Button) dialog.findViewById(R.id.btn_close_dg);
        TextView dg_txt_pd = (TextView) dialog.findViewById(R.id.dg_txt_pd);
        TextView dg_txt_fd = (TextView) dialog.findViewById(R.id.dg_txt_fd);
        dg_txt_pd.setText(dataGroup[0]);
        dg_txt_fd.setText(dataObj.getNamePc());
        dialog.show();

        btn_close_dg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                // Applies to the activity window, keeping the keyboard hidden when focus comes
                // back after the dialog closes.
                getWindow()
                        .setSoftInputMode(
                                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });

    }

}
