/*
 * Shows a single past case: a two-page tabbed pager, like, view and comment counters, and a
 * comments panel that slides over the screen. onCreate reads the case object and its id from the
 * intent, binds the views, and asks the server for the view count; initButton then fills the
 * counters from the case object and builds the comment list. Liking, loading comments and posting
 * a comment each go through an asynchronous Retrofit call. Each callback updates the screen, the
 * in-memory case object and the local DBHelper tables, so these three stay in step. The case id,
 * its group name and its summary are held in static fields.
 */
package co.evdator.doctor.PastCases;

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

import androidx.appcompat.app.AppCompatActivity;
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
import co.evdator.doctor.VirtualCases.ChatPojo.PastCasesViewsLikesResponce;
import co.evdator.doctor.pastcase.NewPcCases;
import co.evdator.doctor.pastcase.NewTabPagerPastCases;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

public class NewPastMainActivity extends AppCompatActivity {

    NewTabPagerPastCases tabsadapter;
    ViewPager viewPager;
    /**
     * Set by initButton to the case summary, or to "" when the summary is null or empty. The print
     * in onCreate runs before initButton, so it shows whatever an earlier instance left there, or
     * null.
     */
    public static String summary;

    /**
     * Read from the "group_id" extra. It is the case id sent with every like, view and comment
     * request.
     */
    public static String groupId;
    /**
     * totalLikes and totalViews hold the latest counts the server reported and stay null until a
     * request succeeds. likeStatus is "1" when the user likes the case.
     */
    String totalLikes, totalViews, likeStatus;
    TabLayout tabLayout;

    TextView tv_Comment;
    ImageView ivCommentSend;
    RelativeLayout commentsLayout;
    EditText writeComment;
    RecyclerView commentsListView;
    TextView textViewCommentsCount;
    ImageView btn_info;
    TextView tvActivityTitle;
    ImageView img_back;
    ImageView img_back_arrow;
    TextView tv_like;
    TextView tv_views;
    Button btn_views;
    Button btn_like;
    LinearLayout llLoadingIndicatorComments;


    Call<CaseCommentsResponse> getCommentsCall;
    Call<AddCommentResponse> addCommentCall;
    Call<PastCasesViewsLikesResponce> callPastCasesViews;
    Call<PastCasesViewsLikesResponce> callPastCasesLikes;
    /**
     * The list belongs to the comment adapter built in initButton. loadCommentsFromServer clears
     * and refills it in place, so the adapter sees the new contents without being replaced.
     */
    private List<PastComments> postCommentsList;
    private PastCommentListAdapter mCommentListAdapter;
    private LinearLayoutManager mLinearLayoutManagerComments;
    DividerItemDecoration dividerItemDecoration;
    /**
     * Built from group_detail split on Constants.SEPTR. infoDialog shows element 0.
     */
    String[] dataGroup;
    private Button _btn1, _btn2;
    NewPcCases.PcData dataObj;
    public static String group_detail;
    DBHelper dbHelper;


    /**
     * The order here matters. The layout must be set before ButterKnife.bind, and dataObj must be
     * read before initButton or any callback uses it. If the "dataObj" extra is missing, dataObj
     * is null and the getGroupname call throws.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_past_main);
        ButterKnife.bind(this);
        dbHelper = new DBHelper(this);

        ///image hide
        img_back.setVisibility(View.GONE);
        img_back_arrow.setVisibility(View.VISIBLE);
        ///
        //set param bulk data
        dataObj = (NewPcCases.PcData) getIntent().getSerializableExtra("dataObj");
        group_detail = dataObj.getGroupname();
        Log.e("onCreatepaastcesssssss",dataObj.getCaseType());
        //
        groupId = getIntent().getExtras().getString("group_id");

        System.out.println("summary:" + summary);

        // total Views of case
        pastCaseViews(groupId);


        // The view-count callback arrives on the main thread, which cannot happen before onCreate
        // returns. The server count therefore replaces the text initButton writes into tv_views
        // from dataObj.
        tabLayout = findViewById(R.id.tabMainPastActivity);
        tabLayout.setVisibility(View.VISIBLE);

        viewPager = findViewById(R.id.viewPastMainPager);

        tabsadapter = new NewTabPagerPastCases(getSupportFragmentManager(), NewPastMainActivity.this);
        viewPager.setAdapter(tabsadapter);
        // Needs dataObj and group_detail already set, and must run before any pager or tab event,
        // because btnAction uses the two indicator buttons it looks up.
        initButton();
        //
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Called repeatedly during a drag with the position of the leftmost visible page.
            // Title and indicators follow that page, and positions other than 0 and 1 change
            // nothing.
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                if (i == 0) {
                    myUpdatePageTitle(0);
                    btnAction(0);
                } else if (i == 1) {
                    myUpdatePageTitle(1);
                    btnAction(1);
                }
            }

            @Override
            public void onPageSelected(int i) {
                if (i == 0) {
                    myUpdatePageTitle(0);
                    btnAction(0);
                } else if (i == 1) {
                    myUpdatePageTitle(1);
                    btnAction(1);
                }
                btnAction(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });



        //change tab name
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.setupWithViewPager(viewPager);
            }
        });
        //

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                System.out.println("tab.getPosition():" + tab.getPosition());
                // Both tab titles are rewritten, not only the selected one, so whichever title the
                // adapter set gets replaced.
                btnAction(tab.getPosition());
                myUpdatePageTitle(0);
                myUpdatePageTitle(1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                System.out.println("tab.getPosition():" + tab.getPosition());
                btnAction(tab.getPosition());

            }
        });

        // FLAG_SECURE stops screenshots and screen capture of this window while
        // Constants.disableScreenshot is true.
        if (Constants.disableScreenshot) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
    //like case methode

    private void likeCase(String groupId, String status) {

        callPastCasesLikes = ApiManager.getService().getPastCasesLikes(
                Constants.User_id,
                groupId,
                status);

        callPastCasesLikes.enqueue(new Callback<PastCasesViewsLikesResponce>() {
            @Override
            public void onResponse(Call<PastCasesViewsLikesResponce> call, Response<PastCasesViewsLikesResponce> response) {

                // body() is read only after isSuccessful. The server's own success flag must also
                // equal 1.
                if (response.isSuccessful() && response.body().getSuccess() == 1) {

                    totalLikes = response.body().getTotalLikes();
                    tv_like.setText(response.body().getTotalLikes() + " Likes");
                    likeStatus = status;

                    dataObj.setTotalLikes(totalLikes);
                    dataObj.setLikeStatus(status);

                    // totalViews is whatever the last successful pastCaseViews stored, and null
                    // before that, in which case the case's known view count is kept.
                    dbHelper.updateGroupLikesViews(groupId, totalLikes,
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

            @Override
            public void onFailure(Call<PastCasesViewsLikesResponce> call, Throwable t) {

                Utility.showSnackBar(btn_views, "Please Check Your Network Connection", false, Snackbar.LENGTH_SHORT);

            }
        });
    }


    // Case views count
    void pastCaseViews(String case_id) {
        Log.e("pastCaseViews: ", Constants.User_id + case_id + "1");
        callPastCasesViews = ApiManager.getServicegtd().getPastCasesViews(
                Constants.User_id,
                case_id);

        callPastCasesViews.enqueue(new Callback<PastCasesViewsLikesResponce>() {
            @Override
            public void onResponse(Call<PastCasesViewsLikesResponce> call, Response<PastCasesViewsLikesResponce> response) {
                if (response.isSuccessful()) {
                    Log.e("pastCaseViews: ", response.body().getSuccess() + "");

                    if (response.body().getSuccess() == 1) {


                        totalViews = response.body().getTotalViews();
                        Log.e("pastCaseViews: ", response.body().getTotalViews());
                        tv_views.setText(response.body().getTotalViews() + " Views");

                        dbHelper.updateGroupLikesViews(case_id, dataObj.getTotalLikes(), totalViews, dataObj.getLikeStatus());

                    }
                }
            }

            @Override
            public void onFailure(Call<PastCasesViewsLikesResponce> call, Throwable t) {

                Utility.showSnackBar(btn_views, "Please Check Your Network Connection", false, Snackbar.LENGTH_SHORT);

            }
        });
    }

//change tab name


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
    }//
    //set init button


    private void setButton(Button btn, String txt, int h, int w) {

        btn.setWidth(w);
        btn.setHeight(h);
        btn.setText(txt);
    }

    /**
     * Fills the header counters from dataObj. The counts "0" and "1" take the singular, so "1"
     * becomes "1 Like" and "7" becomes "7 Likes", and a null count prints as "null Likes". When
     * the case is not liked, the like text is then replaced by " Like It". The comment counter
     * follows the same singular rule.
     */
    private void initButton() {
        //summary chage
        if (dataObj.getSummary() == null) {
            summary = "";
        } else if (dataObj.getSummary().equals("")) {
            summary = "";

        } else {

            summary = dataObj.getSummary();

        }
        //  likes chage

        if (dataObj.getTotalLikes() != null
                && (dataObj.getTotalLikes().equals("0") || dataObj.getTotalLikes().trim().equals("1"))) {
            tv_like.setText(dataObj.getTotalLikes() + " Like");
        } else {
            tv_like.setText(dataObj.getTotalLikes() + " Likes");
        }
        // check like status
        if (dataObj.getLikeStatus() != null && dataObj.getLikeStatus().equals("1")) {

            btn_like.setBackgroundResource(R.drawable.ic_likeactive);

        } else {

            tv_like.setText(" Like It");

            btn_like.setBackgroundResource(R.drawable.ic_icon_like_grey);
        }
        //
        // comments

        if (dataObj.getTotalComments() != null
                && (dataObj.getTotalComments().equals("0") || dataObj.getTotalComments().trim().equals("1"))) {
            tv_Comment.setText(dataObj.getTotalComments() + " Comment");
        } else {
            tv_Comment.setText(dataObj.getTotalComments() + " Comments");
        }
        //
        // views
        tv_views.setText(dataObj.getTotalViews() + " Views");
        // title
        tvActivityTitle.setText(dataObj.getName());

        //


        btn_info.setVisibility(View.VISIBLE);
        btn_info.setBackgroundResource(R.drawable.ic_info2);

        // dataGroup is used only by infoDialog, which reads its first element.
        dataGroup = group_detail.split(Constants.SEPTR);

        //

        _btn1 = findViewById(R.id.btn1);
        _btn2 = findViewById(R.id.btn2);

        //set init background

        _btn1.setBackgroundResource(R.drawable.ic_active_case);
        _btn2.setBackgroundResource(R.drawable.ic_will_be_live);
        //
        // Initialize variables
        postCommentsList = new ArrayList<>();
        // Plays the slide_up animation on the comments panel once, when the screen is set up.
        commentsLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_up));
        // Initialize list adapter
        mCommentListAdapter = new PastCommentListAdapter(postCommentsList, this);
        commentsListView.setAdapter(mCommentListAdapter);
        // New layout manager
        mLinearLayoutManagerComments = new LinearLayoutManager(this);
        dividerItemDecoration = new DividerItemDecoration(commentsListView.getContext(), mLinearLayoutManagerComments.getOrientation());
        // Stacking from the end keeps a short comment list against the bottom of the panel, next
        // to the input field.
        mLinearLayoutManagerComments.setStackFromEnd(true);
        commentsListView.setLayoutManager(mLinearLayoutManagerComments);


    }


    /**
     * Gives the active drawable to the indicator for page i and the inactive one to the other.
     * Values other than 0 and 1 leave both as they are.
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
        }
    }


    /**
     * The first back press only closes an open comments panel and the keyboard. The activity
     * finishes only when the panel is not visible.
     */
    @Override
    public void onBackPressed() {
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

    /*
     * Back button click listener
     */

    void tv_backClick() {

        onBackPressed();
    }

    /**
     * Records a hit under Constants.pCaseInfo in the local database before the dialog opens.
     */
    void btn_infoClick() {
        //update info hits
        dbHelper.updateButtonHits(Constants.pCaseInfo);

        infoDialog();

    }

    /**
     * Toggles based on dataObj's like status: "1" sends "0", and any other value, including null,
     * sends "1". A successful likeCase writes the new status into dataObj, so the next tap
     * reverses it. A failed request leaves dataObj as it was, so the next tap repeats the same
     * request.
     */
    void rel_likesClick() {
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
        } else

        {

            Utility.showSnackBar(btn_like, "Please check your internet connection", false, Snackbar.LENGTH_SHORT);
        }
    }

    /**
     * Each opening clears the draft and reloads every comment from the server, rather than reusing
     * the list loaded last time.
     */
    void rel_commentsClick() {

        if (NetworkUtils.isNetworkAvailable(this)) {

            commentsLayout.setVisibility(View.VISIBLE);


            writeComment.setText("");
            loadCommentsFromServer();
        } else {
            Utility.showSnackBar(tv_Comment, "Please Check Your Network Connection", false, Snackbar.LENGTH_SHORT);
        }

    }

    // method load comments from server
    void loadCommentsFromServer() {
        // The fourth argument is sent as "". On success the shared list is replaced and the count
        // is written to the local database. With 0 or 1 items the text is singular ("1 comment on
        // this post"); otherwise it is plural ("4 comments on this post"). The loading indicator
        // is hidden on every outcome.
        Log.e("loadCommentsFromServer: ", Constants.ACTION_GET_CASE_COMMENTS + Constants.User_id + groupId);
        getCommentsCall =
                ApiManager.getService().getPastCaseComments(
                        Constants.ACTION_GET_CASE_COMMENTS,
                        Constants.User_id,
                        groupId, "");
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
                        // scroll to the latest comment
                        new Handler().postDelayed(
                                new Runnable() {
                                    public void run() {
                                        try {
                                            // The size check avoids scrolling to position -1 when
                                            // the list is empty.
                                            if (postCommentsListFromServer.size() > 0) {
                                                commentsListView.smoothScrollToPosition(postCommentsListFromServer.size() - 1);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, 100L);

                        int commentsCount = mCommentListAdapter.getItemCount();
                        dbHelper.updateGroupComments(dataObj.getGroupId(), String.valueOf(commentsCount));
                        if (commentsCount == 0 || commentsCount == 1) {
                            textViewCommentsCount.setText(commentsCount + " comment on this post");
                        } else {
                            textViewCommentsCount.setText(commentsCount + " comments" + " on this post");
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

    /*
     * When user closes the comments panel
     */

    void ivCloseCommentsClick() {
        // The panel is hidden at once, and the keyboard is hidden 100 ms later from a posted
        // runnable.
        new Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        hideKeyboard();
                    }
                }, 100);
        commentsLayout.setVisibility(View.GONE);
    }

    /*
    * When user clicks on send button
    */

    void commentSendClicked() {
        // After trimming, the first pattern removes spaces at the start of each line and spaces
        // before a line end, and shortens runs of spaces to one, so "hi   there" becomes "hi
        // there". The second pattern collapses a run of blank lines down to a single blank line,
        // so three line breaks between two words become two.
        String strComment = writeComment.getText().toString().trim().replaceAll("(?m)(^ *| +(?= |$))", "").replaceAll("(?m)^$([\r\n]+?)(^$[\r\n]+?^)+", "$1");
        if (strComment.isEmpty()) {
            Utility.showSnackBar(tvActivityTitle, "Please enter comment...", false, Snackbar.LENGTH_LONG);

        } else {
            if (NetworkUtils.isNetworkAvailable(this)) {
                // The send icon stays disabled until the request callback turns it back on, so a
                // second tap cannot post again while a post is in flight.
                ivCommentSend.setEnabled(false);
                addCommentOnCase(strComment);
            } else {

                Utility.showSnackBar(tvActivityTitle, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
            }
        }
    }

    /**
     * On success the draft is cleared and the count is updated on screen, in dataObj and in the
     * database. The new comment is appended to the list, and the list scrolls to it. The send icon
     * is turned back on for every outcome. The keyboard is hidden after 100 ms on a response and
     * after 500 ms on a failure.
     */
    private void addCommentOnCase(String strComment) {
        Log.e("addCommentOnCase: ", Constants.ACTION_ADD_CASE_COMMENT + Constants.User_id + groupId + strComment);
        addCommentCall = ApiManager.getServicegtd().addCommentToPastCase(
                Constants.User_id,
                groupId,
                strComment);
        addCommentCall.enqueue(new Callback<AddCommentResponse>() {
            @Override
            public void onResponse(Call<AddCommentResponse> call, Response<AddCommentResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getSuccess() == 1) {
                        final PastComments data = response.body().getData();
                        writeComment.setText("");
                        new Handler().postDelayed(
                                new Runnable() {
                                    public void run() {
                                        mCommentListAdapter.notifyDataSetChanged();
                                    }
                                }, 100);
                        ivCommentSend.setEnabled(true);

                        // The count is read before addPost appends the new comment, hence the +1.
                        // With 4 comments shown, the text becomes "5 comments on this post".
                        int commentsCount = mCommentListAdapter.getItemCount() + 1;
                        Utility.showSnackBar(tvActivityTitle, "Comment Posted Successfully.", false, Snackbar.LENGTH_LONG);
                        if (commentsCount == 0 || commentsCount == 1) {

                            textViewCommentsCount.setText(commentsCount + " comment on this post");
                        } else {

                            textViewCommentsCount.setText(commentsCount + " comments" + " on this post");
                        }
                        dataObj.setTotalComments(String.valueOf(commentsCount));

                        if (dataObj.getTotalComments() != null) {
                            if (dataObj.getTotalComments().equals("0") || dataObj.getTotalComments().trim().equals("1")) {
                                tv_Comment.setText(dataObj.getTotalComments() + " Comment");
                            } else {
                                tv_Comment.setText(dataObj.getTotalComments() + " Comments");
                            }
                        } else {
                            tv_Comment.setText(dataObj.getTotalComments() + " Comments");
                        }


                        dbHelper.updateGroupComments(dataObj.getGroupId(), String.valueOf(commentsCount));
                        // Appending comes after the count is read and before the delayed scroll.
                        // The scroll therefore targets the comment just added.
                        mCommentListAdapter.addPost(data);

                        new Handler().postDelayed(
                                new Runnable() {
                                    public void run() {
                                        try {
                                            commentsListView.smoothScrollToPosition(mCommentListAdapter.getItemCount() - 1);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, 100L);

                    }
                }
                // Runs for every response, including a rejected one, so the icon never stays
                // disabled after the server answers.
                ivCommentSend.setEnabled(true);
                new Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                hideKeyboard();
                            }
                        }, 100);
            }

            @Override
            public void onFailure(Call<AddCommentResponse> call, Throwable t) {
                Utility.showSnackBar(tv_Comment, "Failed to add comment", false, Snackbar.LENGTH_LONG);
                ivCommentSend.setEnabled(true);
                new Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                hideKeyboard();
                            }
                        }, 500);
            }
        });
    }

    /*
     * When comment send button clicked
    */
    private void addComment(final CommentListAdapter commentListAdapter, final EditText writeComment, final String postId, final String
            commentText, final TextView mTextViewComments) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            ApiManager.getServicegtd().addComment("addComment", Constants.User_id, postId, commentText).enqueue(new Callback<PostAddComment>() {
                @Override
                public void onResponse(Call<PostAddComment> call, Response<PostAddComment> response) {
                    if (response.isSuccessful()) {
                        //
                        switch (response.body().getSuccess()) {
                            case 1:
                                {
                                commentListAdapter.addPost(response.body().getData());
                                writeComment.setText("");
                                new Handler().postDelayed(
                                        new Runnable() {
                                            public void run() {
                                                commentListAdapter.notifyDataSetChanged();
                                            }
                                        }, 100);
                                int commentsCount = commentListAdapter.getItemCount();
                                String strCommentsCount = commentsCount + " comments on this Post";
                                if (commentsCount == 1) {
                                    strCommentsCount = commentsCount + " comment on this Post";
                                } else if (commentsCount == 0) {
                                    strCommentsCount = "No Comments on this Post";
                                }
                                mTextViewComments.setText(strCommentsCount);
                                new Handler().postDelayed(
                                        new Runnable() {
                                            public void run() {
                                                commentsListView.smoothScrollToPosition(commentListAdapter.getItemCount() - 1);
                                            }
                                        }, 100L);
                                Utility.showSnackBar(writeComment, "Comment added", false, Snackbar.LENGTH_SHORT);
                            }
                            break;

                            default:
                                Utility.showSnackBar(writeComment, "Oops! Something went wrong.", false, Snackbar.LENGTH_LONG);
                                break;
                        }
                    }


                    new Handler().postDelayed(
                            new Runnable() {
                                public void run() {
                                    hideKeyboard();
                                }
                            }, 500);

                    ivCommentSend.setEnabled(true);
                }

                @Override
                public void onFailure(Call<PostAddComment> call, Throwable t) {
                    if (!NetworkUtils.isNetworkAvailable(NewPastMainActivity.this)) {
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
     * getCurrentFocus returns null when no view has focus. The exception this causes is caught and
     * printed, so the call then has no effect.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the first group part and the case name in a dialog without a title. Closing it also
     * sets the activity window's soft input mode to always hidden.
     */
    void infoDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dg_pcase_info);
        Button button = (Button) dialog.findViewById(R.id.btn_close_dg);
        TextView txt_pd, txt_fd;
        txt_pd = dialog.findViewById(R.id.dg_txt_pd);
        txt_fd = dialog.findViewById(R.id.dg_txt_fd);
        // bind data
        txt_pd.setText(dataGroup[0]);
        txt_fd.setText(dataObj.getName());
        dialog.show();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
    }

}
