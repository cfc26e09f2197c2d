/*
 * A screen that shows medical specialties in a two-column grid and offers a keyword box for
 * guideline search. When its view is created, it loads the specialty list from the server if a
 * network is available, under a modal progress dialog. Otherwise it shows "No Data Found" and a
 * snackbar. The response replaces the contents of itemList, which the grid adapter displays. The
 * search button does not filter this grid. It starts GuideLineSearchActivity with the keyword.
 * loadingDialog keeps the open progress dialog so onDestroyView can dismiss it.
 */
package co.evdator.doctor.aggregator.guidelines;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

public class GuidelinesFragment extends Fragment {

    /**
     * This one list is shared with every adapter built here. It is cleared and refilled in place,
     * never replaced.
     */
    private final ArrayList<GuideLine> itemList = new ArrayList<GuideLine>();
    private RecyclerView recyclerView;
    private GuideLinesAdapter adapter;
    private ImageView searchView;
    private EditText editText;
    private String searchKey;
    private TextView txt_no_search;
    /**
     * Holds the latest progress dialog so it can be dismissed if the view is destroyed before the
     * request ends.
     */
    private ProgressDialog loadingDialog;

    public GuidelinesFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_guidelines, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);

        txt_no_search = view.findViewById(R.id.txt_no_search);

        adapter = new GuideLinesAdapter(getContext(), itemList);
        recyclerView.setAdapter(adapter);
        searchView = view.findViewById(R.id.btn_search);
        editText = view.findViewById(R.id.et_search);
        // The network check is made once per view creation. With no network, no request is made,
        // and the grid stays empty until the view is created again.
        if(NetworkUtils.isNetworkAvailable(getContext())) {
            txt_no_search.setVisibility(View.GONE);
            callSearchApi();
        }else {
            txt_no_search.setVisibility(View.VISIBLE);
            txt_no_search.setText("No Data Found");
            Utility.showSnackBar(txt_no_search, "Please check your network connection", false, Snackbar.LENGTH_LONG);
        }


        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String searchKeyword = editText.getText().toString();

                hideKeyboard();
                // The length test and the trim tests reject blank input. For example, "   " trims
                // to "", so the box is cleared and the snackbar asks for a search term.
                if (searchKeyword.length() == 0 || searchKeyword.trim().equalsIgnoreCase("") || searchKeyword.trim().equalsIgnoreCase(" ")) {

                    editText.setText("");
                    Utility.showSnackBar(editText, "Please enter something to search", false, Snackbar.LENGTH_LONG);

                } else {
                    if (NetworkUtils.isNetworkAvailable(getContext())) {
                        // The keyword is passed untrimmed under "GUIDELINE_INTENT". A second
                        // network check here guards the search screen.
                        startActivity(new Intent(getContext(), GuideLineSearchActivity.class)
                                .putExtra("GUIDELINE_INTENT", searchKeyword));
                    } else {
                        Utility.showSnackBar(editText, "No Internet found", false, Snackbar.LENGTH_LONG);
                    }
                }
            }
        });

    }


    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard();
    }

    @Override
    public void onDestroyView() {
        // Dismissing here keeps a pending request's dialog from outliving the fragment's view.
        if (loadingDialog != null) loadingDialog.dismiss();
        super.onDestroyView();
    }

    private void hideKeyboard() {
        try {
            // If nothing has focus, requireNonNull throws. That exception, or any other here, is
            // caught and printed, so a call to hide the keyboard never fails.
            InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(getContext().INPUT_METHOD_SERVICE);

            inputManager.hideSoftInputFromWindow(Objects.requireNonNull(getActivity().getCurrentFocus()).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The dialog cannot be cancelled, so the user waits until onResponse or onFailure dismisses
     * it.
     */
    private void callSearchApi() {
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setTitle("Loading Data...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        loadingDialog = progressDialog;
        Call<GuideLineResponse> call = ApiManager.getServicegtd().getMedicalSpecialities("getMedicalSpecialities");
        call.enqueue(new Callback<GuideLineResponse>() {
            @Override
            public void onResponse(Call<GuideLineResponse> call, Response<GuideLineResponse> response) {

                // Any exception thrown while handling the response is printed and ignored, which
                // can leave the empty message hidden.
                try{
                Log.i("response ", response.message() + " " + response.code());

                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

                // The empty message is hidden first, then shown again only for an error status or
                // an empty or missing list.
                txt_no_search.setVisibility(View.GONE);

                if (response.isSuccessful()) {

                    // A body with an empty or missing data list counts as no data and shows the
                    // empty message.
                    if (response.body() != null && response.body().getData() != null && response.body().getData().size() > 0) {


                        List<GuideLine> datumList = response.body().getData();

                        // Clearing and then adding replaces the old items. A fresh adapter over
                        // the same list is then set on the grid.
                        if (itemList.size() > 0)
                            itemList.clear();
                        itemList.addAll(datumList);
                        adapter = new GuideLinesAdapter(getContext(), itemList);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {

                        txt_no_search.setVisibility(View.VISIBLE);

                    }

                } else {
                    txt_no_search.setVisibility(View.VISIBLE);

                }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GuideLineResponse> call, Throwable t) {
                // On a network or conversion failure, the list is left as it was and the empty
                // message is shown.
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                txt_no_search.setVisibility(View.VISIBLE);
            }
        });
    }
}
