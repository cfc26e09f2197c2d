/*
 * Shows case-image categories in a two-column grid, loaded once by callSearchApi when the view is
 * created. It also provides a search box whose text opens CaseImageListActivity. The list field is
 * the adapter's data: a successful response replaces its contents and attaches a new adapter over
 * the same list. loadingDialog keeps the open dialog so that onDestroyView can close it. The
 * keyboard is hidden when a search is submitted and whenever the fragment pauses.
 */
package co.evdator.doctor.aggregator.caseimages;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class CaseImageFragment extends Fragment {
    /**
     * Taken from getActivity in onViewCreated and then used for the grid, the adapter, the dialog
     * and the network checks, so none of these work before that point.
     */
    private Context mContext;
    private EditText editText;
    private RecyclerView recyclerView;
    /**
     * This list is shared with the adapter and filled in place by callSearchApi.
     */
    private List<CategoryData> list;
    private CaseImageAdapter adapter;
    private TextView txt_no_search, toolTitle_tv;
    private ImageView searchView;
    private ImageView backImageview;
    /**
     * Refers to the dialog opened by the latest callSearchApi, so onDestroyView can dismiss it.
     */
    private ProgressDialog loadingDialog;

    public CaseImageFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.case_images_layout, container, false);
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            mContext = getActivity();

            toolTitle_tv = view.findViewById(R.id.toolTitle_tv);
            recyclerView = view.findViewById(R.id.recycler_view);
            // The second argument sets the grid to two columns.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
            recyclerView.setLayoutManager(gridLayoutManager);

            txt_no_search = (TextView) view.findViewById(R.id.txt_no_search);

            list = new ArrayList<CategoryData>();
            // An empty adapter is attached at once, so the grid has an adapter while the request
            // is still running.
            adapter = new CaseImageAdapter(mContext, list);
            recyclerView.setAdapter(adapter);


            searchView = view.findViewById(R.id.img_search);
            editText = view.findViewById(R.id.search_bar);
            backImageview = view.findViewById(R.id.img_back);

            searchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String searchedString = editText.getText().toString();
                    hideKeyboard();
                    // Text that is empty or only whitespace is rejected. For example, "   " trims
                    // to "", so the field is cleared and a snackbar asks for input.
                    if (searchedString.length() == 0 || searchedString.trim().equalsIgnoreCase("") || searchedString.trim().equalsIgnoreCase(" ")) {
                        editText.setText("");
                        Utility.showSnackBar(editText, "Please enter something to search", false, Snackbar.LENGTH_LONG);
                    } else {

                        // This check uses NetworkUtils, while the category load uses this class's
                        // own isNetworkConnected.
                        if (NetworkUtils.isNetworkAvailable(mContext)) {

                            // The raw text, not the trimmed text, is passed under the "search"
                            // key.
                            startActivity(new Intent(mContext, CaseImageListActivity.class).putExtra("search", searchedString));
                        } else
                            Utility.showSnackBar(editText, "No Internet found", false, Snackbar.LENGTH_LONG);
                    }
                }
            });

            // The categories are requested once each time the view is created.
            callSearchApi();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {

        super.onPause();
        // The keyboard is hidden whenever the fragment pauses, so it does not stay open over the
        // next screen.
        hideKeyboard();
    }

    @Override
    public void onDestroyView() {
        if (loadingDialog != null) loadingDialog.dismiss();
        super.onDestroyView();
    }

    private void hideKeyboard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager)
                    mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // The flag 2 is InputMethodManager.HIDE_NOT_ALWAYS. When no view has focus,
            // requireNonNull throws, and the exception is caught and printed.
            inputMethodManager.hideSoftInputFromWindow(Objects.requireNonNull(getActivity().getCurrentFocus()).getWindowToken(), 2);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void callSearchApi() {
        try {
            if (isNetworkConnected()) {

                // The callback dismisses this dialog, or onDestroyView if the view goes first.
                ProgressDialog progressDialog = new ProgressDialog(mContext);
                progressDialog.setTitle("Loading Data...");
                progressDialog.setCancelable(false);
                progressDialog.show();
                loadingDialog = progressDialog;
                Call<CaseImageCategoryResponse> apiCall = ApiManager.getServicegtd().getCaseImagesCategory("getCaseImagesCategories");
                apiCall.enqueue(new Callback<CaseImageCategoryResponse>() {
                    @Override
                    public void onResponse(Call<CaseImageCategoryResponse> call, Response<CaseImageCategoryResponse> response) {
                        Log.i("response ", response.message() + " " + response.code());
                        // The dialog is dismissed before the result is checked, so it closes on
                        // every response, successful or not.
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        txt_no_search.setVisibility(View.GONE);
                        if (response.isSuccessful()) {
                            if (response.body() != null && response.body().getData() != null && response.body().getData().size() > 0) {
                                List<CategoryData> mList = response.body().getData();
                                // The old contents are replaced, not added to. For example, 5 old
                                // categories and 3 new ones leave 3.
                                if (list.size() > 0)
                                    list.clear();
                                list.addAll(mList);
                                // A new adapter is built over the same list and attached in place
                                // of the one from onViewCreated.
                                adapter = new CaseImageAdapter(mContext, list);
                                recyclerView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            } else {
                                // Unlike the details screen, an error or a failure here shows the
                                // no-results text too, not only an empty body.
                                txt_no_search.setVisibility(View.VISIBLE);
                            }
                        } else {
                            txt_no_search.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<CaseImageCategoryResponse> call, Throwable t) {
                        // On failure the dialog is dismissed without checking whether it is still
                        // showing.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        txt_no_search.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                // Offline, no dialog is opened, and the no-results text is shown along with a
                // snackbar.
                Utility.showSnackBar(recyclerView, "Please check your internet connection", false, Snackbar.LENGTH_LONG);
                txt_no_search.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isNetworkConnected() {
        //first check connection
        try {
            // getActiveNetworkInfo returns null when no network is active, which counts as
            // offline; if the lookup throws, the method also returns false.
            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
