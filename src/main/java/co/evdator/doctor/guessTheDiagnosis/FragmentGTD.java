/*
 * Fragment for the diagnosis-guessing feed: it pages posts from the server into a RecyclerView,
 * caches each page with its comments, images, quiz questions and percentages in a Room database,
 * and rebuilds the list from that cache when offline. Online loads go through loadFromServer,
 * which wipes the cache, then getPostsFromServer, whose child inserts and the closing
 * addGTDPostToDB read-back all queue on AsyncTask's serial executor, so the read-back sees every
 * insert. mPostList is the adapter's backing list and countConstants the offset of the next page.
 * A comment panel slides over the list, while search, specialty filter and a video overlay reuse
 * the same list.
 */
package co.evdator.doctor.guessTheDiagnosis;

import android.annotation.SuppressLint;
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
import android.text.Editable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import co.evdator.doctor.Dashboard.DashboardActivity;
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
import co.evdator.doctor.guessTheDiagnosis.AppDB.MyDB;
import co.evdator.doctor.guessTheDiagnosis.AppDB.PostImage;
import co.evdator.doctor.sociallikepost.SocialLikePostActivity;
import co.evdator.doctor.socialquiz.Percentage;
import co.evdator.doctor.socialquiz.SocialQuiz;

import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

/**
 * Hosted by DashboardActivity: several methods cast getActivity() to it without checking the type,
 * so any other host throws ClassCastException. The post adapter calls back through
 * PostCommentListInterface to open a post's comments, and the host reaches the close methods
 * through the other three interfaces.
 */
public class FragmentGTD extends Fragment implements PostListAdapter.PostCommentListInterface, BackClickInterface, CloseCommentInterface, CloseVideoPlayerInterface {
    /**
     * Static, so it outlives a single fragment instance. It is set to true only before opening the
     * notification screen or the add-post screen; the next onResume then skips its reload once and
     * resets the flag to false, so the current list stays as it was.
     */
    public static boolean dontRefresh = false;
    /**
     * Screen height and width in pixels, read from the display metrics in onCreateView while an
     * activity is attached; being static, every instance sees the values measured last.
     */
    static int height;
    static int width;
    Button btn_fav;
    @Bind(R.id.img)
    ImageView img;
    Button btn_post;
    Button btn_social_sort;
    ImageView img_clear;
    ImageView ivCommentSend;
    ImageView ivCloseComments;
    Context mContext;
    Call<PostCommentsResponse> postCommentsResponseCall;
    Call<PostsResponse> postsResponseCall;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Backing list of mAdapter, handed to its constructor in initElements. After that it is only
     * cleared and refilled in place, never reassigned, so the adapter keeps seeing it; each change
     * is followed by a notify call on the UI thread.
     */
    private List<Post> mPostList;
    private List<Post> mPostListTemp;

    RadioButton rad_social;

    RadioButton rad_guess_the_diagnosis;

    RelativeLayout rel_search;
    RelativeLayout rel_addpost;

    EditText edtSearch;

    RecyclerView recyclerView;

    PostListAdapter mAdapter;


    SwipeRefreshLayout swipeContainer;
    RecyclerView recyRecentSearch;

    RecyclerView commentsListView;
    /**
     * llLoadingIndicator shows during load-more feed requests, while refreshes and searches use
     * the swipe spinner instead; llLoadingIndicatorComments covers the comment panel while its
     * thread loads.
     */
    RelativeLayout llLoadingIndicator;
    RelativeLayout commentsLayout;
    LinearLayout llLoadingIndicatorComments;
    TextView tvNoComments;
    EditText writeComment;
    TextView textViewCommentsCount;
    RelativeLayout relSearch;
    ImageView ivComments;
    /**
     * At most one of these two is attached to recyclerView at a time: allScrollListener pages the
     * normal or filtered feed and searchScrollListener pages search results. Every swap removes
     * both before adding one, so a listener is never added twice.
     */
    private EndlessScrollListenerSocial allScrollListener;
    private EndlessScrollListenerSocial searchScrollListener;
    /**
     * Id of the post whose comment panel is open; sent with each new comment and reset to an empty
     * string by closeComments.
     */
    private String postId;
    private CommentListAdapter mCommentListAdapter;
    private DBHelper dbHelper;
    private ArrayList<String> searchStrings;
    /**
     * Backing list of mCommentListAdapter; refilled in place from the Room cache after each
     * comment load and emptied when the panel closes.
     */
    private List<PostComment> postCommentsList = new ArrayList<>();
    /**
     * Index in mPostList of the post whose comments are open; commentSendClicked reads that post's
     * diagnosis flag and addComment writes the new comment count back into the same slot.
     */
    private int position;
    private BroadcastReceiver mBroadcastReceiverForDelete;
    private BroadcastReceiver mBroadcastReceiverForSocialCount;
    private MyDB db;
    /**
     * Shared Room instance built once by initDB; db is this fragment's reference to it, used by
     * every background task below.
     */
    private static MyDB sDb;
    /**
     * Builder and dialog for video playback errors; alt is kept as a field so the Retry button can
     * show the same dialog again while the device is offline.
     */
    AlertDialog.Builder build;
    AlertDialog alt;
    /**
     * Raised by 10 after each successful search page; the offsets actually sent come from
     * countConstants or from the list size.
     */
    int postCount = 0;
    TextView txt_load;
    TextView txt_no_search;
    TextView tv_no_searches;
    /**
     * Loader built by Util.loadLoader in onCreateView and shown only while the specialty list for
     * the filter dialog is fetched.
     */
    private ProgressDialog progressDialog;
    /**
     * The dashboard's health-tips toolbar, taken in initViews; refresh hides it and tapping the
     * search box sets its title to 'Search Post'.
     */
    private RelativeLayout toolbarOnHealthTips;



    Button btn_social_search;
    Button btn_social_notification;

    VideoView videoView;

    RelativeLayout videoViewLayout;

    TextView tvPlayingVideo;

    TextView tvEmpty;

    /**
     * True for 200 ms after getPostsFromServer starts a request; a second call within that window
     * is dropped rather than queued, so two triggers close together, such as a refresh and a
     * scroll, produce a single request.
     */
    private boolean calledAPI;
    /**
     * Set by the filter dialog and cleared by search, refresh, the search button, the offline
     * rebuild and onResume; while set, infinite scroll keeps sending filterSpecilaity so later
     * pages stay filtered.
     */
    boolean isFilterted = false;
private  String filterSpecilaity="";
    private final List<Post> tempPostList = new ArrayList<>();

    /**
     * Called by the adapter with a video URL. Online it shows the overlay with a status text,
     * attaches a MediaController anchored to the overlay and starts preparing the stream; offline
     * it only shows a toast, and only when an activity is attached.
     */
    PostListAdapter.PlayVideoInterface playVideoInterface = new PostListAdapter.PlayVideoInterface() {

        @SuppressLint("SetTextI18n")
        @Override
        public void playVideoWithUrl(String videoURL) {
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                videoViewLayout.setVisibility(View.VISIBLE);
                tvPlayingVideo.setText("Connecting to server...");
                // The VideoView itself stays hidden for 200 ms; onPrepared below starts playback
                // only when the view is visible at that moment.
                videoView.setVisibility(View.GONE);
                MediaController mediaController = new MediaController(getContext());

                mediaController.setAnchorView(videoViewLayout);
                videoView.setMediaController(mediaController);
                Uri uri = Uri.parse(videoURL);

                videoView.setVideoPath(videoURL);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        videoView.setVisibility(View.VISIBLE);
                    }
                }, 200);

                // Returning true marks the error as handled, so VideoView does not show its own
                // error dialog. This dialog offers Retry, which sets the path again when online,
                // and Cancel, which hides the overlay.
                videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        build = new AlertDialog.Builder(getContext());
                        build.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (NetworkUtils.isNetworkAvailable(getContext())) {
                                    videoView.setVideoPath(videoURL);
                                } else {
                                    // Offline, Retry shows the same dialog again, because pressing
                                    // a button of an AlertDialog has already dismissed it.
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
                                Handler mHandler = new Handler();
                            }
                        });
                        alt = build.create();
                        alt.setCancelable(false);
                        alt.setMessage("Sorry! Unable to play this video. Please check your internet connection.");
                        if (alt != null && !alt.isShowing()) {
                            alt.show();
                        }
                        return true;
                    }
                });
                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Looping is off so playback ends and the completion listener below can
                        // hide the overlay.
                        mp.setLooping(false);
                        tvPlayingVideo.setText("Streaming video...");
                        if (videoView.getVisibility() == View.VISIBLE) {
                            videoView.start();
                        }
                    }
                });
                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        videoViewLayout.setVisibility(View.GONE);
                        if (videoView.isPlaying()) {
                            videoView.stopPlayback();
                            videoView.setVideoURI(null);
                        }
                        Handler mHandler = new Handler();
                        mHandler.postAtTime(new Runnable() {
                            @Override
                            public void run() {
                            }
                        }, 200);
                    }
                });
            } else {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Please Check Your Network Connection.", Toast.LENGTH_LONG).show();
                }
            }
        }
    };

    /**
     * FilterDialog calls this with the chosen specialty name. The filter icon switches to its
     * dotted form, the name is kept for later pages, and loadFromServer reloads from the first
     * page with the specialty as filter; picking Cardiology shows the snackbar 'Cardiology Filter
     * Applied'.
     */
    FilterListner filterListner=new FilterListner() {
        @Override
        public void onCLickItem(String list) {
            btn_social_sort.setBackgroundResource(R.drawable.ic_filter_icon_dot);
            isFilterted=true;
            filterSpecilaity = list;

            Utility.showSnackBar(swipeContainer,filterSpecilaity+" Filter Applied",false,Snackbar.LENGTH_LONG);
            loadFromServer(false,list);

        }
    };
    /**
     * Refilled on each loadFilterData response and handed to FilterDialog.
     */
    private final List<FilterResponse> filterSpecList = new ArrayList<>();
    private  boolean searched = false;
    /**
     * Offset for the next feed page as a string, namely the number of posts currently listed.
     * addGTDPostToDB and getFromDB set it to mPostList.size(), and onResume resets it to 0 before
     * a fresh load.
     */
    private  String countConstants="";
    private final boolean isCommentsOpen =false;


    public FragmentGTD() {
    }

    /**
     * Order matters here: initElements sets mContext and builds the adapter before Util.loadLoader
     * and initViews use them. After that both endless-scroll listeners are built,
     * allScrollListener is attached for the feed, and a tap on a recent search runs that search.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_gtd, container, false);
        ButterKnife.bind(this, rootView);
        initElements();
        // Metrics are read only while attached; otherwise height and width keep their earlier
        // values.
        DisplayMetrics dm = new DisplayMetrics();
        progressDialog= Util.loadLoader(mContext);
        if (getActivity() != null)
        {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            height = dm.heightPixels;
            width = dm.widthPixels;
        }

        initViews();


        // Pages search results: an empty count makes searchPosts use the current list size as
        // offset, so each load-more appends the next batch for the text still in the search box.
        searchScrollListener = new EndlessScrollListenerSocial(mLinearLayoutManager) {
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
                if (NetworkUtils.isNetworkAvailable(mContext))
                {
                    Log.e("onsearchmPostList", "onLoadMore");

                    searchPosts(edtSearch.getText().toString(), "");
                }
            }
        };

        // Pages the normal feed only while the search box is empty, sending countConstants as
        // offset and, when a filter is active, the chosen specialty. Offline it shows a snackbar
        // instead of loading.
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
                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    String search = edtSearch.getText().toString();
                    if (search.equals(""))
                    {
                       if (isFilterted) {
                            getPostsFromServer(false, countConstants, "", filterSpecilaity);
                        }else{
                            getPostsFromServer(false, countConstants, "", "");

                        }
                    }
                } else {
                    Utility.showSnackBar(swipeContainer, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                }
            }
        };

        // Removing a listener that is not attached does nothing, so clearing both before adding
        // one leaves a single active listener.
        try
        {
            recyclerView.removeOnScrollListener(allScrollListener);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        try
        {
            recyclerView.removeOnScrollListener(searchScrollListener);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        recyclerView.addOnScrollListener(allScrollListener);

        // Tapping a recent search copies it into the box with the cursor at its end, hides the
        // suggestions, empties the list and searches from offset 0, then swaps to
        // searchScrollListener so scrolling pages the results. Offline the list and the listener
        // are left as they were.
        recyRecentSearch.addOnItemTouchListener(
                new RecyclerItemClickListener(getContext(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, final int position) {
                        isFilterted=false;
                        searched = true;
                        edtSearch.setText(searchStrings.get(position));
                        edtSearch.setSelection(searchStrings.get(position).length());
                        relSearch.setVisibility(View.GONE);
                        hideKeyboard();
                        if (searched) {
                            if (NetworkUtils.isNetworkAvailable(mContext))
                            {
                                mPostList.clear();
                                Log.e("onsearchmPostList", "recyRecentSearch" );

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

                            Handler handlerRefresh = new Handler();
                            handlerRefresh.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    searched = false;
                                }
                            }, 300);
                        }
                    }
                })
        );
        return rootView;
    }

    /**
     * Reconfigures the dashboard toolbar for this screen: it hides the buttons of other sections,
     * shows favourites, filter, search and notification, and wires their clicks. All of this needs
     * an attached DashboardActivity; without an activity only DBHelper and the recent-search list
     * are set up.
     */
    private void initViews() {

        if (getActivity() != null) {
            ((DashboardActivity) getActivity()).getBtn_refresh_chat().setVisibility(View.GONE);
            ((DashboardActivity) getActivity()).getTabLayout1().setVisibility(View.GONE);
            ((DashboardActivity) getActivity()).getTabLayout().setVisibility(View.GONE);
            ((DashboardActivity) getActivity()).getFilterButton().setVisibility(View.GONE);
            ((DashboardActivity) getActivity()).getProfileEditButton().setVisibility(View.GONE);
            ((DashboardActivity) getActivity()).getProfileSaveButton().setVisibility(View.GONE);
            ((DashboardActivity) getActivity()).getOfflineHealthTipsButton().setVisibility(View.GONE);
            ((DashboardActivity) getActivity()).getSortButton().setVisibility(View.GONE);
            ((DashboardActivity) getActivity()).getBtn_refresh_chat().setVisibility(View.GONE);
            // Users whose type is student, compared in lower case after trimming, cannot add
            // posts, so the post button is hidden for them.
            if (Constants.USER_TYPE != null && !Constants.USER_TYPE.isEmpty() && Constants.USER_TYPE.trim().toLowerCase().equals("student")){
                btn_post.setVisibility(View.GONE);
            }else {
                btn_post.setVisibility(View.VISIBLE);
            }
            toolbarOnHealthTips = ((DashboardActivity) getActivity()).getToolBarHealthTips();
            btn_social_notification = ((DashboardActivity) getActivity()).getBtn_social_notification();
            btn_social_search = ((DashboardActivity) getActivity()).getBtn_social_filter();
            btn_social_sort = ((DashboardActivity) getActivity()).getBtn_social_sort();
            btn_fav= ((DashboardActivity) getActivity()).getBtn_fav();
            btn_fav.setVisibility(View.VISIBLE);
            btn_fav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkUtils.isNetworkAvailable(mContext)) {

                       Intent intent = new Intent(getActivity(), SocialLikePostActivity.class);
                        startActivity(intent);
                    } else {
                        Utility.showSnackBar(swipeContainer, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                    }

                }
            });
            btn_social_sort.setVisibility(View.VISIBLE);
            btn_social_sort.setBackgroundResource(R.drawable.ic_filter_icon);
            // The stored filter id is reset to an empty string whenever the toolbar is set up, and
            // again on refresh and resume, so the plain filter icon and the stored value start out
            // cleared together.
            Utility.storeToSharedPref("PREFS_FILTER", mContext, "PREFS_FILTER_ID_KEY", "");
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
            btn_social_notification.setVisibility(View.VISIBLE);
            btn_social_search.setBackgroundResource(R.drawable.search);
            btn_social_search.setVisibility(View.VISIBLE);
            // Opening search drops any active filter and shows the search bar in place of the
            // add-post bar; offline nothing opens and a snackbar explains why.
            btn_social_search.setOnClickListener(new View.OnClickListener() {
                @Override

                public void onClick(View view) {
                    isFilterted=false;
                    if (NetworkUtils.isNetworkAvailable(getContext())) {
                        rel_search.setVisibility(View.VISIBLE);
                        img_clear.setVisibility(View.VISIBLE);
                        rel_addpost.setVisibility(View.GONE);
                        edtSearch.setVisibility(View.VISIBLE);
                        edtSearch.requestFocus();
                    }
                    else
                        {
                    Utility.showSnackBar(swipeContainer, "Cannot search. Please check your network connection.", false, Snackbar.LENGTH_LONG);
                        }
                }
            });

            // dontRefresh makes the next onResume keep the current list on return from
            // notifications. The catch covers the IllegalStateException that
            // Fragment.startActivity throws when the fragment is no longer attached.
            btn_social_notification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        dontRefresh = true;

                        startActivity(new Intent(getActivity(), SocialNotificationActivity.class));
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }

                }
            });

        }


        // DBHelper keeps recent searches under the postsSearch key, which both the keyboard search
        // action and the suggestion list use.
        dbHelper = new DBHelper(mContext);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyRecentSearch.getContext(), linearLayoutManager2.getOrientation());
        recyRecentSearch.addItemDecoration(dividerItemDecoration);
        recyRecentSearch.setLayoutManager(linearLayoutManager2);

        edtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvEmpty.setVisibility(View.GONE);
                txt_no_search.setVisibility(View.GONE);
                Handler handler = new Handler();
                handler.postAtTime(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            ((DashboardActivity) getActivity()).setSearchOpen(true);
                        }
                        relSearch.setVisibility(View.VISIBLE);
                        searchStrings = (ArrayList<String>) dbHelper.retrieveHealthTipMedicalNewsRecentSearch("postsSearch");
                        DocumentListAdapter adapter = new DocumentListAdapter(getContext(), searchStrings);
                        recyRecentSearch.setAdapter(adapter);
                    }
                }, 200);

                TextView tvSearchGHealthTipsToolbar = toolbarOnHealthTips.findViewById(R.id.tvActivityTitleHealthTips);
                tvSearchGHealthTipsToolbar.setText("Search Post");

            }
        });

    }

    /**
     * Fetches the user's specialties, copies only each specialty name into fresh FilterResponse
     * objects and opens FilterDialog with them; the dialog answers later through filterListner.
     * The loader is dismissed on success, error and failure alike, and a null data list or an
     * error code ends with a snackbar and no dialog.
     */
    private void loadFilterData() {
        progressDialog.setMessage("Loading Data...");
        progressDialog.show();
        ApiManager.getServicegtd().getSpecialityList(Constants.User_id).enqueue(new Callback<FilterData>() {
            @Override
            public void onResponse(Call<FilterData> call, Response<FilterData> response) {
                // Cleared before each response is read, so opening the filter repeatedly does not
                // pile up duplicate specialties.
                if(filterSpecList!=null&&!filterSpecList.isEmpty()) {
                    filterSpecList.clear();
                }
                if (response.isSuccessful()) {
                    if (response.body().getData() != null) {
                        for (FilterResponse speciality : response.body().getData()) {
                            FilterResponse list = new FilterResponse();
                            list.setSpecialtyName(speciality.getSpecialtyName());
                            filterSpecList.add(list);
                        }
                        FilterDialog dialog = new FilterDialog(getActivity(),filterListner, filterSpecList);
                        dialog.show();
                    } else {
                        Utility.showSnackBar(swipeContainer, "Something Went Wrong Please Try Again!", false,Snackbar.LENGTH_LONG);
                    }
                } else {
                    Utility.showSnackBar(swipeContainer, "Something Went Wrong Please Try Again!", false,Snackbar.LENGTH_LONG);
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<FilterData> call, Throwable t) {
                progressDialog.dismiss();
                Utility.showSnackBar(swipeContainer, "Something Went Wrong Please Try Again!", false,Snackbar.LENGTH_LONG);
            }
        });
    }


    /**
     * Stops the stream only if it is still playing, then tells DashboardActivity the video is
     * closed; getActivity() is cast without a null check, so this must run while the fragment is
     * attached.
     */
    private void closeVideoPlayerNow() {
        videoViewLayout.setVisibility(View.GONE);
        if (videoView.isPlaying()) {
            videoView.stopPlayback();
            videoView.setVideoURI(null);
        }

        ((DashboardActivity) getActivity()).setVideoOpen(false);

    }

    @Override
    public void closeVideoPlayer() {
        closeVideoPlayerNow();
    }

    @Override
    public void closeComment() {
        closeComments();
    }

    @Override
    public void closeSearch() {


    }

    /**
     * Runs first in onCreateView: it opens the cache, takes the context and creates the feed and
     * comment adapters over their backing lists. It also installs swipe-to-refresh, which resets
     * search and filter and reloads from the first page, and the keyboard search action.
     */
    void initElements() {

        initDB();
        txt_no_search.setVisibility(View.GONE);
        mContext = getContext();
        mPostList = new ArrayList<>();
        mPostListTemp = new ArrayList<>();
        postCommentsList = new ArrayList<>();
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new PostListAdapter(mPostList, mContext, playVideoInterface, this, "gtd");
        recyclerView.setAdapter(mAdapter);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyRecentSearch.getContext(), linearLayoutManager1.getOrientation());
        recyRecentSearch.addItemDecoration(dividerItemDecoration);
        recyRecentSearch.setLayoutManager(linearLayoutManager1);
        // Refresh clears the list at once, so the spinner shows over an empty feed, then reloads
        // page one without a filter; offline it stops the spinner immediately, since no load would
        // end it.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isFilterted=false;
                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    clearSearch();
                    mPostList.clear();
                    mAdapter.notifyDataSetChanged();
                    toolbarOnHealthTips.setVisibility(View.GONE);
                    relSearch.setVisibility(View.GONE);
                    loadFromServer(true,"");
                    btn_social_sort.setBackgroundResource(R.drawable.ic_filter_icon);

                    Utility.storeToSharedPref("PREFS_FILTER", mContext, "PREFS_FILTER_ID_KEY", "");

                } else {
                    swipeContainer.setRefreshing(false);
                    Utility.showSnackBar(swipeContainer, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                }
            }
        });
        edtSearch.requestFocus();
        commentsListView.setLayoutManager(new LinearLayoutManager(mContext));
        mCommentListAdapter = new CommentListAdapter(postCommentsList, mContext);
        commentsListView.setAdapter(mCommentListAdapter);

        // Handles only the keyboard's search action. The text is trimmed and inner whitespace
        // collapsed, so '  chest   pain ' searches for 'chest pain'. Returning true consumes the
        // action after a search starts; blank input shows a prompt and returns false.
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                isFilterted=false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard();
                    if (!(edtSearch.getText().toString().length() == 0 || edtSearch.getText().toString().trim().equals("") || edtSearch.getText().toString().trim().equals(" "))) {
                        relSearch.setVisibility(View.GONE);
                        String query = edtSearch.getText().toString().trim().replaceAll("\\s+", " ");
                        if (!query.trim().equals("")) {

                            // Saving is skipped while searchStrings is still null, that is before
                            // the suggestion list has been opened, and for a query already in the
                            // loaded list.
                            if (searchStrings != null && !searchStrings.contains(query))
                                dbHelper.insertHealthTipMedicalNewsRecentSearch(query, "postsSearch");
                            if (NetworkUtils.isNetworkAvailable(mContext)) {
                                tvEmpty.setVisibility(View.GONE);
                                txt_no_search.setVisibility(View.GONE);
                                mPostList.clear();
                                Log.e("onsearchmPostList", "edtSearch" );

                                searchPosts(query, "0");
                            } else {
                                Utility.showSnackBar(btn_post, "Please check your internet connection", false,Snackbar.LENGTH_LONG);
                            }
                            // The listener swap happens even offline, so scrolling afterwards
                            // pages search results rather than the feed.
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
                        Utility.showSnackBar(btn_post, "Please enter something to search", false,Snackbar.LENGTH_LONG);
                    }
                }
                return false;
            }
        });

    }



    void initDB() {
        // fallbackToDestructiveMigration makes Room drop and recreate the tables when the schema
        // version changes with no migration. Only cached feed data is lost, and the next online
        // load refills it. The drawer builds a new fragment on each visit, so one instance is
        // built on the first view and reused afterwards.
        if (sDb == null) {
            sDb = Room.databaseBuilder(getContext().getApplicationContext(),
                    MyDB.class, "hidocroom.db").fallbackToDestructiveMigration().build();
        }
        db = sDb;
    }

    /**
     * Brings the toolbar back to this screen's state, resets the filter icon and stored filter,
     * and reloads page one unless dontRefresh asks to keep the list once; offline it rebuilds the
     * list from the Room cache. It then registers the two local receivers that onPause
     * unregisters, clears the social news count with its notification, and sets the notification
     * badge.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Constants.imageUri is shared with the add-post screens; it is emptied on every resume,
        // and btn_postClick also empties videoUri before opening the add screen.
        Constants.imageUri.clear();


        Glide.with(getActivity()).load(Constants.User_ImgUrl).placeholder(R.drawable.doctor_profile_final_square).dontAnimate().into(img);

        btn_social_notification.setVisibility(View.VISIBLE);
        btn_social_search.setVisibility(View.VISIBLE);
        btn_social_sort.setVisibility(View.VISIBLE);
        btn_fav.setVisibility(View.VISIBLE);
        txt_no_search.setVisibility(View.GONE);
        btn_social_sort.setBackgroundResource(R.drawable.ic_filter_icon);
        Utility.storeToSharedPref("PREFS_FILTER", mContext, "PREFS_FILTER_ID_KEY", "");

        if (NetworkUtils.isNetworkAvailable(getContext())) {
            // dontRefresh is consumed here: when true this one reload is skipped and the flag
            // reset, so the next resume reloads as usual.
            if (!dontRefresh) {
                mPostList.clear();
                isFilterted=false;
                countConstants="0";
                loadFromServer(false,"");
            } else {
                dontRefresh = false;
            }
        } else {
            Log.e("onResume: ", "hrer");
            getFromDB();
        }
        hideKeyboard();


        // A new receiver is created on every resume and unregistered in onPause, so registrations
        // stay paired; a DeletedPost broadcast reloads page one.
        mBroadcastReceiverForDelete = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loadFromServer(true,"");
            }
        };
        try {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(mBroadcastReceiverForDelete,
                    new IntentFilter("DeletedPost"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (getActivity() != null) {
                // Clears the stored social news count and cancels the notification posted with the
                // tag 'Social Post' and id 110; both values must match the ones used when it was
                // posted.
                Utility.storeToSharedPref("PREFS_USER", getContext(), "SOCIAL_NEWS_COUNT", "");
                ((NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE)).cancel("Social Post", 110);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The badge shows a dot for any stored count except null, empty or 0; an
        // incSocialNotification broadcast turns the dot on while the screen is showing.
        String socialPostCount = Utility.getFromSharedPref("PREFS_USER", mContext, "SOCIAL_NOTIFICATION_COUNT");
        if (socialPostCount != null && !socialPostCount.isEmpty() && !socialPostCount.equalsIgnoreCase("0")) {
            Log.e("onReceive: ", socialPostCount);
            btn_social_notification.setBackgroundResource(R.drawable.ic_notification_icon_social_dot);
        } else {
            btn_social_notification.setBackgroundResource(R.drawable.ic_notification_icon_social);
        }

        mBroadcastReceiverForSocialCount = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                btn_social_notification.setBackgroundResource(R.drawable.ic_notification_icon_social_dot);
            }
        };
        try {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(mBroadcastReceiverForSocialCount,
                    new IntentFilter("incSocialNotification"));
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Replaces the click listener set in initViews. It drops any filter, marks search as open
        // on the dashboard, loads the recent searches and shows the no-searches text instead of
        // the list when there are none.
        edtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isFilterted=false;
                tvEmpty.setVisibility(View.GONE);
                txt_no_search.setVisibility(View.GONE);
                Handler handler = new Handler();
                handler.postAtTime(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            ((DashboardActivity) getActivity()).setSearchOpen(true);
                        }
                        relSearch.setVisibility(View.VISIBLE);
                        searchStrings = (ArrayList<String>) dbHelper.retrieveHealthTipMedicalNewsRecentSearch("postsSearch");
                        DocumentListAdapter adapter = new DocumentListAdapter(getContext(), searchStrings);
                        recyRecentSearch.setAdapter(adapter);

                        if (searchStrings == null ||searchStrings.size() == 0) {
                            tv_no_searches.setVisibility(View.VISIBLE);
                            recyRecentSearch.setVisibility(View.GONE);
                        } else {
                            recyRecentSearch.setVisibility(View.VISIBLE);
                            tv_no_searches.setVisibility(View.GONE);
                        }
                    }
                }, 200);

                TextView tvSearchGHealthTipsToolbar = toolbarOnHealthTips.findViewById(R.id.tvActivityTitleHealthTips);
                tvSearchGHealthTipsToolbar.setText("Search Post");

            }
        });

    }

    /**
     * Detaches both scroll listeners and unregisters the receivers that onResume registered;
     * onResume creates the receivers before registering them, so the references exist here.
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
        Log.e("onPaudfsfsdfse: ", "sdfsdf");
    }

    /**
     * Clears the cached posts, comments, quiz questions and quiz percentages on a background
     * thread, then empties the list in onPostExecute and requests the first page.
     * getPostsFromServer is called with refresh true, so the offset sent is 0 and the swipe
     * spinner shows; filterData, empty for none, selects a specialty. Because the cache is emptied
     * first, later paging rebuilds the list only from pages fetched after this reload.
     */
    void loadFromServer(boolean refresh,String filterData) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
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

                getPostsFromServer(true,countConstants,"",filterData);
            }
        }.execute();
    }

    /**
     * Uses the focused view's window token; when nothing has focus, getCurrentFocus returns null,
     * the dereference throws, and the catch turns the call into a no-op.
     */
    public void hideKeyboard() {
        try {
            if (getActivity() != null) {

                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens or refreshes the comment panel for the post at position. On first open the list is
     * emptied, the panel slides up and a new adapter is set; if the panel was already open its
     * current list is kept. The header shows the answer or a countdown for diagnosis posts and a
     * count otherwise; 200 ms later the comments are fetched, stored in Room, and the panel is
     * refilled from that cache for this post. The close button stays disabled until the load ends.
     */
    @Override
    public void loadPostComments(boolean isDiagnosisPost, String postId, final TextView mTextViewComments, int position, Post mPost) {
        this.postId = postId;
        this.position = position;
        ivCloseComments.setClickable(false);
        ivCloseComments.setEnabled(false);
        tvNoComments.setVisibility(View.GONE);
        int visibility = commentsLayout.getVisibility();
        commentsLayout.setVisibility(View.VISIBLE);
        if (visibility == View.GONE) {

            if (postCommentsList == null) {
                postCommentsList = new ArrayList<>();
            } else {
                postCommentsList.clear();
            }
            commentsLayout.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_up));
            mCommentListAdapter = new CommentListAdapter(postCommentsList, mContext);
            commentsListView.setAdapter(mCommentListAdapter);
        }
        int commentCount = 0;
        if (isDiagnosisPost) {
            txt_load.setText("Loading Diagnosis");
            writeComment.setHint("Write your diagnosis here..");
        } else {
            txt_load.setText("Loading Comments");
            writeComment.setHint("Write your comments here..");
        }
        String commentText = " diagnosis";
        if (commentCount == 1) {
            if (isDiagnosisPost) {
                commentText = " diagnosis";
            } else {
                commentText = " comment";
            }
        } else if (commentCount == 0) {
            if (isDiagnosisPost) {
                commentText = " diagnosis";
            } else {
                commentText = " comments";
            }
        } else {
            commentText = "";
        }
        // Diagnosis posts reveal the answer only once the user has commented: with
        // is_comment_on_post set to 1 the answer is shown, or a pointer to the comments when it is
        // empty, and the comments icon is shown only for non-diagnosis posts.
        if (mPost.getIs_comment_on_post().equals("1") && mPost.getIs_diagnosis_post().equals("1")) {


            if(mPost.getAnswer() == null || mPost.getAnswer().isEmpty()){
                textViewCommentsCount.setText("Answer : See comments for answer");
            }else{
                textViewCommentsCount.setText("Answer : " + mPost.getAnswer().trim());
            }

            ivComments.setVisibility(View.GONE);
        } else if (mPost.getIs_comment_on_post().equals("0") && mPost.getIs_diagnosis_post().equals("1")) {


            // The countdown is read from the TimeAgo text: seconds give 24, minutes give 23, and
            // an hours duration whose first word is 5 gives 24 - 5 = 19. Day or month durations
            // show the answer. A text matching none of these leaves the header unchanged, and a
            // ParseException is only logged.
            try {
                String timeago = TimeAgo.toDuration(mPost.getPostedDatetime());
                if (timeago.contains("second")) {
                    textViewCommentsCount.setText("Answer will be displayed after 24 hrs");
                } else if (timeago.contains("mins")) {
                    textViewCommentsCount.setText("Answer will be displayed after 23 hrs");
                } else if (timeago.contains("hr")) {
                    int hr = Integer.parseInt(timeago.split(" ")[0]);
                    int hrFinal = 24 - hr;
                    textViewCommentsCount.setText("Answer will be displayed after " + hrFinal + " hrs");
                } else if (timeago.contains("day") || timeago.contains("month")) {

                    if(mPost.getAnswer() == null || mPost.getAnswer().isEmpty()){
                        textViewCommentsCount.setText("Answer : See comments for answer");
                    }else{
                        textViewCommentsCount.setText("Answer : " + mPost.getAnswer().trim());
                    }


                }
            } catch (ParseException e) {
                e.printStackTrace();
            }


            ivComments.setVisibility(View.GONE);
        } else if (mPost.getIs_diagnosis_post().equals("0")) {
            String comments = commentCount + commentText + " on this Post";
            textViewCommentsCount.setText(comments);
            ivComments.setVisibility(View.VISIBLE);
        }


        llLoadingIndicatorComments.setVisibility(View.VISIBLE);
        if (NetworkUtils.isNetworkAvailable(mContext)) {

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The offset sent is the number of comments already in the panel when this
                    // runs, which is 0 right after a fresh open.
                    ApiManager.getServicegtd().getPostComments("getPostsComment", postId, postCommentsList.size() + "", Constants.User_id).enqueue(new Callback<PostCommentsResponse>() {
                        @Override
                        public void onResponse(Call<PostCommentsResponse> call, Response<PostCommentsResponse> response) {
                            if (response.isSuccessful()) {
                                if (response.body().getSuccess() == 1) {
                                    List<PostComment> postCommentsListFromServer = response.body().getData();
                                    // The server page is inserted and then all cached comments for
                                    // this post are read back, both on the serial background
                                    // executor, so the panel shows the whole cached thread rather
                                    // than just this page.
                                    new AsyncTask<Void, Void, Void>() {
                                        final List<PostComment> fetchedComments = new ArrayList<>();
                                        @Override
                                        protected Void doInBackground(Void... voids) {
                                            db.postCommentDaoAccess().insertAllComments(postCommentsListFromServer);
                                            fetchedComments.addAll(db.postCommentDaoAccess().fetchOnePostsCommentsbypostId(postId));
                                            return null;
                                        }

                                        @Override
                                        protected void onPostExecute(Void aVoid) {
                                            super.onPostExecute(aVoid);

                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        // Scrolls to the last index of the fetched page only
                                                        // when more than one comment came back; an empty
                                                        // page shows the no-comments text instead.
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
                                                String commentText = " Comments";
                                                if (commentCount == 1) {
                                                    commentText = " Comment";
                                                } else if (commentCount == 0) {
                                                    commentText = " Comment";
                                                }
                                                mTextViewComments.setText(postCommentsListFromServer.size() + commentText);
                                            } else {
                                                System.out.println("blank");
                                            }

                                            // Header from the fetched count: two comments give '2
                                            // comments on this Post', or '2 diagnosis on this
                                            // Post' for a diagnosis post. For diagnosis posts the
                                            // branches below then replace it with the answer or
                                            // the countdown, using the same rules as the header
                                            // set before the request.
                                            String commentText = " comments";
                                            if (isDiagnosisPost) {
                                                commentText = " diagnosis";
                                            }

                                            int commentCount = postCommentsListFromServer.size();
                                            String comments = commentCount + commentText + " on this Post";
                                            if (commentCount == 1 || commentCount == 0) {
                                                commentText = " comment";
                                                if (isDiagnosisPost) {
                                                    commentText = " diagnosis";
                                                }
                                                comments = commentCount + " " + commentText + " on this Post";
                                            } else if (commentCount == 0) {
                                                commentText = " comments";
                                                if (isDiagnosisPost) {
                                                    commentText = " diagnosis";
                                                }
                                                comments = "No " + commentText + " on this Post";
                                            }
                                            textViewCommentsCount.setText(comments);


                                            if (mPost.getIs_comment_on_post().equals("1") && mPost.getIs_diagnosis_post().equals("1")) {


                                                if(mPost.getAnswer() == null || mPost.getAnswer().isEmpty()){
                                                    textViewCommentsCount.setText("Answer : See comments for answer");
                                                }else{
                                                    textViewCommentsCount.setText("Answer : " + mPost.getAnswer().trim());
                                                }

                                                ivComments.setVisibility(View.GONE);
                                            } else if (mPost.getIs_comment_on_post().equals("0") && mPost.getIs_diagnosis_post().equals("1")) {


                                                try {
                                                    String timeago = TimeAgo.toDuration(mPost.getPostedDatetime());
                                                    if (timeago.contains("second")) {
                                                        textViewCommentsCount.setText("Answer will be displayed after 24 hrs");
                                                    } else if (timeago.contains("mins")) {
                                                        textViewCommentsCount.setText("Answer will be displayed after 23 hrs");
                                                    } else if (timeago.contains("hr")) {
                                                        int hr = Integer.parseInt(timeago.split(" ")[0]);
                                                        int hrFinal = 24 - hr;
                                                        textViewCommentsCount.setText("Answer will be displayed after " + hrFinal + " hrs");
                                                    } else if (timeago.contains("day") || timeago.contains("month")) {

                                                        if(mPost.getAnswer() == null || mPost.getAnswer().isEmpty()){
                                                            textViewCommentsCount.setText("Answer : See comments for answer");
                                                        }else{
                                                            textViewCommentsCount.setText("Answer : " + mPost.getAnswer().trim());
                                                        }

                                                    }
                                                } catch (ParseException e) {
                                                    e.printStackTrace();
                                                }
                                                ivComments.setVisibility(View.GONE);
                                            } else if (mPost.getIs_diagnosis_post().equals("0")) {
                                                String comm = commentCount + commentText + " on this Post";
                                                textViewCommentsCount.setText(comm);
                                                ivComments.setVisibility(View.VISIBLE);
                                            }


                                            // The cached thread replaces the panel's list only
                                            // here, after the background read, so the adapter's
                                            // data changes only on the UI thread.
                                            postCommentsList.clear();
                                            postCommentsList.addAll(fetchedComments);
                                            mCommentListAdapter.notifyDataSetChanged(postCommentsList);

                                        }
                                    }.execute();

                                }
                            }
                            // Runs for every HTTP response, including error codes and a success
                            // flag other than 1, in which case the panel keeps its previous
                            // contents; the close button returns after 500 ms.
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
            // Offline, the panel is filled from the comments cached for this post, and the close
            // button is enabled at once.
            getCommentsFromDB(postId);
            llLoadingIndicatorComments.setVisibility(View.GONE);
            ivCloseComments.setClickable(true);
            ivCloseComments.setEnabled(true);
        }
    }

    /**
     * Returns true when the comment is invalid, that is when it starts with one of the listed
     * punctuation marks: '.hello' gives true, 'hello.' gives false. An empty string matches none
     * of them and gives false, leaving the empty case to the caller.
     */
    private boolean isValidate(String comment) {
        boolean invalid = false;

        String[] splChar = {".", "@", "#", "$", "%", "^", "&", "*", "(", ")", "_", "+", ":", ";", "'", "<", ",", ">", ".", "?", "/"};

        for (int i = 0; i < splChar.length; i++) {
            if (comment.startsWith(splChar[i])) {
                invalid = true;
                break;
            }
        }
        return invalid;
    }

    void commentSendClicked() {

        // Spacing is normalised before validation: leading spaces on each line and extra spaces
        // before another space or a line end are removed, so 'a   b' becomes 'a b', and runs of
        // blank lines shrink to one, so a, three blank lines, b keeps a single blank line.
        String writeCommentText = writeComment.getText().toString().trim().replaceAll("(?m)(^ *| +(?= |$))", "").replaceAll("(?m)^$([\r\n]+?)(^$[\r\n]+?^)+", "$1");

        // Invalid text is cleared with an 'Invalid Comment' note. Valid but empty text gets a
        // prompt worded by the diagnosis flag of the post at position. Otherwise the send icon is
        // disabled until addComment's callback enables it again.
        if (!isValidate(writeCommentText)) {
            if (writeCommentText.isEmpty()) {
                if (mPostList.get(position).getIs_diagnosis_post().equals("1")) {
                    Utility.showSnackBar(swipeContainer, "Please enter diagnosis..", false, Snackbar.LENGTH_LONG);

                } else {
                    Utility.showSnackBar(swipeContainer, "Please enter comment..", false, Snackbar.LENGTH_LONG);

                }
            } else {
                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    ivCommentSend.setEnabled(false);
                    addComment(mCommentListAdapter, writeComment, postId, writeCommentText, textViewCommentsCount);
                } else {
                    Utility.showSnackBar(btn_post, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                }

            }

        } else {
            writeComment.setText("");
            Utility.showSnackBar(btn_post, "Invalid Comment", false, Snackbar.LENGTH_LONG);


        }

    }

    /**
     * Posts the comment; on success it appends the returned comment to the panel, clears the input
     * and updates the counts. The post at position, if still in range, gets the new total and
     * is_comment_on_post set to 1, so for a diagnosis post the header switches to the answer, and
     * its adapter row is replaced. The send icon is re-enabled on every response and failure.
     */
    private void addComment(CommentListAdapter mCommentListAdapter, final EditText writeComment, String postId, String commentMsg, final TextView mTextViewComments) {

        if (NetworkUtils.isNetworkAvailable(mContext)) {

            ApiManager.getServicegtd().addComment("addComment", Constants.User_id, postId, commentMsg).enqueue(new Callback<PostAddComment>() {
                @Override
                public void onResponse(Call<PostAddComment> call, Response<PostAddComment> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess() == 1) {
                            mCommentListAdapter.addPost(response.body().getData());
                            writeComment.setText("");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mCommentListAdapter.notifyDataSetChanged();
                                }
                            }, 100);


                            // The count is read from the comment adapter after addPost; if it then
                            // holds 3 items, the header reads '3 comments on this Post'.
                            int commentCount = mCommentListAdapter.getItemCount();
                            String comments = commentCount + " comments on this Post";
                            String commentText = " comments on this Post";
                            if (commentCount == 1) {
                                commentText = " comment on this Post";
                                comments = commentCount + commentText;
                            } else if (commentCount == 0) {
                                commentText = " comments on this Post";
                                comments = "No Comments on this Post";
                            }

                            mTextViewComments.setText(comments);

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    commentsListView.scrollToPosition(mCommentListAdapter.getItemCount() - 1);
                                }
                            }, 100);

                            tvNoComments.setVisibility(View.GONE);
                            // Guards against the list having shrunk, for example after a reload,
                            // since position was recorded when the panel opened.
                            if (mPostList.size() - 1 >= position) {
                                Post tempObj = mPostList.get(position);
                                tempObj.setTotalComments(commentCount + "");
                                mPostList.set(position, tempObj);
                                if (tempObj.getIs_diagnosis_post().equals("1")) {
                                    Utility.showSnackBar(swipeContainer, "Diagnosis added.", false, Snackbar.LENGTH_LONG);

                                } else {
                                    Utility.showSnackBar(swipeContainer, "Comment added.", false, Snackbar.LENGTH_LONG);
                                }

                                commentText = " comments";
                                if (tempObj.getIs_diagnosis_post().equals("1")) {
                                    commentText = " diagnosis";
                                }
                                comments = commentCount + commentText + " on this Post";
                                if (commentCount == 1) {
                                    if (tempObj.getIs_diagnosis_post().equals("1")) {
                                        commentText = " diagnosis";
                                    } else {
                                        commentText = " comment";
                                    }
                                    comments = commentCount + commentText + " on this Post";
                                } else if (commentCount == 0) {
                                    comments = "No Comments on this Post";
                                }
                                mTextViewComments.setText(comments);
                                tempObj.setIs_comment_on_post("1");

                                if (tempObj.getIs_comment_on_post().equals("1") && tempObj.getIs_diagnosis_post().equals("1")) {


                                    if(tempObj.getAnswer() == null || tempObj.getAnswer().isEmpty()){
                                        textViewCommentsCount.setText("Answer : See comments for answer");
                                    }else{
                                        textViewCommentsCount.setText("Answer : " + tempObj.getAnswer().trim());
                                    }

                                    ivComments.setVisibility(View.GONE);
                                } else if (tempObj.getIs_comment_on_post().equals("0") && tempObj.getIs_diagnosis_post().equals("1")) {


                                    try {
                                        String timeago = TimeAgo.toDuration(tempObj.getPostedDatetime());
                                        if (timeago.contains("second")) {
                                            textViewCommentsCount.setText("Answer will be displayed after 24 hrs");
                                        } else if (timeago.contains("mins")) {
                                            textViewCommentsCount.setText("Answer will be displayed after 23 hrs");
                                        } else if (timeago.contains("hr")) {
                                            int hr = Integer.parseInt(timeago.split(" ")[0]);
                                            int hrFinal = 24 - hr;
                                            textViewCommentsCount.setText("Answer will be displayed after " + hrFinal + " hrs");
                                        }
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    ivComments.setVisibility(View.GONE);
                                } else if (tempObj.getIs_diagnosis_post().equals("0")) {
                                    comments = commentCount + commentText + " on this Post";
                                    textViewCommentsCount.setText(comments);
                                    ivComments.setVisibility(View.VISIBLE);
                                }
                                // A copy is stored because postCommentsList is cleared in place
                                // when the panel closes, which would otherwise empty the post's
                                // own comment list too.
                                tempObj.setComments(new ArrayList<>(postCommentsList));
                                mAdapter.updateItem(position, tempObj);
                            }

                        } else {
                            Utility.showSnackBar(btn_post, "Oops! Something went wrong.", false, Snackbar.LENGTH_LONG);
                        }

                    }
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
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
     * Reads the cached comments for postId in the background and swaps them into the panel's list
     * on the UI thread.
     */
    void getCommentsFromDB(final String postId) {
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
                postCommentsList.addAll(fetchedComments);
                mCommentListAdapter.notifyDataSetChanged(postCommentsList);
            }
        }.execute();
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the window ignore every touch while a feed or search request runs;
     * enableactivity clears it from the response and failure callbacks.
     */
    private void disableActivity() {
        if (getActivity() != null) {

            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    private void enableactivity() {
        if (getActivity() != null) {

            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * Offline path that rebuilds the feed from Room. The local mPostList shadows the field, so
     * posts are loaded and filled in the background, then copied into the adapter's list in
     * onPostExecute. Diagnosis posts get comments, images and quiz questions; posts with flag 0
     * also get percentages; any other flag is shown without children. countConstants becomes the
     * cached count, so online scrolling continues after the cached posts.
     */
    void getFromDB() {
    isFilterted=false;
        new AsyncTask<Void, Void, Void>() {
            final List<Post> mPostList = new ArrayList<>();
            @Override
            protected Void doInBackground(Void... voids) {


                mPostList.clear();
                mPostList.addAll(db.daoAccess().getAll());


                for (int i = 0; i < mPostList.size(); i++) {

                    Post tempobj = mPostList.get(i);
                    if (tempobj.getIs_diagnosis_post().equals("1")) {
                        List<PostComment> postComments = new ArrayList<>();
                        List<PostImage> postImages = new ArrayList<>();
                        List<SocialQuiz> socialQuizList = new ArrayList<>();

                        socialQuizList.addAll(db.socialQuizDao().fetchSingleSocialQuizbypostId(mPostList.get(i).getPostId()));
                        postComments.addAll(db.postCommentDaoAccess().fetchOnePostsCommentsbypostId(mPostList.get(i).getPostId()));
                        postImages.addAll(db.diagnosisImageDao().fetchSingleDignosisImagebypostId(tempobj.getPostId()));

                        tempobj.setComments(postComments);
                        tempobj.setDiagnosisImages(postImages);
                        tempobj.setSocialQuizList(socialQuizList);
                        mPostList.set(i, tempobj);


                    } else if (tempobj.getIs_diagnosis_post().equals("0")) {

                        List<PostComment> postComments = new ArrayList<>();
                        List<PostImage> postImages = new ArrayList<>();
                        List<SocialQuiz> socialQuizList = new ArrayList<>();
                        List<Percentage> percentageList = new ArrayList<>();

                        socialQuizList.addAll(db.socialQuizDao().fetchSingleSocialQuizbypostId(mPostList.get(i).getPostId()));
                        postComments.addAll(db.postCommentDaoAccess().fetchOnePostsCommentsbypostId(mPostList.get(i).getPostId()));
                        postImages.addAll(db.diagnosisImageDao().fetchSingleDignosisImagebypostId(tempobj.getPostId()));

                        percentageList.addAll(db.percentageDao().fetchPercentage(tempobj.getPostId()));
                        tempobj.setComments(postComments);
                        tempobj.setDiagnosisImages(postImages);
                        tempobj.setSocialQuizList(socialQuizList);
                        tempobj.setPercentage(percentageList);
                        mPostList.set(i, tempobj);
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {

                super.onPostExecute(aVoid);
                FragmentGTD.this.mPostList.clear();
                FragmentGTD.this.mPostList.addAll(mPostList);
                countConstants = String.valueOf(mPostList.size());
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        }.execute();
    }

    /**
     * Slides the panel down and resets it: input text, keyboard, comment list and postId. The
     * close button ignores taps for the next 500 ms.
     */
    void closeComments() {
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

        commentsLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_down));
        commentsLayout.setVisibility(View.GONE);
        writeComment.setText("");
        hideKeyboard();
        postCommentsList.clear();
        mCommentListAdapter.notifyDataSetChanged();
        postId = "";
    }

    /**
     * Requests one feed page. refresh true sends offset 0 with the swipe spinner; false sends
     * count, where blank means 0, with the bottom indicator; search and specialtyName narrow the
     * result. Touches are blocked until a callback runs. A success clears the list, queues the
     * cache inserts for each post and, at the last post, calls addGTDPostToDB, which rebuilds the
     * list from the cache.
     */
    void getPostsFromServer(boolean refresh, final String count, String search,String specialtyName) {
        if (!calledAPI) {
            calledAPI = true;
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    calledAPI = false;
                }
            }, 200);


            disableActivity();
            String postCount = "";
            // A blank count, such as the initial empty countConstants, becomes 0.
            if (count.trim().isEmpty()||count.trim().equals("")) {

                postCount = 0 + "";
            } else {
                postCount = count;
            }
            String countToPass="0";
            if (!refresh) {
                llLoadingIndicator.setVisibility(View.VISIBLE);
                countToPass=postCount;
            } else {
                swipeContainer.setRefreshing(true);
            }

            // deviceDetails joins manufacturer, model, release and release name with single
            // spaces, so a device made by X, model Y, on release 13 sends 'X Y 13 ' followed by
            // the release name.
            String deviceName = Build.MANUFACTURER;
            String model = Build.MODEL;
            String version = Build.VERSION.RELEASE;
            // The release name is the VERSION_CODES field whose value is SDK_INT. It only ends up
            // in the device description string sent with the request.
            String versionCode = Utility.getVersionCodeName();
            String deviceDetails = deviceName + " " + model + " " + version + " " + versionCode;
           if(getActivity()!=null) {

                // Sent only while attached, since getString needs a context; the call is kept in
                // postsResponseCall.
                postsResponseCall = ApiManager.getServicegtd().getPostsGtd(Constants.User_id, countToPass, search, deviceDetails, Build.VERSION.RELEASE, getString(R.string.version),specialtyName);
                // Retrofit on Android delivers these callbacks on the main thread, so they touch
                // the views and mPostList directly.
                postsResponseCall.enqueue(new Callback<PostsResponse>() {
                    @Override
                    public void onResponse(Call<PostsResponse> call, Response<PostsResponse> response) {

                        if (response.isSuccessful()) {
                            if (response.body().getSuccess() != null) {
                                if (response.body().getSuccess() == 1) {
                                    // The list is cleared even for later pages because
                                    // addGTDPostToDB refills it from the whole cache, which still
                                    // holds the earlier pages: 10 cached posts plus 10 new
                                    // distinct ones come back as 20, and countConstants becomes
                                    // 20.
                                    mPostList.clear();
                                    mAdapter.notifyDataSetChanged();

                                    // For an empty page lastIndexData is -1, the loop does not run
                                    // and addGTDPostToDB is never called, so the list stays
                                    // cleared.
                                    int lastIndexData = response.body().getData().size() - 1;
                                    for (int i = 0; i < response.body().getData().size(); i++) {

                                        final List<SocialQuiz> socialQuizList = response.body()
                                                .getData()
                                                .get(i)
                                                .getSocialQuizList();

                                        final List<Percentage> percentageList = response.body()
                                                .getData()
                                                .get(i)
                                                .getPercentage();

                                        // Each AsyncTask here is queued on the same serial
                                        // executor as the final read-back in addGTDPostToDB, so
                                        // every child insert finishes before that read.
                                        new AsyncTask<Void, Void, Void>() {

                                            @Override
                                            protected Void doInBackground(Void... voids) {
                                                if (socialQuizList != null && socialQuizList.size() > 0) {
                                                    db.socialQuizDao().insertSocialQuiz(socialQuizList);
                                                }
                                                return null;
                                            }
                                        }.execute();

                                        new AsyncTask<Void, Void, Void>() {

                                            @Override
                                            protected Void doInBackground(Void... voids) {

                                                if (percentageList != null && percentageList.size() > 0) {
                                                    db.percentageDao().insertPercentage(percentageList);
                                                }


                                                return null;
                                            }
                                        }.execute();


                                        System.out.println("Post:" + response.body().getData().get(i).getPostId());

                                        // Which children are cached depends on the flags:
                                        // diagnosis posts and non-diagnosis posts of type 1 store
                                        // comments and images, type 3 stores images only, and quiz
                                        // questions and percentages were queued above for every
                                        // post.
                                        if (response.body().getData().get(i).getIs_diagnosis_post().equals("1")) {


                                            final List<PostComment> postCommentList = response.body().getData().get(i).getComments();

                                            final List<PostImage> postImagesList = response
                                                    .body()
                                                    .getData()
                                                    .get(i)
                                                    .getDiagnosisImages();

                                            new AsyncTask<Void, Void, Void>() {
                                                @Override
                                                protected Void doInBackground(Void... voids) {

                                                    if (postCommentList != null && postCommentList.size() > 0) {
                                                        db.postCommentDaoAccess().insertAllComments(postCommentList);
                                                    }

                                                    if (postImagesList != null && postImagesList.size() > 0) {

                                                        db.diagnosisImageDao().insertAll(postImagesList);
                                                    }
                                                    return null;
                                                }
                                            }.execute();

                                        } else if (response.body().getData().get(i).getIs_diagnosis_post().equals("0") && response.body().getData().get(i).getPostType().equals("1")) {


                                            final List<PostComment> postCommentList = response.body().getData().get(i).getComments();
                                            final List<PostImage> postImagesList = response
                                                    .body()
                                                    .getData()
                                                    .get(i)
                                                    .getDiagnosisImages();
                                            {

                                                new AsyncTask<Void, Void, Void>() {
                                                    @Override
                                                    protected Void doInBackground(Void... voids) {

                                                        if (postCommentList != null && postCommentList.size() > 0) {
                                                            db.postCommentDaoAccess().insertAllComments(postCommentList);
                                                        }

                                                        if (postImagesList != null && postImagesList.size() > 0) {

                                                            db.diagnosisImageDao().insertAll(postImagesList);
                                                        }
                                                        return null;
                                                    }
                                                }.execute();
                                            }

                                        } else if (response.body().getData().get(i).getIs_diagnosis_post().equals("0") && response.body().getData().get(i).getPostType().equals("3")) {


                                            final List<PostComment> postCommentList = response
                                                    .body()
                                                    .getData()
                                                    .get(i)
                                                    .getComments();

                                            final List<PostImage> postImagesList = response
                                                    .body()
                                                    .getData()
                                                    .get(i)
                                                    .getDiagnosisImages();


                                            new AsyncTask<Void, Void, Void>() {
                                                @Override
                                                protected Void doInBackground(Void... voids) {

                                                    if (postImagesList != null && postImagesList.size() > 0) {

                                                        db.diagnosisImageDao().insertAll(postImagesList);
                                                    }
                                                    return null;
                                                }
                                            }.execute();
                                        }

                                        if (i == lastIndexData) {
                                            System.out.println("is it here????");
                                            try {
                                                addGTDPostToDB(response);
                                            } catch (Exception e){e.printStackTrace();}
                                        }
                                    }
                                } else if (!mPostList.isEmpty()) {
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
                        // Reached for every HTTP response, including unsuccessful ones and a null
                        // success flag, so touch blocking and both loading indicators end here.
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
     * Inserts the page's posts, then in the background reads back every cached post together with
     * all cached images, quiz questions and percentages. On the UI thread each post gets the
     * children whose post id equals its own id parsed as an int, so a non-numeric id throws. The
     * filled posts are appended to mPostList, the adapter is notified 100 ms later with touches
     * re-enabled, and countConstants is set to the new size at once.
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

                db.daoAccess().insertAll(response.body().getData());
                postListm.addAll(db.daoAccess().getAll());

                imglistDg.addAll((db.diagnosisImageDao().fetchAllDiagnosisImages()));
                socialQuizList.addAll((db.socialQuizDao().getAllQuizQuestions()));
                percentageList.addAll((db.percentageDao().getAllPercentage()));
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                if (mAdapter != null) {
                    System.out.println(" // fault 1");
                    for (int i = 0; i < postListm.size(); i++) {
                        Post tempobj = postListm.get(i);

                        List<PostImage> imglist = new ArrayList<>();
                        List<SocialQuiz> socialQuiz = new ArrayList<>();
                        List<Percentage> percentages = new ArrayList<>();


                        // Matching is a linear scan per post: with P posts and Q cached quiz rows,
                        // each lookup walks all Q rows, so the work grows with P times Q.
                        percentages = getPercentageList(Integer.parseInt(tempobj.getPostId()));
                        socialQuiz = getSocialQuizList(Integer.parseInt(tempobj.getPostId()));

                        tempobj.setSocialQuizList(socialQuiz);
                        tempobj.setPercentage(percentages);
                        imglist = getImages(Integer.parseInt(tempobj.getPostId()));



                        tempobj.setDiagnosisImages(imglist);

                        postListm.set(i, tempobj);
                        postListm.set(i, tempobj);
                        postListm.set(i, tempobj);

                        System.out.println("index " + i);
                    }
                    System.out.println(" // fault 2");
                    mPostList.addAll(postListm);

                    // The notify call is posted to the RecyclerView with a 100 ms delay, and
                    // touches stay blocked until it runs.
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.notifyDataSetChanged();
                            if (!mPostList.isEmpty())
                                recyclerView.scrollToPosition(mPostList.size() - 22);
                            enableactivity();
                        }
                    }, 100);

                    countConstants = String.valueOf(mPostList.size());

                }

            }


            private List<PostComment> getComments(String postId) {
                List<PostComment> postComments1 = new ArrayList<>();
                for (PostComment postComment : postComments3) {

                    if (postComment.getPostId().equals(postId)) {

                        postComments1.add(postComment);
                    }
                }
                return postComments1;
            }
            // Quiz rows hold the post id as a string, parsed here for the comparison; percentages
            // and images are compared directly.
            private List<SocialQuiz> getSocialQuizList(int postId)
            {
                List<SocialQuiz> listQuizQuestions = new ArrayList<>();
                for (SocialQuiz socialObj :socialQuizList)
                {
                    if (Integer.parseInt(socialObj.getPostId()) == postId)
                    {
                        listQuizQuestions.add(socialObj);
                    }
                }

                return listQuizQuestions;
            }
            private List<Percentage> getPercentageList(int postId)
            {
                List<Percentage> percentageObjListl = new ArrayList<>();
                for (Percentage percentagel :percentageList) {
                    if (percentagel.getPostId() == postId) {
                        percentageObjListl.add(percentagel);
                    }
                }
                return percentageObjListl;
            }


            private List<PostImage> getImages(int postId) {
                List<PostImage> postImages = new ArrayList<>();
                for (PostImage postImage : imglistDg) {

                    if (postImage.getPostId() == postId) {

                        postImages.add(postImage);
                    }
                }
                return postImages;
            }

        }.execute();
    }
    /**
     * Fetches one page of search results through getPostsSocial and appends it to mPostList
     * without clearing, so callers clear the list and pass 0 for a new query; an empty count uses
     * the current list size as offset for load-more. Results are not cached in Room. Touches are
     * blocked and the spinner runs until a callback arrives.
     */
    void searchPosts(final String search, String count) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {

            disableActivity();
            String postCount = "";
            if (count.isEmpty()) {

                postCount = mPostList.size() + "";
            } else {
                postCount = count;
            }
            swipeContainer.setRefreshing(true);
            String deviceName = Build.MANUFACTURER;
            String model = Build.MODEL;
            String version = Build.VERSION.RELEASE;
            String versionCode = Utility.getVersionCodeName();
            String deviceDetails = deviceName + " " + model + " " + version + " " + versionCode;
            postsResponseCall = ApiManager.getServicegtd().getPostsSocial(Constants.User_id, postCount, search, deviceDetails, Build.VERSION.RELEASE, "", getString(R.string.version));
            postsResponseCall.enqueue(new Callback<PostsResponse>() {
                @Override
                public void onResponse(Call<PostsResponse> call, Response<PostsResponse> body) {
                    Log.e("onResponse: ", "dfgfdgd");
                    enableactivity();
                    if (body != null && body.isSuccessful()) {
                        if (body.body().getSuccess() != null && body.body().getSuccess() == 1) {

                            Log.e("onsearchmPostList", mPostList.size() + "");
                            mPostList.addAll(body.body().getData());

                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }

                            FragmentGTD.this.postCount += 10;
                            txt_no_search.setVisibility(View.GONE);
                        } else {
                            // The no-results text shows only when nothing is listed, so a failed
                            // or empty later page keeps the earlier results on screen.
                            if (mPostList.isEmpty()) {
                                txt_no_search.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        if (mPostList.isEmpty()) {
                            txt_no_search.setVisibility(View.VISIBLE);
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
     * Clears the shared image and video URI lists before opening the add-post screen and sets
     * dontRefresh, so returning skips one reload.
     */
    void btn_postClick() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Constants.imageUri.clear();
            Constants.videoUri.clear();
            dontRefresh = true;

            if (getActivity() != null) {
                startActivity(new Intent(mContext, AddGtdPostActivity.class));
            }

        } else {
            Utility.showSnackBar(swipeContainer, "Please Check Your Network Connection", false, Snackbar.LENGTH_LONG);
        }
    }
    /**
     * Restores the feed view: hides both search bars, shows the add-post bar, empties the box,
     * drops the filter, reloads page one and swaps back to allScrollListener.
     */
    void clearSearch() {
        rel_search.setVisibility(View.GONE);
        relSearch.setVisibility(View.GONE);
        rel_addpost.setVisibility(View.VISIBLE);
        edtSearch.setText("");
        hideKeyboard();
        img_clear.setVisibility(View.GONE);
        txt_no_search.setVisibility(View.GONE);
        isFilterted=false;
        loadFromServer(true,"");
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
    void edtSearchClick() {

    }
    /**
     * Shows the clear icon for any text, whether empty or not.
     */
    protected void handleTextChange(Editable s) {
        if (s.toString().isEmpty()) {
            img_clear.setVisibility(View.VISIBLE);
        } else {
            img_clear.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Opens PostAddNewActivity through mContext, which initElements must already have set.
     */
    void rad_socialClcik() {
        startActivity(new Intent(mContext, PostAddNewActivity.class));
    }
    /**
     * Opens the add-post screen for this feed, and only while an activity is attached.
     */
    void rad_guess_the_diagnosisClcik() {
        if (getActivity() != null) {

            startActivity(new Intent(getActivity(), AddGtdPostActivity.class));
        }

    }
    void rad_guess_the_diagnosisClick() {
    }


}
