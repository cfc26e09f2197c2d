/*
 * Shows a swipeable list of posts and can read the current post's description aloud with
 * TextToSpeech, one line per utterance. A shared state string (playing, paused or stopped), the
 * lines array and the currentLine index tie together the play/pause and stop buttons, the
 * page-change listener, the utterance onDone callbacks and the phone-call receiver. Each onDone
 * calls speech() again, which queues the next line, so playback runs as a chain until the last
 * line or a state change. Alongside this, each shown post is reported as read to the server, or
 * recorded offline. Whole minutes spent on the screen are counted by a self-reposting Handler task
 * and written to the database in onStop.
 */
package co.evdator.doctor.HealthTips;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.MedicalNews.MedicalNewsAdapter;
import co.evdator.doctor.MedicalNews.Resultarray;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;

import com.ToxicBakery.viewpager.transforms.CubeOutTransformer;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SingleView extends AppCompatActivity implements View.OnClickListener {
    TextView tvActivityTitle;
    ViewPager pager;
    int item_pos;
    ImageAdapter imageAdapter;
    List<Resultarray> photoRowItems;
    List<HtipsMnewsPost> dataVdoItems;
    int selectedItemPos = 0;
    Button btn_zoomin;
    Button btn_zoomout;
    Button btn_filter;
    Button btn_edit_profile;
    Button btn_save_profile;
    Button btn_view_offline_health_tips;
    Button btn_social_filter;
    Button btn_social_notification;
    String post_type;
    private Context mContext;
    Date n = null;
    /**
     * Minutes counted by timeSpentRunnable since the last save in onStop.
     */
    int minSpent;
    private Handler handlerTime;
    private Runnable timeSpentRunnable;
    DBHelper dbHelper;
    private TextToSpeech textToSpeech;
    /**
     * Takes one of "playing", "paused" or "stopped". The buttons, the onDone callbacks and the
     * call receiver all branch on it.
     */
    private String playing="stopped";
    /**
     * Index in lines of the next line speech() will queue; speech() moves it past each line it
     * queues.
     */
    int currentLine=0;
    /**
     * Plain-text description of the selected post, split into lines; empty entries stand for blank
     * lines.
     */
    private String[] lines;
    private Runnable runnable;
    private Handler handler;
    private BroadcastReceiver mBroadcastReceiverForSubscription;
    long count;
    private Scanner scanner;
    private String callingStatus="CallEnded";
    /**
     * Set only when a call pauses speech that was playing, so the end of the call resumes only
     * what the call itself interrupted.
     */
    private boolean resumeAfterCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_view);
        ButterKnife.bind(this);
        mContext = SingleView.this;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        ViewPager pager = (ViewPager) findViewById(R.id.imagesPager);
        dbHelper = new DBHelper(this);
        // Starting page; it defaults to 0 when the caller passes no "pos" extra.
        item_pos = getIntent().getIntExtra("pos", 0);

        // Adapter sources are checked in order and each later match replaces the adapter: the
        // "data" extra, then the "type" lists, then "dataVdo". The screen reads its posts from
        // photoRowItems, so without a post list (only "dataVdo") it closes.
        if (getIntent().getSerializableExtra("data") != null) {
            photoRowItems = (ArrayList<Resultarray>) getIntent()
                    .getSerializableExtra("data");
            // The boolean tells the adapter to use the post list; the "dataVdo" branch passes
            // false along with the other list.
            imageAdapter = new ImageAdapter(this,
                    photoRowItems, null,true);
        }

        if (getIntent().getStringExtra("type") != null && getIntent().getStringExtra("type").equals("hpost")) {
            photoRowItems = HealthTipsAdapter.htipsItems;
            imageAdapter = new ImageAdapter(this,
                    photoRowItems, null,true);
        }else if (getIntent().getStringExtra("type") != null && getIntent().getStringExtra("type").equals("btc")) {
            photoRowItems = MedicalNewsAdapter.btcItems;
            imageAdapter = new ImageAdapter(this,
                    photoRowItems,null,true);
        }
        if (getIntent().getSerializableExtra("dataVdo") != null) {
            dataVdoItems = (List<HtipsMnewsPost>) getIntent()
                    .getSerializableExtra("dataVdo");
            imageAdapter = new ImageAdapter(this,
                    null,dataVdoItems,false);
        }

        // The return is needed because finish() does not end onCreate, and the code below reads
        // photoRowItems.
        if (imageAdapter == null || photoRowItems == null) { finish(); return; }

        pager.setAdapter(imageAdapter);
        pager.setCurrentItem(item_pos);
        // initActionbar and sendViewToServer read the post at selectedItemPos, so it must match
        // the shown page before they are called.
        selectedItemPos=item_pos;
        initActionbar();
        // The page listener is added only below, so the first page's read status is reported here
        // directly.
        sendViewToServer(photoRowItems.get(item_pos).getId());
        btn_social_filter.setVisibility(View.VISIBLE);
        btn_social_filter.setBackgroundResource(R.drawable.ic_play_voice);
        btn_social_notification.setBackgroundResource(R.drawable.ic_stop_voice);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs on every scroll callback, so the last-active time is rewritten often while
                // the user swipes.
                final Date date = new Date();
                Utility.storeToSharedPref("PREFS_USER", SingleView.this,
                        "PREFS_LASTACTIVE", date.toString());
                // A locked post (is_lock 1) hides the play button unless
                // Constants.articlesUnlocked is "1". For example, is_lock 1 with articlesUnlocked
                // null gives GONE; is_lock 0 always gives VISIBLE.
                if (photoRowItems.get(position).getIs_lock() == 1) {
                    if (Constants.articlesUnlocked != null && Constants.articlesUnlocked.equals("1")) {
                        btn_social_filter.setVisibility(View.VISIBLE);
                    } else {
                        btn_social_filter.setVisibility(View.GONE);
                    }
                } else {
                    btn_social_filter.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // selectedItemPos must be updated first: the description read below and later by
                // onStop, initActionbar and sendViewToServer comes from this index.
                selectedItemPos = position;
                sendViewToServer(photoRowItems.get(position).getId());
                // A full-screen view still open from the old page is closed; -1 or any negative
                // value means none is open.
                if (imageAdapter.getFullScreenViewOpend() >= 0)
                    imageAdapter.closeFullScreenView(imageAdapter.getFullScreenViewOpend());

                    if(textToSpeech!=null){
                        textToSpeech.stop();
                        textToSpeech.shutdown();
                    }
                    playing="stopped";
                    textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
                        @Override
                        public void onInit(int status) {
                            // setLanguage runs only when init did not report ERROR. Init completes
                            // asynchronously, after textToSpeech has been assigned.
                            if(status != TextToSpeech.ERROR) {
                                textToSpeech.setLanguage(Locale.UK);
                            }
                        }
                    });
                    // The EditText only turns the HTML description into plain text through
                    // getText().toString().
                    EditText tempEditText = new EditText(mContext);
                    tempEditText.setText(Html.fromHtml(photoRowItems.get(selectedItemPos).getDescription()));
                    String body = tempEditText.getText().toString();
                    // Each separator makes a new entry, so "A", a blank line and "B" give ["A",
                    // "", "B"], and speech() skips the empty middle entry.
                    lines=body.split(System.getProperty("line.separator"));
                    btn_social_filter.setBackgroundResource(R.drawable.ic_play_voice);
                    // The stop button is hidden whenever the state is stopped, and shown while
                    // playing or paused.
                    btn_social_notification.setVisibility(View.GONE);
                    currentLine=0;
                    textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                        @Override
                        public void onStart(String utteranceId) {}

                        @Override
                        public void onDone(String utteranceId) {

                            // The chain of lines goes on only while the state is playing; a pause
                            // or stop set meanwhile ends it at the current utterance.
                            if(playing.equals("playing")){
                                speech(lines);
                            }
                        }

                        @Override
                        public void onError(String utteranceId) {
                        }
                    });  }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        btn_filter.setVisibility(View.GONE);
        btn_edit_profile.setVisibility(View.GONE);
        btn_save_profile.setVisibility(View.GONE);
        btn_view_offline_health_tips.setVisibility(View.GONE);
        EditText tempEditText = new EditText(mContext);
        tempEditText.setText(Html.fromHtml(photoRowItems.get(selectedItemPos).getDescription()));
        String body = tempEditText.getText().toString();
        lines=body.split(System.getProperty("line.separator"));

        btn_social_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Pausing moves currentLine back one, because speech() has already stepped past
                // the line it queued. That way resume repeats the interrupted line. If the step
                // lands on an empty entry, it moves back once more.
                if(playing.equals("playing")) {
                    playing="paused";
                    currentLine--;
                    if(lines[currentLine].equals("")){
                        currentLine--;
                    }
                    textToSpeech.stop();
                    btn_social_filter.setBackgroundResource(R.drawable.ic_play_voice);
                    btn_social_notification.setVisibility(View.VISIBLE);
                }
                else if(playing.equals("paused")){
                    playing="playing";
                    speech(lines);
                    btn_social_filter.setBackgroundResource(R.drawable.ic_pause_voice);
                    btn_social_notification.setVisibility(View.VISIBLE);
                }
                else if(playing.equals("stopped")){
                    playing="playing";
                    // stop() drops any queued utterances before playback starts again from
                    // currentLine, which is 0 after a stop or a page change.
                    textToSpeech.stop();
                    speech(lines);
                    btn_social_filter.setBackgroundResource(R.drawable.ic_pause_voice);
                    btn_social_notification.setVisibility(View.VISIBLE);
                }
            }
        });

btn_social_notification.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        if(textToSpeech!=null){
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        playing="stopped";
        currentLine=0;
        btn_social_filter.setBackgroundResource(R.drawable.ic_play_voice);
        btn_social_notification.setVisibility(View.GONE);
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if(status != TextToSpeech.ERROR) {
                    textToSpeech.setLanguage(Locale.UK);
                }
            }
        });

        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {}

            @Override
            public void onDone(String utteranceId) {
                Log.d("speech", "speech: currentLine " + currentLine);
                Log.d("speech", "lines.length: currentLine " + lines.length);
                if(currentLine==lines.length){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                }
                if(playing.equals("playing")){
                    speech(lines);
                }
            }

            @Override
            public void onError(String utteranceId) {
            }
        });  }
});

        // The first engine; its language is set asynchronously in onInit, after this assignment.
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if(status != TextToSpeech.ERROR) {
                    textToSpeech.setLanguage(Locale.UK);
                }
            }
        });

        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {}

            @Override
            public void onDone(String utteranceId) {
                Log.d("speech", "speech: currentLine " + currentLine);
                Log.d("speech", "lines.length: currentLine " + lines.length);
                if(currentLine==lines.length){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                }
                if(playing.equals("playing")){
                    speech(lines);
                }
            }

            @Override
            public void onError(String utteranceId) {
            }
        });

        calculateTimeSpent();
        pager.setPageTransformer(true, new CubeOutTransformer());

        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiverCall, new IntentFilter("PHONECALL"));
    }

    /**
     * The first run is posted with no delay and adds 1 at once; after that the task reposts itself
     * every minute. So a screen shown for 2.5 minutes has runs at 0, 1 and 2 minutes, which gives
     * minSpent 3.
     */
    void calculateTimeSpent(){
        handlerTime = new Handler();
        timeSpentRunnable = new Runnable() {
            @Override
            public void run() {
                    handlerTime.postDelayed(this, 60000); // Wait one minute.
                    minSpent+=1;
                System.out.println("minSpent..." +minSpent);
            }
        };
            handlerTime.postDelayed(timeSpentRunnable, 0);
    }

    /**
     * Speaks one line per call and advances currentLine. Reaching the end resets the controls and
     * the state to stopped. onDone calls this off the main thread, so such calls are handed to the
     * main thread with runOnUiThread.
     */
    private void speech(final String[] lines) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The state is checked again on the main thread, since a pause or stop may
                    // have happened between the onDone call and this run.
                    if (playing.equals("playing")) {
                        speech(lines);
                    }
                }
            });
            return;
        }
        if(currentLine==lines.length){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    btn_social_filter.setBackgroundResource(R.drawable.ic_play_voice);
                    btn_social_notification.setVisibility(View.GONE);
                    playing="stopped";
                    currentLine=0;
                }
            });
            return;
        }
        String  text= lines[currentLine];
        System.out.println(text);
        try{
            // A single empty entry is skipped by moving on to the next one. If the empty entry is
            // last, the index equals lines.length, the lookup throws and the exception is
            // swallowed. currentLine then stays at lines.length, so the check below queues
            // nothing.
            if(text.isEmpty()){
                text= lines[++currentLine];
            }
        }  catch(Exception e) {

        }
        if(currentLine!=lines.length) {
            HashMap<String, String> params = new HashMap<String, String>();
            // The utterance id, here the line's own text, is what makes the engine report onDone
            // for this line, and that callback drives the next call.
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, text);
            // QUEUE_ADD appends the line after anything still queued instead of cutting it off.
            textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, params);
            // Advanced only after a line is queued, so currentLine always points at the next line
            // to speak.
            currentLine++;
        }
    }

    public int dpToPx(final int dp) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel; for example, 24 dp at density 2.0 gives 48 px, and at 1.5
        // gives 36 px.
        return Math.round(dp * scale);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The play button is reset to a 24 dp square, aligned right and centred vertically.
        // rightMargin is in raw pixels, not dp.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dpToPx(24),dpToPx(24));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.rightMargin = 20;
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        btn_social_filter.setLayoutParams(layoutParams);


        // An engine is built here only if none exists; the engines made in onCreate and by the
        // buttons already carry their own listeners.
        if(textToSpeech==null) {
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

        // A new receiver is made on each resume and unregistered in onPause, so a subscription
        // event is handled only while the screen is in the foreground.
        mBroadcastReceiverForSubscription = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                System.out.println("data:broadcatrecieved");
                try {
                    // onBackPressed closes an open full-screen view first, so one event may not
                    // leave the screen.
                    onBackPressed();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        };

        try {
            LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiverForSubscription,
                    new IntentFilter("subscriptionEvent"));
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Registered in onCreate and unregistered in onDestroy, so calls are handled while the screen
     * is stopped too. The state comes from Constants.callingStatus, not from the intent.
     */
    private final BroadcastReceiver broadcastReceiverCall = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getStringExtra("phoneCallState");

            if(Constants.callingStatus.equals("CallEnded")) {
                callingStatus="CallEnded";
                // Speech resumes only if the call paused it: resumeAfterCall is cleared at the end
                // of every call, so a later pause made by the user is not resumed.
                if (textToSpeech != null && resumeAfterCall && playing.equals("paused")) {
                    playing="playing";
                    speech(lines);
                    btn_social_filter.setBackgroundResource(R.drawable.ic_pause_voice);
                    btn_social_notification.setVisibility(View.VISIBLE);
                }
                resumeAfterCall=false;
            }else if(Constants.callingStatus.equals("OnCall")) {
                callingStatus="OnCall";
                if (textToSpeech != null) {
                    textToSpeech.stop();
                    // The step back makes resume repeat the interrupted line, and the check stops
                    // the index from going below 0.
                    if (currentLine>0)
                        currentLine--;
                    // Only playing speech becomes paused and is marked for resume; a state that
                    // was already paused or stopped is left as is.
                    if (playing.equals("playing")) {
                        playing="paused";
                        resumeAfterCall=true;
                    }
                    btn_social_filter.setBackgroundResource(R.drawable.ic_play_voice);
                    btn_social_notification.setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; the call receiver stays registered until
        // onDestroy.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiverForSubscription);
    }
@Override
protected void onDestroy() {
    super.onDestroy();

    if(textToSpeech!=null) {
        textToSpeech.stop();
        textToSpeech.shutdown();
    }

    // The engine is shut down and the state and controls reset so that no chained onDone call can
    // start more speech.
    if(currentLine>0)
        currentLine--;
    playing="stopped";
    btn_social_filter.setBackgroundResource(R.drawable.ic_play_voice);
    btn_social_notification.setVisibility(View.GONE);
    LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiverCall);
}
@Override
protected void onRestart() {
    super.onRestart();
    // The next tick comes after a full minute, unlike the immediate first run in
    // calculateTimeSpent.
    if(handlerTime!=null)
        handlerTime.postDelayed(timeSpentRunnable, 60000);
}
@Override
protected void onStop() {
    super.onStop();
    // The minute count stops while the screen is not shown; onRestart starts it again.
    if(handlerTime!=null)
        handlerTime.removeCallbacks(timeSpentRunnable);
    // Only whole minutes are saved. Type "HV" goes to the health-tips total and "m" to the
    // medical-news total. For other types nothing is stored, but the count is still reset.
    if(minSpent>=1) {
        try {
            // The try keeps a failure to save from stopping onStop.
            if (photoRowItems.get(selectedItemPos).getType() != null && photoRowItems.get(selectedItemPos).getType().equals("HV")) {
                dbHelper.updateTimeSpent(Constants.hTipsTimeSpent, String.valueOf(minSpent));
            } else if (photoRowItems.get(selectedItemPos).getType() != null && photoRowItems.get(selectedItemPos).getType().equals("m")) {
                dbHelper.updateTimeSpent(Constants.mNewsTimeSpent, String.valueOf(minSpent));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The stored total is added to, so the minutes saved here are not counted again.
        minSpent=0;
    }
}

    void initActionbar() {
        // The title follows the type of the selected post: "h", "HV" or "HI" show health tips, "m"
        // shows medical news, and any other type leaves the title as it is.
        if (photoRowItems.get(selectedItemPos).getType() != null && (photoRowItems.get(selectedItemPos).getType().equals("h")
                || photoRowItems.get(selectedItemPos).getType().equals("HV") || photoRowItems.get(selectedItemPos).getType().equals("HI")))
            tvActivityTitle.setText(R.string.HealthTips);
        else if (photoRowItems.get(selectedItemPos).getType() != null && photoRowItems.get(selectedItemPos).getType().equals("m")) {
            tvActivityTitle.setText(R.string.MedicalNews);
        }
    }

    /**
     * Like the other back handlers, this first closes an open full-screen image and leaves the
     * screen only when none is open.
     */
    void btn_backClick() {
        if (imageAdapter.getFullScreenViewOpend() >= 0)
            imageAdapter.closeFullScreenView(imageAdapter.getFullScreenViewOpend());
        else onBackPressed();
    }

    /**
     * Same behaviour as btn_backClick, for the view bound by a literal id.
     */
    void img_backClick() {
        if (imageAdapter.getFullScreenViewOpend() >= 0)
            imageAdapter.closeFullScreenView(imageAdapter.getFullScreenViewOpend());
        else onBackPressed();
    }

    void tv_backClick() {
        if (imageAdapter.getFullScreenViewOpend() >= 0)
            imageAdapter.closeFullScreenView(imageAdapter.getFullScreenViewOpend());
        else onBackPressed();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onBackPressed() {
        try{
            // An IllegalStateException from the close or from the default back handling ends the
            // screen with finish() instead.
            if (imageAdapter.getFullScreenViewOpend() >= 0)
                imageAdapter.closeFullScreenView(imageAdapter.getFullScreenViewOpend());
            else super.onBackPressed();
        }catch (IllegalStateException e){
            e.printStackTrace();
            finish();
        }
    }

    /**
     * The post type and the record stored offline come from the post at selectedItemPos, while the
     * id is passed in separately, so callers keep the two aligned.
     */
    public void sendViewToServer(final String id) {
        System.out.println("TAG!!!!!!:");
        String type = photoRowItems.get(selectedItemPos).getType();
        final Resultarray result = photoRowItems.get(selectedItemPos);
        if (NetworkUtils.isNetworkAvailable(this)){
            Call<ReadStatusResponse> call = null;
            // Only types "h" and "m" build a request and count a button hit. For any other type,
            // including "HV" and "HI", call stays null, enqueue throws inside the try, and nothing
            // is sent or recorded.
            if (type != null && type.equals("h")) {
                dbHelper.updateButtonHits(Constants.hTipsViews);
                post_type = "H";
                call = ApiManager.getService().healthTipsSendReadStatus(Constants.User_id, id, post_type, "1");
            } else if (type != null && type.equals("m")) {
                post_type = "M";
                dbHelper.updateButtonHits(Constants.mNewsViews);
                Log.e("sendViewToServer: ", Constants.User_id + id + " post Type" + post_type + " 2");
                call = ApiManager.getServicegtd().medicalNewsSendReadStatus(Constants.User_id, id, post_type);
            }
            try {
                call.enqueue(new Callback<ReadStatusResponse>() {
                    @Override
                    public void onResponse(Call<ReadStatusResponse> call, Response<ReadStatusResponse> response) {
                        // A successful reply records the read as sent (false). A reply that is not
                        // successful records nothing.
                        if (response.isSuccessful())
                            dbHelper.updateReadOfflineCount(result,false);
                    }

                    @Override
                    public void onFailure(Call<ReadStatusResponse> call, Throwable t) {
                        // A network failure, like having no network at all, records the read as
                        // pending offline (true).
                        dbHelper.updateReadOfflineCount(result,true);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else{
            dbHelper.updateReadOfflineCount(result,true);
        }
    }
}
