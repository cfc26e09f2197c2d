/*
 * Shows a paged feed of social and diagnosis posts under five tabs, with a slide-up comment panel,
 * keyword search with a stored history, a specialty filter and an inline video player. onResume
 * builds the list and adapter when the list is empty, creates the scroll pagers and then either
 * reloads from the server or, when offline, reads the posts cached in Room. A server reload wipes
 * the Room tables, fetches a page through Retrofit, writes each post's images, quizzes and
 * percentages, then writes the posts and refills mPostList from everything Room holds. The
 * handlers share mPostList, the offset string countConstants, the tab key postTYpe, the filter
 * flag, and the static dontRefresh and IsClicked flags, which let a return from another screen
 * skip one reload. onResume registers the tab listener, the scroll pagers and three local
 * broadcast receivers, and onPause removes them, so the two calls stay paired.
 */
package co.evdator.doctor.homepage.fragment.social;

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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import co.evdator.doctor.custom.FilterData;
import co.evdator.doctor.custom.FilterDialog;
import co.evdator.doctor.custom.FilterListner;
import co.evdator.doctor.custom.FilterResponse;
import co.evdator.doctor.guessTheDiagnosis.AddGTDPostActivity;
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
 * Host-facing fragment: PostListAdapter calls back into loadPostComments, and because onAttach
 * stores this instance in the dashboard activity's backClickInterface1, that activity can ask it
 * to close the comment panel, the search panel or the video overlay.
 */
public class HomePageFragmentGTD extends Fragment implements PostListAdapter.PostCommentListInterface, BackClickInterface, CloseCommentInterface, CloseVideoPlayerInterface {
    TextView tv_no_searches;
    @Bind(R.id.txt_no_search)
    TextView txt_no_search;
    @Bind(R.id.rel_addpost)
    RelativeLayout rel_addpost;
    /**
     * Room database, built lazily by initDB; every query and write in this class runs inside an
     * AsyncTask's doInBackground rather than on the main thread.
     */
    private MyDB db;
    /**
     * Screen size in pixels, refreshed from the display metrics each time the view is created;
     * static, so every instance sees the latest values.
     */
    static int height;
    static int width;
    /**
     * Category code sent with each feed request, recomputed from postTYpe in getPostsFromServer
     * before the call is built.
     */
    int value;
    /**
     * Set to true once the points banner has been slid into view by setTimerForPointOptimization.
     */
    boolean isShown;
    @Bind(R.id.commentsLayout)
    LinearLayout layoutComment;
    @Bind(R.id.btn_social_search)
    ImageView btn_social_search;
    @Bind(R.id.btn_social_notification)
    ImageView btn_social_notification;
    @Bind(R.id.btn_social_sort)
    ImageView btn_social_sort;
    @Bind(R.id.tvActivityTitle)
    TextView tvActivityTitle;
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.rel_search)
    RelativeLayout rel_search;
    @Bind(R.id.img_clear)
    ImageView img_clear;
    @Bind(R.id.btn_post)
    Button btn_post;
    @Bind(R.id.edtSearch)
    EditText edtSearch;
    @Bind(R.id.recyRecentSearch)
    RecyclerView recyRecentSearch;
    @Bind(R.id.relSearch)
    RelativeLayout relSearch;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;
    @Bind(R.id.recycler_social)
    RecyclerView recyclerView;
    @Bind(R.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;
    @Bind(R.id.rad_social)
    RadioButton rad_social;
    @Bind(R.id.rad_guess_the_diagnosis)
    RadioButton rad_guess_the_diagnosis;
    @Bind(R.id.btn_fav)
    ImageView btn_fav;
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * Builder and dialog for the video error prompt; alt is replaced on every playback error, and
     * the Retry button re-shows the current one when the network is still down.
     */
    AlertDialog.Builder build;
    AlertDialog alt;
    @Bind(R.id.commentsLayout_update)
    RelativeLayout commentsLayout;
    @Bind(R.id.commentsListView)
    RecyclerView commentsListView;
    @Bind(R.id.tvNoComments)
    TextView tvNoComments;
    @Bind(R.id.comments_count)
    TextView textViewCommentsCount;
    /**
     * Id of the post whose comment panel is open; the close paths reset it to an empty string.
     */
    private String postId;
    @Bind(R.id.ivCloseComments)
    ImageView ivCloseComments;
    @Bind(R.id.ivComments)
    ImageView ivComments;
    @Bind(R.id.writeComment)
    EditText writeComment;
    @Bind(R.id.ivCommentSend)
    ImageView ivCommentSend;
    private LinearLayoutManager mLinearLayoutManager;
    @Bind(R.id.videoViewLayout)
    RelativeLayout videoViewLayout;
    @Bind(R.id.videoView)
    VideoView videoView;
    @Bind(R.id.tvPlayingVideo)
    TextView tvPlayingVideo;
    @Bind(R.id.llLoadingIndicatorComments)
    LinearLayout llLoadingIndicatorComments;
    @Bind(R.id.llLoadingIndicator)
    RelativeLayout llLoadingIndicator;
    @Bind(R.id.txt_load)
    TextView txt_load;

    View rootView;
    /**
     * Static flag reset to false in onCreateView; onResume reloads the feed only when both this
     * and dontRefresh are false.
     */
    public static boolean IsClicked;
    /**
     * Grows by 10 for each successful search page; nothing in this class reads it back.
     */
    int postCount = 0;
    /**
     * Static flag set just before opening the favourites or notification screen, so the next
     * onResume skips its reload once and then clears the flag.
     */
    public static boolean dontRefresh;
    /**
     * The same list instance is handed to PostListAdapter in initElements, so every reload clears
     * and refills it in place and then notifies the adapter instead of assigning a new list.
     */
    private List<Post> mPostList;
    private List<Post> mPostListTemp;
    /**
     * Two pagers for the feed RecyclerView: allScrollListener pages the normal feed,
     * searchScrollListener pages search results; the handlers below swap them so that one of them
     * is attached at a time in the normal flow.
     */
    private EndlessScrollListenerSocial allScrollListener;
    private EndlessScrollListenerSocial searchScrollListener;
    private ProgressDialog progressDialog;
    /**
     * Rows shown in the comment panel; loadPostComments may point this field at the list that came
     * back from the server, so code holding the old reference sees a different list.
     */
    private List<PostComment> postCommentsList = new ArrayList<>();
    private CommentListAdapter mCommentListAdapter;
    /**
     * When true, feed pages loaded while scrolling pass filterSpecilaity to the server; tab
     * changes, search, pull-to-refresh and offline loads reset it.
     */
    boolean isFilterted = false;
    private String filterSpecilaity = "";
    private final List<Post> tempPostList = new ArrayList<>();
    /**
     * Index in mPostList of the post whose comments are open; addComment writes the new count back
     * to that row and commentSendClicked reads it to word its empty-input message.
     */
    private int position;
    Context mContext;
    PostListAdapter mAdapter;
    Call<PostCommentsResponse> postCommentsResponseCall;
    Call<PostsResponse> postsResponseCall;
    /**
     * Plays a post's video in the overlay: it shows the overlay with a connecting message, keeps
     * the VideoView hidden for 200 ms, then lets the prepared listener start playback; a playback
     * error opens a Retry/Cancel dialog and completion hides the overlay again.
     */
    PostListAdapter.PlayVideoInterface playVideoInterface = new PostListAdapter.PlayVideoInterface() {
        @Override
        public void playVideoWithUrl(String videoURL) {
            // With no network the overlay is never shown; only a toast appears, and only when the
            // fragment is still attached to an activity.
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                videoViewLayout.setVisibility(View.VISIBLE);
                tvPlayingVideo.setText("Connecting to server...");
                videoView.setVisibility(View.GONE);
                // A new MediaController is anchored to the overlay on every call, so the playback
                // controls sit over the video area.
                MediaController mc = new MediaController(getContext());
                mc.setAnchorView(videoViewLayout);
                videoView.setMediaController(mc);
                final Uri uri = Uri.parse(videoURL);
                videoView.setVideoPath(String.valueOf(videoURL));
                // If the player finishes preparing within these 200 ms, the visibility check in
                // the prepared listener skips start(), because the view is still GONE at that
                // point.
                new android.os.Handler().postDelayed(new Runnable() {
                    public void run() {
                        videoView.setVisibility(View.VISIBLE);
                    }
                }, 200);
                // Returning true tells the VideoView the error is handled, so it shows no default
                // error dialog and does not fire the completion listener.
                videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        build = new AlertDialog.Builder(getContext());
                        build.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Retry sets the same path again, which re-prepares the player so
                                // the prepared listener can start it; while offline it only shows
                                // the error dialog again.
                                if (NetworkUtils.isNetworkAvailable(getContext())) {
                                    videoView.setVideoPath(String.valueOf(videoURL));
                                } else {
                                    if (alt != null && !alt.isShowing()) {
                                        alt.show();
                                    }
                                }
                            }
                        });
                        // Cancel hides the overlay; stopPlayback and the URI reset run only when
                        // the player still reports that it is playing.
                        build.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                videoViewLayout.setVisibility(View.GONE);
                                if (videoView.isPlaying()) {
                                    videoView.stopPlayback();
                                    videoView.setVideoURI(null);
                                }
                                Handler handler = new Handler();
                                Runnable r = new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                };
                            }
                        });
                        alt = build.create();
                        // Not cancelable, so the prompt is dismissed only through Retry or Cancel.
                        alt.setCancelable(false);
                        alt.setMessage("Sorry! Unable to play this video. Please check your internet connection.");
                        if (alt != null && !alt.isShowing()) {
                            alt.show();
                        }
                        return true;
                    }
                });
                // Looping is turned off so that reaching the end fires the completion listener,
                // which closes the overlay.
                videoView.setOnPreparedListener(mp -> {
                    mp.setLooping(false);
                    tvPlayingVideo.setText("Streaming video...");
                    if (videoView.getVisibility() == View.VISIBLE) {
                        videoView.start();
                    }
                });
                // At the end of the video the overlay hides; stopping and clearing the URI only
                // happen if the player still reports playing.
                videoView.setOnCompletionListener(mp -> {
                    videoViewLayout.setVisibility(View.GONE);
                    if (videoView.isPlaying()) {
                        videoView.stopPlayback();
                        videoView.setVideoURI(null);
                    }
                    new Handler().postAtTime(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, 200);
                });
            } else {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Please Check Your Network Connection.", Toast.LENGTH_LONG).show();
                }
            }
        }
    };
    /**
     * Receives the specialty picked in FilterDialog: it shows the dotted filter icon, sets
     * isFilterted so later pages keep the filter, and reloads the first page with that specialty
     * name.
     */
    FilterListner filterListner = new FilterListner() {
        @Override
        public void onCLickItem(String filter) {
            btn_social_sort.setBackgroundResource(R.drawable.ic_filter_icon_dot);
            isFilterted = true;
            filterSpecilaity = filter;
            Utility.showSnackBar(swipeContainer, filterSpecilaity + " Filter Applied", false, Snackbar.LENGTH_LONG);
            loadFromServer(false, filter, postTYpe);
        }
    };
    /**
     * Specialty names for the filter dialog; it is emptied and rebuilt from each successful
     * response, copying only the name of each entry.
     */
    private final List<FilterResponse> filterSpecList = new ArrayList<>();
    /**
     * Set by a tap on a recent search and cleared again 300 ms later.
     */
    private boolean searched = false;
    /**
     * Recent search terms read from DBHelper when the search box is tapped; while it is still null
     * a submitted term is not stored, and a term already in it is not stored twice.
     */
    private ArrayList<String> searchStrings;
    /**
     * Current tab key. Tab selection stores the tab's text, for example "Top", while a fresh
     * onResume stores the upper-case "HOME"; getPostsFromServer turns both "HOME" and the
     * unmatched "Home" into category 0.
     */
    private String postTYpe;
    private DBHelper dbHelper;
    /**
     * Attached to the tab bar in onResume and removed in onPause, so a reselected or newly
     * selected tab always reloads page one of that category.
     */
    TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // A new tab leaves search mode, so the search pager goes too. Removing before adding
            // keeps a single copy of allScrollListener attached. Removing one that is not attached
            // does nothing.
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
            // The tab text itself becomes the key used by every switch in this class, so tab
            // labels and case strings must stay identical.
            postTYpe = tab.getText().toString();
            Log.e("onTabSelected: ", tab.getText().toString());
            isFilterted = false;
            // Clearing the box also re-enables paging, because allScrollListener only loads more
            // when the search text is empty.
            edtSearch.setText("");
            // Only the Home tab offers search and filter; the other four hide both buttons, and
            // every listed case closes the search bar.
            switch (postTYpe) {
                case "Home":
                    btn_social_search.setVisibility(View.VISIBLE);
                    btn_social_sort.setVisibility(View.VISIBLE);
                    rel_search.setVisibility(View.GONE);
                    break;
                case "Top":
                    btn_social_search.setVisibility(View.GONE);
                    btn_social_sort.setVisibility(View.GONE);
                    rel_search.setVisibility(View.GONE);
                    break;
                case "Trending":
                    btn_social_search.setVisibility(View.GONE);
                    btn_social_sort.setVisibility(View.GONE);
                    rel_search.setVisibility(View.GONE);
                    break;
                case "Videos":
                    btn_social_search.setVisibility(View.GONE);
                    btn_social_sort.setVisibility(View.GONE);
                    rel_search.setVisibility(View.GONE);
                    break;
                case "Rare":
                    btn_social_search.setVisibility(View.GONE);
                    btn_social_sort.setVisibility(View.GONE);
                    rel_search.setVisibility(View.GONE);
                    break;
            }
            // Page one of the new category is loaded without a specialty filter.
            loadFromServer(false, "", postTYpe);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        // Unlike selection, reselecting leaves the search text and isFilterted untouched and only
        // swaps allScrollListener, so a search pager attached earlier stays attached; page one is
        // fetched without a filter, while later pages still use filterSpecilaity when isFilterted
        // is set.
        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            postTYpe = tab.getText().toString();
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
            switch (postTYpe) {
                case "Home":
                    btn_social_search.setVisibility(View.VISIBLE);
                    btn_social_sort.setVisibility(View.VISIBLE);
                    rel_search.setVisibility(View.GONE);
                    break;
                case "Top":
                    btn_social_search.setVisibility(View.GONE);
                    btn_social_sort.setVisibility(View.GONE);
                    rel_search.setVisibility(View.GONE);
                    break;
                case "Trending":
                    btn_social_search.setVisibility(View.GONE);
                    btn_social_sort.setVisibility(View.GONE);
                    rel_search.setVisibility(View.GONE);
                    break;
                case "Videos":
                    btn_social_search.setVisibility(View.GONE);
                    btn_social_sort.setVisibility(View.GONE);
                    rel_search.setVisibility(View.GONE);
                    break;
                case "Rare":
                    btn_social_search.setVisibility(View.GONE);
                    btn_social_sort.setVisibility(View.GONE);
                    rel_search.setVisibility(View.GONE);
                    break;
            }
            loadFromServer(false, "", postTYpe);
        }
    };

    /**
     * Offset sent with the next feed page: set to the list size after each Room reload, to "0" by
     * a fresh onResume and to an empty string before opening favourites; getPostsFromServer turns
     * an empty value into "0".
     */
    private String countConstants = "";
    /**
     * Row index of the post whose comment panel is open, or -1 after closeComments; the
     * totalPostComment receiver updates the post at this index.
     */
    int getPostPosition = -1;

    /**
     * Only this constructor sets listner. The no-arg constructor leaves it null, and the back icon
     * then goes back through the activity instead.
     */
    public HomePageFragmentGTD(OnBackListner listner) {
        this.listner = listner;
    }

    /**
     * Public no-argument constructor, which the fragment framework uses when it recreates the
     * fragment; listner stays null on this path.
     */
    public HomePageFragmentGTD() {

    }

    private OnBackListner listner;

    /**
     * Hides the comment input row while the soft keyboard is up and shows it again when the
     * keyboard closes; it is registered only through onTouchListner.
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
     * Handed to CommentListAdapter; touching an EditText inside a comment row registers the
     * keyboard listener above, so the panel's own input row makes room for that editor.
     */
    OnTouchListner onTouchListner = new OnTouchListner() {
        @Override
        public void onToucView(EditText view) {
            KeyboardUtils.addKeyboardToggleListener(getActivity(), softKeyboardToggleListener);

        }
    };


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_gtd, container, false);
        ButterKnife.bind(this, rootView);
        IsClicked = false;
        // The metrics are only filled in when an activity is attached; otherwise the static height
        // and width keep their previous values.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        tvActivityTitle.setText("SOCIAL NETWORK");
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            height = displayMetrics.heightPixels;
            width = displayMetrics.widthPixels;
        }
        // Sets up the buttons and the recent-search list; it relies on mContext from onAttach and
        // on the fields just bound.
        initViews();
        Log.e("onCreateView: ", "" + PostType.NORMAL.ordinal());
        // Create a new tab
        tabLayout.addTab(tabLayout.newTab().setText("Home"));
        // Each tab's text is the key that the tab listener, onResume and getPostsFromServer
        // compare against, so adding or renaming a tab needs matching cases there.
        tabLayout.addTab(tabLayout.newTab().setText("Top"));
        tabLayout.addTab(tabLayout.newTab().setText("Trending"));
        tabLayout.addTab(tabLayout.newTab().setText("Videos"));
        tabLayout.addTab(tabLayout.newTab().setText("Rare"));


        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener given through the constructor takes precedence over the activity's
                // own back handling.
                if (listner != null) {
                    listner.onBackPressListner();
                } else {
                    getActivity().onBackPressed();
                }
            }
        });


        // Touching the panel's own comment box removes every keyboard toggle listener and shows
        // the input row, so the row is not hidden while the user types in it; returning false
        // still lets the EditText handle the touch and open the keyboard.
        writeComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.removeAllKeyboardToggleListeners();
                layoutComment.setVisibility(View.VISIBLE);
                return false;
            }
        });

        // The button inside the points banner opens PointOptimizationActivity.
        rootView.findViewById(R.id.view_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PointOptimizationActivity.class);
                startActivity(intent);
            }
        });

        return rootView;
    }

    /**
     * Wires the header buttons and the recent-search list; most of the button wiring is skipped
     * when no activity is attached.
     */
    private void initViews() {
        if (getActivity() != null) {
            btn_fav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkUtils.isNetworkAvailable(mContext)) {
                        // Clearing the offset and setting dontRefresh means that coming back from
                        // the favourites screen neither reloads nor pages from a stale offset.
                        countConstants = "";
                        dontRefresh = true;
                        Intent intent = new Intent(getActivity(), SocialLikePostActivity.class);
                        startActivity(intent);
                    } else {
                        Utility.showSnackBar(swipeContainer, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                    }
                }
            });

            // Each view setup starts with the plain filter icon and an empty stored filter id, so
            // no filter carries over from an earlier session.
            btn_social_sort.setBackgroundResource(R.drawable.ic_filter_icon);

            Utility.storeToSharedPref("PREFS_FILTER", mContext, "PREFS_FILTER_ID_KEY", "");
            btn_social_sort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The filter list comes from the server, so the dialog only opens while
                    // online.
                    if (NetworkUtils.isNetworkAvailable(mContext)) {
                        loadFilterData();
                    } else {
                        Utility.showSnackBar(swipeContainer, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                    }
                }
            });
            btn_social_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening the search bar hides the add-post row and focuses the empty search
                    // box; it also drops any active filter.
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
                public void onClick(View v) {
                    try {
                        // dontRefresh is set even when offline, so the next onResume skips its
                        // reload in both cases.
                        dontRefresh = true;
                        if (NetworkUtils.isNetworkAvailable(getActivity())) {
                            startActivity(new Intent(getActivity(), SocialNotificationActivity.class));
                        } else {
                            Utility.showSnackBar(btn_social_notification, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        // Keeps the recent-search history read and written by the search handlers.
        dbHelper = new DBHelper(mContext);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        // The divider follows the layout manager's orientation, which is vertical by default.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                recyRecentSearch.getContext(),
                mLinearLayoutManager.getOrientation());

        recyRecentSearch.addItemDecoration(dividerItemDecoration);
        recyRecentSearch.setLayoutManager(mLinearLayoutManager);

        // onResume installs a replacement click listener on the same box, so this one only applies
        // until the first resume.
        edtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvEmpty.setVisibility(View.GONE);
                txt_no_search.setVisibility(View.GONE);
                // postAtTime takes an absolute uptime; 200 ms after boot is already past, so the
                // runnable runs on the next pass of the main loop.
                new Handler().postAtTime(new Runnable() {
                    @Override
                    public void run() {
                        relSearch.setVisibility(View.VISIBLE);
                        searchStrings = (ArrayList<String>) dbHelper.retrieveHealthTipMedicalNewsRecentSearch("postsSearch");
                        DocumentListAdapter documentListAdapter = new DocumentListAdapter(getContext(), searchStrings);
                        recyRecentSearch.setAdapter(documentListAdapter);
                    }
                }, 200);

            }
        });
    }

    /**
     * Shows the shared progress dialog, which initElements creates, and asks the server for the
     * specialty list; on success it rebuilds filterSpecList and opens FilterDialog, and otherwise
     * shows a retry message.
     */
    private void loadFilterData() {
        progressDialog.setMessage("Loading Data...");
        progressDialog.show();
        ApiManager.getServicegtd().getSpecialityList(Constants.User_id)
                .enqueue(new Callback<FilterData>() {
                    @Override
                    public void onResponse(Call<FilterData> call, Response<FilterData> response) {
                        // The old entries are dropped before the result is checked, so a failed
                        // response leaves the list empty.
                        if (filterSpecList != null && !filterSpecList.isEmpty()) {
                            filterSpecList.clear();
                        }
                        if (response.isSuccessful()) {
                            // A body whose data is null counts as a failure.
                            if (response.body().getData() != null) {
                                List<FilterResponse> body = response.body().getData();
                                for (FilterResponse filterResponse : body) {
                                    FilterResponse response1 = new FilterResponse();
                                    response1.setSpecialtyName(filterResponse.getSpecialtyName());
                                    filterSpecList.add(response1);
                                }
                                new FilterDialog(getActivity(), filterListner, filterSpecList).show();
                            } else {
                                Utility.showSnackBar(swipeContainer, "Something Went Wrong Please Try Again!", false, Snackbar.LENGTH_LONG);
                            }
                        } else {
                            Utility.showSnackBar(swipeContainer, "Something Went Wrong Please Try Again!", false, Snackbar.LENGTH_LONG);
                        }
                        // The dialog is dismissed on every response path, after the success or
                        // error UI is shown.
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<FilterData> call, Throwable t) {
                        progressDialog.dismiss();
                        Utility.showSnackBar(swipeContainer, "Something Went Wrong Please Try Again!", false, Snackbar.LENGTH_LONG);
                    }
                });
    }


    /**
     * Hides the overlay; stopPlayback and the URI reset only happen when the player is still
     * playing.
     */
    private void closeVideoPlayerNow() {
        videoViewLayout.setVisibility(View.GONE);
        if (videoView.isPlaying()) {
            videoView.stopPlayback();
            videoView.setVideoURI(null);
        }
    }

    @Override
    public void closeVideoPlayer() {
        closeVideoPlayerNow();
    }

    @Override
    public void closeComment() {
        closeComments();
    }

    /**
     * Same closing steps as closeComments, except that getPostPosition keeps its index; an empty
     * draft closes at once and a non-empty one asks for confirmation first.
     */
    @Override
    public void closeSearch() {
        if (writeComment.getText().toString().trim().isEmpty()) {

            // The close icon is disabled for 500 ms so a second tap during the slide-down
            // animation cannot run the close twice.
            ivCloseComments.setClickable(false);
            ivCloseComments.setEnabled(false);
            ((HomeDashBoardActivity) getActivity()).setCommentsLayoutOpen(false);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    ivCloseComments.setClickable(true);
                    ivCloseComments.setEnabled(true);
                }
            }, 500);

            commentsLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_down));
            commentsLayout.setVisibility(View.GONE);

            // Clears the draft and the shown comments so the next post opens with an empty panel.
            writeComment.setText("");
            hideKeyboard();

            postCommentsList.clear();
            mCommentListAdapter.notifyDataSetChanged();

            // An empty postId marks the panel as closed.
            postId = "";
        } else {
            // Asks before throwing a typed comment away; Cancel leaves the panel open with the
            // draft intact.
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage(getString(R.string.do_you_want_to_go_back));
            builder.setPositiveButton("Discard", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {

                    ivCloseComments.setClickable(false);
                    ivCloseComments.setEnabled(false);
                    ((HomeDashBoardActivity) getActivity()).setCommentsLayoutOpen(false);
                    new Handler().postDelayed(new Runnable() {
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

            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog alert11 = builder.create();
            alert11.show();
        }
    }

    /**
     * Creates the post lists, the feed layout manager and adapter, the comment adapter and the
     * refresh and search handlers; onResume calls it only while the post list is missing or empty,
     * and initDB runs first because the load paths use db.
     */
    void initElements() {
        initDB();
        txt_no_search.setVisibility(View.GONE);

        // This dialog is used by loadFilterData, so the filter button depends on this method
        // having run.
        progressDialog = Util.loadLoader(mContext);
        mPostList = new ArrayList<>();
        mPostListTemp = new ArrayList<>();
        postCommentsList = new ArrayList<>();
        // This field is the layout manager that listnerAllScroll hands to both pagers, so it must
        // exist before listnerAllScroll runs.
        mLinearLayoutManager = new LinearLayoutManager(mContext);

        recyclerView.setLayoutManager(mLinearLayoutManager);

        // The adapter receives mPostList itself, which is why reloads mutate that list rather than
        // replace it.
        mAdapter = new PostListAdapter(mPostList, mContext, playVideoInterface, this, "gtd");
        recyclerView.setAdapter(mAdapter);


        // This local shadows the field and only serves the recent-search list and its divider.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                recyRecentSearch.getContext(),
                mLinearLayoutManager.getOrientation());

        // initElements can run again whenever the list is empty, so the divider is added only
        // once.
        if (recyRecentSearch.getItemDecorationCount() == 0) {
            recyRecentSearch.addItemDecoration(dividerItemDecoration);
        }
        recyRecentSearch.setLayoutManager(mLinearLayoutManager);

        // Pull-to-refresh resets filter and search and reloads page one; clearSearch already
        // starts a reload, so the second loadFromServer reaches getPostsFromServer shortly after
        // it and is dropped by calledAPI if it arrives within 200 ms.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isFilterted = false;
                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    clearSearch();
                    mPostList.clear();
                    mAdapter.notifyDataSetChanged();
                    relSearch.setVisibility(View.GONE);

                    loadFromServer(true, "", postTYpe);

                    btn_social_sort.setBackgroundResource(R.drawable.ic_filter_icon);
                    Utility.storeToSharedPref("PREFS_FILTER", mContext, "PREFS_FILTER_ID_KEY", "");
                } else {
                    // While offline the spinner is stopped at once and nothing is reloaded.
                    swipeContainer.setRefreshing(false);
                    Utility.showSnackBar(swipeContainer, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                }
            }
        });
        edtSearch.requestFocus();
        // The comment list reuses the recent-search divider, which is added only if it has none
        // yet.
        commentsListView.setLayoutManager(new LinearLayoutManager(mContext));
        if (commentsListView.getItemDecorationCount() == 0) {
            commentsListView.addItemDecoration(dividerItemDecoration);
        }
        mCommentListAdapter = new CommentListAdapter(postCommentsList, mContext, onTouchListner);
        // The list is still empty here, so this sets the view cache size to zero.
        commentsListView.setItemViewCacheSize(postCommentsList.size());
        commentsListView.setAdapter(mCommentListAdapter);

        // Only the keyboard's Search action is handled: a non-blank term is collapsed, stored in
        // the history when new, and starts a search from offset "0" with the search pager
        // attached; returning true consumes the action, false lets other actions pass.
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                isFilterted = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard();
                    // The length and trim checks reject empty and whitespace-only input; such
                    // input shows the "enter something" message and returns false.
                    if (edtSearch.getText().toString().length() != 0 && !(edtSearch.getText().toString().trim().equals("")) && !(edtSearch.getText().toString().trim().equals(" "))) {
                        relSearch.setVisibility(View.GONE);
                        String s = edtSearch.getText().toString().trim();

                        // Runs of whitespace become one space, so "  heart   rate " is trimmed and
                        // collapsed to "heart rate" before it is stored or sent.
                        String result = s.replaceAll("\\s+", " ");
                        if (result.trim().equals("")) {

                        } else {
                            if (searchStrings != null) {
                                if (!searchStrings.contains(result)) {
                                    dbHelper.insertHealthTipMedicalNewsRecentSearch(result, "postsSearch");
                                }
                            }
                            if (NetworkUtils.isNetworkAvailable(mContext)) {
                                tvEmpty.setVisibility(View.GONE);
                                txt_no_search.setVisibility(View.GONE);
                                // The list is emptied first, so search results replace the feed
                                // instead of being appended to it.
                                mPostList.clear();
                                Log.e("onsearchmPostList", "edtSearch");
                                searchPosts(result, "0");
                            } else {
                                Utility.showSnackBar(btn_post, "Please check your internet connection", false, Snackbar.LENGTH_LONG);
                            }
                            // Both pagers are removed before the search pager is added, so the
                            // normal feed stops paging while results are shown.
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
                        return true;
                    } else {
                        Utility.showSnackBar(btn_post, "Please enter something to search", false, Snackbar.LENGTH_LONG);
                    }
                }
                return false;
            }
        });

    }

    /**
     * Builds a new pair of pagers on the shared layout manager and attaches the feed pager;
     * onResume calls it on every resume, and onPause has already detached the previous pair, so
     * the removals below act on the new, not-yet-attached objects.
     */
    private void listnerAllScroll() {
        searchScrollListener = new EndlessScrollListenerSocial(mLinearLayoutManager) {
            @Override
            public void onScrollStateChanged(RecyclerView view, int scrollState) {
                super.onScrollStateChanged(view, scrollState);
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
            }

            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Continues search results from the current list size; nothing is loaded while
                // offline.
                hideKeyboard();
                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    Log.e("onsearchmPostList", "onLoadMore");
                    // Passes an empty offset, so searchPosts continues after the rows already
                    // shown. The term is trimmed and collapsed as on submit.
                    searchPosts(edtSearch.getText().toString().trim().replaceAll("\\s+", " "), "");
                }
            }

        };
        allScrollListener = new EndlessScrollListenerSocial(mLinearLayoutManager) {
            @Override
            public void onScrollStateChanged(RecyclerView view, int scrollState) {
                super.onScrollStateChanged(view, scrollState);
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
            }

            // Loads the next feed page from countConstants, passing the specialty only while
            // isFilterted is true; with text in the search box the feed pager loads nothing.
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                hideKeyboard();
                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    Log.e("onLoadMore: ", "dsfsdfsdfsdfds");
                    if (edtSearch.getText().toString().equals("")) {
                        if (isFilterted)
                            getPostsFromServer(false, countConstants, "", filterSpecilaity, postTYpe);
                        else
                            getPostsFromServer(false, countConstants, "", "", postTYpe);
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
        try {
            recyclerView.removeOnScrollListener(searchScrollListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the feed pager is attached here; search handlers swap in the search pager when a
        // search starts.
        recyclerView.addOnScrollListener(allScrollListener);

        // Tapping a recent term puts it in the box with the cursor at its end, then runs the same
        // fresh search as the Search key, from offset "0" with the search pager attached.
        recyRecentSearch.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // searched is set just before the check below, so that branch always runs for a
                // tap.
                isFilterted = false;
                searched = true;
                edtSearch.setText(searchStrings.get(position));
                edtSearch.setSelection(searchStrings.get(position).length());
                relSearch.setVisibility(View.GONE);
                hideKeyboard();
                if (searched) {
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
                    // The flag is cleared 300 ms after the tap.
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
     * Opens the Room database once per fragment instance; with fallbackToDestructiveMigration, a
     * schema version that has no migration drops and recreates the tables instead of failing.
     */
    void initDB() {
        if (db == null)
            db = Room.databaseBuilder(getContext(), MyDB.class, "hidocroom.db").fallbackToDestructiveMigration().build();
    }

    @Override
    public void onResume() {
        // Cleared so an image list left from an earlier screen is not reused by the add-post flow.
        super.onResume();
        Constants.imageUri.clear();
        // Restores the header buttons for the current tab; the upper-case "HOME" set by a fresh
        // resume matches none of these cases, so the buttons keep their current state.
        if (postTYpe != null) {
            switch (postTYpe) {
                case "Home":
                    btn_social_search.setVisibility(View.VISIBLE);
                    btn_social_sort.setVisibility(View.VISIBLE);
                    rel_search.setVisibility(View.GONE);
                    break;
                case "Top":
                    btn_social_search.setVisibility(View.GONE);
                    btn_social_sort.setVisibility(View.GONE);
                    rel_search.setVisibility(View.GONE);
                    break;
                case "Trending":
                    btn_social_search.setVisibility(View.GONE);
                    btn_social_sort.setVisibility(View.GONE);
                    rel_search.setVisibility(View.GONE);
                    break;
                case "Videos":
                    btn_social_search.setVisibility(View.GONE);
                    btn_social_sort.setVisibility(View.GONE);
                    rel_search.setVisibility(View.GONE);
                    break;
                case "Rare":
                    btn_social_search.setVisibility(View.GONE);
                    btn_social_sort.setVisibility(View.GONE);
                    rel_search.setVisibility(View.GONE);
                    break;
            }
        }

        // Paired with the removal in onPause, so returning to the fragment never adds the tab
        // listener twice.
        tabLayout.addOnTabSelectedListener(onTabSelectedListener);
        hideKeyboard();
        Glide.with(getContext())
                .load(Constants.User_ImgUrl)
                .placeholder(R.drawable.doctor_profile_final_square)
                .dontAnimate()
                .into(img);
        // A non-empty list keeps its adapter and rows across resumes; only an empty list gets the
        // setup rebuilt.
        if (mPostList == null || mPostList.isEmpty()) {
            initElements();
        }
        // Recreated on every resume, because onPause detached both pagers.
        listnerAllScroll();
        getActivity().setTitle("SOCIAL NETWORK");
        txt_no_search.setVisibility(View.GONE);
        // Each resume clears the filter icon and the stored filter id.
        btn_social_sort.setBackgroundResource(R.drawable.ic_filter_icon);
        Utility.storeToSharedPref("PREFS_FILTER", mContext, "PREFS_FILTER_ID_KEY", "");

        Log.e("onResume: ", IsClicked + "");
        Log.e("onResume: ", dontRefresh + "");
        Log.e("onResume: ", mPostList.size() + "");
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            Log.e("onResume: ", dontRefresh + "");
            // Example: after the favourites screen, dontRefresh is true, so this resume keeps the
            // list and clears the flag; the next resume with both flags false reloads the Home
            // category from offset "0".
            if (!dontRefresh && !IsClicked) {
                IsClicked = false;
                mPostList.clear();
                isFilterted = false;
                countConstants = "0";
                // The key is upper-case here, which getPostsFromServer maps to category 0.
                postTYpe = "HOME";
                loadFromServer(false, "", "HOME");
            } else {
                dontRefresh = false;
            }
        } else {
            Log.e("onResume: ", "hrer");

            // Offline, the posts cached in Room by the last server load are shown instead.
            Utility.showSnackBar(img_back, "Please check internet connection", false, Snackbar.LENGTH_LONG);
            getFromDB();

        }
        // A "DeletedPost" broadcast reloads page one of the current tab.
        mBroadcastReceiverForDelete = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loadFromServer(true, "", postTYpe);
            }
        };

        try {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(mBroadcastReceiverForDelete,
                    new IntentFilter("DeletedPost"));
        } catch (Exception es) {
            es.printStackTrace();
        }
        try {
            if (getActivity() != null) {
                // Resets the stored social news counter while an activity is attached.
                Utility.storeToSharedPref("PREFS_USER", getContext(), "SOCIAL_NEWS_COUNT", "");
                NotificationManager mNotifyMgr =
                        (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
                // Cancel the persistent notification.
                mNotifyMgr.cancel("Social Post", 110);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The notification badge shows a dot whenever the stored count is non-empty and not "0".
        String notification_count = Utility.getFromSharedPref("PREFS_USER", mContext, "SOCIAL_NOTIFICATION_COUNT");
        if (notification_count != null && !notification_count.isEmpty() && !notification_count.equalsIgnoreCase("0")) {
            Log.e("onReceive: ", notification_count);
            btn_social_notification.setBackgroundResource(R.drawable.ic_notification_icon_social_dot);
        } else {
            btn_social_notification.setBackgroundResource(R.drawable.ic_notification_icon_social);
        }
        // An "incSocialNotification" broadcast only switches the icon to its dotted form; the
        // stored count is not touched here.
        mBroadcastReceiverForSocialCount = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                btn_social_notification.setBackgroundResource(R.drawable.ic_notification_icon_social_dot);
            }
        };
        // Handles a "totalPostComment" broadcast carrying the new comment total in the "extra"
        // string, updating the post at getPostPosition and the panel header.
        mBroadcastReceiverForTotalPost = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String totalComments = intent.getExtras().getString("extra");
                Log.e("onReceivessssss", totalComments + "alalkak" + getPostPosition);

                final Post mPost = mPostList.get(getPostPosition);
                mPost.setTotalComments(totalComments);


                String label = "";
                if (mPost.getIs_diagnosis_post().equals("1")) {
                    txt_load.setText("Loading Diagnosis");
                    writeComment.setHint("Write your diagnosis here..");
                } else {
                    txt_load.setText("Loading Comments");
                    writeComment.setHint("Write your comments here..");
                }
                // A missing total counts as "0" before it is parsed.
                if (totalComments == null) {
                    totalComments = "0";
                }
                // For a diagnosis post the label is always " diagnosis"; otherwise a total of 1
                // gives " comment" and any other total " comments", so "3" becomes "3 comments on
                // this Post".
                if (Integer.parseInt(totalComments) == 1) {
                    if (mPost.getIs_diagnosis_post().equals("1"))
                        label = " diagnosis";
                    else
                        label = " comment";
                } else if (Integer.parseInt(totalComments) == 0) {
                    if (mPost.getIs_diagnosis_post().equals("1"))
                        label = " diagnosis";
                    else
                        label = " comments";
                }

                if (label.isEmpty()) {
                    if (mPost.getIs_diagnosis_post().equals("1"))
                        label = " diagnosis";
                    else
                        label = " comments";
                }

                String totaCommentText = totalComments + label + " on this Post";
                // A diagnosis post that the user has commented on shows its answer, or points to
                // the comments when there is none, and hides the comment icon.
                if (mPost.getIs_comment_on_post().equals("1") && mPost.getIs_diagnosis_post().equals("1")) {
                    if (mPost.getAnswer() == null || mPost.getAnswer().isEmpty()) {
                        textViewCommentsCount.setText("Answer : " + "See comments for answer");
                    } else {
                        textViewCommentsCount.setText("Answer : " + (mPost.getAnswer().trim()));
                    }
                    ivComments.setVisibility(View.GONE);
                } else if (mPost.getIs_comment_on_post().equals("0") && mPost.getIs_diagnosis_post().equals("1")) {
                    try {
                        String checkIfSec = TimeAgo.toDuration(mPost.getPostedDatetime());
                        if (checkIfSec.contains("second")) {
                            textViewCommentsCount.setText("Answer will be displayed after 24 hrs");
                        } else if (checkIfSec.contains("mins")) {
                            textViewCommentsCount.setText("Answer will be displayed after 23 hrs");
                        } else if (checkIfSec.contains("hr")) {
                            // The first word of the duration is read as hours: a duration starting
                            // with "5" and containing "hr" gives 24 - 5 = 19 hrs.
                            int hoursLeft = 24 - Integer.parseInt(checkIfSec.split(" ")[0]);
                            textViewCommentsCount.setText("Answer will be displayed after " + (hoursLeft) + " hrs");
                        } else if (checkIfSec.contains("day") || checkIfSec.contains("month")) {
                            if (mPost.getAnswer() == null || mPost.getAnswer().isEmpty()) {
                                textViewCommentsCount.setText("Answer : " + "See comments for answer");
                            } else {
                                textViewCommentsCount.setText("Answer : " + (mPost.getAnswer().trim()));
                            }
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    ivComments.setVisibility(View.GONE);
                } else if (mPost.getIs_diagnosis_post().equals("0")) {
                    textViewCommentsCount.setText(totaCommentText);
                    ivComments.setVisibility(View.VISIBLE);
                }

                // The edited post object is written back to the same index and only that row is
                // redrawn.
                mPostList.set(getPostPosition, mPost);
                mAdapter.notifyItemChanged(getPostPosition);
            }
        };
        try {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(mBroadcastReceiverForSocialCount,
                    new IntentFilter("incSocialNotification"));
        } catch (Exception es) {
            es.printStackTrace();
        }
        try {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(mBroadcastReceiverForTotalPost,
                    new IntentFilter("totalPostComment"));
        } catch (Exception es) {
            es.printStackTrace();
        }


        // Replaces the click listener from initViews; besides showing the history it switches
        // between the list and the no-history text depending on whether any terms are stored.
        edtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFilterted = false;
                tvEmpty.setVisibility(View.GONE);
                txt_no_search.setVisibility(View.GONE);
                // As in initViews, an uptime of 200 ms is already past, so this runs on the next
                // main-loop pass.
                new Handler().postAtTime(new Runnable() {
                    @Override
                    public void run() {
                        relSearch.setVisibility(View.VISIBLE);
                        searchStrings = (ArrayList<String>) dbHelper.retrieveHealthTipMedicalNewsRecentSearch("postsSearch");
                        DocumentListAdapter documentListAdapter = new DocumentListAdapter(getContext(), searchStrings);
                        recyRecentSearch.setAdapter(documentListAdapter);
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
     * Undoes what onResume attached, the two pagers, the three receivers and the tab listener, so
     * the next resume can attach them again without duplicates.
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

        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mBroadcastReceiverForDelete);
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mBroadcastReceiverForSocialCount);
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mBroadcastReceiverForTotalPost);
        tabLayout.removeOnTabSelectedListener(onTabSelectedListener);

    }

    private BroadcastReceiver mBroadcastReceiverForDelete;
    private BroadcastReceiver mBroadcastReceiverForSocialCount;
    private BroadcastReceiver mBroadcastReceiverForTotalPost;

    /**
     * Wipes cached posts, comments, quiz questions and percentages on a background thread, then
     * empties the list on the main thread and fetches page one; the fetch always passes isRefresh
     * true, so getPostsFromServer forces offset "0" and shows the refresh spinner whatever
     * countConstants holds.
     */
    void loadFromServer(boolean isRefresh, String filterSpecilaity, String postTYpe) {
        Log.e("getPossaaaa", "here2");
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // The wipe must finish before the fetch, because addGTDPostToDB shows everything
                // Room holds and older rows would otherwise reappear.
                db.daoAccess().deleteAllPosts();
                db.postCommentDaoAccess().deleteAllComments();
                db.socialQuizDao().deleAllQuizQues();
                db.percentageDao().deleAllQuizPercentage();
                return null;
            }

            @Override
            protected void onPostExecute(Void z) {
                super.onPostExecute(z);
                mPostList.clear();
                // The filterSpecilaity parameter shadows the field, so the value the caller passes
                // is the one sent.
                getPostsFromServer(true, countConstants, "", filterSpecilaity, postTYpe);
            }
        }.execute();
    }


    /**
     * Hides the soft keyboard for the focused view; when nothing has focus, getCurrentFocus()
     * returns null and the resulting exception is caught, so the call does nothing.
     */
    public void hideKeyboard() {
        try {
            if (getActivity() != null) {
                InputMethodManager inputManager = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);

                inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens the comment panel for one post: it records which post and row are open, fills the
     * header from the post's flags, then loads the comments from the server after 200 ms, or from
     * Room when offline.
     */
    @Override
    public void loadPostComments(boolean isDiagnosisPost, String postIde, TextView mTextViewComments, int postPosition, Post mPost) {
        this.postId = postIde;
        position = postPosition;

        // Online, the close icon stays disabled until the comment request returns, plus 500 ms, in
        // both the success and the failure callback.
        ivCloseComments.setClickable(false);
        ivCloseComments.setEnabled(false);
        tvNoComments.setVisibility(View.GONE);
        getPostPosition = postPosition;
        ((HomeDashBoardActivity) getActivity()).setCommentsLayoutOpen(true);
        // The visibility is read before the panel is shown, so the slide-up animation and the
        // fresh adapter only happen when the panel was closed.
        int isOpen = commentsLayout.getVisibility();
        commentsLayout.setVisibility(View.VISIBLE);

        if (isOpen == View.GONE) {
            if (postCommentsList == null) {
                postCommentsList = new ArrayList<>();
            } else {
                postCommentsList.clear();
            }

            commentsLayout.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_up));

            // A new adapter over the emptied list drops any rows left from the previously opened
            // post.
            mCommentListAdapter = new CommentListAdapter(postCommentsList, mContext, onTouchListner);
            commentsListView.setItemViewCacheSize(postCommentsList.size());
            commentsListView.setAdapter(mCommentListAdapter);

        }


        // The count starts at 0, so a plain post's header reads "0 comments on this Post" until
        // the server reply replaces it.
        int comments_count = Integer.parseInt("0");
        String label = "";
        if (isDiagnosisPost) {
            txt_load.setText("Loading Diagnosis");
            writeComment.setHint("Write your diagnosis here..");
        } else {
            txt_load.setText("Loading Comments");
            writeComment.setHint("Write your comments here..");
        }
        if (comments_count == 1) {
            if (isDiagnosisPost)
                label = " diagnosis";
            else
                label = " comment";
        } else if (comments_count == 0) {
            if (isDiagnosisPost)
                label = " diagnosis";
            else
                label = " comments";
        }
        String noComments = "";

        if (mPost.getIs_comment_on_post().equals("1") && mPost.getIs_diagnosis_post().equals("1")) {
            if (mPost.getAnswer() == null || mPost.getAnswer().isEmpty()) {
                textViewCommentsCount.setText("Answer : " + "See comments for answer");
            } else {
                textViewCommentsCount.setText("Answer : " + (mPost.getAnswer().trim()));
            }
            ivComments.setVisibility(View.GONE);
        } else if (mPost.getIs_comment_on_post().equals("0") && mPost.getIs_diagnosis_post().equals("1")) {
            try {
                String checkIfSec = TimeAgo.toDuration(mPost.getPostedDatetime());
                if (checkIfSec.contains("second")) {
                    textViewCommentsCount.setText("Answer will be displayed after 24 hrs");
                } else if (checkIfSec.contains("mins")) {
                    textViewCommentsCount.setText("Answer will be displayed after 23 hrs");
                } else if (checkIfSec.contains("hr")) {
                    int hoursLeft = 24 - Integer.parseInt(checkIfSec.split(" ")[0]);
                    textViewCommentsCount.setText("Answer will be displayed after " + (hoursLeft) + " hrs");
                } else if (checkIfSec.contains("day") || checkIfSec.contains("month")) {
                    if (mPost.getAnswer() == null || mPost.getAnswer().isEmpty()) {
                        textViewCommentsCount.setText("Answer : " + "See comments for answer");
                    } else {
                        textViewCommentsCount.setText("Answer : " + (mPost.getAnswer().trim()));
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            ivComments.setVisibility(View.GONE);
        } else if (mPost.getIs_diagnosis_post().equals("0")) {
            noComments = comments_count + label + " on this Post";
            textViewCommentsCount.setText(noComments);
            ivComments.setVisibility(View.VISIBLE);
        }

        llLoadingIndicatorComments.setVisibility(View.VISIBLE);
        Log.e("loadPostComments: ", postId);
        // Online, the request is sent after a 200 ms delay; offline, cached comments are shown and
        // the close icon is enabled immediately.
        if (NetworkUtils.isNetworkAvailable(mContext)) {

            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // The offset is the number of comments already shown, which is "0" after a
                    // fresh open because the list was just cleared.
                    ApiManager.getServicegtd().getPostComments("getPostComments", postIde, "" + postCommentsList.size(), Constants.User_id)
                            .enqueue(new Callback<PostCommentsResponse>() {
                                @Override
                                public void onResponse(Call<PostCommentsResponse> call, final Response<PostCommentsResponse> response) {
                                    if (response.isSuccessful()) {
                                        if (response.body().getSuccess() == 1) {
                                            final List<PostComment> postCommentsListFromServer = response.body().getData();

                                            // The empty background step only serves to run
                                            // onPostExecute on the main thread after the current
                                            // callback returns.
                                            new AsyncTask<Void, Void, Void>() {
                                                @Override
                                                protected Void doInBackground(Void... voids) {
                                                    return null;
                                                }

                                                @Override
                                                protected void onPostExecute(Void z) {
                                                    super.onPostExecute(z);
                                                    // The field is pointed at the server's list, so the
                                                    // adapter is handed that new list below
                                                    // rather than the one it was built with.
                                                    postCommentsList.clear();
                                                    postCommentsList = postCommentsListFromServer;
                                                    new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            try {
                                                                // The list scrolls to the last comment only when
                                                                // there are at least two; an empty reply shows the
                                                                // no-comments text.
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

                                                    // The counter on the post's own row always shows the
                                                    // server's total, whatever comments_count holds.
                                                    if (mTextViewComments != null) {
                                                        if (comments_count == 1 || comments_count == 0)
                                                            mTextViewComments.setText("" + response.body().getTotalPostComments());
                                                        else
                                                            mTextViewComments.setText("" + response.body().getTotalPostComments());
                                                    } else {
                                                        System.out.println("blank");
                                                    }
                                                    String label = "";
                                                    if (isDiagnosisPost)
                                                        label = " diagnosis";
                                                    else
                                                        label = " comments";
                                                    // The server's total must be numeric; a non-numeric
                                                    // total makes parseInt throw inside onPostExecute.
                                                    int comments_count = Integer.parseInt(response.body().getTotalPostComments());
                                                    String noComments = comments_count + label + " on this Post";
                                                    // For a plain post the last branch below overwrites
                                                    // this text, so a total of 1 ends as "1 comment on
                                                    // this Post" and a total of 0 as "0 comments on this
                                                    // Post"; diagnosis posts with either flag value also
                                                    // get the answer text instead.
                                                    if (comments_count == 1) {
                                                        if (isDiagnosisPost)
                                                            label = " diagnosis";
                                                        else
                                                            label = " comment";

                                                        noComments = comments_count + " " + label + " on this Post";
                                                    } else if (comments_count == 0) {
                                                        if (isDiagnosisPost)
                                                            label = " diagnosis";
                                                        else
                                                            label = " comments";
                                                        noComments = "No " + label + " on this Post";
                                                    }
                                                    textViewCommentsCount.setText(noComments);


                                                    if (mPost.getIs_comment_on_post().equals("1") && mPost.getIs_diagnosis_post().equals("1")) {
                                                        if (mPost.getAnswer() == null || mPost.getAnswer().isEmpty()) {
                                                            textViewCommentsCount.setText("Answer : " + "See comments for answer");
                                                        } else {
                                                            textViewCommentsCount.setText("Answer : " + (mPost.getAnswer().trim()));
                                                        }
                                                        ivComments.setVisibility(View.GONE);
                                                    } else if (mPost.getIs_comment_on_post().equals("0") && mPost.getIs_diagnosis_post().equals("1")) {
                                                        try {
                                                            String checkIfSec = TimeAgo.toDuration(mPost.getPostedDatetime());
                                                            if (checkIfSec.contains("second")) {
                                                                textViewCommentsCount.setText("Answer will be displayed after 24 hrs");
                                                            } else if (checkIfSec.contains("mins")) {
                                                                textViewCommentsCount.setText("Answer will be displayed after 23 hrs");
                                                            } else if (checkIfSec.contains("hr")) {
                                                                int hoursLeft = 24 - Integer.parseInt(checkIfSec.split(" ")[0]);
                                                                textViewCommentsCount.setText("Answer will be displayed after " + (hoursLeft) + " hrs");
                                                            } else if (checkIfSec.contains("day") || checkIfSec.contains("month")) {
                                                                if (mPost.getAnswer() == null || mPost.getAnswer().isEmpty()) {
                                                                    textViewCommentsCount.setText("Answer : " + "See comments for answer");
                                                                } else {
                                                                    textViewCommentsCount.setText("Answer : " + (mPost.getAnswer().trim()));
                                                                }
                                                            }
                                                        } catch (ParseException e) {
                                                            e.printStackTrace();
                                                        }
                                                        ivComments.setVisibility(View.GONE);
                                                    } else if (mPost.getIs_diagnosis_post().equals("0")) {
                                                        noComments = comments_count + label + " on this Post";
                                                        textViewCommentsCount.setText(noComments);
                                                        ivComments.setVisibility(View.VISIBLE);
                                                    }
                                                    // The adapter is handed the new list here, since
                                                    // postCommentsList may now point at the server's
                                                    // list.
                                                    mCommentListAdapter.notifyDataSetChanged(postCommentsList);


                                                }
                                            }.execute();
                                        }
                                    }
                                    // The loading indicator hides when the response arrives, even
                                    // if the list update above is still queued; the close icon
                                    // returns 500 ms later on success and failure alike.
                                    llLoadingIndicatorComments.setVisibility(View.GONE);
                                    new Handler().postDelayed(new Runnable() {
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
            // Cached comments for this post are read from Room on a background thread.
            getCommentsFromDB(postId);
            llLoadingIndicatorComments.setVisibility(View.GONE);
            ivCloseComments.setClickable(true);
            ivCloseComments.setEnabled(true);
        }

    }

    // Returns true when the text starts with one of the listed symbols
    private boolean isValidate(String data) {
        String[] symbols = {".", "@", "#", "$", "%", "^", "&", "*", "(", ")", "_", "+", ":", ";", "\'", "<", ",", ">", ".", "?", "/"};
        boolean flag = false;
        for (int i = 0; i < symbols.length; i++) {
            if (data.startsWith(symbols[i])) {
                flag = true;
                break;
            }
        }
        return flag;


    }

    @OnClick(R.id.ivCommentSend)
    void commentSendClicked() {

        // Drops spaces at the start of each line and collapses runs of spaces, so "  Hi   there "
        // becomes "Hi there"; the second pattern targets runs of empty lines.
        String comment = writeComment.getText().toString().trim().replaceAll("(?m)(^ *| +(?= |$))", "")
                .replaceAll("(?m)^$([\r\n]+?)(^$[\r\n]+?^)+", "$1");
        boolean isvalidate = isValidate(comment);
        // A comment starting with a listed symbol is discarded with an "Invalid Comment" message
        // and never sent.
        if (isvalidate) {
            writeComment.setText("");
            Utility.showSnackBar(btn_post, "Invalid Comment", false, Snackbar.LENGTH_LONG);
            return;
        }
        if (!comment.isEmpty()) {
            if (NetworkUtils.isNetworkAvailable(mContext)) {

                // The send icon stays disabled until the request's success or failure callback
                // re-enables it, which blocks double sending.
                ivCommentSend.setEnabled(false);
                addComment(mCommentListAdapter, writeComment, postId, comment, textViewCommentsCount);

            } else {

                Utility.showSnackBar(btn_post, "Please check your network connection.", false, Snackbar.LENGTH_LONG);

            }
        } else {
            // Empty input picks its message from the open post's diagnosis flag, which assumes
            // position still indexes mPostList.
            if (mPostList.get(position).getIs_diagnosis_post().equals("1")) {
                Utility.showSnackBar(swipeContainer, "Please enter diagnosis..", false, Snackbar.LENGTH_LONG);
            } else {
                Utility.showSnackBar(swipeContainer, "Please enter comment..", false, Snackbar.LENGTH_LONG);
            }
        }
    }


    /**
     * Posts the comment and, on success, appends the returned row to the adapter, clears the input
     * and rewrites the header and the post row from the returned total; the adapter and postId
     * parameters shadow the fields of the same names.
     */
    private void addComment(CommentListAdapter mCommentListAdapter, EditText writeComments, String postId, final String comment, TextView mTextViewComments) {
        Log.e("addComment: ", Constants.User_id + " " + postId);
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            ApiManager.getServicegtd().addCommentServlet("addComments",
                    Constants.User_id, postId, comment).enqueue(new Callback<PostAddComment>() {
                @Override
                public void onResponse(Call<PostAddComment> call, Response<PostAddComment> response) {
                    if (response.isSuccessful()) {

                        if (response.body().getSuccess() == 1) {

                            mCommentListAdapter.addPost(response.body().getData());
                            writeComments.setText("");

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mCommentListAdapter.notifyDataSetChanged();
                                }
                            }, 100);
                            Log.e("onResponsekii", response.body().getData().getTotalPostComments());
                            // The returned total is parsed as an integer; a total of 1 gives "1
                            // comment on this Post" and 0 gives "No Comments on this Post".
                            int comments_count = Integer.parseInt(response.body().getData().getTotalPostComments());
                            String noComments = comments_count + " comments on this Post";
                            if (comments_count == 1) {
                                noComments = comments_count + " comment on this Post";
                            } else if (comments_count == 0) {
                                noComments = "No Comments on this Post";
                            }
                            mTextViewComments.setText(noComments);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    commentsListView.scrollToPosition(mCommentListAdapter.getItemCount() - 1);
                                }
                            }, 100);
                            tvNoComments.setVisibility(View.GONE);
                            // The post row is only updated while position still falls inside the
                            // current list.
                            if (mPostList.size() > position) {
                                final Post mPost = mPostList.get(position);
                                mPost.setTotalComments("" + comments_count);
                                mPostList.set(position, mPost);
                                if (mPost.getIs_diagnosis_post().equals("1"))
                                    Utility.showSnackBar(swipeContainer, "Diagnosis added.", false, Snackbar.LENGTH_LONG);
                                else
                                    Utility.showSnackBar(swipeContainer, "Comment added.", false, Snackbar.LENGTH_LONG);
                                String label = "";
                                if (mPost.getIs_diagnosis_post().equals("1"))
                                    label = " diagnosis";
                                else
                                    label = " comments";
                                noComments = comments_count + label + " on this Post";
                                if (comments_count == 1) {
                                    if (mPost.getIs_diagnosis_post().equals("1"))
                                        label = " diagnosis";
                                    else
                                        label = " comment";

                                    noComments = comments_count + label + " on this Post";
                                } else if (comments_count == 0) {
                                    noComments = "No Comments on this Post";
                                }
                                mTextViewComments.setText(noComments);
                                // The post is marked as commented before the branches run, so a
                                // diagnosis post always takes the first branch and shows its
                                // answer.
                                mPost.setIs_comment_on_post("1");
                                if (mPost.getIs_comment_on_post().equals("1") && mPost.getIs_diagnosis_post().equals("1")) {
                                    if (mPost.getAnswer() == null || mPost.getAnswer().isEmpty()) {
                                        textViewCommentsCount.setText("Answer : " + "See comments for answer");
                                    } else {
                                        textViewCommentsCount.setText("Answer : " + (mPost.getAnswer().trim()));
                                    }
                                    ivComments.setVisibility(View.GONE);
                                } else if (mPost.getIs_comment_on_post().equals("0") && mPost.getIs_diagnosis_post().equals("1")) {
                                    try {
                                        String checkIfSec = TimeAgo.toDuration(mPost.getPostedDatetime());
                                        if (checkIfSec.contains("second")) {
                                            textViewCommentsCount.setText("Answer will be displayed after 24 hrs");
                                        } else if (checkIfSec.contains("mins")) {
                                            textViewCommentsCount.setText("Answer will be displayed after 23 hrs");
                                        } else if (checkIfSec.contains("hr")) {
                                            int hoursLeft = 24 - Integer.parseInt(checkIfSec.split(" ")[0]);
                                            textViewCommentsCount.setText("Answer will be displayed after " + (hoursLeft) + " hrs");
                                        }
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    ivComments.setVisibility(View.GONE);
                                } else if (mPost.getIs_diagnosis_post().equals("0")) {
                                    noComments = comments_count + label + " on this Post";
                                    textViewCommentsCount.setText(noComments);
                                    ivComments.setVisibility(View.VISIBLE);
                                }
                                // Attaches a copy of the panel's comment list to the post, so
                                // closing the panel leaves the post's comments in place.
                                mPost.setComments(new ArrayList<>(postCommentsList));
                                // Only the edited row is handed back to the feed adapter.
                                mAdapter.updateItem(position, mPost);
                            }
                        } else {
                            // A response with success other than 1 shows a generic error and keeps
                            // the typed text.
                            Utility.showSnackBar(btn_post, "Oops! Something went wrong.", false, Snackbar.LENGTH_LONG);
                        }
                    }
                    // Whatever the outcome, the keyboard closes after 500 ms and the send icon is
                    // enabled again.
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
     * Reads the cached comments for one post in the background and swaps them into the panel list
     * on the main thread.
     */
    void getCommentsFromDB(final String postId) {
        new AsyncTask<Void, Void, Void>() {
            final List<PostComment> storedComments = new ArrayList<>();

            @Override
            protected Void doInBackground(Void... voids) {
                storedComments.addAll(db.postCommentDaoAccess().fetchOnePostsCommentsbypostId(postId));
                return null;
            }

            @Override
            protected void onPostExecute(Void z) {
                super.onPostExecute(z);
                postCommentsList.clear();
                postCommentsList.addAll(storedComments);
                mCommentListAdapter.notifyDataSetChanged(postCommentsList);
            }
        }.execute();
    }

    /**
     * Blocks all touches on the activity window until enableactivity clears the flag; the feed
     * requests set it before calling the server.
     */
    private void disableActivity() {
        if (getActivity() != null) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    private void enableactivity() {
        if (getActivity() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * Offline load: every cached post gets its comments, diagnosis images and quiz questions
     * attached, plain posts also get their percentages, and the list is replaced; countConstants
     * becomes the cached count so a later online page continues after these rows.
     */
    void getFromDB() {
        isFilterted = false;
        new AsyncTask<Void, Void, Void>() {
            final List<Post> dbPostList = new ArrayList<>();

            @Override
            protected Void doInBackground(Void... voids) {
                dbPostList.addAll(db.daoAccess().getAll());
                for (int i = 0; i < dbPostList.size(); i++) {
                    Post mPost = dbPostList.get(i);
                    // Posts whose diagnosis flag is neither "1" nor "0" are shown without any
                    // attached lists.
                    if (mPost.getIs_diagnosis_post().equals("1")) {
                        List<PostComment> postCommentsList = new ArrayList<>();
                        List<SocialQuiz> socialQuizList = new ArrayList<>();
                        List<PostImage> imglistDg = new ArrayList<>();


                        postCommentsList = db.postCommentDaoAccess().fetchOnePostsCommentsbypostId(dbPostList.get(i).getPostId());
                        imglistDg = db.diagnosisImageDao().fetchSingleDignosisImagebypostId(mPost.getPostId());
                        socialQuizList = db.socialQuizDao().fetchSingleSocialQuizbypostId(mPost.getPostId());
                        mPost.setComments(postCommentsList);
                        mPost.setDiagnosisImages(imglistDg);
                        mPost.setSocialQuizList(socialQuizList);
                        dbPostList.set(i, mPost);
                    } else if (mPost.getIs_diagnosis_post().equals("0")) {
                        List<PostComment> postCommentsList = new ArrayList<>();
                        List<SocialQuiz> socialQuizList = new ArrayList<>();
                        List<PostImage> imglistDg = new ArrayList<>();
                        List<Percentage> percentageList = new ArrayList<>();


                        postCommentsList = db.postCommentDaoAccess().fetchOnePostsCommentsbypostId(dbPostList.get(i).getPostId());
                        imglistDg = db.diagnosisImageDao().fetchSingleDignosisImagebypostId(mPost.getPostId());
                        socialQuizList = db.socialQuizDao().fetchSingleSocialQuizbypostId(mPost.getPostId());
                        percentageList = db.percentageDao().fetchPercentage(mPost.getPostId());
                        mPost.setComments(postCommentsList);
                        mPost.setDiagnosisImages(imglistDg);
                        mPost.setSocialQuizList(socialQuizList);
                        mPost.setPercentage(percentageList);
                        dbPostList.set(i, mPost);
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void z) {
                super.onPostExecute(z);
                mPostList.clear();
                mPostList.addAll(dbPostList);
                countConstants = "" + mPostList.size();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }

            }
        }.execute();
    }

    /**
     * Bound to the close icon: an empty draft closes the panel at once and a non-empty one asks
     * first; unlike closeSearch, it also sets getPostPosition to -1, so no post stays marked as
     * open.
     */
    @OnClick(R.id.ivCloseComments)
    void closeComments() {
        if (writeComment.getText().toString().trim().isEmpty()) {

            ivCloseComments.setClickable(false);
            ivCloseComments.setEnabled(false);
            ((HomeDashBoardActivity) getActivity()).setCommentsLayoutOpen(false);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    ivCloseComments.setClickable(true);
                    ivCloseComments.setEnabled(true);
                }
            }, 500);

            commentsLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_down));
            commentsLayout.setVisibility(View.GONE);
            writeComment.setText("");
            getPostPosition = -1;
            hideKeyboard();

            postCommentsList.clear();
            mCommentListAdapter.notifyDataSetChanged();

            postId = "";
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage(getString(R.string.do_you_want_to_go_back));
            builder.setPositiveButton("Discard", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    getPostPosition = -1;
                    ivCloseComments.setClickable(false);
                    ivCloseComments.setEnabled(false);
                    ((HomeDashBoardActivity) getActivity()).setCommentsLayoutOpen(false);
                    new Handler().postDelayed(new Runnable() {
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

            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog alert11 = builder.create();
            alert11.show();
        }
    }

    /**
     * The social option opens the screen for adding a normal post.
     */
    @OnClick(R.id.rad_social)
    void rad_socialClcik() {
        startActivity(new Intent(mContext, PostAddNewActivity.class));
    }

    /**
     * Shows the clear icon whether the text is empty or not.
     */
    protected void handleTextChange(Editable editable) {
        if (editable.toString().isEmpty()) {
            img_clear.setVisibility(View.VISIBLE);
        } else {
            img_clear.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens AddGTDPostActivity while an activity is attached; the click binding for this button
     * points at the empty method below.
     */
    void rad_guess_the_diagnosisClcik() {
        if (getActivity() != null) {
            startActivity(new Intent(getActivity(), AddGTDPostActivity.class));
        }
    }

    /**
     * ButterKnife installs its click listener at bind time, and the setOnClickListener calls in
     * initViews and onResume replace it on the same view.
     */
    @OnClick(R.id.edtSearch)
    void edtSearchClick() {

    }

    @OnClick(R.id.rad_guess_the_diagnosis)
    void rad_guess_the_diagnosisClick() {

    }

    /**
     * Fetches one page of posts for the current category and filter, then stores the page in Room
     * and rebuilds the list from Room; a call that arrives within 200 ms of the previous one is
     * dropped entirely, so two calls 50 ms apart send one request.
     */
    void getPostsFromServer(boolean isRefresh, String offset, String search, String filterSpecilaity, String postTYpe) {
        Log.e("getPossaaaa ", "here");
        if (!calledAPI) {
            calledAPI = true;
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    calledAPI = false;
                }
            }, 200);
            disableActivity();
            // An empty offset means the first page; a refresh always asks for offset "0" and uses
            // the swipe spinner instead of the bottom indicator.
            if (offset.trim().isEmpty() || offset.trim().equals("")) {
                offset = "0";
            }
            if (!isRefresh) {
                llLoadingIndicator.setVisibility(View.VISIBLE);
            } else {
                offset = "0";
                swipeContainer.setRefreshing(true);
            }

            // Device description sent with every feed request: manufacturer, model, release string
            // and the name of the VERSION_CODES field whose value is SDK_INT, joined by single spaces.
            String build = Build.MANUFACTURER
                    + " " + Build.MODEL + " " + Build.VERSION.RELEASE
                    + " " + Utility.getVersionCodeName();

            FragmentActivity activity = getActivity();
            Log.e("getPostsFromServer: ", offset + "" + isRefresh + "" + search + filterSpecilaity + "");
            if (activity != null) {
                if (postTYpe != null) {
                    Log.e("getPostsFromServerpostTYpe: ", postTYpe);
                    // "HOME" maps to 0, and the tab text "Home" also lands on 0 through the
                    // default case.
                    switch (postTYpe) {
                        case "HOME":
                            value = 0;
                            break;
                        case "Top":
                            value = 1;
                            break;
                        case "Trending":
                            value = 2;
                            break;
                        case "Videos":
                            value = 3;
                            break;
                        case "Rare":
                            value = 4;
                            break;
                        default:
                            value = 0;
                            break;
                    }
                } else {
                    value = 0;
                }
                Log.e("getPalyewe ", "" + value);
                // The call is kept in postsResponseCall; the search argument is empty for every
                // caller in this class.
                postsResponseCall = ApiManager.getServicegtd().getPostsByCategory(Constants.User_id, offset, search, build, Build.VERSION.RELEASE, getString(R.string.version), filterSpecilaity, value + "");
                Log.e("getPostsFromServerssssssss: ", "Constants.User_id" + Constants.User_id + "count" + offset + " Search " + search + " reqstring" + build + " Relwease" + Build.VERSION.RELEASE + "Version " + getString(R.string.version) + "Specialty " + filterSpecilaity + "Value" + value);
                postsResponseCall.enqueue(new Callback<PostsResponse>() {

                    @Override
                    public void onResponse(Call<PostsResponse> call, final Response<PostsResponse> response) {
                        if (response.isSuccessful()) {
                            Log.e("getPostsFromServer: isSuccessful", response.isSuccessful() + "");
                            if (response.body().getSuccess() != null) {
                                Log.e("getPostsFromServer: getSuccess ", response.body().getSuccess() + "");
                                if (response.body().getSuccess() == 1) {
                                    Log.e("getPostsFromServer: getSuccess ", response.body().getData().size() + "");
                                    // The point difference is stored in a shared constant for the
                                    // points banner.
                                    Constants.POINTS_DIFFERENCE = response.body().getPoint_difference();
                                    // The list is emptied before any insert has finished, so the
                                    // RecyclerView stays empty until addGTDPostToDB appends the
                                    // rows read back from Room. An empty data list leaves it as it
                                    // is.
                                    if (!response.body().getData().isEmpty()) {
                                        mPostList.clear();
                                    }
                                    mAdapter.notifyDataSetChanged();
                                    // Index of the last post in this page. The Room reload is
                                    // started only on that iteration. With an empty data list the
                                    // loop never runs, nothing is reloaded, and the list keeps the
                                    // posts it already held.
                                    int newindex = response.body().getData().size() - 1;
                                    // Each post spawns its own background inserts for quiz
                                    // questions, percentages and, for diagnosis posts and post
                                    // types "1" and "3", diagnosis images; AsyncTask.execute runs
                                    // tasks one at a time in submission order, so these inserts
                                    // finish before the post reload queued on the last iteration.
                                    for (int i = 0; i < response.body().getData().size(); i++) {

                                        final List<SocialQuiz> socialQuizList = response.body().getData().get(i).getSocialQuizList();
                                        final List<Percentage> percentageList = response.body().getData().get(i).getPercentage();
                                        new AsyncTask<Void, Void, Void>() {
                                            @Override
                                            protected Void doInBackground(Void... voids) {

                                                if (socialQuizList != null && socialQuizList.size() > 0)
                                                    db.socialQuizDao().insertSocialQuiz(socialQuizList);
                                                return null;
                                            }
                                        }.execute();
                                        new AsyncTask<Void, Void, Void>() {
                                            @Override
                                            protected Void doInBackground(Void... voids) {

                                                if (percentageList != null && percentageList.size() > 0)
                                                    db.percentageDao().insertPercentage(percentageList);
                                                return null;
                                            }
                                        }.execute();
                                        System.out.println("Post:" + response.body().getData().get(i).getPostId());
                                        // In each of these branches only the diagnosis images are
                                        // written to Room.
                                        if (response.body().getData().get(i).getIs_diagnosis_post().equals("1")) {
                                            final List<PostComment> postCommentList = response.body().getData().get(i).getComments();
                                            final List<PostImage> postImagesList = response.body().getData().get(i).getDiagnosisImages();
                                            new AsyncTask<Void, Void, Void>() {
                                                @Override
                                                protected Void doInBackground(Void... voids) {
                                                    if (postCommentList != null)
                                                        postCommentList.size();
                                                    if (postImagesList != null && postImagesList.size() > 0)
                                                        db.diagnosisImageDao().insertAll(postImagesList);
                                                    return null;
                                                }
                                            }.execute();
                                        } else if (response.body().getData().get(i).getIs_diagnosis_post().equals("0") && response.body().getData().get(i).getPostType().equals("1")) {
                                            final List<PostComment> postCommentList = response.body().getData().get(i).getComments();
                                            final List<PostImage> postImagesList = response.body().getData().get(i).getDiagnosisImages();
                                            new AsyncTask<Void, Void, Void>() {
                                                @Override
                                                protected Void doInBackground(Void... voids) {
                                                    if (postCommentList != null)
                                                        postCommentList.size();
                                                    if (postImagesList != null && postImagesList.size() > 0)
                                                        db.diagnosisImageDao().insertAll(postImagesList);
                                                    return null;
                                                }
                                            }.execute();
                                        } else if (response.body().getData().get(i).getIs_diagnosis_post().equals("0") && response.body().getData().get(i).getPostType().equals("3")) {
                                            final List<PostComment> postCommentList = response.body().getData().get(i).getComments();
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
                                        // Example: page one returns 10 posts into an empty table,
                                        // so Room holds 10 and countConstants becomes "10"; page
                                        // two with 10 distinct posts is added, the list is cleared
                                        // and refilled from all 20 rows, and the offset becomes
                                        // "20".
                                        if (i == newindex) {
                                            System.out.println("is it here????");
                                            try {
                                                addGTDPostToDB(response);
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                        }
                                    }
                                } else {
                                    // A failed page leaves a non-empty list as it is; an empty
                                    // list shows "No Data Found!".
                                    if (mPostList != null && !mPostList.isEmpty()) {
                                        enableactivity();
                                    } else {
                                        Log.e("onResponse: ", mPostList.size() + "");
                                        if (mPostList != null) {
                                            mPostList.clear();
                                        }
                                        mAdapter.notifyDataSetChanged(mPostList);
                                        enableactivity();
                                        Utility.showSnackBar(btn_post, "No Data Found!", false, Snackbar.LENGTH_LONG);
                                    }
                                }

                            }
                        }
                        // Touches are re-enabled as soon as the response is handled, even though
                        // the Room reload may still be running; addGTDPostToDB enables them again
                        // when it finishes.
                        enableactivity();

                        if (swipeContainer.isRefreshing()) {
                            swipeContainer.setRefreshing(false);
                        }
                        llLoadingIndicator.setVisibility(View.GONE);
                    }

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
    }

    /**
     * Inserts the page's posts, reads back every cached post together with all images, quiz
     * questions and percentages, matches them to each post by numeric id on the main thread, and
     * appends the posts to mPostList, which the caller has just cleared.
     */
    private void addGTDPostToDB(Response<PostsResponse> response) {
        new AsyncTask<Void, Void, Void>() {
            final List<PostComment> postComments = new ArrayList<>();
            final List<PostImage> imglistDg = new ArrayList<>();
            final List<Post> postListm = new ArrayList<>();
            final List<SocialQuiz> socialQuizList = new ArrayList<>();
            final List<Percentage> percentageList = new ArrayList<>();

            @Override
            protected Void doInBackground(Void... voids) {
                // Because loadFromServer wipes the table only before the first page, Room
                // accumulates every page loaded since then, and getAll returns all of them.
                db.daoAccess().insertAll(response.body().getData());
                postListm.addAll(db.daoAccess().getAll());
                imglistDg.addAll(db.diagnosisImageDao().fetchAllDiagnosisImages());
                socialQuizList.addAll(db.socialQuizDao().getAllQuizQuestions());
                percentageList.addAll(db.percentageDao().getAllPercentage());
                return null;
            }

            @Override
            protected void onPostExecute(Void z) {
                super.onPostExecute(z);
                if (mAdapter != null) {
                    System.out.println(" // fault 1");
                    for (int j = 0; j < postListm.size(); j++) {
                        Post mPost = postListm.get(j);
                        // Post ids must parse as integers; each lookup scans the whole list, so
                        // the cost grows with posts times rows.
                        List<PostImage> imglistDg1 = getImages(Integer.parseInt(mPost.getPostId()));
                        List<SocialQuiz> socialQuizList1 = getSocialQuizList(Integer.parseInt(mPost.getPostId()));
                        List<Percentage> percentageList1 = getPercentageList(Integer.parseInt(mPost.getPostId()));
                        mPost.setSocialQuizList(socialQuizList1);
                        mPost.setPercentage(percentageList1);
                        mPost.setDiagnosisImages(imglistDg1);
                        postListm.set(j, mPost);
                        postListm.set(j, mPost);
                        postListm.set(j, mPost);
                        System.out.println("index " + j);
                    }
                    System.out.println(" // fault 2");
                    mPostList.addAll(postListm);
                    Log.e("onPostExecutssse: ", mPostList.size() + "");
                    // The adapter is notified 100 ms later on the RecyclerView's queue, and
                    // touches are re-enabled in that same step.
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.notifyDataSetChanged();
                            if (!mPostList.isEmpty())
                                recyclerView.scrollToPosition(mPostList.size() - 22);
                            enableactivity();
                        }
                    }, 100);
                    // The next page's offset equals the number of posts now shown.
                    countConstants = "" + mPostList.size();


                }
            }

            private List<PostComment> getComments(String id) {
                List<PostComment> postCommentList = new ArrayList<>();
                for (PostComment img : postComments) {
                    if (img.getPostId().equals(id)) {
                        postCommentList.add(img);
                    }
                }
                return postCommentList;
            }

            // Quiz ids are stored as strings and parsed for the comparison, so a non-numeric id
            // throws.
            private List<SocialQuiz> getSocialQuizList(int id) {
                List<SocialQuiz> socialQuizLists = new ArrayList<>();
                for (SocialQuiz img : socialQuizList) {
                    if (Integer.parseInt(img.getPostId()) == id) {
                        socialQuizLists.add(img);
                    }
                }
                return socialQuizLists;
            }

            private List<Percentage> getPercentageList(int id) {
                List<Percentage> percentageListm = new ArrayList<>();
                for (Percentage img : percentageList) {
                    if (img.getPostId() == id) {
                        percentageListm.add(img);
                    }
                }
                return percentageListm;
            }

            // Returns this post's images by comparing the integer post id of each cached image.
            private List<PostImage> getImages(int tipid) {
                List<PostImage> imglist = new ArrayList<>();
                for (PostImage img : imglistDg) {
                    if (img.getPostId() == tipid) {
                        imglist.add(img);
                    }
                }
                return imglist;
            }
        }.execute();
    }

    /**
     * Guards getPostsFromServer: set when a request starts and cleared 200 ms later.
     */
    private boolean calledAPI;

    /**
     * Fetches search results from the social search endpoint and appends them; an empty offset
     * continues after the rows already shown, so with 10 results listed the next page asks for
     * offset "10".
     */
    void searchPosts(String search, String offset) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {

            disableActivity();
            if (offset.isEmpty()) {
                offset = "" + mPostList.size();
            }
            swipeContainer.setRefreshing(true);
            String build = Build.MANUFACTURER
                    + " " + Build.MODEL + " " + Build.VERSION.RELEASE
                    + " " + Utility.getVersionCodeName();

            postsResponseCall = ApiManager.getServicegtd().getPostsSocial(Constants.User_id, offset, search, build, Build.VERSION.RELEASE, "", getString(R.string.version));

            postsResponseCall.enqueue(new Callback<PostsResponse>() {

                @Override
                public void onResponse(Call<PostsResponse> call, final Response<PostsResponse> response) {
                    Log.e("onResponse: ", "dfgfdgd");


                    // Touches are re-enabled first, before the response is inspected.
                    enableactivity();
                    {


                        if (response != null && response.isSuccessful()) {
                            if (response.body().getSuccess() != null) {

                                // The no-results text appears only when the list is still empty,
                                // so a failing later page keeps earlier results on screen.
                                if (response.body().getSuccess() == 1) {
                                    Log.e("onsearchmPostList", mPostList.size() + "");
                                    mPostList.addAll(response.body().getData());
                                    if (mAdapter != null) {
                                        mAdapter.notifyDataSetChanged();
                                    }
                                    postCount = postCount + 10;
                                    txt_no_search.setVisibility(View.GONE);
                                } else if (mPostList.isEmpty()) {
                                    txt_no_search.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (mPostList.isEmpty()) {
                                    txt_no_search.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            if (mPostList.isEmpty()) {
                                txt_no_search.setVisibility(View.VISIBLE);
                            }
                        }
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
     * Clears the shared image and video lists and opens the add-post screen; dontRefresh ends
     * false whenever an activity is attached, so returning from that screen reloads the feed in
     * onResume.
     */
    @OnClick(R.id.btn_post)
    void btn_postClick() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Constants.imageUri.clear();
            Constants.videoUri.clear();
            dontRefresh = true;

            if (getActivity() != null) {
                dontRefresh = false;
                Intent intent = new Intent(mContext, AddGtdPostActivity.class);
                startActivity(intent);
            }
        } else {
            Utility.showSnackBar(swipeContainer, "Please Check Your Network Connection", false, Snackbar.LENGTH_LONG);
        }
    }

    /**
     * Closes search mode: hides the search views, restores the add-post row, clears filter and
     * text, reloads page one and puts the feed pager back in place of the search pager.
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

    /**
     * Stores the context used throughout; the cast requires the host to be HomeDashBoardActivity,
     * and any other host throws ClassCastException here.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        ((HomeDashBoardActivity) context).backClickInterface1 = this;
    }

    /**
     * Handler on the main looper, so the Timer thread can hand its UI work to the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Shows or hides the points banner after the given delay; the Timer runs on its own thread and
     * posts the view changes to mHandler, and showing schedules a hide 5000 ms later, so a call
     * with delay 0, true and "120" shows "120" at once and hides the banner after five seconds.
     */
    private void setTimerForPointOptimization(final View rootView, long delay, boolean isVisible, final String points) {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Post the UI updating code to our Handler
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // When showing, the banner gets its background and text colour, the button
                        // is enabled and restyled, and the points text is set before the slide-up
                        // animation.
                        if (isVisible) {
                            rootView.findViewById(R.id.my_view).setBackgroundResource(R.drawable.shape);
                            TextView pointsTV = rootView.findViewById(R.id.points_txt);
                            pointsTV.setTextColor(mContext.getResources().getColor(R.color.blackColor));
                            rootView.findViewById(R.id.view_btn).setEnabled(true);
                            rootView.findViewById(R.id.view_btn).setClickable(true);


                            Button viewBtn = rootView.findViewById(R.id.view_btn);
                            String mesg = "";
                            if (Constants.POINTS_DIFFERENCE != null)
                                mesg = Constants.POINTS_DIFFERENCE;
                            pointsTV.setText(points);

                            viewBtn.setBackgroundResource(R.drawable.congrence_button_background);
                            viewBtn.setTextColor(mContext.getResources().getColor(R.color.whiteColor));


                            AnimationDialog.slideUpInPlace(rootView.findViewById(R.id.my_view));
                            isShown = true;
                            setTimerForPointOptimization(rootView, 5000, false, points);
                        } else {
                            // Hiding disables the button before the banner is animated away, so it
                            // cannot be tapped while hidden.
                            rootView.findViewById(R.id.view_btn).setEnabled(false);
                            rootView.findViewById(R.id.view_btn).setClickable(false);

                            AnimationDialog.hide(rootView.findViewById(R.id.my_view));
                        }
                    }
                });
            }
        }, delay);
    }
}
