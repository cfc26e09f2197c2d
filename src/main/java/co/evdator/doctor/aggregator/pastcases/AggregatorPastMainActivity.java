/*
 * Shows one past case: a two-tab pager, like and view counts in a header, and a comments panel
 * that slides over the screen. onCreate binds the views and reads the case from the intent. It
 * then starts the view-count request and builds the pager, and initButton fills the header and the
 * comment list from that case. Replies to the like, view and comment requests update the labels,
 * the in-memory case object and the local database through DBHelper. groupId, summary and
 * group_detail are static, so each new instance overwrites the values left by the previous one.
 */
package co.evdator.doctor.aggregator.pastcases;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import co.evdator.doctor.aggregator.cases.Cases;
import co.evdator.doctor.conference.BaseActivity;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

public class AggregatorPastMainActivity extends BaseActivity {
    TabLayout tabLayout;
    AggregatorTabPagerPastCases tabsadapter;
    private Button _btn1;
    private Button _btn2;
    String[] dataGroup;
    ViewPager viewPager;
    /**
     * onCreate sets this from the "group_id" extra, and every like, view and comment request sends
     * it. The comment count, by contrast, is stored in the database under dataObj.getGroupId().
     */
    public static String groupId;
    /**
     * initButton sets summary, mapping a null or empty case summary to "". group_detail is the
     * case's group name, which initButton splits into dataGroup.
     */
    public static String summary, group_detail;
    ImageView btn_info, img_back;
    TextView tvActivityTitle;
    Button btn_views, btn_like;
    TextView tv_views, tv_like;
    /**
     * These hold the server's replies as text. totalViews stays null until the view-count request
     * succeeds, which is why likeCase falls back to the case's own value.
     */
    String totalLikes, totalViews, likeStatus;
    DBHelper dbHelper;
    Cases dataObj;

    RelativeLayout commentsLayout;
    RecyclerView commentsListView;
    EditText writeComment;
    ImageView ivCommentSend;
    TextView tv_Comment;
    LinearLayout llLoadingIndicatorComments;
    Call<CaseCommentsResponse> getCommentsCall;
    private List<PastComments> postCommentsList;
    private String source;
    public static final String SOURCE_HOME_SCREEN = "home_screen";
    public static final String SOURCE_SEARCH_SCREEN = "home_screen_searc_screen";
    public static final String SOURCE_INTENT = "source_intent";
    private LinearLayoutManager mLinearLayoutManagerComments;
    private PastCommentListAdapter mCommentListAdapter;
    Call<AddCommentResponse> addCommentCall;
    DividerItemDecoration dividerItemDecoration;
    TextView textViewCommentsCount;
    Call<PastCasesViewsLikesResponce> callPastCasesLikes;
    Call<PastCasesViewsLikesResponce> callPastCasesViews;


    @Override
    public int getContentView() {
        return R.layout.agg_activity_past_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the widget fields and attaches the tap handlers; every later step in
        // onCreate uses them. It runs after super.onCreate, so the layout must already be set on
        // the activity by then.
        ButterKnife.bind(this);

        dbHelper = new DBHelper(this);
        tv_Comment.setText("Comments");


        img_back.setVisibility(View.VISIBLE);
        img_back.setBackgroundResource(R.drawable.ic_agg_back);
        // This replaces the debouncing listener the binder put on img_back. Both send the tap to
        // onBackPressed.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        // getExtras() is dereferenced without a check, so the intent must carry extras. dataObj is
        // also used at once, so the "dataObj" extra must be present or onCreate throws.
        source = getIntent().getExtras().getString(SOURCE_INTENT);
        dataObj = (Cases) getIntent().getSerializableExtra("dataObj");
        group_detail = dataObj.getGroupname();
        groupId = getIntent().getExtras().getString("group_id");

        // summary is only set later in initButton. This line therefore prints the value left by an
        // earlier screen, or null on the first one.
        System.out.println("summary:" + summary);

        // Retrofit delivers callbacks on the main thread, which onCreate is holding. The reply
        // therefore runs after onCreate returns, and its count replaces the " Views" label that
        // initButton sets from the case.
        pastCaseViews(groupId);
        tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setVisibility(View.VISIBLE);
        viewPager = findViewById(R.id.viewPager);
        tabsadapter = new AggregatorTabPagerPastCases(getSupportFragmentManager(), AggregatorPastMainActivity.this);
        viewPager.setAdapter(tabsadapter);
        // initButton must run before the page and tab listeners below can fire, because btnAction
        // uses _btn1 and _btn2, which are first assigned there.
        initButton();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // This fires on every frame of a swipe with the left page's position. The tab titles
            // and button backgrounds are reapplied for page 0 until the swipe settles fully on
            // page 1.
            @Override
            public void onPageScrolled(int pagePosition, float v, int i1) {

                if (pagePosition == 0) {
                    myUpdatePageTitle(0);
                    btnAction(0);
                } else if (pagePosition == 1) {
                    myUpdatePageTitle(1);
                    btnAction(1);
                }
            }

            @Override
            public void onPageSelected(int pagePosition) {

                if (pagePosition == 0) {
                    myUpdatePageTitle(0);
                    btnAction(0);
                }
                else if (pagePosition == 1) {
                    myUpdatePageTitle(1);
                    btnAction(1);
                }

                btnAction(pagePosition);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The tabs are rebuilt from the adapter here. Titles set by myUpdatePageTitle only appear
        // once a page or tab listener later rewrites them.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // The first child of TabLayout is taken to be the strip that holds one view per tab.
            // Each tab gets 5 pixels of margin on its left and right.
            View tab = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            p.setMargins(5, 0, 5, 0);
            tab.requestLayout();
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                System.out.println("tab.getPosition():" + tab.getPosition());


                btnAction(tab.getPosition());
                // Both tab titles are rewritten whichever tab was chosen.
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


        if (Constants.disableScreenshot) {
            // FLAG_SECURE stops screenshots and screen recording of this window while
            // Constants.disableScreenshot is set.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * value "1" likes the case and "0" removes the like. Labels, dataObj and the database change
     * only when the reply is successful with success 1. Any other reply leaves all three
     * untouched.
     */
    private void likeCase(final String groupId, String value) {

        callPastCasesLikes=ApiManager.getService().getPastCasesLikes(Constants.User_id, groupId, value);
        callPastCasesLikes
                .enqueue(new Callback<PastCasesViewsLikesResponce>() {
                    @Override
                    public void onResponse(Call<PastCasesViewsLikesResponce> call, Response<PastCasesViewsLikesResponce> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getSuccess() == 1) {
                                totalLikes = response.body().getTotalLikes();
                                tv_like.setText(response.body().getTotalLikes() + " Likes");
                                // The like status and count are stored on dataObj as well.
                                // rel_likesClick reads dataObj.getLikeStatus(), so the next tap
                                // sends the opposite value.
                                likeStatus = value;


                                dataObj.setTotalLikes(totalLikes);
                                dataObj.setLikeStatus(value);
                                // totalViews is still null if the view count response has not
                                // arrived yet; the case's known view count is kept then.
                                dbHelper.updateGroupLikesViews(groupId, totalLikes,
                                        totalViews != null ? totalViews : dataObj.getTotalViews(), likeStatus);

                                if (value.equals("1")) {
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


    /**
     * The request goes through getServicegtd(), a different service from the one likeCase uses. On
     * success it rewrites the views label and the database row.
     */
    void pastCaseViews(final String groupId) {

        Log.e("pastCaseViews: ", Constants.User_id + groupId + "1");
        callPastCasesViews=ApiManager.getServicegtd().getPastCasesViews(Constants.User_id, groupId);
        callPastCasesViews
                .enqueue(new Callback<PastCasesViewsLikesResponce>() {
                    @Override
                    public void onResponse(Call<PastCasesViewsLikesResponce> call, Response<PastCasesViewsLikesResponce> response) {
                        if (response.isSuccessful()) {
                            Log.e("pastCaseViews: ", response.body().getSuccess() + "");
                            if (response.body().getSuccess() == 1) {
                                totalViews = response.body().getTotalViews();
                                Log.e("pastCaseViews: ", response.body().getTotalViews());
                                tv_views.setText(response.body().getTotalViews() + " Views");

                                // The likes and like status are taken from dataObj because
                                // likeCase keeps it current. That way this write does not undo a
                                // like that arrived first.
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
     * Only positions 0 and 1 get titles. A position with no tab returns null and is skipped.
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

    private void setButton(Button btn, String name, int h, int w) {
        btn.setWidth(w);
        btn.setHeight(h);

        btn.setText(name);
    }

    private void initButton() {
        if (dataObj.getSummary() == null) {
            summary = "";
        } else if (dataObj.getSummary().equals("")) {
            summary = "";
        } else {
            summary = dataObj.getSummary();
        }


        // A count of "0" or "1" reads "Like". Any other value, including null, gets
        // "Likes".
        if (dataObj.getTotalLikes() != null && (dataObj.getTotalLikes().equals("0") || dataObj.getTotalLikes().trim().equals("1"))) {
            tv_like.setText(dataObj.getTotalLikes() + " Like");
        } else {
            tv_like.setText(dataObj.getTotalLikes() + " Likes");
        }


        // When the case is not liked, the count label set above is replaced by " Like It". For
        // example, likes "5" with status "0" shows " Like It", while status "1" shows "5 Likes".
        if (dataObj.getLikeStatus() == null || !dataObj.getLikeStatus().equals("1")) {
            tv_like.setText(" Like It");
            btn_like.setBackgroundResource(R.drawable.ic_icon_like_grey);
        } else {
            btn_like.setBackgroundResource(R.drawable.ic_likeactive);
        }

        tv_views.setText(dataObj.getTotalViews() + " Views");


        tvActivityTitle.setText(dataObj.getName());
        // getCase_type() is dereferenced, so it must not be null. Only type "cp", in any case,
        // shows the info button, whose tap opens infoDialog.
        if (dataObj.getCase_type().equalsIgnoreCase("cp")) {
            btn_info.setVisibility(View.VISIBLE);
            btn_info.setBackgroundResource(R.drawable.ic_info2);
        } else {
            btn_info.setVisibility(View.GONE);
        }

        // String.split treats Constants.SEPTR as a regular expression. When the name lacks the
        // separator, dataGroup[0] is the whole name, which infoDialog then shows.
        dataGroup = group_detail.split(Constants.SEPTR);

        // These two buttons are not bound, so they are looked up here. btnAction depends on this
        // having run.
        _btn1 = (Button) findViewById(R.id.btn1);
        _btn2 = (Button) findViewById(R.id.btn2);


        // The starting backgrounds match page 0 being shown.
        _btn1.setBackgroundResource(R.drawable.ic_active_case);

        _btn2.setBackgroundResource(R.drawable.ic_will_be_live);

        // comments
        postCommentsList = new ArrayList<>();

        commentsLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_up));


        mCommentListAdapter = new PastCommentListAdapter(postCommentsList, this);
        commentsListView.setAdapter(mCommentListAdapter);

        mLinearLayoutManagerComments = new LinearLayoutManager(this);
        dividerItemDecoration = new DividerItemDecoration(commentsListView.getContext(), mLinearLayoutManagerComments.getOrientation());
        // Stacking from the end anchors the list at the bottom, so the newest comments, last in
        // the list, sit above the input box.
        mLinearLayoutManagerComments.setStackFromEnd(true);
        commentsListView.setLayoutManager(mLinearLayoutManagerComments);


    }

    private void btnAction(int n) {

        // Position 1 swaps the two backgrounds of position 0. Any other n leaves both buttons
        // unchanged.
        switch (n) {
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
        // With the comments panel open, the first back press only closes it. A second press leaves
        // the screen.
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
    void tv_backClick() {
        onBackPressed();
    }

    void btn_infoClick() {

        // The tap is recorded under Constants.pCaseInfo before the dialog opens.
        dbHelper.updateButtonHits(Constants.pCaseInfo);
        infoDialog();
    }

    void rel_likesClick() {

        if (NetworkUtils.isNetworkAvailable(this)) {
            likeStatus = dataObj.getLikeStatus();
            // A null status counts as not liked, so the tap sends "1". Only a status of exactly
            // "1" sends "0".
            if (likeStatus == null || !likeStatus.equals("1")) {
                likeCase(groupId, "1"); //1 - like
            } else {
                likeCase(groupId, "0"); /// undo like case
            }
        } else {
            Utility.showSnackBar(btn_like, "Please check your internet connection", false, Snackbar.LENGTH_SHORT);
        }


    }

    void loadCommentsFromServer() {

        Log.e("loadCommentsFromServer: ", Constants.ACTION_GET_CASE_COMMENTS + Constants.User_id + groupId + "");
        getCommentsCall=ApiManager.getService()
                .getPastCaseComments(Constants.ACTION_GET_CASE_COMMENTS, Constants.User_id, groupId, "");
        getCommentsCall
                .enqueue(new Callback<CaseCommentsResponse>() {
                    @Override
                    public void onResponse(Call<CaseCommentsResponse> call, Response<CaseCommentsResponse> response) {
                        if (response.isSuccessful()) {

                            if (response.body().getSuccess() == 1) {
                                Log.e("loadCommentsFromServer: ", response.body().getSuccess() + "");
                                // The list is cleared and refilled, so reopening the panel
                                // replaces the comments rather than appending to them.
                                postCommentsList.clear();
                                List<PastComments> postCommentsListFromServer = response.body().getData();
                                postCommentsList.addAll(postCommentsListFromServer);
                                mCommentListAdapter.notifyDataSetChanged();

                                // The scroll is delayed 100 ms so the RecyclerView has laid out
                                // the new items before it moves to the last one.
                                Handler handlerForScroll=new Handler();
                                handlerForScroll.postDelayed(new Runnable() {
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
                                // The count is read back from the adapter after the refill and
                                // stored in the database under the case's group id.
                                int commentCount = mCommentListAdapter.getItemCount();

                                dbHelper.updateGroupComments(dataObj.getGroupId(), String.valueOf(commentCount));


                                // Counts 0 and 1 take the singular word: 0 gives "0 comment on
                                // this post", and 3 gives "3 comments on this post".
                                if (commentCount == 0 || commentCount == 1) {

                                    textViewCommentsCount.setText(commentCount + " comment on this post");
                                } else {

                                    textViewCommentsCount.setText(commentCount + " comments on this post");
                                }
                            }
                        }
                        // The loading indicator is hidden on every response, even an unsuccessful
                        // one, and also on failure below.
                        llLoadingIndicatorComments.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<CaseCommentsResponse> call, Throwable t) {
                        llLoadingIndicatorComments.setVisibility(View.GONE);
                    }
                });
    }

    void rel_commentsClick() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            // Opening the panel clears any draft and always fetches the comments again.
            commentsLayout.setVisibility(View.VISIBLE);
            writeComment.setText("");
            loadCommentsFromServer();
        } else {
            Utility.showSnackBar(tv_Comment, "Please Check Your Network Connection", false, Snackbar.LENGTH_SHORT);
        }
    }
    void ivCloseCommentsClick(){
        hideKeyboard();
        commentsLayout.setVisibility(View.GONE);
    }
    void commentSendClicked() {

        // strip leading and repeated spaces, collapse consecutive blank lines
        String comment = writeComment.getText().toString().trim().replaceAll("(?m)(^ *| +(?= |$))", "")
                .replaceAll("(?m)^$([\r\n]+?)(^$[\r\n]+?^)+", "$1");


        if (comment.isEmpty()) {
            Utility.showSnackBar(tvActivityTitle, "Please enter comment...", false, Snackbar.LENGTH_LONG);

        } else {
            if (NetworkUtils.isNetworkAvailable(this)) {
                // The send button stays disabled until the request's callback re-enables it, so
                // one comment cannot be sent twice while the request is open.
                ivCommentSend.setEnabled(false);

                addCommentOnCase(comment);
            } else {
                Utility.showSnackBar(tvActivityTitle, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
            }
        }
    }
    private void addCommentOnCase(String comment) {
        Log.e("addCommentOnCase: ", Constants.ACTION_ADD_CASE_COMMENT+Constants.User_id + groupId + comment);
        addCommentCall= ApiManager.getServicegtd()
                .addCommentToPastCase(Constants.User_id, groupId, comment);
        addCommentCall.enqueue(new Callback<AddCommentResponse>() {
            @Override
            public void onResponse(Call<AddCommentResponse> call, Response<AddCommentResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getSuccess() == 1) {
                        PastComments postAddComment = response.body().getData();

                        writeComment.setText("");

                        Handler handler=new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                mCommentListAdapter.notifyDataSetChanged();
                            }
                        }, 100);

                        ivCommentSend.setEnabled(true);

                        // The count is taken before addPost adds the new comment, so it adds one.
                        // For example, 3 listed comments give "4 comments on this post". The count
                        // is never below 1 here.
                        int commentCount = 1 + mCommentListAdapter.getItemCount();
                        Utility.showSnackBar(tvActivityTitle, "Comment Posted Successfully.", false, Snackbar.LENGTH_LONG);

                        if (commentCount == 0 || commentCount == 1) {
                            textViewCommentsCount.setText(commentCount + " comment on this post");
                        } else {

                            textViewCommentsCount.setText(commentCount + " comments on this post");
                        }


                        // group list item
                        dataObj.setTotalComments(String.valueOf(commentCount));

                        dbHelper.updateGroupComments(dataObj.getGroupId(),String.valueOf(commentCount));


                        // The 100 ms notify posted above runs after this synchronous addPost, so
                        // the refresh includes the new comment.
                        mCommentListAdapter.addPost(postAddComment);

                        Handler handler1=new Handler();
                        handler1.postDelayed(new Runnable() {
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
                // This runs after every response, including unsuccessful ones and success values
                // other than 1. The button therefore never stays disabled once a reply arrives.
                ivCommentSend.setEnabled(true);
                Handler handler1=new Handler();
                handler1.postDelayed(new Runnable() {
                    public void run() {
                        hideKeyboard();
                    }
                }, 100);
            }

            @Override
            public void onFailure(Call<AddCommentResponse> call, Throwable t) {
                Utility.showSnackBar(tv_Comment, "Failed to add comment", false, Snackbar.LENGTH_LONG);
                // On failure the draft is kept in the box so it can be sent again.
                ivCommentSend.setEnabled(true);

                Handler handler1=new Handler();
                handler1.postDelayed(new Runnable() {
                    public void run() {
                        hideKeyboard();
                    }
                }, 500);

            }
        });


    }
    private void addComment(final CommentListAdapter commentListAdapter, final EditText writeComment, String pid, String comment, final TextView mTextViewComments) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            ApiManager.getServicegtd().addComment("addComment", Constants.User_id, pid, comment)
                    .enqueue(new Callback<PostAddComment>() {
                        @Override
                        public void onResponse(Call<PostAddComment> call, Response<PostAddComment> response) {
                            if (response.isSuccessful()) {
                                if (response.body().getSuccess() == 1) {
                                    PostAddComment postAddComment = response.body();
                                    commentListAdapter.addPost(postAddComment.getData());
                                    writeComment.setText("");


                                    Handler handler=new Handler();
                                    handler.postDelayed(new Runnable() {
                                        public void run() {
                                            commentListAdapter.notifyDataSetChanged();
                                        }
                                    }, 100);


                                    int comCount = commentListAdapter.getItemCount();

                                    String postCommentCount = comCount + " comments on this Post";
                                    if (comCount == 1) {
                                        postCommentCount = comCount + " comment on this Post";
                                    } else if (comCount == 0) {
                                        postCommentCount = "No Comments on this Post";
                                    }
                                    mTextViewComments.setText(postCommentCount);

                                    Handler handler1=new Handler();
                                    handler1.postDelayed(new Runnable() {
                                        public void run() {
                                            commentsListView.smoothScrollToPosition(commentListAdapter.getItemCount() - 1);
                                        }
                                    }, 100);



                                    Utility.showSnackBar(writeComment,  "Comment added" , false, Snackbar.LENGTH_SHORT);

                                } else {
                                    Utility.showSnackBar(writeComment, "Oops! Something went wrong.", false, Snackbar.LENGTH_LONG);
                                }
                            }
                            Handler handler=new Handler();
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    hideKeyboard();
                                }
                            }, 500);
                            ivCommentSend.setEnabled(true);
                        }

                        @Override
                        public void onFailure(Call<PostAddComment> call, Throwable t) {
                            if (!NetworkUtils.isNetworkAvailable(AggregatorPastMainActivity.this))
                                Utility.showSnackBar(writeComment, "Please check your network connection. You may face problems.", false, Snackbar.LENGTH_LONG);
                            else
                                Utility.showSnackBar(writeComment, "Please check your network connection. You may face problems.", false, Snackbar.LENGTH_LONG);
                            hideKeyboard();
                            ivCommentSend.setEnabled(true);


                        }
                    });
        }
    }
    public void hideKeyboard() {
        try {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus() is null when no view has focus. The resulting exception is caught,
            // so the call then does nothing.
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    void infoDialog() {


        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dg_pcase_info);

        final Button btn_ok = (Button) dialog.findViewById(R.id.btn_close_dg);
        TextView txt_pd = (TextView) dialog.findViewById(R.id.dg_txt_pd);
        TextView txt_fd = (TextView) dialog.findViewById(R.id.dg_txt_fd);
        // dataGroup is filled in initButton, which onCreate runs before any tap can reach here.
        txt_pd.setText(dataGroup[0]);
        txt_fd.setText(dataObj.getName());


        dialog.show();

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                // On close the activity window's soft input mode is set to always hidden. This
                // setting stays in place after the dialog is gone.
                getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
    }
}
