/*
 * Shows one past case: its title, its like, view and comment counts, a slide fragment in a
 * container, and a slide-up comments panel. onCreate binds the views, reads the case from the
 * intent, fires a view-count request and fills the labels through initButton. The like, comments
 * and send taps then call the server through Retrofit. On success they update the labels, the
 * in-memory case object and the local database through DBHelper. Counts travel as strings between
 * server responses, dataObj and the database. The static groupId and group_detail fields are set
 * in onCreate and read by later requests and by the info dialog.
 */
package co.evdator.doctor.PastCases;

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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Social.CommentListAdapter;
import co.evdator.doctor.Social.models.PostAddComment;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.VirtualCases.ChatPojo.PastCase;
import co.evdator.doctor.VirtualCases.ChatPojo.PastCasesViewsLikesResponce;
import co.evdator.doctor.aggregator.FragmentSlideSharePastCase;
import co.evdator.doctor.conference.BaseActivity;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

public class PastMainActivity extends BaseActivity {

    /**
     * Static, so these values are shared by every instance; opening another case overwrites them
     * for all.
     */
    public static String group_detail, groupId;
    public static String summary;

    /**
     * Read from the intent in onCreate and dereferenced without a check. Every label and count in
     * this class is read from it, and the like and comment callbacks write back into it.
     */
    PastCase dataObj;
    TextView textViewCommentsCount;
    ImageView btn_info;
    TextView tvActivityTitle;
    ImageView img_back;

    /**
     * The value "1" means liked; any other value, null included, counts as not liked in the checks
     * below.
     */
    String likeStatus;
    String totalLikes;
    /**
     * Stays null until pastCaseViews succeeds, which likeCase checks before saving views.
     */
    String totalViews;
    TextView tv_like;
    TextView tv_views;
    Button btn_views;
    Button btn_like;
    RecyclerView commentsListView;
    EditText writeComment;
    ImageView ivCommentSend;
    TextView tv_Comment;
    RelativeLayout commentsLayout;
    LinearLayout llLoadingIndicatorComments;
    /**
     * Pieces of group_detail after splitting on Constants.SEPTR; the info dialog shows element 0.
     */
    String[] dataGroup;
    private Button _btn1, _btn2;

    TabLayout tabLayout;
    TabPagerPastCases tabsadapter;
    ViewPager viewPager;
    DBHelper dbHelper;

    /**
     * Each new request replaces the previous call reference held here.
     */
    Call<PastCasesViewsLikesResponce> callPastCasesViews;
    Call<PastCasesViewsLikesResponce> callPastCasesLikes;

    Call<AddCommentResponse> addCommentCall;
    Call<CaseCommentsResponse> getCommentsCall;
    /**
     * The same list instance backs the adapter, so clearing and refilling it changes what the list
     * shows once the adapter is notified.
     */
    private List<PastComments> postCommentsList;
    private PastCommentListAdapter mCommentListAdapter;
    private LinearLayoutManager mLinearLayoutManagerComments;
    DividerItemDecoration dividerItemDecoration;

    @Override
    public int getContentView() {
        return R.layout.activity_past_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any bound field is touched; until then every view field is null.
        ButterKnife.bind(this);
        dbHelper = new DBHelper(this);

        img_back.setVisibility(View.VISIBLE);
        img_back.setBackgroundResource(R.drawable.ic_agg_back);

        // The intent must carry a PastCase under "dataObj" and a string under "group_id". A
        // missing dataObj makes the next line throw.
        dataObj = (PastCase) getIntent().getSerializableExtra("dataObj");
        group_detail = dataObj.getGroupname();
        groupId = getIntent().getExtras().getString("group_id");

        System.out.println("summary:" + summary);

        // The view request runs asynchronously. If its success arrives after initButton, it
        // overwrites the views label that initButton set from dataObj.
        pastCaseViews(groupId);

        Fragment slideFragment = new FragmentSlideSharePastCase();
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.containerView, slideFragment)
                .commit();
        // Runs after dataObj and group_detail are set, because it reads both.
        initButton();

        if (Constants.disableScreenshot) {
            // FLAG_SECURE blocks screenshots and screen recording of this window.
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }


    }


    /**
     * Sends the requested like state to the server. Only on success does it update the label, the
     * likeStatus field, dataObj, the database row and the like icon. For example, sending "1" with
     * a returned total of "4" shows "4 Likes", the active icon and a "Like" snackbar.
     */
    private void likeCase(final String groupId, final String likeStatus) {

        callPastCasesLikes = ApiManager.getService().getPastCasesLikes(Constants.User_id, groupId, likeStatus);
        callPastCasesLikes.enqueue(new Callback<PastCasesViewsLikesResponce>() {
            @Override
            public void onResponse(Call<PastCasesViewsLikesResponce> call, Response<PastCasesViewsLikesResponce> response) {


                // A successful HTTP response is assumed to have a body. When the server reports
                // any value other than 1, nothing changes and no message is shown.
                if (response.isSuccessful() && response.body().getSuccess() == 1) {


                    totalLikes = response.body().getTotalLikes();
                    // Here the plural suffix is used for every count, so a total of "1" shows "1
                    // Likes".
                    tv_like.setText(response.body().getTotalLikes() + " Likes");

                    // The status is stored only after the server confirms it. rel_likesClick reads
                    // the next toggle from dataObj, which is updated on the following line.
                    PastMainActivity.this.likeStatus = likeStatus;
                    dataObj.setTotalLikes(totalLikes);
                    dataObj.setLikeStatus(likeStatus);


                    // totalViews is only assigned when pastCaseViews succeeds; until then the
                    // case's known view count is kept.
                    dbHelper.updateGroupLikesViews(groupId, totalLikes,
                            totalViews != null ? totalViews : dataObj.getTotalViews(), PastMainActivity.this.likeStatus);
                    if (likeStatus.equals("1")) {


                        btn_like.setBackgroundResource(R.drawable.ic_likeactive);
                        Utility.showSnackBar(btn_views, "Like", false, Snackbar.LENGTH_SHORT);
                    } else {
                        btn_like.setBackgroundResource(R.drawable.ic_icon_like_grey);
                        Utility.showSnackBar(btn_views, "Unlike", false, Snackbar.LENGTH_SHORT);
                    }
                }

            }

            @Override
            public void onFailure(Call<PastCasesViewsLikesResponce> call, Throwable t) {
                // Covers transport and parsing failures; the like icon and counts keep their
                // previous state.
                Utility.showSnackBar(btn_views, "Please Check Your Network Connection", false, Snackbar.LENGTH_SHORT);
            }
        });
    }

    /**
     * Registers a view of this case with the server and shows the returned total. It uses the
     * getServicegtd client, while likeCase uses getService.
     */
    void pastCaseViews(final String groupId) {

        Log.e("pastCaseViews: ", Constants.User_id + groupId + "1");
        callPastCasesViews = ApiManager.getServicegtd().getPastCasesViews(Constants.User_id, groupId);
        callPastCasesViews.enqueue(new Callback<PastCasesViewsLikesResponce>() {
            @Override
            public void onResponse(Call<PastCasesViewsLikesResponce> call, Response<PastCasesViewsLikesResponce> response) {

                if (response.isSuccessful()) {
                    Log.e("pastCaseViews: ", response.body().getSuccess() + "");
                    int Success = response.body().getSuccess();
                    if (Success == 1) {

                        totalViews = response.body().getTotalViews();
                        Log.e("pastCaseViews: ", response.body().getTotalViews());
                        tv_views.setText(response.body().getTotalViews() + " Views");
                        // Saves the new view total alongside the likes and like status already
                        // held in dataObj.
                        dbHelper.updateGroupLikesViews(groupId, dataObj.getTotalLikes(), totalViews, dataObj.getLikeStatus());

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
     * Maps tab position 0 to "Case Discussion" and 1 to "Case Summary"; any other position keeps
     * its text, and a missing tab is skipped.
     */
    public void myUpdatePageTitle(int pagePosition) {
        final TabLayout.Tab tab = tabLayout.getTabAt(pagePosition);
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
     * The third argument is the height and the fourth the width, the reverse of the order in which
     * they are applied.
     */
    private void setButton(Button button, String name, int i, int j) {
        button.setWidth(j);
        button.setHeight(i);
        button.setText(name);
    }


    /**
     * Fills every header label from dataObj and prepares the comments list. It also splits
     * group_detail, so that field must be non-null before this runs.
     */
    private void initButton() {
        // A null summary and an empty summary both become "".
        if (dataObj.getSummary() == null) {
            summary = "";
        } else if (dataObj.getSummary().equals("")) {
            summary = "";
        } else {
            summary = dataObj.getSummary();
        }

        // The singular label is used when the total is "0" or "1".
        if (dataObj.getTotalLikes() != null && (dataObj.getTotalLikes().equals("0") || dataObj.getTotalLikes().trim().equals("1"))) {

            // For example, "1" gives "1 Like", "0" gives "0 Like" and "5" gives "5 Likes". A null
            // total fails the check and shows "null Likes".
            tv_like.setText(dataObj.getTotalLikes() + " Like");
        } else {

            tv_like.setText(dataObj.getTotalLikes() + " Likes");
        }


        // When the case is not liked, the count text set above is replaced by the " Like It"
        // prompt, so no count is shown.
        if (dataObj.getLikeStatus() != null && dataObj.getLikeStatus().equals("1")) {
            btn_like.setBackgroundResource(R.drawable.ic_likeactive);
        } else {
            tv_like.setText(" Like It");
            btn_like.setBackgroundResource(R.drawable.ic_icon_like_grey);
        }
        // Uses the same singular rule as likes: "0" or "1" takes "Comment", and anything else
        // takes "Comments".
        if (dataObj.getTotalComments() != null && (dataObj.getTotalComments().equals("0") || dataObj.getTotalComments().trim().equals("1"))) {

            tv_Comment.setText(dataObj.getTotalComments() + " Comment");
        } else {

            tv_Comment.setText(dataObj.getTotalComments() + " Comments");
        }

        tv_views.setText(dataObj.getTotalViews() + " Views");

        tvActivityTitle.setText(dataObj.getName());

        // getCase_type must be non-null. The info button appears only for the type "cp", compared
        // ignoring case.
        if (dataObj.getCase_type().equalsIgnoreCase("cp")) {
            btn_info.setVisibility(View.VISIBLE);
            btn_info.setBackgroundResource(R.drawable.ic_info2);
        } else {

            btn_info.setVisibility(View.GONE);
        }

        // String.split treats Constants.SEPTR as a regular expression. The result always has at
        // least one element, which infoDialog relies on.
        dataGroup = group_detail.split(Constants.SEPTR);

        // These two buttons are looked up directly rather than bound, and start in the same state
        // btnAction(0) sets.
        _btn1 = (Button) findViewById(R.id.btn1);
        _btn2 = (Button) findViewById(R.id.btn2);
        _btn1.setBackgroundResource(R.drawable.ic_active_case);
        _btn2.setBackgroundResource(R.drawable.ic_will_be_live);

        postCommentsList = new ArrayList<PastComments>();
        commentsLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_up));
        // The adapter wraps postCommentsList itself, which loadCommentsFromServer later clears and
        // refills.
        mCommentListAdapter = new PastCommentListAdapter(postCommentsList, this);
        commentsListView.setAdapter(mCommentListAdapter);
        mLinearLayoutManagerComments = new LinearLayoutManager(this);
        dividerItemDecoration = new DividerItemDecoration(commentsListView.getContext(),
                mLinearLayoutManagerComments.getOrientation());
        // Stacking from the end keeps the last comments next to the input box when the list is
        // shorter than the screen.
        mLinearLayoutManagerComments.setStackFromEnd(true);
        commentsListView.setLayoutManager(mLinearLayoutManagerComments);


    }

    /**
     * Position 0 highlights btn1 and position 1 highlights btn2; any other value leaves both
     * unchanged.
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

    /**
     * The first back press closes an open comments panel; only when the panel is hidden does back
     * leave the activity.
     */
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
     * Reached from the back icon, so it behaves exactly like the system back, including closing
     * the panel first.
     */
    void tv_backClick() {

        onBackPressed();

    }

    /**
     * Records a hit for Constants.pCaseInfo in the database before showing the dialog.
     */
    void btn_infoClick() {
        dbHelper.updateButtonHits(Constants.pCaseInfo);
        infoDialog();
    }

    /**
     * Toggles the like state. A current status of "1" sends "0"; anything else, null included,
     * sends "1". When offline, only a snackbar is shown and no request is made.
     */
    void rel_likesClick() {

        if (NetworkUtils.isNetworkAvailable(PastMainActivity.this)) {

            likeStatus = dataObj.getLikeStatus();
            if (likeStatus != null && likeStatus.equals("1")) {
                likeCase(groupId, "0");

            } else {
                likeCase(groupId, "1");

            }

        } else {
            Utility.showSnackBar(btn_like, "Please check your internet connection", false, Snackbar.LENGTH_SHORT);
        }

    }


    /**
     * Fetches the case's comments and replaces the shown list. It scrolls to the last comment,
     * then writes the count to the label and the database. The loading indicator is hidden on
     * every outcome.
     */
    void loadCommentsFromServer() {

        Log.e("loadCommentsFromServer: ", Constants.ACTION_GET_CASE_COMMENTS + Constants.User_id + groupId);
        getCommentsCall = ApiManager.getService().getPastCaseComments(Constants.ACTION_GET_CASE_COMMENTS, Constants.User_id, groupId, "");
        getCommentsCall.enqueue(new Callback<CaseCommentsResponse>() {
            @Override
            public void onResponse(Call<CaseCommentsResponse> call, Response<CaseCommentsResponse> response) {

                if (response.isSuccessful() && response.body().getSuccess() == 1) {
                    Log.e("loadCommentsFromServer: ",response.body().getSuccess()+"");
                    // Clearing before adding replaces the list instead of appending to it, so
                    // reopening the panel does not duplicate comments.
                    postCommentsList.clear();

                    // getData is assumed non-null; a null list would throw at addAll.
                    final List<PastComments> postCommentsListFromServer = response.body().getData();

                    postCommentsList.addAll(postCommentsListFromServer);
                    mCommentListAdapter.notifyDataSetChanged();
                    // The 100 ms delay lets the RecyclerView lay out the new items before
                    // scrolling. The try/catch keeps a failed scroll from crashing the callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (postCommentsListFromServer.size() > 0) {
                                    commentsListView.smoothScrollToPosition(postCommentsListFromServer.size() - 1);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 100);
                    // The count is taken from the adapter after the refresh and saved under
                    // dataObj.getGroupId(). For example, 0 or 1 reads "0 comment" or "1 comment on
                    // this post", and 3 reads "3 comments on this post".
                    int count = mCommentListAdapter.getItemCount();
                    dbHelper.updateGroupComments(dataObj.getGroupId(), String.valueOf(count));
                    if (count == 0 || count == 1) {
                        textViewCommentsCount.setText(count + " comment on this post");
                    } else {
                        textViewCommentsCount.setText(count + " comments on this post");
                    }

                }

                // Placed outside the success check, so the indicator also hides when the server
                // reports failure.
                llLoadingIndicatorComments.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(Call<CaseCommentsResponse> call, Throwable t) {
                llLoadingIndicatorComments.setVisibility(View.GONE);
            }
        });
    }

    /**
     * When online, opens the panel, clears any draft text and loads the comments; when offline, it
     * shows a message and the panel stays closed.
     */
    void rel_commentsClick() {

        if (NetworkUtils.isNetworkAvailable(PastMainActivity.this)) {

            commentsLayout.setVisibility(View.VISIBLE);
            writeComment.setText("");
            loadCommentsFromServer();

        } else {
            Utility.showSnackBar(tv_Comment, "Please Check Your Network Connection", false, Snackbar.LENGTH_SHORT);
        }
    }


    void ivCloseCommentsClick() {
        hideKeyboard();
        commentsLayout.setVisibility(View.GONE);
    }


    void commentSendClicked() {
        // After trimming, the first pattern removes leading spaces on each line and shortens runs
        // of spaces to one; "a   b" becomes "a b". The second pattern collapses runs of blank
        // lines, so "a\n\n\nb" becomes "a\n\nb".
        String postComment = writeComment.getText().toString().trim().replaceAll("(?m)(^ *| +(?= |$))", "").replaceAll("(?m)^$([\r\n]+?)(^$[\r\n]+?^)+", "$1");
        // Input holding only spaces or newlines ends up empty here, so no request is sent.
        if (postComment.isEmpty()) {
            Utility.showSnackBar(tvActivityTitle, "Please enter comment...", false, Snackbar.LENGTH_LONG);

        } else {
            if (NetworkUtils.isNetworkAvailable(PastMainActivity.this)) {
                // Disabled so a second tap cannot send the same comment again while the request is
                // pending; addCommentOnCase re-enables it once the request completes.
                ivCommentSend.setEnabled(false);
                addCommentOnCase(postComment);
            } else {
                Utility.showSnackBar(tvActivityTitle, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
            }
        }
    }

    /**
     * Posts the comment. On success it clears the input, raises the count in the labels, dataObj
     * and the database, adds the returned comment and scrolls to it.
     */
    private void addCommentOnCase(String postComment) {

        Log.e("addCommentOnCase: ", Constants.ACTION_ADD_CASE_COMMENT + Constants.User_id + groupId + postComment);
        addCommentCall = ApiManager.getServicegtd().addCommentToPastCase(Constants.User_id, groupId, postComment);
        addCommentCall.enqueue(new Callback<AddCommentResponse>() {
            @Override
            public void onResponse(Call<AddCommentResponse> call, Response<AddCommentResponse> response) {

                // On a failed or rejected response, the typed text stays in the box; the send icon
                // is still re-enabled below.
                if (response.isSuccessful() && response.body().getSuccess() == 1) {

                    PastComments comment = response.body().getData();

                    writeComment.setText("");

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mCommentListAdapter.notifyDataSetChanged();
                        }
                    }, 100);

                    ivCommentSend.setEnabled(true);
                    // The +1 covers the new comment, which is passed to addPost only further down.
                    // For example, with 4 shown, count is 5 and the text reads "5 comments on this
                    // post".
                    int count = mCommentListAdapter.getItemCount() + 1;
                    Utility.showSnackBar(tvActivityTitle, "Comment Posted Successfully.", false, Snackbar.LENGTH_LONG);
                    if (count == 0 || count == 1) {
                        textViewCommentsCount.setText(count + " comment on this post");
                    } else {
                        textViewCommentsCount.setText(count + " comments on this post");
                    }
                    // Keeps dataObj in step, so the next label built from it shows the new total.
                    dataObj.setTotalComments(String.valueOf(count));
                    if (dataObj.getTotalComments() != null && (dataObj.getTotalComments().equals("0") || dataObj.getTotalComments().trim().equals("1"))) {

                        tv_Comment.setText(dataObj.getTotalComments() + " Comment");
                    } else {

                        tv_Comment.setText(dataObj.getTotalComments() + " Comments");
                    }
                    dbHelper.updateGroupComments(dataObj.getGroupId(), String.valueOf(count));
                    mCommentListAdapter.addPost(comment);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Runs after addPost, so the last index points at the comment just
                                // posted.
                                commentsListView.smoothScrollToPosition(mCommentListAdapter.getItemCount() - 1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 100);


                }
                // Runs for both a success and a rejected response, so the send icon never stays
                // disabled after a response arrives.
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
                // A transport failure also re-enables the send icon and hides the keyboard, after
                // a longer 500 ms delay.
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
     * Posts a comment with the "addComment" action to the given post id, then updates the given
     * adapter and count label. For example, 0 reads "No Comments on this Post", 1 reads "1 comment
     * on this Post" and 2 reads "2 comments on this Post".
     */
    private void addComment(final CommentListAdapter mCommentListAdapter, final EditText writeComment, String postId, String comment, final TextView mTextViewComments) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
        } else {
            ApiManager.getServicegtd().addComment("addComment", Constants.User_id, postId, comment).enqueue(new Callback<PostAddComment>() {
                @Override
                public void onResponse(Call<PostAddComment> call, Response<PostAddComment> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess().intValue() == 1) {
                            mCommentListAdapter.addPost(response.body().getData());

                            writeComment.setText("");

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mCommentListAdapter.notifyDataSetChanged();
                                }
                            }, 100);

                            // The count is read after addPost, so it already includes the new
                            // comment.
                            int i = (mCommentListAdapter.getItemCount());
                            String message = i + " comments on this Post";
                            if (i == 1) {
                                message = i + " comment on this Post";
                            } else if (i == 0) {
                                message = "No Comments on this Post";
                            }
                            mTextViewComments.setText("" + message);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    commentsListView.smoothScrollToPosition(mCommentListAdapter.getItemCount() - 1);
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
                    if (!NetworkUtils.isNetworkAvailable(PastMainActivity.this)) {

                        Utility.showSnackBar(writeComment, "Please check your network connection. You may face problems.", false, Snackbar.LENGTH_LONG);
                    } else {

                        Utility.showSnackBar(writeComment, "Please check your network connection. You may face problems.", false, Snackbar.LENGTH_LONG);
                    }
                    hideKeyboard();
                    ivCommentSend.setEnabled(true);
                }
            });
        }
    }


    /**
     * Hides the soft keyboard for the focused view. When nothing has focus, getCurrentFocus
     * returns null, the catch absorbs the resulting exception and the keyboard state is left
     * unchanged.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            //Find the currently focused view, so we can grab the correct window token from it.
            View view = getCurrentFocus();
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows a dialog with the first part of group_detail and the case name. It relies on
     * dataGroup, which initButton fills in onCreate.
     */
    void infoDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dg_pcase_info);
        Button btn_close_dg = (Button) dialog.findViewById(R.id.btn_close_dg);
        TextView txt_pd = (TextView) dialog.findViewById(R.id.dg_txt_pd);
        TextView txt_fd = (TextView) dialog.findViewById(R.id.dg_txt_fd);

        txt_pd.setText(dataGroup[0]);
        txt_fd.setText(dataObj.getName());
        dialog.show();

        btn_close_dg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // After the dialog closes, the activity's window asks for the keyboard to stay
                // hidden.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
    }
}
