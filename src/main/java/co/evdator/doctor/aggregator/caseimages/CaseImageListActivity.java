/*
 * Shows a two-column grid of case images fetched from the server one page at a time, filtered by a
 * disease id or by a search text from the launching intent. onCreate wires the views and adapter,
 * normalises the intent extras, then calls getImagesList for the first page. The scroll listener
 * calls getImagesList again when the user scrolls down to the last fully visible item, sending the
 * number of items already held as lastCount. dataList is shared with the adapter and only grows by
 * appending. isLoading stops a second request from starting while one is in flight.
 */
package co.evdator.doctor.aggregator.caseimages;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Utility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

public class CaseImageListActivity extends AppCompatActivity {

    private ImageView backImageview;
    private TextView toolTitle_tv, txt_no_search;
    private RecyclerView recyclerView;
    /**
     * Shared by reference with CaseImageListAdapter; pages are appended here and the adapter is
     * then notified, so this list object must not be replaced after the adapter is built.
     */
    private List<CaseImageData.Datum> dataList;
    /**
     * Set true by the scroll listener just before a request, and cleared on every outcome of
     * getImagesList (response, failure or no network), so only one page request runs at a time.
     */
    private boolean isLoading = false;
    private CaseImageListAdapter caseImageListAdapter;
    /**
     * Most recent progress dialog, kept so onDestroy can dismiss it if the activity closes while a
     * request is still running.
     */
    private ProgressDialog loadingDialog;
    /**
     * Offset passed with each request: "0" for the first page, then the list size at the time of
     * the scroll, e.g. "20" once 20 images are loaded.
     */
    private String lastCount = "0";
    /**
     * Both values are overwritten from the intent in onCreate, so the initial "0" on diseaseId is
     * never sent.
     */
    private String searchKey,diseaseId = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.case_image_list_layout);

        try {
            backImageview = (ImageView) findViewById(R.id.back_img);
            toolTitle_tv = (TextView) findViewById(R.id.toolTitle_name);
            txt_no_search = (TextView) findViewById(R.id.txt_no_search);

            recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
            // GridLayoutManager extends LinearLayoutManager, which lets the scroll listener cast
            // it and call findLastCompletelyVisibleItemPosition.
            GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 2);
            recyclerView.setLayoutManager(linearLayoutManager);
            initScrollListener();

            dataList = new ArrayList<>();

            backImageview.setBackgroundResource(R.drawable.ic_agg_back);

            backImageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CaseImageListActivity.this.onBackPressed();
                }
            });

            caseImageListAdapter = new CaseImageListAdapter(this, dataList);
            recyclerView.setAdapter(caseImageListAdapter);
            searchKey = getIntent().getStringExtra("search");
            diseaseId = getIntent().getStringExtra("id");

            // The title shows the search text as received, before it may be cleared below.
            toolTitle_tv.setText(searchKey);

            // When a disease id is present it takes priority: the search text is blanked so the
            // request filters by the id alone.
            if(!searchKey.isEmpty()&& diseaseId!=null){
                searchKey = "";
            }
            // A missing id is sent as an empty string rather than null, which is the case for a
            // plain text search.
            if(diseaseId==null){
                diseaseId = "";
            }

            Log.i("response : ","searchKey : "+searchKey+" diseaseId : "+diseaseId);

            getImagesList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests one page using the current diseaseId, searchKey and lastCount and appends the
     * results to dataList. Every path, including no network, resets isLoading. The empty-state
     * text appears only when no items at all are loaded, so a failed later page leaves the grid as
     * it is.
     */
    private void getImagesList() {
        try {

            if (isNetworkConnected()) {
                // A new dialog is made for each request, and the callback closes over this local
                // instance, so it dismisses the dialog it showed even after loadingDialog points
                // to a newer one.
                final ProgressDialog progressDialog = new ProgressDialog(CaseImageListActivity.this);
                progressDialog.setTitle("Loading Data...");
                progressDialog.setCancelable(false);
                progressDialog.show();
                loadingDialog = progressDialog;

                // Runs asynchronously; Retrofit on Android delivers the callbacks on the main
                // thread, so they can touch views directly.
                Call<CaseImageData> call = ApiManager.getServicegtd().
                        getImagesList("getCaseImages",diseaseId,searchKey, lastCount);

                call.enqueue(new Callback<CaseImageData>() {
                    @Override
                    public void onResponse(Call<CaseImageData> call, retrofit2.Response<CaseImageData> response) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        isLoading = false;
                        txt_no_search.setVisibility(View.GONE);
                        // Hidden first when nothing is loaded yet; the branches below decide
                        // whether the grid or the empty-state text reappears.
                        if (dataList.size() <= 0) {
                            recyclerView.setVisibility(View.GONE);
                        }
                        // Besides a successful HTTP response with a body, the payload's success
                        // field must equal 1; anything else goes to the empty-state handling.
                        if (response.isSuccessful() && response.body() != null && response.body().getSuccess() == 1) {
                            recyclerView.setVisibility(View.VISIBLE);

                            // An empty page (past the end) keeps the pages already loaded; the
                            // no-result text shows only when nothing is loaded.
                            if (dataList != null && response.body().getData() != null && response.body().getData().size() > 0) {
                                dataList.addAll(response.body().getData());
                                Log.i("data list", "" + dataList.size());
                                caseImageListAdapter.notifyDataSetChanged();
                            } else if (dataList.size() <= 0) {
                                recyclerView.setVisibility(View.GONE);
                                txt_no_search.setVisibility(View.VISIBLE);
                            }
                        } else {
                            Log.i("response : ", "unSuccessful");
                            if (dataList.size() <= 0) {
                                recyclerView.setVisibility(View.GONE);
                                txt_no_search.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CaseImageData> call, Throwable t) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        isLoading = false;
                        if (dataList.size() <= 0) {
                            recyclerView.setVisibility(View.GONE);
                            txt_no_search.setVisibility(View.VISIBLE);
                        }

                    }
                });
            } else {
                Utility.showSnackBar(recyclerView, "Please check your internet connection", false, Snackbar.LENGTH_LONG);
                if (dataList.size() <= 0) {
                    recyclerView.setVisibility(View.GONE);
                    txt_no_search.setVisibility(View.VISIBLE);
                }
                isLoading = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog's window from staying attached after the activity is
        // gone.
        if (loadingDialog != null) loadingDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Pagination trigger, registered once in onCreate before the adapter is attached.
     */
    private void initScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                Log.i("isLastPosition 1", "" + linearLayoutManager);
                // only a scroll down (not the call after each layout) asks for the next page
                if (!isLoading && dy > 0) {
                    // load the next page once the last item is fully visible
                    boolean isLastPosition;
                    // With 20 items loaded, a last fully visible position of 19 means the end is
                    // reached and the next page is requested.
                    if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == dataList.size() - 1) {
                        isLastPosition = true;
                    } else {
                        isLastPosition = false;
                    }

                    // Updated on every downward scroll, so it holds the current item count
                    // whenever getImagesList is called just below.
                    lastCount = String.valueOf(dataList.size());
                    Log.i("isLastPosition", "" + isLastPosition);

                    if (linearLayoutManager != null && isLastPosition) {
                        isLoading = true;
                        getImagesList();
                    }
                }

            }
        });
    }

    /**
     * Any exception from the connectivity lookup counts as offline, which sends getImagesList down
     * its no-network path.
     */
    private boolean isNetworkConnected() {
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
