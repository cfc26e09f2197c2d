/*
 * Builds the back-to-college list screen: onCreateView wires the list, the search box and the
 * read-later button, then calls getBtcData, which the swipe refresh also calls. getBtcData refills
 * btcList in place from the server and notifies the adapter, so the adapter keeps the same list
 * object. A search is saved to the recent-search table under type "m" before
 * BtcSearchOfflineActivity opens, and closeFromAdapter resets the search views, both from here and
 * from the recent-search adapter.
 */
package co.evdator.doctor.btc;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.addpostgt.InAppBilling;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

/**
 * Back to College feed: the trending and recommended strips, then the articles and videos of
 * getBtcData, shown by NewBtcAdapter. Saved articles open BtcOfflineActivity; a search (typed, or a
 * recent one picked through SearchListAutocompleteAdapterBtc) opens BtcSearchOfflineActivity.
 */
public class BtcFragment extends Fragment {

    /**
     * Final and shared with NewBtcAdapter, so it is changed in place with clear and addAll and
     * never reassigned; a new list would leave the adapter showing the old one.
     */
    final List<Btc> btcList = new ArrayList<>();
    NewBtcAdapter adapter;
    RecyclerView recy;
    SwipeRefreshLayout swipeRefreshLayout;
    RelativeLayout relSearch;
    EditText edt_search;
    RecyclerView recyRecentSearch;
    TextView tv_no_searches;
    DBHelper dbHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_medical_news, container, false);
        dbHelper = new DBHelper(getActivity());
        recy = view.findViewById(R.id.recy);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        relSearch = view.findViewById(R.id.relSearch);
        edt_search = view.findViewById(R.id.edt_search);
        recyRecentSearch = view.findViewById(R.id.recyRecentSearch);
        tv_no_searches = view.findViewById(R.id.tv_no_searches);

        // One InAppBilling for the whole fragment, used both by the adapter and by the pay
        // callback below.
        final InAppBilling inAppBilling = new InAppBilling(getActivity());
        adapter = new NewBtcAdapter(getActivity(), btcList, inAppBilling, new NewBtcAdapter.OnPayClick() {
            @Override
            public void onPAy() {
                inAppBilling.pay();
            }
        });
        recy.setLayoutManager(new LinearLayoutManager(getContext()));
        recy.setAdapter(adapter);
        recyRecentSearch.setLayoutManager(new LinearLayoutManager(getContext()));

        relSearch.setVisibility(View.VISIBLE);
        view.findViewById(R.id.btn_read_later).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BtcOfflineActivity.class);
                // These extras pick the medical-news variant of the offline screen: health tips
                // off, medical news on.
                intent.putExtra("offlineHealthTips", false);
                intent.putExtra("offlineMedicalNews", true);
                startActivity(intent);
            }
        });
        edt_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recent searches are reloaded on every tap, under the same "m" type they are
                // saved with, so a new search shows up without reopening the screen.
                List<String> recent = dbHelper.retrieveHealthTipMedicalNewsRecentSearch("m");
                // Passing this fragment lets the adapter call closeFromAdapter after a pick; the
                // other slots stay null for this screen.
                recyRecentSearch.setAdapter(new SearchListAutocompleteAdapterBtc(getContext(), recent,
                        null, null, null, BtcFragment.this, null, null, null, null));
                // The empty message shows for both a null and an empty result.
                tv_no_searches.setVisibility(recent == null || recent.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, android.view.KeyEvent event) {
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                // Trims the ends and collapses inner whitespace, so "  heart   rate " becomes
                // "heart rate" before it is saved or sent.
                String key = edt_search.getText().toString().trim().replaceAll("\\s+", " ");
                if (key.equals("")) {
                    Utility.showSnackBar(edt_search, "Please enter something to search", false, Snackbar.LENGTH_LONG);
                    // Returning false on an empty query leaves the keyboard action's default
                    // handling in place.
                    return false;
                }
                // Saved before the search screen opens, so the query appears in the recent list
                // next time.
                dbHelper.insertHealthTipMedicalNewsRecentSearch(key, "m");
                // Clearing first leaves the box empty when the user comes back from the search
                // screen.
                closeFromAdapter();
                Intent intent = new Intent(getActivity(), BtcSearchOfflineActivity.class);
                intent.putExtra("fromMedicalNews", true);
                intent.putExtra("searchKeyWord", key);
                startActivity(intent);
                return true;
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getBtcData();
            }
        });
        getBtcData();
        return view;
    }

    /** Clears the search box and its recent-search list once a search has been picked. */
    public void closeFromAdapter() {
        edt_search.setText("");
        recyRecentSearch.setAdapter(null);
        tv_no_searches.setVisibility(View.GONE);
    }

    void getBtcData() {
        // Without a network the refresh spinner is stopped here, because no callback will run to
        // stop it.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            swipeRefreshLayout.setRefreshing(false);
            Utility.showSnackBar(recy, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
            return;
        }
        // Asks for page "0" of the current user's feed; the answer and the failure callbacks both
        // end the refresh spinner.
        ApiManager.getServicegtd().getBtcData(Constants.User_id, "0").enqueue(new Callback<BtcResponse>() {
            @Override
            public void onResponse(Call<BtcResponse> call, Response<BtcResponse> response) {
                swipeRefreshLayout.setRefreshing(false);
                // A failed answer or a missing articleData leaves the old list showing; only a
                // complete answer replaces it.
                if (response.isSuccessful() && response.body() != null && response.body().getArticleData() != null) {
                    btcList.clear();
                    btcList.addAll(response.body().getArticleData());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<BtcResponse> call, Throwable t) {
                swipeRefreshLayout.setRefreshing(false);
                Utility.showSnackBar(recy, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
            }
        });
    }
}
