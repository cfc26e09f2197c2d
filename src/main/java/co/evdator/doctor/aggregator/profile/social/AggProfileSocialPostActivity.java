/*
 * Shows a user's posts, fetched from the server in pages, together with a sliding comments panel
 * and an overlay video player. loadFromServer fills mPostList and keeps countConstants as the
 * offset that the scroll listener passes back for the next page. The post adapter calls
 * loadPostComments to open the panel. That method fetches comments from the server when online or
 * from the Room cache when offline, and records the post index that addComment and the
 * totalPostComment receiver later update. Panel state lives in isCommentsOpen, postId, position
 * and getPostPosition: it is set when the panel opens and cleared by closeComments or
 * onBackPressed. onCreate reads bound view fields right after super.onCreate, so binding must be
 * complete by then.
 */
package co.evdator.doctor.aggregator.profile.social;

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
 * Besides the adapter's comment-list callback, the class implements back, close-comment and
 * close-video callbacks, so list rows and the overlays can drive the panel and the player here.
 */
public class AggProfileSocialPostActivity extends BaseActivity implements PostListAdapter.PostCommentListInterface, BackClickInterface, CloseCommentInterface, CloseVideoPlayerInterface {
    TextView txt_load;
    LinearLayout layoutComment;
    LinearLayout llLoadingIndicatorComments;
    RelativeLayout llLoadingIndicator;
    ImageView ivCommentSend;
    RecyclerView commentsListView;
    RelativeLayout commentsLayout;
    TextView error_tv;
    RelativeLayout social_rv;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeContainer;
    ImageView ivCloseComments;
    TextView textViewCommentsCount;
    ImageView ivComments;
    TextView tvNoComments;
    TextView tvActivityTitle;
    EditText writeComment;
    RelativeLayout videoViewLayout;
    TextView tvPlayingVideo;
    VideoView videoView;
    Button btn_fav;
    Button btn_social_notification;
    Button btn_social_sort;
    Button btn_social_search;
    ImageView img_back;
    private boolean isPullDownRefresh;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * build and alt hold the video error prompt. alt is kept in a field so the prompt's Retry
     * handler can show the same dialog again when there is no network.
     */
    AlertDialog.Builder build;
    AlertDialog alt;
    private CommentListAdapter mCommentListAdapter;
    PostListAdapter mAdapter;
    private RelativeLayout toolbarOnHealthTips;
    private EndlessScrollListenerSocial allScrollListener;
    /**
     * This is the backing list handed to mAdapter in onCreate. It is never reassigned here, only
     * cleared and refilled in place, so the adapter keeps seeing the same list object.
     */
    private List<Post> mPostList;
    private List<Post> mPostListTemp;
    private Call<PostsResponse> postsResponseCall;
    private Context context;
    private BroadcastReceiver mBroadcastReceiverForDelete;
    private BroadcastReceiver mBroadcastReceiverForTotalPost;
    private BroadcastReceiver mBroadcastReceiverForSocialCount;
    /**
     * True while the comments panel is open. onBackPressed reads it to decide between closing the
     * panel and leaving the screen.
     */
    private boolean isCommentsOpen = false;
    /**
     * Id of the post whose comments are shown. addComment sends it with the new comment, and it is
     * reset to an empty string whenever the panel closes.
     */
    private String postId;
    /**
     * Re-entry gate for loadFromServer. It is set on entry and cleared by a Handler 200 ms later,
     * so any further load requested within that window is dropped.
     */
    private boolean calledAPI;
    int postCount = 0;
    /**
     * Comments shown in the panel. A server fetch replaces this reference with the received list,
     * while the offline cache refills it in place; closing the panel clears it.
     */
    private List<PostComment> postCommentsList = new ArrayList<>();
    /**
     * Index in mPostList of the post whose panel is open. commentSendClicked and addComment read
     * it, and the close paths do not reset it.
     */
    private int position;
    static int width;
    static int height;
    /**
     * Static flag that onCreate reads once. When it is true, the first load is skipped and the
     * flag is set back to false.
     */
    public static boolean dontRefresh;
    private ArrayList<String> searchStrings;
    /**
     * Room database that holds cached comments, read by getCommentsFromDB when offline and closed
     * in onDestroy.
     */
    private MyDB db;
    private ProgressDialog progressDialog;

    public static final String SOURCE_GTD = "gtd";
    /**
     * Passed to PostListAdapter as the source tag for the rows on this screen.
     */
    public static final String SOURCE_FOLLOW_POST = "social_like_post";

    /**
     * fallbackToDestructiveMigration makes Room drop and recreate its tables when the schema
     * version changes without a migration, so cached comments are lost rather than causing a
     * crash.
     */
    void initDB() {
        db = Room.databaseBuilder(this, MyDB.class, "hidocroom.db").fallbackToDestructiveMigration().build();
    }

    /**
     * Installs the layout toolbar as the action bar and turns off its built-in title, so that
     * tvActivityTitle alone shows the heading.
     */
    private void setToolbar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        tvActivityTitle.setText("Followed Posts".toUpperCase());
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    boolean isFilterted = false;
    /**
     * Paging offset sent to the server as a string. It stays empty until the first page arrives,
     * then holds the number of posts in mPostList. loadFromServer turns an empty value into "0".
     */
    private String countConstants = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tvActivityTitle.setText("Medical Chat".toUpperCase());
        context = this;
        initDB();
        // The list is created before the adapter so that the adapter is built around this same
        // instance.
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
        // The adapter receives playVideoInterface for video taps and this activity for
        // comment-list callbacks, which is how loadPostComments gets called.
        mAdapter = new PostListAdapter(mPostList, context, playVideoInterface, this, SOURCE_FOLLOW_POST);
        recyclerView.setAdapter(mAdapter);
        // Without a network the list is hidden and the error text shown, and no request is made
        // until the user pulls to refresh.
        if (NetworkUtils.isNetworkAvailable(this)) {
            // When dontRefresh is set, the first load is skipped and the flag is consumed, so only
            // one creation is affected.
            if (!dontRefresh) {
                mPostList.clear();
                isFilterted = false;
                recyclerView.setVisibility(View.VISIBLE);
                error_tv.setVisibility(View.GONE);
                // A first load is neither a refresh nor a load-more, so the list is replaced and
                // the full-screen loading indicator is used instead of the swipe spinner.
                loadFromServer(false, countConstants, false);
            } else {
                dontRefresh = false;
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            error_tv.setVisibility(View.VISIBLE);
        }
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    // The old rows are cleared and the adapter notified before the request, so
                    // stale posts disappear while the spinner runs. loadFromServer resets the
                    // offset to the first page for a refresh.
                    mPostList.clear();
                    mAdapter.notifyDataSetChanged();
                    recyclerView.setVisibility(View.VISIBLE);
                    error_tv.setVisibility(View.GONE);
                    loadFromServer(true, countConstants, false);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    error_tv.setVisibility(View.VISIBLE);
                    // The spinner is stopped here because no request will be made to stop it.
                    swipeContainer.setRefreshing(false);
                    Utility.showSnackBar(swipeContainer, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                }
            }
        });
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
                    // No further page is requested until at least 20 posts are loaded. The current
                    // offset in countConstants tells the server where to continue; for example,
                    // after one page of 20 posts it sends "20".
                    if (mPostList != null && mPostList.size() >= 20) {
                        loadFromServer(false, countConstants, true);
                    }
                } else {
                    Utility.showSnackBar(swipeContainer, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                }
            }
        };
        try {
            recyclerView.removeOnScrollListener(allScrollListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        recyclerView.addOnScrollListener(allScrollListener);
        // The comments panel has its own layout manager and adapter over postCommentsList.
        // loadPostComments swaps in a new adapter when it reopens a hidden panel.
        commentsListView.setLayoutManager(new LinearLayoutManager(context));
        mCommentListAdapter = new CommentListAdapter(postCommentsList, context, onTouchListner);
        commentsListView.setAdapter(mCommentListAdapter);
        // Touching the input drops any keyboard toggle listeners and shows layoutComment again.
        // Returning false lets the EditText still take focus and open the keyboard.
        writeComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                KeyboardUtils.removeAllKeyboardToggleListeners();
                layoutComment.setVisibility(View.VISIBLE);
                return false;
            }
        });

        // Updates the comment count of the post whose panel is open, identified by
        // getPostPosition, when a "totalPostComment" local broadcast arrives. The broadcast
        // carries the new total as the string extra "extra".
        mBroadcastReceiverForTotalPost = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                String s = intent.getExtras().getString("extra");

                Log.e("onReceivessssss", s + "alalkak" + getPostPosition);

                // Any exception in this block ends the activity through finish(). This includes
                // reading index -1 after closeComments has reset getPostPosition, and a count that
                // is not a number.
                try {
                    Post post = mPostList.get(getPostPosition);
                    post.setTotalComments(s);
                    String text = "";
                    if (post.getIs_diagnosis_post().equals("1")) {
                        txt_load.setText("Loading Diagnosis");
                        writeComment.setHint("Write your diagnosis here..");
                    } else {
                        txt_load.setText("Loading Comments");
                        writeComment.setHint("Write your comments here..");
                    }

                    if (s == null) {
                        s = "0";
                    }

                    String commmentStrings = "";

                    // The word after the count follows the total. A total of 1 gives " comment"
                    // and a total of 0 gives " comments" for ordinary posts; diagnosis posts
                    // always use " diagnosis".
                    if (Integer.parseInt(s) == 1) {
                        if (!post.getIs_diagnosis_post().equals("1")) {
                            commmentStrings = " comment";
                        } else {
                            commmentStrings = " diagnosis";
                        }
                    } else if (Integer.parseInt(s) == 0) {
                        if (!post.getIs_diagnosis_post().equals("1")) {
                            commmentStrings = " comments";
                        } else {
                            commmentStrings = " diagnosis";
                        }
                    }
                    // An empty word means the total was neither 0 nor 1, so the plural form, or "
                    // diagnosis" for a diagnosis post, is used. For example, a total of "3" on an
                    // ordinary post gives "3 comments on this Post".
                    if (commmentStrings.isEmpty()) {

                        if ((post.getIs_diagnosis_post().equals("1"))) {
                            commmentStrings = " diagnosis";
                        } else {
                            commmentStrings = " comments";
                        }
                    }
                    // A diagnosis post that the user has already commented on shows the stored
                    // answer, or a pointer to the comments when no answer is stored, and hides the
                    // comments icon.
                    if(post.getIs_comment_on_post().equals("1") && post.getIs_diagnosis_post().equals("1")){
                        if (post.getAnswer() == null || post.getAnswer().isEmpty()) {
                            textViewCommentsCount.setText("Answer : See comments for answer");
                        } else {
                            textViewCommentsCount.setText("Answer : " + post.getAnswer().trim());
                        }

                        ivComments.setVisibility(View.GONE);

                    }else if(post.getIs_comment_on_post().equals("0") && post.getIs_diagnosis_post().equals("1")) {

                        // A diagnosis post not yet commented on counts down to 24 hours from
                        // TimeAgo.toDuration. A duration containing "second" shows 24 hrs and one
                        // containing "mins" shows 23 hrs. A duration matching none of the checks
                        // leaves the text unchanged.
                        try {
                            String duration = TimeAgo.toDuration(post.getPostedDatetime());
                            text = "Answer will be displayed after ";
                            if (duration.contains("second")) {
                                text += 24 + " hrs";
                                textViewCommentsCount.setText(text);
                            } else if (duration.contains("mins")) {
                                text += 23 + " hrs";
                                textViewCommentsCount.setText(text);
                            } else if (duration.contains("hr")) {
                                // The first space-separated token is taken as the hour count. For
                                // example, a duration of "5 hrs" gives 24 - 5 = 19, so the text
                                // reads "Answer will be displayed after 19 hrs".
                                int hours = Integer.parseInt(duration.split(" ")[0]);
                                hours = 24 - hours;
                                text += hours + " hrs";
                                textViewCommentsCount.setText(text);
                            } else if (duration.contains("day") || duration.contains("month")) {
                                // Once a post is a day or more old, the answer is shown as in the
                                // commented case.
                                if (post.getAnswer() == null || post.getAnswer().isEmpty()) {
                                    textViewCommentsCount.setText("Answer : See comments for answer");
                                } else {
                                    textViewCommentsCount.setText("Answer : " + post.getAnswer().trim());
                                }
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        ivComments.setVisibility(View.GONE);
                    }else if(post.getIs_diagnosis_post().equals("0")) {
                        // Ordinary posts show the count with its word and keep the comments icon
                        // visible.
                        text = s + commmentStrings + " on this Post";
                        textViewCommentsCount.setText(text);
                        ivComments.setVisibility(View.VISIBLE);
                    }
                    // The updated post is written back and only its row is redrawn, which keeps
                    // the list's scroll position.
                    mPostList.set(getPostPosition, post);
                    mAdapter.notifyItemChanged(getPostPosition);
                } catch (Exception error) {
                    finish();
                }
            }
        };
        // This receiver stays registered for the activity's whole life and is unregistered in
        // onDestroy.
        try {
            LocalBroadcastManager.getInstance(this).registerReceiver(
                    mBroadcastReceiverForTotalPost, new IntentFilter("totalPostComment"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When no view has focus, getCurrentFocus() returns null. The resulting exception is caught
     * and printed, so the call does nothing.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager imm =
                    (InputMethodManager) getSystemService(
                            INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the window ignore all touches while a page loads. Every response
     * and failure path of loadFromServer clears it again through enableactivity.
     */
    private void disableActivity() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    private void enableactivity() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }


    /**
     * isRefresh picks the spinner over the loading indicator and forces offset "0". isLoadMore
     * keeps the current posts and appends the new page; otherwise the page replaces the list.
     */
    private void loadFromServer(final boolean isRefresh, String countConstants, final boolean isLoadMore) {
        // Calls that arrive while calledAPI is set do nothing. The flag is cleared on a timer
        // rather than when the response arrives, so a second request can start after 200 ms even
        // if the first has not finished.
        if (!calledAPI) {
            calledAPI = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    calledAPI = false;
                }
            }, 200);
            disableActivity();

            // The parameter is a copy of the offset, so changing it here leaves the field alone.
            // The field is updated only after a page arrives.
            if (countConstants.trim().isEmpty() || countConstants.trim().equals("")) {
                countConstants = "0";
            } else {
                Log.e("countofconstant: ", countConstants);
            }
            if (!isRefresh) {
                llLoadingIndicator.setVisibility(View.VISIBLE);
            } else {
                // a pull-to-refresh always starts again from the first page
                countConstants = "0";
                swipeContainer.setRefreshing(true);
            }
            Log.e("countofconstant: cp", countConstants);

            // Example of the offset: on the first call the field is empty, so "0" is sent. A reply
            // of 20 posts sets the field to "20", and the next load-more sends "20". If 15 more
            // posts come back, the list holds 35 and the field becomes "35".
            postsResponseCall = ApiManager.getServicegtd().getPostByUserId(Constants.User_id, countConstants);
            postsResponseCall.enqueue(new Callback<PostsResponse>() {
                @Override
                public void onResponse(Call<PostsResponse> call, Response<PostsResponse> response) {
                    // A non-2xx reply skips all list handling and goes straight to the shared
                    // cleanup below.
                    if (response.isSuccessful()) {
                        Log.e("onResponse: ", response.body().getSuccess().toString());
                        if (response.body().getSuccess() == 1) {
                            recyclerView.setVisibility(View.VISIBLE);
                            error_tv.setVisibility(View.GONE);
                            // Only a load-more keeps the existing posts. A first load, a reload
                            // after a deletion or a refresh replaces them with this page.
                            if (!isLoadMore) {
                                mPostList.clear();
                            }
                            Log.e("countConstants: p", "" + mPostList.size());
                            // The offset is the total number of posts held, not the page size, so
                            // the next request continues after the last post received.
                            if (response.body().getData().size() > 0) {
                                mPostList.addAll(response.body().getData());
                                mAdapter.notifyDataSetChanged();

                                int length = response.body().getData().size();
                                AggProfileSocialPostActivity.this.countConstants = String.valueOf(mPostList.size());
                                Log.e("countConstants: ", "" + AggProfileSocialPostActivity.this.countConstants);
                            } else {
                                // An empty page shows the error text only when nothing was loaded
                                // before. An empty load-more page leaves the current posts on
                                // screen.
                                if (mPostList.size() <= 0) {
                                    recyclerView.setVisibility(View.GONE);
                                    error_tv.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // When the server reports no success and no posts are loaded, the
                            // error text and a "No Data Found!" message are shown. Posts already
                            // on screen are kept.
                            if (mPostList == null || mPostList.isEmpty()) {
                                Log.e("onResponse: ", mPostList.size() + "");
                                if (mPostList != null)
                                    mPostList.clear();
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
                    // This cleanup runs after every HTTP reply. It re-enables touches, stops the
                    // spinner and hides the indicator.
                    enableactivity();
                    if (swipeContainer.isRefreshing()) {
                        swipeContainer.setRefreshing(false);
                    }
                    llLoadingIndicator.setVisibility(View.GONE);
                }

                // On a network failure the list is hidden and the error text shown, even if posts
                // were already loaded.
                @Override
                public void onFailure(Call<PostsResponse> call, Throwable t) {
                    enableactivity();
                    recyclerView.setVisibility(View.GONE);
                    error_tv.setVisibility(View.VISIBLE);
                    if (swipeContainer.isRefreshing()) {
                        swipeContainer.setRefreshing(false);
                    }
                    llLoadingIndicator.setVisibility(View.GONE);
                }
            });
        }
    }


    @Override
    public int getContentView() {
        // Supplies the layout resource that this screen uses.
        return R.layout.activity_social_like_post;
    }


    @Override
    public void closeSearch() {
    }


    /**
     * A new receiver is created and registered on every resume, and onPause unregisters it, so
     * only one is active while the screen is in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mBroadcastReceiverForDelete = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // After a deletion, the offset is reset and the first page reloaded. Because this
                // is not a load-more, the current list is replaced.
                countConstants = "0";
                loadFromServer(false, countConstants, false);
            }
        };
        try {
            LocalBroadcastManager.getInstance(this).registerReceiver(
                    mBroadcastReceiverForDelete, new IntentFilter("DeletedPost"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(
                mBroadcastReceiverForDelete);
    }

    /**
     * Unregisters the comment-count receiver that onCreate registered and closes the Room database
     * opened by initDB.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiverForTotalPost);
        db.close();
    }

    /**
     * Plays a post's video in the overlay when the adapter asks for it. Without a network it shows
     * only a toast.
     */
    PostListAdapter.PlayVideoInterface playVideoInterface = new PostListAdapter.PlayVideoInterface() {
        @Override
        public void playVideoWithUrl(final String videoURL) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                videoViewLayout.setVisibility(View.VISIBLE);
                tvPlayingVideo.setText("Connecting to server...");
                videoView.setVisibility(View.GONE);
                // The MediaController is anchored to the overlay, so its playback controls appear
                // over the video area.
                MediaController mediaController = new MediaController(context);
                mediaController.setAnchorView(videoViewLayout);
                videoView.setMediaController(mediaController);

                Uri video = Uri.parse(videoURL);
                videoView.setVideoPath(videoURL);


                Handler handler = new Handler();
                // The video view stays hidden for 200 ms after the path is set and is then shown.
                // onPrepared starts playback only if the view is visible by that time.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        videoView.setVisibility(View.VISIBLE);
                    }
                }, 200);

                // On a playback error, a Retry or Cancel prompt is shown. Returning true marks the
                // error as handled, so VideoView neither shows its own error dialog nor calls the
                // completion listener.
                videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        build = new AlertDialog.Builder(context);
                        build.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Retry sets the same path again, which prepares the video afresh.
                                // With no network it shows the same prompt again instead.
                                if (NetworkUtils.isNetworkAvailable(context)) {
                                    videoView.setVideoPath(videoURL);
                                } else {
                                    if (alt != null && !alt.isShowing())
                                        alt.show();
                                }
                            }
                        });
                        build.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Cancel closes the overlay and, if the video is still playing,
                                // stops it and clears the URI.
                                videoViewLayout.setVisibility(View.GONE);
                                if (videoView.isPlaying()) {
                                    videoView.stopPlayback();
                                    videoView.setVideoURI(null);
                                }

                                Handler handler1 = new Handler();
                            }
                        });

                        alt = build.create();
                        // The prompt cannot be dismissed by tapping outside it or pressing back,
                        // so the user must choose Retry or Cancel.
                        alt.setCancelable(false);
                        alt.setMessage("Sorry! Unable to play this video. Please check your internet connection.");
                        if (alt != null && !alt.isShowing())
                            alt.show();
                        return true;
                    }
                });

                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {

                        // With looping off, the completion listener below runs when the video
                        // reaches its end.
                        mediaPlayer.setLooping(false);
                        tvPlayingVideo.setText("Streaming video...");
                        if (videoView.getVisibility() == View.VISIBLE)
                            videoView.start();
                    }
                });
                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // When playback finishes, the overlay is closed.
                        videoViewLayout.setVisibility(View.GONE);
                        if (videoView.isPlaying()) {
                            videoView.stopPlayback();
                            videoView.setVideoURI(null);
                        }

                        Handler handler12 = new Handler();
                        handler12.postAtTime(new Runnable() {
                            @Override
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

    @Override
    public void closeVideoPlayer() {
        // Closes the overlay and, if the video is still playing, stops it and clears the URI so
        // that no stream stays open.
        videoViewLayout.setVisibility(View.GONE);
        if (videoView.isPlaying()) {
            videoView.stopPlayback();
            videoView.setVideoURI(null);
        }
    }

    /**
     * Index of the post whose panel is open, or -1 when none is open. The comment-count receiver
     * reads it to find the row to update.
     */
    int getPostPosition = -1;

    /**
     * Opens the comments panel for one post and records its index in both getPostPosition and
     * position. Online, the close button stays disabled until the comment request answers, plus
     * 500 ms.
     * The list is cleared and a new adapter is attached only when the panel was hidden. While the
     * panel is open, the last list is kept and its size is sent as the offset.
     */
    @Override
    public void loadPostComments(boolean isDiagnosisPost, final String postId, TextView mTextViewComments, int getPostPosition, Post mPost) {

        // Both index fields get the same value. closeComments resets only getPostPosition, while
        // position keeps the last index for commentSendClicked.
        this.getPostPosition = getPostPosition;
        isCommentsOpen = true;
        this.postId = postId;
        this.position = getPostPosition;
        // The close button stays disabled until the comment load ends, so the panel cannot be
        // closed while a response is still on its way.
        ivCloseComments.setClickable(false);
        ivCloseComments.setEnabled(false);
        // The count starts at "0" here. Until the server replies, an ordinary post's header reads
        // "0 comments on this Post".
        String commentCount = "0";
        String text = "";
        tvNoComments.setVisibility(View.GONE);
        // The visibility is read before the panel is made visible. Reading it afterwards would
        // always give VISIBLE, and the reset below would never run.
        int visibility = commentsLayout.getVisibility();
        commentsLayout.setVisibility(View.VISIBLE);
        if (visibility == View.GONE) {
            if (postCommentsList == null)
                postCommentsList = new ArrayList<PostComment>();
            else
                postCommentsList.clear();

            commentsLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_up));
            mCommentListAdapter = new CommentListAdapter(postCommentsList, context, onTouchListner);
            commentsListView.setAdapter(mCommentListAdapter);
        }

        String commmentStrings = " comments";
        if (Integer.parseInt(commentCount) == 1) {
            commmentStrings = " comment";
        } else if (Integer.parseInt(commentCount) == 0) {
            commmentStrings = " comments";
        }

        if (isDiagnosisPost) {
            txt_load.setText("Loading Diagnosis");
            writeComment.setHint("Write your diagnosis here..");

        } else {
            txt_load.setText("Loading Comments");
            writeComment.setHint("Write your comments here..");
        }

        if (Integer.parseInt(commentCount) == 1) {
            if (!isDiagnosisPost) {
                commmentStrings = " comment";
            } else {
                commmentStrings = " diagnosis";
            }
        } else if (Integer.parseInt(commentCount) == 0) {
            if (!isDiagnosisPost) {
                commmentStrings = " comments";
            } else {
                commmentStrings = " diagnosis";
            }
        }

        // This last assignment decides the word regardless of the count checks above: " diagnosis"
        // for diagnosis posts, " comments" otherwise.
        if (isDiagnosisPost) {
            commmentStrings = " diagnosis";
        } else {
            commmentStrings = " comments";
        }

        // The header is chosen in the same three cases as in the comment-count receiver: answered
        // diagnosis, diagnosis still counting down, or ordinary post.
        if(mPost.getIs_comment_on_post().equals("1") && mPost.getIs_diagnosis_post().equals("1")){
            if (mPost.getAnswer() == null || mPost.getAnswer().isEmpty()) {
                textViewCommentsCount.setText("Answer : See comments for answer");
            } else {
                textViewCommentsCount.setText("Answer : " + mPost.getAnswer().trim());
            }

            ivComments.setVisibility(View.GONE);

        }else if(mPost.getIs_comment_on_post().equals("0") && mPost.getIs_diagnosis_post().equals("1")) {

            try {
                String duration = TimeAgo.toDuration(mPost.getPostedDatetime());
                text = "Answer will be displayed after ";
                if (duration.contains("second")) {
                    text += 24 + " hrs";
                    textViewCommentsCount.setText(text);
                } else if (duration.contains("mins")) {
                    text += 23 + " hrs";
                    textViewCommentsCount.setText(text);
                } else if (duration.contains("hr")) {
                    int hours = Integer.parseInt(duration.split(" ")[0]);
                    hours = 24 - hours;
                    text += hours + " hrs";
                    textViewCommentsCount.setText(text);
                } else if (duration.contains("day") || duration.contains("month")) {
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
        }else if(mPost.getIs_diagnosis_post().equals("0")) {
            text = commentCount + commmentStrings + " on this Post";
            textViewCommentsCount.setText(text);
            ivComments.setVisibility(View.VISIBLE);
        }
        llLoadingIndicatorComments.setVisibility(View.VISIBLE);

        // When online, comments come from the server after a 200 ms delay. When offline, they come
        // from the Room cache and the close button is enabled again at once.
        if (NetworkUtils.isNetworkAvailable(context)) {

            Handler handler1 = new Handler();
            handler1.postDelayed(new Runnable() {
                String text = "";

                @Override
                public void run() {
                    // The offset is the current size of postCommentsList, read when the delayed
                    // request runs.
                    ApiManager.getServicegtd().getPostCommentsServlet("getPostComments", Constants.User_id, postId, "" + postCommentsList.size()).enqueue(new Callback<PostCommentsResponse>() {
                        @Override
                        public void onResponse(Call<PostCommentsResponse> call, final Response<PostCommentsResponse> response) {
                            if (response.isSuccessful()) {
                                if (response.body().getSuccess() == 1) {
                                    final List<PostComment> postCommentsListFromServer = response.body().getData();
                                    // doInBackground does no work. The task only serves to run
                                    // onPostExecute, which does all the UI updates, on the main
                                    // thread.
                                    AsyncTask<Void, Void, Void> myAsyncTask = new AsyncTask<Void, Void, Void>() {
                                        @Override
                                        protected Void doInBackground(Void... voids) {
                                            return null;
                                        }

                                        @Override
                                        protected void onPostExecute(Void aVoid) {
                                            super.onPostExecute(aVoid);
                                            postCommentsList.clear();
                                            // The server list replaces the field itself. From here
                                            // on postCommentsList is the received list, which the
                                            // adapter gets at the end of this method.
                                            postCommentsList = postCommentsListFromServer;
                                            Handler handler = new Handler();
                                            // The scroll is posted 100 ms ahead, so it runs after
                                            // the notify at the end of this method has given the
                                            // adapter the new list.
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        if (postCommentsListFromServer.size() > 0) {
                                                            // Scrolling happens only with two or more comments.
                                                            // For example, 5 comments scroll to index 4, while a
                                                            // single comment needs no scroll.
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

                                            // The row's own counter, passed in by the adapter,
                                            // shows the server's raw total with no words.
                                            if (mTextViewComments != null) {
                                                if (Integer.parseInt(commentCount) == 1 || Integer.parseInt(commentCount) == 0) {
                                                    mTextViewComments.setText(response.body().getTotalPostComments() + "");
                                                } else {
                                                    mTextViewComments.setText(response.body().getTotalPostComments() + "");
                                                }
                                            } else {
                                                System.out.println("blank");
                                            }

                                            String commmentStrings;
                                            if (isDiagnosisPost) {
                                                commmentStrings = " diagnosis";
                                            } else {
                                                commmentStrings = " comments";
                                            }
                                            // The header is rebuilt from the server total. A total
                                            // that is not a number throws here, before the adapter
                                            // is notified.
                                            int checkCommentCount = Integer.parseInt(response.body().getTotalPostComments());
                                            text = checkCommentCount + commmentStrings + " on this Post";

                                            // Totals of 0 or 1 switch ordinary posts to the
                                            // singular word. For example, a total of 1 gives "1
                                            // comment on this Post".
                                            if (checkCommentCount == 1 || checkCommentCount == 0) {
                                                if (!isDiagnosisPost) {
                                                    commmentStrings = " comment";
                                                } else {
                                                    commmentStrings = " diagnosis";
                                                }
                                                text = checkCommentCount + " " + commmentStrings + " on this Post";
                                            }
                                            textViewCommentsCount.setText(text);

                                            // As on opening, diagnosis posts replace the count
                                            // text with the answer or the countdown.
                                            if(mPost.getIs_comment_on_post().equals("1") && mPost.getIs_diagnosis_post().equals("1")){
                                                if (mPost.getAnswer() == null || mPost.getAnswer().isEmpty()) {
                                                    textViewCommentsCount.setText("Answer : See comments for answer");
                                                } else {
                                                    textViewCommentsCount.setText("Answer : " + mPost.getAnswer().trim());
                                                }

                                                ivComments.setVisibility(View.GONE);

                                            }else if(mPost.getIs_comment_on_post().equals("0") && mPost.getIs_diagnosis_post().equals("1")) {

                                                try {
                                                    String duration = TimeAgo.toDuration(mPost.getPostedDatetime());
                                                    text = "Answer will be displayed after ";
                                                    if (duration.contains("second")) {
                                                        text += 24 + " hrs";
                                                        textViewCommentsCount.setText(text);
                                                    } else if (duration.contains("mins")) {
                                                        text += 23 + " hrs";
                                                        textViewCommentsCount.setText(text);
                                                    } else if (duration.contains("hr")) {
                                                        int hours = Integer.parseInt(duration.split(" ")[0]);
                                                        hours = 24 - hours;
                                                        text += hours + " hrs";
                                                        textViewCommentsCount.setText(text);
                                                    } else if (duration.contains("day") || duration.contains("month")) {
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
                                            }else if(mPost.getIs_diagnosis_post().equals("0")) {
                                                text = checkCommentCount + commmentStrings + " on this Post";
                                                textViewCommentsCount.setText(text);
                                                ivComments.setVisibility(View.VISIBLE);
                                            }
                                            // The adapter receives the new list object, since the
                                            // field now points to the server's list.
                                            mCommentListAdapter.notifyDataSetChanged(postCommentsList);
                                        }
                                    };
                                    myAsyncTask.execute();
                                }
                            }
                            // This runs for every HTTP reply, including when the server reports no
                            // success. The close button comes back 500 ms later, just as in the
                            // failure path.
                            llLoadingIndicatorComments.setVisibility(View.GONE);
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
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
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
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
            getCommentsFromDB(postId);
            llLoadingIndicatorComments.setVisibility(View.GONE);
            ivCloseComments.setClickable(true);
            ivCloseComments.setEnabled(true);
        }


    }

    /**
     * The cached comments are read on a background thread. The list is refilled and the adapter is
     * notified on the main thread once the read is done.
     */
    void getCommentsFromDB(final String postId) {
        final List<PostComment> cachedComments = new ArrayList<>();
        AsyncTask<Void, Void, Void> myAsyncTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // The DAO query runs in doInBackground because Room rejects queries on the main
                // thread unless that check is turned off.
                cachedComments.addAll(db.postCommentDaoAccess().fetchOnePostsCommentsbypostId(postId));
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // The list is refilled in place, so an adapter that already holds this list object
                // sees the cached comments.
                postCommentsList.clear();
                postCommentsList.addAll(cachedComments);
                mCommentListAdapter.notifyDataSetChanged(postCommentsList);
            }
        };
        myAsyncTask.execute();
    }

    /**
     * The comment adapter calls this when its input is touched. It registers the keyboard toggle
     * listener, which the panel's own input removes again on touch.
     */
    OnTouchListner onTouchListner = new OnTouchListner() {
        @Override
        public void onToucView(EditText editText) {
            KeyboardUtils.addKeyboardToggleListener(AggProfileSocialPostActivity.this, softKeyboardToggleListener);
        }
    };

    KeyboardUtils.SoftKeyboardToggleListener softKeyboardToggleListener = new KeyboardUtils.SoftKeyboardToggleListener() {
        @Override
        public void onToggleSoftKeyboard(boolean isVisible) {
            // The send bar is hidden while the soft keyboard is up and shown again when the
            // keyboard closes.
            if (isVisible) {
                layoutComment.setVisibility(View.GONE);
            } else {
                layoutComment.setVisibility(View.VISIBLE);
            }
        }
    };

    private boolean isValidate(String message) {
        String[] strchar = {".", "@", "#", "$", "%", "^", "&", "*", "(", ")", "_", "+", ":", ";", "'", "<", ",", ">", ".", "?", "/"};
        boolean isChar = false;
        for (int i = 0; i < strchar.length; i++) {
            if (message.startsWith(strchar[i])) {
                isChar = true;
                break;
            }
        }
        return isChar;
    }

    void commentSendClicked() {
        // After the trim, the first pass removes leading spaces on each line and any space that is
        // followed by another space or by the line end, so "a   b" becomes "a b". The second pass
        // shortens runs of empty lines.
        String commentText = writeComment.getText().toString().trim().replaceAll("(?m)(^ *| +(?= |$))", "").replaceAll("(?m)^$([\r\n]+?)(^$[\r\n]+?^)+", "$1");
        // Text starting with punctuation is rejected and the input cleared. Empty text gets a
        // prompt whose wording depends on whether the open post is a diagnosis post. Any other
        // text is sent when online.
        if (!isValidate(commentText)) {
            if (commentText.isEmpty()) {
                // position must still be a valid index into mPostList. Otherwise get throws.
                if (mPostList.get(position).getIs_diagnosis_post().equals("1")) {
                    Utility.showSnackBar(swipeContainer, "Please enter diagnosis..", false, Snackbar.LENGTH_LONG);
                } else {
                    Utility.showSnackBar(swipeContainer, "Please enter comment..", false, Snackbar.LENGTH_LONG);
                }
            } else {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    // The send button stays disabled until addComment's request succeeds or fails,
                    // which blocks a second send in the meantime.
                    ivCommentSend.setEnabled(false);
                    addComment(mCommentListAdapter, writeComment, postId, commentText, textViewCommentsCount);
                } else {
                    Utility.showSnackBar(recyclerView, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                }
            }
        } else {
            writeComment.setText("");
            Utility.showSnackBar(recyclerView, "Invalid Comment", false, Snackbar.LENGTH_LONG);
        }
    }

    @Override
    public void closeComment() {
        closeComments();
    }

    /**
     * Resets getPostPosition to -1, so comment-count broadcasts that arrive later have no row to
     * update.
     */
    void closeComments() {
        getPostPosition = -1;
        isCommentsOpen = false;
        // The close button is disabled for 500 ms, covering the slide-down animation started
        // below.
        ivCloseComments.setClickable(false);
        ivCloseComments.setEnabled(false);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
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
        // The panel list is cleared and the adapter notified, so the next open starts empty.
        postCommentsList.clear();
        mCommentListAdapter.notifyDataSetChanged();
        postId = "";
    }

    /**
     * Posts the comment and, on success, appends it to the panel, refreshes both count texts and
     * updates the open post's row. Both success and failure re-enable the send button.
     */
    private void addComment(final CommentListAdapter commentListAdapter, final EditText writeComment, String postId, String comment, final TextView mTextViewComments) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            ApiManager.getServicegtd().addCommentServlet("addComments", Constants.User_id, postId, comment).enqueue(new Callback<PostAddComment>() {
                @Override
                public void onResponse(Call<PostAddComment> call, Response<PostAddComment> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess() == 1) {
                            // The comment returned by the server is appended through the adapter,
                            // and the full refresh is posted 100 ms later.
                            commentListAdapter.addPost(response.body().getData());
                            writeComment.setText("");
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    commentListAdapter.notifyDataSetChanged();
                                }
                            }, 100);
                            Log.e("onResponsesadasd", response.body().getData().getTotalPostComments());
                            // The server's new total drives all count texts below. For example, 1
                            // gives "1 comment on this Post", 0 gives "No Comments on this Post"
                            // and 4 gives "4 comments on this Post".
                            int checkCommentCount = Integer.parseInt(response.body().getData().getTotalPostComments());
                            String text = checkCommentCount + " comments on this Post";
                            if (checkCommentCount == 1) {
                                text = checkCommentCount + " comment on this Post";
                            } else if (checkCommentCount == 0) {
                                text = "No Comments on this Post";
                            }
                            mTextViewComments.setText(text);
                            Handler handler1 = new Handler();
                            handler1.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    commentsListView.scrollToPosition(commentListAdapter.getItemCount() - 1);
                                }
                            }, 100);
                            tvNoComments.setVisibility(View.GONE);
                            // The row is updated only if position is still inside the list. For
                            // example, with 20 posts index 19 passes, but after a refresh leaves
                            // 10 posts it is skipped, while the comment still shows in the panel.
                            if ((mPostList.size() - 1) >= position) {
                                Post mPost = mPostList.get(position);
                                mPost.setTotalComments(checkCommentCount + "");
                                mPostList.set(position, mPost);
                                if (mPost.getIs_diagnosis_post().equals("1")) {
                                    Utility.showSnackBar(swipeContainer, "Diagnosis added.", false, Snackbar.LENGTH_LONG);
                                } else {
                                    Utility.showSnackBar(swipeContainer, "Comment added.", false, Snackbar.LENGTH_LONG);
                                }

                                String text2 = "";
                                // text2 overwrites the header set just above, using the post type.
                                // A diagnosis post with 4 entries reads "4 diagnosis on this
                                // Post".
                                String commmentStrings = " comments";
                                if (mPost.getIs_diagnosis_post().equals("1")) {
                                    commmentStrings = " diagnosis";
                                } else {
                                    commmentStrings = " comments";
                                }
                                if (checkCommentCount == 1) {
                                    if (!mPost.getIs_diagnosis_post().equals("1")) {
                                        commmentStrings = " comment";
                                    } else {
                                        commmentStrings = " diagnosis";
                                    }
                                    text2 = checkCommentCount + commmentStrings + " on this Post";
                                } else if (checkCommentCount == 0) {
                                    if (!mPost.getIs_diagnosis_post().equals("1")) {
                                        commmentStrings = " comments";
                                    } else {
                                        commmentStrings = " diagnosis";
                                    }
                                    text2 = "No Comments on this Post";
                                } else {
                                    text2 = checkCommentCount + commmentStrings + " on this Post";
                                }
                                mTextViewComments.setText(text2);

                                // The post is marked as commented on before the branch below picks
                                // the header text, so the header reflects the comment just made.
                                mPost.setIs_comment_on_post("1");
                                if(mPost.getIs_comment_on_post().equals("1") && mPost.getIs_diagnosis_post().equals("1")){
                                    if (mPost.getAnswer() == null || mPost.getAnswer().isEmpty()) {
                                        textViewCommentsCount.setText("Answer : See comments for answer");
                                    } else {
                                        textViewCommentsCount.setText("Answer : " + mPost.getAnswer().trim());
                                    }

                                    ivComments.setVisibility(View.GONE);

                                }else if(mPost.getIs_comment_on_post().equals("0") && mPost.getIs_diagnosis_post().equals("1")) {

                                    try {
                                        String duration = TimeAgo.toDuration(mPost.getPostedDatetime());
                                        text = "Answer will be displayed after ";
                                        if (duration.contains("second")) {
                                            text += 24 + " hrs";
                                            textViewCommentsCount.setText(text);
                                        } else if (duration.contains("mins")) {
                                            text += 23 + " hrs";
                                            textViewCommentsCount.setText(text);
                                        } else if (duration.contains("hr")) {
                                            int hours = Integer.parseInt(duration.split(" ")[0]);
                                            hours = 24 - hours;
                                            text += hours + " hrs";
                                            textViewCommentsCount.setText(text);
                                        }
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    ivComments.setVisibility(View.GONE);
                                }else if(mPost.getIs_diagnosis_post().equals("0")) {
                                    text = checkCommentCount + commmentStrings + " on this Post";
                                    textViewCommentsCount.setText(text);
                                    ivComments.setVisibility(View.VISIBLE);
                                }
                                // A copy of the current comment list is attached to the post before
                                // its row is refreshed through updateItem.
                                mPost.setComments(new ArrayList<>(postCommentsList));
                                Log.e("onResponsesss", mPost.getTotalComments());
                                // updateItem hands the changed post back to the list adapter so
                                // that its row shows the new count and comments.
                                mAdapter.updateItem(position, mPost);
                            }
                        } else {
                            Utility.showSnackBar(recyclerView, "Oops! Something went wrong.", false, Snackbar.LENGTH_LONG);
                        }
                    }
                    // The keyboard is hidden 500 ms after the reply, and the send button comes
                    // back at once.
                    Handler handler12 = new Handler();
                    handler12.postDelayed(new Runnable() {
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


    @Override
    public void onBackPressed() {
        // With the panel open, back closes the panel instead of leaving the screen. It asks for
        // confirmation first when unsent text would be lost.
        Log.e("onBackPressed: ", "" + isCommentsOpen);
        if (isCommentsOpen) {
            if (writeComment.getText().toString().trim().isEmpty()) {
                // This path closes the panel like closeComments but leaves getPostPosition
                // unchanged.
                ivCloseComments.setClickable(false);
                ivCloseComments.setEnabled(false);
                isCommentsOpen = false;
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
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
                // Discard clears the text and closes the panel the same way. Cancel keeps both the
                // panel and the text.
                builder.setPositiveButton("Discard", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ivCloseComments.setClickable(false);
                        ivCloseComments.setEnabled(false);
                        isCommentsOpen = false;
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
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
                        dialogInterface.dismiss();
                    }
                });
                builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        } else {
            // Only with the panel closed does back reach the default handling.
            super.onBackPressed();
        }
    }
}
