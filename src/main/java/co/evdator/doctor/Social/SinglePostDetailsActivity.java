/*
 * Shows one feed post, fetched by the id passed in the launching intent, and lets the user like,
 * share, comment on or delete it from one screen. onCreate binds the views, opens the shared Room
 * database and calls callApiForPost, whose successful response stores the post in the post field
 * and hands it to bindPost. bindPost lays the screen out either as a guess-the-diagnosis post
 * (image pager, answer countdown, diagnosis count) or as a social post whose media depends on the
 * post type. Taps arrive in onClick, which routes them to sendLikeUnlike, loadPostComments,
 * showEditDelete or a share chooser, so the post must be loaded first. loadPostComments slides up
 * a comment sheet and fills the shared postCommentsList from the server, or from the Room cache
 * when offline; addComment appends new entries and rewrites the counts, and onBackPressed or
 * closeComments close the sheet and empty that list.
 */
package co.evdator.doctor.Social;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import co.evdator.doctor.HealthTips.PlayVideoActivity;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Social.models.DeletePstResponse;
import co.evdator.doctor.Social.models.Post;
import co.evdator.doctor.Social.models.PostAddComment;
import co.evdator.doctor.Social.models.PostComment;
import co.evdator.doctor.Social.models.PostCommentsResponse;
import co.evdator.doctor.Social.models.PostsResponse;
import co.evdator.doctor.Social.models.SuccessResponse;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.KeyboardUtils;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.aggregator.rarecases.CaseDetailsActivity;
import co.evdator.doctor.aggregator.secondopinion.AggregatorSecondOpinionFragment;
import co.evdator.doctor.conference.BaseActivity;
import co.evdator.doctor.guessTheDiagnosis.AppDB.MyDB;
import co.evdator.doctor.guessTheDiagnosis.AppDB.PostImage;
import co.evdator.doctor.guessTheDiagnosis.PostEditActivity;
import co.evdator.doctor.guessTheDiagnosis.PostListAdapter;
import co.evdator.doctor.guessTheDiagnosis.ViewPagerAdapter;
import co.evdator.doctor.likescomments.OnTouchListner;
import co.evdator.doctor.onlinecme.Util;

import com.bumptech.glide.Glide;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

public class SinglePostDetailsActivity extends co.evdator.doctor.conference.BaseActivity implements View.OnClickListener {

    /**
     * Container bound to R.id.lnr in onCreate; bindPost hides it for post types "5" and "6", so
     * the diagnosis and comment block does not show for those posts.
     */
    private LinearLayout gtdLayoutForDiagnosisandcomments;

    /**
     * Loader from Util.loadLoader, shown while the single post is requested. callApiForPost
     * cancels it on every outcome: a response of any kind, a failure, or no network before the
     * request is made.
     */
    private ProgressDialog dialog;
    /**
     * Receiver for the local "totalPostComment" broadcast. It is registered in onCreate and
     * unregistered in onDestroy, and it writes the new comment total into the count views and into
     * mPost.
     */
    private BroadcastReceiver mBroadcastReceiverForTotalPost;
    /**
     * Starts as the id from the intent and is the id sent by callApiForPost and by the answer
     * button's addComment call. loadPostComments overwrites it with the id it is given, and
     * closing the comment sheet resets it to "".
     */
    private String postId = "";
    /**
     * List position of the post whose comments are open, or -1 when the sheet is closed.
     * loadPostComments sets it, closeComments resets it, and the broadcast receiver only writes it
     * to the log.
     */
    int getPostPosition = -1;
    /**
     * True while the comment sheet is open. onBackPressed reads it to decide between closing the
     * sheet and leaving the activity, so every path that opens or closes the sheet must keep it in
     * step.
     */
    private boolean isCommentsOpen = false;

    RelativeLayout single_rv;
    private TextView user_name;
    TextView tvActivityTitle;
    private ImageView img_user, ivUserImage;
    private View vw_septr;
    private TextView txt_ans;
    private TextView txt_comment1, txt_comment2, txt_comment3, txt_view_more, btn_thankyou;
    TextView total_view;
    Button follow_btn;
    private LinearLayout lnr_3comments;
    /**
     * Images shown in viewPager, taken from the post's diagnosis image list each time a bind
     * builds a new ViewPagerAdapter. Its size decides whether the dots indicator and the swipe
     * hint are shown.
     */
    List<PostImage> postImageList;
    private TextView txtSwipe, dg_count;
    private RelativeLayout layout_questios, rel_dg_count;
    private LinearLayout layout_user_details;
    RelativeLayout rv;
    ImageButton shre_btn;
    TextView shre_tv;
    ImageView followIv,img_back;
    TextView followTv;

    /**
     * Adapter over postCommentsList. loadPostComments replaces it with a new instance each time
     * the sheet opens from a hidden state, so code that keeps a reference to an older adapter may
     * be updating one that is no longer attached.
     */
    private CommentListAdapter mCommentListAdapter;

    private Button btn_send_ans;
    private TextView user_name1, user_name2, user_name3;
    private RelativeLayout rel_comment1, rel_comment2, rel_comment3;
    private RelativeLayout lnr_post_ans;
    private EditText edt_ans;
    private ImageView img_com_user1, img_com_user2, img_com_user3;
    private CardView card_likes_comments;
    private SpringDotsIndicator dotsIndicator;
    private RelativeLayout layoutImage;
    private RelativeLayout layoutVideo;
    private ImageView item_more_options;
    private Context mContext;
    private TextView mItemPostedBy;
    private TextView textViewShare;
    RecyclerView commentsListView;
    private ImageView mItemImage;
    private ImageView mItemVideo;
    private ImageView mItemVideoPlay;
    private ImageButton mImageViewLikeUnlike;
    private ImageButton mImageViewComments;
    private ViewPager viewPager;
    private LinearLayout layoutShare;
    private ImageView imageViewShare;
    private LinearLayout layoutComments, layoutLike;
    LinearLayout layoutComment;
    LinearLayout llLoadingIndicatorComments;

    private TextView mItemDate;
    private ImageButton imageViewLikeUnlike;
    private TextView mItemDescription;
    private ImageView item_like_image_effect;
    private ImageView item_like_video_effect;
    private TextView mTextViewLikes;
    private TextView mTextViewComments;
    /**
     * Post read by the broadcast receiver and by loadPostComments for the answer and heading text.
     * It is separate from the post field below and is assigned only in the three-argument bindPost
     * and in loadPostComments.
     */
    private Post mPost;
    RelativeLayout commentsLayout;
    /**
     * Comment list shared with mCommentListAdapter. It is cleared whenever the sheet opens from
     * hidden or closes, and after a server load the field is pointed at the list the server
     * returned, which is then handed to the adapter.
     */
    private List<PostComment> postCommentsList = new ArrayList<>();
    TextView textViewCommentsCount;
    ImageView ivCloseComments;
    EditText writeComment;
    ImageView ivCommentSend, ivComments;
    TextView txt_load, tvNoComments;
    /**
     * Post returned by callApiForPost. onClick, the share listeners, sendLikeUnlike's callers and
     * addComment all read it without a null check, so they depend on the fetch having succeeded.
     */
    private Post post;
    /**
     * Instance used by getCommentsFromDB; it is the same object as sDb.
     */
    private MyDB db;
    /**
     * Static so that one Room database is built per process and reused by later instances of this
     * activity instead of being built again on each create.
     */
    private static MyDB sDb;


    /**
     * Supplies the layout resource that the BaseActivity superclass asks for through this
     * override.
     */
    @Override
    public int getContentView() {
        return R.layout.activity_single_post_details;
    }

    /**
     * Tears down what onCreate set up; the receiver registered there must be removed here so it
     * stops receiving broadcasts once the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // mContext was set in onCreate, so this call depends on onCreate having run to that point.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mBroadcastReceiverForTotalPost);
    }

    /**
     * Order matters here: views are bound first, the database is opened, view fields are looked
     * up, listeners are attached, and only then is the post requested, because the request's
     * callback writes into those views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the first view field is read. Fields used below without a findViewById call,
        // such as img_back, tvActivityTitle, followIv, commentsListView and writeComment, are not
        // assigned anywhere else in this class.
        ButterKnife.bind(this);
        // getExtras() must return a non-null bundle; when the "postId" key is absent the default
        // "" is used, which leads to finish() below.
        postId = this.getIntent().getExtras().getString("postId", "");
        if (postId.isEmpty()) {
            finish();
        }

        // Stored before any later step, because every view helper, API callback and onDestroy use
        // mContext as their Context.
        mContext = this;


        // The back arrow goes through onBackPressed, so a tap while the comment sheet is open
        // closes the sheet instead of the activity.
        img_back.setVisibility(View.VISIBLE);
        img_back.setBackgroundResource(R.drawable.ic_agg_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // When the schema version changes, the cached tables are dropped and recreated instead of
        // migrated. The offline comment cache can be lost on an upgrade. One instance is built on
        // the first create and reused afterwards.
        if (sDb == null) {
            sDb = Room.databaseBuilder(getApplicationContext(), MyDB.class, "hidocroom.db").fallbackToDestructiveMigration().build();
        }
        // Instance field alias of the static database, used by getCommentsFromDB.
        db = sDb;
        // The method body is empty, so this call changes nothing on screen.
        hideUnwantedIcons();

        // Screen title is fixed text, whatever the type of the post being shown.
        tvActivityTitle.setText("NOTIFICATION DETAILS");

        // Follow controls stay hidden on this screen; bindPost also hides follow_btn.
        followIv.setVisibility(View.GONE);
        followTv.setVisibility(View.GONE);

        // Views looked up by id here are the ones that both bindPost variants write into; they
        // must exist in activity_single_post_details or these casts return null and the first
        // write throws.
        vw_septr = findViewById(R.id.vw_septr);
        textViewShare = (TextView) findViewById(R.id.textViewShare);
        layoutShare = (LinearLayout) findViewById(R.id.layoutShare);
        imageViewShare = (ImageView) findViewById(R.id.imageViewShare);
        txtSwipe = (TextView) findViewById(R.id.txtSwipe);
        img_dots = (ImageView) findViewById(R.id.img_dots);
        txt_ans = (TextView) findViewById(R.id.txt_ans);
        rel_dg_count = (RelativeLayout) findViewById(R.id.rel_dg_count);
        dg_count = (TextView) findViewById(R.id.dg_count);
        edt_ans = (EditText) findViewById(R.id.edt_ans);
        btn_send_ans = (Button) findViewById(R.id.btn_send_ans);
        txt_view_more = (TextView) findViewById(R.id.txt_view_more);
        lnr_3comments = (LinearLayout) findViewById(R.id.lnr_3comments);
        rel_comment1 = (RelativeLayout) findViewById(R.id.rel_comment1);
        rel_comment2 = (RelativeLayout) findViewById(R.id.rel_comment2);
        rel_comment3 = (RelativeLayout) findViewById(R.id.rel_comment3);
        img_com_user1 = (ImageView) findViewById(R.id.img_com_user1);
        img_com_user2 = (ImageView) findViewById(R.id.img_com_user2);
        img_com_user3 = (ImageView) findViewById(R.id.img_com_user3);
        user_name1 = (TextView) findViewById(R.id.user_name1);
        user_name2 = (TextView) findViewById(R.id.user_name2);
        user_name3 = (TextView) findViewById(R.id.user_name3);
        txt_comment1 = (TextView) findViewById(R.id.txt_comment1);
        txt_comment2 = (TextView) findViewById(R.id.txt_comment2);
        txt_comment3 = (TextView) findViewById(R.id.txt_comment3);
        card_likes_comments = (CardView) findViewById(R.id.card_likes_comments);
        dotsIndicator = (SpringDotsIndicator) findViewById(R.id.dots_indicator);
        btn_thankyou = (TextView) findViewById(R.id.btn_thankyou);
        viewPager = (ViewPager) findViewById(R.id.vpager);
        mItemPostedBy = (TextView) findViewById(R.id.item_posted_by);
        ivUserImage = (ImageView) findViewById(R.id.ivUserImage);
        mItemImage = (ImageView) findViewById(R.id.item_image);
        mItemVideo = (ImageView) findViewById(R.id.item_video);
        mImageViewLikeUnlike = (ImageButton) findViewById(R.id.imageViewLikeUnlike);
        mImageViewComments = (ImageButton) findViewById(R.id.imageViewComments);
        mItemDate = (TextView) findViewById(R.id.item_date);
        mItemDescription = (TextView) findViewById(R.id.item_description);
        mTextViewLikes = (TextView) findViewById(R.id.textViewLikes);
        mTextViewComments = (TextView) findViewById(R.id.textViewComments);
        layoutImage = (RelativeLayout) findViewById(R.id.layoutImage);
        layoutVideo = (RelativeLayout) findViewById(R.id.layoutVideo);
        mItemVideoPlay = (ImageView) findViewById(R.id.item_video_play);
        item_more_options = (ImageView) findViewById(R.id.item_more_options);
        layoutLike = (LinearLayout) findViewById(R.id.layoutLike);
        layoutComments = (LinearLayout) findViewById(R.id.layoutComments);
        item_like_video_effect = (ImageView) findViewById(R.id.item_like_video_effect);
        item_like_image_effect = (ImageView) findViewById(R.id.item_like_image_effect);
        layout_user_details = (LinearLayout) findViewById(R.id.layout_user_details);

        // Same id as mImageViewLikeUnlike, so both fields point to the same button; the listener
        // set through either one is the one the button keeps.
        this.imageViewLikeUnlike = (ImageButton) findViewById(R.id.imageViewLikeUnlike);
        lnr_post_ans = (RelativeLayout) findViewById(R.id.lnr_post_ans);
        user_name = (TextView) findViewById(R.id.user_name);
        img_user = (ImageView) findViewById(R.id.img_user);


        // A vertical linear layout manager, so comments appear as a single scrolling column.
        commentsListView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter gets the shared postCommentsList and onTouchListner, whose onToucView
        // registers the keyboard listener that hides layoutComment while the soft keyboard is up.
        mCommentListAdapter = new CommentListAdapter(postCommentsList, mContext, onTouchListner);
        commentsListView.setAdapter(mCommentListAdapter);

        // These views route to this activity's onClick. A View keeps only its last click listener,
        // so the anonymous share listener set on imageViewShare further down replaces this one,
        // and onClick's imageViewShare case is not reached through that view.
        txt_ans.setOnClickListener(this);
        imageViewShare.setOnClickListener(this);
        layoutShare.setOnClickListener(this);
        imageViewLikeUnlike.setOnClickListener(this);

        // Question area that bindPost hides for case posts of type "5" and "6".
        layout_questios = (RelativeLayout) findViewById(R.id.layout_questios);
        gtdLayoutForDiagnosisandcomments = (LinearLayout) findViewById(R.id.lnr);
        // Called last among the view setup steps because its callback sets rv and calls bindPost,
        // which writes into nearly every view looked up above.
        callApiForPost();

        // Answer button flow: no network gives a snackbar; otherwise the button is disabled for
        // three seconds, blank input asks for an answer, input that Utility.isValidate flags is
        // cleared with "Invalid Comment", and anything else is sent.
        btn_send_ans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    // Disabled before validation, so even a rejected tap locks the button for the
                    // full delay.
                    disableResendLikeButtonFor5Seconds(view);
                    // Trimming first means input such as "   " counts as empty and shows "Enter
                    // Your Answer".
                    if (!edt_ans.getText().toString().trim().isEmpty()) {
                        // A true result from Utility.isValidate leads to the "Invalid Comment"
                        // branch, so only a false result sends the text.
                        if (!Utility.isValidate(edt_ans.getText().toString())) {
                            Log.e("onClick: ","heere");
                            // The text sent is the trimmed edt_ans content, while the EditText and
                            // count view passed in are the comment sheet's writeComment and
                            // textViewCommentsCount, which addComment clears and updates on
                            // success.
                            addComment(mCommentListAdapter, writeComment, postId, edt_ans.getText().toString().trim(), textViewCommentsCount);
                            txt_view_more.setVisibility(View.VISIBLE);
                        } else {
                            edt_ans.setText("");
                            Utility.showSnackBar(user_name,"Invalid Comment",false,Snackbar.LENGTH_LONG);
                        }
                    } else {
                        Utility.showSnackBar(user_name,"Enter Your Answer",false,Snackbar.LENGTH_LONG);
                    }

                } else {
                    Utility.showSnackBar(user_name,"Please check your network connection",false,Snackbar.LENGTH_LONG);
                }
            }
        });
        // Touching the sheet's input drops every keyboard toggle listener and shows layoutComment,
        // so the hide-on-keyboard behaviour registered by comment rows does not apply to this
        // field.
        writeComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.removeAllKeyboardToggleListeners();
                layoutComment.setVisibility(View.VISIBLE);
                // Returning false leaves the touch unconsumed, so the EditText still gets focus
                // and places the cursor.
                return false;
            }
        });

        // Handles the "totalPostComment" broadcast: the "extra" string is written as the new total
        // to the count view, the diagnosis badge and mPost, and the sheet heading is rebuilt from
        // mPost's answer and comment flags.
        mBroadcastReceiverForTotalPost = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // getExtras() must be non-null here; the value is used as text before the null
                // fallback below is applied.
                String totalPostComment = intent.getExtras().getString("extra");
                Log.e("onReceivessssss", totalPostComment + "alalkak" + getPostPosition);

                // Written as received, so a null extra shows "null" in these two views, while the
                // heading below falls back to "0".
                mTextViewComments.setText(totalPostComment);
                dg_count.setText(totalPostComment + " Diagnosis");
                mPost.setTotalComments(totalPostComment);

                // The loading text and input hint follow the post kind: diagnosis posts ask for a
                // diagnosis, others for a comment.
                if (mPost.getIs_diagnosis_post().equals("1")) {
                    txt_load.setText("Loading Diagnosis");
                    writeComment.setHint("Write your diagnosis here..");
                } else {
                    txt_load.setText("Loading Comments");
                    writeComment.setHint("Write your comments here..");
                }


                // The label depends on the parsed count. For a social post "1" gives " comment",
                // "0" gives " comments", and any other number such as "7" leaves the label empty
                // until the check below sets " comments". A value that is not an integer throws
                // NumberFormatException.
                String resultForComments = totalPostComment != null ? totalPostComment : "0";
                String diagnosisorcommentstext = "";
                if (Integer.parseInt(resultForComments) == 1) {
                    if (!mPost.getIs_diagnosis_post().equals("1")) {
                        diagnosisorcommentstext = "" + " comment";
                    } else {
                        diagnosisorcommentstext = "" + " diagnosis";
                    }

                } else if (Integer.parseInt(resultForComments) == 0) {
                    if (!mPost.getIs_diagnosis_post().equals("1")) {
                        diagnosisorcommentstext = " comments";
                    } else {
                        diagnosisorcommentstext = " diagnosis";
                    }

                }
                // Counts other than 0 and 1 reach this point with an empty label, which is filled
                // from the post kind.
                if (diagnosisorcommentstext.isEmpty()) {
                    if (mPost.getIs_diagnosis_post().equals("1")) {
                        diagnosisorcommentstext = " diagnosis";
                    } else {
                        diagnosisorcommentstext = " comments";
                    }
                }
                // Three cases for the heading: a diagnosis post the user has commented on shows
                // its answer, a diagnosis post not yet commented on shows a countdown, and a
                // social post shows the count sentence. Any other flag values leave the heading as
                // it was.
                if (mPost.getIs_comment_on_post().equals("1") && mPost.getIs_diagnosis_post().equals("1")) {
                    if (mPost.getAnswer() == null || mPost.getAnswer().isEmpty()) {
                        textViewCommentsCount.setText("Answer : See comments for answer");
                    } else {
                        textViewCommentsCount.setText("Answer : " + mPost.getAnswer().trim());
                    }
                    ivComments.setVisibility(View.GONE);
                } else if (mPost.getIs_comment_on_post().equals("0") && mPost.getIs_diagnosis_post().equals("1")) {

                    try {
                        // The countdown is read from TimeAgo's text by substring. A value
                        // containing "second" shows 24 hours, "mins" shows 23, one starting with 5
                        // and containing "hr" shows 24 - 5 = 19, and "day" or "month" shows the
                        // answer. Any other text leaves the heading unchanged.
                        String timeAgo = TimeAgo.toDuration(mPost.getPostedDatetime());
                        if (timeAgo.contains("second")) {
                            textViewCommentsCount.setText("Answer will be displayed after 24 hrs");
                        } else if (timeAgo.contains("mins")) {

                            textViewCommentsCount.setText("Answer will be displayed after 23 hrs");
                        } else if (timeAgo.contains("hr")) {
                            // The first space-separated token must be an integer, otherwise
                            // parseInt throws outside the ParseException handler.
                            int hrs = Integer.parseInt(timeAgo.split(" ")[0]);
                            int hrsremaining = 24 - hrs;
                            textViewCommentsCount.setText("Answer will be displayed after " + hrsremaining + " hrs");
                        } else if (timeAgo.contains("day") || timeAgo.contains("month")) {
                            if (mPost.getAnswer() == null || mPost.getAnswer().isEmpty()) {
                                textViewCommentsCount.setText("Answer : See comments for answer");
                            } else {
                                textViewCommentsCount.setText("Answer : " + mPost.getAnswer().trim());
                            }
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    ivComments.setVisibility(View.GONE);
                } else if (mPost.getIs_diagnosis_post().equals("0")) {
                    String countCommentsandDiagnosisString = resultForComments + diagnosisorcommentstext + " on this Post";
                    textViewCommentsCount.setText(countCommentsandDiagnosisString);
                    ivComments.setVisibility(View.VISIBLE);
                }
            }
        };

        // Registered with the app-local broadcast manager, so only broadcasts sent inside this
        // process with the action "totalPostComment" reach the receiver.
        try {
            LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiverForTotalPost, new IntentFilter("totalPostComment"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each share entry point sets the static AggregatorSecondOpinionFragment.dontRefresh flag
        // before leaving for the chooser, then builds a plain-text ACTION_SEND intent naming the
        // poster. post must already be loaded, because its name fields are read without a check.
        textViewShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AggregatorSecondOpinionFragment.dontRefresh = true;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Check Evdator Dr. app : ");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "You have been invited to view " + post.getFirstname() + " " + post.getLastname() + "'s post on Evdator Dr. " + "You can check the post out using the link http://app-invite.example");
                mContext.startActivity(Intent.createChooser(sendIntent, "Share using:"));
            }
        });

        // Replaces the listener that onCreate set on imageViewShare earlier, so this body, not
        // onClick, handles taps on that icon; the resulting share intent is the same.
        imageViewShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AggregatorSecondOpinionFragment.dontRefresh = true;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Check Evdator Dr. app : ");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "You have been invited to view " + post.getFirstname() + " " + post.getLastname() + "'s post on Evdator Dr. " + "You can check the post out using the link http://app-invite.example");
                mContext.startActivity(Intent.createChooser(sendIntent, "Share using:"));
            }
        });

        // Same share intent for the text share entry, attached to shre_tv.
        shre_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AggregatorSecondOpinionFragment.dontRefresh = true;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Check Evdator Dr. app : ");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "You have been invited to view " + post.getFirstname() + " " + post.getLastname() + "'s post on Evdator Dr. " + "You can check the post out using the link http://app-invite.example");
                mContext.startActivity(Intent.createChooser(sendIntent, "Share using:"));
            }
        });


        // Same share intent again, attached to the image share button shre_btn.
        shre_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AggregatorSecondOpinionFragment.dontRefresh = true;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Check Evdator Dr. app : ");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "You have been invited to view " + post.getFirstname() + " " + post.getLastname() + "'s post on Evdator Dr. " + "You can check the post out using the link http://app-invite.example");
                mContext.startActivity(Intent.createChooser(sendIntent, "Share using:"));
            }
        });


    }

    /**
     * Called once from onCreate; the body is empty, so it has no effect.
     */
    private void hideUnwantedIcons() {
    }

    /**
     * Shared click handler for the views that registered this activity as their listener. It reads
     * post before switching on the view id, so it requires callApiForPost to have stored a post;
     * without a network it shows a snackbar instead of acting.
     */
    @Override
    public void onClick(View v) {
        // True only when the flag is non-null and exactly "1"; a null flag counts as a social
        // post.
        boolean isGuessTheDiagnosisPost = post.getIs_diagnosis_post() != null && post.getIs_diagnosis_post().equals("1")
                ? true : false;

        switch (v.getId()) {
            case R.id.txt_ans:
                if (NetworkUtils.isNetworkAvailable(mContext)) {

                    // bindPost sets time_remaining to "0" once the answer may be shown. In that
                    // case the tap opens the comment sheet; otherwise the dialog shows the current
                    // txt_ans text, such as the remaining time.
                    if (post.getTime_remaining() != null && post.getTime_remaining().equals("0")) {
                        loadPostComments(isGuessTheDiagnosisPost, post.getPostId(), mTextViewComments, 0, post);
                    } else {
                        showAnswer(txt_ans.getText().toString());
                    }
                } else {
                    Utility.showSnackBar(user_name,"Please check your network connection",false,Snackbar.LENGTH_LONG);
                }
                break;
            case R.id.txt_view_more:
                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    loadPostComments(isGuessTheDiagnosisPost, post.getPostId(), mTextViewComments, 0, post);
                } else {
                    Utility.showSnackBar(user_name,"Please check your network connection",false,Snackbar.LENGTH_LONG);
                }
                break;
            // Reached only from views that still have this activity as their listener, since the
            // share icon's own listener is set later in onCreate.
            case R.id.imageViewShare:
                AggregatorSecondOpinionFragment.dontRefresh = true;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Check Evdator Dr. app : ");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "You have been invited to view " + post.getFirstname() + " " + post.getLastname() + "'s post on Evdator Dr. " + "You can check the post out using the link http://app-invite.example");
                mContext.startActivity(Intent.createChooser(sendIntent, "Share using:"));
                break;
            case R.id.layoutShare:
                AggregatorSecondOpinionFragment.dontRefresh = true;

                Intent sendIntent1 = new Intent();
                sendIntent1.setAction(Intent.ACTION_SEND);
                sendIntent1.setType("text/plain");
                sendIntent1.putExtra(Intent.EXTRA_SUBJECT, "Check Evdator Dr. app : ");
                sendIntent1.putExtra(Intent.EXTRA_TEXT, "You have been invited to view " + post.getFirstname() + " " + post.getLastname() + "'s post on Evdator Dr. " + "You can check the post out using the link http://app-invite.example");
                mContext.startActivity(Intent.createChooser(sendIntent1, "Share using:"));
                break;

            // Locks the button for three seconds before the request, so quick repeated taps do not
            // send several like or unlike calls.
            case R.id.imageViewLikeUnlike:
                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    disableResendLikeButtonFor5Seconds(imageViewLikeUnlike);
                    sendLikeUnlike(0, post, layoutLike, null, item_like_image_effect, item_like_video_effect);

                } else {
                    Utility.showSnackBar(user_name,"Please check your network connection",false,Snackbar.LENGTH_LONG);
                }
                break;
            // Picks what the play button opens: case post types "5" and "6" go to
            // CaseDetailsActivity with the whole Post, and every other type goes to
            // PlayVideoActivity with a URL.
            case R.id.item_video_play:
                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    String Url = "";
                    // The URL is the media path for social posts and the first diagnosis image
                    // path for diagnosis posts; when the flag is null the URL stays "".
                    if (post != null && post.getIs_diagnosis_post() != null) {
                        if (!post.getIs_diagnosis_post().equals("1")) {
                            Url = post.getMedia_path();
                        } else if (post.getDiagnosisImages() != null) {
                            Url = post.getDiagnosisImages().get(0).getImagePath();
                        }
                    }
                    // getPostType() must be non-null here, since equalsIgnoreCase is called on it.
                    if (post.getPostType().equalsIgnoreCase("5") || post.getPostType().equalsIgnoreCase("6")) {
                        AggregatorSecondOpinionFragment.dontRefresh = true;
                        Intent i = new Intent(mContext, CaseDetailsActivity.class);
                        i.putExtra("item", post);
                        mContext.startActivity(i);
                    } else {
                        AggregatorSecondOpinionFragment.dontRefresh = true;
                        Intent i = new Intent(mContext, PlayVideoActivity.class);
                        i.putExtra("url", Url);
                        mContext.startActivity(i);
                    }

                } else {
                    Utility.showSnackBar(user_name,"Please check your network connection",false,Snackbar.LENGTH_LONG);
                }
                break;
            // The edit or delete dialog opens only when the post belongs to the logged-in user,
            // compared by user id.
            case R.id.item_more_options:
                if (post.getUserId().equals(Constants.User_id))
                    showEditDelete(post.getPostId(), post.getIs_diagnosis_post());
                break;
            case R.id.layoutLike:
                if (NetworkUtils.isNetworkAvailable(mContext)) {

                    disableResendLikeButtonFor5Seconds(layoutLike);
                    sendLikeUnlike(0, post, layoutLike, null, item_like_image_effect, item_like_video_effect);

                } else {
                    Utility.showSnackBar(user_name,"Please check your network connection",false,Snackbar.LENGTH_LONG);
                }
                break;

            // Three views open the same comment sheet; position 0 is passed because this screen
            // shows a single post.
            case R.id.imageViewComments:
                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    loadPostComments(isGuessTheDiagnosisPost, post.getPostId(), mTextViewComments, 0, post);
                } else {
                    Utility.showSnackBar(user_name,"Please check your network connection",false,Snackbar.LENGTH_LONG);
                }
                break;
            case R.id.layoutComments:
                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    loadPostComments(isGuessTheDiagnosisPost, post.getPostId(), mTextViewComments, 0, post);
                } else {
                    Utility.showSnackBar(user_name,"Please check your network connection",false,Snackbar.LENGTH_LONG);
                }
                break;
            case R.id.textViewComments:
                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    loadPostComments(isGuessTheDiagnosisPost, post.getPostId(), mTextViewComments, 0, post);
                } else {
                    Utility.showSnackBar(user_name,"Please check your network connection",false,Snackbar.LENGTH_LONG);
                }
                break;
        }
    }

    /**
     * Shows the loader, then fetches one post by the logged-in user id and postId. Only a success
     * flag of 1 with a non-null first item binds the post; an empty list shows a toast and hides
     * the content, and any other reply only hides it.
     */
    private void callApiForPost() {
        // The loader is created and shown before the network check, so the no-network branch below
        // must cancel it.
        dialog = Util.loadLoader(mContext);

        dialog.setMessage("Loading Post. Please wait...");
        dialog.show();
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            // Retrofit delivers these callbacks on the Android main thread, so the callback writes
            // to views directly.
            Call<PostsResponse> postsCall = ApiManager.getServicegtd().getSinglePost(Constants.User_id, postId);

            postsCall.enqueue(new Callback<PostsResponse>() {
                @Override
                public void onResponse(Call<PostsResponse> call, Response<PostsResponse> response) {
                    // response.body() is read without a null check once the HTTP status is
                    // successful.
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess() == 1) {
                            if (response.body().getData().size() > 0) {
                                if (response.body().getData().get(0) != null) {
                                    rv.setVisibility(View.VISIBLE);
                                    post = response.body().getData().get(0);
                                    Log.e("onResponsesdfsdfs",post.getTotalComments());
                                    bindPost(post);
                                }
                            } else {
                                // A success reply with no items is treated as an error and shown
                                // as a toast.
                                rv.setVisibility(View.GONE);

                                Toast.makeText(mContext, "Something went wrong.", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            rv.setVisibility(View.GONE);
                        }
                    } else {
                        rv.setVisibility(View.GONE);
                    }
                    // Runs after every branch of a received response, so the loader never stays up
                    // once the server answers.
                    dialog.cancel();
                }

                // A transport failure, such as a timeout, closes the screen rather than leaving it
                // without content.
                @Override
                public void onFailure(Call<PostsResponse> call, Throwable t) {
                    dialog.cancel();
                    finish();
                }
            });
        } else {
            // Without network the activity stays open with its content hidden and only a short
            // toast.
            dialog.cancel();
            Toast.makeText(mContext, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
            rv.setVisibility(View.GONE);
        }
    }


    /**
     * Dots image hidden in every bind path; it is assigned in onCreate.
     */
    private ImageView img_dots;

    /**
     * Lays the screen out for the post fetched by callApiForPost. It checks ownership with the
     * argument, then reads the field post for everything else; the caller passes that same field,
     * so both name one object.
     */
    public void bindPost(final Post item) {

        // Owners see the separator and the options icon, others see the text share action.
        if (item.getUserId().equals(Constants.User_id)) {
            if (post.getIs_diagnosis_post().trim().equals("1")) {
                item_more_options.setImageResource(R.drawable.delete);
            } else {
                item_more_options.setImageResource(R.drawable.delete);
            }

            textViewShare.setVisibility(View.GONE);
            vw_septr.setVisibility(View.VISIBLE);
            item_more_options.setVisibility(View.VISIBLE);

        } else {

            vw_septr.setVisibility(View.GONE);
            textViewShare.setVisibility(View.VISIBLE);
            item_more_options.setVisibility(View.GONE);

        }

        // Set after the owner branch, so the options icon ends hidden for every post bound by this
        // method, whatever that branch chose.
        item_more_options.setVisibility(View.GONE);

        // Label for the comment link. With zero comments a diagnosis post says "Add first
        // diagnosis", except for its owner, and a social post says "Add first comment"; any other
        // count gives "View/Comment Diagnosis".
        if (post.getTotalComments() != null && post.getTotalComments().equals("0")) {
            if (post.getIs_diagnosis_post() != null && post.getIs_diagnosis_post().equals("1")) {
                txt_view_more.setText("Add first diagnosis");
                if (post.getUserId().equals(Constants.User_id)) {
                    txt_view_more.setText("View/Comment Diagnosis");
                }
            } else {
                txt_view_more.setText("Add first comment");
            }
        } else {
            txt_view_more.setText("View/Comment Diagnosis");
        }

        follow_btn.setVisibility(View.GONE);

        // Views of 1000 or more are shown in thousands: "1534" gives 1.534, rounded to 1.53, shown
        // as "1.53 k", and "2000" gives "2.0 k". Lower counts such as "999" are shown as they are,
        // and an empty or null value shows "0".
        String totalViews = "";
        if (post.getTotalViews() != null && !post.getTotalViews().equals("")) {
            totalViews = "" + ((Integer.parseInt(post.getTotalViews()) >= 1000 ? (roundUpToTwoDecimal(Double.parseDouble(post.getTotalViews()) / 1000)) + " k" : post.getTotalViews()));
        } else {
            totalViews = "0";
        }
        total_view.setText(totalViews);

        // Diagnosis post layout: image pager with dots, answer text, diagnosis badge, and the
        // logged-in user's answer row in place of the likes and comments card.
        if (post.getIs_diagnosis_post() != null && post.getIs_diagnosis_post().equals("1")) {

            img_dots.setVisibility(View.GONE);

            // The pager adapter gets null as its post argument here, unlike the case-post branch
            // below, which passes the post.
            postImageList = post.getDiagnosisImages();
            post.setDiagnosisImages(postImageList);
            ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(mContext, postImageList, null);
            viewPager.setAdapter(viewPagerAdapter);
            dotsIndicator.setViewPager(viewPager);

            if (postImageList.size() <= 1) {
                dotsIndicator.setVisibility(View.GONE);
                txtSwipe.setVisibility(View.GONE);
            } else {
                txtSwipe.setVisibility(View.VISIBLE);
            }

            // Visibility is set three times in this branch; the size check further down is what
            // decides the dots and swipe hint in the end, unless the video branch hides them.
            txt_ans.setVisibility(View.VISIBLE);
            dotsIndicator.setVisibility(View.VISIBLE);

            viewPager.setVisibility(View.VISIBLE);
            layoutImage.setVisibility(View.GONE);
            layoutVideo.setVisibility(View.GONE);
            txtSwipe.setVisibility(View.VISIBLE);

            dg_count.setText(post.getTotalComments() + " Diagnosis");
            rel_dg_count.setVisibility(View.VISIBLE);
            card_likes_comments.setVisibility(View.GONE);

            // The name and picture here come from Constants for the logged-in user, not from the
            // post's author.
            String name = Constants.fName + " " + Constants.lName;
            user_name.setText(name);

            // With no profile image URL the bundled doctor placeholder is loaded through Glide.
            if (Constants.User_ImgUrl != null && !Constants.User_ImgUrl.equals("")) {
                Glide.with(mContext).load(Constants.User_ImgUrl).into(img_user);
            } else {
                Glide.with(mContext).load(R.drawable.ic_dr_profile).into(img_user);

            }

            // One image or none hides both the dots and the swipe hint; two or more show both.
            if (postImageList.size() <= 1) {
                dotsIndicator.setVisibility(View.GONE);
                txtSwipe.setVisibility(View.GONE);
            } else {
                dotsIndicator.setVisibility(View.VISIBLE);
                txtSwipe.setVisibility(View.VISIBLE);

            }

            // Utility.showAnswer turns the posted time into either "0", meaning the answer may be
            // shown, or text that is displayed as the remaining wait.
            if (post.getPostedDatetime() != null) {
                post.setTime_remaining(Utility.showAnswer(mContext, post.getPostedDatetime()));
                System.out.println("Answer :" + post.getTime_remaining());
                // Once the wait is over the answer is shown if present, otherwise txt_ans is
                // hidden, and the comment preview replaces the answer input.
                if (post.getTime_remaining().equals("0")) {
                    if (post.getAnswer() != null && !post.getAnswer().trim().isEmpty()) {
                        txt_ans.setText("Answer : " + post.getAnswer().trim());
                    } else {
                        txt_ans.setText("See Comments For Answer");
                        txt_ans.setVisibility(View.GONE);
                    }
                    lnr_post_ans.setVisibility(View.GONE);
                    lnr_3comments.setVisibility(View.VISIBLE);
                    txt_view_more.setVisibility(View.VISIBLE);
                } else {
                    txt_ans.setText(post.getTime_remaining());

                }
            } else {
                // Without a posted time the default wait text is shown, unless the user has
                // already commented, in which case the answer (or nothing) is shown and the
                // preview is hidden.
                txt_ans.setText("Answer will be displayed after 24 hrs");
                if (post.getIs_comment_on_post().equals("1")) {
                    txt_ans.setText("Answer : " + (post.getAnswer() != null ? post.getAnswer().trim() : ""));
                    if (post.getAnswer() == null || post.getAnswer().isEmpty()) {
                        txt_ans.setText("Answer : See comments for answer");
                        txt_ans.setVisibility(View.GONE);

                    }
                    lnr_3comments.setVisibility(View.GONE);
                } else {
                    txt_ans.setVisibility(View.GONE);
                }

            }
            Log.e("bindPostasdsad",post.getIs_comment_on_post()+post.getPostMessage());
            // Picks between the comment preview and the answer input: a post already commented on,
            // or one whose wait has ended, shows the preview; otherwise the input row is shown and
            // the link hidden.
            if (post.getIs_comment_on_post() != null && post.getIs_comment_on_post().equals("1")) {
                lnr_post_ans.setVisibility(View.GONE);
                lnr_3comments.setVisibility(View.VISIBLE);
                txt_view_more.setVisibility(View.VISIBLE);
            } else if (post.getTime_remaining().equals("0")) {
                lnr_post_ans.setVisibility(View.GONE);
                lnr_3comments.setVisibility(View.VISIBLE);
                txt_view_more.setVisibility(View.VISIBLE);

            } else {
                lnr_3comments.setVisibility(View.GONE);
                lnr_post_ans.setVisibility(View.VISIBLE);
                txt_view_more.setVisibility(View.GONE);
            }
            // The three preview rows are left hidden here; this bind does not fill them from the
            // post's comments.
            rel_comment1.setVisibility(View.GONE);
            rel_comment2.setVisibility(View.GONE);
            rel_comment3.setVisibility(View.GONE);

            btn_thankyou.setVisibility(View.VISIBLE);

            // A diagnosis post of type "2" shows a video thumbnail in place of the pager.
            if (post.getPostType().equals("2")) {
                txtSwipe.setVisibility(View.GONE);
                dotsIndicator.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
                layoutImage.setVisibility(View.GONE);
                layoutVideo.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(post.getThumb_media_path())
                        .placeholder(R.drawable.ic_evdator_background_thumbnail).into(mItemVideo);
            }
            // A null flag becomes "" so the equals call below can run.
            if (post.getIs_comment_on_post() == null) {
                post.setIs_comment_on_post("");
            }
            // Applied after the preview choice above, so for a post the user has commented on the
            // preview block ends hidden and txt_ans shows the answer, or is hidden when there is
            // no answer.
            if (post.getIs_comment_on_post().equals("1")) {

                if (post.getAnswer() != null && !post.getAnswer().isEmpty()) {
                    txt_ans.setText("Answer :" + post.getAnswer().trim());
                } else {
                    txt_ans.setText("Answer : See comments for answer");
                    txt_ans.setVisibility(View.GONE);

                }
                lnr_3comments.setVisibility(View.GONE);
            }

            rel_comment1.setVisibility(View.GONE);
            rel_comment2.setVisibility(View.GONE);
            rel_comment3.setVisibility(View.GONE);

        } else {

            // Social post layout: every diagnosis-only widget is hidden and the likes and comments
            // card is shown before the post type picks the media.
            txtSwipe.setVisibility(View.GONE);
            img_dots.setVisibility(View.GONE);
            txt_ans.setVisibility(View.GONE);
            rel_dg_count.setVisibility(View.GONE);
            txt_view_more.setVisibility(View.GONE);
            btn_thankyou.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            dotsIndicator.setVisibility(View.GONE);
            lnr_post_ans.setVisibility(View.GONE);
            lnr_3comments.setVisibility(View.GONE);
            card_likes_comments.setVisibility(View.VISIBLE);

            // Post types handled: "0" text only, "1" image or image pager, "2" video, "5" case
            // with image, "6" case with video. Any other type keeps only the hides above.
            switch (post.getPostType()) {
                case "0":
                    layoutImage.setVisibility(View.GONE);
                    layoutVideo.setVisibility(View.GONE);
                    break;

                // The image is loaded into mItemImage even while layoutImage is hidden, so the
                // full-screen tap has it ready.
                case "1":
                    layoutImage.setVisibility(View.GONE);
                    layoutVideo.setVisibility(View.GONE);
                    Glide.with(mContext).load(post.getMedia_path())
                            .placeholder(R.drawable.ic_evdator_background_thumbnail).into(mItemImage);

                    // Several images use the pager. rel_dg_count becomes INVISIBLE for two or more
                    // images, which keeps its space in the layout, while GONE for one image
                    // removes it.
                    if (post.getDiagnosisImages() != null && !post.getDiagnosisImages().isEmpty()) {
                        System.out.println("Post id " + post.getPostId());
                        viewPager.setVisibility(View.VISIBLE);
                        img_dots.setVisibility(View.GONE);

                        postImageList = post.getDiagnosisImages();
                        post.setDiagnosisImages(postImageList);
                        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(mContext, postImageList, null);
                        viewPager.setAdapter(viewPagerAdapter);
                        dotsIndicator.setViewPager(viewPager);

                        if (postImageList.size() <= 1) {
                            rel_dg_count.setVisibility(View.GONE);
                            dotsIndicator.setVisibility(View.GONE);
                            txtSwipe.setVisibility(View.GONE);
                        } else {
                            rel_dg_count.setVisibility(View.INVISIBLE);
                            dotsIndicator.setVisibility(View.VISIBLE);
                            txtSwipe.setVisibility(View.VISIBLE);

                        }
                    } else {
                        // A null media path leaves the image area hidden.
                        if (post.getMedia_path() != null) {
                            layoutImage.setVisibility(View.VISIBLE);
                            Glide.with(mContext).load(post.getMedia_path())
                                    .placeholder(R.drawable.ic_evdator_background_thumbnail).into(mItemImage);
                        }
                    }
                    break;

                // Video posts show only the thumbnail; playback starts from the play button
                // through onClick's item_video_play case.
                case "2":
                    layoutImage.setVisibility(View.GONE);
                    layoutVideo.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.GONE);
                    img_dots.setVisibility(View.GONE);
                    Glide.with(mContext).load(post.getThumb_media_path())
                            .placeholder(R.drawable.ic_evdator_background_thumbnail).into(mItemVideo);
                    break;


                // Case post with an image: the diagnosis block and question area are hidden, the
                // author details are shown, and taps on the image open CaseDetailsActivity with
                // the whole Post.
                case "5":
                    gtdLayoutForDiagnosisandcomments.setVisibility(View.GONE);
                    layout_user_details.setVisibility(View.VISIBLE);
                    layout_questios.setVisibility(View.GONE);
                    layoutImage.setVisibility(View.GONE);
                    layoutVideo.setVisibility(View.GONE);
                    Glide.with(mContext).load(post.getMedia_path())
                            .placeholder(R.drawable.ic_evdator_background_thumbnail).into(mItemImage);
                    if (post.getDiagnosisImages() != null && !post.getDiagnosisImages().isEmpty()) {
                        System.out.println("Post id " + post.getPostId());
                        viewPager.setVisibility(View.VISIBLE);
                        img_dots.setVisibility(View.GONE);

                        postImageList = post.getDiagnosisImages();
                        post.setDiagnosisImages(postImageList);
                        // The pager adapter gets the post as its third argument here, unlike type
                        // "1", which passes null.
                        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(mContext, postImageList, post);
                        viewPager.setAdapter(viewPagerAdapter);
                        dotsIndicator.setViewPager(viewPager);

                        if (postImageList.size() <= 1) {
                            rel_dg_count.setVisibility(View.GONE);
                            dotsIndicator.setVisibility(View.GONE);
                            txtSwipe.setVisibility(View.GONE);
                        } else {
                            rel_dg_count.setVisibility(View.INVISIBLE);
                            dotsIndicator.setVisibility(View.VISIBLE);
                            txtSwipe.setVisibility(View.VISIBLE);

                        }
                    } else {
                        if (post.getMedia_path() != null) {
                            layoutImage.setVisibility(View.VISIBLE);
                            Glide.with(mContext).load(post.getMedia_path())
                                    .placeholder(R.drawable.ic_evdator_background_thumbnail).into(mItemImage);
                            // The touch listener attached to mItemImage later in this method runs
                            // alongside this click listener.
                            mItemImage.setOnClickListener(v -> {
                                AggregatorSecondOpinionFragment.dontRefresh = true;
                                Intent i = new Intent(mContext, CaseDetailsActivity.class);
                                i.putExtra("item", post);
                                mContext.startActivity(i);
                            });
                            layoutImage.setOnClickListener(v -> {
                                AggregatorSecondOpinionFragment.dontRefresh = true;
                                Intent i = new Intent(mContext, CaseDetailsActivity.class);
                                i.putExtra("item", post);
                                mContext.startActivity(i);
                            });
                        }
                    }
                    break;
                // Case post with a video: taps on the play icon, thumbnail or video area open
                // CaseDetailsActivity with the whole Post.
                case "6":
                    gtdLayoutForDiagnosisandcomments.setVisibility(View.GONE);
                    layout_user_details.setVisibility(View.VISIBLE);
                    layout_questios.setVisibility(View.GONE);
                    layoutImage.setVisibility(View.GONE);
                    layoutVideo.setVisibility(View.VISIBLE);

                    Glide.with(mContext).load(post.getThumb_media_path())
                            .placeholder(R.drawable.ic_evdator_background_thumbnail).into(mItemVideo);
                    // The play icon and thumbnail get other listeners later in this method, and a
                    // View keeps only its last click listener. The play icon still reaches
                    // CaseDetailsActivity through onClick, which sends types "5" and "6" there;
                    // layoutVideo keeps the listener set here.
                    mItemVideoPlay.setOnClickListener(v -> {
                        AggregatorSecondOpinionFragment.dontRefresh = true;
                        Intent i = new Intent(mContext, CaseDetailsActivity.class);
                        i.putExtra("item", post);
                        mContext.startActivity(i);
                    });
                    mItemVideo.setOnClickListener(v -> {
                        AggregatorSecondOpinionFragment.dontRefresh = true;
                        Intent i = new Intent(mContext, CaseDetailsActivity.class);
                        i.putExtra("item", post);
                        mContext.startActivity(i);
                    });
                    layoutVideo.setOnClickListener(v -> {
                        AggregatorSecondOpinionFragment.dontRefresh = true;
                        Intent i = new Intent(mContext, CaseDetailsActivity.class);
                        i.putExtra("item", post);
                        mContext.startActivity(i);
                    });

                    break;


            }
        }

        // The author's name and picture come from the post, unlike the logged-in user's row in the
        // diagnosis layout.
        mItemPostedBy.setText(post.getFirstname() + " " + post.getLastname());
        if (post.getUser_image() != null && !post.getUser_image().isEmpty()) {
            // NO_CACHE on memory and network makes Picasso skip its cached copies, so the avatar
            // is downloaded again on each bind.
            Picasso.with(mContext).load(post.getUser_image())
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .placeholder(R.drawable.ic_profile_place)
                    .error(R.drawable.ic_profile_place)
                    .memoryPolicy(MemoryPolicy.NO_CACHE).into(ivUserImage);
        } else {
            ivUserImage.setImageResource(R.drawable.ic_profile_place);
        }

        // A post already commented on shows its answer text; otherwise the posted time drives the
        // date label and hides txt_ans. The date label is then written again for every post, and a
        // ParseException leaves it unset.
        try {
            if (post.getIs_comment_on_post() != null && post.getIs_comment_on_post().equals("1")) {

                if (post.getAnswer() != null && !post.getAnswer().isEmpty()) {
                    txt_ans.setText("Answer : " + post.getAnswer().trim());

                } else {
                    txt_ans.setText("Answer : See comments for answer");
                    txt_ans.setVisibility(View.GONE);

                }
            } else {
                // TimeAgo text containing "second" shows "Just now"; "mins" and "hr" texts set a
                // wait message on the hidden txt_ans.
                String time = TimeAgo.toDuration(post.getPostedDatetime());
                mItemDate.setText("Posted - " + time);

                if (time.contains("second")) {
                    mItemDate.setText("Posted - Just now");
                    txt_ans.setText("Answer will be displayed after 24 hrs");

                    txt_ans.setVisibility(View.GONE);

                } else if (time.contains("mins")) {
                    txt_ans.setText("Answer will be displayed after 23 hrs");
                    txt_ans.setVisibility(View.GONE);

                } else if (time.contains("hr")) {
                    // For example, a value starting with 3 and containing "hr" gives 24 - 3 = 21
                    // hours.
                    int hrs = Integer.parseInt(time.split(" ")[0]);
                    int hrsremaining = 24 - hrs;
                    txt_ans.setText("Answer will be displayed after " + hrsremaining + " hrs");
                    txt_ans.setVisibility(View.GONE);


                }
            }
            // Written for every post, including those handled by the answer branch above, which
            // does not set the date.
            String time = TimeAgo.toDuration(post.getPostedDatetime());
            mItemDate.setText("Posted - " + time);

            if (time.contains("second")) {
                mItemDate.setText("Posted - Just now");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The message text is shown as received from the server.
        mItemDescription.setText(post.getPostMessage());
        String totallikes = post.getTotalLikes();
        // Every branch appends one space, so "4" becomes "4 " and "0" becomes "0 ".
        totallikes = totallikes.equals("1") ? totallikes + " " : totallikes.equals("0") ? totallikes + " " : totallikes + " ";

        mTextViewLikes.setText(totallikes);

        // Zero comments switches to the disabled comment icon; any other count uses the normal
        // icon. Each count gets a trailing space.
        String totalComments = post.getTotalComments();
        if (totalComments.equals("1")) {
            totalComments = totalComments + " ";
            mImageViewComments.setImageResource(R.drawable.icn_comment);
        } else if (totalComments.equals("0")) {
            totalComments = totalComments + " ";
            mImageViewComments.setImageResource(R.drawable.ic_post_comments_disabled24);

        } else {
            mImageViewComments.setImageResource(R.drawable.icn_comment);
            totalComments = totalComments + " ";
        }
        mTextViewComments.setText(totalComments);
        // isPostLike of 1 shows the filled like icon; any other value shows the grey one.
        if (post.getIsPostLike() == 1) {
            mImageViewLikeUnlike.setImageResource(R.drawable.icn_like);
        } else {
            mImageViewLikeUnlike.setImageResource(R.drawable.ic_icon_like_grey);
        }

        // Points these views at onClick again after the type branches, which replaces the type "6"
        // lambda on mItemVideoPlay.
        mImageViewLikeUnlike.setOnClickListener(this);
        mImageViewComments.setOnClickListener(this);
        mTextViewComments.setOnClickListener(this);
        mItemVideoPlay.setOnClickListener(this);
        layoutLike.setOnClickListener(this);
        layoutComments.setOnClickListener(this);
        txt_view_more.setOnClickListener(this);
        item_more_options.setOnClickListener(this);

        // One dialog is created per bind and reused for every full-screen tap; its content is
        // rebuilt on each open.
        Dialog dgImg = new Dialog(mContext);

        // Single tap opens the image full screen, double tap likes the post
        mItemImage.setOnTouchListener(new OnSwipeTouchListener(mContext) {
            @Override
            public void onClick() {
                super.onClick();

                // Setting the content view on each tap replaces the previous content, so reopening
                // does not add more views.
                dgImg.setContentView(R.layout.dg_full_img);
                ImageView img_user = (ImageView) dgImg.findViewById(R.id.dg_img);
                TextView txt_name = (TextView) dgImg.findViewById(R.id.txt_name);
                Button btnClose = (Button) dgImg.findViewById(R.id.btn_close);
                btnClose.setVisibility(View.VISIBLE);
                // FLAG_FULLSCREEN hides the status bar while the image dialog is up; the image
                // stretches to fill the dialog.
                dgImg.getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                img_user.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                txt_name.setVisibility(View.GONE);
                Glide.with(mContext).load(post.getMedia_path()).placeholder(R.drawable.ic_evdator_background_thumbnail).into(img_user);

                dgImg.show();

                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dgImg.dismiss();
                    }
                });


            }

            @Override
            public void onDoubleClick() {
                super.onDoubleClick();
                // Double tap likes only social posts; on diagnosis posts it does nothing.
                if (!post.getIs_diagnosis_post().equals("1")) {
                    sendLikeUnlike(0, post, layoutLike, mItemImage, item_like_image_effect, item_like_video_effect);
                }
            }

            // These overrides only call the base class and add no behaviour.
            @Override
            public void onLongClick() {
                super.onLongClick();

            }

            @Override
            public void onSwipeUp() {
                super.onSwipeUp();

            }

            @Override
            public void onSwipeDown() {
                super.onSwipeDown();

            }

            @Override
            public void onSwipeLeft() {
                super.onSwipeLeft();

            }

            @Override
            public void onSwipeRight() {
                super.onSwipeRight();

            }
        });


        // Video thumbnail: a single tap does nothing, while a double tap on a social post locks
        // the view for three seconds and toggles the like.
        mItemVideo.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onSingleClick(View view) {
            }

            @Override
            public void onDoubleClick(View view) {
                if (!post.getIs_diagnosis_post().equals("1")) {
                    disableResendLikeButtonFor5Seconds(mItemVideo);
                    sendLikeUnlike(0, post, layoutLike, mItemVideo, item_like_image_effect, item_like_video_effect);
                }
            }
        });
    }

    /**
     * Toggles the like on one post. The current isPostLike picks the unlike or like endpoint; on a
     * success flag of 1 the post's flag, icon and count are updated, the like button bounces, and
     * an image or video post shows a short overlay.
     */
    public void sendLikeUnlike(int position, Post post, View layoutLike, ImageView itemImage, ImageView item_like_image_effect, ImageView item_like_video_effect) {

        Call<SuccessResponse> call;
        // The endpoint is chosen from the state before the request, so two requests sent before
        // the first reply would both take the same direction.
        if (post.getIsPostLike() == 1) {
            call = ApiManager.getServicegtd().postUnlike("postUnlike", Constants.User_id, post.getPostId());
        } else {
            call = ApiManager.getServicegtd().postLike("postLike", Constants.User_id, post.getPostId());
        }
        // Made non-clickable until a reply or failure arrives; the callbacks restore it.
        layoutLike.setClickable(false);

        if (NetworkUtils.isNetworkAvailable(mContext)) {
            call.enqueue(new Callback<SuccessResponse>() {
                @Override
                public void onResponse(Call<SuccessResponse> call, Response<SuccessResponse> response) {
                    // Restored on every response, before the success checks.
                    layoutLike.setClickable(true);

                    if (response.isSuccessful()) {
                        if (response.body().getSuccess() == 1) {
                            // The count is adjusted locally first: "7" liked becomes 6 on unlike,
                            // or 8 on like. It needs a numeric string.
                            int totalLikes = Integer.parseInt(post.getTotalLikes());
                            if (post.getIsPostLike() == 1) {
                                post.setIsPostLike(0);
                                totalLikes = totalLikes - 1;
                                post.setTotalLikes("" + totalLikes);

                                mImageViewLikeUnlike.setImageResource(R.drawable.ic_icon_like_grey);
                            } else {
                                post.setIsPostLike(1);
                                totalLikes = totalLikes + 1;
                                post.setTotalLikes("" + totalLikes);

                                mImageViewLikeUnlike.setImageResource(R.drawable.icn_like);
                            }
                            // The server's data string replaces the local count in the view and on
                            // the post; a null data field is treated as "0". Every case of the
                            // switch writes data plus a space.
                            String data = response.body().getData() != null ? response.body().getData() : "0";
                            switch (data) {
                                case "0":
                                    mTextViewLikes.setText(data + " ");
                                    break;
                                case "1":
                                    mTextViewLikes.setText(data + " ");
                                    break;
                                default:
                                    mTextViewLikes.setText(data + " ");
                                    break;
                            }
                            post.setTotalLikes("" + data);

                            // The bounce on the like control runs on every successful toggle, for
                            // all post types.
                            Animation animation1 = AnimationUtils.loadAnimation(mContext, R.anim.fab_scale_up_anim);
                            animation1.setInterpolator(new MyBounceInterpolator(0.5, 5));
                            layoutLike.startAnimation(animation1);


                            // Only type "1" uses the image overlay and type "2" the video overlay;
                            // other types get no overlay.
                            ImageView animationView = null;
                            if (post.getPostType().equals("1")) {
                                animationView = item_like_image_effect;
                            } else if (post.getPostType().equals("2")) {
                                animationView = item_like_video_effect;
                            }
                            if (animationView != null) {
                                final ImageView finalAnimationView = animationView;
                                animationView.setVisibility(View.VISIBLE);
                                Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.fab_scale_up_anim);
                                animation.setInterpolator(new MyBounceInterpolator(0.5, 5));
                                animationView.startAnimation(animation);

                                // The overlay is hidden 300 ms later; the fade-out end below hides
                                // it again, so it ends hidden either way.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finalAnimationView.setVisibility(View.GONE);
                                    }
                                }, 300);

                                // After the scale-up ends, a fade-out runs on the same overlay.
                                animation.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        final Animation animation1 = AnimationUtils.loadAnimation(mContext, R.anim.fade_out);
                                        finalAnimationView.startAnimation(animation1);
                                        animation1.setAnimationListener(new Animation.AnimationListener() {
                                            @Override
                                            public void onAnimationStart(Animation animation) {

                                            }

                                            @Override
                                            public void onAnimationEnd(Animation animation) {
                                                finalAnimationView.setVisibility(View.GONE);
                                            }

                                            @Override
                                            public void onAnimationRepeat(Animation animation) {
                                                finalAnimationView.setVisibility(View.GONE);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                });
                            }
                        }
                    }
                }

                // Restores the like control and picks the message by whether the network is
                // available now.
                @Override
                public void onFailure(Call<SuccessResponse> call, Throwable t) {
                    layoutLike.setClickable(true);

                    if (!NetworkUtils.isNetworkAvailable(mContext))
                        Utility.showSnackBar(user_name,"Please check your network connection",false,Snackbar.LENGTH_LONG);
                    else
                        Utility.showSnackBar(user_name,"Request cannot be processed.",false,Snackbar.LENGTH_LONG);
                }
            });
        } else {
            Utility.showSnackBar(user_name,"Please check your network connection.",false,Snackbar.LENGTH_LONG);
        }
    }

    /**
     * Passed to CommentListAdapter; when called it registers softKeyboardToggleListener for this
     * activity.
     */
    OnTouchListner onTouchListner = new OnTouchListner() {
        @Override
        public void onToucView(EditText editText) {
            KeyboardUtils.addKeyboardToggleListener(SinglePostDetailsActivity.this, softKeyboardToggleListener);
        }
    };

    /**
     * Hides layoutComment while the soft keyboard is shown and shows it again when the keyboard
     * closes.
     */
    KeyboardUtils.SoftKeyboardToggleListener softKeyboardToggleListener = new KeyboardUtils.SoftKeyboardToggleListener() {
        @Override
        public void onToggleSoftKeyboard(boolean isVisible) {

            if (isVisible) {
                layoutComment.setVisibility(View.GONE);
            } else {
                layoutComment.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Fills the first preview row with the comment text, the author's full name and the avatar, or
     * the placeholder when the image is null or "".
     */
    void setFirstComment(PostComment item, final int position, final PostListAdapter.PostHolder holder) {
        txt_comment1.setText(item.getCommentText());
        user_name1.setText(item.getFirstname() + " " + item.getLastname());

        if (item.getProfileimage() != null && !item.getProfileimage().equals("")) {
            Glide.with(mContext).load(item.getProfileimage()).into(img_com_user1);
        } else {
            img_com_user1.setImageResource(R.drawable.ic_profile_place);
        }
    }

    /**
     * Same as setFirstComment, for the second preview row.
     */
    void setSecondComment(PostComment item, final int position, final PostListAdapter.PostHolder holder) {
        txt_comment2.setText(item.getCommentText());
        user_name2.setText(item.getFirstname() + " " + item.getLastname());
        if (item.getProfileimage() != null && !item.getProfileimage().equals("")) {
            Glide.with(mContext).load(item.getProfileimage()).into(img_com_user2);
        } else {
            img_com_user2.setImageResource(R.drawable.ic_profile_place);
        }
    }

    /**
     * Same as setFirstComment, for the third preview row.
     */
    void setThirdComment(PostComment item, final int position, final PostListAdapter.PostHolder holder) {
        txt_comment3.setText(item.getCommentText());
        user_name3.setText(item.getFirstname() + " " + item.getLastname());
        if (item.getProfileimage() != null && !item.getProfileimage().equals("")) {
            Glide.with(mContext).load(item.getProfileimage()).into(img_com_user3);
        } else {
            img_com_user3.setImageResource(R.drawable.ic_profile_place);
        }
    }

    /**
     * Binds a post given with a list position and holder. Unlike the one-argument bindPost, it
     * sets mPost, passes the post to every pager adapter, fills up to three preview comments, tags
     * the views with the position, and has no views count or case-post types.
     */
    public void bindPost(Post item, final int position, final PostListAdapter.PostHolder holder) {
        // mPost is read later by the broadcast receiver and by the comment sheet heading.
        mPost = item;
        if (item.getUserId().equals(Constants.User_id)) {
            if (item.getIs_diagnosis_post().trim().equals("1")) {
                item_more_options.setImageResource(R.drawable.delete);
            } else {
                item_more_options.setImageResource(R.drawable.delete);
            }

            textViewShare.setVisibility(View.GONE);
            vw_septr.setVisibility(View.VISIBLE);
            item_more_options.setVisibility(View.VISIBLE);

        } else {

            vw_septr.setVisibility(View.GONE);
            textViewShare.setVisibility(View.VISIBLE);
            item_more_options.setVisibility(View.GONE);

        }

        if (item.getTotalComments() != null && item.getTotalComments().equals("0")) {
            if (item.getIs_diagnosis_post() != null && item.getIs_diagnosis_post().equals("1")) {
                txt_view_more.setText("Add first diagnosis");
                if (item.getUserId().equals(Constants.User_id)) {
                    txt_view_more.setText("View/Comment Diagnosis");
                }
            } else {
                txt_view_more.setText("Add first comment");
            }
        } else {
            txt_view_more.setText("View/Comment Diagnosis");
        }


        if (item.getIs_diagnosis_post() != null && item.getIs_diagnosis_post().equals("1")) {

            img_dots.setVisibility(View.GONE);

            postImageList = item.getDiagnosisImages();
            item.setDiagnosisImages(postImageList);
            // The pager adapter receives the post, so the adapter has it for each page.
            ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(mContext, postImageList, item);
            viewPager.setAdapter(viewPagerAdapter);
            dotsIndicator.setViewPager(viewPager);

            if (postImageList.size() <= 1) {
                dotsIndicator.setVisibility(View.GONE);
                txtSwipe.setVisibility(View.GONE);
            } else {
                txtSwipe.setVisibility(View.VISIBLE);
            }

            txt_ans.setVisibility(View.VISIBLE);
            dotsIndicator.setVisibility(View.VISIBLE);

            viewPager.setVisibility(View.VISIBLE);
            layoutImage.setVisibility(View.GONE);
            layoutVideo.setVisibility(View.GONE);
            txtSwipe.setVisibility(View.VISIBLE);


            dg_count.setText(item.getTotalComments() + " Diagnosis");

            rel_dg_count.setVisibility(View.VISIBLE);
            card_likes_comments.setVisibility(View.GONE);
            String name = Constants.fName + " " + Constants.lName;
            user_name.setText(name);

            if (Constants.User_ImgUrl != null && !Constants.User_ImgUrl.equals("")) {
                Glide.with(mContext).load(Constants.User_ImgUrl).into(img_user);
            } else {
                Glide.with(mContext).load(R.drawable.ic_dr_profile).into(img_user);

            }

            if (postImageList.size() <= 1) {
                dotsIndicator.setVisibility(View.GONE);
                txtSwipe.setVisibility(View.GONE);
            } else {
                dotsIndicator.setVisibility(View.VISIBLE);
                txtSwipe.setVisibility(View.VISIBLE);

            }

            if (item.getPostedDatetime() != null) {
                // "0" means the answer may be shown; any other value is displayed as the remaining
                // wait.
                item.setTime_remaining(Utility.showAnswer(mContext, item.getPostedDatetime()));
                System.out.println("Answer :" + item.getTime_remaining());
                if (item.getTime_remaining().equals("0")) {
                    if (item.getAnswer().trim().isEmpty()) {
                        txt_ans.setText("See Comments For Answer");
                        txt_ans.setVisibility(View.GONE);

                    } else {
                        txt_ans.setText("Answer : " + item.getAnswer().trim());
                    }
                    lnr_post_ans.setVisibility(View.GONE);
                    lnr_3comments.setVisibility(View.VISIBLE);
                    txt_view_more.setVisibility(View.VISIBLE);

                } else {
                    txt_ans.setText(item.getTime_remaining());

                }
            } else {
                txt_ans.setText("Answer will be displayed after 24 hrs");
                if (item.getIs_comment_on_post().equals("1")) {
                    txt_ans.setText("Answer : " + item.getAnswer().trim());
                    if (item.getAnswer() == null || item.getAnswer().isEmpty()) {
                        txt_ans.setText("Answer : See comments for answer");
                        txt_ans.setVisibility(View.GONE);
                    }
                    lnr_3comments.setVisibility(View.GONE);
                } else {
                    txt_ans.setVisibility(View.GONE);

                }

            }

            // Commented posts and posts past their wait show the comment preview; the rest show
            // the answer input.
            if (item.getIs_comment_on_post() != null && item.getIs_comment_on_post().equals("1")) {
                lnr_post_ans.setVisibility(View.GONE);
                lnr_3comments.setVisibility(View.VISIBLE);
                txt_view_more.setVisibility(View.VISIBLE);
            } else if (item.getTime_remaining().equals("0")) {
                lnr_post_ans.setVisibility(View.GONE);
                lnr_3comments.setVisibility(View.VISIBLE);
                txt_view_more.setVisibility(View.VISIBLE);

            } else {
                lnr_3comments.setVisibility(View.GONE);
                lnr_post_ans.setVisibility(View.VISIBLE);
                txt_view_more.setVisibility(View.GONE);

            }
            // One to three comments fill that many rows and hide the rest. Four or more fill the
            // first three rows and leave visibility as it was.
            if (item.getComments() != null && item.getComments().size() > 0) {
                System.out.println("Comment_text:" + item.getComments().get(0).getCommentText());
                switch (item.getComments().size()) {
                    case 0:
                        lnr_3comments.setVisibility(View.GONE);
                        break;

                    case 1:
                        setFirstComment(item.getComments().get(0), position, holder);
                        rel_comment1.setVisibility(View.VISIBLE);
                        rel_comment2.setVisibility(View.GONE);
                        rel_comment3.setVisibility(View.GONE);

                        break;

                    case 2:
                        setFirstComment(item.getComments().get(0), position, holder);
                        setSecondComment(item.getComments().get(1), position, holder);

                        rel_comment1.setVisibility(View.VISIBLE);
                        rel_comment2.setVisibility(View.VISIBLE);
                        rel_comment3.setVisibility(View.GONE);

                        break;

                    case 3:
                        setFirstComment(item.getComments().get(0), position, holder);
                        setSecondComment(item.getComments().get(1), position, holder);
                        setThirdComment(item.getComments().get(2), position, holder);

                        rel_comment1.setVisibility(View.VISIBLE);
                        rel_comment2.setVisibility(View.VISIBLE);
                        rel_comment3.setVisibility(View.VISIBLE);

                        break;

                    // More than three comments: only the first three are shown.
                    default:

                        setFirstComment(item.getComments().get(0), position, holder);
                        setSecondComment(item.getComments().get(1), position, holder);
                        setThirdComment(item.getComments().get(2), position, holder);

                        break;
                }
            } else if (item.getComments() != null && item.getComments().size() == 0) {
                lnr_3comments.setVisibility(View.GONE);
                System.out.println("Comment_text: size 0");
            } else {
                lnr_3comments.setVisibility(View.GONE);
                System.out.println("Comment_text:null");
            }


            btn_thankyou.setVisibility(View.VISIBLE);


            if (item.getPostType().equals("2")) {
                txtSwipe.setVisibility(View.GONE);
                dotsIndicator.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
                layoutImage.setVisibility(View.GONE);
                layoutVideo.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(item.getThumb_media_path())
                        .placeholder(R.drawable.ic_evdator_background_thumbnail).into(mItemVideo);
            }
            if (item.getIs_comment_on_post().equals("1")) {

                if (item.getAnswer() != null && !item.getAnswer().isEmpty()) {
                    txt_ans.setText("Answer :" + item.getAnswer().trim());
                } else {
                    txt_ans.setText("Answer : See comments for answer");
                    txt_ans.setVisibility(View.GONE);
                }
                lnr_3comments.setVisibility(View.GONE);
            }

            rel_comment1.setVisibility(View.GONE);
            rel_comment2.setVisibility(View.GONE);
            rel_comment3.setVisibility(View.GONE);

        } else {

            txtSwipe.setVisibility(View.GONE);
            img_dots.setVisibility(View.GONE);
            txt_ans.setVisibility(View.GONE);
            rel_dg_count.setVisibility(View.GONE);
            txt_view_more.setVisibility(View.GONE);
            btn_thankyou.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            dotsIndicator.setVisibility(View.GONE);
            lnr_post_ans.setVisibility(View.GONE);
            lnr_3comments.setVisibility(View.GONE);
            card_likes_comments.setVisibility(View.VISIBLE);

            // Same media choice as the one-argument bind for types "0", "1" and "2"; other types
            // keep only the hides above.
            if (item.getPostType().equals("0")) {
                layoutImage.setVisibility(View.GONE);
                layoutVideo.setVisibility(View.GONE);
            } else if (item.getPostType().equals("1")) {
                layoutImage.setVisibility(View.GONE);
                layoutVideo.setVisibility(View.GONE);
                Glide.with(mContext).load(item.getMedia_path())
                        .placeholder(R.drawable.ic_evdator_background_thumbnail).into(mItemImage);

                if (item.getDiagnosisImages() != null && !item.getDiagnosisImages().isEmpty()) {
                    System.out.println("Post id " + item.getPostId());
                    viewPager.setVisibility(View.VISIBLE);
                    img_dots.setVisibility(View.GONE);

                    postImageList = item.getDiagnosisImages();
                    item.setDiagnosisImages(postImageList);
                    ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(mContext, postImageList, item);
                    viewPager.setAdapter(viewPagerAdapter);
                    dotsIndicator.setViewPager(viewPager);

                    if (postImageList.size() <= 1) {
                        rel_dg_count.setVisibility(View.GONE);
                        dotsIndicator.setVisibility(View.GONE);
                        txtSwipe.setVisibility(View.GONE);
                    } else {
                        rel_dg_count.setVisibility(View.INVISIBLE);
                        dotsIndicator.setVisibility(View.VISIBLE);
                        txtSwipe.setVisibility(View.VISIBLE);

                    }
                } else {
                    if (item.getMedia_path() != null) {
                        layoutImage.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(item.getMedia_path())
                                .placeholder(R.drawable.ic_evdator_background_thumbnail).into(mItemImage);
                    }
                }
            } else if (item.getPostType().equals("2")) {
                layoutImage.setVisibility(View.GONE);
                layoutVideo.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.GONE);
                img_dots.setVisibility(View.GONE);
                Glide.with(mContext).load(item.getThumb_media_path())
                        .placeholder(R.drawable.ic_evdator_background_thumbnail).into(mItemVideo);
            }
        }

        mItemPostedBy.setText(item.getFirstname() + " " + item.getLastname());
        if (!item.getUser_image().isEmpty()) {
            Picasso.with(mContext).load(item.getUser_image())
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .placeholder(R.drawable.ic_profile_place)
                    .error(R.drawable.ic_profile_place)
                    .memoryPolicy(MemoryPolicy.NO_CACHE).into(ivUserImage);
        } else {
            ivUserImage.setImageResource(R.drawable.ic_profile_place);
        }

        // A post already commented on shows the answer; otherwise the posted time drives the date
        // label. A ParseException leaves the date unset.
        try {
            if (item.getIs_comment_on_post().equals("1")) {

                if (item.getAnswer() != null && !item.getAnswer().isEmpty()) {
                    txt_ans.setText("Answer : " + item.getAnswer().trim());

                } else {
                    txt_ans.setText("Answer : See comments for answer");
                    txt_ans.setVisibility(View.GONE);

                }

            } else {

                String time = TimeAgo.toDuration(item.getPostedDatetime());
                mItemDate.setText("Posted - " + time);

                if (time.contains("second")) {
                    mItemDate.setText("Posted - Just now");
                    txt_ans.setText("Answer will be displayed after 24 hrs");
                    txt_ans.setVisibility(View.GONE);

                } else if (time.contains("mins")) {
                    time.split(" ");
                    txt_ans.setText("Answer will be displayed after 23 hrs");
                    txt_ans.setVisibility(View.GONE);

                } else if (time.contains("hr")) {
                    int hrs = Integer.parseInt(time.split(" ")[0]);
                    int hrsremaining = 24 - hrs;
                    txt_ans.setText("Answer will be displayed after " + hrsremaining + " hrs");
                    txt_ans.setVisibility(View.GONE);

                }
            }
            String time = TimeAgo.toDuration(item.getPostedDatetime());
            mItemDate.setText("Posted - " + time);

            if (time.contains("second")) {
                mItemDate.setText("Posted - Just now");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mItemDescription.setText(item.getPostMessage());
        // Every branch appends one space, so "12" becomes "12 ".
        String totallikes = item.getTotalLikes();
        totallikes = totallikes.equals("1") ? totallikes + " " : totallikes.equals("0") ? totallikes + " " : totallikes + " ";


        mTextViewLikes.setText(totallikes);
        String totalComments = item.getTotalComments();
        // "0" switches to the disabled comment icon; every other count uses the normal one and
        // gets a trailing space.
        switch (totalComments) {
            case "0":
                totalComments = totalComments + " ";
                mImageViewComments.setImageResource(R.drawable.ic_post_comments_disabled24);

                break;

            case "1":
                totalComments = totalComments + " ";
                mImageViewComments.setImageResource(R.drawable.icn_comment);

                break;

            default:
                mImageViewComments.setImageResource(R.drawable.icn_comment);

                totalComments = totalComments + " ";
                break;
        }
        mTextViewComments.setText(totalComments);
        if (item.getIsPostLike() == 1) {
            mImageViewLikeUnlike.setImageResource(R.drawable.icn_like);
        } else {
            mImageViewLikeUnlike.setImageResource(R.drawable.ic_icon_like_grey);
        }
        // Each view is tagged with the list position passed in.
        mImageViewLikeUnlike.setTag(position);
        mImageViewComments.setTag(position);
        mTextViewComments.setTag(position);
        layoutLike.setTag(position);
        layoutComments.setTag(position);
        txt_view_more.setTag(position);
        item_more_options.setTag(position);
        edt_ans.setTag(position);
        txt_ans.setTag(position);


        mImageViewLikeUnlike.setOnClickListener(this);
        mImageViewComments.setOnClickListener(this);
        mTextViewComments.setOnClickListener(this);
        mItemVideoPlay.setOnClickListener(this);
        layoutLike.setOnClickListener(this);
        layoutComments.setOnClickListener(this);
        txt_view_more.setOnClickListener(this);
        item_more_options.setOnClickListener(this);

        // One dialog per bind, reused for each full-screen tap on the image.
        final Dialog dgImg = new Dialog(mContext);

        // Single tap opens the image full screen; double tap likes social posts only.
        mItemImage.setOnTouchListener(new OnSwipeTouchListener(mContext) {
            @Override
            public void onClick() {
                super.onClick();

                dgImg.setContentView(R.layout.dg_full_img);
                ImageView img_user = (ImageView) dgImg.findViewById(R.id.dg_img);
                TextView txt_name = (TextView) dgImg.findViewById(R.id.txt_name);
                Button btnClose = (Button) dgImg.findViewById(R.id.btn_close);
                btnClose.setVisibility(View.VISIBLE);
                dgImg.getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                img_user.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                txt_name.setVisibility(View.GONE);
                Glide.with(mContext).load(item.getMedia_path()).placeholder(R.drawable.ic_evdator_background_thumbnail).into(img_user);

                dgImg.show();

                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dgImg.dismiss();
                    }
                });


            }

            @Override
            public void onDoubleClick() {
                super.onDoubleClick();
                if (!item.getIs_diagnosis_post().equals("1")) {
                    sendLikeUnlike(position, item, layoutLike, mItemImage, item_like_image_effect, item_like_video_effect);
                }
            }

            @Override
            public void onLongClick() {
                super.onLongClick();

            }

            @Override
            public void onSwipeUp() {
                super.onSwipeUp();

            }

            @Override
            public void onSwipeDown() {
                super.onSwipeDown();

            }

            @Override
            public void onSwipeLeft() {
                super.onSwipeLeft();

            }

            @Override
            public void onSwipeRight() {
                super.onSwipeRight();

            }
        });


        // Double tap on the video thumbnail locks it for three seconds and toggles the like for
        // social posts; single tap does nothing.
        mItemVideo.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onSingleClick(View view) {


            }

            @Override
            public void onDoubleClick(View view) {
                if (!item.getIs_diagnosis_post().equals("1")) {
                    disableResendLikeButtonFor5Seconds(mItemVideo);
                    sendLikeUnlike(position, item, layoutLike, mItemVideo, item_like_image_effect, item_like_video_effect);

                }

            }
        });

    }

    /**
     * Opens the comment sheet for a post. It locks the close button, resets the list when the
     * sheet was hidden, sets the heading from the post's answer state, then after 2000 ms fetches
     * comments from the server, or reads the Room cache at once when offline.
     */
    public void loadPostComments(boolean isDiagnosisPost, String postId, TextView mTextViewComments, int postPosition, Post mPost) {
        // Kept so that the broadcast receiver and closeComments know which post the sheet belongs
        // to.
        getPostPosition = postPosition;
        isCommentsOpen = true;
        this.postId = postId;
        this.mPost = post;
        // The close button stays disabled until loading finishes, or 500 ms after a server reply,
        // so the sheet cannot be closed mid-load.
        ivCloseComments.setClickable(false);
        ivCloseComments.setEnabled(false);
        tvNoComments.setVisibility(View.GONE);
        // Visibility is read before being set to VISIBLE, so a fresh open (GONE) can be told apart
        // from a reload of an open sheet.
        int commentsLayoutVisibility = commentsLayout.getVisibility();
        commentsLayout.setVisibility(View.VISIBLE);
        // On a fresh open the list is emptied, the sheet slides up, and a new adapter is attached
        // around that list.
        if (commentsLayoutVisibility == View.GONE) {
            if (postCommentsList == null) {
                postCommentsList = new ArrayList<>();
            } else {
                postCommentsList.clear();
            }
            commentsLayout.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_up));
            mCommentListAdapter = new CommentListAdapter(postCommentsList, mContext, onTouchListner);
            commentsListView.setAdapter(mCommentListAdapter);
        }

        String totalCommentsTemp = "0";
        int commentCount = Integer.parseInt(totalCommentsTemp != null ? totalCommentsTemp : "0");

        String diagnosisorcommentstext = "";

        // The loading text, input hint and count label follow the post kind.
        if (isDiagnosisPost) {
            diagnosisorcommentstext = " diagnosis";
            txt_load.setText("Loading Diagnosis");
            writeComment.setHint("Write your diagnosis here..");
        } else {
            diagnosisorcommentstext = " comments";
            txt_load.setText("Loading Comments");
            writeComment.setHint("Write your comments here..");
        }
        switch (commentCount) {
            case 0:
                if (!isDiagnosisPost) {
                    diagnosisorcommentstext = " comments";
                }
                break;
            case 1:
                if (!isDiagnosisPost) {
                    diagnosisorcommentstext = " comments";
                }
                break;
            default:
                diagnosisorcommentstext = "";
                break;
        }

        // A null flag is treated as "0", meaning not yet commented.
        if (mPost.getIs_comment_on_post() == null) {
            mPost.setIs_comment_on_post("0");
        }
        // Same three-way heading as in the broadcast receiver: answer for commented diagnosis
        // posts, countdown for uncommented ones, count sentence for social posts.
        if (mPost.getIs_comment_on_post().equals("1") && mPost.getIs_diagnosis_post().equals("1")) {
            if (mPost.getAnswer() == null || mPost.getAnswer().isEmpty()) {
                textViewCommentsCount.setText("Answer : See comments for answer");
            } else {
                textViewCommentsCount.setText("Answer : " + mPost.getAnswer().trim());
            }
            ivComments.setVisibility(View.GONE);
        } else if (mPost.getIs_comment_on_post().equals("0") && mPost.getIs_diagnosis_post().equals("1")) {

            try {
                String timeAgo = TimeAgo.toDuration(mPost.getPostedDatetime());
                if (timeAgo.contains("second")) {
                    textViewCommentsCount.setText("Answer will be displayed after 24 hrs");
                } else if (timeAgo.contains("mins")) {

                    textViewCommentsCount.setText("Answer will be displayed after 23 hrs");
                } else if (timeAgo.contains("hr")) {
                    int hrs = Integer.parseInt(timeAgo.split(" ")[0]);
                    int hrsremaining = 24 - hrs;
                    textViewCommentsCount.setText("Answer will be displayed after " + hrsremaining + " hrs");
                } else if (timeAgo.contains("day") || timeAgo.contains("month")) {
                    if (mPost.getAnswer() == null || mPost.getAnswer().isEmpty()) {
                        textViewCommentsCount.setText("Answer : See comments for answer");
                    } else {
                        textViewCommentsCount.setText("Answer : " + mPost.getAnswer().trim());
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            ivComments.setVisibility(View.GONE);
        } else if (mPost.getIs_diagnosis_post().equals("0")) {
            String countCommentsandDiagnosisString = commentCount + diagnosisorcommentstext + " on this Post";
            textViewCommentsCount.setText(countCommentsandDiagnosisString);
            ivComments.setVisibility(View.VISIBLE);
        }
        // The loading indicator stays up until the server replies or fails; the offline path hides
        // it at once.
        llLoadingIndicatorComments.setVisibility(View.VISIBLE);
        // Online, the request waits 2000 ms so the slide-up animation can finish first.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            // Comments are fetched after the slide-up animation has had time to run
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The current list size is sent as a string, which is "0" after a fresh open
                    // cleared the list.
                    Call<PostCommentsResponse> postCommentsResponseCall = ApiManager.getServicegtd().getPostCommentsServlet("getPostComments", Constants.User_id, postId, String.valueOf(postCommentsList.size()));
                    postCommentsResponseCall.enqueue(new Callback<PostCommentsResponse>() {
                        @Override
                        public void onResponse(Call<PostCommentsResponse> call, Response<PostCommentsResponse> response) {
                            if (response.isSuccessful()) {
                                if (response.body().getSuccess() == 1) {

                                    List<PostComment> postCommentsListFromServer = response.body().getData();
                                    // The background step is empty, so this task only defers the
                                    // work to onPostExecute, which runs on the main thread.
                                    new AsyncTask<Void, Void, Void>() {
                                        @Override
                                        protected Void doInBackground(Void... voids) {
                                            return null;
                                        }

                                        @Override
                                        protected void onPostExecute(Void aVoid) {
                                            super.onPostExecute(aVoid);
                                            // The old list, which the adapter was built with, is
                                            // emptied, and the field is pointed at the server's
                                            // list; the adapter receives that list through
                                            // notifyDataSetChanged at the end.
                                            postCommentsList.clear();
                                            postCommentsList = postCommentsListFromServer;
                                            // After 100 ms the list scrolls to its last item when
                                            // there are two or more, for example position 4 of 5;
                                            // a single item needs no scroll, and an empty result
                                            // shows the no-comments text.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        if (postCommentsListFromServer.size() > 0) {
                                                            if (postCommentsListFromServer.size() - 1 > 0) {
                                                                commentsListView.scrollToPosition(postCommentsListFromServer.size() - 1);
                                                            }
                                                            tvNoComments.setVisibility(View.GONE);
                                                        } else {
                                                            tvNoComments.setVisibility(View.VISIBLE);
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }, 100);
                                            if (mTextViewComments != null) {
                                                if (commentCount == 1 || commentCount == 0) {
                                                    mTextViewComments.setText(response.body().getTotalPostComments() + "");
                                                } else {
                                                    mTextViewComments.setText(response.body().getTotalPostComments() + "");
                                                }
                                            } else {
                                                System.out.println("blank");
                                            }
                                            String diagnosisorcommentstext = "";

                                            if (isDiagnosisPost) {
                                                diagnosisorcommentstext = " diagnosis";
                                            } else {
                                                diagnosisorcommentstext = " comments";
                                            }
                                            // The heading uses the server total. 5 gives "5
                                            // comments on this Post"; 0 or 1 take the singular
                                            // branch, where the count, a space and " comment" give
                                            // "1  comment on this Post". A total that is not an
                                            // integer throws.
                                            int resultForComments = Integer.parseInt(response.body().getTotalPostComments());
                                            String countCommentsandDiagnosisString = resultForComments + diagnosisorcommentstext + " on this Post";
                                            if (resultForComments == 1 || resultForComments == 0) {
                                                diagnosisorcommentstext = isDiagnosisPost ? " diagnosis" : " comment";
                                                countCommentsandDiagnosisString = resultForComments + " " + diagnosisorcommentstext + " on this Post";
                                            } else if (resultForComments == 0) {
                                                diagnosisorcommentstext = isDiagnosisPost ? " diagnosis" : " comments";
                                                countCommentsandDiagnosisString = "No " + diagnosisorcommentstext + " on this Post";
                                            }
                                            textViewCommentsCount.setText(countCommentsandDiagnosisString);

                                            // For diagnosis posts the answer or countdown replaces
                                            // the count sentence just written.
                                            if (mPost.getIs_comment_on_post().equals("1") && mPost.getIs_diagnosis_post().equals("1")) {
                                                if (mPost.getAnswer() == null || mPost.getAnswer().isEmpty()) {
                                                    textViewCommentsCount.setText("Answer : See comments for answer");
                                                } else {
                                                    textViewCommentsCount.setText("Answer : " + mPost.getAnswer().trim());
                                                }
                                                ivComments.setVisibility(View.GONE);
                                            } else if (mPost.getIs_comment_on_post().equals("0") && mPost.getIs_diagnosis_post().equals("1")) {

                                                try {
                                                    String timeAgo = TimeAgo.toDuration(mPost.getPostedDatetime());
                                                    if (timeAgo.contains("second")) {
                                                        textViewCommentsCount.setText("Answer will be displayed after 24 hrs");
                                                    } else if (timeAgo.contains("mins")) {

                                                        textViewCommentsCount.setText("Answer will be displayed after 23 hrs");
                                                    } else if (timeAgo.contains("hr")) {
                                                        int hrs = Integer.parseInt(timeAgo.split(" ")[0]);
                                                        int hrsremaining = 24 - hrs;
                                                        textViewCommentsCount.setText("Answer will be displayed after " + hrsremaining + " hrs");
                                                    } else if (timeAgo.contains("day") || timeAgo.contains("month")) {
                                                        if (mPost.getAnswer() == null || mPost.getAnswer().isEmpty()) {
                                                            textViewCommentsCount.setText("Answer : See comments for answer");
                                                        } else {
                                                            textViewCommentsCount.setText("Answer : " + mPost.getAnswer().trim());
                                                        }
                                                    }
                                                } catch (ParseException e) {
                                                    e.printStackTrace();
                                                }
                                                ivComments.setVisibility(View.GONE);
                                            } else if (mPost.getIs_diagnosis_post().equals("0")) {
                                                countCommentsandDiagnosisString = resultForComments + diagnosisorcommentstext + " on this Post";
                                                textViewCommentsCount.setText(countCommentsandDiagnosisString);
                                                ivComments.setVisibility(View.VISIBLE);
                                            }
                                            // The adapter receives the new list reference, since
                                            // postCommentsList now points to the server's list.
                                            mCommentListAdapter.notifyDataSetChanged(postCommentsList);

                                        }
                                    }.execute();
                                }
                            }
                            // Hidden for any HTTP reply, even an unsuccessful one; the close
                            // button is re-enabled 500 ms later.
                            llLoadingIndicatorComments.setVisibility(View.GONE);

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ivCloseComments.setClickable(true);
                                    ivCloseComments.setEnabled(true);
                                }
                            }, 500);

                        }

                        // A failed request only ends the loading state; the list keeps whatever it
                        // held.
                        @Override
                        public void onFailure(Call<PostCommentsResponse> call, Throwable t) {

                            llLoadingIndicatorComments.setVisibility(View.GONE);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ivCloseComments.setClickable(true);
                                    ivCloseComments.setEnabled(true);
                                }
                            }, 500);
                        }
                    });
                }
            }, 2000);

        } else {
            // Offline, cached comments are read from Room and the close button is usable at once.
            getCommentsFromDB(postId);
            llLoadingIndicatorComments.setVisibility(View.GONE);
            ivCloseComments.setClickable(true);
            ivCloseComments.setEnabled(true);

        }
    }

    /**
     * Loads cached comments for one post from Room off the main thread, then replaces the contents
     * of postCommentsList and notifies the adapter on the main thread.
     */
    public void getCommentsFromDB(String postId) {
        new AsyncTask<Void, Void, Void>() {
            // Results are collected in this list during the background step and copied only in
            // onPostExecute, so the shared list is changed on the main thread only.
            final List<PostComment> fetchedComments = new ArrayList<>();
            @Override
            protected Void doInBackground(Void... voids) {
                // Room does not allow queries on the main thread unless the builder enables it,
                // which the builder in onCreate does not, so the query runs here.
                fetchedComments.addAll(db.postCommentDaoAccess().fetchOnePostsCommentsbypostId(postId));
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                postCommentsList.clear();
                postCommentsList.addAll(fetchedComments);
                mCommentListAdapter.notifyDataSetChanged(postCommentsList);
            }
        }.execute();
    }

    /**
     * Shows a title-less dialog with delete and, for social posts only, edit. Delete needs a
     * network and opens a confirmation first; edit opens PostEditActivity with mPost.
     */
    private void showEditDelete(final String postId, final String is_dignosis_post) {
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dg_edt_dlt);
        TextView txt_edt = (TextView) dialog.findViewById(R.id.txt_edt);
        TextView txt_dlt = (TextView) dialog.findViewById(R.id.txt_dlt);
        // Only "0" shows edit; any other value, including "1", hides it.
        if (is_dignosis_post.equals("0")) {
            txt_edt.setVisibility(View.VISIBLE);
        } else {
            txt_edt.setVisibility(View.GONE);
        }


        dialog.show();


        // The dialog is dismissed only when the confirmation opens; without a network it stays up
        // and shows a snackbar.
        txt_dlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    showDeleteConfirmation(postId, is_dignosis_post);
                    dialog.dismiss();
                } else {
                    Utility.showSnackBar(user_name,"Please check your network connection",false,Snackbar.LENGTH_LONG);
                }

            }
        });
        // The dialog closes before the network check, so an offline tap closes it and shows a
        // snackbar.
        txt_edt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    Intent i = new Intent(mContext, PostEditActivity.class);
                    i.putExtra("post", mPost);
                    mContext.startActivity(i);

                } else {
                    Utility.showSnackBar(user_name,"Please check your network connection",false,Snackbar.LENGTH_LONG);
                }

            }
        });

    }

    /**
     * Asks before deleting, with wording chosen by the post kind; only "Yes" calls deletePost.
     */
    void showDeleteConfirmation(final String postId, final String is_diagnosis_post) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        if (is_diagnosis_post.equals("0")) {
            builder.setMessage("Do you want to delete this Social `Post?");
        } else {
            builder.setMessage("Do you want to delete this Guess the Diagnosis Post?");
        }


        // Confirms the deletion and starts the delete request.
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                deletePost(postId, is_diagnosis_post);
            }
        });
        // "No" does nothing beyond the dialog closing itself.
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        AlertDialog dialog = builder.create();

        dialog.show();
    }

    /**
     * Sends the delete request with the logged-in user id, post id and diagnosis flag. A success
     * flag of 1 shows a snackbar and sends a local "DeletedPost" broadcast with no extras; any
     * other outcome is only printed.
     */
    private void deletePost(String postId, final String is_diagnosis_post) {
        Call<DeletePstResponse> call = ApiManager.getServicegtd().deletePost(Constants.User_id, postId, is_diagnosis_post);
        call.enqueue(new Callback<DeletePstResponse>() {
            @Override
            public void onResponse(Call<DeletePstResponse> call, Response<DeletePstResponse> response) {
                // The screen stays open after a delete; listeners to "DeletedPost" are told
                // through the broadcast.
                if (response.isSuccessful()) {
                    if (response.body().getSuccess() == 1) {
                        Utility.showSnackBar(user_name,"Post deleted sucessfully.",false,Snackbar.LENGTH_LONG);

                        // The broadcast carries no post id, only the action name.
                        Intent intent = new Intent("DeletedPost");
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

                    } else {
                        System.out.println("12345:");
                    }
                } else {
                    try {
                        System.out.println("fail:" + response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // A transport failure is only printed; the user gets no message.
            @Override
            public void onFailure(Call<DeletePstResponse> call, Throwable t) {
                System.out.println("data delete");
                System.out.println("data delete");
            }
        });
    }

    /**
     * Shows the given text in a plain dialog with no buttons.
     */
    void showAnswer(String answer) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        // "0" means the answer is ready, so the dialog is shown with no message.
        if (!answer.equals("0")) {
            builder.setMessage(answer);
        }


        AlertDialog dialog = builder.create();

        dialog.show();
    }

    /**
     * Closes the comment sheet: hides the keyboard, locks the close button for 500 ms, slides the
     * sheet down, and clears the draft, the list, postId and the stored position.
     */
    void closeComments() {
        hideKeyboard();
        ivCloseComments.setClickable(false);
        ivCloseComments.setEnabled(false);
        isCommentsOpen = false;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ivCloseComments.setClickable(true);
                ivCloseComments.setEnabled(true);
            }
        }, 500);
        // The slide-down animation starts on the sheet before it is set to GONE.
        commentsLayout.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_down));
        commentsLayout.setVisibility(View.GONE);
        writeComment.setText("");
        postCommentsList.clear();
        mCommentListAdapter.notifyDataSetChanged();
        postId = "";
        getPostPosition = -1;
    }

    /**
     * Cleans the draft, then rejects empty input with a message chosen by post kind, or disables
     * the send icon and posts the comment.
     */
    void commentSendClicked() {
        // Strip leading and repeated spaces and collapse runs of blank lines
        String comment = writeComment.getText().toString().trim().replaceAll("(?m)(^ *| +(?= |$))", "")
                .replaceAll("(?m)^$([\r\n]+?)(^$[\r\n]+?^)+", "$1");
        // With the spacing cleanup above, "  hi   there " becomes "hi there", and input made only
        // of spaces and blank lines becomes empty.
        if (comment.isEmpty()) {
            if (post.getIs_diagnosis_post().equals("1")) {
                Utility.showSnackBar(user_name,"Please enter diagnosis..",false,Snackbar.LENGTH_LONG);
            } else {
                Utility.showSnackBar(user_name,"Please enter comment..",false,Snackbar.LENGTH_LONG);
            }
        } else {
            // The send icon is re-enabled by addComment's callbacks after the request ends.
            if (NetworkUtils.isNetworkAvailable(mContext)) {
                ivCommentSend.setEnabled(false);
                addComment(mCommentListAdapter, writeComment, postId, comment, textViewCommentsCount);
            } else {
                Utility.showSnackBar(user_name,"Please check your network connection.",false,Snackbar.LENGTH_LONG);
            }
        }
    }

    /**
     * Each return to the screen tries to close the soft keyboard; failures are printed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            hideKeyboard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a comment when the network is available and, on a success flag of 1, adds it to the
     * list, clears the input, rewrites the count labels and the heading, and marks the post as
     * commented. Without a network nothing happens, so callers check first.
     */
    private void addComment(CommentListAdapter mCommentListAdapter, EditText writeComment, String postId, String comment, TextView mTextViewCommentsInner) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            // The comment is sent with the logged-in user id and the post id passed in.
            Call<PostAddComment> call = ApiManager.getServicegtd().addCommentServlet("addComments",
                    Constants.User_id, postId, comment);
            call.enqueue(new Callback<PostAddComment>() {
                @Override
                public void onResponse(Call<PostAddComment> call, Response<PostAddComment> response) {


                    if (response.isSuccessful()) {
                        // A success flag other than 1 shows "Oops! Something went wrong."; an
                        // unsuccessful HTTP status shows nothing.
                        if (response.body().getSuccess() == 1) {
                            // The adapter receives the new comment; the refresh 100 ms later
                            // redraws the list after this change.
                            mCommentListAdapter.addPost(response.body().getData());
                            writeComment.setText("");
                            // Waiting 100 ms before the refresh and the scroll below gives the
                            // adapter time to take the new item.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mCommentListAdapter.notifyDataSetChanged();
                                }
                            }, 100);
                            // After a successful answer the input row and answer text are hidden.
                            lnr_post_ans.setVisibility(View.GONE);
                            txt_ans.setVisibility(View.GONE);
                            Log.e("onResponsetotot ",response.body().getData().getTotalPostComments());
                            // The count comes from the returned comment's total and must be an
                            // integer string.
                            int count = Integer.parseInt(response.body().getData().getTotalPostComments());


                            String diagnosisorcommentstext = "";
                            // First label: 1 gives "1 comment on this Post", 0 gives "No Comments
                            // on this Post", 4 gives "4 comments on this Post". The
                            // diagnosis-aware label below then replaces it.
                            String countCommentsandDiagnosisString = count + " comments on this Post";
                            if (count == 1) {
                                diagnosisorcommentstext = " comment";
                                countCommentsandDiagnosisString = count + diagnosisorcommentstext + " on this Post";
                            } else if (count == 0) {
                                diagnosisorcommentstext = "";
                                countCommentsandDiagnosisString = "No Comments on this Post";
                            }

                            mTextViewCommentsInner.setText(countCommentsandDiagnosisString);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    commentsListView.scrollToPosition(mCommentListAdapter.getItemCount() - 1);
                                }
                            }, 100);
                            tvNoComments.setVisibility(View.GONE);
                            post.setTotalComments("" + count);

                            if (post.getIs_diagnosis_post().equals("1")) {
                                Utility.showSnackBar(user_name,"Diagnosis added.",false,Snackbar.LENGTH_LONG);
                            } else {

                                Utility.showSnackBar(user_name,"Comment added.",false,Snackbar.LENGTH_LONG);
                            }


                            // Diagnosis-aware label: a diagnosis post with 3 gives "3 Diagnosis on
                            // this Post", and a social post with 1 gives "1 comment on this Post".
                            String diagnosisorcommentstext1 = "";

                            if (post.getIs_diagnosis_post().equals("1")) {
                                diagnosisorcommentstext1 = " Diagnosis";
                            } else {
                                diagnosisorcommentstext1 = " comments";
                            }
                            String countCommentsandDiagnosisString1 = count + diagnosisorcommentstext1 + " on this Post";
                            if (count == 1) {
                                diagnosisorcommentstext1 = post.getIs_diagnosis_post().equals("1") ? " Diagnosis" : " comment";
                                countCommentsandDiagnosisString1 = count + diagnosisorcommentstext1 + " on this Post";
                            } else if (count == 0) {
                                countCommentsandDiagnosisString1 = "No Comments on this Post";
                            }

                            mTextViewCommentsInner.setText(countCommentsandDiagnosisString1);
                            // Setting the flag to "1" means a diagnosis post now shows its answer,
                            // or the see-comments text, in the heading.
                            post.setIs_comment_on_post("1");
                            if (post.getIs_comment_on_post().equals("1") && post.getIs_diagnosis_post().equals("1")) {
                                if (post.getAnswer() == null || post.getAnswer().isEmpty()) {
                                    textViewCommentsCount.setText("Answer : See comments for answer");
                                } else {
                                    textViewCommentsCount.setText("Answer : " + post.getAnswer().trim());
                                }
                                ivComments.setVisibility(View.GONE);
                            } else if (post.getIs_comment_on_post().equals("0") && post.getIs_diagnosis_post().equals("1")) {

                                try {
                                    String timeAgo = TimeAgo.toDuration(post.getPostedDatetime());
                                    if (timeAgo.contains("second")) {
                                        textViewCommentsCount.setText("Answer will be displayed after 24 hrs");
                                    } else if (timeAgo.contains("mins")) {

                                        textViewCommentsCount.setText("Answer will be displayed after 23 hrs");
                                    } else if (timeAgo.contains("hr")) {
                                        int hrs = Integer.parseInt(timeAgo.split(" ")[0]);
                                        int hrsremaining = 24 - hrs;
                                        textViewCommentsCount.setText("Answer will be displayed after " + hrsremaining + " hrs");
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                ivComments.setVisibility(View.GONE);
                            } else if (post.getIs_diagnosis_post().equals("0")) {
                                countCommentsandDiagnosisString1 = count + diagnosisorcommentstext1 + " on this Post";
                                textViewCommentsCount.setText(countCommentsandDiagnosisString1);
                                ivComments.setVisibility(View.VISIBLE);
                            }
                            // The post keeps a copy of the current list, not the list itself.
                            post.setComments(new ArrayList<>(postCommentsList));
                            Log.e("onResponsesieee ",""+postCommentsList.size());
                            Log.e("onResponsedsfsdfs",post.getTotalComments()+"  "+response.body().getData().getTotalPostComments());

                            // The count view and the diagnosis badge show the total with the same
                            // label, such as "3  Diagnosis".
                            mTextViewComments.setText(response.body().getData().getTotalPostComments() + " " + diagnosisorcommentstext1);
                            dg_count.setText(post.getTotalComments() + " " + diagnosisorcommentstext1);


                        } else {
                            Utility.showSnackBar(user_name,"Oops! Something went wrong.",false,Snackbar.LENGTH_LONG);
                        }

                    }
                    // Runs after every HTTP reply: the keyboard hides after 500 ms and the send
                    // icon is re-enabled even when the comment was not added.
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
                    hideKeyboard();
                    ivCommentSend.setEnabled(true);

                }
            });
        }
    }

    // Disables the view for three seconds to block repeated taps
    public void disableResendLikeButtonFor5Seconds(final View view) {
        // The same Handler pattern as elsewhere: the view is disabled now and re-enabled 3000 ms
        // later on the main thread.
        view.setEnabled(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, 3000);
    }


    /**
     * Closes the soft keyboard for the focused view. When nothing has focus, getCurrentFocus()
     * returns null and the exception is caught and printed.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard open if the user opened it explicitly.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Formats to two decimals and parses the result back. DecimalFormat rounds half-even by
     * default, so 1.538 gives 1.54 and 1.534 gives 1.53.
     */
    private double roundUpToTwoDecimal(double number) {
        // US symbols keep '.' as the decimal separator on every device locale, which
        // Double.parseDouble needs; a locale using ',' would make the parse throw.
        DecimalFormat pattern = new DecimalFormat("##.00", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.parseDouble(pattern.format(number));
    }


    /**
     * Callback type taking a single video URL to play.
     */
    public interface PlayVideoInterface {
        void playVideoWithUrl(String url);
    }

    /**
     * Back while the comment sheet is open closes the sheet, asking first if the draft has text.
     * Back with the sheet closed leaves the activity.
     */
    @Override
    public void onBackPressed() {
        Log.e("onBackPressed: ",""+isCommentsOpen);

        // The sheet is closed the same way as closeComments, except that getPostPosition is kept.
        if (isCommentsOpen) {
            hideKeyboard();
            // An empty or blank draft closes the sheet at once with no prompt.
            if (writeComment.getText().toString().trim().isEmpty()) {
                ivCloseComments.setClickable(false);
                ivCloseComments.setEnabled(false);
                isCommentsOpen = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ivCloseComments.setClickable(true);
                        ivCloseComments.setEnabled(true);
                    }
                }, 500);
                commentsLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_down));
                commentsLayout.setVisibility(View.GONE);
                writeComment.setText("");
                hideKeyboard();

                postCommentsList.clear();
                mCommentListAdapter.notifyDataSetChanged();
                postId = "";

            } else {
                // A non-empty draft asks first: "Discard" closes the sheet and drops the draft,
                // while cancel leaves both as they are.
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setMessage(getString(R.string.do_you_want_to_go_back));
                dialog.setPositiveButton("Discard", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog1, int id) {
                        ivCloseComments.setClickable(false);
                        ivCloseComments.setEnabled(false);
                        isCommentsOpen = false;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ivCloseComments.setClickable(true);
                                ivCloseComments.setEnabled(true);
                            }
                        }, 500);
                        commentsLayout.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_down));
                        commentsLayout.setVisibility(View.GONE);
                        writeComment.setText("");
                        hideKeyboard();

                        postCommentsList.clear();
                        mCommentListAdapter.notifyDataSetChanged();
                        postId = "";
                        dialog1.dismiss();
                    }
                });
                dialog.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alert = dialog.create();
                alert.show();
            }
        } else {
            // With the sheet closed, the default back behaviour finishes the activity.
            super.onBackPressed();

        }
    }


}
