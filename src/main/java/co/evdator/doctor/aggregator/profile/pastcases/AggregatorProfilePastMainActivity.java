/*
 * Shows one past case with a two-page tab pager, like and view counts, an optional info dialog and
 * a comments panel. onCreate binds the views and reads the case object and ids from the launching
 * intent. It then starts a view-count request, and initButton fills the header and prepares an
 * empty comment list before the pager listeners are attached. Likes, views and comments go through
 * asynchronous Retrofit calls whose callbacks update the screen, the in-memory case object and the
 * local database through DBHelper. group_detail, summary and groupId are static and overwritten by
 * each onCreate, so they hold the most recently opened case.
 */
package co.evdator.doctor.aggregator.profile.pastcases;

import android.app.Dialog;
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
import co.evdator.doctor.VirtualCases.GroupDetails;
import co.evdator.doctor.conference.BaseActivity;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

public class AggregatorProfilePastMainActivity extends BaseActivity {

    ViewPager viewPager;
    TabLayout tabLayout;
    AggregatorProfileTabPagerPastCases tabsadapter;
    TextView tvActivityTitle;
    ImageView btn_info;
    /**
     * Holds the case's group name; initButton splits it on Constants.SEPTR into dataGroup.
     */
    public static String group_detail;
    /**
     * Set by initButton to the case summary, or to an empty string when the summary is null or
     * empty, so it is never null after that call.
     */
    public static String summary;
    private Button _btn1, _btn2;
    String[] dataGroup;
    TextView tv_like, tv_views;

    Button btn_like;
    Button btn_views;

    GroupDetails dataObj;
    DBHelper dbHelper;
    /**
     * Holds "1" when liked and "0" otherwise. Each like tap reloads it from dataObj, and a
     * successful like call sets it to the value that was sent.
     */
    String likeStatus;
    public static String groupId;
    ImageView img_back;
    Call<PastCasesViewsLikesResponce> callPastCasesLikes;
    Call<PastCasesViewsLikesResponce> callPastCasesViews;

    /**
     * These hold the latest counts returned by the server. totalViews stays null until
     * pastCaseViews succeeds, and likeCase checks for that.
     */
    String totalLikes;
    String totalViews;
    private String source;
    /**
     * This is the intent extra key that onCreate reads into source, plus the two screen values it
     * may carry.
     */
    public static final String SOURCE_INTENT = "source_intent";
    public static final String SOURCE_HOME_SCREEN = "home_screen";
    public static final String SOURCE_SEARCH_SCREEN = "home_screen_searc_screen";


    RelativeLayout commentsLayout;
    ImageView ivCommentSend;
    LinearLayout llLoadingIndicatorComments;
    RecyclerView commentsListView;
    private PastCommentListAdapter mCommentListAdapter;
    EditText writeComment;
    TextView tv_Comment;
    Call<CaseCommentsResponse> getCommentsCall;
    private LinearLayoutManager mLinearLayoutManagerComments;

    DividerItemDecoration dividerItemDecoration;
    /**
     * loadCommentsFromServer clears and refills this same list object, then notifies the adapter
     * that was built from it.
     */
    private List<PastComments> postCommentsList;

    Call<AddCommentResponse> addCommentCall;

    TextView textViewCommentsCount;
    @Override
    public int getContentView() {
        return R.layout.agg_activity_past_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before any use of the bound fields below.
        ButterKnife.bind(AggregatorProfilePastMainActivity.this);

        dbHelper = new DBHelper(this);
        tv_Comment.setText("Comments");
        img_back.setVisibility(View.VISIBLE);
        img_back.setBackgroundResource(R.drawable.ic_agg_back);
        // This replaces the debouncing listener that the binder put on img_back, so back taps go
        // straight to onBackPressed.
        img_back.setOnClickListener(v -> onBackPressed());
        // The intent must carry extras holding source_intent, a serializable GroupDetails under
        // dataObj, and group_id. Without extras getExtras() returns null and this line throws;
        // without dataObj the lines that follow throw.
        source = getIntent().getExtras().getString(SOURCE_INTENT);
        dataObj = (GroupDetails) getIntent().getSerializableExtra("dataObj");
        group_detail = dataObj.getGroupnamePc();
        // This id is passed straight to pastCaseViews, so the view request goes out before the
        // pager is built. Its callback only needs tv_views, dbHelper and dataObj, which are all
        // set by then.
        groupId = getIntent().getExtras().getString("group_id");

        System.out.println("summary:" + summary);
        // Add Tab Layout
        pastCaseViews(groupId);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tabLayout.setVisibility(View.VISIBLE);

        // Add View Pager
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // The adapter receives this activity as well as the fragment manager.
        tabsadapter = new AggregatorProfileTabPagerPastCases(getSupportFragmentManager(), this);
        viewPager.setAdapter(tabsadapter);

        // initButton must run before the listeners below are added, because btnAction writes to
        // _btn1 and _btn2, which initButton looks up.
        initButton();


        // Scrolling and selection both re-apply the tab texts and the button backgrounds.
        // Positions other than 0 and 1 match no branch, and btnAction also ignores them.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (position == 0) {

                    myUpdatePageTitle(0);
                    btnAction(0);
                } else if (position == 1) {
                    myUpdatePageTitle(1);
                    btnAction(1);
                }

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    myUpdatePageTitle(0);
                    btnAction(0);
                } else if (position == 1) {
                    myUpdatePageTitle(1);
                    btnAction(1);
                }
                btnAction(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // setupWithViewPager rebuilds the tabs from the adapter, so the margin loop below has to
        // run after it.
        tabLayout.setupWithViewPager(viewPager);




        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // The TabLayout's first child is the strip holding one view per tab. Each tab view
            // gets 5 px margins on the left and right.
            View tab = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            p.setMargins(5, 0, 5, 0);
            tab.requestLayout();
        }




        // Selecting a tab resets both titles, not just the selected one, and updates the buttons
        // to match its position.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                System.out.println("tab.getPosition():" + tab.getPosition());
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

        // When the global switch is on, FLAG_SECURE keeps this window out of screenshots.
        if (Constants.disableScreenshot) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * Sends the requested state ("1" to like, "0" to unlike) for the case. On success == 1 it
     * updates the label, likeStatus, dataObj and the database row, then the button icon. Another
     * success value or an unsuccessful HTTP response changes nothing and shows no message; only a
     * transport failure shows the network snackbar.
     */
    private void likeCase(String postId, String like) {

        callPastCasesLikes = ApiManager.getService().getPastCasesLikes(Constants.User_id, postId, like);
        callPastCasesLikes.enqueue(new Callback<PastCasesViewsLikesResponce>() {
            @Override
            public void onResponse(Call<PastCasesViewsLikesResponce> call, Response<PastCasesViewsLikesResponce> response) {
                if (response.isSuccessful()) {
                    if (response.body().getSuccess() == 1) {

                        totalLikes = response.body().getTotalLikes();
                        tv_like.setText(response.body().getTotalLikes() + " Likes");
                        likeStatus = like;
                        // parseInt turns a total such as "12" into 12. A total that is not a plain
                        // integer throws here, and the rest of the callback is skipped.
                        dataObj.setTotalLikes(Integer.parseInt(totalLikes));
                        dataObj.setLikeStatus(Integer.parseInt(like));
                        // totalViews is whatever the views call last stored; until that call
                        // has succeeded, the case's known view count is kept.
                        dbHelper.updateGroupLikesViews(postId, totalLikes,totalViews != null ? totalViews : dataObj.getTotalViews() + "", likeStatus);

                        // The icon and the message follow the value that was sent, not a value
                        // read back from the server.
                        if (like.equals("1")) {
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
     * Reports a view of the case by the current user and shows the returned total. The database
     * row takes this new total, while likes and like status come from dataObj.
     */
    void pastCaseViews(String groupId){
        Log.e( "pastCaseViews: ",Constants.User_id+groupId+"1" );
        callPastCasesViews = ApiManager.getServicegtd().getPastCasesViews(Constants.User_id, groupId);
        callPastCasesViews.enqueue(new Callback<PastCasesViewsLikesResponce>() {
            @Override
            public void onResponse(Call<PastCasesViewsLikesResponce> call, Response<PastCasesViewsLikesResponce> response) {
                if (response.isSuccessful()) {
                    Log.e( "pastCaseViews: ",""+response.body().getSuccess());
                    if (response.body().getSuccess() == 1) {
                        totalViews = response.body().getTotalViews();
                        Log.e( "pastCaseViews: ",response.body().getTotalViews());
                        tv_views.setText(response.body().getTotalViews() + " Views");
                        // dataObj supplies the likes here because totalLikes is only set after a
                        // like call.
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

    /**
     * Sets fixed tab texts: position 0 gets "Case Discussion" and position 1 gets "Case Summary".
     * Any other position, or one with no tab, changes nothing.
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

    /**
     * Width and height are passed in pixels, as TextView.setWidth and setHeight take them, and the
     * text is set last.
     */
    private void setButton(Button btn, String status, int height,int width) {
        btn.setWidth(width);
        btn.setHeight(height);
        btn.setText(status);
    }

    /**
     * Fills the header from dataObj and sets up the empty comments list. It also looks up _btn1
     * and _btn2 and gives them the page-0 backgrounds, which btnAction relies on later.
     */
    private void initButton() {
        if (dataObj.getSummaryPc() == null) {
            summary = "";
        } else {
            if (dataObj.getSummaryPc().equals("")) {
                summary = "";
            } else {
                summary = dataObj.getSummaryPc();
            }

        }


        if (String.valueOf(dataObj.getTotalLikes()) != null) {
            // A total of 0 or 1 gets the singular label, e.g. "1 Like"; any other total gets "Likes".
            if (String.valueOf(dataObj.getTotalLikes()).equals("0") || String.valueOf(dataObj.getTotalLikes()).trim().equals("1")) {
                tv_like.setText(dataObj.getTotalLikes() + " Like");
            } else {
                tv_like.setText(dataObj.getTotalLikes() + " Likes");
            }
        }
        // When the case is not liked, the count text set just above is replaced by " Like It", so
        // the number is hidden. For example, 5 likes with status 0 shows " Like It".
        if (String.valueOf(dataObj.getLikeStatus()) != null) {
            if (String.valueOf(dataObj.getLikeStatus()).equals("1")) {
                btn_like.setBackgroundResource(R.drawable.ic_likeactive);
            } else {
                tv_like.setText(" Like It");
                btn_like.setBackgroundResource(R.drawable.ic_icon_like_grey);
            }
        }


        tv_views.setText(dataObj.getTotalViews() + " Views");
        tvActivityTitle.setText(dataObj.getNamePc());

        // Only a case type of cp, in any letter case, shows the info button. getCase_type must not
        // return null here.
        if (dataObj.getCase_type().equalsIgnoreCase("cp")) {
            btn_info.setVisibility(View.VISIBLE);
            btn_info.setBackgroundResource(R.drawable.ic_info2);
        } else {
            btn_info.setVisibility(View.GONE);
        }

        // SEPTR is used as a regular expression. If the name contains no separator, dataGroup
        // holds the whole name as its only element. infoDialog reads element 0.
        dataGroup = group_detail.split(Constants.SEPTR);
        _btn1 = (Button) findViewById(R.id.btn1);
        _btn2 = (Button) findViewById(R.id.btn2);

        _btn1.setBackgroundResource(R.drawable.ic_active_case);
        _btn2.setBackgroundResource(R.drawable.ic_will_be_live);


        postCommentsList = new ArrayList<>();
        // The slide-up animation plays once here during setup. Later openings in rel_commentsClick
        // only change visibility.
        commentsLayout.startAnimation(AnimationUtils.loadAnimation(AggregatorProfilePastMainActivity.this, R.anim.slide_up));
        mCommentListAdapter = new PastCommentListAdapter(postCommentsList, this);
        commentsListView.setAdapter(mCommentListAdapter);
        mLinearLayoutManagerComments = new LinearLayoutManager(this);
        dividerItemDecoration = new DividerItemDecoration(commentsListView.getContext(),
                mLinearLayoutManagerComments.getOrientation());

        // With stack-from-end set, a short comment list fills from the bottom of the RecyclerView
        // upwards.
        mLinearLayoutManagerComments.setStackFromEnd(true);
        commentsListView.setLayoutManager(mLinearLayoutManagerComments);
    }

    //Button Action
    private void btnAction(int pagePosition) {
        // Page 0 gives _btn1 the active icon and _btn2 the other one. Page 1 swaps them, and other
        // positions leave both unchanged.
        if (pagePosition == 0) {
            _btn1.setBackgroundResource(R.drawable.ic_active_case);
            _btn2.setBackgroundResource(R.drawable.ic_will_be_live);
        } else if (pagePosition == 1) {
            _btn2.setBackgroundResource(R.drawable.ic_active_case);
            _btn1.setBackgroundResource(R.drawable.ic_will_be_live);
        }
    }



    @Override
    public void onBackPressed() {
        // If the comments panel is open, the first back press only hides it and the keyboard. The
        // next press leaves the screen.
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

    void  tv_backClick(){
        onBackPressed();
    }

    /**
     * Counts the tap under Constants.pCaseInfo in the database before opening the dialog.
     */
    void  btn_infoClick(){
        dbHelper.updateButtonHits(Constants.pCaseInfo);
        infoDialog();
    }

    //    onClick events
    void  rel_likesClick(){
        // The state is re-read from dataObj, which likeCase updates only on success, so each tap
        // toggles from the last confirmed state. A stored 1 sends "0"; anything else sends "1".
        if (NetworkUtils.isNetworkAvailable(this)) {
            String updatedLikeStatus = dataObj.getLikeStatus() + "";

            likeStatus = updatedLikeStatus;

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
     * Fetches every comment of the case, replaces the list contents, scrolls to the newest
     * comment, and stores and shows the count. The list changes only when success == 1. The
     * loading indicator is hidden after any HTTP response and after a failure.
     */
    void loadCommentsFromServer() {
        Log.e("loadCommentsFromServer: ",Constants.ACTION_GET_CASE_COMMENTS+Constants.User_id+groupId);
        getCommentsCall = ApiManager.getService().getPastCaseComments(Constants.ACTION_GET_CASE_COMMENTS,
                 Constants.User_id, groupId, "");
        getCommentsCall.enqueue(new Callback<CaseCommentsResponse>() {
            @Override
            public void onResponse(Call<CaseCommentsResponse> call,
                                   Response<CaseCommentsResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getSuccess() == 1) {
                        Log.e("loadCommentsFromServer: ",  response.body().getSuccess()+"");
                        postCommentsList.clear();
                        final List<PastComments> postCommentsListFromServer = response.body().getData();
                        // addAll throws if the response carries a null data list.
                        postCommentsList.addAll(postCommentsListFromServer);
                        mCommentListAdapter.notifyDataSetChanged();

                        // The scroll waits 100 ms so the RecyclerView can lay out the new items
                        // first. With no comments, there is no position to scroll to.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (postCommentsListFromServer.size() > 0) {
                                        commentsListView.smoothScrollToPosition(postCommentsListFromServer.size() - 1); // Scroll to bottom
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 100);

                        // The count comes from the adapter. For example, 3 items gives "3 comments
                        // on this post", while 0 or 1 use the singular "comment".
                        int comment_count = mCommentListAdapter.getItemCount();

                        dbHelper.updateGroupComments(dataObj.getGroupId(), String.valueOf(comment_count));

                        if (comment_count != 0 && comment_count != 1)
                            textViewCommentsCount.setText(comment_count+" comments on this post");
                        else
                            textViewCommentsCount.setText(comment_count+" comment on this post");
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
     * Each opening clears the input and reloads the comments. When offline it only shows a
     * snackbar, and the panel stays as it was.
     */
    void  rel_commentsClick(){
        if (NetworkUtils.isNetworkAvailable(this)) {
            commentsLayout.setVisibility(View.VISIBLE);
            writeComment.setText("");
            loadCommentsFromServer();
        } else {
            Utility.showSnackBar(tv_Comment, "Please Check Your Network Connection", false, Snackbar.LENGTH_SHORT);
        }
    }

    /**
     * The panel hides at once, and the keyboard is hidden 100 ms later on the thread that posted
     * the task.
     */
    void  ivCloseCommentsClick(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideKeyboard();
            }
        }, 100);
        commentsLayout.setVisibility(View.GONE);
    }

    void  commentSendClicked(){
        // The first pattern removes spaces at the start of each line and collapses runs of spaces,
        // dropping trailing ones. For example, "hello   world" becomes "hello world". The second
        // pattern collapses consecutive empty lines into one.
        String commentText = writeComment.getText().toString().trim().replaceAll("(?m)(^ *| +(?= |$))", "")
                .replaceAll("(?m)^$([\r\n]+?)(^$[\r\n]+?^)+", "$1");

        if (commentText.isEmpty()) {
            Utility.showSnackBar(tvActivityTitle, "Please enter comment...", false, Snackbar.LENGTH_LONG);
        } else if (NetworkUtils.isNetworkAvailable(this)) {
            // The send button stays disabled while the request runs, so the same comment is not
            // posted twice. Every response and failure path in addCommentOnCase enables it again.
            ivCommentSend.setEnabled(false);
            addCommentOnCase(commentText);
        } else {
            Utility.showSnackBar(tvActivityTitle, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
        }

    }

    /**
     * Posts the comment for the case. On success == 1 it clears the input, updates the count
     * label, dataObj and the database, appends the returned comment and scrolls to it.
     */
    private void addCommentOnCase(String commentText) {

        Log.e("addCommentOnCase: ",Constants.ACTION_ADD_CASE_COMMENT+Constants.User_id+groupId+commentText);
        addCommentCall =    ApiManager.getServicegtd().addCommentToPastCase( Constants.User_id, groupId, commentText);
        addCommentCall.enqueue(new Callback<AddCommentResponse>() {
            @Override
            public void onResponse(Call<AddCommentResponse> call, Response<AddCommentResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getSuccess() == 1) {
                        PastComments postResponse = response.body().getData();
                        writeComment.setText("");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mCommentListAdapter.notifyDataSetChanged();
                            }
                        }, 100);

                        ivCommentSend.setEnabled(true);

                        // The count is read before addPost appends the new comment, hence the +1.
                        // With 4 comments shown, the label becomes "5 comments on this post".
                        // addPost must stay below this read, or the new comment would be counted
                        // twice.
                        int comment_count = mCommentListAdapter.getItemCount();
                        comment_count = comment_count + 1;

                        Utility.showSnackBar(tvActivityTitle, "Comment Posted Successfully.", false, Snackbar.LENGTH_LONG);

                        if (comment_count != 0 && comment_count != 1)
                            textViewCommentsCount.setText(comment_count+" comments on this post");
                        else
                            textViewCommentsCount.setText(comment_count+" comment on this post");

                        dataObj.setTotalCommentsPc(String.valueOf(comment_count));
                        dbHelper.updateGroupComments(dataObj.getGroupId(), String.valueOf(comment_count));
                        mCommentListAdapter.addPost(postResponse);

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
                // Whatever the server answered, the button is enabled again and the keyboard is
                // hidden after 100 ms.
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

                // After a transport failure the text stays in the input, so the user can send it
                // again.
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
     * Posts through the addComment action into the adapter and label passed in, not into this
     * screen's case comment list, and does nothing when offline. The label shows "No Comments on
     * this Post" for 0, the singular for 1, and the plural otherwise.
     */
    private void addComment(final CommentListAdapter commentListAdapter, final EditText write_comment, String postId, String commentText, final TextView mTextViewComments) {

        if (NetworkUtils.isNetworkAvailable(this)) {
            Call<PostAddComment> postCommentCall = ApiManager.getServicegtd().addComment("addComment", Constants.User_id, postId, commentText);
            postCommentCall.enqueue(new Callback<PostAddComment>() {
                @Override
                public void onResponse(Call<PostAddComment> call, Response<PostAddComment> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess() == 1) {
                            commentListAdapter.addPost(response.body().getData());
                            write_comment.setText("");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    commentListAdapter.notifyDataSetChanged();
                                }
                            }, 100);
                            int comment_count = commentListAdapter.getItemCount();
                            String count = comment_count + " comments on this Post";
                            if (comment_count == 1) {
                                count = comment_count + " comment on this Post";
                            } else if (comment_count == 0) {
                                count = "No Comments on this Post";
                            }
                            mTextViewComments.setText(count);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    commentsListView.smoothScrollToPosition(commentListAdapter.getItemCount() - 1);
                                }
                            }, 100);
                            Utility.showSnackBar(write_comment, "Comment added", false, Snackbar.LENGTH_SHORT);

                        } else {
                            Utility.showSnackBar(write_comment, "Oops! Something went wrong.", false, Snackbar.LENGTH_LONG);
                        }
                    }
                    // The keyboard is hidden and ivCommentSend is enabled again after every HTTP
                    // response, including error responses.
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
                    if (!NetworkUtils.isNetworkAvailable(AggregatorProfilePastMainActivity.this))
                        Utility.showSnackBar(write_comment, "Please check your network connection. You may face problems.", false, Snackbar.LENGTH_LONG);
                    else
                        Utility.showSnackBar(write_comment, "Please check your network connection. You may face problems.", false, Snackbar.LENGTH_LONG);
                    hideKeyboard();
                    ivCommentSend.setEnabled(true);
                }
            });
        }
    }

    /**
     * getCurrentFocus() returns null when no view has focus. The resulting exception is caught and
     * printed, so the call then has no effect.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows a dialog with no title holding the first separator-delimited part of the group name
     * and the case name. dataGroup must already have been filled by initButton.
     */
    void infoDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dg_pcase_info);


        Button btn_close = (Button) dialog.findViewById(R.id.btn_close_dg);
        TextView pd = (TextView) dialog.findViewById(R.id.dg_txt_pd);
        TextView fd = (TextView) dialog.findViewById(R.id.dg_txt_fd);

        pd.setText(dataGroup[0]);
        fd.setText(dataObj.getNamePc());

        dialog.show();
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Closing the dialog also sets the activity window to keep the soft keyboard
                // hidden.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
    }
}
