/*
 * Shows a paged social feed of posts in a tabbed screen, with a sliding comment panel, a video
 * overlay, a search bar with recent searches and a specialty filter. Posts come from the server
 * through getPostsFromServer or searchPosts; the feed path writes them to the local Room database
 * and addGTDPostToDB reads every stored post back with its images, quiz rows and percentages
 * before appending it to mPostList, the same list the PostListAdapter draws. The adapter calls
 * loadPostComments to open the comment panel, and addComment and a local broadcast keep that
 * panel's count text and the feed row in step. onAttach stores the context, onCreateView binds
 * views and wires buttons, and onResume builds the lists, adapters, database and scroll listeners
 * before loading, while onPause removes the listeners and receivers that onResume added.
 * countConstants carries the paging offset between requests, and the static dontRefresh and
 * IsClicked flags let other screens skip the reload when the user comes back.
 */
package co.evdator.doctor.aggregator.secondopinion;

import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import co.evdator.doctor.CloseCommentInterface;
import co.evdator.doctor.CloseVideoPlayerInterface;
import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.HealthTips.BackClickInterface;
import co.evdator.doctor.Quiz.Util;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Social.CommentListAdapter;
import co.evdator.doctor.Social.PostAddNewActivity;
import co.evdator.doctor.Social.SocialNotificationActivity;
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
import co.evdator.doctor.VirtualCases.DocumentListAdapter;
import co.evdator.doctor.VirtualCases.RecyclerItemClickListener;
import co.evdator.doctor.addpostgt.AddGtdPostActivity;
import co.evdator.doctor.aggregator.ViewAnimation;
import co.evdator.doctor.custom.FilterData;
import co.evdator.doctor.custom.FilterDialog;
import co.evdator.doctor.custom.FilterListner;
import co.evdator.doctor.custom.FilterResponse;
import co.evdator.doctor.guessTheDiagnosis.AppDB.MyDB;
import co.evdator.doctor.guessTheDiagnosis.AppDB.PostImage;
import co.evdator.doctor.guessTheDiagnosis.PostListAdapter;
import co.evdator.doctor.homepage.activity.HomeDashBoardActivity;
import co.evdator.doctor.homepage.listner.OnBackListner;
import co.evdator.doctor.likescomments.OnTouchListner;
import co.evdator.doctor.pointoptimization.AnimationDialog;
import co.evdator.doctor.pointoptimization.PointOptimizationActivity;
import co.evdator.doctor.sociallikepost.SocialLikePostActivity;
import co.evdator.doctor.socialquiz.Percentage;
import co.evdator.doctor.socialquiz.SocialQuiz;
import co.evdator.doctor.socialtabs.PostType;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

/**
 * The adapter reports taps on a post's comment count through loadPostComments. The host can close
 * the comment panel or the video overlay through the closeSearch, closeComment and
 * closeVideoPlayer overrides.
 */
public class AggregatorSecondOpinionFragment extends Fragment implements PostListAdapter.PostCommentListInterface, BackClickInterface, CloseCommentInterface, CloseVideoPlayerInterface {

    /**
     * Set true by setTimerForPointOptimization once it has slid the points view into place.
     */
    boolean isShown;

    @Bind(R.id.writeComment)
    EditText writeComment;

    @Bind(R.id.btn_post)
    Button btn_post;


    @Bind(R.id.layoutComment)
    LinearLayout layoutComment;

    @Bind(R.id.edtSearch)
    EditText edtSearch;

    /**
     * The row holding the search box. The search button shows it, and tab changes, clearSearch and
     * the arrow menu hide it.
     */
    @Bind(R.id.rel_search)
    RelativeLayout rel_search;

    @Bind(R.id.txt_no_search)
    TextView txt_no_search;
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.btn_fav)
    ImageView btn_fav;
    @Bind(R.id.arrow)
    ImageView arrow;


    /**
     * Made VISIBLE only for the News tab, whose fragment is placed in containerViewNews, and set
     * INVISIBLE for every other tab.
     */
    @Bind(R.id.containerView)
    RelativeLayout containerView;

    @Bind(R.id.btn_social_sort)
    ImageView btn_social_sort;

    /**
     * The add-post row. It is hidden while the search bar is open and on the News tab, and shown
     * again by clearSearch and by each tab selection.
     */
    @Bind(R.id.rel_addpost)
    RelativeLayout rel_addpost;

    @Bind(R.id.btn_social_search)
    ImageView btn_social_search;

    @Bind(R.id.btn_social_notification)
    ImageView btn_social_notification;
    @Bind(R.id.txt_load)
    TextView txt_load;

    @Bind(R.id.tv_no_searches)
    TextView tv_no_searches;

    /**
     * The recent-searches panel shown under the search box. It is different from rel_search, which
     * is the search bar row itself.
     */
    @Bind(R.id.relSearch)
    RelativeLayout relSearch;

    @Bind(R.id.img_clear)
    ImageView img_clear;

    @Bind(R.id.recyRecentSearch)
    RecyclerView recyRecentSearch;

    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * Pull-to-refresh wrapper around the feed. It also serves as the anchor for most snackbars, so
     * it must be bound before any network message can be shown.
     */
    @Bind(R.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.tvEmpty)
    TextView tvEmpty;

    /**
     * Shown for paged loads that are not pull-to-refresh, and hidden again when a feed request
     * finishes or fails.
     */
    @Bind(R.id.llLoadingIndicator)
    RelativeLayout llLoadingIndicator;

    /*Comments*/
    @Bind(R.id.rlComments)
    RelativeLayout commentsLayout;

    @Bind(R.id.commentsList)
    RecyclerView commentsListView;

    @Bind(R.id.ivCloseComments)
    ImageView ivCloseComments;

    @Bind(R.id.tvNoComments)
    TextView tvNoComments;

    /**
     * Shown while a comment request is in flight and hidden in both the success and the failure
     * callback.
     */
    @Bind(R.id.llLoadingIndicatorComments)
    LinearLayout llLoadingIndicatorComments;

    @Bind(R.id.ivCommentSend)
    ImageView ivCommentSend;

    /**
     * Header text of the comment panel. loadPostComments, addComment and the totalPostComment
     * receiver all rewrite it from the same post flags.
     */
    @Bind(R.id.textViewCommentsCount)
    TextView textViewCommentsCount;

    @Bind(R.id.ivComments)
    ImageView ivComments;
    /*end of comments*/

    @Bind(R.id.img_back)
    ImageView img_back;

    /*Video Player*/
    @Bind(R.id.videoViewLayout)
    RelativeLayout videoViewLayout;

    /**
     * Plays the stream chosen by playVideoInterface. closeVideoPlayerNow and the completion and
     * Cancel handlers stop it only when it is playing.
     */
    @Bind(R.id.videoView)
    VideoView videoView;

    @Bind(R.id.tvPlayingVideo)
    TextView tvPlayingVideo;
    /*end video Player*/

    @Bind(R.id.tvActivityTitle)
    TextView tvActivityTitle;

    RadioButton rad_guess_the_diagnosis;
    RadioButton rad_social;

    /**
     * Built in initElements. loadFilterData shows it, so the filter button only works after
     * onResume has run initElements.
     */
    private ProgressDialog progressDialog;
    /**
     * Created lazily by initDB. Every database call in this class runs inside an AsyncTask's
     * doInBackground.
     */
    private MyDB db;
    /**
     * The video error dialog and the builder that makes it. Both are rebuilt on every playback
     * error, and Retry reuses alt when the network is still down.
     */
    AlertDialog alt;
    AlertDialog.Builder build;
    /**
     * Screen size in pixels, read in onCreateView. These fields are static, so every instance of
     * this fragment shares the last values read.
     */
    static int width;
    static int height;
    /**
     * Set in onAttach and used for adapters, dialogs, preferences and network checks.
     */
    Context mContext;
    /**
     * mPostList is the very list handed to PostListAdapter in initElements. It must be changed in
     * place and then followed by a notify call, because the adapter only sees changes to this one
     * object.
     */
    private List<Post> mPostList, mPostListTemp;
    private View rootView;
    /**
     * Shared by both endless scroll listeners, so they read positions from the feed's own layout.
     */
    private LinearLayoutManager mLinearLayoutManager;
    PostListAdapter mAdapter;
    private CommentListAdapter mCommentListAdapter;
    /**
     * postId is the post whose comments are open, and it is "" once the panel closes. postTYpe is
     * the current tab text, or "HOME" after a full reload in onResume.
     */
    private String postId, postTYpe;
    /**
     * Stores and reads recent search terms under the key "postsSearch".
     */
    private DBHelper dbHelper;
    /**
     * Recent terms loaded when the search box is clicked. The IME search handler saves a new term
     * only once this list has been loaded.
     */
    private ArrayList<String> searchStrings;
    /**
     * At most one of these is meant to be attached to recyclerView. Each switch between feed and
     * search removes both and then adds one.
     */
    private EndlessScrollListenerSocial allScrollListener, searchScrollListener;
    /**
     * Backing list of the comment panel. loadPostComments later points this field at the server's
     * list.
     */
    private List<PostComment> postCommentsList = new ArrayList<>();
    /**
     * Static, so another screen can set it to make the next onResume skip its reload. onResume
     * resets it to false after honouring it.
     */
    public static boolean dontRefresh = false;
    /**
     * True while a specialty filter is active. Paging then passes filterSpecilaity to the server,
     * and search, refresh and tab changes clear it.
     */
    boolean isFilterted = false;
    private String filterSpecilaity = "";
    private final List<Post> tempPostList = new ArrayList<>();
    /**
     * True while the arrow menu is open. It holds the value returned by ViewAnimation.rotateFab.
     */
    private boolean rotate = false;
    /**
     * Feed index of the post whose comments are open. commentSendClicked and addComment read it to
     * find and update that post.
     */
    private int position;
    /**
     * Numeric post type sent to the server. getPostsFromServer sets it from the tab text, and
     * searchPosts reuses whatever value the last feed request left.
     */
    int value;

    /**
     * Called by the adapter with a video URL. It opens the overlay, sets the stream on the
     * VideoView and wires the error, prepared and completion handlers before playback begins.
     */
    PostListAdapter.PlayVideoInterface playVideoInterface = new PostListAdapter.PlayVideoInterface() {
        @Override
        public void playVideoWithUrl(String videoURL) {
            // With no network, nothing in the overlay changes and only a toast is shown.
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                videoViewLayout.setVisibility(View.VISIBLE);
                tvPlayingVideo.setText("Connecting to server...");

                // The VideoView stays hidden while its path is set and is revealed 200 ms later by
                // the runnable below.
                videoView.setVisibility(View.GONE);

                // The controller is anchored to the overlay layout, so its playback controls
                // appear over that layout.
                MediaController mc = new MediaController(getContext());
                mc.setAnchorView(videoViewLayout);

                videoView.setMediaController(mc);

                Uri.parse(videoURL);
                videoView.setVideoPath(videoURL);

                // Reveals the VideoView 200 ms later. onPrepared starts playback only if this
                // reveal has already run.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        videoView.setVisibility(View.VISIBLE);
                    }
                }, 200);

                // Any playback error opens a modal dialog offering Retry or Cancel.
                videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        // A new builder and dialog are made for each error, so alt always holds
                        // the most recent dialog.
                        build = new AlertDialog.Builder(getContext());
                        // Retry sets the same path again when the network is back. If it is still
                        // down, it shows the same dialog again when the dialog is not already
                        // showing.
                        build.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (NetworkUtils.isNetworkAvailable(getContext())) {
                                    videoView.setVideoPath(videoURL);
                                } else {
                                    if (alt != null && !alt.isShowing()) {
                                        alt.show();
                                    }
                                }
                            }
                        });

                        // Cancel closes the overlay and stops the stream only if it is still
                        // playing.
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
                        // The dialog is not cancelable, so it can only be closed through Retry or
                        // Cancel.
                        alt = build.create();
                        alt.setCancelable(false);
                        alt.setMessage("Sorry! Unable to play this video. Please check your internet connection.");
                        if (alt != null && !alt.isShowing()) {
                            alt.show();
                        }
                        // Returning true marks the error as handled, so VideoView does not go on
                        // to call the completion listener.
                        return true;
                    }
                });

                // Runs once the stream is ready, and changes the status text from connecting to
                // streaming.
                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Looping is off, so the completion handler below runs when the video
                        // ends.
                        mp.setLooping(false);
                        tvPlayingVideo.setText("Streaming video...");
                        if (videoView.getVisibility() == View.VISIBLE) {
                            videoView.start();
                        }
                    }
                });

                // At the end of the video the overlay is hidden. Stop and clear only happen if the
                // player still reports that it is playing.
                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        videoViewLayout.setVisibility(View.GONE);
                        if (videoView.isPlaying()) {
                            videoView.stopPlayback();
                            videoView.setVideoURI(null);
                        }

                        Handler handler = new Handler();
                        handler.postAtTime(new Runnable() {
                            @Override
                            public void run() {

                            }
                        }, 200);
                    }
                });

            } else {
                // getActivity() is null after the fragment has detached, and the toast is then
                // skipped.
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "Please Check Your Network Connection.", Toast.LENGTH_LONG).show();
            }
        }
    };
    /**
     * Holds the most recent feed or search call. getPostsFromServer and searchPosts both overwrite
     * it.
     */
    Call<PostsResponse> postsResponseCall;
    Call<PostCommentsResponse> postCommentsResponseCall;

    /**
     * Debounce flag for getPostsFromServer. A call that arrives while it is true is dropped, and
     * it is cleared 200 ms after being set.
     */
    private boolean calledAPI = false;
    /**
     * Raised by 10 after each successful search page.
     */
    int postCount = 0;
    /**
     * Called by FilterDialog with the chosen specialty name. It marks the filter as active and
     * reloads the feed for that specialty on the current tab.
     */
    FilterListner filterListner = new FilterListner() {
        @Override
        public void onCLickItem(String name) {
            // The dotted filter icon marks an active filter. Refresh and onResume put back the
            // plain icon.
            btn_social_sort.setBackgroundResource(R.drawable.ic_filter_icon_dot);
            isFilterted = true;
            filterSpecilaity = name;
            Utility.showSnackBar(swipeContainer, filterSpecilaity + " Filter Applied", false, Snackbar.LENGTH_LONG);
            // The specialty is passed as specialty, so the first page is filtered. Later pages add
            // filterSpecilaity because isFilterted is now true.
            loadFromServer(false, name, postTYpe);
        }
    };
    /**
     * Filled by loadFilterData with one entry per specialty name. It is cleared before each
     * refill, so repeated taps do not pile up entries.
     */
    private final List<FilterResponse> filterSpecList = new ArrayList<>();

    /**
     * Static flag that onResume checks together with dontRefresh to skip reloading. onCreateView
     * resets it to false.
     */
    public static boolean IsClicked = false;
    /**
     * Set while a recent-search tap is being handled and cleared again 300 ms later.
     */
    boolean searched = false;
/**
 * Added in onResume and removed in onPause, so tab events are only handled while the fragment is
 * resumed.
 */
TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The add-post row is shown for every tab first. The News case below hides it again.
        rel_addpost.setVisibility(View.VISIBLE);
        mPostList.clear();
        // A new tab leaves search and filter, so the search pager goes too. The scroll listener is
        // removed before being added, so it is never attached twice.
        isFilterted = false;
        edtSearch.setText("");
        try {
            recyclerView.removeOnScrollListener(searchScrollListener);
            recyclerView.removeOnScrollListener(allScrollListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            recyclerView.addOnScrollListener(allScrollListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The tab text picks both the toolbar layout below and the type sent to the server.
        // onCreateView adds the texts "Home", "Videos" and "News".
        postTYpe = tab.getText().toString();
        Log.e("onTabSelected: ", tab.getText().toString());
        Log.e("onTabSelected: rotate ", "" + rotate);
        switch (postTYpe) {
            case "Home":
                // On Home, the toolbar buttons are shown again only when the arrow menu is open.
                // Otherwise they stay hidden as the arrow left them.
                if (rotate) {
                    btn_social_search.setVisibility(View.VISIBLE);
                    btn_social_sort.setVisibility(View.VISIBLE);
                    btn_fav.setVisibility(View.VISIBLE);
                    btn_social_notification.setVisibility(View.VISIBLE);
                    rel_search.setVisibility(View.GONE);
                }

                containerView.setVisibility(View.INVISIBLE);
                break;
            case "Cases":
                btn_social_search.setVisibility(View.GONE);
                btn_social_sort.setVisibility(View.GONE);
                rel_search.setVisibility(View.GONE);
                containerView.setVisibility(View.INVISIBLE);
                break;
            // News puts a fresh SocialNewsFragment into containerViewNews each time the tab is
            // selected, and shows its container over the feed.
            case "News":
                btn_social_search.setVisibility(View.GONE);
                btn_social_sort.setVisibility(View.GONE);
                rel_search.setVisibility(View.GONE);
                rel_addpost.setVisibility(View.GONE);
                containerView.setVisibility(View.VISIBLE);
                SocialNewsFragment newsFragment = new SocialNewsFragment();
                Bundle bundle = new Bundle();
                newsFragment.setArguments(bundle);
                // The transaction goes through the activity's fragment manager. getActivity() must
                // therefore be non-null, which holds while the listener is registered between
                // onResume and onPause.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.containerViewNews, newsFragment).commit();
                break;

            case "Top":
                btn_social_search.setVisibility(View.GONE);
                btn_social_sort.setVisibility(View.GONE);
                rel_search.setVisibility(View.GONE);
                containerView.setVisibility(View.INVISIBLE);
                break;
            case "Videos":
                btn_social_search.setVisibility(View.GONE);
                btn_social_sort.setVisibility(View.GONE);
                rel_search.setVisibility(View.GONE);
                containerView.setVisibility(View.INVISIBLE);
                break;
            case "Trending":
                btn_social_search.setVisibility(View.GONE);
                btn_social_sort.setVisibility(View.GONE);
                rel_search.setVisibility(View.GONE);
                containerView.setVisibility(View.INVISIBLE);
                break;
        }

        // Every tab, News included, reloads the feed. loadFromServer first clears the stored posts
        // and then requests offset 0 for this tab's type.
        loadFromServer(true, "", postTYpe);

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    // Reselecting a tab reloads it from offset 0. Unlike onTabSelected, it leaves the search text
    // and the filter flag alone, and it removes only allScrollListener before adding it again.
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        postTYpe = tab.getText().toString();
        mPostList.clear();
        Log.e("onTabSelected: ", tab.getText().toString());
        try {
            recyclerView.removeOnScrollListener(allScrollListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            recyclerView.addOnScrollListener(allScrollListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // News has no case here, so reselecting it changes no visibility but still reloads the
        // feed.
        switch (postTYpe) {
            case "Home":
                if (rotate) {
                    btn_social_search.setVisibility(View.VISIBLE);
                    btn_social_sort.setVisibility(View.VISIBLE);
                    btn_fav.setVisibility(View.VISIBLE);
                    btn_social_notification.setVisibility(View.VISIBLE);
                    rel_search.setVisibility(View.GONE);
                    containerView.setVisibility(View.INVISIBLE);
                }

                break;
            case "Cases":
            case "Trending":
            case "Top":
            case "Videos":
                btn_social_search.setVisibility(View.GONE);
                btn_social_sort.setVisibility(View.GONE);
                rel_search.setVisibility(View.GONE);
                containerView.setVisibility(View.INVISIBLE);

                break;
        }

        loadFromServer(true, "", postTYpe);


    }
};
    /**
     * Paging offset sent to the server. It is "" or "0" for the first page, and after each page it
     * becomes the current list size, for example "10" after ten posts.
     */
    private String countConstants = "";
    private BroadcastReceiver mBroadcastReceiverForDelete;
    private BroadcastReceiver mBroadcastReceiverForSocialCount;
    private BroadcastReceiver mBroadcastReceiverForTotalPost;
    /**
     * Feed index of the post whose comment panel is open, or -1 once closeComments has run. The
     * totalPostComment receiver reads it to pick the post it updates.
     */
    int getPostPosition = -1;

    /**
     * Given to CommentListAdapter. A touch inside a comment starts listening for the keyboard, so
     * the input bar can hide while the keyboard is open.
     */
    OnTouchListner onTouchListner = new OnTouchListner() {
        @Override
        public void onToucView(EditText text) {
            KeyboardUtils.addKeyboardToggleListener(getActivity(), softKeyboardToggleListener);
        }
    };

    // Hides the comment input bar while the soft keyboard is open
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
     * Back handler supplied through the one-argument constructor. It is null when the framework
     * recreated the fragment.
     */
    private OnBackListner listner;

    /**
     * Closes the video overlay from outside, with the same stop logic as the Cancel button.
     */
    @Override
    public void closeVideoPlayer() {
        closeVideoPlayerNow();
    }

    /**
     * Closes the comment panel from outside. It asks before discarding a typed comment.
     */
    @Override
    public void closeComment() {
        closeComments();
    }

    /**
     * Uses the same close steps as closeComments, except that getPostPosition is left as it was.
     */
    @Override
    public void closeSearch() {
        // When the input is empty after trimming, the panel closes at once. Otherwise a dialog
        // asks whether to discard the text.
        if (writeComment.getText().toString().trim().isEmpty()) {
            // The close button is disabled for 500 ms, which blocks a second tap during the
            // slide-down animation.
            ivCloseComments.setClickable(false);
            ivCloseComments.setEnabled(false);
            ((HomeDashBoardActivity) getActivity()).setCommentsLayoutOpen(false);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ivCloseComments.setClickable(true);
                    ivCloseComments.setEnabled(true);
                }
            }, 500);
            // The slide-down animation starts before the view is set GONE, so the panel visibly
            // slides away.
            commentsLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_down));
            commentsLayout.setVisibility(View.GONE);

            writeComment.setText("");
            hideKeyboard();

            // The comment list is emptied and postId cleared, so the next loadPostComments starts
            // with no stale rows.
            postCommentsList.clear();
            mCommentListAdapter.notifyDataSetChanged();
            postId = "";
        } else {
            // The dialog is built on mContext, which onAttach set.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
            alertDialog.setMessage(getString(R.string.do_you_want_to_go_back));

            // Discard runs the same steps as the empty-input branch and then dismisses the dialog.
            alertDialog.setPositiveButton("Discard", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    ivCloseComments.setClickable(false);
                    ivCloseComments.setEnabled(false);
                    ((HomeDashBoardActivity) getActivity()).setCommentsLayoutOpen(false);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ivCloseComments.setClickable(true);
                            ivCloseComments.setEnabled(true);
                        }
                    }, 500);
                    commentsLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_down));
                    commentsLayout.setVisibility(View.GONE);

                    writeComment.setText("");
                    hideKeyboard();

                    postCommentsList.clear();
                    mCommentListAdapter.notifyDataSetChanged();
                    postId = "";
                    dialog.dismiss();
                }
            });

            // Cancel only closes the dialog, so the panel and its typed text stay as they are.
            alertDialog.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertDialog.create().show();

        }
    }

    /**
     * The back button calls this listener when one is given here.
     */
    public AggregatorSecondOpinionFragment(OnBackListner listner) {
        this.listner = listner;
    }
    /**
     * The framework recreates fragments with the no-argument constructor. listner is then null,
     * and img_back's click handler goes back through the activity instead.
     */
    public AggregatorSecondOpinionFragment() {

    }

    /**
     * Binds the layout, records the screen size, wires the toolbar buttons and adds the tabs.
     * Lists, adapters and loading wait for onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.agg_second_opinion, container, false);
        // Every @Bind field becomes usable from this point on.
        ButterKnife.bind(this, rootView);
        // A fresh view starts with IsClicked false, so the first onResume reloads unless
        // dontRefresh is set.
        IsClicked = false;

        DisplayMetrics displaymetrics = new DisplayMetrics();
        Log.e("onCreateView: ","Hellloooo"  );
        tvActivityTitle.setText("MEDICAL CHAT");
        // Screen size is read only while attached to an activity. Otherwise the static width and
        // height keep their earlier values.
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            height = displaymetrics.heightPixels;
            width = displaymetrics.widthPixels;
        }

        // initViews needs the bound views and mContext, so it runs after binding. onAttach has
        // already set mContext.
        initViews();
Log.e("onCreateView: ",""+PostType.NORMAL.ordinal()  );
        // TabLayout selects the first tab added, but the selection listener is only attached in
        // onResume, so adding these tabs does not start a load.
        tabLayout.addTab(tabLayout.newTab().setText("Home"));
        tabLayout.addTab(tabLayout.newTab().setText("Videos"));
        tabLayout.addTab(tabLayout.newTab().setText("News"));


        img_back.setBackgroundResource(R.drawable.ic_agg_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listner, as after recreation by the framework, back goes to the
                // activity's own back handling.
                if (listner != null) {
                    listner.onBackPressListner();
                } else {
                    getActivity().onBackPressed();
                }
            }
        });

        // Touching the comment box drops every keyboard listener and shows the input bar, so
        // typing here never hides the bar. Returning false lets the normal touch handling go on
        // and open the keyboard.
        writeComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.removeAllKeyboardToggleListeners();
                layoutComment.setVisibility(View.VISIBLE);
                return false;
            }
        });

        // Opens the points screen.
        rootView.findViewById(R.id.view_btn).setOnClickListener(view -> {
            Intent i = new Intent(mContext, PointOptimizationActivity.class);
            startActivity(i);
        });
        // The four toolbar buttons start out of view to the left until the arrow opens the menu.
        ViewAnimation.showOutLeft(btn_fav);

        ViewAnimation.showOutLeft(btn_social_sort);
        ViewAnimation.showOutLeft(btn_social_search);
        ViewAnimation.showOutLeft(btn_social_notification);
        // Toggles the toolbar menu. Opening it slides the four buttons in and then applies the
        // current tab's rules; closing it hides and slides them all out.
        arrow.setOnClickListener(view -> {
            rotate = ViewAnimation.rotateFab(arrow, !rotate);
                         Log.e("onCreateView: ",""+rotate);
            if (rotate) {
                ViewAnimation.showInLeft(btn_fav);

                ViewAnimation.showInLeft(btn_social_sort);
                ViewAnimation.showInLeft(btn_social_search);
                ViewAnimation.showInLeft(btn_social_notification);
                // Before any tab has been chosen, opening the menu only slides the buttons in and
                // skips the per-tab rules.
                if (postTYpe == null)
                    return;
                // Only Home keeps the search and sort buttons visible. Every other tab hides them
                // even while the menu is open.
                switch (postTYpe) {
                    case "Home":
                        btn_social_search.setVisibility(View.VISIBLE);
                        btn_social_sort.setVisibility(View.VISIBLE);
                        rel_search.setVisibility(View.GONE);
                        containerView.setVisibility(View.INVISIBLE);
                        break;
                    case "Cases":
                        btn_social_search.setVisibility(View.GONE);
                        btn_social_sort.setVisibility(View.GONE);
                        rel_search.setVisibility(View.GONE);
                        containerView.setVisibility(View.INVISIBLE);
                        break;
                    case "News":
                        btn_social_search.setVisibility(View.GONE);
                        btn_social_sort.setVisibility(View.GONE);
                        rel_search.setVisibility(View.GONE);
                        containerView.setVisibility(View.VISIBLE);
                        break;

                    case "Top":
                        btn_social_search.setVisibility(View.GONE);
                        btn_social_sort.setVisibility(View.GONE);
                        rel_search.setVisibility(View.GONE);
                        containerView.setVisibility(View.INVISIBLE);
                        break;
                    case "Videos":
                        btn_social_search.setVisibility(View.GONE);
                        btn_social_sort.setVisibility(View.GONE);
                        rel_search.setVisibility(View.GONE);
                        containerView.setVisibility(View.INVISIBLE);
                        break;
                    case "Trending":
                        btn_social_search.setVisibility(View.GONE);
                        btn_social_sort.setVisibility(View.GONE);
                        rel_search.setVisibility(View.GONE);
                        containerView.setVisibility(View.INVISIBLE);
                        break;
                }

            } else {
                // Closing the menu rotates the arrow back, sets the four buttons GONE and slides
                // them out again.
                ViewAnimation.rotateFabBackwards(arrow, rotate);

                btn_social_search.setVisibility(View.GONE);
                btn_social_sort.setVisibility(View.GONE);
                btn_fav.setVisibility(View.GONE);
                btn_social_notification.setVisibility(View.GONE);
                containerView.setVisibility(View.INVISIBLE);

                ViewAnimation.showOutLeft(btn_fav);

                ViewAnimation.showOutLeft(btn_social_sort);
                ViewAnimation.showOutLeft(btn_social_search);

                ViewAnimation.showOutLeft(btn_social_notification);

            }
        });

        return rootView;
    }

    /**
     * Wires the favourite, sort, search and notification buttons and prepares the recent-search
     * list. Called from onCreateView after binding.
     */
    private void initViews() {
        // The four button listeners are only set when an activity is attached. The recent-search
        // setup after this block runs in every case.
        if(getActivity() != null) {

            btn_fav.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
                // Favourites need the network, and dontRefresh is set so that returning from that
                // screen does not reload the feed.
                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    countConstants = "";
                    dontRefresh = true;
                    Intent intent = new Intent(getActivity(), SocialLikePostActivity.class);
                    startActivity(intent);
                } else {
                    Utility.showSnackBar(swipeContainer, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                }
            }
        });

        // Each new view starts unfiltered, with the plain filter icon and an empty stored filter
        // id.
        btn_social_sort.setBackgroundResource(R.drawable.ic_filter_icon);
        Utility.storeToSharedPref("PREFS_FILTER", mContext, "PREFS_FILTER_ID_KEY", "");
        // The sort button fetches the specialty list and then opens the filter dialog.
        btn_social_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    loadFilterData();
                } else {
                    Utility.showSnackBar(swipeContainer, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                }
            }
        });
        // Opens the search bar, hides the add-post row and focuses an empty search box. Any active
        // filter is dropped first.
        btn_social_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isFilterted = false;
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    rel_search.setVisibility(View.VISIBLE);
                    img_clear.setVisibility(View.VISIBLE);
                    rel_addpost.setVisibility(View.GONE);

                    edtSearch.setText("");
                    edtSearch.setVisibility(View.VISIBLE);
                    edtSearch.requestFocus();

                } else {
                    Utility.showSnackBar(swipeContainer, "Cannot search. Please check your network connection.", false, Snackbar.LENGTH_LONG);
                }
            }
        });
        btn_social_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // dontRefresh is set before the network check, so even an offline tap makes
                    // the next onResume skip its reload.
                    dontRefresh = true;
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        Intent intent = new Intent(getActivity(), SocialNotificationActivity.class);
                        startActivity(intent);
                    } else {
                        Utility.showSnackBar(btn_social_notification, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                    }


                } catch (java.lang.IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        });
    }
        // Created here on every onCreateView. Both search-box click handlers and the IME search
        // use it.
        dbHelper = new DBHelper(mContext);

        // initElements adds a divider only when none is present, so the divider added here stays
        // the only one.
        LinearLayoutManager l = new LinearLayoutManager(mContext);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyRecentSearch.getContext(), l.getOrientation());
        recyRecentSearch.addItemDecoration(dividerItemDecoration);
        recyRecentSearch.setLayoutManager(l);

        // onResume replaces this click handler with one that also shows the no-recent-searches
        // text.
        edtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                tvEmpty.setVisibility(View.GONE);
                txt_no_search.setVisibility(View.GONE);


                // postAtTime reads 200 as a point on the uptimeMillis clock, which has long
                // passed, so the runnable runs on the next pass of the main loop.
                new Handler().postAtTime(new Runnable() {
                    @Override
                    public void run() {
                        getActivity();
                        relSearch.setVisibility(View.VISIBLE);
                        // Recent terms are reloaded on every click, so a term saved by the last
                        // search shows up here.
                        searchStrings = (ArrayList<String>) dbHelper.retrieveHealthTipMedicalNewsRecentSearch("postsSearch");
                        DocumentListAdapter mAdapter = new DocumentListAdapter(getContext(), searchStrings);
                        recyRecentSearch.setAdapter(mAdapter);
                    }
                }, 200);

            }
        });
    }

    /**
     * Fetches the specialty list for the user, copies each name into filterSpecList and opens
     * FilterDialog. The progress dialog is dismissed on every path.
     */
    private void loadFilterData() {

        progressDialog.setMessage("Loading Data...");
        progressDialog.show();
        ApiManager.getServicegtd().getSpecialityList(Constants.User_id).enqueue(new Callback<FilterData>() {
            @Override
            public void onResponse(Call<FilterData> call, Response<FilterData> response) {
                // Emptied on each response, so each dialog lists only the names from the latest
                // fetch.
                if (filterSpecList != null && !filterSpecList.isEmpty()) {
                    filterSpecList.clear();
                }
                if (response.isSuccessful()) {
                    if (response.body().getData() != null) {
                        // Only the specialty name is copied into each new FilterResponse. No other
                        // field of the server item reaches the dialog.
                        for (FilterResponse filterResponse : response.body().getData()) {
                            FilterResponse filterResponse1 = new FilterResponse();
                            filterResponse1.setSpecialtyName(filterResponse.getSpecialtyName());
                            filterSpecList.add(filterResponse1);
                        }
                        // The dialog reports the chosen name to filterListner, which reloads the
                        // feed for that specialty.
                        new FilterDialog(getActivity(), filterListner, filterSpecList).show();
                    } else {
                        Utility.showSnackBar(swipeContainer, "Something Went Wrong Please Try Again!", false, Snackbar.LENGTH_LONG);
                    }
                } else {
                    Utility.showSnackBar(swipeContainer, "Something Went Wrong Please Try Again!", false, Snackbar.LENGTH_LONG);
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            // On a network failure the loader closes and a generic error snackbar is shown.
            @Override
            public void onFailure(Call<FilterData> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Utility.showSnackBar(swipeContainer, "Something Went Wrong Please Try Again!", false, Snackbar.LENGTH_LONG);
            }
        });
    }

    /**
     * Hides the overlay. The stream is stopped and its URI cleared only if it is still playing.
     */
    private void closeVideoPlayerNow() {
        videoViewLayout.setVisibility(View.GONE);
        if (videoView.isPlaying()) {
            videoView.stopPlayback();
            videoView.setVideoURI(null);
        }
    }

    /**
     * Builds the database, loader, lists, adapters and the refresh, comment and search handlers.
     * onResume calls it whenever mPostList is null or empty, and each call replaces the feed
     * adapter.
     */
    void initElements() {
        initDB();

        txt_no_search.setVisibility(View.GONE);

        // The loader must exist before loadFilterData can show it.
        progressDialog = Util.loadLoader(mContext);
        // The adapter below is built on this new mPostList, so the field and the adapter's list
        // stay the same object.
        mPostList = new ArrayList<>();
        mPostListTemp = new ArrayList<>();
        postCommentsList = new ArrayList<>();

        mLinearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        // mAdapter can be reached from three callbacks: video playback through playVideoInterface,
        // comment opening through this fragment, and the "gtd" type string.
        mAdapter = new PostListAdapter(mPostList, mContext, playVideoInterface, this, "gtd");
        recyclerView.setAdapter(mAdapter);

        LinearLayoutManager l = new LinearLayoutManager(getContext());

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyRecentSearch.getContext(), l.getOrientation());
        // The check keeps a second divider from being added to a list that initViews has already
        // decorated.
        if (recyRecentSearch.getItemDecorationCount() == 0) {
            recyRecentSearch.addItemDecoration(dividerItemDecoration);
        }
        recyRecentSearch.setLayoutManager(l);
        // Setup refresh listener which triggers new data loading
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // Refresh drops any filter and search, clears the feed and reloads the current tab
            // from offset 0. Offline, it only stops the spinner and shows a message.
            @Override
            public void onRefresh() {
                isFilterted = false;
                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    // clearSearch already starts a load. getPostsFromServer's calledAPI guard
                    // drops a second request that arrives within 200 ms of the first.
                    clearSearch();
                    mPostList.clear();
                    mAdapter.notifyDataSetChanged();

                    relSearch.setVisibility(View.GONE);
                    loadFromServer(true, "", postTYpe);
                    // The filter icon and stored filter id are reset, because the reload ignores
                    // any previous filter.
                    btn_social_sort.setBackgroundResource(R.drawable.ic_filter_icon);
                    Utility.storeToSharedPref("PREFS_FILTER", mContext, "PREFS_FILTER_ID_KEY", "");

                } else {
                    swipeContainer.setRefreshing(false);
                    Utility.showSnackBar(swipeContainer, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                }
            }
        });

        edtSearch.requestFocus();

        //Comments
        commentsListView.setLayoutManager(new LinearLayoutManager(mContext));
        // The comment list reuses the same divider object as the recent-search list.
        if (commentsListView.getItemDecorationCount() == 0) {
            commentsListView.addItemDecoration(dividerItemDecoration);
        }

        // setItemViewCacheSize gets the list size, which is 0 at this point because
        // postCommentsList was just replaced with an empty list.
        mCommentListAdapter = new CommentListAdapter(postCommentsList, mContext, onTouchListner);
        commentsListView.setItemViewCacheSize(postCommentsList.size());
        commentsListView.setAdapter(mCommentListAdapter);

        // Handles the keyboard's search key. Other editor actions return false and go on to the
        // default handling.
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action drops the filter, even one that is not a search.
                isFilterted = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard();
                    // A box that is empty or holds only spaces is refused with a snackbar, and the
                    // action is not consumed.
                    if (edtSearch.getText().toString().length() == 0 || edtSearch.getText().toString().trim().equals("") || edtSearch.getText().toString().trim().equals(" ")) {
                        Utility.showSnackBar(btn_post, "Please enter something to search", false, Snackbar.LENGTH_LONG);
                        return false;
                    }

                    relSearch.setVisibility(View.GONE);

                    // The term is trimmed and runs of whitespace collapse to one space, so "
                    // heart   failure " becomes "heart failure".
                    String search = edtSearch.getText().toString().trim().replaceAll("\\s+", " ");
                    if (!search.trim().equals("")) {
                        // The term is saved only when recent searches were loaded by a click on
                        // the box and do not contain it yet, so a list that is still null saves
                        // nothing.
                        if (!(searchStrings == null || searchStrings.contains(search))) {
                            dbHelper.insertHealthTipMedicalNewsRecentSearch(search, "postsSearch");
                        }


                        // A new search empties the feed and asks for offset "0". Later pages come
                        // from searchScrollListener.
                        if (NetworkUtils.isNetworkAvailable(mContext)) {
                            tvEmpty.setVisibility(View.GONE);
                            txt_no_search.setVisibility(View.GONE);
                            mPostList.clear();
                            Log.e("onsearchmPostList", "edtSearch");
                            searchPosts(search, "0");
                        } else {
                            Utility.showSnackBar(btn_post, "Please check your internet connection", false, Snackbar.LENGTH_LONG);
                        }
                        // Both listeners are removed and only the search one is added, so
                        // scrolling pages through search results instead of the feed.
                        try {
                            recyclerView.removeOnScrollListener(allScrollListener);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            recyclerView.removeOnScrollListener(searchScrollListener);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        recyclerView.addOnScrollListener(searchScrollListener);
                    }


                    // Returning true consumes the search action, so the keyboard does not handle
                    // it again.
                    return true;
                }

                return false;
            }
        });

    }

    /**
     * Builds fresh search and feed scroll listeners and attaches the feed one. onResume calls it
     * after initElements, because both listeners need mLinearLayoutManager.
     */
    private void listnerAllScroll() {
        // Search paging. Each load-more asks for the next page of the term now in the box.
        searchScrollListener = new EndlessScrollListenerSocial(mLinearLayoutManager) {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView view, int deltaX, int deltaY) {
                super.onScrolled(view, deltaX, deltaY);
            }

            // Search pages request offset "", which searchPosts replaces with the current list
            // size. After 10 results, for example, the next request asks for offset 10.
            @Override
            public void onLoadMore(int page, int totalItemsCounts, RecyclerView view) {

                hideKeyboard();

                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    Log.e("onsearchmPostList", "onLoadMore");
                    // The box text is trimmed and collapsed as it is on submit.
                    searchPosts(edtSearch.getText().toString().trim().replaceAll("\\s+", " "), "");
                }
            }
        };

        /**
         * Recycler listener for all posts
         */
        allScrollListener = new EndlessScrollListenerSocial(mLinearLayoutManager) {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView view, int deltaX, int deltaY) {
                super.onScrolled(view, deltaX, deltaY);
            }

            // Feed paging. It loads the next page only while the search box is empty, so a search
            // that is typed but not submitted stops feed paging.
            @Override
            public void onLoadMore(int page, int totalItemsCounts, RecyclerView view) {


                hideKeyboard();

                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    Log.e("onLoadMore: ", "dsfsdfsdfsdfds");
                    if (edtSearch.getText().toString().equals("")) {
                        // An active filter sends filterSpecilaity with every page, so paging stays
                        // inside the chosen specialty.
                        if (isFilterted) {
                            // isPullToRefresh is false, so the offset in countConstants is kept
                            // and the bottom loader is shown.
                            getPostsFromServer(false, countConstants, "", filterSpecilaity, postTYpe);
                        } else {
                            getPostsFromServer(false, countConstants, "", "", postTYpe);
                        }
                    }

                } else
                    Utility.showSnackBar(swipeContainer, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
            }
        };

        // onPause has already removed the listeners of the last resume, so after this only the new
        // allScrollListener is attached.
        try {
            recyclerView.removeOnScrollListener(allScrollListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            recyRecentSearch.removeOnScrollListener(searchScrollListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

        recyclerView.addOnScrollListener(allScrollListener);


        // A tap on a recent term fills the box, puts the cursor at its end and runs the search
        // from offset "0", as if the search key had been pressed.
        recyRecentSearch.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                isFilterted = false;
                searched = true;
                edtSearch.setText(searchStrings.get(position));
                edtSearch.setSelection(searchStrings.get(position).length());
                relSearch.setVisibility(View.GONE);
                hideKeyboard();
                if (searched) {
                    // The listener swap is the same as in the IME search handler, so paging
                    // follows the search results.
                    if (NetworkUtils.isNetworkAvailable(mContext)) {
                        mPostList.clear();
                        Log.e("onsearchmPostList", "recyRecentSearch");
                        searchPosts(edtSearch.getText().toString(), "0");
                        tvEmpty.setVisibility(View.GONE);
                        txt_no_search.setVisibility(View.GONE);

                        try {
                            recyclerView.removeOnScrollListener(allScrollListener);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            recyclerView.removeOnScrollListener(searchScrollListener);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        recyclerView.addOnScrollListener(searchScrollListener);
                    } else {
                        Utility.showSnackBar(swipeContainer, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                    }

                    // Both runnables fire 300 ms later. One refreshes the comment adapter and the
                    // other clears searched.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            mCommentListAdapter.notifyDataSetChanged();
                        }
                    }, 300);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            searched = false;
                        }
                    }, 300);
                }
            }
        }));
    }

    /**
     * Builds the Room database only once per fragment. fallbackToDestructiveMigration makes Room
     * drop and recreate the tables when the schema version changes without a migration.
     */
    void initDB() {

        if (db == null)
            db = Room.databaseBuilder(
                    getContext(), MyDB.class, "hidocroom.db")
                    .fallbackToDestructiveMigration()
                    .build();
    }


    /**
     * Restores the toolbar for the current tab, builds what is missing, registers the tab listener
     * and three local broadcast receivers, and then reloads the feed, skips the reload, or reads
     * the database when offline.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The static image list is cleared each time the screen comes back.
        Constants.imageUri.clear();
        Log.e("onCreateView: ","Hellloooo1"  );

        // "HOME", which a full reload below stores in postTYpe, matches none of these cases and
        // leaves the toolbar as it is.
        if (postTYpe != null) {
            switch (postTYpe) {
                case "Home":
                    btn_social_search.setVisibility(View.VISIBLE);
                    btn_social_sort.setVisibility(View.VISIBLE);
                    rel_search.setVisibility(View.GONE);
                    containerView.setVisibility(View.INVISIBLE);
                    break;
                case "Videos":
                case "Top":
                    btn_social_search.setVisibility(View.GONE);
                    btn_social_sort.setVisibility(View.GONE);
                    rel_search.setVisibility(View.GONE);
                    containerView.setVisibility(View.INVISIBLE);
                    break;
                case "Cases":
                case "Trending":
                    btn_social_search.setVisibility(View.GONE);
                    btn_social_sort.setVisibility(View.GONE);
                    rel_search.setVisibility(View.GONE);
                    containerView.setVisibility(View.INVISIBLE);
                    break;
            }

        }

        // Paired with the removal in onPause, so the listener is attached once per resume.
        tabLayout.addOnTabSelectedListener(onTabSelectedListener);

        hideKeyboard();


        // Loads the user's profile picture, with a placeholder while it loads or when loading
        // fails.
        Glide.with(getContext())
                .load(Constants.User_ImgUrl)
                .placeholder(R.drawable.doctor_profile_final_square)
                .dontAnimate().into(img);


        // The first resume finds mPostList null and builds everything. Any later resume with an
        // empty feed rebuilds the lists and the adapter.
        if (mPostList == null || mPostList.isEmpty())
            initElements();
        // New scroll listeners are built on every resume, because onPause removed the old ones
        // from the feed.
        listnerAllScroll();

        txt_no_search.setVisibility(View.GONE);

        btn_social_sort.setBackgroundResource(R.drawable.ic_filter_icon);
        Utility.storeToSharedPref("PREFS_FILTER", mContext, "PREFS_FILTER_ID_KEY", "");

        Log.e("onResume: ", IsClicked + "");
        Log.e("onResume: ", dontRefresh + "");
        Log.e("onResume: ", mPostList.size() + "");
        // When the pip preference reads "true", the reload is skipped and the stored filter id is
        // set to null.
        String isPip = Utility.getFromSharedPref("pref_pip", mContext, "pref_pip_key");
        if ((isPip != null) && (isPip.equalsIgnoreCase("true"))) {
            dontRefresh = true;
            Utility.storeToSharedPref("PREFS_FILTER", mContext, "PREFS_FILTER_ID_KEY", null);

        }

        if (NetworkUtils.isNetworkAvailable(getContext())) {
            Log.e("onResume: ", dontRefresh + "");
            // Either flag skips the reload. Only dontRefresh is reset here, so IsClicked stays
            // true until onCreateView or the else branch clears it.
            if (dontRefresh || IsClicked) {
                dontRefresh = false;
            } else {
                IsClicked = false;
                mPostList.clear();
                isFilterted = false;
                // The offset "0" is kept only until loadFromServer runs, because that load goes
                // out as a pull-to-refresh and resets the offset itself.
                countConstants = "0";
                // getPostsFromServer maps "HOME" to type 0, the same value its default case gives
                // for the tab text "Home".
                postTYpe = "HOME";
                loadFromServer(false, "", postTYpe);

            }
        } else {
            Log.e("onResume: ", "hrer");

            Utility.showSnackBar(img_back, "Please check internet connection", false, Snackbar.LENGTH_LONG);
            // Offline, the feed is rebuilt from the posts saved by the last successful load.
            getFromDB();
        }

        // A "DeletedPost" broadcast reloads the current tab from offset 0.
        mBroadcastReceiverForDelete = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                loadFromServer(true, "",postTYpe);
            }
        };
        try {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(mBroadcastReceiverForDelete,
                    new IntentFilter("DeletedPost"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clears the stored news count and cancels the notification posted under this tag and id.
        // getActivity() is checked for null first.
        try {
            if (getActivity() != null) {
                Utility.storeToSharedPref("PREFS_USER", getContext(), "SOCIAL_NEWS_COUNT", "");
                NotificationManager manager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel("Social Post", 110);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The dotted bell shows when the stored count is non-empty and not "0".
        String getCount = Utility.getFromSharedPref("PREFS_USER", mContext, "SOCIAL_NOTIFICATION_COUNT");
        if (getCount != null && !getCount.isEmpty() && !getCount.equalsIgnoreCase("0")) {
            Log.e("onReceive: ", getCount);
            btn_social_notification.setBackgroundResource(R.drawable.ic_notification_icon_social_dot);
        } else {
            btn_social_notification.setBackgroundResource(R.drawable.ic_notification_icon_social);
        }

        // Any "incSocialNotification" broadcast switches the bell to the dotted icon. Nothing here
        // switches it back until the next onResume.
        mBroadcastReceiverForSocialCount = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                btn_social_notification.setBackgroundResource(R.drawable.ic_notification_icon_social_dot);
            }
        };
        //Broadcast receiver to count comments in posts
        mBroadcastReceiverForTotalPost = new BroadcastReceiver() {
            // Receives a post's new comment count and rewrites both the panel header and the feed
            // row. It relies on getPostPosition holding the index that loadPostComments stored.
            @Override
            public void onReceive(Context context, Intent intent) {
                // The count arrives as a string under the extra "extra" and is stored on the post
                // before the null check below.
                String string = intent.getExtras().getString("extra");
                Log.e("onReceivessssss", string + "alalkak" + getPostPosition);
                Post mPost = mPostList.get(getPostPosition);
                mPost.setTotalComments(string);
                if (mPost.getIs_diagnosis_post().equals("1")) {
                    txt_load.setText("Loading Diagnosis");
                    writeComment.setHint("Write your diagnosis here..");
                } else {
                    txt_load.setText("Loading Comments");
                    writeComment.setHint("Write your comments here..");
                }
                String label = "";

                if (string == null) {
                    string = "0";
                }

                // For "1" the label is " comment", and for "0" it is " comments". Any other count,
                // such as "5", leaves the label empty and then sets " comments". A diagnosis post
                // always reads " diagnosis".
                if (Integer.parseInt(string) == 1) {
                    label = mPost.getIs_diagnosis_post().equals("1") ? " diagnosis" : " comment";
                } else if (Integer.parseInt(string) == 0) {
                    label = mPost.getIs_diagnosis_post().equals("1") ? " diagnosis" : " comments";
                }
                if (label.isEmpty()) {
                    label = mPost.getIs_diagnosis_post().equals("1") ? " diagnosis" : " comments";
                }

                // A diagnosis post the user has commented on shows its answer, or a pointer to the
                // comments when no answer is set.
                if (mPost.getIs_comment_on_post().equals("1") && mPost.getIs_diagnosis_post().equals("1")) {

                    if (mPost.getAnswer() == null || mPost.getAnswer().isEmpty())
                        textViewCommentsCount.setText("Answer : See comments for answer");
                    else
                        textViewCommentsCount.setText("Answer : " + mPost.getAnswer().trim());

                    ivComments.setVisibility(View.GONE);
                } else if (mPost.getIs_comment_on_post().equals("0") && mPost.getIs_diagnosis_post().equals("1")) {
                    // Before the user comments, a diagnosis post shows how long until the answer
                    // appears. For example, if the duration reads "5 hrs ago", time[0] is "5" and
                    // the text says 19 hrs.
                    try {
                        String duration = TimeAgo.toDuration(mPost.getPostedDatetime());
                        if (duration.contains("second")) {
                            textViewCommentsCount.setText("Answer will be displayed after 24 hrs");
                        } else if (duration.contains("mins")) {
                            textViewCommentsCount.setText("Answer will be displayed after 23 hrs");
                        } else if (duration.contains("hr")) {
                            String[] time = duration.split(" ");
                            int count = 24 - Integer.parseInt(time[0]);
                            textViewCommentsCount.setText("Answer will be displayed after " + count + " hrs");
                        } else if (duration.contains("day") || duration.contains("month")) {

                            if (mPost.getAnswer() == null || mPost.getAnswer().isEmpty())
                                textViewCommentsCount.setText("Answer : See comments for answer");
                            else
                                textViewCommentsCount.setText("Answer : " + mPost.getAnswer().trim());
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    ivComments.setVisibility(View.GONE);
                } else if (mPost.getIs_diagnosis_post().equals("0")) {
                    String message = "";
                    message = string + label + " on this Post";
                    textViewCommentsCount.setText(message);
                    ivComments.setVisibility(View.VISIBLE);
                }

                // The changed post is put back at the same index and only that row is redrawn.
                mPostList.set(getPostPosition, mPost);


                mAdapter.notifyItemChanged(getPostPosition);

            }
        };

        // Both receivers are registered here and unregistered in onPause, so each is active only
        // while the fragment is resumed.
        try {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(mBroadcastReceiverForSocialCount,
                    new IntentFilter("incSocialNotification"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(mBroadcastReceiverForTotalPost,
                    new IntentFilter("totalPostComment"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Replaces the click handler set in initViews. It also shows the no-recent-searches text
        // when the list is null or empty.
        edtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFilterted = false;


                tvEmpty.setVisibility(View.GONE);
                txt_no_search.setVisibility(View.GONE);


                // As in initViews, the uptime-based time has already passed, so this runs on the
                // next pass of the main loop.
                new Handler().postAtTime(new Runnable() {
                    @Override
                    public void run() {
                        getActivity();
                        relSearch.setVisibility(View.VISIBLE);
                        searchStrings = (ArrayList<String>) dbHelper.retrieveHealthTipMedicalNewsRecentSearch("postsSearch");
                        DocumentListAdapter mAdapter = new DocumentListAdapter(getContext(), searchStrings);
                        recyRecentSearch.setAdapter(mAdapter);
                        if (searchStrings == null || searchStrings.size() == 0) {
                            tv_no_searches.setVisibility(View.VISIBLE);
                            recyRecentSearch.setVisibility(View.GONE);
                        } else {
                            recyRecentSearch.setVisibility(View.VISIBLE);
                            tv_no_searches.setVisibility(View.GONE);
                        }
                    }
                }, 200);

            }
        });


    }


    /**
     * Undoes what onResume attached: both scroll listeners, the three receivers and the tab
     * listener.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            recyclerView.removeOnScrollListener(allScrollListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            recyclerView.removeOnScrollListener(searchScrollListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each receiver was registered in onResume. mContext is the same context stored in
        // onAttach.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mBroadcastReceiverForDelete);
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mBroadcastReceiverForSocialCount);
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mBroadcastReceiverForTotalPost);
        tabLayout.removeOnTabSelectedListener(onTabSelectedListener);
    }

    /**
     * Wipes the stored posts, comments, quiz questions and percentages on a background thread,
     * then clears the feed and requests the first page.
     */
    void loadFromServer(final boolean refresh, final String specialty,final String postType) {
        Log.e("getPossaaaa", "here2");

        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                // The four tables are emptied before the new page arrives, so addGTDPostToDB later
                // reads back only what the server sent afterwards.
                db.daoAccess().deleteAllPosts();
                db.postCommentDaoAccess().deleteAllComments();
                db.socialQuizDao().deleAllQuizQues();
                db.percentageDao().deleAllQuizPercentage();

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                mPostList.clear();
                // The request always goes out as a pull-to-refresh, so getPostsFromServer resets
                // the offset to "0" and shows the swipe spinner.
                getPostsFromServer(true, countConstants, "", specialty,postType);

            }
        }.execute();
    }

    /**
     * Hides the soft keyboard for the focused view. With no focused view, getCurrentFocus returns
     * null and the resulting exception is caught and printed.
     */
    public void hideKeyboard() {
        try {
            if (getActivity() != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the adapter when a post's comments are tapped. It opens the panel, shows a first
     * header from the post's flags, and then fetches the comments, or reads them from the database
     * when offline.
     */
    @Override
    public void loadPostComments(boolean isDiagnosisPost, String postId, TextView mTextViewComments, int position, Post mPost) {
        // postId and position are used by commentSendClicked and addComment, and getPostPosition
        // is used by the totalPostComment receiver.
        this.postId = postId;
        this.position = position;

        // The close button stays disabled until the fetch finishes or fails, with a further 500 ms
        // delay.
        ivCloseComments.setClickable(false);
        ivCloseComments.setEnabled(false);

        tvNoComments.setVisibility(View.GONE);
        getPostPosition = position;
        ((HomeDashBoardActivity) getActivity()).setCommentsLayoutOpen(true);
        int visibility = commentsLayout.getVisibility();
        commentsLayout.setVisibility(View.VISIBLE);
        // Only a panel that was hidden gets the slide-up animation and a fresh adapter on an
        // emptied list. Opening another post while the panel is visible keeps the current adapter.
        if (visibility == View.GONE) {
            if (postCommentsList == null)
                postCommentsList = new ArrayList<>();
            else
                postCommentsList.clear();
            commentsLayout.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_up));
            mCommentListAdapter = new CommentListAdapter(postCommentsList, mContext, onTouchListner);
            commentsListView.setItemViewCacheSize(postCommentsList.size());
            commentsListView.setAdapter(mCommentListAdapter);

        }

        String message = "";
        String msgDiagnosis = "";
        // The first header always starts from a count of 0. The real total replaces it once the
        // server answers.
        String commentCount = "0";
        int count = Integer.parseInt(commentCount);
        if (isDiagnosisPost) {
            msgDiagnosis = " diagnosis";
            txt_load.setText("Loading Diagnosis");
            writeComment.setHint("Write your diagnosis here..");
        } else {
            msgDiagnosis = " comments";
            txt_load.setText("Loading Comments");
            writeComment.setHint("Write your comments here..");
        }
        // With count 0 the message is "No comments on this Post", or "No diagnosis on this Post"
        // for a diagnosis post.
        if (count == 1) {
            msgDiagnosis = isDiagnosisPost ? " diagnosis" : " comment";
            message = count + msgDiagnosis + " on this Post";
        } else if (count == 0) {
            msgDiagnosis = isDiagnosisPost ? " diagnosis" : " comments";
            message = "No" + msgDiagnosis + " on this Post";
        }


        if (mPost.getIs_comment_on_post().equals("1") && mPost.getIs_diagnosis_post().equals("1")) {

            if (mPost.getAnswer() == null || mPost.getAnswer().isEmpty())
                textViewCommentsCount.setText("Answer : See comments for answer");
            else
                textViewCommentsCount.setText("Answer : " + mPost.getAnswer().trim());

            ivComments.setVisibility(View.GONE);
        } else if (mPost.getIs_comment_on_post().equals("0") && mPost.getIs_diagnosis_post().equals("1")) {
            try {
                String duration = TimeAgo.toDuration(mPost.getPostedDatetime());
                if (duration.contains("second")) {
                    textViewCommentsCount.setText("Answer will be displayed after 24 hrs");
                } else if (duration.contains("mins")) {
                    textViewCommentsCount.setText("Answer will be displayed after 23 hrs");
                } else if (duration.contains("hr")) {
                    String[] time = duration.split(" ");
                    int countItems = 24 - Integer.parseInt(time[0]);
                    textViewCommentsCount.setText("Answer will be displayed after " + countItems + " hrs");
                } else if (duration.contains("day") || duration.contains("month")) {

                    if (mPost.getAnswer() == null || mPost.getAnswer().isEmpty())
                        textViewCommentsCount.setText("Answer : See comments for answer");
                    else
                        textViewCommentsCount.setText("Answer : " + mPost.getAnswer().trim());
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            ivComments.setVisibility(View.GONE);
        } else if (mPost.getIs_diagnosis_post().equals("0")) {

            message = count + msgDiagnosis + " on this Post";
            textViewCommentsCount.setText(message);
            ivComments.setVisibility(View.VISIBLE);
        }

        llLoadingIndicatorComments.setVisibility(View.VISIBLE);
        Log.e("loadPostComments: ", postId);
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            // The request is sent 200 ms later, after the panel has started to slide up.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The offset is the panel list's size, which is 0 when the panel has just been
                    // opened.
                    ApiManager.getServicegtd().getPostComments("getPostComments", postId, "" + postCommentsList.size(), Constants.User_id).enqueue(new Callback<PostCommentsResponse>() {
                        @Override
                        public void onResponse(Call<PostCommentsResponse> call, Response<PostCommentsResponse> response) {
                            if (response.isSuccessful()) {

                                // Only success 1 updates the list. Other replies just hide the
                                // loader and re-enable the close button below.
                                if (response.body().getSuccess() == 1) {
                                    final List<PostComment> postCommentsListFromServer = response.body().getData();

                                    // The background step is empty. The task is used so that the
                                    // list swap and text updates run in onPostExecute on the main
                                    // thread.
                                    new AsyncTask<Void, Void, Void>() {

                                        @Override
                                        protected Void doInBackground(Void... voids) {
                                            return null;
                                        }

                                        @Override
                                        protected void onPostExecute(Void aVoid) {
                                            super.onPostExecute(aVoid);
                                            postCommentsList.clear();

                                            // The field now points at the server's list, but the
                                            // adapter was built on the previous list. The new list
                                            // is handed over through notifyDataSetChanged(List)
                                            // below. From here on, closeComments clears the
                                            // server's list object.
                                            postCommentsList = postCommentsListFromServer;
                                            // After 100 ms the list scrolls to its last comment
                                            // when there are two or more, and the empty text shows
                                            // when there are none.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        if (postCommentsListFromServer.size() > 0) {
                                                            // With one comment the list is already at its only
                                                            // row, so no scroll is needed.
                                                            if (postCommentsListFromServer.size() - 1 > 0)
                                                                commentsListView.scrollToPosition(postCommentsListFromServer.size() - 1);

                                                            tvNoComments.setVisibility(View.GONE);
                                                        } else {
                                                            tvNoComments.setVisibility(View.VISIBLE);

                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }, 100);

                                            // The feed row's count view shows the server total as
                                            // given, whatever count holds.
                                            if (mTextViewComments != null) {
                                                if (count == 1) {
                                                    mTextViewComments.setText("" + response.body().getTotalPostComments());
                                                } else if (count == 0) {
                                                    mTextViewComments.setText("" + response.body().getTotalPostComments());
                                                } else {
                                                    mTextViewComments.setText("" + response.body().getTotalPostComments());
                                                }
                                            } else {
                                                System.out.println("blank");
                                            }

                                            String msgDiagnosis1 = isDiagnosisPost ? " diagnosis" : " comments";
                                            String message1 = "";

                                            // The total must be a decimal string, because
                                            // Integer.parseInt throws on anything else. For "3"
                                            // the message is "3 comments on this Post".
                                            int total_count = Integer.parseInt(response.body().getTotalPostComments());
                                            message1 = total_count + msgDiagnosis1 + " on this Post";
                                            if (total_count == 1) {
                                                msgDiagnosis1 = isDiagnosisPost ? " diagnosis" : " comment";
                                                message1 = total_count + " " + msgDiagnosis1 + " on this Post";
                                            } else if (total_count == 0) {
                                                msgDiagnosis1 = isDiagnosisPost ? " diagnosis" : " comments";
                                                message1 = "No " + msgDiagnosis1 + " on this Post";
                                            }
                                            textViewCommentsCount.setText(message1);

                                            // The same three-way choice as the first header, now
                                            // with the server's total, overwrites the count
                                            // message set just above.
                                            if (mPost.getIs_comment_on_post().equals("1") && mPost.getIs_diagnosis_post().equals("1")) {

                                                if (mPost.getAnswer() == null || mPost.getAnswer().isEmpty())
                                                    textViewCommentsCount.setText("Answer : See comments for answer");
                                                else
                                                    textViewCommentsCount.setText("Answer : " + mPost.getAnswer().trim());

                                                ivComments.setVisibility(View.GONE);
                                            } else if (mPost.getIs_comment_on_post().equals("0") && mPost.getIs_diagnosis_post().equals("1")) {
                                                try {
                                                    String duration = TimeAgo.toDuration(mPost.getPostedDatetime());
                                                    if (duration.contains("second")) {
                                                        textViewCommentsCount.setText("Answer will be displayed after 24 hrs");
                                                    } else if (duration.contains("mins")) {
                                                        textViewCommentsCount.setText("Answer will be displayed after 23 hrs");
                                                    } else if (duration.contains("hr")) {
                                                        String[] time = duration.split(" ");
                                                        int count = 24 - Integer.parseInt(time[0]);
                                                        textViewCommentsCount.setText("Answer will be displayed after " + count + " hrs");
                                                    } else if (duration.contains("day") || duration.contains("month")) {

                                                        if (mPost.getAnswer() == null || mPost.getAnswer().isEmpty())
                                                            textViewCommentsCount.setText("Answer : See comments for answer");
                                                        else
                                                            textViewCommentsCount.setText("Answer : " + mPost.getAnswer().trim());
                                                    }
                                                } catch (ParseException e) {
                                                    e.printStackTrace();
                                                }

                                                ivComments.setVisibility(View.GONE);
                                            } else if (mPost.getIs_diagnosis_post().equals("0")) {
                                                String message = "";
                                                message = total_count + msgDiagnosis1 + " on this Post";
                                                textViewCommentsCount.setText(message);
                                                ivComments.setVisibility(View.VISIBLE);
                                            }

                                            // The adapter is handed the server's list, because it
                                            // was built on the list that was just cleared.
                                            mCommentListAdapter.notifyDataSetChanged(postCommentsList);
                                        }
                                    }.execute();
                                }
                            }
                            // Whether or not the reply succeeded, the loader hides and the close
                            // button is enabled again after 500 ms.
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
            // Offline, stored comments are shown at once and the close button is enabled without a
            // delay.
            getCommentsFromDB(postId);
            llLoadingIndicatorComments.setVisibility(View.GONE);
            ivCloseComments.setClickable(true);
            ivCloseComments.setEnabled(true);
        }
    }

    /**
     * Returns true when the text starts with one of the listed symbols. For example ".hello" is
     * refused while "hello." passes, and an empty string passes because it starts with none of
     * them.
     */
    private boolean isValidate(String txt) {
        String[] valid = {".", "@", "#", "$", "%", "^", "&", "*", "(", ")", "_", "+", ":", ";", "'", "<", ",", ">", ".", "?", "/"};
        boolean flag = false;
        for (int i = 0; i < valid.length; i++) {
            if (txt.startsWith(valid[i])) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Cleans the typed text, refuses text that starts with a symbol or is empty, and sends it
     * through addComment when the network is up.
     */
    void commentSendClicked() {

        // The first pattern strips leading and trailing spaces on each line and collapses runs of
        // spaces, so "a   b" becomes "a b". The second collapses repeated blank lines, so
        // "a\n\n\nb" becomes "a\n\nb".
        String newString = writeComment.getText().toString().trim().replaceAll("(?m)(^ *| +(?= |$))", "").replaceAll("(?m)^$([\r\n]+?)(^$[\r\n]+?^)+", "$1");

        // Refused text is cleared from the box, while empty text below is kept so the user can go
        // on typing.
        if (isValidate(newString)) {
            writeComment.setText("");
            Utility.showSnackBar(btn_post, "Invalid Comment", false, Snackbar.LENGTH_LONG);
            return;
        }
        if (newString.isEmpty()) {
            // The empty-text message depends on the open post, found through position, which
            // loadPostComments set.
            if (mPostList.get(position).getIs_diagnosis_post().equals("1")) {
                Utility.showSnackBar(swipeContainer, "Please enter diagnosis..", false, Snackbar.LENGTH_LONG);
            } else {
                Utility.showSnackBar(swipeContainer, "Please enter comment..", false, Snackbar.LENGTH_LONG);
            }
            return;
        }

        if (NetworkUtils.isNetworkAvailable(mContext)) {
            // The send button stays disabled until addComment's request returns or fails, which
            // blocks duplicate sends.
            ivCommentSend.setEnabled(false);
            addComment(mCommentListAdapter, writeComment, postId, newString, textViewCommentsCount);
        } else {
            Utility.showSnackBar(btn_post, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
        }

    }

    /**
     * Posts the comment, appends the saved comment to the panel, updates the panel header and,
     * when position is still inside the feed, updates that post's count and comment list and
     * redraws its row.
     */
    private void addComment(CommentListAdapter commentListAdapter, EditText writeComment, String postId, String comment, TextView mTextViewComments) {
        Log.e("addComment: ", Constants.User_id + " " + postId);
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            ApiManager.getServicegtd().addCommentServlet("addComments", Constants.User_id, postId, comment).enqueue(new Callback<PostAddComment>() {
                @Override
                public void onResponse(Call<PostAddComment> call, Response<PostAddComment> response) {
                    if (response.isSuccessful()) {

                        if (response.body().getSuccess() == 1) {
                            // The server's copy of the new comment is appended to the adapter. The
                            // typed text is cleared only after success.
                            commentListAdapter.addPost(response.body().getData());
                            writeComment.setText("");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    commentListAdapter.notifyDataSetChanged();
                                }
                            }, 100);


                            Log.e("onResponsekii", response.body().getData().getTotalPostComments());
                            // The new total comes back on the saved comment. For example "4" gives
                            // "4 comments on this Post", "1" gives "1 comment on this Post" and
                            // "0" gives "No Comments on this Post".
                            int count = Integer.parseInt(response.body().getData().getTotalPostComments());
                            String message = count + " comments on this Post";
                            if (count == 1) {
                                message = count + " comment on this Post";
                            } else if (count == 0) {
                                message = "No Comments on this Post";
                            } else {
                                message = count + " comments on this Post";
                            }

                            mTextViewComments.setText(message);

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    // Scrolls to the new last comment 100 ms later, after the
                                    // adapter has been notified.
                                    commentsListView.scrollToPosition(commentListAdapter.getItemCount() - 1);
                                }
                            }, 100);

                            tvNoComments.setVisibility(View.GONE);

                            // The feed item is updated only when position is below size. With
                            // 10 posts, positions 0 to 9 are updated.
                            if (mPostList.size() > AggregatorSecondOpinionFragment.this.position) {

                                Post mPost = mPostList.get(AggregatorSecondOpinionFragment.this.position);
                                mPost.setTotalComments("" + count);
                                mPostList.set(AggregatorSecondOpinionFragment.this.position, mPost);


                                // The confirmation wording follows the post's diagnosis flag.
                                if(mPost.getIs_diagnosis_post().equals("1")){
                                    Utility.showSnackBar(swipeContainer,"Diagnosis added.",false,Snackbar.LENGTH_LONG);
                                }
                                else{
                                    Utility.showSnackBar(swipeContainer,"Comment added.",false,Snackbar.LENGTH_LONG);
                                }

                                String msgDiagnosis1 = mPost.getIs_diagnosis_post().equals("1") ? " diagnosis" : " comments";
                                String message1 = count + msgDiagnosis1 + " on this Post";
                                if (count == 1) {
                                    msgDiagnosis1 = mPost.getIs_diagnosis_post().equals("1") ? " diagnosis" : " comment";
                                    message1 = count + msgDiagnosis1 + " on this Post";
                                } else if (count == 0) {
                                    message1 = "No Comments on this Post";
                                }
                                mTextViewComments.setText(message1);


                                // The flag is set to "1" just before the check, so a diagnosis
                                // post always takes the first branch and shows its answer, or the
                                // pointer to the comments.
                                mPost.setIs_comment_on_post("1");
                                if (mPost.getIs_comment_on_post().equals("1") && mPost.getIs_diagnosis_post().equals("1")) {

                                    if (mPost.getAnswer() == null || mPost.getAnswer().isEmpty())
                                        textViewCommentsCount.setText("Answer : See comments for answer");
                                    else
                                        textViewCommentsCount.setText("Answer : " + mPost.getAnswer().trim());

                                    ivComments.setVisibility(View.GONE);
                                } else if (mPost.getIs_comment_on_post().equals("0") && mPost.getIs_diagnosis_post().equals("1")) {
                                    try {
                                        String duration = TimeAgo.toDuration(mPost.getPostedDatetime());
                                        if (duration.contains("second")) {
                                            textViewCommentsCount.setText("Answer will be displayed after 24 hrs");
                                        } else if (duration.contains("mins")) {
                                            textViewCommentsCount.setText("Answer will be displayed after 23 hrs");
                                        } else if (duration.contains("hr")) {
                                            String[] time = duration.split(" ");
                                            int hoursLeft = 24 - Integer.parseInt(time[0]);
                                            textViewCommentsCount.setText("Answer will be displayed after " + hoursLeft + " hrs");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    ivComments.setVisibility(View.GONE);
                                } else if (mPost.getIs_diagnosis_post().equals("0")) {

                                    // Ordinary posts get the same count message with the comment
                                    // icon shown.
                                    message = count + msgDiagnosis1 + " on this Post";
                                    textViewCommentsCount.setText(message);
                                    ivComments.setVisibility(View.VISIBLE);
                                }


                                // The post receives a copy of the panel's comment list, and the
                                // feed row is refreshed through updateItem.
                                mPost.setComments(new ArrayList<>(postCommentsList));
                                // updateItem redraws the single feed row instead of the whole
                                // list.
                                mAdapter.updateItem(AggregatorSecondOpinionFragment.this.position, mPost);
                            }


                        } else {
                            // A reply whose success is not 1 shows a generic error and keeps the
                            // typed text.
                            Utility.showSnackBar(btn_post, "Oops! Something went wrong.", false, Snackbar.LENGTH_LONG);

                        }
                    }

                    // The keyboard is hidden 500 ms after any reply, and the send button is
                    // enabled again at once.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideKeyboard();
                        }
                    }, 500);

                    ivCommentSend.setEnabled(true);
                }

                // On a network failure the keyboard hides and the send button comes back. The
                // typed text is kept.
                @Override
                public void onFailure(Call<PostAddComment> call, Throwable t) {
                    hideKeyboard();
                    ivCommentSend.setEnabled(true);
                }
            });
        }

    }

    /**
     * The comments are read on a background thread. The comment list is cleared and refilled
     * afterwards on the main thread, and the adapter is notified with the list after the refill.
     */
    void getCommentsFromDB(final String postId) {

        new AsyncTask<Void, Void, Void>() {
            // The stored rows are collected in a list owned by the task, so the main list is
            // touched only in onPostExecute.
            final List<PostComment> storedComments = new ArrayList<>();

            @Override
            protected Void doInBackground(Void... voids) {
                storedComments.addAll(db.postCommentDaoAccess().fetchOnePostsCommentsbypostId(postId));
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                postCommentsList.clear();
                postCommentsList.addAll(storedComments);
                mCommentListAdapter.notifyDataSetChanged(postCommentsList);
            }
        }.execute();
    }

    /**
     * FLAG_NOT_TOUCHABLE stops the window from receiving touches until enableactivity clears it.
     * Feed and search requests set it while they run.
     */
    private void disableActivity() {
        if (getActivity() != null)
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    private void enableactivity() {
        if (getActivity() != null)
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Rebuilds the feed from the database when offline. Each post is given its stored comments,
     * images and quiz rows, and ordinary posts also get their percentages.
     */
    void getFromDB() {

        isFilterted = false;
        new AsyncTask<Void, Void, Void>() {
            final List<Post> storedPosts = new ArrayList<>();

            @Override
            protected Void doInBackground(Void... voids) {
                // Reads every stored post, in the order the DAO's getAll returns them.
                storedPosts.addAll(db.daoAccess().getAll());


                for (int i = 0; i < storedPosts.size(); i++) {


                    Post mPost = storedPosts.get(i);

                    // A diagnosis post gets no percentages attached. Posts whose flag is neither
                    // "1" nor "0" are kept as read.
                    if (mPost.getIs_diagnosis_post().equals("1")) {
                        List<PostComment> comments = new ArrayList<>();
                        List<PostImage> diagnosisImages = new ArrayList<>();
                        List<SocialQuiz> socialQuizList = new ArrayList<>();

                        comments = db.postCommentDaoAccess().fetchOnePostsCommentsbypostId(storedPosts.get(i).getPostId());
                        diagnosisImages = db.diagnosisImageDao().fetchSingleDignosisImagebypostId(mPost.getPostId());
                        socialQuizList = db.socialQuizDao().fetchSingleSocialQuizbypostId(mPost.getPostId());


                        mPost.setComments(comments);
                        mPost.setDiagnosisImages(diagnosisImages);
                        mPost.setSocialQuizList(socialQuizList);

                        storedPosts.set(i, mPost);
                    } else if (mPost.getIs_diagnosis_post().equals("0")) {
                        List<PostComment> comments = new ArrayList<>();
                        List<PostImage> diagnosisImages = new ArrayList<>();
                        List<SocialQuiz> socialQuizList = new ArrayList<>();
                        List<Percentage> percentageList = new ArrayList<>();

                        comments = db.postCommentDaoAccess().fetchOnePostsCommentsbypostId(storedPosts.get(i).getPostId());
                        diagnosisImages = db.diagnosisImageDao().fetchSingleDignosisImagebypostId(mPost.getPostId());
                        socialQuizList = db.socialQuizDao().fetchSingleSocialQuizbypostId(mPost.getPostId());
                        percentageList = db.percentageDao().fetchPercentage(mPost.getPostId());

                        mPost.setComments(comments);
                        mPost.setDiagnosisImages(diagnosisImages);
                        mPost.setSocialQuizList(socialQuizList);
                        mPost.setPercentage(percentageList);
                        storedPosts.set(i, mPost);
                    }

                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                mPostList.clear();
                mPostList.addAll(storedPosts);
                // The next page starts after the stored posts, so 12 stored posts give the offset
                // "12".
                countConstants = mPostList.size() + "";
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }

            }
        }.execute();


    }

    /**
     * Closes the comment panel, asking first when text is typed, and resets getPostPosition to -1
     * so no post counts as open.
     */
    void closeComments() {
        if (writeComment.getText().toString().trim().isEmpty()) {
            ivCloseComments.setClickable(false);
            ivCloseComments.setEnabled(false);
            ((HomeDashBoardActivity) getActivity()).setCommentsLayoutOpen(false);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ivCloseComments.setClickable(true);
                    ivCloseComments.setEnabled(true);
                }
            }, 500);
            commentsLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_down));
            commentsLayout.setVisibility(View.GONE);

            writeComment.setText("");
            // With -1, the totalPostComment receiver no longer points at the closed post.
            getPostPosition = -1;
            hideKeyboard();

            postCommentsList.clear();
            mCommentListAdapter.notifyDataSetChanged();
            postId = "";
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
            alertDialog.setMessage(getString(R.string.do_you_want_to_go_back));

            alertDialog.setPositiveButton("Discard", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Discarding also resets the open post index before the panel slides away.
                    getPostPosition = -1;
                    ivCloseComments.setClickable(false);
                    ivCloseComments.setEnabled(false);
                    ((HomeDashBoardActivity) getActivity()).setCommentsLayoutOpen(false);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ivCloseComments.setClickable(true);
                            ivCloseComments.setEnabled(true);
                        }
                    }, 500);
                    commentsLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_down));
                    commentsLayout.setVisibility(View.GONE);

                    writeComment.setText("");
                    hideKeyboard();

                    postCommentsList.clear();
                    mCommentListAdapter.notifyDataSetChanged();
                    postId = "";
                    dialog.dismiss();
                }
            });

            alertDialog.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertDialog.create().show();

        }
    }

    /**
     * Requests one page of posts of the given type, optionally filtered by specialty, stores it in
     * the database and appends the stored rows to the feed through addGTDPostToDB. Window touches
     * are blocked while the request runs.
     */
    private void getPostsFromServer(boolean isPullToRefresh, String countConstants, String search, String specialityName,String postType) {
        Log.e("getPossaaaa ", "here");
        Log.e("count ", "count size " + countConstants);

        // A second call within 200 ms of the last accepted one is dropped, so double triggers such
        // as refresh plus clearSearch send one request.
        if (!calledAPI) {
            calledAPI = true;

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    calledAPI = false;
                }
            }, 200);
            // Touches are blocked from here until a callback or addGTDPostToDB calls
            // enableactivity.
            disableActivity();

            // A blank offset becomes "0", so the first page is requested.
            if (countConstants.trim().isEmpty() || countConstants.trim().equals(""))
                countConstants = "0";
            // A paged load shows the bottom loader. A pull-to-refresh shows the spinner and always
            // restarts at offset "0", whatever was passed.
            if (!isPullToRefresh)
                llLoadingIndicator.setVisibility(View.VISIBLE);
            else {
                swipeContainer.setRefreshing(true);

                countConstants = "0";
            }

            Log.e("count ", "count size " + countConstants);
            // The last part is the name of the Build.VERSION_CODES field whose value is SDK_INT.
            String reqString = Build.MANUFACTURER
                    + " " + Build.MODEL + " " + Build.VERSION.RELEASE
                    + " " + Utility.getVersionCodeName();

            Log.e("getPostsFromServer: ", countConstants + "" + isPullToRefresh + search + specialityName);

            // When detached, no request is made. getString below needs an attached fragment.
            if (getActivity() == null)
                return;

            // The tab text picks the numeric type sent to the server. "HOME" and any unlisted
            // text, including "Home" and "News", send 0, "Top" sends 1, "Trending" 2, "Cases" 5
            // and "Videos" 6.
            if (postType != null) {
                Log.e("getPostsFromServerpostTYpe: ", postType);
                switch (postType)
                {
                    case "HOME":
                        value = 0;
                        break;
                    case "Trending":
                        value = 2;
                        break;
                    case "Cases":
                        value = 5;
                        break;
                    case "Top":
                        value = 1;
                        break;
                    case "Videos":
                        value = 6;
                        break;
                    default:
                        value = 0;
                        break;

                }
            }
            else
            {
                value=0;
            }
            Log.e("getPalyewe ", value +"");
            // value is stored in the field, so later searchPosts calls reuse the type of the last
            // feed request.
            postsResponseCall = ApiManager.getServicegtd().getPostsByType(Constants.User_id, countConstants, search, reqString, Build.VERSION.RELEASE, getString(R.string.version), specialityName, value +"");
            Log.e("getPostsFromServerssssssss: ", "Constants.User_id " + Constants.User_id + "count " + countConstants + " Search " + search + " reqstring" + reqString + " Relwease" + Build.VERSION.RELEASE + "Version " + getString(R.string.version) + "Specialty " +specialityName+"Value"+ value +"");
            postsResponseCall.enqueue(new Callback<PostsResponse>() {
                @Override
                public void onResponse(Call<PostsResponse> call, Response<PostsResponse> response) {

                    if (response.isSuccessful()) {
                        Log.e("getPostsFromServer: isSuccessful", "" + response.isSuccessful());
                        if (response.body().getSuccess() != null) {
                            Log.e("getPostsFromServer: getSuccess ", "" + response.body().getSuccess());
                            // Only success 1 fills the feed. Any other success value falls to the
                            // no-data branch when the feed is empty.
                            if (response.body().getSuccess() == 1) {


                                Log.e("getPostsFromServer: getSuccess ", "" + response.body().getData().size());
                                // The server's point difference is kept in a static field, where
                                // other screens can read it.
                                Constants.POINTS_DIFFERENCE = response.body().getPoint_difference();

                                // The list is emptied before the stored rows are read back, so
                                // addGTDPostToDB can append the whole table without duplicating
                                // what was on screen. An empty data list leaves it as it is.
                                if (!response.body().getData().isEmpty()) {
                                    mPostList.clear();
                                }
                                // The adapter is told at once that the list was cleared, before
                                // the stored rows are appended.
                                mAdapter.notifyDataSetChanged();
                                // lastIndex is size - 1. An empty data list gives -1, the loop
                                // body never runs, and addGTDPostToDB is not called. mPostList
                                // then keeps the posts it already held.
                                final int lastIndex = response.body().getData().size() - 1;

                                // For each post, its quiz rows, percentages and images are queued
                                // for writing on background tasks.
                                for (int i = 0; i < response.body().getData().size(); i++) {
                                    final List<SocialQuiz> socialQuizList = response.body().getData().get(i).getSocialQuizList();
                                    final List<Percentage> percentageList = response.body().getData().get(i).getPercentage();


                                    // AsyncTask.execute runs tasks one after another on a single
                                    // background queue, so these writes finish before
                                    // addGTDPostToDB's task reads the tables.
                                    new AsyncTask<Void, Void, Void>() {

                                        @Override
                                        protected Void doInBackground(Void... voids) {
                                            if(socialQuizList!=null&&socialQuizList.size()>0){
                                               db.socialQuizDao().insertSocialQuiz(socialQuizList);

                                            }
                                            return null;
                                        }
                                    }.execute();

                                    new AsyncTask<Void, Void, Void>() {

                                        @Override
                                        protected Void doInBackground(Void... voids) {
                                            if(percentageList!=null&&percentageList.size()>0){
                                               db.percentageDao().insertPercentage(percentageList);

                                            }
                                            return null;
                                        }
                                    }.execute();

                                    System.out.println("Post:" + response.body().getData().get(i).getPostId());
                                    // Diagnosis posts save their images here. The comments list is
                                    // read but not written.
                                    if (response.body().getData().get(i).getIs_diagnosis_post().equals("1")) {

                                        final List<PostComment> postCommentList = response.body().getData().get(i).getComments();
                                        final List<PostImage> postImagesList = response.body().getData().get(i).getDiagnosisImages();

                                        new AsyncTask<Void, Void, Void>() {

                                            @Override
                                            protected Void doInBackground(Void... voids) {
                                                if (postCommentList != null) {
                                                    int listsize = postCommentList.size();
                                                }
                                                if (postImagesList != null && postImagesList.size() > 0)
                                                    db.diagnosisImageDao().insertAll(postImagesList);

                                                return null;
                                            }
                                        }.execute();
                                    } else if (response.body().getData().get(i).getIs_diagnosis_post().equals("0") && (response.body().getData().get(i).getPostType().equals("1") || response.body().getData().get(i).getPostType().equals("5"))) {
                                        final List<PostComment> postCommentList = response.body().getData().get(i).getComments();
                                        final List<PostImage> postImagesList = response.body().getData().get(i).getDiagnosisImages();

                                        new AsyncTask<Void, Void, Void>() {

                                            @Override
                                            protected Void doInBackground(Void... voids) {
                                                if (postCommentList != null) {
                                                    int listsize = postCommentList.size();


                                                }
                                                if (postImagesList != null && postImagesList.size() > 0)
                                                    db.diagnosisImageDao().insertAll(postImagesList);

                                                return null;
                                            }
                                        }.execute();
                                    } else if (response.body().getData().get(i).getIs_diagnosis_post().equals("0") && response.body().getData().get(i).getPostType().equals("3")) {
                                        response.body().getData().get(i).getComments();
                                        final List<PostImage> postImagesList = response.body().getData().get(i).getDiagnosisImages();

                                        new AsyncTask<Void, Void, Void>() {

                                            @Override
                                            protected Void doInBackground(Void... voids) {
                                                if (postImagesList != null && postImagesList.size() > 0)
                                                    db.diagnosisImageDao().insertAll(postImagesList);

                                                return null;
                                            }
                                        }.execute();
                                    }


                                    // After the last post's writes are queued, the page itself is
                                    // stored and read back once. A failure to start that task is
                                    // caught and printed.
                                    if (i == lastIndex) {

                                        System.out.println("is it here????");
                                        try {
                                            addGTDPostToDB(response);

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }


                                    }

                                }
                            } else if (mPostList == null || mPostList.isEmpty()) {
                                Log.e("onResponse: ", mPostList.size() + "");
                                if (mPostList != null) {
                                    mPostList.clear();
                                }
                                mAdapter.notifyDataSetChanged(mPostList);
                                enableactivity();
                                Utility.showSnackBar(btn_post, "No Data Found!", false, Snackbar.LENGTH_LONG);

                            } else {
                                enableactivity();
                            }
                        }
                    }
                    // Every response, successful or not, re-enables touches and clears both
                    // loaders.
                    enableactivity();
                    if (swipeContainer.isRefreshing()) {
                        swipeContainer.setRefreshing(false);
                    }
                    llLoadingIndicator.setVisibility(View.GONE);
                }

                // On a network failure the window becomes touchable again and both loaders are
                // cleared, while the feed keeps its current posts.
                @Override
                public void onFailure(Call<PostsResponse> call, Throwable t) {
                    enableactivity();
                    if (swipeContainer.isRefreshing()) {
                        swipeContainer.setRefreshing(false);
                    }
                    llLoadingIndicator.setVisibility(View.GONE);
                }
            });
        }

    }

    /**
     * Inserts the page's posts, reads the whole posts table back with all stored images, quiz rows
     * and percentages, attaches each post's rows by id and appends the result to mPostList.
     */
    private void addGTDPostToDB(Response<PostsResponse> response) {


        new AsyncTask<Void, Void, Void>() {
            final List<PostComment> postComments3 = new ArrayList<>();
            final List<PostImage> imglistDg = new ArrayList<>();
            final List<Post> postListm = new ArrayList<>();
            final List<SocialQuiz> socialQuizList = new ArrayList<>();
            final List<Percentage> percentageList = new ArrayList<>();

            @Override
            protected Void doInBackground(Void... voids) {
                {
                    // The page's posts are inserted and then the entire table is read back, so the
                    // feed shows every stored post, not only this page.
                    db.daoAccess().insertAll(response.body().getData());
                    postListm.addAll(db.daoAccess().getAll());
                    db.daoAccess().getLatestPostId();
                    imglistDg.addAll(db.diagnosisImageDao().fetchAllDiagnosisImages());
                    socialQuizList.addAll(db.socialQuizDao().getAllQuizQuestions());
                    percentageList.addAll(db.percentageDao().getAllPercentage());
                }
                return null;
            }
            private List<PostComment> getComments(String postId) {
                List<PostComment> comments = new ArrayList<>();
                for (PostComment comment : postComments3
                ) {
                    if (comment.getPostId().equals(postId)) {
                        comments.add(comment);

                    }
                }
                return comments;
            }

            // Quiz post ids are strings and are compared as integers, so each must parse as a
            // number.
            private List<SocialQuiz> getSocialQuizList(int id) {
                List<SocialQuiz> addedSociaQuiz = new ArrayList<>();
                for (SocialQuiz addQuiz :
                        socialQuizList) {
                    if (Integer.parseInt(addQuiz.getPostId()) == id) {
                        addedSociaQuiz.add(addQuiz);
                    }

                }

                return addedSociaQuiz;
            }

            // Percentage rows are matched by the post id as an int.
            private List<Percentage> getPercentageList(int id) {
                List<Percentage> addedPercentageQuiz = new ArrayList<>();
                for (Percentage addPercentage :
                        percentageList) {
                    if (addPercentage.getPostId() == id) {
                        addedPercentageQuiz.add(addPercentage);
                    }

                }

                return addedPercentageQuiz;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                // When the adapter has not been built yet, the rows are read but not shown.
                if (mAdapter != null) {
                    System.out.println(" // fault 1");
                    for (int i = 0; i < postListm.size(); i++) {
                        Post mPost = postListm.get(i);

                        // Post ids must be numeric strings, because Integer.parseInt throws on
                        // anything else.
                        List<PostImage> imglist = getImages(Integer.parseInt(mPost.getPostId()));
                        List<SocialQuiz> socialQuizList = getSocialQuizList(Integer.parseInt(mPost.getPostId()));
                        List<Percentage> percentageList = getPercentageList(Integer.parseInt(mPost.getPostId()));
                        mPost.setSocialQuizList(socialQuizList);
                        mPost.setPercentage(percentageList);

                        mPost.setDiagnosisImages(imglist);
                        postListm.set(i, mPost);
                        postListm.set(i, mPost);
                        postListm.set(i, mPost);
                        System.out.println("index " + i);
                    }
                    System.out.println(" // fault 2");
                    // mPostList was cleared when the page arrived, so appending the whole table
                    // avoids duplicating rows.
                    mPostList.addAll(postListm);
                    Log.e("onPostExecutssse: ", mPostList.size() + "");

                    // The adapter is notified 100 ms later, and touches are enabled again only
                    // then.
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.notifyDataSetChanged();
                            if (!mPostList.isEmpty()) {
                                recyclerView.scrollToPosition(mPostList.size() - 22);
                            }
                            enableactivity();
                        }
                    }, 100);
                    // The next page starts after every stored post. With 10 posts from the first
                    // page and 10 more stored from the second, the offset becomes "20".
                    countConstants = mPostList.size() + "";
                }


            }

            // Images are matched to posts by numeric post id.
            private List<PostImage> getImages(int postId) {
                List<PostImage> addedPosts = new ArrayList<>();
                for (PostImage addPost :
                        imglistDg) {
                    if (addPost.getPostId() == postId) {
                        addedPosts.add(addPost);
                    }

                }
                return addedPosts;
            }
        }.execute();
    }

    /**
     * Logs each post's id and media path. An exception while logging is caught and printed.
     */
    void printList(List<Post> postList) {

        try {
            Constants.printLog("PostList : " + postList.size());
            for (int i = 0; i < postList.size(); i++) {
                Constants.printLog("Post Id : " + postList.get(i).getPostId() + " Post Url " + postList.get(i).getMedia_path());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Requests one page of search results and appends it to the feed without touching the
     * database. Touches are blocked until the reply arrives.
     */
    void searchPosts(final String search, String countConstants) {

        if (NetworkUtils.isNetworkAvailable(mContext)) {
            disableActivity();

            final String count;

            // An empty offset means the next page, taken from the current feed size. The IME
            // search and recent-term taps pass "0" for a new search.
            if (countConstants.isEmpty()) {
                count = "" + mPostList.size();
            } else {
                count = countConstants;
            }
            swipeContainer.setRefreshing(true);
            final String reqString = Build.MANUFACTURER
                    + " " + Build.MODEL + " " + Build.VERSION.RELEASE
                    + " " + Utility.getVersionCodeName();

            // No specialty is sent, and value is reused from the last feed request.
            postsResponseCall = ApiManager.getServicegtd().getPostsByType(Constants.User_id, count, search, reqString, Build.VERSION.RELEASE, getString(R.string.version), "", value +"");
            postsResponseCall.enqueue(new Callback<PostsResponse>() {
                @Override
                public void onResponse(Call<PostsResponse> call, Response<PostsResponse> response) {

                    Log.e("onResponse: ", "dfgfdgd");
                    enableactivity();
                    if (response != null && response.isSuccessful()) {
                        if (response.body().getSuccess() != null && response.body().getSuccess() == 1) {

                            Log.e("onsearchmPostList", mPostList.size() + "");

                            // Results are appended, so a new search relies on the caller having
                            // cleared mPostList first.
                            mPostList.addAll(response.body().getData());
                            printList(mPostList);
                            if (mAdapter != null) {

                                mAdapter.notifyDataSetChanged();
                            }

                            postCount = postCount + 10;
                            txt_no_search.setVisibility(View.GONE);

                        } else if (mPostList.isEmpty()) {
                            txt_no_search.setVisibility(View.VISIBLE);
                        }
                    } else if (mPostList.isEmpty()) {
                        txt_no_search.setVisibility(View.VISIBLE);
                    }
                    if (swipeContainer.isRefreshing()) {
                        swipeContainer.setRefreshing(false);
                    }
                }

                @Override
                public void onFailure(Call<PostsResponse> call, Throwable t) {
                    enableactivity();
                    System.out.println("fail 0:");
                    if (swipeContainer.isRefreshing()) {
                        swipeContainer.setRefreshing(false);
                    }
                }
            });
        } else {
            Utility.showSnackBar(swipeContainer, "Please Check Your Network Connection", false, Snackbar.LENGTH_LONG);
        }

    }

    /**
     * Shows a non-cancelable consent dialog. OK stores acceptance and opens the post editor, so
     * the dialog is not shown again once accepted.
     */
    void showConsentDialog() {
        try {
            final Dialog dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_firsttime_consent);
            dialog.getWindow().setGravity(Gravity.CENTER);
            TextView buttonOK = dialog.findViewById(R.id.buttonOK);
            buttonOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    Utility.storeToSharedPref("pref_is_consent_dialog_accepted_for_social", mContext, "pref_is_consent_dialog_accepted_for_social_key", true);
                    Intent intent = new Intent(mContext, AddGtdPostActivity.class);
                    startActivity(intent);
                }
            });
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the static image and video lists and opens the post editor, through the consent
     * dialog the first time. dontRefresh ends false whenever an activity is attached.
     */
    void btn_postClick() {


        if (NetworkUtils.isNetworkAvailable(mContext)) {

            Constants.imageUri.clear();
            Constants.videoUri.clear();
            dontRefresh = true;
            if (getActivity() != null) {
                dontRefresh = false;

                // The stored consent flag decides whether the dialog or the editor opens.
                boolean isConsentDialogAccepted = Utility.getFromSharedPrefBoolean("pref_is_consent_dialog_accepted_for_social", mContext, "pref_is_consent_dialog_accepted_for_social_key");
                Constants.printLog("isConsentDialogAccepted " + isConsentDialogAccepted);

                if (!isConsentDialogAccepted) {
                    showConsentDialog();
                } else {
                    startActivity(new Intent(getActivity(), AddGtdPostActivity.class));
                }

            }
        } else {
            Utility.showSnackBar(swipeContainer, "Please Check Your Network Connection", false, Snackbar.LENGTH_LONG);
        }
    }

    /**
     * Closes the search bar and recent-search panel, clears the box, reloads the current tab from
     * offset 0 and switches paging back to the feed listener.
     */
    void clearSearch() {
        rel_search.setVisibility(View.GONE);
        relSearch.setVisibility(View.GONE);
        rel_addpost.setVisibility(View.VISIBLE);
        edtSearch.setText("");
        hideKeyboard();
        img_clear.setVisibility(View.GONE);
        txt_no_search.setVisibility(View.GONE);
        isFilterted = false;
        // The feed reload starts before the listeners are swapped. The swap only decides which
        // listener handles later scrolls.
        loadFromServer(true, "", postTYpe);
        try {
            recyclerView.removeOnScrollListener(allScrollListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            recyclerView.removeOnScrollListener(searchScrollListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

        recyclerView.addOnScrollListener(allScrollListener);

    }

    void rad_socialClcik() {

        Intent intent = new Intent(mContext, PostAddNewActivity.class);
        startActivity(intent);

    }

    /**
     * img_clear is made visible whatever the text holds.
     */
    protected void handleTextChange(Editable s) {
        if (s.toString().isEmpty()) {
            img_clear.setVisibility(View.VISIBLE);
        } else {
            img_clear.setVisibility(View.VISIBLE);
        }
    }

    void edtSearchClick() {

    }

    /**
     * Opens the post editor, through the consent dialog when consent has not yet been stored. It
     * does nothing while detached.
     */
    void rad_guess_the_diagnosisClcik() {
        if (getActivity() != null) {

            boolean isConsentDialogAccepted = Utility.getFromSharedPrefBoolean("pref_is_consent_dialog_accepted_for_social", mContext, "pref_is_consent_dialog_accepted_for_social_key");
            Constants.printLog("isConsentDialogAccepted " + isConsentDialogAccepted);

            if (!isConsentDialogAccepted) {
                showConsentDialog();
            } else {
                startActivity(new Intent(getActivity(), AddGtdPostActivity.class));
            }

        }

    }

    void rad_guess_the_diagnosisClick() {


    }

    /**
     * Stores the context and registers this fragment as the activity's back-click handler. The
     * host must be a HomeDashBoardActivity, or the cast throws.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        ((HomeDashBoardActivity)context).backClickInterface1 = this;
    }

    /**
     * Bound to the main looper, so runnables posted from the Timer thread can touch views.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Shows or hides the points view after delay milliseconds. With isFrom true it styles and
     * slides the view in, then schedules its own hide 5000 ms later; with false it disables the
     * button and hides the view.
     */
    private void setTimerForPointOptimization(View view, final long delay, boolean isFrom, final String message) {

        // Timer runs its task on its own background thread, so every view change is passed to
        // mHandler.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        if (isFrom) {

                            view.findViewById(R.id.my_view).setBackgroundResource(R.drawable.shape);
                            TextView points_txt = view.findViewById(R.id.points_txt);
                            points_txt.setTextColor(mContext.getResources().getColor(R.color.blackColor));

                            view.findViewById(R.id.view_btn).setEnabled(true);
                            view.findViewById(R.id.view_btn).setClickable(true);

                            String pointsDifference = Constants.POINTS_DIFFERENCE;

                            points_txt.setText(message);
                            Button button = view.findViewById(R.id.view_btn);
                            button.setBackgroundResource(R.drawable.congrence_button_background);
                            button.setTextColor(mContext.getResources().getColor(R.color.whiteColor));

                            AnimationDialog.slideUpInPlace(view.findViewById(R.id.my_view));
                            isShown = true;

                            // Calling itself with false hides the view 5 seconds after it was
                            // shown.
                            setTimerForPointOptimization(view, 5000, false, message);
                        } else {
                            // Disabling the button first stops taps while the view animates out.
                            view.findViewById(R.id.view_btn).setEnabled(false);
                            view.findViewById(R.id.view_btn).setClickable(false);

                            AnimationDialog.hide(view.findViewById(R.id.my_view));
                        }

                    }
                });
            }
        }, delay);
    }
}
