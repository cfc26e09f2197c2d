/*
 * Shows the image posts of the medical news section (post type "MI") from a local DBHelper cache,
 * refreshes them from the server, and offers a search box with recent searches. onCreateView wires
 * the list adapter over datarowItems and attaches every listener. onResume reloads the cache and
 * fetches only when it is empty, and it also clears the stored notification counters.
 * getPostImages pages by sending the cached row count as an offset, stores the returned posts,
 * then rereads the whole cache, so the list always mirrors the table. A submitted search is saved
 * as a recent search and passed to HealthTipsOfflineActivity. The fragment puts itself in
 * DashboardActivity's backClickInterface2 slot on attach and when it becomes visible, so the
 * activity can call its closeSearch.
 */
package co.evdator.doctor.MedicalNews;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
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

import co.evdator.doctor.Dashboard.DashboardActivity;
import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.HealthTips.BackClickInterface;
import co.evdator.doctor.HealthTips.HealthTipsImagesAdapter;
import co.evdator.doctor.HealthTips.HealthTipsOfflineActivity;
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

public class FragmentMedicalNewsImages extends Fragment implements BackClickInterface {
  /**
   * Selects rows in the post cache and the recent-search table; getPostImages uses the literal
   * "MI" instead, so both must change together.
   */
  String postTyp = "MI";
  RelativeLayout toolbarOnHealthTips;
  public static int offlineFlag = 0;
  private boolean isUserVisible;
  /**
   * Static, so it is shared by every instance; onCreateView resets it to 0.
   */
  static int readLaterFlag = 0;
  Button btn_read_later;
  /**
   * The adapter holds this same list object, so it is only ever emptied and refilled in place,
   * never reassigned.
   */
  List<HtipsMnewsPost> datarowItems;
  List<Resultarray> rowItems;
  List<Resultarray> readLaterList;
  HealthTipsImagesAdapter adapter;
  DBHelper dbHelper;
  RecyclerView recy;
  EditText edt_search;
  RelativeLayout relSearch;
  ImageView img_clearHealthTips;
  RecyclerView recyRecentSearch;
  TextView tv_no_searches;
  SwipeRefreshLayout swipeRefreshLayout;
  TextView btn_submit_article;

  private boolean isLoading;
  /**
   * Static handle to the live search box; onDestroyView clears it only while it still points at
   * this instance's box.
   */
  static EditText edt_search_ref;
  Call<HtipsMnewsImageResponse> callGetPostImages;
  Call<NewsRespose> getnewsCall;

  /**
   * Casts the host to DashboardActivity, so attaching to any other activity throws
   * ClassCastException.
   */
  @Override public void onAttach(Context context) {
    super.onAttach(context);
    ((DashboardActivity) context).backClickInterface2 = FragmentMedicalNewsImages.this;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.health_tips_post_fragment, container, false);
    // Must run before any bound field is touched; it fills them through the ViewBinder.
    ButterKnife.bind(this, view);
    btn_submit_article.setVisibility(View.GONE);
    readLaterFlag = 0;
    toolbarOnHealthTips = ((DashboardActivity) getActivity()).getToolBarHealthTips();
    relSearch.setVisibility(View.GONE);
    img_clearHealthTips.setVisibility(View.GONE);
    datarowItems = new ArrayList<>();
    dbHelper = new DBHelper(getActivity());
    LinearLayoutManager llm = new LinearLayoutManager(getContext());
    DividerItemDecoration dividerItemDecoration =
        new DividerItemDecoration(recy.getContext(), llm.getOrientation());
    recy.setLayoutManager(llm);
    // Passes datarowItems by reference, which is why later refreshes call notifyDataSetChanged
    // after editing the list.
    adapter = new HealthTipsImagesAdapter(recy, getActivity(), datarowItems, false, true, postTyp, null);
    recy.setAdapter(adapter);

    LinearLayoutManager llm2 = new LinearLayoutManager(getContext());
    DividerItemDecoration dividerItemDecoration2 =
        new DividerItemDecoration(recyRecentSearch.getContext(), llm.getOrientation());
    recyRecentSearch.addItemDecoration(dividerItemDecoration2);
    recyRecentSearch.setLayoutManager(llm2);

    edt_search.setActivated(false);

    edt_search.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

        // The clear icon is visible only while the box holds text, so an empty box never shows it.
        if (s.length() > 0) {
          img_clearHealthTips.setVisibility(View.VISIBLE);
        } else {
          img_clearHealthTips.setVisibility(View.GONE);
        }
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });

    edt_search.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // The search panel opens 200 ms after the tap on the current thread's Handler, while the
        // title text below is set at once.
        new Handler().postDelayed(new Runnable() {
          @Override public void run() {
            ((DashboardActivity) getActivity()).setSearchOpen(true);

            toolbarOnHealthTips.setVisibility(View.VISIBLE);
            relSearch.setVisibility(View.VISIBLE);

            // The cast requires the returned List to be an ArrayList; a null result passes the
            // cast and is handled by the empty check below.
            ArrayList<String> recentSearchList = (ArrayList<String>) dbHelper.retrieveHealthTipMedicalNewsRecentSearch(postTyp);

            // This local adapter shadows the post adapter field; it is given this fragment so the
            // recent-search list can reach it.
            SearchListAutocompleteAdapter adapter = new SearchListAutocompleteAdapter(
                getContext(), recentSearchList, null, null, null, null, FragmentMedicalNewsImages.this, null, null, null);
            recyRecentSearch.setAdapter(adapter);
            if (recentSearchList == null || recentSearchList.size() == 0) {
              tv_no_searches.setVisibility(View.VISIBLE);
            } else {
              tv_no_searches.setVisibility(View.GONE);
            }
          }
        }, 200);
        ((TextView) toolbarOnHealthTips.findViewById(R.id.tvActivityTitleHealthTips)).setText("Search Back to College..");
      }
    });

    edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Counted on every editor action, not only on the search key.
        dbHelper.updateButtonHits(Constants.hTipsSearchUse);
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          // Blank or whitespace-only input shows a snackbar and returns false, leaving the key
          // action unconsumed and the panel open.
          if (edt_search.getText().toString().length() == 0
              || edt_search.getText().toString().trim().equals("")
              || edt_search.getText().toString().trim().equals(" ")) {
            Utility.showSnackBar(edt_search, "Please enter something to search", false, Snackbar.LENGTH_LONG);
            return false;
          }
          ((DashboardActivity) getActivity()).setSearchOpen(false);
          toolbarOnHealthTips.setVisibility(View.GONE);
          relSearch.setVisibility(View.GONE);
          // Trims and collapses runs of whitespace, e.g. "  heart   rate " becomes "heart rate"
          // before it is saved and sent.
          final String searchKey = edt_search.getText().toString().trim().replaceAll("\\s+", " ");
          edt_search.setText("");
          dbHelper.insertHealthTipMedicalNewsRecentSearch(searchKey,postTyp);
          Intent healthTipsOfflineActivity = new Intent(getActivity(), HealthTipsOfflineActivity.class);
          healthTipsOfflineActivity.putExtra("fromMedicalNewsImages",true);
          healthTipsOfflineActivity.putExtra("searchKeyWord", searchKey);
          startActivity(healthTipsOfflineActivity);
          return true;
        }
        return false;
      }
    });

    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        // Offline, the spinner is stopped at once, because no request will arrive to stop it.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
          dbHelper.updateButtonHits(Constants.hTipsPullToRefresh);
          // true makes getPostImages send offset 0, so the server returns the newest page.
          getPostImages(true);
        } else {
          swipeRefreshLayout.setRefreshing(false);
          Utility.showSnackBar(swipeRefreshLayout, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
        }
      }
    });

      // Scrolling either way records the current time as the user's last activity.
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
              // Loading more needs a network; offline the scroll is ignored and no message is
              // shown.
              if (NetworkUtils.isNetworkAvailable(getActivity())) {
                  getPostImages(false);
              }
          }
      });

    edt_search_ref = edt_search;
    return view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // A newer instance may already own the static reference, so it is cleared only if it still
    // points at this instance's box.
    if (edt_search_ref == edt_search) {
      edt_search_ref = null;
    }
  }

  @Override public void onResume() {
    super.onResume();
    System.out.println("selTab2:" + DashboardActivity.selTab);
    Date date = new Date();
    Utility.storeToSharedPref("PREFS_USER", getActivity(), "PREFS_LASTACTIVE", date.toString());
    System.out.println("date onStop dash:" + date.toString());
    try {
      // Fills the list from the cache first; the server is asked only when the cache has no "MI"
      // rows. Any exception is printed, and the list may then stay empty.
      datarowItems.clear();
      if (dbHelper == null) {
        dbHelper = new DBHelper(getActivity());
      }
      List<HtipsMnewsPost> imgList =
          dbHelper.getHealthTipsMedicalNewsPostImgVideo(postTyp, false);

      datarowItems.addAll(imgList);
      adapter.notifyDataSetChanged();
      if (imgList == null || imgList.size() == 0) {
        getPostImages(false);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    //FOR NOTIFICATIONS
    try {
      // Resets the unread count and broadcasts locally so listeners can update their badge.
      Utility.storeToSharedPref("PREFS_USER", getContext(), "HEALTH_TIPS_COUNT", "0");
      Intent intent = new Intent("incChatCount");
      LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
      String notifIds =
          Utility.getFromSharedPref("PREFS_USER", getContext(), "HEALTH_TIPS_NOTIF_IDS");
      if (notifIds != null && !notifIds.isEmpty()) {
        // Ids are stored comma-separated; empty entries become 0, so "12,,7" cancels 12, 0 and 7
        // under the "Medical News" tag.
        for (String notiId : notifIds.split(",")) {
          if (notiId.equals("")) {
            notiId = "0";
          }
          NotificationManager notificationManager =
              (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
          notificationManager.cancel("Medical News", Integer.parseInt(notiId));
        }
      }
      // The id list is emptied after the loop, and also in the catch block, so a non-numeric id is
      // dropped rather than retried on every resume.
      Utility.storeToSharedPref("PREFS_USER", getContext(), "HEALTH_TIPS_NOTIF_IDS", "");
    } catch (Exception ex) {
      ex.printStackTrace();
      Utility.storeToSharedPref("PREFS_USER", getContext(), "HEALTH_TIPS_NOTIF_IDS", "");
    }
  }

  /**
   * Closes the search panel and clears the box, but unlike closeSearch it does not reload the
   * list.
   */
  public void closeFromAdapter() {
    ((DashboardActivity) getActivity()).setSearchOpen(false);
    toolbarOnHealthTips.setVisibility(View.GONE);
    relSearch.setVisibility(View.GONE);
    edt_search.setText("");
  }

  /**
   * Fetches a page of "MI" posts, stores it and redisplays the whole cache. When loading more, the
   * offset is the cached row count, e.g. 20 cached rows sends offset 20; a swipe refresh sends 0.
   */
  void getPostImages(final boolean swipeRefresh) {
    int count = 0;
    if (dbHelper == null) {
      dbHelper = new DBHelper(getActivity());
    }
    if (!swipeRefresh) {
      count = dbHelper.getHealthTipsMedicalNewsPostImgVideo("MI", false).size();
    }
    System.out.println("test??count:" + count);
    if (NetworkUtils.isNetworkAvailable(getActivity())) {

      callGetPostImages =
          ApiManager.getService().getMnewsImages(Constants.User_id, "MI", count);

      callGetPostImages.enqueue(new Callback<HtipsMnewsImageResponse>() {

        @Override public void onResponse(Call<HtipsMnewsImageResponse> call,
                                         Response<HtipsMnewsImageResponse> response) {
          // The progress bar, spinner and load-more state are reset on every response.
          if (response.isSuccessful()) {

            // The body is assumed non-null once the response is successful.
            if (response.body().getSuccess() == 1) {
              if (response.body().getPosts() != null && !response.body().getPosts().isEmpty()) {
                System.out.println("imgs:" + response.body().getPosts().get(0).getTitle() + response.body().getPosts().get(0).getTotalLikes());
                System.out.println("imgs:"+response.body().getPosts().get(0).toString());
                // Posts are inserted into the cache and the list is reread from it, so the adapter
                // shows the merged cache, not just the new page.
                datarowItems.clear();
                dbHelper.insertHealthTipsMedicalNewsPostImgVideo(response.body().getPosts(),"MI");
                datarowItems.addAll(dbHelper.getHealthTipsMedicalNewsPostImgVideo("MI",false));
                adapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
                isLoading = false;
                adapter.setLoadMoreStatus(false);
                System.out.println("data:1243img success");
              } else {
                System.out.println("data:1243img");
              }
            } else {
              System.out.println("data:1243img");
            }
          } else {
            System.out.println("data:1243img error");
            try {
              System.out.println("data:1243img body error" + response.errorBody().string());
            } catch (IOException e) {
              e.printStackTrace();
            }
            Utility.showSnackBar(swipeRefreshLayout, "Oops! Something went wrong.Please try again.", false, Snackbar.LENGTH_LONG);
          }
          // The progress bar is hidden here for swipe refreshes too, unlike in onFailure.
          Utility.hideProgressBar();
          swipeRefreshLayout.setRefreshing(false);
          isLoading = false;
          adapter.setLoadMoreStatus(false);
        }

        @Override public void onFailure(Call<HtipsMnewsImageResponse> call, Throwable t) {
          // The network message is shown only if the network is down at failure time; other
          // failures pass silently.
          if (!swipeRefresh) { Utility.hideProgressBar(); }
          System.out.println("data:1243img");
          swipeRefreshLayout.setRefreshing(false);
          isLoading = false;
          adapter.setLoadMoreStatus(false);
          if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            Utility.showSnackBar(swipeRefreshLayout, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
          }
        }
      });
    } else {
      // Offline, cached rows replace the list only when there are any; otherwise the current list
      // is kept.
      List<HtipsMnewsPost> imgList = dbHelper.getHealthTipsMedicalNewsPostImgVideo("MI", false);
      if (imgList != null && imgList.size() > 0) {
        datarowItems.clear();
        datarowItems.addAll(imgList);
        adapter.notifyDataSetChanged();
      }
      swipeRefreshLayout.setRefreshing(false);
      isLoading = false;
      adapter.setLoadMoreStatus(false);
      Utility.showSnackBar(swipeRefreshLayout, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
    }
  }

  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);

    isUserVisible = isVisibleToUser;

    if (isUserVisible) {
      try {
        if (isUserVisible) {
          ((DashboardActivity) getActivity()).backClickInterface2 = FragmentMedicalNewsImages.this;
          // The tab container raises this flag for new image posts; it is cleared first and then
          // triggers a refresh from offset 0.
          if (TabFragmentMedicalNews.isNewImgMnews == 1) {
            TabFragmentMedicalNews.isNewImgMnews = 0;
            getPostImages(true);
          }
        }
      } catch (Exception ex) {

      }
    }
  }

  /**
   * Hides only the panel; the search text and toolbar are left as they are, while the list is
   * reloaded from the cache.
   */
  @Override public void closeSearch() {
    relSearch.setVisibility(View.GONE);
    System.out.println("here 2..");
    List<HtipsMnewsPost> imgList =
      dbHelper.getHealthTipsMedicalNewsPostImgVideo(postTyp,false);
    if (imgList != null && imgList.size() > 0) {
      datarowItems.clear();
      datarowItems.addAll(imgList);
      adapter.notifyDataSetChanged();
    }
    swipeRefreshLayout.setRefreshing(false);
    isLoading = false;
    adapter.setLoadMoreStatus(false);
  }

  /**
   * Bound to the clear icon's click; emptying the box fires onTextChanged, which hides the icon
   * again.
   */
  void clearHealthTips() {
    edt_search.setText("");
  }
}
