/*
 * Shows health-tip video posts of type "HV" in a list backed by the local database and fetches
 * more from the server. It also offers a recent-search panel that hands submitted terms to
 * HealthTipsOfflineActivity, and plays a selected video inline. Loading goes through
 * getPostVideos, which asks the server for posts starting at an offset equal to the local row
 * count (zero on pull-to-refresh). It stores the reply through DBHelper, then rebuilds
 * datarowItems from the database and notifies the adapter, so the database rather than the
 * response decides what is listed. The host must be DashboardActivity, which this fragment
 * registers with in onAttach as back-click and video-close handler. Static flags shared with other
 * screens (TabFragmentHealthTips.isNewVideoHtips, DashboardActivity.flagHtipsNonZeroNotif) request
 * a reload and are reset here once acted on.
 */
package co.evdator.doctor.HealthTips;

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

import androidx.annotation.Nullable;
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
import co.evdator.doctor.MedicalNews.NewsRespose;
import co.evdator.doctor.MedicalNews.Resultarray;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentHealthTipsVideos extends Fragment implements BackClickInterface, CloseVideoPlayerInterface {

    /**
     * Static reference to the search field, set at the end of onCreateView. onDestroyView clears
     * it only while it still points at this instance's field.
     */
    static EditText edt_search_ref;
    public static int offlineFlag = 0;
    static int readLaterFlag = 0;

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

    @Bind(2131363590)
    SwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.VideoViewLayout)
    RelativeLayout videoViewLayout;

    @Bind(R.id.tvPlayingVideo)
    TextView tvPlayingVideo;

    @Bind(2131363937)
    VideoView videoView;

    List<Resultarray> rowItems;
    /**
     * The list object handed to the adapter in onCreateView. Every reload refills it in place with
     * clear and addAll rather than replacing it, so the adapter keeps seeing the same list.
     */
    List<HtipsMnewsPost> datarowItems;

    HealthTipsVideosAdapter adapter;

    DBHelper dbHelper;

    Call<NewsRespose> getnewsCall;
    Call<HtipsMnewsImageResponse> callGetPostImages;


    List<Resultarray> readLaterList;

    private boolean isLoading;
    private boolean isUserVisible;

    AlertDialog alt;
    AlertDialog.Builder build;

    /**
     * Post-type key for database queries and the adapter. Several calls below pass the literal
     * "HV" instead, so this value and those literals must stay equal.
     */
    String postTyp = "HV";

    /**
     * Toolbar owned by the activity, fetched in onCreateView. It is shown while searching or
     * playing a video and hidden again when either ends.
     */
    RelativeLayout toolbarOnHealthTips;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is any other activity.
        DashboardActivity mainActivity = (DashboardActivity) context;
        // Registers this fragment as the activity's back and video-close handler.
        // setUserVisibleHint re-registers the back handler whenever this tab becomes visible.
        mainActivity.backClickInterface = this;
        mainActivity.closeVideoPlayerInterface = this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.health_tips_post_fragment, container, false);
        // Fields bound here are null until this call, so every view access in this class depends
        // on onCreateView having run.
        ButterKnife.bind(this, rootView);
        readLaterFlag = 0;

        toolbarOnHealthTips = ((DashboardActivity) getActivity()).getToolBarHealthTips();
        relSearch.setVisibility(View.GONE);
        img_clearHealthTips.setVisibility(View.GONE);
        datarowItems = new ArrayList<>();

        dbHelper = new DBHelper(getActivity());

        //VERTICAL RECYCLERVIEW
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recy.getContext(), llm.getOrientation());
        recy.setLayoutManager(llm);

        // playVideoInterface is a field initializer, so it already exists when the adapter
        // receives it here. The adapter also receives datarowItems by reference, so later in-place
        // changes reach it after notifyDataSetChanged.
        adapter = new HealthTipsVideosAdapter(recy, getActivity(), datarowItems,false, false, postTyp, playVideoInterface);
        recy.setAdapter(adapter);


        //recent search recyclerview
        LinearLayoutManager llm2 = new LinearLayoutManager(getContext());
        DividerItemDecoration dividerItemDecoration2 = new DividerItemDecoration(recyRecentSearch.getContext(), llm2.getOrientation());
        recyRecentSearch.addItemDecoration(dividerItemDecoration2);
        recyRecentSearch.setLayoutManager(llm2);

        edt_search.setActivated(false);

        // Only onTextChanged does work: the clear icon is visible exactly while the field holds at
        // least one character.
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
            public void onClick(View view) {
                // After 200 ms the search-open flag is set, the toolbar and search panel appear,
                // and recent "HV" searches load from the database. The toolbar title changes at
                // once, before this delayed block runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((DashboardActivity) getActivity()).setSearchOpen(true);
                        toolbarOnHealthTips.setVisibility(View.VISIBLE);
                        relSearch.setVisibility(View.VISIBLE);
                        ArrayList<String> recentSearch = (ArrayList<String>) dbHelper.retrieveHealthTipMedicalNewsRecentSearch("HV");
                        // This fragment is passed as one of the adapter's arguments; the other
                        // handler slots are null.
                        SearchListAutocompleteAdapter adapter = new SearchListAutocompleteAdapter(getContext(), recentSearch, null, null, FragmentHealthTipsVideos.this, null, null, null, null, null);
                        recyRecentSearch.setAdapter(adapter);

                        // A null or empty recent-search list shows the "no searches" label
                        // instead.
                        if (recentSearch == null || recentSearch.size() == 0) {
                            tv_no_searches.setVisibility(View.VISIBLE);
                        } else {
                            tv_no_searches.setVisibility(View.GONE);
                        }
                    }
                }, 200);

                ((TextView) toolbarOnHealthTips.findViewById(R.id.tvActivityTitleHealthTips)).setText("Search Health Tips");
            }
        });

        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The hit counter rises on every editor action, including ones that are not
                // IME_ACTION_SEARCH.
                dbHelper.updateButtonHits(Constants.hTipsSearchUse);
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Blank input (empty or whitespace only) shows a snackbar and falls through to
                    // return false, leaving the event unconsumed.
                    if (edt_search.getText().toString().length() == 0 || edt_search.getText().toString().trim().equals("") || edt_search.getText().toString().trim().equals(" ")) {
                        Utility.showSnackBar(edt_search,"Please enter something to search", false,Snackbar.LENGTH_LONG);
                    } else {
                        ((DashboardActivity)getActivity()).setSearchOpen(false);
                        toolbarOnHealthTips.setVisibility(View.GONE);
                        relSearch.setVisibility(View.GONE);

                        // Trims the ends and collapses inner whitespace runs to one space; for
                        // example, "  knee   pain " becomes "knee pain".
                        String searchTxt = edt_search.getText().toString().trim().replaceAll("\\s+", " ");
                        edt_search.setText("");

                        // The cleaned term is saved as a recent "HV" search before the results
                        // activity starts. The field was already emptied above.
                        dbHelper.insertHealthTipMedicalNewsRecentSearch(searchTxt,"HV");

                        Intent intent = new Intent(getActivity(), HealthTipsOfflineActivity.class);
                        intent.putExtra("fromHealthTipsVideos", true);
                        intent.putExtra("searchKeyWord", searchTxt);
                        // The extras tell HealthTipsOfflineActivity that the search came from this
                        // videos tab and carry the keyword.
                        startActivity(intent);

                        return true;
                    }
                }

                return false;
            }
        });


        // Online, a refresh calls getPostVideos(true), which requests from offset 0. Offline, the
        // spinner is stopped here because no request will stop it.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    dbHelper.updateButtonHits(Constants.hTipsPullToRefresh);
                    getPostVideos(true);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    Utility.showSnackBar(swipeRefreshLayout,"Please check your network connection.", false,Snackbar.LENGTH_LONG);
                }
            }
        });

        // Scrolling either way stores the current time as the user's last-active mark. Load-more
        // runs only when online and uses the local row count as its offset.
        recy.addOnScrollListener(new RecyclerViewScrollListener() {
            @Override
            public void onScrollUp() {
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
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    getPostVideos(false);
                }
            }
        });

        edt_search_ref = edt_search;

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The identity check keeps a newer fragment's field from being cleared when an older view
        // is destroyed.
        if (edt_search_ref == edt_search) {
            edt_search_ref = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * This can be called before onCreateView, when relSearch and the activity may be null. The try
     * block catches the resulting exception.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;

        if (isVisibleToUser && isUserVisible) {
            try {
                relSearch.setVisibility(View.GONE);
                ((DashboardActivity) getActivity()).backClickInterface = this;

                // A value of 1 requests a fresh load from offset 0. It is reset to 0 first, so
                // only one caller acts on it; onResume checks the same flag.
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

    @Override
    public void onResume() {
        super.onResume();
        // A pending health-tip notification triggers a load that continues from the local row
        // count; the flag is cleared so it fires once.
        if (DashboardActivity.flagHtipsNonZeroNotif) {
            DashboardActivity.flagHtipsNonZeroNotif = false;
            getPostVideos(false);
        }
        System.out.println("selTab:3" + DashboardActivity.selTab);
        Date date = new Date();
        Utility.storeToSharedPref("PREFS_USER", getActivity(), "PREFS_LASTACTIVE", date.toString());
        System.out.println("date onStop dash:" + date.toString());
        try {
            // The list is rebuilt from the database on every resume. If the database has no rows,
            // a server fetch follows. Several triggers in this method can fire in the same resume,
            // and each starts its own request.
            datarowItems.clear();

            List<HtipsMnewsPost> postList = dbHelper.getHealthTipsMedicalNewsPostImgVideo(postTyp, false);

            datarowItems.addAll(postList);
            adapter.notifyDataSetChanged();
            if (postList == null || postList.size() == 0) {
                getPostVideos(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // Resets the unread health-tip count and broadcasts "incChatCount" so receivers can
            // refresh their badge.
            Utility.storeToSharedPref("PREFS_USER", getContext(), "HEALTH_TIPS_COUNT", "0");
            Intent intent = new Intent("incChatCount");
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);

            // Stored ids are comma-separated. For example, "12,,7" splits to "12", "", "7". The
            // empty entry becomes "0", so notifications 12, 0 and 7 are cancelled under the tag
            // "Health Tip".
            String ids = Utility.getFromSharedPref("PREFS_USER", getContext(), "HEALTH_TIPS_NOTIF_IDS");
            if (ids != null && !ids.isEmpty()) {
                List<String> id = Arrays.asList(ids.split(","));
                for (int i = 0; i < id.size(); i++) {

                    String nId = id.get(i);
                    if (nId.equals("")) {
                        nId = "0";
                    }

                    NotificationManager mNotifyMgr = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
                    // parseInt throws on a non-numeric id, which jumps to the catch. The catch
                    // still clears the stored list, so bad ids do not persist.
                    mNotifyMgr.cancel("Health Tip", Integer.parseInt(nId));
                }
            }
            // Cleared after cancelling, so the same notifications are not cancelled again on the
            // next resume.
            Utility.storeToSharedPref("PREFS_USER",getContext(), "HEALTH_TIPS_NOTIF_IDS","");
        } catch (Exception e) {
            Utility.storeToSharedPref("PREFS_USER",getContext(),"HEALTH_TIPS_NOTIF_IDS","");
            e.printStackTrace();
        }


        if (TabFragmentHealthTips.isNewVideoHtips == 1) {
            System.out.println("tag vdo1:" + TabFragmentHealthTips.isNewVideoHtips);
            TabFragmentHealthTips.isNewVideoHtips = 0;

            getPostVideos(true);
        } else {

            System.out.println("tag vdo1:" + TabFragmentHealthTips.isNewVideoHtips);
        }
    }

    /**
     * Fetches one page of "HV" posts and rebuilds the list from the database. The offset is the
     * local row count, or 0 for a refresh; for example, with 20 rows stored, load-more asks the
     * server for posts after the first 20. Offline, it only shows what the database already has.
     */
    void getPostVideos(final boolean isSwipeToRefresh) {
        final int count;
        if (!isSwipeToRefresh) {
            count = dbHelper.getHealthTipsMedicalNewsPostImgVideo("HV",false).size();
        } else {
            count = 0;
        }
        System.out.println("count22222:" + count);
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            callGetPostImages = ApiManager.getService().getHtipsMnewsImages(Constants.User_id, "HV", count);
            callGetPostImages.enqueue(new Callback<HtipsMnewsImageResponse>() {
                @Override
                public void onResponse(Call<HtipsMnewsImageResponse> call, Response<HtipsMnewsImageResponse> respose) {
                    if (respose.isSuccessful()) {
                        // Posts are stored and the list refreshed only when success is 1 and posts
                        // is non-null. An empty posts list still rebuilds the list from the
                        // database.
                        if (respose.body().getSuccess() == 1) {
                            if (respose.body().getPosts() != null) {
                                if (!respose.body().getPosts().isEmpty()) {
                                    System.out.println("imgs:" + respose.body().getPosts().get(0).getDataPath());
                                }

                                // Insert happens before the reload, so the list reflects the
                                // database after merging the new posts.
                                dbHelper.insertHealthTipsMedicalNewsPostImgVideo(respose.body().getPosts(), "HV");
                                datarowItems.clear();
                                datarowItems.addAll(dbHelper.getHealthTipsMedicalNewsPostImgVideo("HV", false));
                                adapter.notifyDataSetChanged();
                                isLoading = false;
                                adapter.setLoadMoreStatus(false);
                            }
                        }
                        Utility.hideProgressBar();
                    } else {
                        Utility.showSnackBar(swipeRefreshLayout,"Oops! Something went wrong.Please try again.", false,Snackbar.LENGTH_LONG);
                    }
                    // These resets run for both successful and unsuccessful HTTP responses, so the
                    // spinner and load-more state always end.
                    swipeRefreshLayout.setRefreshing(false);
                    isLoading = false;
                    adapter.setLoadMoreStatus(false);
                    Utility.hideProgressBar();
                }

                @Override
                public void onFailure(Call<HtipsMnewsImageResponse> call, Throwable t) {
                    // The progress bar is hidden here only for non-refresh loads.
                    if (!isSwipeToRefresh) {
                        Utility.hideProgressBar();
                    }

                    System.out.println("data:1243vdo" + t.getLocalizedMessage());
                    Utility.showSnackBar(swipeRefreshLayout,"Oops! Something went wrong.Please try again.", false,Snackbar.LENGTH_LONG);
                    swipeRefreshLayout.setRefreshing(false);
                    isLoading = false;
                    adapter.setLoadMoreStatus(false);

                    // When the failure came with connectivity lost, a network message follows the
                    // generic error.
                    if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                        Utility.showSnackBar(swipeRefreshLayout,"Please check your network connection.", false, Snackbar.LENGTH_LONG);
                    }
                }
            });
        } else {

            // Offline, the list is replaced only when the database has rows; otherwise the current
            // list stays. The network message appears only if the list is then empty.
            List<HtipsMnewsPost> postList = dbHelper.getHealthTipsMedicalNewsPostImgVideo("HV", false);
            if (postList != null && postList.size() > 0) {
                datarowItems.clear();
                datarowItems.addAll(postList);
                adapter.notifyDataSetChanged();
            }

            swipeRefreshLayout.setRefreshing(false);
            isLoading = false;
            adapter.setLoadMoreStatus(false);

            if (datarowItems.size() == 0) {
                Utility.showSnackBar(swipeRefreshLayout,"Please check your network connection.", false, Snackbar.LENGTH_LONG);
            }
        }
    }

    /**
     * Fetches generic health tips of type "h" using the same offset rule as getPostVideos. It
     * shows a progress dialog unless refreshing.
     */
    void getNews(final boolean isSwipeToRefresh) {
        final int count;
        if (!isSwipeToRefresh) {
            count = dbHelper.getHealthTipsMedicalNewsPost("h", false).size();
        } else {
            count = 0;
        }
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            if (!isSwipeToRefresh) {
                Utility.showProgressDialog(getActivity(), "Loading Health Tips..");
            }
            getnewsCall = ApiManager.getService().getHealthTips(Constants.User_id, count);
            getnewsCall.enqueue(new Callback<NewsRespose>() {
                @Override
                public void onResponse(Call<NewsRespose> call, Response<NewsRespose> respose) {
                    NewsRespose resopnse = respose.body();
                    if (respose.isSuccessful()) {
                        if (resopnse.getSuccess() == 1) {
                            rowItems.clear();

                            dbHelper.insertHealthTipsMedicalNewsPost(resopnse.getResultarray(), "h");
                            rowItems.addAll(dbHelper.getHealthTipsMedicalNewsPost("h", false));
                            adapter.notifyDataSetChanged();
                            swipeRefreshLayout.setRefreshing(false);
                            isLoading = false;
                            adapter.setLoadMoreStatus(false);
                        }
                    }
                    Utility.hideProgressBar();
                }

                @Override
                public void onFailure(Call<NewsRespose> call, Throwable t) {
                    if (!isSwipeToRefresh) {
                        Utility.hideProgressBar();
                    }
                    swipeRefreshLayout.setRefreshing(false);
                    isLoading = false;
                    adapter.setLoadMoreStatus(false);

                    if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                        // The indefinite snackbar's retry view dismisses it and calls
                        // getNews(false) again, so the offset is recomputed from the current
                        // database count.
                        final Snackbar snackBar = Utility.showSnackBar(recy, "Please check your network connection.", true,Snackbar.LENGTH_INDEFINITE);
                        TextView textview = snackBar.getView().findViewById(R.id.retry);
                        textview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                snackBar.dismiss();
                                getNews(false);
                            }
                        });
                    }
                }
            });
        } else {

            List<HtipsMnewsPost> postList = dbHelper.getHealthTipsMedicalNewsPostImgVideo(postTyp, false);
            if (postList != null && postList.size() > 0) {
                datarowItems.addAll(postList);
                adapter.notifyDataSetChanged();
            }

            swipeRefreshLayout.setRefreshing(false);
            isLoading = false;
            adapter.setLoadMoreStatus(false);

        }
    }


    /**
     * Passed to the adapter, which calls playVideoWithUrl with a post's video URL. Offline, it
     * shows a snackbar and returns. Otherwise it shows the overlay with a connecting message and
     * starts loading the path. The VideoView stays hidden until a 200 ms delay passes.
     */
    HealthTipsVideosAdapter.PlayVideoInterface playVideoInterface = new HealthTipsVideosAdapter.PlayVideoInterface() {
        @Override
        public void playVideoWithUrl(final String videoURL) {
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                Utility.showSnackBar(recy, "Please check your network connection.", false,Snackbar.LENGTH_LONG);
                return;
            }

            ((DashboardActivity)getContext()).setVideoOpen(true);
            videoViewLayout.setVisibility(View.VISIBLE);
            tvPlayingVideo.setText("Connecting to server...");

            videoView.setVisibility(View.GONE);

            MediaController mediaController = new MediaController(getContext());
            // The playback controls are anchored to the overlay layout, not to the VideoView
            // itself.
            mediaController.setAnchorView(videoViewLayout);
            videoView.setMediaController(mediaController);
            videoView.setVideoPath(videoURL);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // postAtTime takes an absolute uptime, so 200 is already past and the runnable
                    // runs on the next message-loop pass rather than after a delay.
                    new Handler().postAtTime(new Runnable() {
                        @Override
                        public void run() {
                            ((DashboardActivity) getActivity()).setVideoOpen(true);
                            toolbarOnHealthTips.setVisibility(View.VISIBLE);
                        }
                    }, 200);
                    ((TextView) toolbarOnHealthTips.findViewById(R.id.tvActivityTitleHealthTips)).setText("Playing Video");

                    videoView.setVisibility(View.VISIBLE);

                }
            }, 200);


            // Any playback error opens a non-cancelable Retry/Cancel dialog. Clicking a button
            // dismisses it, so an offline Retry shows the same dialog again. An online Retry sets
            // the path again, which prepares the video anew.
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    build = new AlertDialog.Builder(getContext());
                    build.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                                if (alt != null && !alt.isShowing()) {
                                    alt.show();
                                }
                            } else {
                                videoView.setVideoPath(videoURL);
                            }
                        }
                    });
                    build.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // Cancel hides the overlay and stops playback only if still playing.
                            // It then runs the activity's back handling, hides the toolbar and
                            // clears the video-open flag.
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
                                    ((DashboardActivity)getContext()).setVideoOpen(false);
                                }
                            }, 200);

                        }
                    });
                    alt = build.create();
                    alt.setCancelable(false);
                    alt.setMessage("Sorry! Unable to play this video. Please check your internet connection.");

                    if (alt != null && !alt.isShowing()) {
                        alt.show();
                    }


                    // Returning true tells VideoView the error is handled, so it does not show its
                    // own error dialog.
                    return true;
                }
            });

            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Looping is turned off so the completion listener below fires when the video
                    // ends. Playback starts only once the media is prepared.
                    mp.setLooping(false);
                    tvPlayingVideo.setText("Streaming video...");
                    videoView.start();
                }
            });

            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // On completion the overlay is hidden at once. After 200 ms the back handling
                    // runs, the toolbar is hidden and the video-open flag is cleared, the same as
                    // Cancel.
                    videoViewLayout.setVisibility(View.GONE);

                    if (videoView.isPlaying()) {
                        videoView.stopPlayback();
                        videoView.setVideoURI(null);

                    }

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getActivity().onBackPressed();
                            toolbarOnHealthTips.setVisibility(View.GONE);
                            ((DashboardActivity)getContext()).setVideoOpen(false);
                        }
                    }, 200);
                }
            });

        }
    };


    /**
     * Leaves search mode as a submitted search does: clears the search-open flag, hides the
     * toolbar and panel, and empties the field.
     */
    public void closeFromAdapter() {
        ((DashboardActivity) getActivity()).setSearchOpen(false);
        toolbarOnHealthTips.setVisibility(View.GONE);
        relSearch.setVisibility(View.GONE);
        edt_search.setText("");
    }

    /**
     * Called by DashboardActivity through CloseVideoPlayerInterface.
     */
    @Override
    public void closeVideoPlayer() {
        closeVideoPlayerNow();
    }

    /**
     * Hides the overlay and stops playback; any exception from stopping is caught so the flag is
     * still cleared. Unlike the completion path, it neither hides the toolbar nor triggers back
     * handling.
     */
    private void closeVideoPlayerNow() {
        videoViewLayout.setVisibility(View.GONE);
        try {
            videoView.stopPlayback();
            videoView.setVideoURI(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((DashboardActivity)getContext()).setVideoOpen(false);
    }


    /**
     * Hides only the search panel. The toolbar and the activity's search-open flag are left as
     * they are.
     */
    @Override
    public void closeSearch() {
        relSearch.setVisibility(View.GONE);
        System.out.println("here 2..");
    }

    /**
     * Runs through the debounced click listener that the binder attaches to the clear icon;
     * emptying the field hides the icon through the text watcher.
     */
    @OnClick({R.id.img_clearHealthTips})
    void clearHealthTips() {
        edt_search.setText("");
    }
}
