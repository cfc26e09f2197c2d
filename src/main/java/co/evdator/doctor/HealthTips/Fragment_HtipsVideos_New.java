/*
 * Shows a two-column grid of stored videos of post type "HV" and autoplays one of them, muted and
 * looping, in a player above the grid. getPostVideos fetches posts from the server and writes them
 * into the local database through DBHelper. Every path then refills datarowItems from the database
 * rather than from the response and calls notifyDataSetChanged. onCreateView must run first,
 * because it creates dbHelper, datarowItems and adapter, which onResume, the refresh listener and
 * closeSearch all use. A static flag on TabFragmentHealthTips triggers a full reload when the
 * fragment resumes or becomes visible. One lazily built HttpProxyCacheServer serves the autoplayed
 * video until onDestroy shuts it down.
 */
package co.evdator.doctor.HealthTips;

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

import butterknife.ButterKnife;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;

import com.danikula.videocache.HttpProxyCacheServer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

public class Fragment_HtipsVideos_New extends Fragment implements BackClickInterface {

    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recy;

    List<HtipsMnewsPost> datarowItems;
    HealthTipsVideosAdapter adapter;
    String VIDEO_CACHE_NAME = "videos_evdator";
    /**
     * Holds row 0 of datarowItems after each load; its data path is split to get the link that
     * autoplays.
     */
    HtipsMnewsPost postRecent;

    HttpProxyCacheServer proxy;
    /**
     * getPostVideos uses the literal "HV" in its own queries, so changing only this value makes
     * onResume and closeSearch read a different set than the one fetched.
     */
    String postTyp = "HV";

    DBHelper dbHelper;

    private boolean isUserVisible;
    /**
     * Reset to false after every fetch or offline load, together with the adapter's load-more
     * status.
     */
    private boolean isLoading;

    /**
     * Overwritten by every getPostVideos call, so it refers only to the latest request.
     */
    Call<HtipsMnewsImageResponse> callGetPostImages;

    RelativeLayout videoViewLayout;
    TextView tvPlayingVideo;
    VideoView videoView;


    RelativeLayout toolbarOnHealthTips;
    RelativeLayout relSearch;
    AlertDialog.Builder build;
    AlertDialog alt;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();

        videoViewLayout.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.VISIBLE);

        // Stores the current time, in Date.toString form, as the user's last-active value each
        // time the fragment resumes.
        Date date = new Date();
        Utility.storeToSharedPref("PREFS_USER", getActivity(), "PREFS_LASTACTIVE", date.toString());
        System.out.println("date onStop dash:"+date.toString());

        try {
            // Shows the stored rows at once. On an empty table the fetch started below is
            // asynchronous, so get(0) throws and the catch skips autoplay; onResponse starts
            // playback once rows arrive.
            datarowItems.clear();
            List<HtipsMnewsPost> list = dbHelper.getHealthTipsMedicalNewsPostImgVideo(postTyp, false);
            datarowItems.addAll(list);
            adapter.notifyDataSetChanged();

            if (list == null || list.size() == 0) {
                getPostVideos(false);
            }

            postRecent = datarowItems.get(0);
            // The data path joins the video link and its image link with Constants.SEPTR: element
            // 0 is the video and element 1 the image. A path without the separator makes
            // vdodata[1] throw, and the catch then skips playback.
            String[] vdodata = postRecent.getDataPath().split(Constants.SEPTR);
            postRecent.setVdoLink(vdodata[0]);
            postRecent.setVdoImglink(vdodata[1]);

            showVideo(postRecent.getVdoLink());


        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Resets the stored health-tips count to "0", then sends the incChatCount action
            // through LocalBroadcastManager so it stays inside the app.
            Utility.storeToSharedPref("PREFS_USER", getContext(), "HEALTH_TIPS_COUNT", "0");
            Intent intent = new Intent("incChatCount");
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);


            // The stored value is a comma-separated list of notification ids, each posted under
            // the tag "Health Tip". For example, "12,,7" cancels ids 12, 0 and 7, while "12,"
            // cancels only 12, because split drops trailing empty entries.
            String strIds = Utility.getFromSharedPref("PREFS_USER", getContext(), "HEALTH_TIPS_NOTIF_IDS");
            if (strIds != null && !strIds.isEmpty()) {
                String[] ids = strIds.split(",");
                for (int i = 0; i < ids.length; i++) {
                    String id = ids[i];
                    if (id.equals("")) id = "0";
                    NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.cancel("Health Tip", Integer.parseInt(id));
                }
            }

            Utility.storeToSharedPref("PREFS_USER", getContext(), "HEALTH_TIPS_NOTIF_IDS", "");
        } catch (Exception e) {
            // A non-numeric id stops the loop with NumberFormatException, and the ids after it are
            // not cancelled. The stored list is still emptied here, as it is after a normal run.
            Utility.storeToSharedPref("PREFS_USER", getContext(), "HEALTH_TIPS_NOTIF_IDS", "");
            e.printStackTrace();
        }

        // A value of 1 is reset to 0 before the full reload. Whichever of onResume or
        // setUserVisibleHint sees it first reloads once, and the other then finds 0.
        if (TabFragmentHealthTips.isNewVideoHtips == 1) {
            System.out.println("tag vdo1:" + TabFragmentHealthTips.isNewVideoHtips);
            TabFragmentHealthTips.isNewVideoHtips = 0;
            getPostVideos(true);
        } else {
            System.out.println("tag vdo1:" + TabFragmentHealthTips.isNewVideoHtips);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (proxy != null) {
            // Nulling the field lets getProxy build a fresh server if playback is requested again.
            proxy.shutdown();
            proxy = null;
        }
        super.onDestroy();
    }

    HttpProxyCacheServer newProxy()
    {
        return new HttpProxyCacheServer.Builder(getContext())
                .build();
    }
    public HttpProxyCacheServer getProxy() {
        // Builds the server on first use and reuses it until onDestroy clears it.
        return proxy == null ? (proxy = newProxy()) : proxy;
    }

    void showVideo(String data)
    {
        videoViewLayout.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.VISIBLE);
        // getProxyUrl returns a local address through which the library streams the remote file
        // and caches it, and the VideoView plays that address.
        String proxyUrl = getProxy().getProxyUrl(data);
        videoView.setVideoPath(proxyUrl);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                // Autoplayed videos loop silently. Clearing the label removes any earlier "Network
                // Error!" or "Connecting" text.
                mp.setLooping(true);
                mp.setVolume(0, 0);

                tvPlayingVideo.setText("");
                videoView.start();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {

                // The message appears 200 ms later on the main thread. Returning true marks the
                // error as handled, so VideoView shows no error dialog of its own.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvPlayingVideo.setText("Network Error!");
                    }
                }, 200);

                return true;

            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater i, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = i.inflate(
                R.layout.health_tips_videonew_fragment, container, false);
        // Fills the six view fields; nothing below may touch those views before this call.
        ButterKnife.bind(this, view);

        dbHelper = new DBHelper(getContext());
        datarowItems = new ArrayList<>();

        recy.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // datarowItems is refilled in place everywhere below, followed by notifyDataSetChanged, so
        // the adapter is created only once.
        adapter = new HealthTipsVideosAdapter(recy, getActivity(), datarowItems, false, false, postTyp, playVideoInterface1);
        recy.setAdapter(adapter);

        // Placeholder that stays in place until the first load supplies a real row 0.
        postRecent = new HtipsMnewsPost();

        // Non-refresh load: the offset sent is the number of rows already stored.
        getPostVideos(false);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Online, a pull records a button hit and reloads from offset 0. Offline, the
                // spinner is stopped at once and no request is made.
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    dbHelper.updateButtonHits(Constants.hTipsPullToRefresh);

                    getPostVideos(true);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    Utility.showSnackBar(swipeRefreshLayout, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                }
            }
        });

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isUserVisible is assigned just before the test, so the condition depends only on
        // isVisibleToUser.
        isUserVisible = isVisibleToUser;

        if (isVisibleToUser && isUserVisible) {
            try {
                // If this runs before onCreateView, relSearch is still null and throws before the
                // flag check. The exception is caught, so the flag stays at 1 for onResume to
                // handle.
                relSearch.setVisibility(View.GONE);

                if (TabFragmentHealthTips.isNewVideoHtips == 1) {
                    System.out.println("tag vdo:" + TabFragmentHealthTips.isNewVideoHtips);
                    TabFragmentHealthTips.isNewVideoHtips = 0;
                    getPostVideos(true);
                } else {
                    System.out.println("tag vdo:" + TabFragmentHealthTips.isNewVideoHtips);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    void getPostVideos(boolean isRefresh) {
        // Lets the method run even when called before onCreateView has created the helper.
        if(dbHelper == null)    dbHelper = new DBHelper(getActivity());
        int count=0;

        // The count becomes the third request argument: 0 on refresh, otherwise the stored "HV"
        // row count, so 20 stored rows sends 20.
        if (isRefresh){
            count = 0;
        }else{
            List<HtipsMnewsPost> list = dbHelper.getHealthTipsMedicalNewsPostImgVideo("HV", false);
            count = list.size();
        }

        System.out.println("count22222:"+count);

        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            callGetPostImages = ApiManager.getService().getHtipsMnewsImages(Constants.User_id, "HV", count);
            callGetPostImages.enqueue(new Callback<HtipsMnewsImageResponse>() {
                @Override
                public void onResponse(Call<HtipsMnewsImageResponse> call, Response<HtipsMnewsImageResponse> response) {
                    if (response.isSuccessful()) {
                        // The database is written and the list reloaded only when success equals 1
                        // and posts is non-null. Any other body only hides the progress bar.
                        if (response.body().getSuccess() == 1 && response.body().getPosts() != null) {
                            if (!response.body().getPosts().isEmpty())
                                System.out.println("imgs:"+response.body().getPosts().get(0).getDataPath());
                            // The new rows are inserted first and the full stored set is read
                            // back, so the grid reflects the database and not just this page.
                            dbHelper.insertHealthTipsMedicalNewsPostImgVideo(response.body().getPosts(), "HV");

                            datarowItems.clear();
                            datarowItems.addAll(dbHelper.getHealthTipsMedicalNewsPostImgVideo("HV", false));
                            adapter.notifyDataSetChanged();

                            // An empty table leaves postRecent and the player unchanged. A data
                            // path without the separator throws at vdodata[1], which is not caught
                            // here.
                            if (!datarowItems.isEmpty()) {
                                postRecent = datarowItems.get(0);
                                String[] vdodata = postRecent.getDataPath().split(Constants.SEPTR);
                                postRecent.setVdoLink(vdodata[0]);
                                postRecent.setVdoImglink(vdodata[1]);

                                try {
                                    showVideo(postRecent.getVdoLink());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            isLoading = false;
                            adapter.setLoadMoreStatus(false);
                        }
                        Utility.hideProgressBar();
                    } else {
                        Utility.showSnackBar(swipeRefreshLayout, "Oops! Something went wrong.Please try again.", false, Snackbar.LENGTH_LONG);
                    }
                    // Runs for both successful and unsuccessful HTTP statuses, so a
                    // pull-to-refresh spinner stops either way.
                    swipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public void onFailure(Call<HtipsMnewsImageResponse> call, Throwable t) {
                    // The progress bar is hidden here only for non-refresh loads.
                    if (!isRefresh) Utility.hideProgressBar();
                    System.out.println("data:1243vdo" + t.getLocalizedMessage());


                    Utility.showSnackBar(swipeRefreshLayout, "Oops! Something went wrong.Please try again.", false, Snackbar.LENGTH_LONG);

                    swipeRefreshLayout.setRefreshing(false);
                    isLoading = false;
                    adapter.setLoadMoreStatus(false);

                    // After the generic error message, a second message asks the user to check the
                    // connection if the device is now offline.
                    if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                        Utility.showSnackBar(swipeRefreshLayout, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                    }
                }
            });
        } else {
            //Get Offline Data Here...
            List<HtipsMnewsPost> list = dbHelper.getHealthTipsMedicalNewsPostImgVideo("HV", false);
            // Offline with nothing stored, the current grid contents are kept. The connectivity
            // message appears only when the grid is then empty.
            if (list != null && list.size() > 0) {
                datarowItems.clear();
                datarowItems.addAll(list);
                adapter.notifyDataSetChanged();
            }
            swipeRefreshLayout.setRefreshing(false);
            isLoading = false;
            adapter.setLoadMoreStatus(false);

            if(datarowItems.size()==0)
                Utility.showSnackBar(swipeRefreshLayout, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
        }
    }


    public interface PlayVideoInterface {
        public void playVideoWithUrl(String url);
    }

    /**
     * Passed to the adapter to play a chosen video. It plays the raw URL directly, not through the
     * proxy, and replaces the listeners that showVideo set.
     */
    HealthTipsVideosAdapter.PlayVideoInterface playVideoInterface1 = new HealthTipsVideosAdapter.PlayVideoInterface() {
        @Override
        public void playVideoWithUrl(String url) {
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                videoViewLayout.setVisibility(View.VISIBLE);
                // The player is hidden while the label reads "Connecting to server...". After 200
                // ms the label reads "Playing Video" and the player is shown; onPrepared later
                // clears the label and starts playback.
                tvPlayingVideo.setText("Connecting to server...");
                videoView.setVisibility(View.GONE);

                MediaController mcontroller = new MediaController(getContext());
                mcontroller.setAnchorView(videoViewLayout);

                videoView.setMediaController(mcontroller);
                final Uri video = Uri.parse(url);
                videoView.setVideoURI(video);
                System.out.println(url);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new Handler().postAtTime(new Runnable() {
                            @Override
                            public void run() {
                            }
                        }, 200);
                        tvPlayingVideo.setText("Playing Video");
                        videoView.setVisibility(View.VISIBLE);
                    }
                }, 200);
                videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                    public boolean onError(MediaPlayer mediaPlayer, int what,
                                           int extra) {

                        // Clears the app's cache through Utility.deleteCache before the delayed
                        // "Network Error!" message.
                        Utility.deleteCache(getContext());

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tvPlayingVideo.setText("Network Error!");
                            }
                        }, 200);
                        return true;
                    }
                });

                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.setLooping(true);
                        mp.setVolume(0, 0);

                        tvPlayingVideo.setText("");
                        videoView.start();
                    }
                });
                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // If the player still reports playing when completion fires, it stops and
                        // reloads the same URI.
                        if (videoView.isPlaying()) {
                            videoView.stopPlayback();
                            videoView.setVideoURI(video);
                        }

                        new Handler().postAtTime(new Runnable() {

                            @Override
                            public void run() {

                            }
                        }, 200);

                    }
                });
            } else {
                // Offline, nothing is loaded and the message is anchored to the grid.
                Utility.showSnackBar(recy, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
            }
        }
    };


    private void closeVideoPlayerNow(){
        // Hides the player area first; any exception from stopping playback or clearing the URI is
        // only printed.
        videoViewLayout.setVisibility(View.GONE);

        try{
            videoView.stopPlayback();
            videoView.setVideoURI(null);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void closeSearch() {
        System.out.println("here 2..");
        // Reloads the full stored "HV" list. If the table is empty, whatever the grid already
        // shows is kept.
        List<HtipsMnewsPost> list = dbHelper.getHealthTipsMedicalNewsPostImgVideo(postTyp, false);
        if (list != null && list.size() > 0) {
            datarowItems.clear();
            datarowItems.addAll(list);
            adapter.notifyDataSetChanged();
        }

        swipeRefreshLayout.setRefreshing(false);
        isLoading = false;
        adapter.setLoadMoreStatus(false);
    }
}
