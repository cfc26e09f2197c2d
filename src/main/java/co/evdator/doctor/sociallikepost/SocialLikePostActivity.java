/*
 * Shows the user's followed posts in a paged list, with a slide-up panel for reading and adding
 * comments on one post. onCreate wires the post list, pull-to-refresh, endless scrolling and a
 * local broadcast receiver, and loads pages through loadFromServer into mPostList, with
 * countConstants carrying the offset of the next page. loadPostComments, an interface callback,
 * opens the panel and fills postCommentsList from the server or, offline, from a Room cache;
 * commentSendClicked and addComment post a new comment and update both the panel and the post's
 * row. getPostPosition, position and postId record which post the panel belongs to, and
 * closeComments resets them. A separate callback plays post videos in an embedded VideoView.
 */
package co.evdator.doctor.sociallikepost;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.evdator.doctor.CloseCommentInterface;
import co.evdator.doctor.CloseVideoPlayerInterface;
import co.evdator.doctor.HealthTips.BackClickInterface;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Social.CommentListAdapter;
import co.evdator.doctor.Social.TimeAgo;
import co.evdator.doctor.Social.models.Post;
import co.evdator.doctor.Social.models.PostAddComment;
import co.evdator.doctor.Social.models.PostComment;
import co.evdator.doctor.Social.models.PostCommentsResponse;
import co.evdator.doctor.Social.models.PostsResponse;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.KeyboardUtils;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.Views.EndlessScrollListenerSocial;
import co.evdator.doctor.conference.BaseActivity;
import co.evdator.doctor.guessTheDiagnosis.AppDB.MyDB;
import co.evdator.doctor.guessTheDiagnosis.PostListAdapter;
import co.evdator.doctor.likescomments.OnTouchListner;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

/**
 * Serves as the callback target for the post list, the back action, and the comment and video
 * close actions through the four interfaces it implements. The view fields below are filled by
 * SocialLikePostActivity$$ViewBinder before onCreate uses them.
 */
public class SocialLikePostActivity extends BaseActivity
        implements PostListAdapter.PostCommentListInterface, BackClickInterface, CloseCommentInterface, CloseVideoPlayerInterface {

    public static final String SOURCE_GTD = "gtd";
    public static final String SOURCE_FOLLOW_POST = "social_like_post";
    /**
     * Static so other screens can set it before this one starts; when it is true at creation,
     * onCreate skips the first server load once and clears the flag.
     */
    public static boolean dontRefresh;
    TextView txt_load, tvActivityTitle;
    RecyclerView commentsListView, recyclerView;
    EditText writeComment;
    RelativeLayout commentsLayout, videoViewLayout, social_rv;
    LinearLayout layoutComment, llLoadingIndicatorComments;
    ImageView ivCommentSend, ivCloseComments, ivComments, img_back;
    TextView textViewCommentsCount, tvNoComments, tvPlayingVideo, error_tv;
    VideoView videoView;
    SwipeRefreshLayout swipeContainer;
    Button btn_fav, btn_social_search, btn_social_notification, btn_social_sort;
    AlertDialog alt;
    AlertDialog.Builder build;
    RelativeLayout llLoadingIndicator;
    PostListAdapter mAdapter;
    static int width, height;
    private RelativeLayout toolbarOnHealthTips;
    private Context context;
    private List<Post> mPostList;
    private List<Post> mPostListTemp;
    private CommentListAdapter mCommentListAdapter;
    private EndlessScrollListenerSocial allScrollListener;
    private LinearLayoutManager mLinearLayoutManager;
    private BroadcastReceiver mBroadcastReceiverForSocialCount, mBroadcastReceiverForTotalPost;
    private String postId;
    /**
     * isCommentsOpen decides whether back closes the comment panel or leaves the screen. calledAPI
     * drops loadFromServer calls made within 200 ms of the previous one.
     */
    private boolean isPullDownRefresh, isCommentsOpen = false, calledAPI;
    /**
     * Index in mPostList of the post whose panel was last opened, read by commentSendClicked and
     * addComment; unlike getPostPosition it is not reset when the panel closes.
     */
    private int position;
    private ProgressDialog progressDialog;
    private ArrayList<String> searchStrings;
    private MyDB db;
    /**
     * Shared by every instance of this activity, so the Room database is built only once; db
     * points at it after initDB.
     */
    private static MyDB sDb;
    int postCount = 0;
    private Call<PostsResponse> postsResponseCall;
    /**
     * Backs the comment panel. getCommentsFromDB refills this list in place, while the server path
     * in loadPostComments points the field at the fetched list and hands that list to the adapter.
     */
    private List<PostComment> postCommentsList = new ArrayList<>();
    boolean isFilterted = false;
    /**
     * Offset for the next page, kept as the number of posts loaded so far. It starts empty, and
     * loadFromServer turns an empty value into "0".
     */
    private String countConstants = "";

    /**
     * Video callback given to PostListAdapter. It shows the overlay with a status line, prepares
     * the stream, starts it once prepared, and hides the overlay when playback ends or the user
     * cancels after an error.
     */
    PostListAdapter.PlayVideoInterface playVideoInterface = new PostListAdapter.PlayVideoInterface() {

        @Override
        public void playVideoWithUrl(String url) {
            // Offline, only a toast is shown and no listeners are set on the VideoView.
            if (NetworkUtils.isNetworkAvailable(context)) {
                videoViewLayout.setVisibility(View.VISIBLE);
                tvPlayingVideo.setText("Connecting to server...");
                // The VideoView stays hidden while connecting and becomes visible 200 ms later
                // through the handler below.
                videoView.setVisibility(View.GONE);
                final MediaController mediaController = new MediaController(context);
                mediaController.setAnchorView(videoViewLayout);
                videoView.setMediaController(mediaController);
                Uri video = Uri.parse(url);
                videoView.setVideoPath(url);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        videoView.setVisibility(View.VISIBLE);
                    }
                }, 200);
                // Returning true marks the error as handled, so the MediaPlayer does not go on to
                // call the completion listener for it. The dialog is rebuilt on each error.
                videoView
                        .setOnErrorListener(new MediaPlayer.OnErrorListener() {
                            @Override
                            public boolean onError(MediaPlayer mp, int what, int extra) {
                                build = new AlertDialog.Builder(context);
                                // Retry sets the same path again, which prepares the stream anew
                                // and leads back to onPrepared; offline, the existing dialog is
                                // shown again instead.
                                build.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (NetworkUtils.isNetworkAvailable(context)) {
                                            videoView.setVideoPath(url);
                                        } else {
                                            if (alt != null && !alt.isShowing()) {
                                                alt.show();
                                            }
                                        }
                                    }
                                });
                                build.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        videoViewLayout.setVisibility(View.GONE);
                                        if (videoView.isPlaying()) {
                                            videoView.stopPlayback();
                                            videoView.setVideoURI(null);
                                        }
                                        new Handler();
                                    }
                                });

                                // Kept in the field so the Retry handler can reach it. It is not
                                // cancelable, so the user must choose Retry or Cancel.
                                alt = build.create();
                                alt.setCancelable(false);
                                alt.setMessage("Sorry! Unable to play this video. Please check your internet connection.");
                                if (alt != null && !alt.isShowing()) {
                                    alt.show();
                                }

                                return true;
                            }
                        });

                videoView
                        .setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                // Playback starts here only if the VideoView is already visible,
                                // which depends on the 200 ms reveal having run; the status text
                                // switches from connecting to streaming either way.
                                mp.setLooping(false);
                                tvPlayingVideo.setText("Streaming video...");
                                if (videoView.getVisibility() == View.VISIBLE) {
                                    videoView.start();
                                }
                            }
                        });

                // When the video ends the overlay is hidden; stopPlayback and clearing the URI
                // only run if the player still reports that it is playing.
                videoView
                        .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            public void onCompletion(MediaPlayer mp) {
                                videoViewLayout.setVisibility(View.GONE);
                                if (videoView.isPlaying()) {
                                    videoView.stopPlayback();
                                    videoView.setVideoURI(null);
                                }
                                Handler mHandler = new Handler();
                                mHandler.postAtTime(new Runnable() {
                                    public void run() {

                                    }
                                }, 200);
                            }
                        });
            } else {
                Toast.makeText(context, "Please Check Your Network Connection.", Toast.LENGTH_LONG).show();

            }

        }
    };

    /**
     * Declared by BaseActivity; returns this screen's layout resource.
     */
    @Override
    public int getContentView() {
        return R.layout.activity_social_like_post;
    }

    @Override
    public void closeSearch() {

    }


    /**
     * Room refuses queries on the main thread by default, which is why getCommentsFromDB runs on
     * an AsyncTask. fallbackToDestructiveMigration drops and recreates the tables when the schema
     * version changes and no migration exists, so cached comments can disappear after an upgrade.
     * One instance is built on the first create and reused afterwards.
     */
    void initDB() {
        if (sDb == null) {
            sDb = Room.databaseBuilder(getApplicationContext(), MyDB.class, "hidocroom.db").fallbackToDestructiveMigration().build();
        }
        // db is what getCommentsFromDB queries, so initDB must run before the comment panel can
        // fall back to the cache.
        db = sDb;
    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        tvActivityTitle.setText(("Followed Posts").toUpperCase());
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Row index of the post whose comment panel is open, or -1 when none is. The total-comments
     * receiver writes into mPostList at this index.
     */
    int getPostPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are already bound at this point, since the title field is used straight after
        // super.onCreate.
        tvActivityTitle.setText(("Followed Posts").toUpperCase());
        context = this;
        // Must run before any panel can open offline, because getCommentsFromDB uses db.
        initDB();
        mPostList = new ArrayList<>();
        mLinearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        img_back.setVisibility(View.VISIBLE);
        img_back.setBackgroundResource(R.drawable.ic_agg_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The adapter is given mPostList, which loadFromServer later changes before notifying the
        // adapter. SOURCE_FOLLOW_POST tells the adapter which screen hosts it, and this activity
        // is passed as its callback.
        mAdapter = new PostListAdapter(mPostList, context, playVideoInterface, SocialLikePostActivity.this, SOURCE_FOLLOW_POST);
        recyclerView.setAdapter(mAdapter);


        // Online, the first page loads from offset 0 because countConstants is still empty;
        // offline, only the error text is shown and no load is tried.
        if (NetworkUtils.isNetworkAvailable(SocialLikePostActivity.this)) {

            // dontRefresh works once: it suppresses this load and is then reset, so the next
            // creation loads again.
            if (!dontRefresh) {
                mPostList.clear();
                isFilterted = false;
                recyclerView.setVisibility(View.VISIBLE);
                error_tv.setVisibility(View.GONE);
                loadFromServer(false, countConstants, false);
            } else {
                dontRefresh = false;

            }

        } else {
            recyclerView.setVisibility(View.GONE);
            error_tv.setVisibility(View.VISIBLE);
        }

        // The list is emptied and redrawn before the request, so stale rows vanish at once.
        // Pull-to-refresh passes true, which keeps the offset at "0".
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    mPostList.clear();
                    mAdapter.notifyDataSetChanged();
                    recyclerView.setVisibility(View.VISIBLE);
                    error_tv.setVisibility(View.GONE);
                    loadFromServer(true, countConstants, false);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    error_tv.setVisibility(View.VISIBLE);
                    swipeContainer.setRefreshing(false);
                    Utility.showSnackBar(swipeContainer, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                }
            }
        });

        // Only onLoadMore adds behaviour; the two scroll overrides just defer to
        // EndlessScrollListenerSocial.
        allScrollListener = new EndlessScrollListenerSocial(mLinearLayoutManager) {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                hideKeyboard();
                if (NetworkUtils.isNetworkAvailable(context)) {
                    // A next page is requested only once at least 20 posts are loaded, using
                    // countConstants as the offset. Example: after a first page of 20 the offset
                    // "20" is sent; after a first page of 12, no more pages are requested.
                    if (mPostList != null && mPostList.size() >= 20) {
                        loadFromServer(false, countConstants, true);
                    }
                } else {
                    Utility.showSnackBar(swipeContainer, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                }
            }
        };
        // Removing before adding keeps the listener from being registered twice on the same
        // RecyclerView.
        try {
            recyclerView.removeOnScrollListener(allScrollListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        recyclerView.addOnScrollListener(allScrollListener);


        // The panel adapter gets postCommentsList and onTouchListner, so a touch on a comment
        // field inside the panel can start the keyboard listener.
        commentsListView.setLayoutManager(new LinearLayoutManager(context));
        mCommentListAdapter = new CommentListAdapter(postCommentsList, context, onTouchListner);
        commentsListView.setAdapter(mCommentListAdapter);

        // Touching the input removes every keyboard toggle listener and shows the input row;
        // returning false lets the EditText still take focus and place the cursor.
        writeComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.removeAllKeyboardToggleListeners();
                layoutComment.setVisibility(View.VISIBLE);
                return false;
            }
        });

        // Receives "totalPostComment" broadcasts whose "extra" is a comment total, stores it on
        // the post at getPostPosition and rebuilds the panel header for that post. Any exception
        // here, including an index of -1 when no panel is open, ends the activity through
        // finish().
        mBroadcastReceiverForTotalPost = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String data = intent.getExtras().getString("extra");

                Log.e("onReceivessssss", data+"alalkak"+getPostPosition);

                try {
                    Post mPost = mPostList.get(getPostPosition);
                    mPost.setTotalComments(data);
                    if (mPost.getIs_diagnosis_post().equals("1")) {
                        txt_load.setText("Loading Diagnosis");
                        writeComment.setHint("Write your diagnosis here..");
                    } else {
                        txt_load.setText("Loading Comments");
                        writeComment.setHint("Write your comments here..");
                    }

                    // A null total counts as 0. A total of 1 picks the singular " comment" and 0
                    // picks " comments"; for diagnosis posts both pick " diagnosis". Any other
                    // total leaves s empty, and the next line falls back to the plural. Example:
                    // "5" on a plain post gives "5 comments on this Post".
                    int commentCount = Integer.parseInt(data == null ? "0" : data);
                    String s = "";
                    if (commentCount == 1) {
                        s = mPost.getIs_diagnosis_post().equals("1") ? " diagnosis" : " comment";
                    } else if (Integer.parseInt(data == null ? "0" : data) == 0) {
                        s = mPost.getIs_diagnosis_post().equals("1") ? " diagnosis" : " comments";
                    }

                    String comment = s.isEmpty() ? (mPost.getIs_diagnosis_post().equals("1") ? " diagnosis" : " comments") : s;

                    // The header depends on two flags. A diagnosis post the user has already
                    // commented on shows the answer, a diagnosis post not yet commented on shows a
                    // countdown, and a plain post shows the comment count with the comments icon.
                    if (mPost.getIs_comment_on_post().equals("1") && mPost.getIs_diagnosis_post().equals("1")) {

                        if (mPost.getAnswer() == null || mPost.getAnswer().isEmpty()) {
                            textViewCommentsCount.setText("Answer : See comments for answer");
                        } else {
                            textViewCommentsCount.setText("Answer : " + mPost.getAnswer().trim());
                        }

                        ivComments.setVisibility(View.GONE);
                    } else if (mPost.getIs_comment_on_post().equals("0") && mPost.getIs_diagnosis_post().equals("1")) {

                        try {
                            // The countdown assumes a 24 hour wait. A duration containing "second"
                            // shows 24, one containing "mins" shows 23, and one containing "hr"
                            // shows 24 minus its leading number. Example: a duration starting with
                            // "5" and containing "hr" gives "Answer will be displayed after 19
                            // hrs". Days or months show the answer instead.
                            String dur = TimeAgo.toDuration(mPost.getPostedDatetime());

                            if (dur.contains("second")) {
                                textViewCommentsCount.setText("Answer will be displayed after 24 hrs");
                            } else if (dur.contains("mins")) {
                                textViewCommentsCount.setText("Answer will be displayed after 23 hrs");
                            } else if (dur.contains("hr")) {
                                String[] a = dur.split(" ");
                                int rem = 24 - Integer.parseInt(a[0]);
                                textViewCommentsCount.setText("Answer will be displayed after " + rem + " hrs");
                            } else if (dur.contains("day") || dur.contains("month")) {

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
                        String commentText = (data == null ? "0" : data) + comment + " on this Post";

                        textViewCommentsCount.setText(commentText);
                        ivComments.setVisibility(View.VISIBLE);
                    }
                    // The post is written back and only its own row is redrawn.
                    mPostList.set(getPostPosition, mPost);
                    mAdapter.notifyItemChanged(getPostPosition);

                } catch (Exception e) {
                    finish();
                }
            }
        };

        // Registered with LocalBroadcastManager, so only broadcasts sent inside this app reach it;
        // onDestroy unregisters it.
        try {
            LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiverForTotalPost, new IntentFilter("totalPostComment"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate, so the receiver stops touching views once the
        // activity is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiverForTotalPost);
    }

    /**
     * getCurrentFocus can be null when no view has focus; the resulting exception is caught and
     * the keyboard is left as it is.
     */
    public void hideKeyboard() {

        try {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Blocks touch input while a request is running
    private void disableActivity() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Undoes disableActivity. Every path through the loadFromServer callbacks ends by calling it,
     * so touches come back after each response or failure.
     */
    private void enableactivity() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * isPullDownRefresh chooses between the swipe spinner with offset "0" and the bottom indicator
     * with the given count. isLoadMore chooses between appending to mPostList and replacing it.
     */
    private void loadFromServer(boolean isPullDownRefresh, String count, final boolean isLoadMore) {

        // calledAPI is cleared by a 200 ms timer, not by the response. A second call within 200 ms
        // is dropped, and a later call goes through even if the previous request has not answered
        // yet.
        if (!calledAPI) {
            calledAPI = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    calledAPI = false;
                }
            }, 200);
            disableActivity();

            // offset stays "0" for a pull refresh. Otherwise it takes count, where a blank or
            // all-space count has already become "0". Example: count "40" with no pull refresh
            // gives offset "40".
            String offset = "0";
            if (count.trim().isEmpty() || count.trim().equals("")) {
                count = "0";
            } else {
                Log.e("countofconstant: ", count);
            }

            // Non-refresh loads show the bottom loading indicator; a pull refresh shows the swipe
            // spinner instead.
            if (!isPullDownRefresh) {
                llLoadingIndicator.setVisibility(View.VISIBLE);
                offset = count;
            } else {
                swipeContainer.setRefreshing(true);
            }
            Log.e("countofconstant: cp", offset);

            // The posts request takes the current user id and the offset; the Call is kept in
            // postsResponseCall.
            postsResponseCall = ApiManager.getServicegtd().getPostsGtd(Constants.User_id, offset);
            postsResponseCall.enqueue(new Callback<PostsResponse>() {
                @Override
                public void onResponse(Call<PostsResponse> call, Response<PostsResponse> response) {
                    // An unsuccessful HTTP response skips straight to the shared cleanup at the
                    // end of onResponse.
                    if (response.isSuccessful()) {

                        Log.e("onResponse: ", response.body().getSuccess().toString());
                        if (response.body().getSuccess() == 1) {

                            recyclerView.setVisibility(View.VISIBLE);
                            error_tv.setVisibility(View.GONE);


                            // A load-more response is appended; any other load replaces the list
                            // first.
                            if (!isLoadMore) {
                                mPostList.clear();
                            }
                            Log.e("countConstants: p", "" + mPostList.size());

                            if (response.body().getData().size() > 0) {
                                mPostList.addAll(response.body().getData());
                                mAdapter.notifyDataSetChanged();

                                int si = response.body().getData().size();

                                // The next offset is the total now held. Example: 20 posts
                                // followed by a load-more of 20 gives countConstants "40".
                                countConstants = String.valueOf(mPostList.size());

                                Log.e("countConstants: ", "" + countConstants);

                            } else if (mPostList.isEmpty()) {
                                recyclerView.setVisibility(View.GONE);
                                error_tv.setVisibility(View.VISIBLE);
                            }

                        } else {
                            // A non-success flag shows "No Data Found!" only when the list is
                            // empty; with posts already shown, it leaves them alone.
                            if (mPostList == null || mPostList.isEmpty()) {
                                Log.e("onResponse: ", "" + mPostList.size());
                                if (mPostList != null) {
                                    mPostList.clear();
                                }
                                recyclerView.setVisibility(View.GONE);
                                error_tv.setVisibility(View.VISIBLE);

                                mAdapter.notifyDataSetChanged(mPostList);
                                enableactivity();
                                Utility.showSnackBar(recyclerView, "No Data Found!", false, Snackbar.LENGTH_LONG);
                            } else {
                                enableactivity();
                            }
                        }
                    }

                    // Runs after every response, successful or not: touches come back and both
                    // loading indicators are cleared.
                    enableactivity();
                    if (swipeContainer.isRefreshing()) {
                        swipeContainer.setRefreshing(false);
                    }
                    llLoadingIndicator.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<PostsResponse> call, Throwable t) {
                    // On failure the posts already loaded stay visible; the error text appears
                    // only when there are none.
                    enableactivity();
                    if (mPostList.isEmpty()) {
                        recyclerView.setVisibility(View.GONE);
                        error_tv.setVisibility(View.VISIBLE);
                    }
                    if (swipeContainer.isRefreshing()) {
                        swipeContainer.setRefreshing(false);
                    }
                    llLoadingIndicator.setVisibility(View.GONE);
                }
            });

        }
    }

    @Override
    public void closeComment() {
        closeComments();
    }

    /**
     * Resets the panel state: getPostPosition goes to -1, the draft and the comments are cleared,
     * and postId is emptied. The close icon is disabled for 500 ms, so a quick second tap does
     * nothing.
     */
    void closeComments() {

        getPostPosition = -1;
        isCommentsOpen = false;
        ivCloseComments.setClickable(false);
        ivCloseComments.setEnabled(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ivCloseComments.setClickable(true);
                ivCloseComments.setEnabled(true);
            }
        }, 500);
        // The slide-down animation is started on the panel just before the panel is set GONE.
        commentsLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_down));
        commentsLayout.setVisibility(View.GONE);
        writeComment.setText("");
        hideKeyboard();
        postCommentsList.clear();
        mCommentListAdapter.notifyDataSetChanged();
        postId = "";
    }

    /**
     * Stops playback only when the player is playing; the overlay is hidden either way.
     */
    @Override
    public void closeVideoPlayer() {
        videoViewLayout.setVisibility(View.GONE);
        if (videoView.isPlaying()) {
            videoView.stopPlayback();
            videoView.setVideoURI(null);
        }
    }

    /**
     * Opens the comment panel for the post at position and fills its header from the post's flags.
     * It then loads comments from the server after 200 ms or, offline, from the Room cache. The
     * close icon stays disabled until the load finishes.
     */
    @Override
    public void loadPostComments(boolean isDiagnosisPost, final String postId, final TextView mTextViewComments, int position, final Post mPost) {

        getPostPosition = position;

        isCommentsOpen = true;
        this.postId = postId;
        this.position = position;

        ivCloseComments.setClickable(false);
        ivCloseComments.setEnabled(false);
        tvNoComments.setVisibility(View.GONE);
        // Visibility is read before the panel is shown. Only a panel that was hidden gets a
        // cleared list, the slide-up animation and a new adapter; reopening while it is shown
        // keeps its contents.
        int commentsLayoutVisibility = commentsLayout.getVisibility();

        commentsLayout.setVisibility(View.VISIBLE);
        if (commentsLayoutVisibility == View.GONE) {
            if (postCommentsList == null) {
                postCommentsList = new ArrayList<>();
            } else {
                postCommentsList.clear();
            }
            commentsLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_up));
            mCommentListAdapter = new CommentListAdapter(postCommentsList, context, onTouchListner);
            commentsListView.setAdapter(mCommentListAdapter);
        }
        // commentCount is always 0 here, so a plain post's header reads "0 comments on this Post"
        // until the server reply replaces it.
        int commentCount = Integer.parseInt("0");

        if (isDiagnosisPost) {
            txt_load.setText("Loading Diagnosis");
            writeComment.setHint("Write your diagnosis here..");
        } else {
            txt_load.setText("Loading Comments");
            writeComment.setHint("Write your comments here..");
        }

        String s = "";

        if (commentCount == 1) {
            s = isDiagnosisPost ? " diagnosis" : " comment";
        } else if (commentCount == 0) {
            s = isDiagnosisPost ? " diagnosis" : " comments";
        }
        // Same three-way choice on the post's flags as in the total-comments receiver.
        if (mPost.getIs_comment_on_post().equals("1") && mPost.getIs_diagnosis_post().equals("1")) {
            if (mPost.getAnswer() == null || mPost.getAnswer().isEmpty()) {
                textViewCommentsCount.setText("Answer : See comments for answer");
            } else {
                textViewCommentsCount.setText("Answer : " + mPost.getAnswer().trim());
            }
            ivComments.setVisibility(View.GONE);
        } else if (mPost.getIs_comment_on_post().equals("0") && mPost.getIs_diagnosis_post().equals("1")) {

            try {
                String dur = TimeAgo.toDuration(mPost.getPostedDatetime());

                if (dur.contains("second")) {
                    textViewCommentsCount.setText("Answer will be displayed after 24 hrs");
                } else if (dur.contains("mins")) {
                    textViewCommentsCount.setText("Answer will be displayed after 23 hrs");
                } else if (dur.contains("hr")) {
                    String[] a = dur.split(" ");
                    int rem = 24 - Integer.parseInt(a[0]);
                    textViewCommentsCount.setText("Answer will be displayed after " + rem + " hrs");
                } else if (dur.contains("day") || dur.contains("month")) {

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
            String commentText = commentCount + s + " on this Post";

            textViewCommentsCount.setText(commentText);
            ivComments.setVisibility(View.VISIBLE);

        }

        // Final copy, so the inner callback can read it.
        final int commentCount2 = commentCount;

        llLoadingIndicatorComments.setVisibility(View.VISIBLE);

        if (NetworkUtils.isNetworkAvailable(context)) {

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The comment offset is postCommentsList.size(), which is "0" for a panel that
                    // was just opened and cleared.
                    ApiManager.getServicegtd().getPostCommentsServlet("getPostComments", Constants.User_id, postId, postCommentsList.size() + "").enqueue(new Callback<PostCommentsResponse>() {
                        @Override
                        public void onResponse(Call<PostCommentsResponse> call, Response<PostCommentsResponse> response) {
                            // Only a success flag of 1 updates the panel; any HTTP reply still
                            // hides the indicator and re-enables the close icon below.
                            if (response.isSuccessful() && response.body().getSuccess() == 1) {
                                final List<PostComment> pcommentsList = response.body().getData();

                                // doInBackground does nothing, so the task only defers the panel
                                // update to onPostExecute on the main thread.
                                new AsyncTask<Void, Void, Void>() {
                                    @Override
                                    protected Void doInBackground(Void... voids) {
                                        return null;
                                    }

                                    @Override
                                    protected void onPostExecute(Void aVoid) {
                                        super.onPostExecute(aVoid);
                                        postCommentsList.clear();
                                        // The field now refers to the server's list; the adapter
                                        // receives that list through notifyDataSetChanged at the
                                        // end of onPostExecute.
                                        postCommentsList = pcommentsList;

                                        // Scrolling waits 100 ms so the adapter has the new rows.
                                        // The list scrolls to the last comment when there are two
                                        // or more, and an empty reply shows the no-comments text.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    if (pcommentsList.size() > 0) {
                                                        if (pcommentsList.size() - 1 > 0) {
                                                            commentsListView.scrollToPosition(pcommentsList.size() - 1);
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
                                            if (commentCount2 == 1 || commentCount2 == 0) {
                                                mTextViewComments.setText("" + response.body().getTotalPostComments());
                                            } else {
                                                mTextViewComments.setText("" + response.body().getTotalPostComments());
                                            }
                                        } else {
                                            System.out.println("blank");
                                        }

                                        String s = isDiagnosisPost ? " diagnosis" : " comments";
                                        // The header is rebuilt from the server total. Example:
                                        // "3" gives "3 comments on this Post"; for a plain post,
                                        // "1" ends up as "1 comment on this Post" once the branch
                                        // below rewrites the text with s.
                                        int commentCount = Integer.parseInt(response.body().getTotalPostComments());

                                        String commentText = commentCount + s + " on this Post";
                                        if (commentCount == 1 || commentCount == 0) {
                                            s = isDiagnosisPost ? " diagnosis" : " comment";
                                            commentText = commentCount + " " + s + " on this Post";
                                        } else if (commentCount == 0) {
                                            s = isDiagnosisPost ? " diagnosis" : " comments";
                                            commentText = "No " + s + " on this Post";

                                        }

                                        textViewCommentsCount.setText(commentText);


                                        // The same flag checks as when the panel opened then
                                        // override the count text for diagnosis posts.
                                        if (mPost.getIs_comment_on_post().equals("1") && mPost.getIs_diagnosis_post().equals("1")) {
                                            if (mPost.getAnswer() == null || mPost.getAnswer().isEmpty()) {
                                                textViewCommentsCount.setText("Answer : See comments for answer");
                                            } else {
                                                textViewCommentsCount.setText("Answer : " + mPost.getAnswer().trim());
                                            }
                                            ivComments.setVisibility(View.GONE);
                                        } else if (mPost.getIs_comment_on_post().equals("0") && mPost.getIs_diagnosis_post().equals("1")) {

                                            try {
                                                String dur = TimeAgo.toDuration(mPost.getPostedDatetime());

                                                if (dur.contains("second")) {
                                                    textViewCommentsCount.setText("Answer will be displayed after 24 hrs");
                                                } else if (dur.contains("mins")) {
                                                    textViewCommentsCount.setText("Answer will be displayed after 23 hrs");
                                                } else if (dur.contains("hr")) {
                                                    String[] a = dur.split(" ");
                                                    int rem = 24 - Integer.parseInt(a[0]);
                                                    textViewCommentsCount.setText("Answer will be displayed after " + rem + " hrs");
                                                } else if (dur.contains("day") || dur.contains("month")) {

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
                                            commentText = commentCount + s + " on this Post";
                                            textViewCommentsCount.setText(commentText);
                                            ivComments.setVisibility(View.VISIBLE);
                                        }

                                        mCommentListAdapter.notifyDataSetChanged(postCommentsList);
                                    }
                                }.execute();

                            }
                            // Runs for every HTTP reply: the spinner hides and the close icon is
                            // re-enabled after 500 ms.
                            llLoadingIndicatorComments.setVisibility(View.GONE);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ivCloseComments.setClickable(true);
                                    ivCloseComments.setEnabled(true);
                                }
                            }, 500);
                        }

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
            }, 200);

        } else {

            // Offline, cached comments for this post are read from Room. The indicator hides and
            // the close icon is enabled at once, while the rows arrive later through
            // getCommentsFromDB.
            getCommentsFromDB(postId);
            llLoadingIndicatorComments.setVisibility(View.GONE);
            ivCloseComments.setClickable(true);
            ivCloseComments.setEnabled(true);
        }

    }

    /**
     * Given to CommentListAdapter; when the adapter reports a touch on an EditText, the keyboard
     * toggle listener below is registered.
     */
    OnTouchListner onTouchListner = new OnTouchListner() {
        @Override
        public void onToucView(EditText v) {
            KeyboardUtils.addKeyboardToggleListener(SocialLikePostActivity.this, softKeyboardToggleListener);
        }
    };

    /**
     * Hides the input row while the soft keyboard is up, and shows it again when the keyboard goes
     * away.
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
     * The query runs off the main thread, because Room forbids it there. The rows are then put,
     * on the main thread, into the same list instance the adapter holds.
     */
    void getCommentsFromDB(String postId) {
        // fetchedComments is filled in doInBackground and read in onPostExecute, which runs only
        // after doInBackground returns.
        new AsyncTask<Void, Void, Void>() {
            final List<PostComment> fetchedComments = new ArrayList<>();
            @Override
            protected Void doInBackground(Void... voids) {
                fetchedComments.addAll(db.postCommentDaoAccess().fetchOnePostsCommentsbypostId(postId));
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                postCommentsList.clear();
                // Clearing and then adding keeps the same list instance, so an adapter holding
                // this list sees the new rows.
                postCommentsList.addAll(fetchedComments);
                mCommentListAdapter.notifyDataSetChanged(postCommentsList);
            }
        }.execute();
    }

    /**
     * Returns true when s starts with one of the listed symbols. Example: ".hi" or "#x" gives
     * true, "hi" gives false, and an empty string gives false, which leaves the empty case to
     * commentSendClicked.
     */
    private boolean isValidate(String s) {
        boolean b = false;
        String[] a = new String[]{".", "@", "#", "$", "%", "^", "&", "*", "(", ")", "_", "+", ":", ";", "\'", "<", ",", ">", ".", "?", "/"};
        for (int i = 0; i < a.length; i++) {
            if (s.startsWith(a[i])) {
                b = true;
                break;
            }
        }
        return b;
    }

    void commentSendClicked() {
        // The text is trimmed. Then leading spaces on each line, and runs of spaces before another
        // space or a line end, are removed, and runs of blank lines are reduced. Example: "a   b"
        // becomes "a b".
        String comment = writeComment.getText().toString().trim().replaceAll("(?m)(^ *| +(?= |$))", "").replaceAll("(?m)^$([\r\n]+?)(^$[\r\n]+?^)+", "$1");

        // True means the text does not start with one of the blocked symbols.
        boolean isValidate = !isValidate(comment);

        if (isValidate) {
            if (comment.isEmpty()) {
                // position is the post whose panel was last opened, so the prompt matches that
                // post's type.
                if (mPostList.get(position).getIs_diagnosis_post().equals("1")) {
                    Utility.showSnackBar(swipeContainer, "Please enter diagnosis..", false, Snackbar.LENGTH_LONG);
                } else {
                    Utility.showSnackBar(swipeContainer, "Please enter comment..", false, Snackbar.LENGTH_LONG);
                }
            } else {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    // The send icon stays disabled until addComment's callback answers, which
                    // blocks a second post of the same text.
                    ivCommentSend.setEnabled(false);
                    addComment(mCommentListAdapter, writeComment, postId, comment, textViewCommentsCount);
                } else {
                    Utility.showSnackBar(recyclerView, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                }
            }
        } else {
            writeComment.setText("");
            Utility.showSnackBar(recyclerView, "Invalid Comment", false, Snackbar.LENGTH_LONG);
        }
    }

    /**
     * Posts the comment, appends the returned comment to the panel adapter, and updates the panel
     * header and the post's row. The network check is repeated here.
     */
    private void addComment(final CommentListAdapter commentListAdapter, final EditText writeComment, String postId, String comment, final TextView mTextViewComments) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            ApiManager.getServicegtd().addCommentServlet("addComments", Constants.User_id, postId, comment).enqueue(new Callback<PostAddComment>() {
                @Override
                public void onResponse(Call<PostAddComment> call, final Response<PostAddComment> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess() == 1) {
                            // The returned comment is appended, the input is cleared, and the list
                            // is redrawn 100 ms later.
                            commentListAdapter.addPost(response.body().getData());
                            writeComment.setText("");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    commentListAdapter.notifyDataSetChanged();
                                }
                            }, 100);
                            Log.e("onResponsesadasd", response.body().getData().getTotalPostComments());
                            // Example: a total of "1" gives "1 comment on this Post", "0" gives
                            // "No Comments on this Post", and "4" gives "4 comments on this Post".
                            int commentCount = Integer.parseInt(response.body().getData().getTotalPostComments());
                            String commentText = commentCount + " comments on this Post";
                            if (commentCount == 1) {
                                commentText = commentCount + " comment on this Post";
                            } else if (commentCount == 0) {
                                commentText = "No Comments on this Post";
                            }
                            mTextViewComments.setText(commentText);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The 100 ms delay lets the appended row exist before the list
                                    // scrolls to the last item.
                                    commentsListView.scrollToPosition(commentListAdapter.getItemCount() - 1);
                                }
                            }, 100);


                            tvNoComments.setVisibility(View.GONE);

                            // Updates the row only while position is still inside mPostList, since
                            // a refresh may have shrunk the list after the panel opened.
                            if (mPostList.size() - 1 >= position) {
                                Post mPost = mPostList.get(position);
                                mPost.setTotalComments("" + commentCount);
                                mPostList.set(position, mPost);

                                if (mPost.getIs_diagnosis_post().equals("1")) {
                                    Utility.showSnackBar(swipeContainer, "Diagnosis added.", false, Snackbar.LENGTH_LONG);
                                } else {
                                    Utility.showSnackBar(swipeContainer, "Comment added.", false, Snackbar.LENGTH_LONG);
                                }
                                // The header text is rebuilt with the post's noun, diagnosis or
                                // comment, and replaces the plain text set above.
                                String s = (mPost.getIs_diagnosis_post().equals("1")) ? " diagnosis" : " comments";

                                commentText = commentCount + s + " on this Post";

                                if (commentCount == 1) {
                                    s = mPost.getIs_diagnosis_post().equals("1") ? " diagnosis" : " comment";
                                    commentText = commentCount + s + " on this Post";
                                } else if (commentCount == 0) {
                                    s = mPost.getIs_diagnosis_post().equals("1") ? " diagnosis" : " comments";
                                    commentText = "No Comments on this Post";

                                }
                                mTextViewComments.setText(commentText);



                                // The post is marked as commented before the checks below, so a
                                // diagnosis post now takes the answer branch.
                                mPost.setIs_comment_on_post("1");

                                if (mPost.getIs_comment_on_post().equals("1") && mPost.getIs_diagnosis_post().equals("1")) {
                                    if (mPost.getAnswer() == null || mPost.getAnswer().isEmpty()) {
                                        textViewCommentsCount.setText("Answer : See comments for answer");
                                    } else {
                                        textViewCommentsCount.setText("Answer : " + mPost.getAnswer().trim());
                                    }
                                    ivComments.setVisibility(View.GONE);
                                } else if (mPost.getIs_comment_on_post().equals("0") && mPost.getIs_diagnosis_post().equals("1")) {

                                    try {
                                        String dur = TimeAgo.toDuration(mPost.getPostedDatetime());

                                        if (dur.contains("second")) {
                                            textViewCommentsCount.setText("Answer will be displayed after 24 hrs");
                                        } else if (dur.contains("mins")) {
                                            textViewCommentsCount.setText("Answer will be displayed after 23 hrs");
                                        } else if (dur.contains("hr")) {
                                            String[] a = dur.split(" ");
                                            int rem = 24 - Integer.parseInt(a[0]);
                                            textViewCommentsCount.setText("Answer will be displayed after " + rem + " hrs");
                                        }


                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    ivComments.setVisibility(View.GONE);
                                } else if (mPost.getIs_diagnosis_post().equals("0")) {
                                    commentText = commentCount + s + " on this Post";
                                    textViewCommentsCount.setText(commentText);
                                    ivComments.setVisibility(View.VISIBLE);
                                }


                                // The row's post is given a copy of the panel's current comment
                                // list and redrawn through updateItem.
                                mPost.setComments(new ArrayList<>(postCommentsList));
                                Log.e("onResponsesss", mPost.getTotalComments());
                                mAdapter.updateItem(position, mPost);

                            }
                        } else {
                            Utility.showSnackBar(recyclerView, "Oops! Something went wrong.", false, Snackbar.LENGTH_LONG);
                        }
                    }
                    // Both callbacks re-enable the send icon; on a reply, the keyboard is also
                    // hidden 500 ms later.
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

    /**
     * While the panel is open, back closes it instead of leaving; with draft text, it first asks
     * whether to discard. Closing here does not reset getPostPosition, unlike closeComments.
     */
    @Override
    public void onBackPressed() {
        Log.e("onBackPressed: ", "" + isCommentsOpen);
        if (isCommentsOpen) {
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
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getString(R.string.do_you_want_to_go_back));
                // Discard runs the same closing steps as the empty-draft case above, then
                // dismisses the dialog.
                builder.setPositiveButton("Discard", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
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
                        commentsLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_down));
                        commentsLayout.setVisibility(View.GONE);
                        writeComment.setText("");
                        hideKeyboard();
                        postCommentsList.clear();
                        mCommentListAdapter.notifyDataSetChanged();
                        postId = "";
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }

        } else {
            super.onBackPressed();
        }
    }
}
