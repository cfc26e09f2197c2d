/*
 * Shows one past case passed in through the intent as a serialized PastCase. The screen has a
 * two-tab pager for discussion and summary, a header with like and view counts, and a comments
 * panel. onCreate binds the views, reads the case and group id, builds the pager and fills the
 * header through initButton. onResume then requests the view count. Taps on like, comment send and
 * info call Retrofit services asynchronously. Their callbacks update the views, the in-memory
 * dataObj and, through DBHelper, the locally stored like, view and comment counts for the group.
 * That way later reads of dataObj and the database agree with what the screen shows.
 */
package co.evdator.doctor.PastCases;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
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
import co.evdator.doctor.VirtualCases.ChatPojo.PastCase;
import co.evdator.doctor.VirtualCases.ChatPojo.PastCasesViewsLikesResponce;
import co.evdator.doctor.guessTheDiagnosis.AppDB.MyDB;
import co.evdator.doctor.qnasection.activity.AskQueryActivityPastActivity;
import co.evdator.doctor.qnasection.activity.QnASectionForPastActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PastMainActivityForQna extends AppCompatActivity {
    ViewPager viewPager;
    TabLayout tabLayout;
    TabPagerPastCases tabsadapter;

    TextView tv_back, tv_views, tvActivityTitle, tv_Comment;
    TextView txt_admindetail_cp;
    TextView textViewCommentsCount;
    TextView tv_like;
    Button btn_info;
    TextView btn_filter;
    TextView btn_edit_profile;
    TextView btn_save_profile;
    TextView btn_view_offline_health_tips;
    Button btn_sort;
    Button btn_views;
    Button btn_like;

    private Button _btn1;
    private Button _btn2;
    RecyclerView commentsListView;
    private PastCommentListAdapter mCommentListAdapter;
    private LinearLayoutManager mLinearLayoutManagerComments;
    /**
     * These are static, so each value is shared by every instance of the activity and outlives it.
     * They are set in onCreate and initButton from the incoming case.
     */
    static String group_detail;
    static String summary;
    static String groupId;
    RelativeLayout commentsLayout;
    EditText writeComment;
    ImageView ivCommentSend;
    LinearLayout llLoadingIndicatorComments;
    /**
     * Backs the comments adapter. loadCommentsFromServer clears and refills it, and the adapter's
     * addPost appends a newly posted comment.
     */
    private List<PastComments> postCommentsList;
    private final int size = 0;
    DividerItemDecoration dividerItemDecoration;
    Call<CaseCommentsResponse> getCommentsCall;
    Call<AddCommentResponse> addCommentCall;
    Call<PastCasesViewsLikesResponce> callPastCasesViews;
    Call<PastCasesViewsLikesResponce> callPastCasesLikes;

    /**
     * totalViews stays null until a pastCaseViews call succeeds. likeCase reads it, so it falls
     * back to the case's own view count until then.
     */
    String totalViews, totalLikes, likeStatus;
    private MyDB myDB;
    /**
     * Holds the group name split on Constants.SEPTR. The info dialog shows element 0 of it.
     */
    String[] dataGroup;
    DBHelper dbHelper;


    PastCase dataObj;
    ImageView img_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters here: the views must be bound before initButton and the listeners
        // below use them. dataObj must also be read before anything calls its getters.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_past_cases_qna);

        ButterKnife.bind(this);
        dbHelper = new DBHelper(PastMainActivityForQna.this);
        initDB();
        // The case arrives as a Serializable extra under "dataObj". Every later method reads it,
        // so the activity expects it to be present.
        dataObj = (PastCase) getIntent().getSerializableExtra("dataObj");
        txt_admindetail_cp.setVisibility(View.VISIBLE);
        txt_admindetail_cp.setText("Hosted by " + dataObj.getAdmin());

        group_detail = dataObj.getGroupname();
        // The group id comes from a separate string extra, not from dataObj. It is the id sent to
        // the views, likes and comments endpoints.
        groupId = getIntent().getExtras().getString("group_id");
        System.out.println("summary:" + summary);
        tabLayout = (TabLayout) findViewById(R.id.sliding_pcase_tabs);
        tabLayout.setVisibility(View.VISIBLE);
        viewPager = (ViewPager) findViewById(R.id.viewpager_pastcase);
        tabsadapter = new TabPagerPastCases(getSupportFragmentManager(), PastMainActivityForQna.this);
        viewPager.setAdapter(tabsadapter);
        initButton();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
                // onPageScrolled fires repeatedly while the pager moves, with i as the page at the
                // left edge. The tab titles and the two indicator buttons therefore follow the
                // drag, not just the final page.
                if (i == 0) {
                    myUpdatePageTitle(0);
                    btnAction(0);
                } else if (i == 1) {
                    myUpdatePageTitle(1);
                    btnAction(1);
                }
            }

            @Override
            public void onPageSelected(int pagePosition) {

                // Both branches pass the same position to btnAction that the final call below
                // passes again. Any other position only reaches that final call, and btnAction
                // ignores it.
                if (pagePosition == 0) {

                    myUpdatePageTitle(0);
                    btnAction(0);
                } else if (pagePosition == 1) {

                    myUpdatePageTitle(1);
                    btnAction(1);
                }

                btnAction(pagePosition);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // Connecting the tabs to the pager is posted to run later on the main thread. Until it
        // runs the TabLayout has no tabs, so getTabAt in myUpdatePageTitle returns null and the
        // title update is skipped.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.setupWithViewPager(viewPager);
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                System.out.println("tab.getPosition():" + tab.getPosition());
                btnAction(tab.getPosition());
                // Both titles are rewritten on any tab selection. This replaces whatever titles
                // the pager adapter supplied when the tabs were created.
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


        // FLAG_SECURE stops screenshots and screen recording of this window while the constant is
        // set.
        if (Constants.disableScreenshot) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        // The back image gets its listener here rather than from the binder, and it simply
        // delegates to onBackPressed.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // A view keeps a single click listener, so this replaces the binder's debounced one. A tap
        // on the back label now goes through img_back's listener to onBackPressed, and
        // tv_backClick and tv_backClickO are not called from this view.
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_back.performClick();
            }
        });
    }

    /**
     * Only positions 0 and 1 are given titles; any other position leaves the tab unchanged.
     */
    public void myUpdatePageTitle(int pagePosition) {
        TabLayout.Tab tab = tabLayout.getTabAt(pagePosition);
        // getTabAt returns null for a position that has no tab yet, which happens before the
        // posted setupWithViewPager has run.
        if(tab!=null) {
            System.out.println("tab.getPosition()pagePosition:"+pagePosition);
            if (pagePosition == 0) {
                tab.setText("Case Discussion");
            } else if (pagePosition == 1) {
                tab.setText("Case Summary");
            }
        }
    }

    private void setButton(Button btn, String txt, int height, int width) {
        btn.setWidth(width);
        btn.setHeight(height);
        btn.setText(txt);
    }

    /**
     * Fills the header and comments panel from dataObj. It relies on the bound views and on
     * dataObj and group_detail already being set, which onCreate does just before calling it.
     */
    private void initButton() {
        // A null summary and an empty summary both become "", so the static summary is never null
        // after this runs.
        if (dataObj.getSummary()==null) {
            summary =  "";

        }
        else if (dataObj.getSummary().equals("")){
            summary = "";

        }
        else {
            summary = dataObj.getSummary();
        }


        // Uses the singular form for a count of "0" or "1", e.g. "1" gives "1 Like" and
        // "5" gives "5 Likes".
        if (dataObj.getTotalLikes() != null
                && (dataObj.getTotalLikes().equals("0") || dataObj.getTotalLikes().trim().equals("1"))) {
            tv_like.setText(dataObj.getTotalLikes() + " Like");
        } else {
            tv_like.setText(dataObj.getTotalLikes() + " Likes");
        }

        // When the user has not liked the case, the count text set just above is replaced by "
        // Like It". The like count is therefore shown only to users who have already liked it.
        if (dataObj.getLikeStatus() != null && dataObj.getLikeStatus().equals("1")) {
            btn_like.setBackgroundResource(R.drawable.ic_likeactive);
        } else {
            tv_like.setText(" Like It");
            btn_like.setBackgroundResource(R.drawable.ic_icon_like_grey);

        }
        tv_views.setText("Views(" + dataObj.getTotalViews() + ")");
        tvActivityTitle.setText(dataObj.getName());
        btn_filter.setVisibility(View.GONE);
        btn_edit_profile.setVisibility(View.GONE);
        btn_save_profile.setVisibility(View.GONE);
        btn_sort.setVisibility(View.GONE);
        btn_info.setVisibility(View.VISIBLE);
        btn_view_offline_health_tips.setVisibility(View.GONE);

        // If the separator does not occur in the name, dataGroup holds the whole group name as its
        // single element.
        dataGroup = group_detail.split(Constants.SEPTR);

        _btn1 = (Button) findViewById(R.id.btn1);
        _btn2 = (Button) findViewById(R.id.btn2);


        _btn1.setBackgroundResource(R.drawable.ic_active_case);

        _btn2.setBackgroundResource(R.drawable.ic_will_be_live);

        // The list is created fresh for each call, and the adapter on the next lines is built on
        // this same list object.
        postCommentsList = new ArrayList<>();

        //Animate the view
        Animation slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        commentsLayout.startAnimation(slideUpAnimation);

        //passing post comments list to list adapter
        mCommentListAdapter = new PastCommentListAdapter(postCommentsList, PastMainActivityForQna.this);
        commentsListView.setAdapter(mCommentListAdapter);

        //attaching layout manager
        mLinearLayoutManagerComments = new LinearLayoutManager(this);

        //divider line for recycler view
        dividerItemDecoration = new DividerItemDecoration(commentsListView.getContext(), mLinearLayoutManagerComments.getOrientation());

        // Stacking from the end makes the comment list fill from the bottom, so the newest
        // comments at the end of the list stay in view.
        mLinearLayoutManagerComments.setStackFromEnd(true);
        commentsListView.setLayoutManager(mLinearLayoutManagerComments);


    }

    void initDB() {
        myDB = MyDB.getDatabase(this);
    }

    /**
     * Runs on first show and each time the screen returns to the foreground. Each time it asks the
     * server for the view count, which also records the view.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pastCaseViews(groupId);
    }

    /**
     * Position 0 marks the first indicator button active and position 1 marks the second. Any
     * other value leaves both backgrounds as they are.
     */
    private void btnAction(int newState) {


        switch (newState) {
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

    void tv_backClick() {
        onBackPressed();
    }


    void tv_backClickO() {
        onBackPressed();
    }

    void btn_infoClick() {
        dbHelper.updateButtonHits(Constants.pCaseInfo);
        infoDialog();
    }

    /**
     * Toggles the like from the stored status: "1" sends "0" (unlike), and anything else,
     * including null, sends "1". Because likeCase writes the new status back into dataObj on
     * success, consecutive taps alternate.
     */
    void rel_likesClick() {
        if (NetworkUtils.isNetworkAvailable(PastMainActivityForQna.this)) {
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
     * Fetches all comments for groupId and replaces the local list with them. The loading
     * indicator is hidden whatever the outcome.
     */
    void loadCommentsFromServer() {
        Log.e("loadCommentsFromServer: ", Constants.ACTION_GET_CASE_COMMENTS + Constants.User_id + groupId);
        getCommentsCall = ApiManager.getService().getPastCaseComments(Constants.ACTION_GET_CASE_COMMENTS, Constants.User_id, groupId, "");
        getCommentsCall.enqueue(new Callback<CaseCommentsResponse>() {
            @Override
            public void onResponse(Call<CaseCommentsResponse> call, final Response<CaseCommentsResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getSuccess() == 1) {
                        Log.e("loadCommentsFromServer: ", response.body().getSuccess() + "");
                        // The list is cleared first, so the comments from the server replace the
                        // shown ones rather than adding to them.
                        postCommentsList.clear();
                        final List<PastComments> postCommentsListFromServer = response.body().getData();
                        postCommentsList.addAll(postCommentsListFromServer);
                        mCommentListAdapter.notifyDataSetChanged();
                        // The scroll is delayed by 100 ms so the RecyclerView has laid out the new
                        // items before it scrolls. For 12 comments it scrolls to index 11, and
                        // with none it does not scroll.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (postCommentsListFromServer.size() > 0)
                                        commentsListView.smoothScrollToPosition(postCommentsListFromServer.size() - 1);
                                } catch (Exception ea) {
                                    ea.printStackTrace();
                                }
                            }
                        }, 100);
                        // The count read from the adapter is saved to the database and also shown.
                        // 0 or 1 uses "comment", so 1 gives "1 comment on this post" and 4 gives
                        // "4 comments on this post".
                        int commentsCount = mCommentListAdapter.getItemCount();
                        dbHelper.updateGroupComments(dataObj.getGroupId(), String.valueOf(commentsCount));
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
     * The case owner is the user whose id matches the case's uid, ignoring case. The owner goes to
     * the Q&A section, and anyone else goes to the ask-query screen. Both receive the whole case
     * under "obj_data_past".
     */
    void rel_commentsClick() {
        Intent i;
        if (Constants.User_id.equalsIgnoreCase(dataObj.getUid())) {
            i = new Intent(PastMainActivityForQna.this, QnASectionForPastActivity.class);
        } else {
            i = new Intent(PastMainActivityForQna.this, AskQueryActivityPastActivity.class);
        }
        i.putExtra("obj_data_past", dataObj);
        startActivity(i);
    }

    /**
     * The panel is hidden at once, and the keyboard is hidden 100 ms later from a posted task.
     */
    void ivCloseCommentsClick() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideKeyboard();
            }
        }, 100);
        commentsLayout.setVisibility(View.GONE);
    }

    void commentSendClicked() {
        String comment = writeComment.getText().toString().trim();
        // The first pattern removes leading spaces on each line and any space followed by another
        // space or a line end. For example, "hi   there" becomes "hi there". The second pattern
        // reduces runs of empty lines, keeping only the first line break of the run.
        comment = comment.replaceAll("(?m)(^ *| +(?= |$))", "").replaceAll("(?m)^$([\r\n]+?)(^$[\r\n]+?^)+", "$1");

        if (comment.isEmpty())
            Utility.showSnackBar(tvActivityTitle, "Please enter comment...", false, Snackbar.LENGTH_LONG);
        else {
            if (NetworkUtils.isNetworkAvailable(PastMainActivityForQna.this)) {
                // The send icon stays disabled until the request's callback re-enables it, so a
                // second post cannot start while one is in flight.
                ivCommentSend.setEnabled(false);
                addCommentOnCase(comment);
            } else {
                Utility.showSnackBar(tvActivityTitle, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
            }
        }
    }

    /**
     * Posts the comment for groupId. On success, it clears the input, updates the count text,
     * stored counts and dataObj, appends the server's copy of the comment and scrolls to it.
     */
    private void addCommentOnCase(String comment) {
        Log.e("addCommentOnCase: ", Constants.ACTION_ADD_CASE_COMMENT + Constants.User_id + groupId + comment);
        addCommentCall = ApiManager.getServicegtd().addCommentToPastCase(Constants.User_id, groupId, comment);
        addCommentCall.enqueue(new Callback<AddCommentResponse>() {
            @Override
            public void onResponse(Call<AddCommentResponse> call, Response<AddCommentResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getSuccess() == 1) {
                        PastComments postAddComment = response.body().getData();
                        //comment add successfull
                        writeComment.setText("");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mCommentListAdapter.notifyDataSetChanged();
                            }
                        }, 100);
                        ivCommentSend.setEnabled(true);
                        // The count is taken before addPost below appends the new comment, so one
                        // is added here. With 3 comments shown, commentCount is 4, and the label
                        // reads "4 comments on this post".
                        int commentCount = mCommentListAdapter.getItemCount() + 1;
                        Utility.showSnackBar(tvActivityTitle, "Comment Posted Successfully.", false, Snackbar.LENGTH_LONG);
                        if (commentCount == 0 || commentCount == 1) {
                            textViewCommentsCount.setText(commentCount + " comment on this post");
                        } else {
                            textViewCommentsCount.setText(commentCount + " comments on this post");
                        }

                        dataObj.setTotalComments(String.valueOf(commentCount));
                        getFromDB();
                        dbHelper.updateGroupComments(dataObj.getGroupId(), String.valueOf(commentCount));


                        // The comment the server returns is appended rather than the typed text,
                        // so it carries the server's fields.
                        mCommentListAdapter.addPost(postAddComment);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    commentsListView.smoothScrollToPosition(mCommentListAdapter.getItemCount() - 1);
                                } catch (Exception ea) {
                                    ea.printStackTrace();
                                }
                            }
                        }, 100);
                    }
                }
                // This runs for every response, successful or not, so the send icon is re-enabled
                // and the keyboard hidden even when the server reports a failure.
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



    void getFromDB() {
    }

    /**
     * Posts a comment to a social post through a different endpoint, and updates the adapter and
     * the count label passed in. When there is no network it does nothing and shows no message.
     */
    private void addComment(final CommentListAdapter mCommentListAdapter, final EditText writeComment, final String postId, final String comment, final TextView mTextViewComments) {
        if (NetworkUtils.isNetworkAvailable(PastMainActivityForQna.this)) {
            Call<PostAddComment> addPostCommentCall = ApiManager.getServicegtd().addComment("addComment", Constants.User_id, postId, comment);
            addPostCommentCall.enqueue(new Callback<PostAddComment>() {
                @Override
                public void onResponse(Call<PostAddComment> call, Response<PostAddComment> response) {
                    if (response.isSuccessful()) {
                        PostAddComment postAddComment = response.body();
                        if (postAddComment.getSuccess() == 1) {
                            mCommentListAdapter.addPost(postAddComment.getData());
                            //empty the ui
                            writeComment.setText("");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mCommentListAdapter.notifyDataSetChanged();
                                }

                            }, 100);
                            // The count is read after addPost, so it already includes the new
                            // comment. 0 gives "No Comments on this Post", 1 gives "1 comment on
                            // this Post", and 5 gives "5 comments on this Post".
                            int commentCount = mCommentListAdapter.getItemCount();
                            String messgae = commentCount + " comments on this Post";
                            if (commentCount == 1) {
                                messgae = commentCount + " comment on this Post";
                            } else if (commentCount == 0) {
                                messgae = "No Comments on this Post";
                            }
                            mTextViewComments.setText(messgae);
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
                    if (!NetworkUtils.isNetworkAvailable(PastMainActivityForQna.this)) {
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
     * When no view has focus, getCurrentFocus returns null. The resulting exception is caught and
     * printed, so the call has no effect in that case.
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
     * Shows a dialog with the first part of the group name and the case name. Closing it also asks
     * the window to keep the soft keyboard hidden.
     */
    void infoDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dg_pcase_info);


        Button closeInfoBtn = (Button) dialog.findViewById(R.id.btn_close_dg);
        TextView txtPd = (TextView) dialog.findViewById(R.id.dg_txt_pd);
        TextView txtFd = (TextView) dialog.findViewById(R.id.dg_txt_fd);

        // dataGroup is set in initButton, which onCreate runs before any click can reach this
        // dialog.
        txtPd.setText(dataGroup[0]);
        txtFd.setText(dataObj.getName());
        dialog.show();
        closeInfoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
    }

    /**
     * Sends liked as "1" or "0" for group_id. On success it takes the total likes from the server,
     * stores the new count and status in dataObj and the database, and switches the like icon. For
     * example, sending "0" shows the grey icon and "Unlike".
     */
    private void likeCase(String group_id, String liked) {
        callPastCasesLikes = ApiManager.getService().getPastCasesLikes(Constants.User_id, group_id, liked);
        callPastCasesLikes.enqueue(new Callback<PastCasesViewsLikesResponce>() {
            @Override
            public void onResponse(Call<PastCasesViewsLikesResponce> call, Response<PastCasesViewsLikesResponce> response) {
                if (response.isSuccessful()) {
                    if (response.body().getSuccess() == 1) {
                        totalLikes = response.body().getTotalLikes();
                        // The plural text is used here for any count, unlike initButton, which
                        // uses the singular for 0 and 1.
                        tv_like.setText(response.body().getTotalLikes() + " Likes");
                        likeStatus = liked;
                        dataObj.setTotalLikes(totalLikes);
                        dataObj.setLikeStatus(liked);
                        // totalViews holds the last value from pastCaseViews; until a call there
                        // has succeeded, the case's known view count is kept.
                        dbHelper.updateGroupLikesViews(group_id, totalLikes,
                                totalViews != null ? totalViews : dataObj.getTotalViews(), likeStatus);
                        if (liked.equals("1")) {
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
     * Requests the view count for group_id, and on success shows it and saves it in totalViews and
     * the database. The QnA label is filled from the response's total-likes field.
     */
    void pastCaseViews(String group_id) {
        Log.e("pastCaseViews: ", Constants.User_id + group_id + "1");
        callPastCasesViews = ApiManager.getServicegtd().getPastCasesViews(Constants.User_id, group_id);
        callPastCasesViews.enqueue(new Callback<PastCasesViewsLikesResponce>() {
            @Override
            public void onResponse(Call<PastCasesViewsLikesResponce> call, Response<PastCasesViewsLikesResponce> response) {
                if (response.isSuccessful()) {
                    Log.e("pastCaseViews: ", response.body().getSuccess() + "");
                    Log.e("pastCaseViews: ", response.body().getSuccess() + "");
                    if (response.body().getSuccess() == 1) {
                        totalViews = response.body().getTotalViews();
                        tv_views.setText("Views(" + response.body().getTotalViews() + ")");
                        tv_Comment.setText("QnA(" + response.body().getTotalLikes() + ")");
                        // The like count and status saved with the new view count come from
                        // dataObj, which likeCase keeps current. A later view refresh therefore
                        // does not undo a like made on this screen.
                        dbHelper.updateGroupLikesViews(group_id, dataObj.getTotalLikes(), totalViews, dataObj.getLikeStatus());
                    }
                }
            }

            @Override
            public void onFailure(Call<PastCasesViewsLikesResponce> call, Throwable t) {
                Utility.showSnackBar(btn_views, "Please Check Your Network Connection", false, Snackbar.LENGTH_SHORT);
            }
        });
    }
}
