/*
 * Shows health and wellness tips for the category key passed in the launching intent. onCreate
 * reads that key, shows it as the toolbar title, wires the back icon and calls getHealthTips.
 * getHealthTips checks connectivity, shows a blocking progress dialog and requests the tips
 * asynchronously. The callback either hands the reply to setDataForHealthTips, which fills the
 * expandable list with headings and rows, or hides the list and shows the no-data text. Offline,
 * failed, unsuccessful and empty replies all end in that same no-data state.
 */
package co.evdator.doctor.aggregator.healthwelness;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.aggregator.expandable.HeadingViewArtcles;
import co.evdator.doctor.aggregator.expandable.InfoViewHealthWellness;
import co.evdator.doctor.conference.BaseActivity;

import com.mindorks.placeholderview.ExpandablePlaceHolderView;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

public class HealthWellNessSectionActivity extends BaseActivity {

    ExpandablePlaceHolderView expandablePlaceHolderView;

    /**
     * Hidden when a reply arrives and shown with the no-data text when nothing can be listed; it
     * also anchors the offline snackbar.
     */
    TextView txt_no_search;
    /**
     * Category key from the intent, used both as the title and, trimmed, as the request parameter.
     */
    String searchKey;
    TextView toolTitle_tv;

    ImageView img_back;

    @Override
    public int getContentView() {
        return R.layout.activity_health_wellness_section;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An exception from the view setup is only logged and skips getHealthTips, leaving the
        // screen without data.
        try {
            searchKey = getIntent().getStringExtra("ARTICLE_INTENT");
            toolTitle_tv.setText(searchKey);

            img_back.setBackgroundResource(R.drawable.ic_agg_back);
            img_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
            getHealthTips();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getHealthTips() {
        try {


            // When offline, no request is made and the no-data state is shown directly, together
            // with a snackbar.
            if (isNetworkConnected()) {

                // Non-cancelable, so the user cannot dismiss it; both callbacks dismiss it if it
                // is still showing.
                final ProgressDialog progress = new ProgressDialog(this);
                progress.setTitle("Loading Data...");
                progress.setCancelable(false);
                progress.show();

                // Sends the trimmed key with a fixed action name and "0". The call is enqueued, so
                // the reply arrives later through Retrofit's callback, which on Android runs on
                // the main thread and may touch views.
                ApiManager.getServicegtd().fetchHealthTipsAndroid(searchKey.trim(), "fetchHealthTipsAndroid", "0").enqueue(new Callback<HealthWellnessResponse>() {
                    @Override
                    public void onResponse(Call<HealthWellnessResponse> call, Response<HealthWellnessResponse> response) {
                        if (progress.isShowing()) {
                            progress.dismiss();
                        }
                        // Reset before deciding, so a successful fill leaves the message hidden.
                        txt_no_search.setVisibility(View.GONE);
                        if (response.isSuccessful()) {
                            // A successful reply without a body, or whose list is null or empty,
                            // shows the no-data message.
                            if ((null != response.body()) && (null != response.body().getData()) && (response.body().getData().size() > 0)) {
                                setDataForHealthTips(response.body(), getApplicationContext(), expandablePlaceHolderView);
                            } else {
                                expandablePlaceHolderView.setVisibility(View.GONE);
                                txt_no_search.setVisibility(View.VISIBLE);
                                txt_no_search.setText("No Data Found");
                            }
                        } else {
                            // A non-2xx status ends in the same no-data state as an empty reply.
                            expandablePlaceHolderView.setVisibility(View.GONE);
                            txt_no_search.setVisibility(View.VISIBLE);
                            txt_no_search.setText("No Data Found");
                        }
                    }

                    @Override
                    public void onFailure(Call<HealthWellnessResponse> call, Throwable t) {
                        if (progress.isShowing()) {
                            progress.dismiss();
                        }
                        expandablePlaceHolderView.setVisibility(View.GONE);
                        txt_no_search.setVisibility(View.VISIBLE);
                        txt_no_search.setText("No Data Found");
                    }
                });
            } else {
                Utility.showSnackBar(txt_no_search, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                expandablePlaceHolderView.setVisibility(View.GONE);
                txt_no_search.setVisibility(View.VISIBLE);
                txt_no_search.setText("No Data Found");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only if an active network exists and reports itself connected; no active network or any
     * exception gives false.
     */
    private boolean isNetworkConnected() {
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null && ni.isConnected()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Appends to the given view in order: a heading for each category, then one row per item of
     * that category's inner list. For example, categories with 3 and 2 items add 2 headings and 5
     * rows, 7 views in all.
     */
    public void setDataForHealthTips(HealthWellnessResponse response, Context context, ExpandablePlaceHolderView view) {
        try {
            List<HealthWellnessResponse.Datum> datumList = response.getData();
            for (HealthWellnessResponse.Datum shareData : datumList) {
                view.addView(new HeadingViewArtcles(context, shareData.getCategory()));
                // A null inner list makes requireNonNull throw. The catch below ends the loop, so
                // views added for earlier categories stay and later categories are skipped.
                for (HealthWellnessResponse.Datum_ datum_ : Objects.requireNonNull(shareData.getData()))
                    view.addView(new InfoViewHealthWellness(context, datum_));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
