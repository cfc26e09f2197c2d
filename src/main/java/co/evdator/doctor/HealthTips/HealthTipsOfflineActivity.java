/*
 * Shows posts stored in the local database. They are either filtered by a keyword passed in the
 * launching intent or listed as saved items for the dashboard tab held in
 * DashboardActivity.selTab. The user can also search the saved list, see recent searches and
 * stream videos. onCreate reads the intent flags once, binds views and installs the search
 * listeners. onResume calls initAllViewsAndFlags, which picks one branch from those flags and
 * gives recy an adapter. readLaterList holds text posts and readLaterListIMGVdo holds image and
 * video posts; loading, search and incCount all share them.
 */
package co.evdator.doctor.HealthTips;

import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import co.evdator.doctor.CloseVideoPlayerInterface;
import co.evdator.doctor.Dashboard.DashboardActivity;
import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.MedicalNews.FragmentMedicalNews;
import co.evdator.doctor.MedicalNews.MedicalNewsAdapter;
import co.evdator.doctor.MedicalNews.NewsRespose;
import co.evdator.doctor.MedicalNews.Resultarray;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements CloseVideoPlayerInterface so that code holding a reference to this activity can hide
 * the inline player through closeVideoPlayer.
 */
public class HealthTipsOfflineActivity extends AppCompatActivity implements CloseVideoPlayerInterface {

    // Views are bound by HealthTipsOfflineActivity$$ViewBinder
    Button btn_back;
    ImageView img_back;
    TextView tv_back;
    Button btn_filter;
    Button btn_edit_profile;
    Button btn_save_profile;
    Button btn_view_offline_health_tips;
    TextView tvActivityTitle;
    RecyclerView recy;
    TextView textViewEmpty;
    EditText edt_search;
    RelativeLayout relSearch;
    ImageView img_clearHealthTips;
    RecyclerView recyRecentSearch;
    TextView tv_no_searches;
    RelativeLayout ll;
    RelativeLayout videoViewLayout;
    TextView tvPlayingVideo;
    VideoView videoView;

    /**
     * Text posts of type Resultarray. searchHealthTipsMedicalNewsPosts filters this list, and
     * incCount indexes into it by adapter position.
     */
    List<Resultarray> readLaterList = new ArrayList<>();
    /**
     * Image and video posts. The from*Images and from*Videos loaders fill it, and so do the
     * saved-item branches for the image and video tabs.
     */
    List<HtipsMnewsPost> readLaterListIMGVdo;

    /**
     * Launch flags read from intent extras in onCreate. initAllViewsAndFlags tests them in a fixed
     * order, and the first true one decides what the screen shows.
     */
    boolean fromMedicalNewsVideos = false;
    boolean fromHealthTipsVideos = false;

    boolean fromMedicalNewsImages = false;
    boolean fromHealthTipsImages = false;

    boolean fromHealthTips = false;
    boolean fromMedicalNews = false;

    /**
     * These select the saved-item branches. They also decide which recent-search key and which
     * adapter a search uses.
     */
    boolean offlineHealthTips = false;
    boolean offlineMedicalNews = false;
    /**
     * Static so that other code can tell whether this screen is between onResume and onStop.
     */
    public static boolean isOfflineHTOpen = false;

    /**
     * Holds the request started by getMedicalNews.
     */
    Call<NewsRespose> getnewsCall;

    /**
     * Keyword from the intent. It appears in the result titles and is the substring that
     * filterList and filterListImg match titles against.
     */
    String searchKeyWord = "";

    /**
     * alt is the dialog built when video playback fails. Its Retry button shows it again while the
     * network is still unavailable.
     */
    AlertDialog alt;
    AlertDialog.Builder build;

    long count;
    private Runnable runnable;
    private Handler handler;
    Date n = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_tips_offline);
        Log.e("onCreate: " ,"adasdas");
        // Binding has to follow setContentView, because the binder looks up ids in the view tree
        // just inflated. It also has to precede the visibility calls below, which read the bound
        // fields.
        ButterKnife.bind(this);

        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Each extra is read in its own try block. If getExtras returns null, only that flag stays
        // false and the remaining reads still run.
        try { fromHealthTips = getIntent().getExtras().getBoolean("fromHealthTips"); }catch (Exception e){e.printStackTrace();}
        try { fromHealthTipsImages = getIntent().getExtras().getBoolean("fromHealthTipsImages"); }catch (Exception e){e.printStackTrace();}
        try { fromMedicalNewsImages = getIntent().getExtras().getBoolean("fromMedicalNewsImages"); }catch (Exception e){e.printStackTrace();}

        try { fromHealthTipsVideos = getIntent().getExtras().getBoolean("fromHealthTipsVideos"); }catch (Exception e){e.printStackTrace();}
        try { fromMedicalNewsVideos = getIntent().getExtras().getBoolean("fromMedicalNewsVideos"); }catch (Exception e){e.printStackTrace();}


        try { fromMedicalNews = getIntent().getExtras().getBoolean("fromMedicalNews"); }catch (Exception e){e.printStackTrace();}

        try { offlineHealthTips = getIntent().getExtras().getBoolean("offlineHealthTips");
        System.out.println("intent data:"+getIntent().getExtras().getBoolean("offlineHealthTips"));
        }catch (Exception e){e.printStackTrace();}
        try { offlineMedicalNews = getIntent().getExtras().getBoolean("offlineMedicalNews");
        System.out.println("intent data:"+getIntent().getExtras().getBoolean("offlineMedicalNews"));
        }catch (Exception e){e.printStackTrace();}

        try { searchKeyWord = getIntent().getExtras().getString("searchKeyWord"); }catch (Exception e){e.printStackTrace();}


        btn_back.setVisibility(View.GONE);
        img_back.setVisibility(View.VISIBLE);
        tv_back.setVisibility(View.VISIBLE);
        btn_filter.setVisibility(View.GONE);
        btn_edit_profile.setVisibility(View.GONE);
        btn_save_profile.setVisibility(View.GONE);
        btn_view_offline_health_tips.setVisibility(View.GONE);
        img_clearHealthTips.setVisibility(View.GONE);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");

        // Static flags on both fragments are set to 1 while this screen is open. onBackPressed
        // sets them back to 0.
        FragmentHealthTips.readLaterFlag = 1;
        FragmentMedicalNews.readLaterFlag = 1;

        readLaterList = new ArrayList<>();
        readLaterListIMGVdo= new ArrayList<>();

        // The recent-search list gets its own layout manager and divider here. recy gets its
        // layout manager in onResume instead.
        LinearLayoutManager linearLayoutManagerSearch = new LinearLayoutManager(HealthTipsOfflineActivity.this);
        DividerItemDecoration dividerItemDecorationSearch = new DividerItemDecoration(recyRecentSearch.getContext(),
                linearLayoutManagerSearch.getOrientation());
        recyRecentSearch.addItemDecoration(dividerItemDecorationSearch);
        recyRecentSearch.setLayoutManager(linearLayoutManagerSearch);

        edt_search.setActivated(false);
        edt_search.setVisibility(View.GONE);

        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear icon is shown only while the field has text. For example, typing "a"
                // shows it, and deleting back to an empty field hides it.
                if (charSequence.length() > 0) {
                    img_clearHealthTips.setVisibility(View.VISIBLE);
                } else {
                    img_clearHealthTips.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) { }
        });

        edt_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The search panel opens 200 ms after the tap.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Marking search as open makes the back controls close the panel instead
                        // of leaving the screen. Recent searches are always loaded under key "h",
                        // whichever offline flag is set.
                        searchOpen = true;
                        relSearch.setVisibility(View.VISIBLE);

                        DBHelper dbHelper = new DBHelper(HealthTipsOfflineActivity.this);

                        ArrayList<String> recentSearchesList = (ArrayList<String>) dbHelper.retrieveHealthTipMedicalNewsRecentSearch("h");
                        // Only the list and this activity are passed to the adapter; every other
                        // argument is null.
                        SearchListAutocompleteAdapter searchListAdapter = new SearchListAutocompleteAdapter(HealthTipsOfflineActivity.this, recentSearchesList, null, null, null,null,null,null,
                                HealthTipsOfflineActivity.this,null);
                        recyRecentSearch.setAdapter(searchListAdapter);

                        // A null or empty list shows the no-searches message instead of an empty
                        // panel.
                        if (recentSearchesList == null || recentSearchesList.size() == 0)
                        {
                            tv_no_searches.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            tv_no_searches.setVisibility(View.GONE);
                        }
                    }
                }, 200);
            }
        });

        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action runs a search. Returning false for any other
                // action leaves it to the default editor handling.
                if (keyCode == EditorInfo.IME_ACTION_SEARCH) {

                    searchHealthTipsMedicalNewsPosts(edt_search.getText().toString());
                    handled = true;
                }
                return handled;
            }
        });



        // Every scroll state change, both start and stop, stores the current time as text under
        // PREFS_LASTACTIVE in PREFS_USER.
        recy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                Date date = new Date();
                Utility.storeToSharedPref("PREFS_USER", HealthTipsOfflineActivity.this, "PREFS_LASTACTIVE", date.toString());
            }
        });

    }

    /**
     * True while the search panel or a search result is on screen. The two back handlers use it to
     * choose between restoring the full list and leaving.
     */
    boolean searchOpen;

    /**
     * Validates the text, records it as a recent search, filters readLaterList by title and binds
     * the matches, then hides the keyboard. When neither offline flag is set, no filtering
     * happens; the keyboard is still hidden and searchOpen is still set.
     */
    public void searchHealthTipsMedicalNewsPosts(String searchText) {

        // Blank input such as "   " trims to "" and only shows a snackbar. The keyboard is still
        // hidden below and searchOpen is still set to true.
        if(searchText.length() == 0 || searchText.trim().equals("") || searchText.equals(" ")){
            Snackbar.make(edt_search, "Please enter something to search", Snackbar.LENGTH_LONG).show();
        }else {
            searchOpen = false;
            relSearch.setVisibility(View.GONE);

            // Collapses whitespace, so "  flu   shot " becomes "flu shot". That normalized text is
            // both the stored recent search and the filter.
            searchText = searchText.trim().replaceAll("\\s+", " ");

            // Clearing the field also hides the clear icon, through the text watcher.
            edt_search.setText("");

            if (offlineHealthTips) {
                // Existing recent searches under "h" are checked first, so a repeated query is
                // stored only once after normalization.
                if (!new DBHelper(HealthTipsOfflineActivity.this).retrieveHealthTipMedicalNewsRecentSearch("h").contains(searchText))
                    new DBHelper(HealthTipsOfflineActivity.this).insertHealthTipMedicalNewsRecentSearch(searchText, "h");

                List<Resultarray> resultArray = new ArrayList<>();

                if (readLaterList != null && readLaterList.size() > 0)
                    for (int i = 0; i < readLaterList.size(); i++) {
                        // Matching is a case-insensitive substring test on the title. "flu"
                        // matches "Seasonal Flu Tips" because both sides are lower-cased.
                        if (readLaterList.get(i).getTitle().toLowerCase().contains(searchText.toLowerCase())) {
                            resultArray.add(readLaterList.get(i));
                        }
                    }

                // A new adapter over the filtered list replaces the current one; readLaterList
                // itself is left unchanged.
                HealthTipsAdapter adapter = new HealthTipsAdapter(recy, HealthTipsOfflineActivity.this, resultArray, true);
                recy.setAdapter(adapter);
                tvActivityTitle.setText("\"" + searchText + "\" results");

                if (resultArray.size() == 0) {
                    textViewEmpty.setText("No results found for '" + searchText + "'");
                    textViewEmpty.setVisibility(View.VISIBLE);
                } else {
                    textViewEmpty.setVisibility(View.GONE);
                }
            } else if (offlineMedicalNews) {
                // Same steps as the health tips branch, but with recent-search key "m" and
                // MedicalNewsAdapter.
                if (!new DBHelper(HealthTipsOfflineActivity.this).retrieveHealthTipMedicalNewsRecentSearch("m").contains(searchText))
                    new DBHelper(HealthTipsOfflineActivity.this).insertHealthTipMedicalNewsRecentSearch(searchText, "m");


                List<Resultarray> resultArray = new ArrayList<>();

                if (readLaterList != null && readLaterList.size() > 0)
                    for (int i = 0; i < readLaterList.size(); i++) {
                        if (readLaterList.get(i).getTitle().toLowerCase().contains(searchText.toLowerCase())) {
                            resultArray.add(readLaterList.get(i));
                        }
                    }

                MedicalNewsAdapter adapter = new MedicalNewsAdapter(HealthTipsOfflineActivity.this, resultArray, true);
                recy.setAdapter(adapter);
                tvActivityTitle.setText("\"" + searchText + "\" results");

                if (resultArray.size() == 0) {
                    textViewEmpty.setText("No results found for '" + searchText + "'");
                    textViewEmpty.setVisibility(View.VISIBLE);
                } else {
                    textViewEmpty.setVisibility(View.GONE);
                }
            }
        }
        // getCurrentFocus can return null when nothing has focus. The exception is caught so the
        // search still completes.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // searchOpen is left true after every search. The next back tap then calls
        // initAllViewsAndFlags to rebuild the full list instead of closing the screen.
        searchOpen = true;

    }

    /**
     * Called by the clear icon's bound click handler.
     */
    void clearHealthTips() {
        edt_search.setText("");
    }

    @Override
    protected void onResume() {
        super.onResume();


        // Runs on every resume, so returning from another screen reloads the list from the
        // database.
        initAllViewsAndFlags();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recy.setLayoutManager(linearLayoutManager);


        // Set on every resume and cleared in onStop, so it tracks whether this screen is in the
        // foreground.
        isOfflineHTOpen = true;

    }

    @Override
    protected void onPause() {
        super.onPause();
        if(handler!=null){
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(handler!=null){
            handler.removeCallbacks(runnable);
        }
        // Cleared here, after any pending callback has been removed.
        isOfflineHTOpen = false;

    }

    /**
     * Runs at most one branch: the six from* flags in order, then offlineHealthTips, then
     * offlineMedicalNews. With no flag set, nothing changes. Each from* branch titles the screen
     * with searchKeyWord, hides ll and calls the matching loader. The offline branches read saved
     * posts for the tab in DashboardActivity.selTab.
     */
    private void initAllViewsAndFlags() {








        if (fromHealthTips) {

            // For example, with keyword "diet" the title reads "\"diet\" results" and the empty
            // message reads "No results found for 'diet'".
            tvActivityTitle.setText("\"" + searchKeyWord + "\" results");
            textViewEmpty.setText("No results found for '" + searchKeyWord + "'");
            ll.setVisibility(View.GONE);
            getHealthTips();


        }

       else if (fromHealthTipsImages) {

            tvActivityTitle.setText("\"" + searchKeyWord + "\" results");
            textViewEmpty.setText("No results found for '" + searchKeyWord + "'");
            ll.setVisibility(View.GONE);
            getHtipsImages();


        }

        else if (fromHealthTipsVideos) {

            tvActivityTitle.setText("\"" + searchKeyWord + "\" results");
            textViewEmpty.setText("No results found for '" + searchKeyWord + "'");
            ll.setVisibility(View.GONE);
            getHtipsVideos();


        }

        else if (fromMedicalNews) {

            tvActivityTitle.setText("\"" + searchKeyWord + "\" results");
            textViewEmpty.setText("No results found for '" + searchKeyWord + "'");
            ll.setVisibility(View.GONE);
            getMedicalNews();
        }

        else if (fromMedicalNewsImages) {

            tvActivityTitle.setText("\"" + searchKeyWord + "\" results");
            textViewEmpty.setText("No results found for '" + searchKeyWord + "'");
            ll.setVisibility(View.GONE);
            getMnewsImages();
        }

        else if (fromMedicalNewsVideos) {

            tvActivityTitle.setText("\"" + searchKeyWord + "\" results");
            textViewEmpty.setText("No results found for '" + searchKeyWord + "'");
            ll.setVisibility(View.GONE);
            getMnewsVideos();
        }


        else if (offlineHealthTips) {
            tvActivityTitle.setText("Saved Health Tips");
            textViewEmpty.setText("No Saved Health Tips Article found");
            // Cleared before reloading so that a resume does not append the same posts to what is
            // already there.
            readLaterList.clear();

            DBHelper dbHelper = new DBHelper(HealthTipsOfflineActivity.this);

            // If selTab is null or matches none of these tabs, the adapter and empty message stay
            // as they were.
            if(DashboardActivity.selTab!=null && DashboardActivity.selTab.equals("HP")) {

                List<Resultarray> data = dbHelper.getHealthTipsMedicalNewsPost("h", true);

        // When the query returns null, no adapter is set and the empty message keeps its earlier
        // visibility.
        if (data != null) {


            readLaterList.addAll(data);


                HealthTipsAdapter adapter = new HealthTipsAdapter(recy, HealthTipsOfflineActivity.this, readLaterList, true);
                recy.setAdapter(adapter);

                if (readLaterList != null && readLaterList.size() != 0) textViewEmpty.setVisibility(View.GONE);
                else textViewEmpty.setVisibility(View.VISIBLE);


        }
          }
           else if(DashboardActivity.selTab!=null&&DashboardActivity.selTab.equals("HI")){

               readLaterListIMGVdo.clear();

                // Same DBHelper query as getHtipsImages, but with true as the second argument and
                // without keyword filtering.
                List<HtipsMnewsPost> data1= dbHelper.getHealthTipsMedicalNewsPostImgVideo("HI", true);

                if (data1 != null) {
                    readLaterListIMGVdo.addAll(data1);

                    HealthTipsImagesAdapter adapter1 = new HealthTipsImagesAdapter(recy, HealthTipsOfflineActivity.this, readLaterListIMGVdo, true, true, "HI", null);
                    recy.setAdapter(adapter1);
                    if (readLaterListIMGVdo != null && readLaterListIMGVdo.size() != 0)
                        textViewEmpty.setVisibility(View.GONE);
                    else {textViewEmpty.setText("No Saved Health Tips Image found");
                        textViewEmpty.setVisibility(View.VISIBLE);}

                }
            }

            else if(DashboardActivity.selTab!=null&&DashboardActivity.selTab.equals("HV")){

                readLaterListIMGVdo.clear();

                List<HtipsMnewsPost> data1= dbHelper.getHealthTipsMedicalNewsPostImgVideo("HV", true);

                if (data1 != null) {
                    readLaterListIMGVdo.addAll(data1);

                    // Video adapters receive playVideoInterface, so a tapped item plays in this
                    // activity's inline player.
                    HealthTipsVideosAdapter adapter2 = new HealthTipsVideosAdapter(recy,HealthTipsOfflineActivity.this, readLaterListIMGVdo, true, false, "HV", playVideoInterface);
                    recy.setAdapter(adapter2);

                    if (readLaterListIMGVdo != null && readLaterListIMGVdo.size() != 0)

                        textViewEmpty.setVisibility(View.GONE);
                    else
                        textViewEmpty.setVisibility(View.VISIBLE);

                }

            }


            System.out.println("HHH offlineHealthTips:"+offlineHealthTips);


        }
       else  if (offlineMedicalNews) {
            tvActivityTitle.setText("Saved Back to College");
            System.out.println("HHH offlineMedicalNews:"+offlineMedicalNews);
            System.out.println("HHH offlineMedicalNews:"+DashboardActivity.selTab);
            readLaterList.clear();

            DBHelper dbHelper = new DBHelper(HealthTipsOfflineActivity.this);


            // "HP" also maps to posts under key "m" here. The same tab therefore shows a different
            // list depending on which offline flag launched the screen.
            if (DashboardActivity.selTab!=null && (DashboardActivity.selTab.equals("MP")||DashboardActivity.selTab.equals("HP"))) {
                System.out.println("HHH:"+DashboardActivity.selTab);
                List<Resultarray> data = dbHelper.getHealthTipsMedicalNewsPost("m", true);
                if (data != null) {

                        readLaterList.addAll(data);



                    MedicalNewsAdapter adapter = new MedicalNewsAdapter(HealthTipsOfflineActivity.this, readLaterList, true);
                    recy.setAdapter(adapter);
                    textViewEmpty.setText("No Saved Back to College Article found");

                    if (readLaterList != null && readLaterList.size() != 0)
                        textViewEmpty.setVisibility(View.GONE);
                    else
                        textViewEmpty.setVisibility(View.VISIBLE);

                }
            }
            else if (DashboardActivity.selTab!=null&&(DashboardActivity.selTab.equals("MI")||DashboardActivity.selTab.equals("HI"))) {

                System.out.println("HHH:"+DashboardActivity.selTab);

                tvActivityTitle.setText("Saved Back to College");

                readLaterListIMGVdo.clear();

                List<HtipsMnewsPost> data = dbHelper.getHealthTipsMedicalNewsPostImgVideo("MI", true);
                // Unlike the sibling branches, this one also requires a non-empty result.
                // Otherwise readLaterListIMGVdo, cleared just above, is empty, the no-images
                // message shows, and recy keeps its previous adapter.
                if (data != null && data.size() > 0) {

                    readLaterListIMGVdo.addAll(data);


                    HealthTipsImagesAdapter adapter = new HealthTipsImagesAdapter(recy, HealthTipsOfflineActivity.this, readLaterListIMGVdo, true, true, "MI", null);
                    recy.setAdapter(adapter);

                    if (readLaterListIMGVdo != null && readLaterListIMGVdo.size() != 0)
                        textViewEmpty.setVisibility(View.GONE);
                    else {
                        textViewEmpty.setText("No Saved Back To College Image found");
                        textViewEmpty.setVisibility(View.VISIBLE);}
                }
                else if (readLaterListIMGVdo != null && readLaterListIMGVdo.size() != 0)
                    textViewEmpty.setVisibility(View.GONE);
                else {
                    textViewEmpty.setText("No Saved Back To College Image found");
                    textViewEmpty.setVisibility(View.VISIBLE);}

            }

            else if (DashboardActivity.selTab!=null && (DashboardActivity.selTab.equals("MV")||DashboardActivity.selTab.equals("HV"))) {

                System.out.println("HHH:"+DashboardActivity.selTab);

                tvActivityTitle.setText("Saved Back to College");

                readLaterListIMGVdo.clear();

                List<HtipsMnewsPost> data = dbHelper.getHealthTipsMedicalNewsPostImgVideo("MV", true);
                if (data != null) {
                    readLaterListIMGVdo.addAll(data);

                    HealthTipsVideosAdapter adapter = new HealthTipsVideosAdapter(recy,HealthTipsOfflineActivity.this, readLaterListIMGVdo, true,false,"MV", playVideoInterface );
                    recy.setAdapter(adapter);
                    if (readLaterListIMGVdo != null && readLaterListIMGVdo.size() != 0)
                        textViewEmpty.setVisibility(View.GONE);
                    else
                        textViewEmpty.setVisibility(View.VISIBLE);

                }

            }

        }
    }

    /**
     * Reads every "h" post with false as the second argument and keeps titles containing
     * searchKeyWord. readLaterList is replaced by the filtered list, so later searches and
     * incCount see only the matches.
     */
    void getHealthTips()
    {
        readLaterList = new DBHelper(this).getHealthTipsMedicalNewsPost("h", false);
        readLaterList = filterList(readLaterList);
        HealthTipsAdapter adapter = new HealthTipsAdapter(recy, HealthTipsOfflineActivity.this, readLaterList, false);
        recy.setAdapter(adapter);

        if (readLaterList != null && readLaterList.size() != 0) textViewEmpty.setVisibility(View.GONE);
        else textViewEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Same pattern as getHealthTips for "HI" items, bound to an image adapter that is given no
     * play callback.
     */
    void getHtipsImages()
    {
        readLaterListIMGVdo = new DBHelper(this).getHealthTipsMedicalNewsPostImgVideo("HI", false);
        readLaterListIMGVdo = filterListImg(readLaterListIMGVdo);
        HealthTipsImagesAdapter adapter = new HealthTipsImagesAdapter(recy, HealthTipsOfflineActivity.this, readLaterListIMGVdo, false, true, "HI", null);
        recy.setAdapter(adapter);

        if (readLaterListIMGVdo!= null && readLaterListIMGVdo.size() != 0) textViewEmpty.setVisibility(View.GONE);
        else textViewEmpty.setVisibility(View.VISIBLE);
    }


    /**
     * Same pattern for "HV" items. The video adapter gets playVideoInterface so results can be
     * played in place.
     */
    void getHtipsVideos()
    {
        readLaterListIMGVdo = new DBHelper(this).getHealthTipsMedicalNewsPostImgVideo("HV", false);
        readLaterListIMGVdo = filterListImg(readLaterListIMGVdo);
        HealthTipsVideosAdapter adapter = new HealthTipsVideosAdapter(recy, HealthTipsOfflineActivity.this, readLaterListIMGVdo, false, false,"HV", playVideoInterface);
        recy.setAdapter(adapter);

        if (readLaterListIMGVdo!= null && readLaterListIMGVdo.size() != 0) textViewEmpty.setVisibility(View.GONE);
        else textViewEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Same pattern for "MI" items.
     */
    void getMnewsImages()
    {
        readLaterListIMGVdo = new DBHelper(this).getHealthTipsMedicalNewsPostImgVideo("MI", false);
        readLaterListIMGVdo = filterListImg(readLaterListIMGVdo);
        HealthTipsImagesAdapter adapter = new HealthTipsImagesAdapter(recy, HealthTipsOfflineActivity.this, readLaterListIMGVdo, false, true, "MI", null);
        recy.setAdapter(adapter);

        if (readLaterListIMGVdo!= null && readLaterListIMGVdo.size() != 0) textViewEmpty.setVisibility(View.GONE);
        else textViewEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Same pattern for "MV" items.
     */
    void getMnewsVideos()
    {
        readLaterListIMGVdo = new DBHelper(this).getHealthTipsMedicalNewsPostImgVideo("MV", false);
        readLaterListIMGVdo = filterListImg(readLaterListIMGVdo);
        HealthTipsVideosAdapter adapter = new HealthTipsVideosAdapter(recy, HealthTipsOfflineActivity.this, readLaterListIMGVdo, false, false,"MV", playVideoInterface);
        recy.setAdapter(adapter);

        if (readLaterListIMGVdo!= null && readLaterListIMGVdo.size() != 0) textViewEmpty.setVisibility(View.GONE);
        else textViewEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike the other loaders, this one queries the server. It runs only when readLaterList is
     * empty, so after one successful load, later resumes keep the list and adapter. The size
     * argument is therefore always "0".
     */
    void getMedicalNews()
    {
        if (readLaterList.isEmpty()) {
            Utility.showProgressDialog(this, "Loading...");
            getnewsCall = ApiManager.getServicegtd().searchMedicalNews(Constants.User_id, String.valueOf(readLaterList.size()), searchKeyWord);
            getnewsCall.enqueue(new Callback<NewsRespose>() {
                @Override
                public void onResponse(Call<NewsRespose> call, Response<NewsRespose> response) {
                    // The body is read before the success check but used only inside it.
                    NewsRespose resp = response.body();
                    if (response.isSuccessful()) {
                        readLaterList.clear();
                        // The results replace the list and are also written to the database under
                        // key "m".
                        readLaterList.addAll(resp.getResultarray());

                        DBHelper dbHelper = new DBHelper(HealthTipsOfflineActivity.this);
                        dbHelper.insertHealthTipsMedicalNewsPost(resp.getResultarray(), "m");

                        MedicalNewsAdapter adapter = new MedicalNewsAdapter(HealthTipsOfflineActivity.this, readLaterList, false);
                        recy.setAdapter(adapter);

                        if (readLaterList != null && readLaterList.size() != 0)
                            textViewEmpty.setVisibility(View.GONE);
                        else
                            textViewEmpty.setVisibility(View.VISIBLE);
                    }
                    // The progress dialog is hidden on both outcomes. A non-successful response
                    // leaves the list and adapter unchanged.
                    Utility.hideProgressBar();
                }

                @Override
                public void onFailure(Call<NewsRespose> call, Throwable t) {
                    Utility.hideProgressBar();
                    // A toast appears only when the failure coincides with no network; any other
                    // failure is silent.
                    if (!NetworkUtils.isNetworkAvailable(HealthTipsOfflineActivity.this)) {
                        Toast.makeText(HealthTipsOfflineActivity.this, "Please check your network connection.", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    /**
     * Returns a new list and never null; a null input gives an empty list. With an empty
     * searchKeyWord every title matches, because contains("") is true.
     */
    private List<Resultarray> filterList(List<Resultarray> resultArray)
    {
        List<Resultarray> filteredResultArray = new ArrayList<>();
        if (resultArray != null)
            for (int i = 0; i < resultArray.size(); i++)
                if (resultArray.get(i).getTitle().toLowerCase().contains(searchKeyWord.toLowerCase()))
                    filteredResultArray.add(resultArray.get(i));
        return filteredResultArray;
    }

    /**
     * Same filter as filterList, for image and video posts.
     */
    private List<HtipsMnewsPost> filterListImg(List<HtipsMnewsPost> resultArray)
    {
        List<HtipsMnewsPost> filteredResultArray = new ArrayList<>();
        if (resultArray != null)
            for (int i = 0; i < resultArray.size(); i++)
                if (resultArray.get(i).getTitle().toLowerCase().contains(searchKeyWord.toLowerCase()))
                    filteredResultArray.add(resultArray.get(i));
        return filteredResultArray;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        // The home item goes through onBackPressed, so the fragment flags are reset exactly as
        // with the system back action.
        if (menuItem.getItemId() == android.R.id.home)
        {
            onBackPressed();
            return true;
        }
        return false;
    }

    /**
     * While search is open, the first tap hides the panel, reloads the full list and clears
     * searchOpen. The following tap leaves the screen.
     */
    void img_read_laterClick()
    {
        if(searchOpen)
        {
            relSearch.setVisibility(View.GONE);
            initAllViewsAndFlags();
            searchOpen = false;
        }
        else
        {
            onBackPressed();
        }
    }

    /**
     * Same behaviour as img_read_laterClick, for the text label next to the icon.
     */
    void tv_read_laterClick()
    {
        if(searchOpen)
        {
            relSearch.setVisibility(View.GONE);
            initAllViewsAndFlags();
            searchOpen = false;
        }
        else
        {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed()
    {
        // Resets the flags set to 1 in onCreate, and sets offlineFlag to 1 on both fragments
        // before the activity finishes.
        FragmentHealthTips.readLaterFlag = 0;
        FragmentMedicalNews.readLaterFlag = 0;

        FragmentHealthTips.offlineFlag = 1;
        FragmentMedicalNews.offlineFlag = 1;



        super.onBackPressed();
    }

    /**
     * After 200 ms, if isEmpty, hides recy and sets the message for "MI" or "HI"; any other type
     * keeps the current text. When not empty, only the message is hidden and recy's visibility is
     * not changed.
     */
    public void reloadVisibilityEmpty(final boolean isEmpty, final String type){

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isEmpty){
                    recy.setVisibility(View.GONE);
                    if (type!=null&&type.equals("MI")){
                        textViewEmpty.setText("No Saved Back to College Image found");
                    }else if (type!=null&&type.equals("HI")){
                        textViewEmpty.setText("No Saved Healthtip Image found");
                    }

                    textViewEmpty.setVisibility(View.VISIBLE);
                }else {textViewEmpty.setVisibility(View.GONE);}


            }
        }, 200);


    }

    /**
     * After 200 ms, shows the empty message for a zero-size list and hides it otherwise. The list
     * must not be null.
     */
    public void reloadVisibility(final List<Resultarray> resultArray){

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (resultArray.size()==0){
                    textViewEmpty.setVisibility(View.VISIBLE);


                }else {textViewEmpty.setVisibility(View.GONE);}


            }
        }, 200);


    }

    /**
     * Checks the network first; without it only a snackbar appears. With it, the overlay shows
     * "Connecting to server..." while videoView is hidden and given the URL. videoView is shown
     * 200 ms later.
     */
    HealthTipsVideosAdapter.PlayVideoInterface playVideoInterface = new HealthTipsVideosAdapter.PlayVideoInterface() {
        @Override
        public void playVideoWithUrl(String videoURL) {
            if (NetworkUtils.isNetworkAvailable(HealthTipsOfflineActivity.this)) {
                videoViewLayout.setVisibility(View.VISIBLE);
                tvPlayingVideo.setText("Connecting to server...");
                videoView.setVisibility(View.GONE);
                // The controller is anchored to the overlay, so its controls appear over the
                // player area.
                MediaController mc = new MediaController(HealthTipsOfflineActivity.this);
                mc.setAnchorView(videoViewLayout);
                videoView.setMediaController(mc);
                videoView.setVideoPath(videoURL);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new Handler().postAtTime(new Runnable() {
                            @Override
                            public void run() {
                            }
                        }, 200);
                        videoView.setVisibility(View.VISIBLE);
                    }
                }, 200);

                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener for it.
                videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {

                        build = new AlertDialog.Builder(HealthTipsOfflineActivity.this);
                        // The dialog closes after a button press. Retry reloads the same URL when
                        // the network is back; otherwise it shows alt again so the user stays at
                        // the prompt.
                        build.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                                if (NetworkUtils.isNetworkAvailable(HealthTipsOfflineActivity.this)) {
                                    videoView.setVideoPath(videoURL);
                                } else {
                                    if (alt != null) {
                                        if (!alt.isShowing()) {
                                            alt.show();
                                        }
                                    }
                                }
                            }
                        });

                        // Cancel hides the overlay and stops playback if the video is still
                        // playing.
                        build.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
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

                            }
                        });
                        alt = build.create();
                        // With cancelable off, the dialog closes only through its two buttons, not
                        // through back or an outside tap.
                        alt.setCancelable(false);
                        alt.setMessage("Sorry! Unable to play this video. Please check your internet connection.");
                        if (alt != null) {
                            if (!alt.isShowing()) {
                                alt.show();
                            }
                        }
                        return true;
                    }
                });

                // Playback starts only once the source is prepared. Looping is off so that the
                // completion listener runs at the end.
                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.setLooping(false);
                        tvPlayingVideo.setText("Streaming video...");
                        videoView.start();
                    }
                });

                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // When the video ends, the overlay is hidden and the list is visible
                        // again.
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
                    }
                });
            }
            else
            {
                Utility.showSnackBar(recy, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
            }
        }
    };

    @Override
    public void closeVideoPlayer()
    {
        // Entry point from CloseVideoPlayerInterface; it delegates to closeVideoPlayerNow.
        closeVideoPlayerNow();
    }

    private void closeVideoPlayerNow()
    {
        // The overlay is hidden first, so it closes even if stopping the player throws.
        videoViewLayout.setVisibility(View.GONE);
        try
        {
            videoView.stopPlayback();
            videoView.setVideoURI(null);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Adds one to the stored view count at position. "12" becomes "13", while null or non-numeric
     * text fails to parse and becomes "1". position must be a valid index into readLaterList,
     * which after getHealthTips holds only the filtered posts.
     */
    public void incCount(int position)
    {
        int prevCount = 0;
        try { prevCount = Integer.parseInt(readLaterList.get(position).getTotal_views()); } catch (NumberFormatException ex) { ex.printStackTrace(); }
        prevCount++;
        readLaterList.get(position).setTotal_views(String.valueOf(prevCount));
    }

}
