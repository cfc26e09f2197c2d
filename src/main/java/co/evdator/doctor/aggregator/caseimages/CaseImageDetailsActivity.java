/*
 * Lists the sub-categories of one case-image category. The category id comes from the "id" extra
 * and the title from the "search" extra. onCreate sets up the screen, then
 * getCaseImageSubCategories checks the network, shows a progress dialog that cannot be cancelled,
 * and queues a Retrofit call. A successful response with data is stored in list, and
 * showCaseImageDetails then adds a heading row for each sub-category followed by a row for each of
 * its diseases. The progressDialog field is shared by the request callbacks, the delayed dismiss
 * runnable and onDestroy.
 */
package co.evdator.doctor.aggregator.caseimages;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;

import butterknife.Bind;

import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.aggregator.caseimages.CaseImageSubCategoryResponse.Datum;
import co.evdator.doctor.aggregator.expandable.HeadingViewCaseImages;
import co.evdator.doctor.aggregator.expandable.InfoViewCaseImages;
import co.evdator.doctor.conference.BaseActivity;

import com.mindorks.placeholderview.ExpandablePlaceHolderView;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

public class CaseImageDetailsActivity extends BaseActivity {
    @Bind(R.id.recycler_view)
    ExpandablePlaceHolderView mExpandableView;
    @Bind(R.id.txt_no_search)
    TextView txt_no_search;
    private ProgressDialog progressDialog;
    /**
     * Holds the sub-categories from the last successful response; showCaseImageDetails reads it
     * rather than taking it as a parameter.
     */
    private List<Datum> list;
    /**
     * Read in onCreate before the request is made, because the request sends it as the category to
     * look up.
     */
    private String categoryId;
    @Bind(R.id.toolTitle_tv)
    TextView toolTitle_tv;
    @Bind(R.id.img_back)
    ImageView img_back;
    /**
     * Created on first use in showCaseImageDetails and used only to post runnableDispose.
     */
    private Handler handler;
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup, including a view that is still null, is printed, and the
        // request may then not be sent.
        try{
            DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            mExpandableView.addItemDecoration(itemDecoration);
            String category = getIntent().getStringExtra("search");
            categoryId = getIntent().getStringExtra("id");
            toolTitle_tv.setText(category);
            img_back.setBackgroundResource(R.drawable.ic_agg_back);
            img_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            // The request is sent only after categoryId has been read.
            getCaseImageSubCategories();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_case_disease_details;
    }

    private void getCaseImageSubCategories() {
        try{
            // When offline, no dialog is shown and no request is made.
            if (isNetworkConnected()) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setTitle("Loading Data...");
                progressDialog.setCancelable(false);
                progressDialog.show();
                // Retrofit delivers the enqueue callbacks on the Android main thread, so they can
                // change views directly.
                Call<CaseImageSubCategoryResponse> apiCall = ApiManager.getServicegtd().getCaseImagesSubCategory("getSubCategoriesById", categoryId);
                apiCall.enqueue(new Callback<CaseImageSubCategoryResponse>() {
                    @Override
                    public void onResponse(Call<CaseImageSubCategoryResponse> call, Response<CaseImageSubCategoryResponse> response) {
                        Log.i("response ", response.message() + " " + response.code());
                        // This screen hides the no-results text first; only a successful response
                        // without sub-categories shows it.
                        txt_no_search.setVisibility(View.GONE);
                        if (response.isSuccessful()) {
                            // An empty or missing body dismisses the dialog, adds no rows and shows
                            // the no-results text.
                            if (response.body() != null && response.body().getData() != null && response.body().getData().size() > 0) {
                                list = response.body().getData();
                                showCaseImageDetails(progressDialog);
                            } else {
                                txt_no_search.setVisibility(View.VISIBLE);
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        } else {
                            // An error response dismisses the dialog and leaves the screen empty,
                            // without the no-results text.
                            txt_no_search.setVisibility(View.GONE);
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CaseImageSubCategoryResponse> call, Throwable t) {
                        // A network failure is handled the same way as an error response: the
                        // dialog is dismissed and the text stays hidden.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        txt_no_search.setVisibility(View.GONE);
                    }
                });
            } else {
                // Offline, a snackbar explains the problem and the list is left empty.
                Utility.showSnackBar(mExpandableView, "Please check your internet connection", false, Snackbar.LENGTH_LONG);
                txt_no_search.setVisibility(View.GONE);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @SuppressLint("SuspiciousIndentation")
    private void showCaseImageDetails(ProgressDialog progressDialog) {
        // This guard repeats the check made in onResponse, and its else branch only dismisses the
        // dialog.
        if (list != null && list.size() >0){
            try {
                for (Datum item : list) {
                    txt_no_search.setVisibility(View.GONE);
                    // Rows are added in order, so each heading is followed directly by its
                    // diseases. For example, two sub-categories with 3 and 2 diseases give 2 + 3 +
                    // 2 = 7 rows.
                    mExpandableView.addView(new HeadingViewCaseImages(getApplicationContext(),
                            item.getSubcategoryName()));

                    // A sub-category whose data is null throws here and is caught below. Later
                    // sub-categories are then skipped and the dialog is dismissed at once.
                    for (CaseImageDiseases diseases : Objects.requireNonNull(item.getData())) {
                        mExpandableView.addView(new InfoViewCaseImages(getApplicationContext(),
                                diseases));
                    }
                    Log.e("test", "data loaded");
                }
                // the dialog is dismissed a little later, once the list has been laid out
                if (handler == null)
                    handler = new Handler();
                // The dialog stays on screen for 2500 ms after the last row is added;
                // runnableDispose then dismisses it.
                handler.postDelayed(runnableDispose, 2500);
            } catch (Exception e) {
                e.printStackTrace();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }else {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            txt_no_search.setVisibility(View.GONE);
        }

    }

    private final Runnable runnableDispose = new Runnable() {
        public void run() {
            try {
                // This removes any other pending post of the same runnable, so the dismiss runs
                // only once.
                handler.removeCallbacks(runnableDispose);
                // The handler was created on the main thread inside the callback, so this already
                // runs there, and runOnUiThread runs its block at once.
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (progressDialog != null && progressDialog.isShowing()) {

                            progressDialog.dismiss();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Dismissing here means the dialog's window does not stay open after the activity is gone,
        // even when runnableDispose has not fired yet.
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
    }

    private boolean isNetworkConnected() {
        //first check connection
        try {
            // getActiveNetworkInfo returns null when no network is active, which counts as
            // offline.
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                return true;
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }

        // The result is also false when the lookup throws.
        return false;
    }
}
