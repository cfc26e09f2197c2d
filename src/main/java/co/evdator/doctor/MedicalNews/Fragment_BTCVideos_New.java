/*
 * Shows video posts of type "MV" in a two-column grid backed by a local database, refreshes them
 * from a remote API, and auto-plays the newest post muted and looping through a caching HTTP
 * proxy. getPostVideos is the central path: it fetches a page from the server, writes it to the
 * database, reloads the shared list from the database and hands the first post to showVideo.
 * onResume reloads the list from the database, resets the health-tip badge count and cancels the
 * stored notifications. Static flags on TabFragmentMedicalNews and DashboardActivity ask it to
 * refetch on resume or when the tab becomes visible. Tapping an item streams that URL directly
 * through playVideoInterface1, with playback controls.
 */
package co.evdator.doctor.MedicalNews;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import co.evdator.doctor.Dashboard.DashboardActivity;
import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.HealthTips.BackClickInterface;
import co.evdator.doctor.HealthTips.Fragment_HtipsVideos_New;
import co.evdator.doctor.HealthTips.HealthTipsVideosAdapter;
import co.evdator.doctor.HealthTips.HtipsMnewsImageResponse;
import co.evdator.doctor.HealthTips.HtipsMnewsPost;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;

import com.danikula.videocache.HttpProxyCacheServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

public class Fragment_BTCVideos_New extends Fragment implements BackClickInterface
{

    @Bind(R.id.swipeRfrsh)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recy)
    RecyclerView recy;
    @Bind(R.id.VideoViewLayout1)
    RelativeLayout videoViewLayout;
    @Bind(R.id.tvPlayingVideo1)
    TextView tvPlayingVideo;
    @Bind(R.id.videoView1)
    VideoView videoView;
    @Bind(R.id.relSearch)
    RelativeLayout relSearch;

    /**
     * Reset to false after each load; it is set nowhere in the code shown.
     */
    private boolean isLoading = false;


    AlertDialog.Builder build;
    AlertDialog alt;
    /**
     * Post type used for the adapter and the onResume database query; getPostVideos passes the
     * same "MV" literal directly.
     */
    String postTyp="MV";

    HealthTipsVideosAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so every reload clears and refills it in
     * place and then calls notifyDataSetChanged rather than replacing it.
     */
    List<HtipsMnewsPost> datarowItems;
    DBHelper dbHelper;
    HtipsMnewsPost postRecent;
    Call<HtipsMnewsImageResponse> callGetPostImages;
    private boolean isUserVisible;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
    }

    /**
     * The proxy is tied to the fragment's context, so it should only be created while the fragment
     * is attached.
     */
    HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(getContext());
    }

    HttpProxyCacheServer proxy;
    /**
     * Lazily creates one proxy and reuses it for every later showVideo call until onDestroy shuts
     * it down.
     */
    public HttpProxyCacheServer getProxy() {
        if (proxy == null) {
            proxy = newProxy();
        }
        return proxy;
    }

    @Override
    public void onDestroy() {
        // Shutting down and nulling the proxy means that a later getProxy call would build a fresh
        // server instead of reusing a stopped one.
        super.onDestroy();
        if (proxy != null) {
            proxy.shutdown();
            proxy = null;
        }
    }
    /**
     * Plays a post's video through the caching proxy, which returns a local URL that streams the
     * remote file while storing it, so replaying the same URL can be served from the cache.
     */
    void showVideo(String url)
    {
        Fragment_HtipsVideos_New fragment_htipsVideos_new=new Fragment_HtipsVideos_New();
        videoViewLayout.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.VISIBLE);
        HttpProxyCacheServer proxy = getProxy();
        String proxyUrl = proxy.getProxyUrl(url);
        videoView.setVideoPath(proxyUrl);
        // Playback only starts once the media is prepared; it is muted and looped, and the status
        // text is cleared so no connecting message remains.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.setLooping(true);
                mediaPlayer.setVolume(0, 0);
                tvPlayingVideo.setText("");
                videoView.start();
            }
        });
    }

    @Override
    public void onPause() {
        // Stops playback only when something is actually playing, then clears the URI so the
        // player drops its source; onResume sets a video again.
        super.onPause();
        if (videoView.isPlaying()) {
            videoView.stopPlayback();
            videoView.setVideoURI(null);
        }

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.health_tips_videonew_fragment, container, false);
        ButterKnife.bind(this, root);


        dbHelper = new DBHelper(getContext());

        datarowItems=new ArrayList<>();


        recy.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The adapter receives playVideoInterface1, so tapping an item calls back into this
        // fragment to play that item's URL.
        adapter = new HealthTipsVideosAdapter(recy,getActivity(), datarowItems, false,false,postTyp,playVideoInterface1);
        recy.setAdapter(adapter);
        postRecent=new HtipsMnewsPost();

        // The first load passes false, so the server request starts at an offset equal to the
        // number of posts already cached.
        getPostVideos(false);


        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // A pull-to-refresh online counts a button hit and reloads from offset 0; offline
                // it stops the spinner at once and only shows a message.
                if(NetworkUtils.isNetworkAvailable(getActivity())) {
                    dbHelper.updateButtonHits(Constants.hTipsPullToRefresh);
                    getPostVideos(true);
                }else {
                    swipeRefreshLayout.setRefreshing(false);
                    Utility.showSnackBar(swipeRefreshLayout, "Please check your network connection.", false, Snackbar.LENGTH_LONG);

                }

            }
        });

        return root;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isUserVisible=isVisibleToUser;
        if(isVisibleToUser)
        {
            if (isUserVisible)
            {
                try {
                    videoViewLayout.setVisibility(View.VISIBLE);
                    relSearch.setVisibility(View.GONE);
                    ((DashboardActivity)getActivity()).backClickInterface=this;
                    if (TabFragmentMedicalNews.isNewVideoMnews == 1)
                    {
                        TabFragmentMedicalNews.isNewVideoMnews = 0;
                        getPostVideos(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A pending notification flag from the dashboard triggers one paged load, and the flag is
        // cleared so it fires only once.
        if (DashboardActivity.flagHtipsNonZeroNotif) {
            DashboardActivity.flagHtipsNonZeroNotif = false;
            getPostVideos(false);
        }
        videoViewLayout.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.VISIBLE);
        System.out.println("selTab:3"+DashboardActivity.selTab);
        Date currentDate = new Date();
        // Records the time the screen was last active as the Date's string form in shared
        // preferences.
        Utility.storeToSharedPref("PREFS_USER", getActivity(), "PREFS_LASTACTIVE", currentDate.toString());
        System.out.println("date onStop dash:"+currentDate.toString());


        try {
            // Refills the list from the database; an empty cache falls back to a network load,
            // otherwise the newest post is played.
            datarowItems.clear();
            List<HtipsMnewsPost> listPost=dbHelper.getHealthTipsMedicalNewsPostImgVideo(postTyp,false);
            datarowItems.addAll(listPost);
            adapter.notifyDataSetChanged();

            if (listPost == null || listPost.size() == 0)
            {
                getPostVideos(false);
            }
            else
            {
            postRecent = datarowItems.get(0);
            // The stored data path holds the video link and its thumbnail link joined by
            // Constants.SEPTR, for example "v" + SEPTR + "i" splits into ["v", "i"]. A path
            // without the separator throws on index 1, and the surrounding catch swallows that
            // error.
            String[] linksArr = postRecent.getDataPath().split(Constants.SEPTR);
            postRecent.setVdoLink(linksArr[0]);
            postRecent.setVdoImglink(linksArr[1]);

            showVideo(postRecent.getVdoLink());
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

        // reset the health tips count and cancel the stored health tip notifications
        try {
            Utility.storeToSharedPref("PREFS_USER", getContext(), "HEALTH_TIPS_COUNT", "0");
            Intent intent = new Intent("incChatCount");
            // Broadcasts within the app that the count changed, so any listener registered for
            // "incChatCount" can refresh its badge.
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);

            String notif_ids_arr = Utility.getFromSharedPref("PREFS_USER", getContext(), "HEALTH_TIPS_NOTIF_IDS");
            if (notif_ids_arr != null && !notif_ids_arr.isEmpty()) {
                // The stored ids are comma-separated. Empty entries become 0, so "12,,15" cancels
                // the notifications with ids 12, 0 and 15 under the "Health Tip" tag.
                String idsStr[] = notif_ids_arr.split(",");
                for (int i = 0; i < idsStr.length; i++) {
                    String id = idsStr[i];
                    if (id.equals("")) id = "0";

                    NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.cancel("Health Tip", Integer.parseInt(id));

                }
            }
            // Clears the stored ids once they are cancelled, so the same notifications are not
            // cancelled again on the next resume.
            Utility.storeToSharedPref("PREFS_USER", getContext(), "HEALTH_TIPS_NOTIF_IDS", "");

        } catch (Exception e) {
            // Also clears them on any failure, such as a non-numeric id, so a bad list cannot make
            // every later resume fail the same way.
            Utility.storeToSharedPref("PREFS_USER", getContext(), "HEALTH_TIPS_NOTIF_IDS", "");
            e.printStackTrace();
        }

        // A new-video flag forces a full reload from offset 0, and the flag is reset first.
        if (TabFragmentMedicalNews.isNewVideoMnews == 1) {
            System.out.println("tag vdo1:"+TabFragmentMedicalNews.isNewVideoMnews);
            TabFragmentMedicalNews.isNewVideoMnews = 0;
            getPostVideos(true);
        }else {
            System.out.println("tag vdo1:"+TabFragmentMedicalNews.isNewVideoMnews);

        }
    }

    /**
     * Plays a tapped item by streaming its URL directly, without the caching proxy, with a
     * MediaController anchored to the player area. The activity is told a video is open before
     * playback starts.
     */
    HealthTipsVideosAdapter.PlayVideoInterface playVideoInterface1 = new HealthTipsVideosAdapter.PlayVideoInterface() {
        @Override
        public void playVideoWithUrl(final String url)
        {
            if (NetworkUtils.isNetworkAvailable(getContext()))
            {
                ((DashboardActivity)getContext()).setVideoOpen(true);
                videoViewLayout.setVisibility(View.VISIBLE);
                tvPlayingVideo.setText("Connecting to server...");
                // The VideoView stays hidden while the status text reads "Connecting to
                // server...".
                videoView.setVisibility(View.GONE);

                MediaController mediaController = new MediaController(getContext());
                mediaController.setAnchorView(videoViewLayout);

                videoView.setMediaController(mediaController);

                final Uri video = Uri.parse(url);

                videoView.setVideoURI(video);
                System.out.println(url);

                // After 200 ms the status switches to "Playing Video" and the view is shown again,
                // whether or not the media has prepared yet.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run()
                    {
                        new Handler().postAtTime(new Runnable() {
                            @Override
                            public void run()
                            {
                            }
                        }, 200);
                        tvPlayingVideo.setText("Playing Video");
                        videoView.setVisibility(View.VISIBLE);
                    }
                }, 200);
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own. The status text and a cache clear are applied after a 200 ms delay.
                videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int i, int i1)
                    {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run()
                            {
                                tvPlayingVideo.setText("Network Error!");
                                Utility.deleteCache(getContext());
                            }
                        }, 200);


                        return true;
                    }
                });

                // Once prepared, this item's playback is likewise muted and looped.
                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer)
                    {
                        mediaPlayer.setLooping(true);
                        mediaPlayer.setVolume(0, 0);
                        tvPlayingVideo.setText("");

                        videoView.start();
                    }
                });
                // If the player reports completion while still playing, playback is stopped and
                // the same URI is set again.
                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer)
                    {
                        if (videoView.isPlaying())
                        {
                            videoView.stopPlayback();
                            videoView.setVideoURI(video);
                        }
                        new Handler().postAtTime(new Runnable() {
                            @Override
                            public void run()
                            {

                            }
                        }, 200);

                    }
                });
            } else
                Utility.showSnackBar(recy, "Please check your network connection.", false, Snackbar.LENGTH_LONG);

        }
    };

    /**
     * Loads a page of "MV" posts. For a normal load the offset is the number of posts already
     * cached, so 20 cached posts request from 20; a refresh requests from 0. When offline it falls
     * back to the cached posts.
     */
    void getPostVideos(final boolean swipeRefresh)
    {
        if (dbHelper == null)
            dbHelper = new DBHelper(getActivity());

        int startLimit = 0;
        if (!swipeRefresh)
        {
            List<HtipsMnewsPost> imagesvideos = dbHelper.getHealthTipsMedicalNewsPostImgVideo("MV",false);
            startLimit = imagesvideos.size();
        }
        if (NetworkUtils.isNetworkAvailable(getActivity()))
        {
            callGetPostImages = ApiManager.getService().getMnewsImages(Constants.User_id,"MV", startLimit);
            callGetPostImages.enqueue(new Callback<HtipsMnewsImageResponse>() {
                @Override
                public void onResponse(Call<HtipsMnewsImageResponse> call, Response<HtipsMnewsImageResponse> response)
                {
                    if (response.isSuccessful())
                    {
                        // Only a success code of 1 with a non-null post list updates anything.
                        // Otherwise the list, player and loading flags stay as they were, but the
                        // progress bar is still hidden.
                        if (response.body().getSuccess() == 1 && response.body().getPosts() != null)
                        {
                            // New posts are written to the database first, and the list is then
                            // rebuilt from the database, so it always mirrors the stored rows
                            // rather than only this page.
                            datarowItems.clear();
                            dbHelper.insertHealthTipsMedicalNewsPostImgVideo(response.body().getPosts(),"MV");

                            datarowItems.addAll(dbHelper.getHealthTipsMedicalNewsPostImgVideo("MV",false));
                            adapter.notifyDataSetChanged();

                            // Guards the get(0) below, so an empty database after the insert
                            // leaves the player unchanged.
                            if (!datarowItems.isEmpty())
                            {
                            postRecent = datarowItems.get(0);
                            String[] linksArr = postRecent.getDataPath().split(Constants.SEPTR);
                            postRecent.setVdoLink(linksArr[0]);
                            postRecent.setVdoImglink(linksArr[1]);

                            showVideo(postRecent.getVdoLink());
                            }

                            isLoading = false;
                            adapter.setLoadMoreStatus(false);

                        }
                        Utility.hideProgressBar();

                    } else
                    {
                        try {
                            // The error body is read only for logging; the IOException that
                            // reading it may throw is caught so the snackbar is still shown.
                            System.out.println("data:1243vdo" + response.errorBody().string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Utility.showSnackBar(swipeRefreshLayout, "Oops! Something went wrong.Please try again.", false, Snackbar.LENGTH_LONG);

                    }
                    // Stops the refresh spinner for both successful and failed responses.
                    swipeRefreshLayout.setRefreshing(false);

                }

                @Override
                public void onFailure(Call<HtipsMnewsImageResponse> call, Throwable t) {
                    // The progress bar is hidden only for non-refresh loads. On every failure the
                    // loading state is reset, and a second, network-specific message follows if
                    // the device is now offline.
                    if (!swipeRefresh)
                        Utility.hideProgressBar();

                    System.out.println("data:1243vdo" + t.getLocalizedMessage());
                    Utility.showSnackBar(swipeRefreshLayout, "Oops! Something went wrong.Please try again.", false, Snackbar.LENGTH_LONG);
                    swipeRefreshLayout.setRefreshing(false);
                    isLoading = false;
                    adapter.setLoadMoreStatus(false);


                    if (!NetworkUtils.isNetworkAvailable(getActivity()))
                        Utility.showSnackBar(swipeRefreshLayout, "Please check your network connection.", false, Snackbar.LENGTH_LONG);

                }
            });
        }else{
            // Offline path: the cached posts replace the list only when there are some, so an
            // empty cache keeps whatever is already shown.
            List<HtipsMnewsPost> healthTipsPosts = dbHelper.getHealthTipsMedicalNewsPostImgVideo("MV",false);
            if (healthTipsPosts != null && healthTipsPosts.size() > 0)
            {
                datarowItems.clear();
                datarowItems.addAll(healthTipsPosts);
                adapter.notifyDataSetChanged();
            }
            swipeRefreshLayout.setRefreshing(false);
            isLoading = false;
            adapter.setLoadMoreStatus(false);


            // The offline message appears only when there is nothing at all to display.
            if (datarowItems.size() == 0)
                Utility.showSnackBar(swipeRefreshLayout, "Please check your network connection.", false, Snackbar.LENGTH_LONG);

        }


    }


    /**
     * Hides the player area, stops and detaches the current video, and tells the activity that no
     * video is open.
     */
    private void closeVideoPlayerNow()
    {
        videoViewLayout.setVisibility(View.GONE);
        // Any exception from stopping the player is caught, so the activity is still told the
        // video has closed.
        try {
            videoView.stopPlayback();
            videoView.setVideoURI(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((DashboardActivity) getContext()).setVideoOpen(false);
    }

    @Override
    public void closeSearch()
    {
        System.out.println("here 2..");
    }
}
