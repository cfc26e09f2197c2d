/*
 * Shows a swipeable ViewPager of Btc posts, taken from one of several shared lists chosen by the
 * "type" intent extra and opened at the "pos" index. Each page that becomes current is reported to
 * the server as viewed, or recorded offline when that is not possible. Text posts can be read
 * aloud line by line with TextToSpeech, using the shared state playing, lines and currentLine; the
 * button, the utterance callbacks and the phone-call receiver all change that state. Video posts
 * play through PlayVideoInterface, which the page adapter calls and which remembers the playing
 * views so that a page change can stop them. A local "subscriptionEvent" broadcast closes the
 * screen, and a Handler counts the minutes spent here.
 */
package co.evdator.doctor.btc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.HealthTips.HtipsMnewsPost;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.conference.BaseActivity;

import com.ToxicBakery.viewpager.transforms.CubeOutTransformer;
import com.bumptech.glide.Glide;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

public class Main2Activity extends BaseActivity {
    /**
     * Assigned by reference to a static btcItems list of another adapter, so it is the same list
     * object rather than a snapshot.
     */
    List<Btc> photoRowItems = null;
    private ImageAdapterBtc imageAdapter;
    private Context mContext;
    private DBHelper dbHelper;
    private ViewPager pager;
    TextView tvActivityTitle;

    ImageView img_back, btn_social_filter;
    ImageView img_back_arrow;
    int item_pos;
    private TextToSpeech textToSpeech;
    private String[] lines;
    private Scanner scanner;
    /**
     * Holds one of "stopped", "playing" or "paused". The button listener moves between the three;
     * speech() returns it to "stopped" after the last line.
     */
    private String playing = "stopped";
    List<HtipsMnewsPost> dataVdoItems;
    /**
     * Index of the next line that speech() will speak. It equals lines.length once every line has
     * been queued.
     */
    int currentLine = 0;
    /**
     * Index of the page currently selected. sendViewToServer updates the post at this index, so it
     * must be set before that call.
     */
    int selectedItemPos = 0;
    private String savePost = "";
    private RelativeLayout layoutVideo, video_layout;
    private Button btn_playvdo;
    private ImageView item_video;
    private AlertDialog.Builder build;
    AlertDialog alt;
    int minSpent;
    private Handler handlerTime;
    private Runnable timeSpentRunnable;
    private MediaController mediaController;
    private VideoView videoView;
    private BroadcastReceiver mBroadcastReceiverForSubscription;

    /**
     * Handed to every ImageAdapterBtc. It stores the views of the page being played in fields, so
     * that onPageSelected can later stop that video and show its thumbnail again.
     */
    PlayVideoInterface playVideoInterface = new PlayVideoInterface() {
        @Override
        public void playVideoWithUrl(final String vdoUrl, final RelativeLayout layout, final VideoView video_view,
                                     final TextView txt, final Button btn, final RelativeLayout layoutVideo,
                                     final ImageView item_video) {
            videoView = video_view;
            Main2Activity.this.item_video = item_video;
            btn_playvdo = btn;
            Main2Activity.this.layoutVideo = layoutVideo;
            video_layout = layout;
            // Without a network only a snackbar is shown, but the views passed in have already
            // been stored above.
            if (NetworkUtils.isNetworkAvailable(Main2Activity.this)) {
                layout.setVisibility(View.VISIBLE);
                txt.setText("Connecting to server...");
                video_view.setVisibility(View.VISIBLE);
                final MediaController controller = new MediaController(Main2Activity.this);
                controller.setVisibility(View.VISIBLE);
                controller.setAnchorView(layout);
                video_view.setMediaController(controller);
                mediaController = controller;
                // The media string holds the video path and the thumbnail URL separated by "HDOCSPTR"
                final String[] parts = vdoUrl.split("HDOCSPTR");
                Log.e("playVideoWithUrl: ", vdoUrl);
                // parts[0] is loaded as the video source here; parts[1] is loaded as the thumbnail
                // in onCompletion.
                video_view.setVideoPath(parts[0]);
                video_view.seekTo(0);
                // After 200 ms the video view is made visible again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new Handler().postAtTime(new Runnable() {
                            @Override
                            public void run() {
                            }
                        }, 200);
                        video_view.setVisibility(View.VISIBLE);
                    }
                }, 200);
                // Each error builds a fresh dialog that replaces alt. Retry reloads the same path
                // when online and otherwise shows the dialog again. Returning true marks the error
                // as handled, so MediaPlayer does not go on to call the completion listener.
                video_view.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        build = new AlertDialog.Builder(Main2Activity.this);
                        build.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (NetworkUtils.isNetworkAvailable(Main2Activity.this)) {
                                    video_view.setVideoPath(parts[0]);
                                } else if (alt != null && !alt.isShowing()) {
                                    alt.show();
                                }
                            }
                        });
                        build.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (alt != null && alt.isShowing()) {
                                    alt.dismiss();
                                }
                            }
                        });
                        alt = build.create();
                        alt.setMessage("Sorry! Unable to play this video. Please check your internet connection.");
                        if (alt != null && !alt.isShowing()) {
                            alt.show();
                        }
                        return true;
                    }
                });
                // Playback starts only once the source is prepared: from position 0, without
                // looping, with the controller re-anchored to the video view and the play button
                // hidden.
                video_view.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.setLooping(false);
                        controller.setAnchorView(video_view);
                        video_view.seekTo(0);
                        txt.setText("Streaming video...");
                        video_view.start();
                        btn.setVisibility(View.GONE);
                    }
                });
                // On completion the video layout is hidden and the post's thumbnail is shown in
                // its place, with the position reset to 0 for the next play.
                video_view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        layout.setVisibility(View.GONE);
                        if (video_view.isPlaying()) {
                            video_view.stopPlayback();
                            video_view.setVideoURI(null);
                        }
                        Log.e("onBindViewHolder: ", parts[0]);
                        Glide.with(mContext).load(parts[1]).into(item_video);
                        layoutVideo.setVisibility(View.VISIBLE);
                        btn.setVisibility(View.GONE);
                        item_video.setVisibility(View.VISIBLE);
                        video_view.seekTo(0);
                    }
                });
            } else {
                Utility.showSnackBar(pager, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = Main2Activity.this;
        dbHelper = new DBHelper(mContext);
        // These three views are dereferenced straight after super.onCreate, so they must already
        // be bound by then.
        initActionbar();
        img_back.setVisibility(View.GONE);
        img_back_arrow.setVisibility(View.VISIBLE);
        pager = (ViewPager) findViewById(R.id.imagesPager);
        item_pos = getIntent().getIntExtra("pos", 0);

        // The type extra chooses both the source list and the savePost tag: "btc" gives Saved,
        // "btctrend" gives Trend, "btctRecom" gives Recomnd, "btca" gives Normal and "btcbb" gives
        // Search. Every branch builds the same adapter over its own list.
        if (getIntent().getStringExtra("type") != null && getIntent().getStringExtra("type").equals("btc")) {
            photoRowItems = BtcAdapterOffline.btcItems;
            savePost = "Saved";

            imageAdapter = new ImageAdapterBtc(Main2Activity.this, photoRowItems, null, true
                    , playVideoInterface);

        }
        if (getIntent().getStringExtra("type") != null && getIntent().getStringExtra("type").equals("btctrend")) {
            savePost = "Trend";
            photoRowItems = TrendingBtcPagerAdapter.btcItems;

            imageAdapter = new ImageAdapterBtc(Main2Activity.this, photoRowItems, null, true
                    , playVideoInterface);

        }

        if (getIntent().getStringExtra("type") != null && getIntent().getStringExtra("type").equals("btctRecom")) {
            savePost = "Recomnd";
            photoRowItems = RecommendedBtcPagerAdapter.btcItems;

            imageAdapter = new ImageAdapterBtc(Main2Activity.this, photoRowItems, null, true
                    , playVideoInterface);
        }
        if (getIntent().getStringExtra("type") != null && getIntent().getStringExtra("type").equals("btca")) {
            savePost = "Normal";
            photoRowItems = NewBtcAdapter.btcItems;

            imageAdapter = new ImageAdapterBtc(Main2Activity.this, photoRowItems, null, true
                    , playVideoInterface);
        }
        if (getIntent().getStringExtra("type") != null && getIntent().getStringExtra("type").equals("btcbb")) {
            savePost = "Search";
            photoRowItems = BtcAdapterSearchOffline.btcItems;

            imageAdapter = new ImageAdapterBtc(Main2Activity.this, photoRowItems, null, true
                    , playVideoInterface);
        }

        // A missing or unrecognised type leaves imageAdapter null. The screen then closes before
        // it reads any list.
        if (imageAdapter == null) {
            finish();
            return;
        }
        pager.setAdapter(imageAdapter);
        pager.setCurrentItem(item_pos);
        selectedItemPos = item_pos;


        // The read-aloud button is hidden on video posts. item_pos must be a valid index into the
        // chosen list.
        if (photoRowItems.get(item_pos).getPostType().equalsIgnoreCase("video")) {
            btn_social_filter.setVisibility(View.GONE);
        } else {
            btn_social_filter.setVisibility(View.VISIBLE);
            btn_social_filter.setBackgroundResource(R.drawable.ic_play_voice);
        }

        // Reports the opening page, because onPageSelected does not fire for the initial
        // setCurrentItem.
        sendViewToServer(photoRowItems.get(item_pos).getId());

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // Runs on every scroll frame and stores the current time as text under
                // PREFS_LASTACTIVE.
                Date d = new Date();
                Utility.storeToSharedPref("PREFS_USER", Main2Activity.this, "PREFS_LASTACTIVE", d.toString());

                // The button appears only for non-video posts. A locked post (isLock "1") also
                // needs Constants.articlesUnlocked to be "1". For example, a locked text post with
                // articlesUnlocked "0" hides the button. The index i is the first page visible
                // during the scroll.
                if (photoRowItems.get(i).getIsLock().equalsIgnoreCase("1")) {
                    if (Constants.articlesUnlocked != null && Constants.articlesUnlocked.equals("1")) {
                        if (!photoRowItems.get(i).getPostType().equalsIgnoreCase("video")) {
                            btn_social_filter.setVisibility(View.VISIBLE);
                        } else {
                            btn_social_filter.setVisibility(View.GONE);

                        }
                    } else {
                        btn_social_filter.setVisibility(View.GONE);
                    }
                } else if (!photoRowItems.get(i).getPostType().equalsIgnoreCase("video")) {
                    btn_social_filter.setVisibility(View.VISIBLE);
                } else {
                    btn_social_filter.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageSelected(int i) {
                selectedItemPos = i;
                sendViewToServer(photoRowItems.get(i).getId());
                // A result of 0 or more is treated as the index of an open full-screen view, which
                // is closed before the new page is shown.
                if (imageAdapter.getFullScreenViewOpend() >= 0) {
                    imageAdapter.closeFullScreenView(imageAdapter.getFullScreenViewOpend());
                }

                if (textToSpeech != null) {
                    textToSpeech.stop();
                    textToSpeech.shutdown();
                }
                playing = "stopped";
                // The language is set only after the engine reports that it initialised without
                // error.
                textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status != TextToSpeech.ERROR) {
                            textToSpeech.setLanguage(Locale.UK);
                        }
                    }
                });

                // Stops whatever video the previous page started and clears its source, so
                // playback does not carry over to the new page.
                if (mediaController != null) {
                    mediaController.setVisibility(View.GONE);
                }
                if (videoView != null) {
                    if (video_layout != null) {
                        video_layout.setVisibility(View.GONE);
                    }
                    if (videoView.isPlaying()) {
                        videoView.stopPlayback();
                        videoView.setVideoURI(null);
                    }
                    // For a video post, the remembered views are reset to show the thumbnail from
                    // parts[1] with a placeholder, and the remembered play button is hidden.
                    if (photoRowItems.get(selectedItemPos).getMedia().contains("HDOCSPTR")) {
                        String parts[] = photoRowItems.get(selectedItemPos).getMedia().split("HDOCSPTR");
                        Log.e("onPageSelected: ", parts[0]);
                        if (btn_playvdo != null) {
                            btn_playvdo.setVisibility(View.GONE);
                        }
                        if (item_video != null && layoutVideo != null) {
                            layoutVideo.setVisibility(View.VISIBLE);
                            item_video.setVisibility(View.VISIBLE);
                            Glide.with(mContext).load(parts[1]).placeholder(R.drawable.ic_doctor_prof).into(item_video);
                        }
                    }


                }

                // The HTML description becomes plain text through an EditText and is then split on
                // the platform line separator. For example, "A\n\nB" gives ["A", "", "B"];
                // speech() skips the empty entry.
                EditText editText = new EditText(mContext);
                editText.setText(Html.fromHtml(photoRowItems.get(selectedItemPos).getDescription()));
                String s = editText.getText().toString();
                lines = s.split(System.getProperty("line.separator"));
                if (!photoRowItems.get(selectedItemPos).getPostType().equalsIgnoreCase("video")) {
                    btn_social_filter.setBackgroundResource(R.drawable.ic_play_voice);
                }
                currentLine = 0;
                // The new engine needs its own listener. Each finished line queues the next one
                // while playing is still "playing".
                textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                    @Override
                    public void onStart(String utteranceId) {

                    }

                    @Override
                    public void onDone(String utteranceId) {
                        if (playing.equals("playing")) {
                            speech(lines);
                        }
                    }

                    @Override
                    public void onError(String utteranceId) {

                    }
                });
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Prepares the lines of the opening page, since onPageSelected has not run yet.
        final EditText editText = new EditText(mContext);
        editText.setText(Html.fromHtml(photoRowItems.get(selectedItemPos).getDescription()));
        String s = editText.getText().toString();
        lines = s.split(System.getProperty("line.separator"));
        btn_social_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentLine already points past the line being spoken. Stepping back one, and
                // once more if that lands on an empty line, makes resuming repeat the interrupted
                // line. For example, during "B" in ["A", "", "B"] currentLine is 3, and pausing
                // sets it to 2.
                if (playing.equals("playing")) {
                    playing = "paused";
                    if (currentLine > 0) {
                        currentLine--;
                    }
                    if (currentLine > 0 && lines[currentLine].equals("")) {

                        currentLine--;
                    }

                    textToSpeech.stop();

                    btn_social_filter.setBackgroundResource(R.drawable.ic_play_voice);
                } else if (playing.equals("paused")) {
                    playing = "playing";
                    speech(lines);
                    btn_social_filter.setBackgroundResource(R.drawable.ic_pause_voice);

                } else if (playing.equals("stopped")) {
                    playing = "playing";
                    textToSpeech.stop();
                    speech(lines);

                    btn_social_filter.setBackgroundResource(R.drawable.ic_pause_voice);
                }
            }
        });

        // Engine for the opening page. onPageSelected replaces it together with its listener.
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    textToSpeech.setLanguage(Locale.UK);
                }
            }
        });

        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {

            }

            @Override
            public void onDone(String utteranceId) {

                Log.d("speech", "speech: currentLine " + currentLine);
                Log.d("speech", "lines.length: currentLine " + lines.length);
                if (currentLine == lines.length) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }

                // Each finished utterance queues the next line while playing. speech() handles
                // reaching the end.
                if (playing.equals("playing")) {
                    speech(lines);
                }
            }

            @Override
            public void onError(String utteranceId) {

            }
        });

        // Starts the minute counter, which onDestroy stops.
        calculateTimeSpent();

        pager.setPageTransformer(true, new CubeOutTransformer());
        // Call-state broadcasts pause and resume speech. This receiver is unregistered in
        // onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiverCall,
                new IntentFilter("PHONECALL"));
    }

    /**
     * Rounds dp times screen density. For example, 24 dp gives 48 px at density 2.0 and 36 px at
     * density 1.5.
     */
    public int dpToPx(int dp) {
        return Math.round(dp * mContext.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume: a 24 dp square, right-aligned and vertically centred. rightMargin
        // is in pixels, not dp.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dpToPx(24), dpToPx(24));
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        params.rightMargin = 20;
        params.addRule(RelativeLayout.CENTER_VERTICAL);

        btn_social_filter.setLayoutParams(params);
        // A new engine and listener are created only when no engine exists.
        if (textToSpeech == null) {
            textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status != TextToSpeech.ERROR) {
                        textToSpeech.setLanguage(Locale.UK);
                    }
                }
            });

            textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {

                }

                @Override
                public void onDone(String utteranceId) {
                    if (playing.equals("playing")) {
                        speech(lines);
                    }
                }

                @Override
                public void onError(String utteranceId) {

                }
            });

        }
        // A "subscriptionEvent" broadcast closes this screen. The previous receiver is replaced
        // on every resume.
        if (mBroadcastReceiverForSubscription != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiverForSubscription);
        }
        // onBackPressed below already catches IllegalStateException. The extra try here guards
        // against any other exception from closing the screen.
        mBroadcastReceiverForSubscription = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                System.out.println("data:broadcatrecieved");
                try {
                    onBackPressed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        try {
            LocalBroadcastManager.getInstance(this).registerReceiver((mBroadcastReceiverForSubscription),
                    new IntentFilter("subscriptionEvent"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The id is what the server receives, while the local count update always uses the post at
     * selectedItemPos. Both callers set selectedItemPos to the same page first, so the two refer
     * to one post.
     */
    public void sendViewToServer(String id) {
        System.out.println("TAG!!!!!!:");
        final Btc result = photoRowItems.get(selectedItemPos);
        if (NetworkUtils.isNetworkAvailable(Main2Activity.this)) {
            // The view-hit counter goes up only when a send is attempted.
            dbHelper.updateButtonHits(Constants.mNewsViews);

            Log.e("sendViewToServer: ", id);
            Call<BtcReadStatusRespone> call = ApiManager
                    .getServicegtd().medicalNewsSendReadStatus
                            (Constants.User_id,
                                    id);
            try {
                // The request runs asynchronously. result is captured now, so later page changes
                // do not change which post the callback updates.
                call.enqueue(new Callback<BtcReadStatusRespone>() {
                    @Override
                    public void onResponse(Call<BtcReadStatusRespone> call, Response<BtcReadStatusRespone> response) {

                        if (response.isSuccessful()) {
                            // For the "Saved" list, totalViews is decremented by one before
                            // storing, for example "12" becomes "11". A non-numeric value throws
                            // NumberFormatException.
                            if (savePost.equalsIgnoreCase("Saved")) {
                                result.setTotalViews(String.valueOf(Integer.parseInt(result.getTotalViews()) - 1));
                            }
                            // The flag is false after a successful send. It is true when the view
                            // was not sent, either on network failure or when offline.
                            dbHelper.updateReadOfflineCountForBtc(result, false);
                        }
                        Log.e("sendViewToServer: ", response.toString());
                    }

                    @Override
                    public void onFailure(Call<BtcReadStatusRespone> call, Throwable t) {
                        Log.e("sendViewToServer: ", t.toString());

                        dbHelper.updateReadOfflineCountForBtc(result, true);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            dbHelper.updateReadOfflineCountForBtc(result, true);
        }
    }


    /**
     * Reacts to "PHONECALL" broadcasts by reading Constants.callingStatus and copying it into the
     * private callingStatus field.
     */
    private final BroadcastReceiver broadcastReceiverCall = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            intent.getStringExtra("phoneCallState");
            // When a call ends, reading resumes from currentLine, but only if playing was still
            // "playing".
            if (Constants.callingStatus.equals("CallEnded")) {
                callingStatus = "CallEnded";
                if (textToSpeech != null && playing.equals("playing")) {
                    speech(lines);
                    btn_social_filter.setBackgroundResource(R.drawable.ic_pause_voice);
                }
            } else if (Constants.callingStatus.equals("OnCall")) {
                // During a call, speech stops and currentLine steps back one so the interrupted
                // line is repeated. playing stays "playing", so the "CallEnded" branch resumes it.
                callingStatus = "OnCall";
                if (textToSpeech != null) {
                    textToSpeech.stop();
                    if (currentLine > 0) {
                        currentLine--;
                    }
                    btn_social_filter.setBackgroundResource(R.drawable.ic_play_voice);
                }
            }
        }
    };


    @Override
    protected void onDestroy() {
        // Releases the speech engine, stops the minute timer, unregisters both receivers and
        // resets the reading state.
        super.onDestroy();
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        if (handlerTime != null) {
            handlerTime.removeCallbacks(timeSpentRunnable);
        }
        if (mBroadcastReceiverForSubscription != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiverForSubscription);
        }
        if (currentLine > 0) {
            --currentLine;
        }
        playing = "stopped";
        btn_social_filter.setBackgroundResource(R.drawable.ic_play_voice);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiverCall);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    // Counts the minutes spent on this screen, ticking once a minute
    void calculateTimeSpent() {
        // The first run has no delay, so minSpent becomes 1 at once and then rises by one every
        // 60000 ms. For example, after 2.5 minutes it is 3. Each run reschedules itself, so only
        // removeCallbacks in onDestroy stops it.
        handlerTime = new Handler();

        timeSpentRunnable = new Runnable() {
            @Override
            public void run() {
                handlerTime.postDelayed(this, 60000);
                minSpent++;
                System.out.println("minSpent..." + minSpent);
            }
        };
        handlerTime.postDelayed(timeSpentRunnable, 0);
    }

    /**
     * Queues one line per call and is driven forward by onDone. When currentLine reaches
     * lines.length, the reset runs on the UI thread, because onDone arrives on a background
     * thread.
     */
    private void speech(String[] lines) {
        if (currentLine == lines.length) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    btn_social_filter.setBackgroundResource(R.drawable.ic_play_voice);
                    playing = "stopped";
                    currentLine = 0;
                }
            });
            return;
        }

        String text = lines[currentLine];
        System.out.println(text);
        try {
            // A single empty line is skipped. If the empty line is the last one, the lookup past
            // the end throws and is swallowed; currentLine then equals lines.length, so nothing is
            // spoken.
            if (text.isEmpty()) {
                currentLine++;
                text = lines[currentLine];
            }
        } catch (Exception e) {
        }

        if (currentLine != lines.length) {
            HashMap<String, String> map = new HashMap<>();
            // The utterance id is needed for the progress listener's onDone to fire. QUEUE_ADD
            // appends the line after any speech already queued.
            map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, text);
            textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, map);
            currentLine++;
        }
    }


    void initActionbar() {
        tvActivityTitle.setText(R.string.MedicalNews);
    }

    @Override
    public void onBackPressed() {
        try {
            // If the base class throws IllegalStateException, the screen is closed directly
            // instead.
            super.onBackPressed();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            finish();
        }
    }


    /**
     * The back arrow first closes an open full-screen view. Only when none is open does it leave
     * the screen.
     */
    void img_backClick() {
        if (imageAdapter.getFullScreenViewOpend() >= 0) {
            imageAdapter.closeFullScreenView(imageAdapter.getFullScreenViewOpend());
        } else {
            onBackPressed();
        }

    }

    @Override
    public int getContentView() {
        return R.layout.content_main2;
    }

    /**
     * Called by ImageAdapterBtc with the media string and the views of the page that asked to
     * play.
     */
    public interface PlayVideoInterface {
        void playVideoWithUrl(String vdoUrl, RelativeLayout layout, VideoView video_view, TextView txt, Button btn, RelativeLayout layoutVideo, ImageView item_video);
    }

    /**
     * Mirrors the last state handled by broadcastReceiverCall and starts as "CallEnded".
     */
    private String callingStatus = "CallEnded";
}
