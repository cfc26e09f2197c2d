/*
 * Shows health tips stored in a local database under type "h", loads pages of tips from the
 * server, and writes each page into the database before redrawing the list from it. onCreateView
 * sets up two lists, the search box, pull-to-refresh, and scroll paging, and starts a background
 * sync of view and like counts. onResume first shows the stored rows, then resets the health-tip
 * badge, cancels the stored notifications, and refreshes from the network. getNews is the one path
 * for server loads, and its callbacks reset the spinner, loading state and progress dialog. A
 * search opens HealthTipsOfflineActivity, and read-later swaps the list's adapter for saved "h"
 * items.
 */
package co.evdator.doctor.HealthTips;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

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
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentHealthTips extends Fragment implements BackClickInterface{


    public static int offlineFlag;
    List<Resultarray> rowItems;
    Button btn_read_later;
    RecyclerView recy;
    List<Resultarray> readLaterList;
    EditText edt_search;
    RelativeLayout relSearch;
    RelativeLayout toolbarOnHealthTips;
    ImageView img_clearHealthTips;
    RecyclerView recyRecentSearch;
    TextView tv_no_searches;
    /**
     * Static and shared by every instance; it is 0 after each view creation and 1 once the
     * read-later list is showing.
     */
    static int readLaterFlag;
    private HealthTipsAdapter adapter;
    private DBHelper dbHelper;
    /**
     * Reset to false when every load finishes, online, failed or offline.
     */
    private boolean isLoading;

    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Static handle to the current search box, handed out by getSearch and cleared in
     * onDestroyView.
     */
    static EditText edt_search_ref;
    Call<NewsRespose> getnewsCall;
    Snackbar snackBar;



    public FragmentHealthTips() {
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_health_tips, container, false);
        ButterKnife.bind(this,view);

        // Each new view starts on the normal list, not the read-later one.
        readLaterFlag=0;
        relSearch.setVisibility(View.GONE);

        img_clearHealthTips.setVisibility(View.GONE);
        rowItems = new ArrayList<>();
        dbHelper = new DBHelper(getActivity());

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recy.getContext(), layoutManager2.getOrientation());
        recy.addItemDecoration(dividerItemDecoration);
        recy.setLayoutManager(layoutManager2);
       // The adapter is built over rowItems, which getNews and onResume clear and refill in place
       // before notifying it.
       adapter = new HealthTipsAdapter(recy,getActivity(), rowItems,false);
        recy.setAdapter(adapter);

        //Set recent search recycler view
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        DividerItemDecoration dividerItemDecoration1 = new DividerItemDecoration(recyRecentSearch.getContext(), layoutManager.getOrientation());
        recyRecentSearch.addItemDecoration(dividerItemDecoration1);
        recyRecentSearch.setLayoutManager(layoutManager);

        edt_search.setActivated(false);

        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the box holds at least one character.
                if (s.length() > 0) {
                    img_clearHealthTips.setVisibility(View.VISIBLE);

                }else{
                    img_clearHealthTips.setVisibility(View.GONE);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //On Search offline
        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // The hit is counted on every editor action, before the action id is checked, so
                // non-search actions are counted too.
                dbHelper.updateButtonHits(Constants.hTipsSearchUse);
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {


                    // Blank input is rejected: "   " trims to "" and gets the snackbar instead of
                    // a search.
                    if (edt_search.getText().toString().length() != 0 && !edt_search.getText().toString().trim().equals("") && !edt_search.getText().toString().trim().equals(" ")) {





                        toolbarOnHealthTips.setVisibility(View.GONE);
                        relSearch.setVisibility(View.GONE);

                        // Inner runs of whitespace collapse to one space, e.g. "  back   pain "
                        // becomes "back pain".
                        String edtSearch = edt_search.getText().toString().trim().replaceAll("\\s+", " ");
                        edt_search.setText("");

                        // The cleaned keyword is saved as a recent search of type "h" before the
                        // results screen opens.
                        dbHelper.insertHealthTipMedicalNewsRecentSearch(edtSearch, "h");

                        Intent intent = new Intent(getActivity(), HealthTipsOfflineActivity.class);
                        intent.putExtra("fromHealthTips", true);
                        intent.putExtra("searchKeyWord", edtSearch);
                        startActivity(intent);
                        // Returning true consumes the search action; the empty case returns false
                        // and leaves the default handling.
                        return true;
                    } else {
                        Utility.showSnackBar(edt_search, "Please enter something to search", false,Snackbar.LENGTH_LONG);
                    }

                    return false;
                }
                return false;
            }
        });


        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // When offline the spinner is stopped here, because getNews is not called to stop
                // it.
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    //Log analytics
                    dbHelper.updateButtonHits(Constants.hTipsPullToRefresh);

                    // A pull-to-refresh asks the server from offset 0, so the newest tips come
                    // first.
                    getNews(true);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    Utility.showSnackBar(swipeRefreshLayout, "Please check your network connection.", false,Snackbar.LENGTH_LONG);
                }

            }
        });

        // Scrolling either way records the last-active time; reaching the end asks for the next
        // page.
        recy.addOnScrollListener(new RecyclerViewScrollListener() {
            @Override
            public void onScrollUp() {

                //Store Time on last acitivity

                Date date=new Date();
                Utility.storeToSharedPref("PREFS_USER", getContext(), "PREFS_LASTACTIVE", date.toString());
            }

            @Override
            public void onScrollDown() {
                //Store Time on last acitivity

                Date date=new Date();
                Utility.storeToSharedPref("PREFS_USER", getContext(), "PREFS_LASTACTIVE", date.toString());
            }

            @Override
            public void onLoadMore() {
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    getNews(false);
                } else {
                    Utility.showSnackBar(swipeRefreshLayout, "Please check your network connection.", false,Snackbar.LENGTH_LONG);
                }
            }
        });

        edt_search_ref=edt_search;

        //Get Posts Likes and Vies offline
        AsyncTaskUpdateLikeAndCount asyncTaskUpdateLikeAndCount=new AsyncTaskUpdateLikeAndCount();
        // A new sync task starts each time the view is created.
        asyncTaskUpdateLikeAndCount.execute();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        //Store Time on last acitivity

        Date date=new Date();
        Utility.storeToSharedPref("PREFS_USER", getActivity(), "PREFS_LASTACTIVE", date.toString());
        System.out.println("date onStop dash:"+date.toString());


        // Stored rows appear at once; only when none are stored does a paged load with a progress
        // dialog run.
        try {
            rowItems.clear();
            List<Resultarray> rowItemsLocal = dbHelper.getHealthTipsMedicalNewsPost("h", false);
            rowItems.addAll(rowItemsLocal);
            adapter.notifyDataSetChanged();
            if (rowItemsLocal == null || rowItemsLocal.size() == 0) {
                getNews(false);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        // The unread count is reset to "0" and local receivers listening for "incChatCount" are
        // told to update.
        Utility.storeToSharedPref("PREFS_USER",getContext(),"HEALTH_TIPS_COUNT","0");
        Intent bIntent = new Intent("incChatCount");
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(bIntent);

        String notifyIdsstr=Utility.getFromSharedPref("PREFS_USER",getContext(),"HEALTH_TIPS_NOTIF_IDS");

        // IDs are stored comma separated and each is cancelled under the tag "Health Tip"; empty
        // pieces become 0, so "12,,15" cancels 12, 0 and 15.
        if(notifyIdsstr!=null&&!notifyIdsstr.isEmpty()){
            String[] notifyIds=notifyIdsstr.split(",");
            for(int i=0;i<notifyIds.length;i++){
                String str=notifyIds[i];
                if(str.equals(""))str="0";
                NotificationManager mNotificationManager=(NotificationManager)getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.cancel("Health Tip",Integer.parseInt(str));
            }
        }
        // The ID list is emptied so the same notifications are not cancelled again.
        Utility.storeToSharedPref("PREFS_USER",getContext(),"HEALTH_TIPS_NOTIF_IDS","");
        // This refresh runs on every resume when online, even after the paged load above has
        // started.
        if(NetworkUtils.isNetworkAvailable(getActivity())){
            getNews(true);
        }
    }

    /**
     * Paged loads skip as many rows as are stored: with 20 stored "h" rows the request asks from
     * offset 20, while a refresh always asks from 0.
     */
    void getNews(boolean pullToRefresh) {

        int skip = 0;
        if (!pullToRefresh) {
            skip = dbHelper.getHealthTipsMedicalNewsPost("h", false).size();
        }
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            // The dialog is shown only for paged loads, since pull-to-refresh already shows its
            // own spinner.
            if (!pullToRefresh) Utility.showProgressDialog(getActivity(), "Loading Health Tips..");
            getnewsCall = ApiManager.getService().getHealthTips(Constants.User_id, skip);
            getnewsCall.enqueue(new Callback<NewsRespose>() {
                @Override
                public void onResponse(Call<NewsRespose> call, Response<NewsRespose> response) {
                    NewsRespose newsRespose = response.body();
                    if (response.isSuccessful()) {
                        if (newsRespose.getSuccess() == 1) {
                            rowItems.clear();
                            // The page is merged into the database first, and the whole list is
                            // then reread from it, so the screen shows every stored tip rather
                            // than just the new page.
                            dbHelper.insertHealthTipsMedicalNewsPost(newsRespose.getResultarray(), "h");
                            rowItems.addAll(dbHelper.getHealthTipsMedicalNewsPost("h", false));

                            adapter.notifyDataSetChanged();
                        } else if (response.body().getSuccess() == 0) {

                        } else {
                            Utility.showSnackBar(recy, "Something went wrong.", true,Snackbar.LENGTH_LONG);
                        }
                    }
                    // This cleanup runs for every response, whether successful or not and whatever
                    // the success code.
                    swipeRefreshLayout.setRefreshing(false);
                    isLoading = false;
                    adapter.setLoadMoreStatus(false);
                    Utility.hideProgressBar();
                }

                @Override
                public void onFailure(Call<NewsRespose> call, Throwable t) {
                    try {

                        // The dialog is hidden only where it was shown, on paged loads.
                        if (!pullToRefresh)
                            Utility.hideProgressBar();
                        swipeRefreshLayout.setRefreshing(false);
                        isLoading = false;
                        adapter.setLoadMoreStatus(false);

                        // The retry snackbar appears only if the network is down when the call
                        // fails; other failures end silently.
                        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                            snackBar=Utility.showSnackBar(recy, "Please check your network connection.", true,Snackbar.LENGTH_INDEFINITE);

                            if(snackBar.getView()!=null) {
                                // The retry view is looked up inside the snackbar's own view;
                                // tapping it dismisses the bar and runs a paged load again.
                                TextView txtReload = snackBar.getView().findViewById(R.id.retry);
                                txtReload.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        snackBar.dismiss();
                                        getNews(false);
                                    }
                                });
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            });
        } else {
            // Offline, stored rows replace the list only when there are some, so an empty result
            // never wipes what is shown.
            List<Resultarray> arrayList = dbHelper.getHealthTipsMedicalNewsPost("h", false);
            if(arrayList!=null && arrayList.size()>0){
                rowItems.clear();
                rowItems.addAll(arrayList);
                adapter.notifyDataSetChanged();
            }
            swipeRefreshLayout.setRefreshing(false);
            isLoading = false;
            adapter.setLoadMoreStatus(false);
            // The retry bar stays up indefinitely, and only when nothing at all is displayed.
            if(rowItems.size()==0) {
                snackBar = Utility.showSnackBar(recy, "Please check your network connection.", true,Snackbar.LENGTH_INDEFINITE);

                if(snackBar.getView()!=null) {
                    TextView txtReload = snackBar.getView().findViewById(R.id.retry);
                    txtReload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            snackBar.dismiss();
                            getNews(false);
                        }
                    });
                }
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Indefinite snackbars would otherwise remain after the fragment leaves the screen.
        if (snackBar != null && snackBar.isShown()) {
            snackBar.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The static reference is cleared only if it still points to this instance's box, so a
        // newer view's box is not lost.
        if (edt_search_ref == edt_search) {
            edt_search_ref = null;
        }
    }

    /**
     * Filters the current rows by a case-insensitive substring of the title on each keystroke. It
     * builds a new adapter over the matches, and empty text matches every row.
     */
    void addTextchange() {
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String text = s.toString().toLowerCase();
                List<Resultarray> rowItemsTemp = new ArrayList<>();
                if (rowItems != null && rowItems.size() > 0) {
                    for (int i = 0; i < rowItems.size(); i++) {
                        if (rowItems.get(i).getTitle().toLowerCase().contains(text)) {
                            rowItemsTemp.add(rowItems.get(i));
                        }
                    }
                }


                adapter = new HealthTipsAdapter(recy, getActivity(), rowItemsTemp,false);
                recy.setLayoutManager(new LinearLayoutManager(getActivity()));
                recy.setAdapter(adapter);
                adapter.notifyDataSetChanged();


            }

            @Override
            public void afterTextChanged(Editable s) {



            }
        });

    }

    /**
     * Loads all saved news and keeps only entries of type "h". If the database returns null,
     * readLaterList keeps its earlier value.
     */
    void btn_read_laterClick() {
        dbHelper.updateButtonHits(Constants.hTipsReadLater);
        readLaterFlag = 1;
        List<Resultarray> arrayList =dbHelper.retriveNewsData();
        if(arrayList!=null){

            readLaterList=new ArrayList<>();
            for ( int i=0; i < arrayList.size(); i++)
            {
                if (arrayList.get(i).getType().equals("h"))
                {
                    readLaterList.add(arrayList.get(i));
                }
            }

        }

        // The box is cleared before the adapter is swapped.
        edt_search.setText("");
        adapter = new HealthTipsAdapter(recy,getActivity(),readLaterList,false);
        recy.setLayoutManager(new LinearLayoutManager(getContext()));
        recy.setAdapter(adapter);

    }

    void clearHealthTips() {
        edt_search.setText("");
    }

    @Override
    public void closeSearch() {

        relSearch.setVisibility(View.GONE);

        System.out.println("here 2");


    }

    /**
     * onPreExecute reads the date of the last stored "h" post on the main thread. doInBackground
     * only queues a Retrofit call and returns "" at once, so onPostExecute runs before any
     * response arrives.
     */
    private class AsyncTaskUpdateLikeAndCount extends AsyncTask<String, String, String> {

        private String lastPostDateTime;
        private List<UpdateViewLikeResultArray> array;
        @Override
        protected void onPreExecute() {
            lastPostDateTime = dbHelper.getLastPost("h").getDate();
            System.out.println("lastPostDateTime :"+lastPostDateTime);

        }

        @Override
        protected String doInBackground(String... params) {

            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                // The server is sent type "H", while the database calls use "h".
                Call<UpdateViewLikeResponse> call = ApiManager.getService().updateViewLikeCountHealthTip(lastPostDateTime,"H",Constants.User_id);
                call.enqueue(new Callback<UpdateViewLikeResponse>() {
                    @Override
                    public void onResponse(Call<UpdateViewLikeResponse> call, Response<UpdateViewLikeResponse> response) {

                        UpdateViewLikeResponse updateViewLikeResponse = response.body();

                        if (response.isSuccessful()) {
                            if (updateViewLikeResponse.getSuccess()==1) {
                                array = updateViewLikeResponse.getResultarray();
                                // Apply the updated view and like counts to the stored posts shortly afterwards
                                Handler pdCanceller = new Handler();
                                pdCanceller.postDelayed(new Runnable() {
                                    public void run() {
                                        // The fetched counts are written into the stored "h" posts
                                        // 100 ms after the response.
                                        dbHelper.updateViewLikeOfPosts(array,"h");

                                    }
                                }, 100);
                            }
                           }


                    }

                    @Override
                    public void onFailure(Call<UpdateViewLikeResponse> call, Throwable t) {
                        System.out.println("response failed :"+lastPostDateTime);

                    }
                });

            }
            return "";
        }

        @Override
        protected void onPostExecute(String s) {

        }
    }


    /**
     * Hides both bars and empties the search box, returning the screen to the plain list.
     */
    public void closeFromAdapter(){
        toolbarOnHealthTips.setVisibility(View.GONE);
        relSearch.setVisibility(View.GONE);
        edt_search.setText("");
    }

    /**
     * Returns the box from the most recently created view, or null when no such view exists.
     */
    public static EditText getSearch(){
        return edt_search_ref;
    }
}
