/*
 * Shows a list of video posts of type "MV" and keeps a local database as the source of the list:
 * each server page is inserted through DBHelper, and datarowItems is then refilled from the
 * database and rendered by HealthTipsVideosAdapter. getPostVideos does the loading and runs on
 * create, on resume when nothing is stored, on pull-to-refresh, on load-more and when the tab
 * flags new videos. Submitted search text is saved as a recent search and passed to
 * HealthTipsOfflineActivity. Playback uses an embedded VideoView opened through the adapter's play
 * callback. DashboardActivity is kept informed through setSearchOpen and setVideoOpen, and calls
 * back through the two handlers this fragment registers on attach.
 */
package co.evdator.doctor.MedicalNews;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evdator.doctor.CloseVideoPlayerInterface;
import co.evdator.doctor.Dashboard.DashboardActivity;
import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.HealthTips.BackClickInterface;
import co.evdator.doctor.HealthTips.HealthTipsOfflineActivity;
import co.evdator.doctor.HealthTips.HealthTipsVideosAdapter;
import co.evdator.doctor.HealthTips.HtipsMnewsImageResponse;
import co.evdator.doctor.HealthTips.HtipsMnewsPost;
import co.evdator.doctor.HealthTips.RecyclerViewScrollListener;
import co.evdator.doctor.HealthTips.SearchListAutocompleteAdapter;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

public class FragmentMedicalNewsVideos extends Fragment implements BackClickInterface,
        CloseVideoPlayerInterface {

    @Bind(R.id.btn_read_later)
    Button btn_read_later;
    @Bind(2131363304)
    RecyclerView recy;
    @Bind(R.id.edt_search)
    EditText edt_search;

    @Bind(R.id.relSearch)
    RelativeLayout relSearch;

    @Bind(R.id.img_clearHealthTips)
    ImageView img_clearHealthTips;

    @Bind(R.id.recyRecentSearch)
    RecyclerView recyRecentSearch;

    @Bind(R.id.tv_no_searches)
    TextView tv_no_searches;

    private boolean isUserVisible;
    List<Resultarray> rowItems;
    public static int offlineFlag;
    /**
     * Post type sent to the server and used as the database key; getPostVideos and the search
     * handlers use the literal "MV", so the two must stay equal.
     */
    String postTyp = "MV";


    DBHelper dbHelper;
    /**
     * Set back to false whenever a load finishes, fails or falls back to stored posts.
     */
    private boolean isLoading;
    /**
     * Static copy of the search field, set at the end of onCreateView and cleared in onDestroyView
     * so this class-level reference does not outlive the view.
     */
    static EditText edt_search_ref;

    /**
     * Toolbar owned by DashboardActivity and fetched in onCreateView. Opening search or playback
     * shows it and rewrites its title view; closing hides it.
     */
    RelativeLayout toolbarOnHealthTips;
    /**
     * Holds the most recent page request; every online getPostVideos call replaces it.
     */
    Call<HtipsMnewsImageResponse> callGetPostImages;
    Call<NewsRespose> getnewsCall;
    AlertDialog.Builder build;
    static int readLaterFlag = 0;
    /**
     * The list instance given to the adapter. After onCreateView it is only cleared and refilled,
     * never reassigned, and each change is followed by notifyDataSetChanged.
     */
    List<HtipsMnewsPost> datarowItems;
    @Bind(2131363590)
    SwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.VideoViewLayout)
    RelativeLayout videoViewLayout;

    @Bind(R.id.tvPlayingVideo)
    TextView tvPlayingVideo;

    @Bind(2131363937)
    VideoView videoView;
    List<Resultarray> readLaterList;
    /**
     * Most recent playback error dialog. The Retry button reshows it while the device is still
     * offline.
     */
    AlertDialog alt;

    HealthTipsVideosAdapter adapter;

    /**
     * Registers this fragment on the activity as both the back-click and the video-close handler.
     * The context must be a DashboardActivity, or the cast throws ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((DashboardActivity)context).backClickInterface =this;
        ((DashboardActivity)context).closeVideoPlayerInterface =this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.health_tips_post_fragment, container, false);
        // Views must be bound before any of the field accesses below. The generated binder throws
        // if one of the ids is missing from this layout.
        ButterKnife.bind(this, rootView);
        // readLaterFlag is static, so creating any instance's view resets it for all instances.
        readLaterFlag = 0;
        toolbarOnHealthTips = ((DashboardActivity) getActivity()).getToolBarHealthTips();
        // The search panel and the clear icon start hidden; a tap on the search field and the text
        // watcher reveal them.
        relSearch.setVisibility(View.GONE);
        img_clearHealthTips.setVisibility(View.GONE);
        datarowItems = new ArrayList<>();

        dbHelper = new DBHelper(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        DividerItemDecoration itemDecoration = new DividerItemDecoration(recy.getContext(), layoutManager.getOrientation());
        recy.setLayoutManager(layoutManager);
        // playVideoInterface is a field initializer, so it is already set by the time onCreateView
        // passes it to the adapter.
        adapter = new HealthTipsVideosAdapter(recy, getActivity(), datarowItems, false,false, postTyp, playVideoInterface);
        recy.setAdapter(adapter);

        LinearLayoutManager recentSearchLayoutManager = new LinearLayoutManager(getContext());
        DividerItemDecoration itemDecoration1 = new DividerItemDecoration(recyRecentSearch.getContext(), recentSearchLayoutManager.getOrientation());
        recyRecentSearch.addItemDecoration(itemDecoration1);
        recyRecentSearch.setLayoutManager(recentSearchLayoutManager);

        edt_search.setActivated(false);
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon tracks the text length; typing "a" shows it and deleting that
                // character hides it again.
                if (s.length() > 0) {
                    img_clearHealthTips.setVisibility(View.VISIBLE);
                } else {
                    img_clearHealthTips.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edt_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is filled 200 ms after the tap, while the toolbar title below is set
                // at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((DashboardActivity) getActivity()).setSearchOpen(true);
                        toolbarOnHealthTips.setVisibility(View.VISIBLE);
                        relSearch.setVisibility(View.VISIBLE);
                        // Recent searches for "MV" are read again each time the panel opens, so a
                        // search saved on the last submit appears next time.
                        ArrayList<String> recentSearchList = (ArrayList<String>) dbHelper.retrieveHealthTipMedicalNewsRecentSearch("MV");
                        SearchListAutocompleteAdapter adapter=new SearchListAutocompleteAdapter(getContext(),recentSearchList,null,null,null,null,null,FragmentMedicalNewsVideos.this,null,null);
                        recyRecentSearch.setAdapter(adapter);

                        // A null result and an empty result both show the no-searches text.
                        if (recentSearchList == null || recentSearchList.size() == 0) {
                            tv_no_searches.setVisibility(View.VISIBLE);
                        } else {
                            tv_no_searches.setVisibility(View.GONE);
                        }
                    }}, 200);
                TextView tvActivityTitleHealthTips = (TextView) toolbarOnHealthTips.findViewById(R.id.tvActivityTitleHealthTips);
                tvActivityTitleHealthTips.setText("Search Back to College..");
            }
        });

        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The hit is recorded before the action id is checked, so every editor action is
                // counted, not only searches.
                dbHelper.updateButtonHits(Constants.hTipsSearchUse);

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Rejects empty and blank input. For example "   " trims to "" and shows the
                    // snackbar, and the method then falls through to return false, leaving the
                    // action unhandled.
                    if (edt_search.getText().toString().length() == 0 || edt_search.getText().toString().trim().equals("") || edt_search.getText().toString().trim().equals(" ")) {
                        Utility.showSnackBar(edt_search, "Please enter something to search", false, Snackbar.LENGTH_LONG);
                    } else {
                        ((DashboardActivity) getActivity()).setSearchOpen(false);
                        toolbarOnHealthTips.setVisibility(View.GONE);
                        relSearch.setVisibility(View.GONE);
                        // Trims the text and collapses runs of whitespace, so "  heart   rate "
                        // becomes "heart rate" in both the saved recent search and the keyword
                        // passed on.
                        String searchText = edt_search.getText().toString().trim().replaceAll("\\s+", " ");
                        // Emptying the field also hides the clear icon through the text watcher.
                        edt_search.setText("");
                        dbHelper.insertHealthTipMedicalNewsRecentSearch(searchText, "MV");
                        Intent intentsearch=new Intent(getActivity(), HealthTipsOfflineActivity.class);
                        intentsearch.putExtra("fromMedicalNewsVideos",true);
                        intentsearch.putExtra("searchKeyWord",searchText);
                        startActivity(intentsearch);
                        return true;
                    }
                }
                return false;
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Offline, the spinner is stopped right away because no network call will stop it.
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    dbHelper.updateButtonHits(Constants.hTipsPullToRefresh);
                    // true asks the server from offset 0 instead of from the stored post count.
                    getPostVideos(true);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    Utility.showSnackBar(swipeRefreshLayout, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                }
            }
        });

        recy.addOnScrollListener(new RecyclerViewScrollListener() {
            @Override
            public void onScrollUp() {
                // Scrolling in either direction stores the current time under PREFS_LASTACTIVE.
                Date date = new Date();
                Utility.storeToSharedPref("PREFS_USER", getContext(), "PREFS_LASTACTIVE", date.toString());
            }
            @Override
            public void onScrollDown() {
                Date date = new Date();
                Utility.storeToSharedPref("PREFS_USER", getContext(), "PREFS_LASTACTIVE", date.toString());
            }
            @Override
            public void onLoadMore() {
                // Load-more requests are ignored while offline.
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    getPostVideos(false);
                }
            }
        });
        edt_search_ref = edt_search;
        // The first load passes the number of posts already stored as its offset.
        getPostVideos(false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("selTab:3" + DashboardActivity.selTab);
        Date date = new Date();
        Utility.storeToSharedPref("PREFS_USER", getActivity(), "PREFS_LASTACTIVE", date.toString());
        System.out.println("date onStop dash:" + date.toString());

        try {
            // The list is filled from the database first, so stored videos show without waiting.
            // The network is asked only when nothing is stored.
            datarowItems.clear();
            List<HtipsMnewsPost> postImgList = dbHelper.getHealthTipsMedicalNewsPostImgVideo(postTyp,false);
            datarowItems.addAll(postImgList);
            adapter.notifyDataSetChanged();
            if (postImgList == null || postImgList.size() == 0)
                getPostVideos(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // remove current tab notification ids and reset count
        try {
            // Resets the stored count to "0" and sends the local "incChatCount" broadcast so that
            // registered receivers can react to the change.
            Utility.storeToSharedPref("PREFS_USER", getContext(), "HEALTH_TIPS_COUNT", "0");
            Intent incChatCount = new Intent("incChatCount");
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(incChatCount);

            String MNews_NOTIF_IDS = Utility.getFromSharedPref("PREFS_USER", getContext(), "HEALTH_TIPS_NOTIF_IDS");
            if (MNews_NOTIF_IDS != null && !MNews_NOTIF_IDS.isEmpty()) {
                // Stored ids are comma-separated and an empty slot maps to 0. For example,
                // "12,,40" cancels ids 12, 0 and 40 under the tag "Medical News".
                String[] nidArr = MNews_NOTIF_IDS.split(",");

                for (int i = 0; i < nidArr.length; i++) {
                    String nid = "";
                    if (nidArr[i].equals("")) nid = "0";
                    else nid = nidArr[i];
                    NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
                    // A non-numeric id makes parseInt throw. The catch below still empties the
                    // stored id list.
                    notificationManager.cancel("Medical News", Integer.parseInt(nid));
                }
            }
            // The list is emptied on both the normal path and the error path, so these ids are not
            // cancelled again on the next resume.
            Utility.storeToSharedPref("PREFS_USER", getContext(), "HEALTH_TIPS_NOTIF_IDS", "");
        } catch (Exception e) {
           Utility.storeToSharedPref("PREFS_USER", getContext(), "HEALTH_TIPS_NOTIF_IDS", "");
            e.printStackTrace();
        }
        //new videos flagged: reload from the top
        if (TabFragmentMedicalNews.isNewVideoMnews==1) {
            System.out.println("tag vdo1:" + TabFragmentMedicalNews.isNewVideoMnews);
            // The flag is cleared before loading, so setUserVisibleHint does not start a second
            // reload for the same signal.
            TabFragmentMedicalNews.isNewVideoMnews=0;
            getPostVideos(true);
        } else {
            System.out.println("tag vdo1:" + TabFragmentMedicalNews.isNewVideoMnews);
        }
    }


    /**
     * Loads video posts and redraws the list. Online, a successful page goes into the database and
     * the list is rebuilt from it. Offline, the list is refilled from stored posts only. Every
     * path ends by stopping the swipe spinner.
     */
    void getPostVideos(boolean isRefresh) {
        //for pagination send the number of posts already stored in db.
        int lastId = 0;
        if (!isRefresh) {
            List<HtipsMnewsPost> imgPostlist = dbHelper.getHealthTipsMedicalNewsPostImgVideo("MV",false);
            lastId = imgPostlist.size();
        }
        if(NetworkUtils.isNetworkAvailable(getActivity()))
        {
            callGetPostImages = ApiManager.getService().getMnewsImages(Constants.User_id, "MV", lastId);
            callGetPostImages.enqueue(new Callback<HtipsMnewsImageResponse>() {
                @Override
                public void onResponse(Call<HtipsMnewsImageResponse> call, Response<HtipsMnewsImageResponse> response) {
                    if (response.isSuccessful()) {
                        // If success is not 1 or posts is null, the list is left untouched, but
                        // the progress bar and the spinner are still cleared below.
                        if (response.body().getSuccess() == 1 && response.body().getPosts() != null) {
                            //refresh
                                datarowItems.clear();
                           // insert all list
                            dbHelper.insertHealthTipsMedicalNewsPostImgVideo(response.body().getPosts(), "MV");
                            //retrive all video post list
                            datarowItems.addAll(dbHelper.getHealthTipsMedicalNewsPostImgVideo("MV",false));
                            // After the reread, the list holds the whole stored set and not only
                            // the page just received, so both a refresh and a load-more redisplay
                            // everything stored.
                            adapter.notifyDataSetChanged();
                            isLoading = false;
                            adapter.setLoadMoreStatus(false);
                        }
                        Utility.hideProgressBar();
                    } else {
                        //http-error
                        try {
                            // errorBody().string() reads the error body and can throw IOException,
                            // which is caught here. The snackbar is shown in either case.
                            System.out.println("data:1243vdo" + response.errorBody().string());

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Utility.showSnackBar(swipeRefreshLayout, "Oops! Something went wrong.Please try again.", false, Snackbar.LENGTH_LONG);
                    }
                    swipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public void onFailure(Call<HtipsMnewsImageResponse> call, Throwable t) {
                    // For refresh loads, only the swipe spinner is stopped below; the progress bar
                    // is hidden only for other loads.
                    if (!isRefresh)
                        Utility.hideProgressBar();

                    System.out.println("data:1243vdo" + t.getLocalizedMessage());
                    Utility.showSnackBar(swipeRefreshLayout, "Oops! Something went wrong.Please try again.", false, Snackbar.LENGTH_LONG);
                    swipeRefreshLayout.setRefreshing(false);
                    isLoading = false;
                    adapter.setLoadMoreStatus(false);

                    // If the network is gone by the time the call fails, a connection snackbar
                    // follows the generic one.
                    if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                        Utility.showSnackBar(swipeRefreshLayout, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                    }
                }
            });
        }
        else {
            // An empty database leaves the current list as it is rather than clearing it. The
            // connection snackbar appears only if the list is still empty afterwards.
            List<HtipsMnewsPost> postImgList = dbHelper.getHealthTipsMedicalNewsPostImgVideo("MV",false);
            if (postImgList != null && postImgList.size() > 0) {
                datarowItems.clear();
                datarowItems.addAll(postImgList);
                adapter.notifyDataSetChanged();
            }
            swipeRefreshLayout.setRefreshing(false);
            isLoading = false;
            adapter.setLoadMoreStatus(false);
            if (datarowItems.size() == 0){
                Utility.showSnackBar(swipeRefreshLayout, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
            }
        }
    }

    /**
     * The host can call this before onCreateView or while detached. If getActivity() is null or
     * the views are not bound yet, the resulting exception is caught and ignored.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isUserVisible = isVisibleToUser;
        if (isVisibleToUser && this.isUserVisible) {
            // Re-registers as the back-click handler whenever it becomes visible, so the visible
            // tab receives back presses. A flagged batch of new videos is fetched from the top.
            try {
                ((DashboardActivity) getActivity()).backClickInterface = this;
                //check for new Post found, fetch all from top
                if (TabFragmentMedicalNews.isNewVideoMnews==1) {
                    TabFragmentMedicalNews.isNewVideoMnews=0;
                    getPostVideos(true);
                }


            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        edt_search_ref = null;
    }

    /**
     * Unlike closeSearch, this also hides the toolbar, resets the activity's search-open state and
     * empties the field, which hides the clear icon.
     */
    public void closeFromAdapter() {

        ((DashboardActivity) getActivity()).setSearchOpen(false);
        toolbarOnHealthTips.setVisibility(View.GONE);
        relSearch.setVisibility(View.GONE);
        edt_search.setText("");
    }

    @OnClick(R.id.img_clearHealthTips)
    void clearHealthTips() {
        edt_search.setText("");
    }

    @Override
    public void closeVideoPlayer() {
        closeVideoPlayerNow();
    }

    /**
     * The layout is hidden before playback stops. If stopping or resetting the URI throws, the
     * error is printed and the dashboard is still told the player is closed.
     */
    private void closeVideoPlayerNow()
    {
        videoViewLayout.setVisibility(View.GONE);
        try {
            videoView.stopPlayback();
            videoView.setVideoURI(null);
        }catch (Exception e){
            e.printStackTrace();
        }
        ((DashboardActivity) getContext()).setVideoOpen(false);
    }

    @Override
    public void closeSearch() {
        // Only the panel is hidden; the toolbar, the field text and the activity's search-open
        // state are left unchanged.
        relSearch.setVisibility(View.GONE);
        System.out.println("here 2..");
    }
    /**
     * Play callback handed to the adapter in onCreateView; it opens the embedded player for a
     * post's URL. Without a connection it only shows a snackbar and changes no player state.
     */
    HealthTipsVideosAdapter.PlayVideoInterface playVideoInterface = new HealthTipsVideosAdapter.PlayVideoInterface() {
        @Override
        public void playVideoWithUrl(final String videoURL) {

            if (NetworkUtils.isNetworkAvailable(getContext())) {

                //Mark the video player as open on the dashboard
                ((DashboardActivity) getContext()).setVideoOpen(true);
                //Open Video PLayer
                videoViewLayout.setVisibility(View.VISIBLE);

                //Set status text; video view stays hidden for now
                tvPlayingVideo.setText("Connecting to server...");
                // The VideoView stays hidden while the status text shows. The delayed runnable
                // below reveals it 200 ms later.
                videoView.setVisibility(View.GONE);

                //Set video player controller
                MediaController mc = new MediaController(getContext());
                // A new controller is attached on every play, anchored to the player layout.
                // setVideoPath starts loading the URL, which later leads to onPrepared or onError
                // below.
                mc.setAnchorView(videoViewLayout);
                videoView.setMediaController(mc);
                videoView.setVideoPath(videoURL);


                //Show toolbar title and video view after a short delay
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        new Handler().postAtTime(new Runnable() {
                            @Override
                            public void run() {
                                ((DashboardActivity) getActivity()).setVideoOpen(true);
                                toolbarOnHealthTips.setVisibility(View.VISIBLE);
                            }
                        }, 200);
                        TextView tvActivityTitleHealthTips = (TextView) toolbarOnHealthTips.findViewById(R.id.tvActivityTitleHealthTips);
                        tvActivityTitleHealthTips.setText("Playing Video");

                        videoView.setVisibility(View.VISIBLE);
                    }
                }, 200);


                //Offer retry or cancel when playback fails
                videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {

                        // A new builder and dialog are made on every error, replacing alt.
                        // Returning true marks the error as handled, so VideoView does not show
                        // its own error dialog.
                        build = new AlertDialog.Builder(getContext());
                        build.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Retry reloads the same URL only when online. Offline, it shows
                                // alt again, because pressing the button has already dismissed it.
                                if (NetworkUtils.isNetworkAvailable(getContext())) {
                                    videoView.setVideoPath(videoURL);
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
                                // Cancel hides the player first. Playback is stopped and the URI
                                // reset only if it is still playing.
                                videoViewLayout.setVisibility(View.GONE);
                                    if (videoView.isPlaying()) {
                                        videoView.stopPlayback();
                                        videoView.setVideoURI(null);
                                    }
                                new Handler().postAtTime(new Runnable() {
                                    @Override
                                    public void run() {

                                        getActivity().onBackPressed();
                                        toolbarOnHealthTips.setVisibility(View.GONE);
                                        ((DashboardActivity) getContext()).setVideoOpen(false);
                                    }
                                }, 200);
                            }
                        });
                        alt = build.create();
                        // With cancelable off, back presses and outside taps cannot close the
                        // dialog; it can be left only through Retry or Cancel.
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
                        //Remove loop in video
                        mp.setLooping(false);

                        //Start video
                        tvPlayingVideo.setText("Streaming video...");
                        // Playback starts only once the media is prepared, so a slow connection
                        // keeps "Connecting to server..." on screen until then.
                        videoView.start();
                    }
                });

                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // After playback finishes, the player closes the same way as Cancel in the
                        // error dialog.
                        videoViewLayout.setVisibility(View.GONE);
                        if (videoView.isPlaying()) {
                            videoView.stopPlayback();
                            videoView.setVideoURI(null);
                        }
                        // Back is pressed 200 ms after the player layout is hidden.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getActivity().onBackPressed();
                                toolbarOnHealthTips.setVisibility(View.GONE);
                                ((DashboardActivity) getContext()).setVideoOpen(false);
                            }
                        }, 200);
                    }
                });
            } else {
                // The snackbar is anchored to the list, because the player layout is not shown on
                // this path.
                Utility.showSnackBar(recy, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
            }
        }
    };
}
