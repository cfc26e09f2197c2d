/*
 * Shows one past case: a two-tab pager titled Case Discussion and Case Summary, a header with like
 * and view counts, and a comments panel that slides up. onCreate binds views, reads the case from
 * the intent, starts the view-count request, builds the pager, and calls initButton to fill the
 * header from dataObj. Likes, comment loading and comment posting run through Retrofit callbacks.
 * Each callback writes the server's answer into dataObj, into the local DBHelper record and into
 * the labels. The static fields group_detail, groupId and summary are overwritten by every
 * instance that is created, so they hold the values of the case opened most recently.
 */
package co.evdator.doctor.aggregator.viewpageradapter.homescreenpastcase;

import android.app.Activity;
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
import co.evdator.doctor.aggregator.homescreen.HomeScreen;
import co.evdator.doctor.conference.BaseActivity;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

public class AggregatorHomeScreenPastMainActivity extends BaseActivity {
    public static final String SOURCE_INTENT = "source_intent";
    public static final String SOURCE_SEARCH_SCREEN = "home_screen_searc_screen";
    public static final String SOURCE_HOME_SCREEN = "home_screen";
    /**
     * Static fields are shared by every instance and survive this activity. onCreate and
     * initButton set them again each time.
     */
    public static String group_detail;
    public static String groupId;
    public static String summary;
    ViewPager viewPager;
    TabLayout tabLayout;
    AggHomeTabPagerPastCases tabsadapter;
    private Button _btn1, _btn2;
    String[] dataGroup;
    HomeScreen.Case dataObj;
    TextView textViewCommentsCount;
    ImageView btn_info;
    TextView tvActivityTitle;
    ImageView img_back;
    TextView tv_like;
    TextView tv_views;
    Button btn_views;
    Button btn_like;

    RecyclerView commentsListView;
    EditText writeComment;
    ImageView ivCommentSend;
    TextView tv_Comment;
    DividerItemDecoration dividerItemDecoration;
    RelativeLayout commentsLayout;
    private List<PastComments> postCommentsList;
    private LinearLayoutManager mLinearLayoutManagerComments;
    LinearLayout llLoadingIndicatorComments;

    /**
     * The calls are kept in fields, but nothing here cancels them. A callback can therefore arrive
     * after the user has left the screen.
     */
    Call<CaseCommentsResponse> getCommentsCall;
    private co.evdator.doctor.PastCases.PastCommentListAdapter mCommentListAdapter;
    Call<PastCasesViewsLikesResponce> callPastCasesLikes, callPastCasesViews;
    /**
     * Server values are kept as strings. likeStatus uses "1" for liked, and any other value counts
     * as not liked.
     */
    String totalLikes;
    String likeStatus;
    String totalViews;
    Call<AddCommentResponse> addCommentCall;

    private String source;
    DBHelper dbHelper;

    @Override
    public int getContentView() {
        return R.layout.agg_activity_past_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // Views must be bound before tv_Comment and the other fields are first used just below.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        dbHelper = new DBHelper(this);


        tv_Comment.setText("Comments");
        img_back.setVisibility(View.VISIBLE);
        // Needs intent extras holding SOURCE_INTENT, "group_id" and a serialized HomeScreen.Case
        // under "dataObj". If there are no extras, getExtras returns null and this line throws.
        source = getIntent().getExtras().getString(SOURCE_INTENT);
        dataObj = (HomeScreen.Case) getIntent().getSerializableExtra("dataObj");
        // group_detail must be set before initButton, because initButton splits it into dataGroup.
        group_detail = dataObj.getGroupname();
        groupId = getIntent().getExtras().getString("group_id");
        System.out.println("summary:" + summary);
        // The view count is requested once per creation of the activity. The answer only reaches
        // totalViews and the database, not tv_views.
        pastCaseViews(groupId);

        tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setVisibility(View.VISIBLE);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabsadapter = new AggHomeTabPagerPastCases(getSupportFragmentManager(), this);
        viewPager.setAdapter(tabsadapter);
        initButton();
        // onPageScrolled fires again and again during a drag, with position set to the page on the
        // left. It keeps resetting the tab titles and the indicator buttons while the pages move.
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

                // btnAction does nothing for positions other than 0 and 1.
                btnAction(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // setupWithViewPager makes the tabs from the adapter's titles. myUpdatePageTitle later
        // replaces them with fixed texts.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // The first child of TabLayout is the strip that holds one view per tab. Each tab gets
            // a 5 px margin on its left and right.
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
                // Both titles are rewritten whichever tab is selected. Only the indicator buttons
                // depend on the position.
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

        // FLAG_SECURE stops screenshots and blanks this window in the recent-apps list when
        // Constants.disableScreenshot is set.
        if (Constants.disableScreenshot)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

    }

    /**
     * Sends flag "1" to like the case or "0" to unlike it. Only a successful response whose
     * success field is 1 changes anything: the label, dataObj, the database row, the like icon and
     * a snackbar. Any other response leaves the screen unchanged and shows nothing.
     */
    private void likeCase(final String groupId, final String flag) {
        callPastCasesLikes = ApiManager.getService().getPastCasesLikes(Constants.User_id, groupId, flag);
        callPastCasesLikes.enqueue(new Callback<PastCasesViewsLikesResponce>() {
            @Override
            public void onResponse(Call<PastCasesViewsLikesResponce> call, Response<PastCasesViewsLikesResponce> response) {
                if (response.isSuccessful()) {
                    if (response.body().getSuccess() == 1) {
                        totalLikes = response.body().getTotalLikes();
                        // This label is always plural ("1 Likes"). initButton uses the singular
                        // form for 0 and 1.
                        tv_like.setText(response.body().getTotalLikes() + " Likes");
                        likeStatus = flag;
                        dataObj.setTotal_likes(totalLikes);
                        dataObj.setLikeStatus(likeStatus);
                        // totalViews can still be null here if the views call has not returned
                        // yet; the case's known view count is kept then.
                        dbHelper.updateGroupLikesViews(groupId, totalLikes,
                                totalViews != null ? totalViews : dataObj.getTotal_views(), likeStatus);
                        // The flag sent, not any status returned by the server, decides which icon
                        // and which message are shown.
                        if (flag.equals("1"))
                        {
                            btn_like.setBackgroundResource(R.drawable.ic_likeactive);
                            Utility.showSnackBar(btn_views, "Like", false, Snackbar.LENGTH_SHORT);
                        }
                        else
                        {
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
     * Asks the server for the case's view count, through getServicegtd rather than getService. On
     * success it stores totalViews and writes it to the database together with dataObj's current
     * likes and like status.
     */
    void pastCaseViews(final String group_id) {
        Log.e("pastCaseViews: ", Constants.User_id + group_id + "1");
        callPastCasesViews = ApiManager.getServicegtd().getPastCasesViews(Constants.User_id, group_id);
        callPastCasesViews.enqueue(new Callback<PastCasesViewsLikesResponce>() {
            @Override
            public void onResponse(Call<PastCasesViewsLikesResponce> call, Response<PastCasesViewsLikesResponce> response) {
                if (response.isSuccessful()) {
                    Log.e("pastCaseViews: ", response.body().getSuccess() + "");
                    if (response.body().getSuccess() == 1) {
                        totalViews = response.body().getTotalViews();
                        Log.e("pastCaseViews: ", response.body().getTotalViews());
                        dbHelper.updateGroupLikesViews(group_id, dataObj.getTotal_likes(), totalViews, dataObj.getLikeStatus());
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
     * Only positions 0 and 1 have titles. getTabAt returns null for a missing tab, and that case
     * is skipped.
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

    private void setButton(Button btn, String text, int height, int width) {
        btn.setWidth(width);
        btn.setHeight(height);
        btn.setText(text);
    }

    /**
     * Fills the header and the comment list from dataObj. It needs the bound fields, dataObj and
     * group_detail, so it must run after those are set in onCreate.
     */
    private void initButton() {
        // A null or empty summary is stored as "", so code that reads the static summary never
        // gets null from here.
        if (dataObj.getSummary() == null) {
            summary = "";
        } else if (dataObj.getSummary().equals("")) {
            summary = "";
        } else {
            summary = dataObj.getSummary();
        }
        // A count of "0" or "1" gets the singular label, for example "1 Like". A null
        // count falls through to the plural branch.
        if (dataObj.getTotal_likes() != null && (dataObj.getTotal_likes().equals("0") || dataObj.getTotal_likes().trim().equals("1"))) {
            tv_like.setText(dataObj.getTotal_likes() + " Like");
        } else {
            tv_like.setText(dataObj.getTotal_likes() + " Likes");
        }

        // When the case is not liked, the count text set above is replaced. For example,
        // likeStatus "0" with 3 likes shows " Like It", not "3 Likes".
        if (dataObj.getLikeStatus() != null && dataObj.getLikeStatus().equals("1"))
            btn_like.setBackgroundResource(R.drawable.ic_likeactive);
        else {
            tv_like.setText(" Like It");
            btn_like.setBackgroundResource(R.drawable.ic_icon_like_grey);
        }
        tv_views.setText(dataObj.getTotal_views() + " Views");
        tvActivityTitle.setText(dataObj.getName());
        // getCase_type must not be null. Only the type "cp", in any letter case, shows the info
        // button.
        if (dataObj.getCase_type().equalsIgnoreCase("cp")) {
            btn_info.setVisibility(View.VISIBLE);
            btn_info.setBackgroundResource(R.drawable.ic_info2);
        } else {
            btn_info.setVisibility(View.GONE);
        }

        // Splits on Constants.SEPTR. infoDialog later shows only the first piece.
        dataGroup = group_detail.split(Constants.SEPTR);
        _btn1 = (Button) findViewById(R.id.btn1);
        _btn2 = (Button) findViewById(R.id.btn2);

        _btn1.setBackgroundResource(R.drawable.ic_active_case);
        _btn2.setBackgroundResource(R.drawable.ic_will_be_live);
        postCommentsList = new ArrayList<>();
        // Only starts the slide-up animation. Whether the panel is shown is controlled by its
        // visibility.
        commentsLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_up));
        mCommentListAdapter = new PastCommentListAdapter(postCommentsList, this);
        commentsListView.setAdapter(mCommentListAdapter);
        mLinearLayoutManagerComments = new LinearLayoutManager(this);
        dividerItemDecoration = new DividerItemDecoration(commentsListView.getContext(), mLinearLayoutManagerComments.getOrientation());
        // stackFromEnd fills the list from the bottom, so a short list of comments sits against
        // the input box.
        mLinearLayoutManagerComments.setStackFromEnd(true);
        commentsListView.setLayoutManager(mLinearLayoutManagerComments);


    }

    /**
     * Swaps the two indicator backgrounds so that the button for the current tab gets
     * ic_active_case.
     */
    private void btnAction(int tabPosition) {
        switch (tabPosition) {
            case 1:
                _btn2.setBackgroundResource(R.drawable.ic_active_case);
                _btn1.setBackgroundResource(R.drawable.ic_will_be_live);
                break;

            case 0:
                _btn1.setBackgroundResource(R.drawable.ic_active_case);
                _btn2.setBackgroundResource(R.drawable.ic_will_be_live);

                break;
        }
    }

    @Override
    public void onBackPressed() {

        // The first back press only closes an open comments panel. The next one goes through to
        // super.onBackPressed.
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
        // The hit is recorded under Constants.pCaseInfo before the dialog opens.
        dbHelper.updateButtonHits(Constants.pCaseInfo);
        infoDialog();
    }

    /**
     * Toggles the like status. A stored "1" sends "0", and any other value, null included, sends
     * "1". likeCase writes the new status into dataObj on success, so taps that each succeed
     * alternate between like and unlike.
     */
    void rel_likesClick() {
        if (NetworkUtils.isNetworkAvailable(AggregatorHomeScreenPastMainActivity.this)) {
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
     * Replaces the whole comment list with the server's list and scrolls to the last comment. Then
     * it stores and shows the comment count. The loading indicator is hidden after every outcome:
     * success, a non-success response, or a failure.
     */
    void loadCommentsFromServer() {
        Log.e("loadCommentsFromServer: ", Constants.ACTION_GET_CASE_COMMENTS + Constants.User_id + groupId);

        getCommentsCall = ApiManager.getService().
                getPastCaseComments(Constants.ACTION_GET_CASE_COMMENTS, Constants.User_id, groupId, "");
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
                        // The scroll waits 100 ms so that it runs after the adapter has handled
                        // the change, and it is skipped when the list is empty.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (postCommentsListFromServer.size() > 0)
                                        commentsListView.smoothScrollToPosition(postCommentsListFromServer.size() - 1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }, 100);


                        //Populate the comment count
                        int size = mCommentListAdapter.getItemCount();
                        // set comment counter
                        dbHelper.updateGroupComments(dataObj.getGroup_id(), String.valueOf(size));
                        // Counts of 0 and 1 use the singular form. For example, 0 gives "0 comment
                        // on this post" and 7 gives "7 comments on this post".
                        if (size == 0 || size == 1)
                            textViewCommentsCount.setText(size + " comment on this post");
                        else
                            textViewCommentsCount.setText(size + " comments on this post");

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
     * Opens the panel, clears any draft and reloads every comment from the server each time. When
     * offline, the panel stays closed.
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

    void ivCloseCommentsClick() {
        // The keyboard is hidden 100 ms later, and the panel is hidden straight away.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideKeyboard();
            }
        }, 100);

        commentsLayout.setVisibility(View.GONE);
    }

    void commentSendClicked() {

        // Removes leading spaces on each line and collapses runs of spaces. For example, "  a   b
        // " becomes "a b". The second pattern collapses consecutive blank lines. Input that
        // contains only whitespace ends up empty and is rejected below.
        String comment = writeComment.getText().toString().trim()
                .replaceAll("(?m)(^ *| +(?= |$))", "")
                .replaceAll("(?m)^$([\r\n]+?)(^$[\r\n]+?^)+", "$1");
        if (comment.isEmpty()) {
            Utility.showSnackBar(tvActivityTitle, "Please enter comment...", false, Snackbar.LENGTH_LONG);
        } else if (!NetworkUtils.isNetworkAvailable(AggregatorHomeScreenPastMainActivity.this)) {
            Utility.showSnackBar(tvActivityTitle, "Please check your network connection.", false, Snackbar.LENGTH_LONG);

        } else {
            // Disabled so that a second tap cannot post the same comment twice. It is re-enabled
            // once the request completes.
            ivCommentSend.setEnabled(false);
            addCommentOnCase(comment);
        }
    }

    /**
     * Posts the comment through getServicegtd. On success it appends the returned comment and
     * updates the count in the label, in dataObj and in the database. The send button is enabled
     * again and the keyboard is hidden in every outcome.
     */
    private void addCommentOnCase(String comment) {
        Log.e("addCommentOnCase: ", Constants.ACTION_ADD_CASE_COMMENT + Constants.User_id + groupId + comment);
        addCommentCall = ApiManager.getServicegtd().
                addCommentToPastCase(Constants.User_id, groupId, comment);
        addCommentCall.enqueue(new Callback<AddCommentResponse>() {
            @Override
            public void onResponse(Call<AddCommentResponse> call, Response<AddCommentResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getSuccess() == 1) {
                        PastComments pastComments = response.body().getData();
                        writeComment.setText("");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mCommentListAdapter.notifyDataSetChanged();
                            }
                        }, 100);
                        ivCommentSend.setEnabled(true);
                        // The count is taken before addPost appends the new comment, so one is
                        // added. With 4 comments listed, size is 5 and the label reads "5 comments
                        // on this post".
                        int size = mCommentListAdapter.getItemCount() + 1;
                        Utility.showSnackBar(tvActivityTitle, "Comment Posted Successfully.", false, Snackbar.LENGTH_LONG);
                        if (size == 0 || size == 1)
                            textViewCommentsCount.setText(size + " comment on this post");
                        else
                            textViewCommentsCount.setText(size + " comments on this post");
                        dataObj.setTotal_comments(String.valueOf(size));
                        dbHelper.updateGroupComments(dataObj.getGroup_id(), String.valueOf(size));
                        // The comment the server returns is appended without reloading the list.
                        // Comments that others posted since the last load do not appear until the
                        // panel is opened again.
                        mCommentListAdapter.addPost(pastComments);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The scroll waits 100 ms so that the appended comment is
                                    // already in the list. A failure is printed and otherwise
                                    // ignored.
                                    commentsListView.smoothScrollToPosition(mCommentListAdapter.getItemCount() - 1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }, 100);


                    }
                }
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
     * Posts a comment with the action "addComment" through the adapter and text view passed in,
     * not this activity's own list. Nothing happens when there is no network. The label reads "No
     * Comments on this Post" for 0 and uses the singular form for 1.
     */
    private void addComment(final CommentListAdapter commentListAdapter, final EditText writeComment, String group_id, String comment, final TextView mTextViewComments) {

        if (NetworkUtils.isNetworkAvailable(this)) {
            ApiManager.getServicegtd().addComment("addComment", Constants.User_id, group_id, comment).enqueue(new Callback<PostAddComment>() {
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
                            //Populate the comment count
                            int size = commentListAdapter.getItemCount();
                            String _comment = size + " comments on this Post";
                            if (size == 1) {
                                _comment = size + " comment on this Post";
                            } else if (size == 0) {
                                _comment = "No Comments on this Post";
                            }
                            mTextViewComments.setText(_comment);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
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
                    ivCommentSend.setEnabled(true);

                }

                @Override
                public void onFailure(Call<PostAddComment> call, Throwable t) {
                    // Both branches show the same message, so the network check here does not
                    // change what the user sees.
                    if (!NetworkUtils.isNetworkAvailable(AggregatorHomeScreenPastMainActivity.this)) {
                        Utility.showSnackBar(writeComment, "Please check your network connection. You may face problems.", false, Snackbar.LENGTH_LONG);
                    } else
                        Utility.showSnackBar(writeComment, "Please check your network connection. You may face problems.", false, Snackbar.LENGTH_LONG);

                    hideKeyboard();
                    ivCommentSend.setEnabled(true);


                }
            });
        }

    }

    /**
     * getCurrentFocus returns null when no view has focus. The exception that follows is caught
     * and printed, and the keyboard is left as it is.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the first part of group_detail and the case name in a dialog without a title.
     * dataGroup must already be filled by initButton.
     */
    void infoDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dg_pcase_info);
        final Button btn_close_dg = (Button) dialog.findViewById(R.id.btn_close_dg);

        final TextView dg_txt_pd = (TextView) dialog.findViewById(R.id.dg_txt_pd);
        final TextView dg_txt_fd = (TextView) dialog.findViewById(R.id.dg_txt_fd);
        dg_txt_pd.setText(dataGroup[0]);
        dg_txt_fd.setText(dataObj.getName());
        dialog.show();

        btn_close_dg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // After the dialog closes, the activity window is set to keep the soft keyboard
                // hidden.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
    }


}
