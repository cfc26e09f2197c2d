/*
 * Shows the point box for the user in Constants.User_id: a header with avatar, name, point total
 * and like, message and comment counts, plus a ranked list of scorers. onResume and
 * swipe-to-refresh each check connectivity and call getPointBoxData, which requests the data
 * through Retrofit. On success the shared pointDetailsList is refilled, the adapter is notified
 * and the header is filled, and every failure path shows error_tv and hides the list. The redeem
 * button opens a web page for the stored user's mobile number.
 */
package co.evdator.doctor.profilepointbox;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.Login.Userdata;
import co.evdator.doctor.Quiz.Util;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.conference.BaseActivity;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PointBoxActivity extends BaseActivity {

    /**
     * Extra key under which a caller passes the profile image URL that getIntentData reads.
     */
    public static final String INTENT_DATA = "intent_data";
    ImageView img_back;
    TextView tv_back;

    ImageView user_name_iv;
    TextView user_name_tv;
    TextView user_points_tv;

    TextView like_tv;
    TextView comments_tv;
    TextView message_tv;
    TextView error_tv;

    RecyclerView recyclerView;
    SwipeRefreshLayout swipeToRefresh;

    Button btn_redeem;

    private PointAdapter pointAdapter;
    private ProgressDialog progressDialog;
    /**
     * Final and changed only in place, so the adapter, which keeps this same reference, sees each
     * update after notifyDataSetChanged.
     */
    private final List<PointScorers> pointDetailsList = new ArrayList<>();

    private String imageUrl = "";

    /**
     * Only sets the layout manager; recyclerView must already be bound, since it is used without a
     * null check.
     */
    private void findViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Wired by the view binder to img_back, while tv_back uses the twin handler below; both act as
     * the system back.
     */
    void onClickBackbutn() {
        onBackPressed();
    }

    void onClicBackbutn() {
        onBackPressed();
    }

    /**
     * Order matters here. The toolbar and recycler view are set up first, the loader is created
     * before onResume can fetch with it, and the adapter is attached before any data arrives, so
     * the list starts empty.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBar();
        findViews();
        getIntentData();
        this.progressDialog = Util.loadLoader(this);
        pointAdapter = new PointAdapter(pointDetailsList, this);
        recyclerView.setAdapter(pointAdapter);

        onRefreshListner(pointAdapter);//swipe to refresh
        btn_redeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                String url = null;
                // The user record is read from the local database on each tap. The mobile number
                // is URL-encoded as UTF-8, so "+12345" becomes "%2B12345" in the query string.
                DBHelper dbHelper = new DBHelper(PointBoxActivity.this);
                Userdata userdata = dbHelper.retriveUserData();
                try {
                    url = "https://wallet.example/pannel/wallet_user/gifts.php?mobile=" + URLEncoder.encode(userdata.getMobile(), "UTF-8");
                    Log.e("onClick: ", url);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // ACTION_VIEW with an https URI lets the system choose an app, normally a browser,
                // to open the page.
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });

    }

    /**
     * Fetching here reloads the data each time the screen returns to the foreground, for example
     * after the redeem page. Offline, the error text replaces the list and a toast is shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (NetworkUtils.isNetworkAvailable(this)) {
            getPointBoxData();
        } else {
            error_tv.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            Toast.makeText(this, "No Internet Present", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The avatar is loaded only for a non-null, non-empty extra, and otherwise the image view
     * keeps what the layout sets. Any exception raised while starting the load is ignored.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            imageUrl = intent.getStringExtra(INTENT_DATA);
            if (imageUrl != null) {
                try {
                    if (!imageUrl.equalsIgnoreCase("")) {
                        Picasso.with(this)
                                .load(imageUrl)
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                .placeholder(R.drawable.ic_profile_place)
                                .error(R.drawable.ic_profile_place)
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .into(user_name_iv);
                    }
                } catch (Exception e) {
                }
            }
        }

    }
    @Override
    public int getContentView() {
        return R.layout.activity_point_box;
    }

    /**
     * The title goes into the toolbar's own toolbar_title view, and the action bar's built-in
     * title is turned off so it does not appear as well.
     */
    private void setToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbar_title.setText("Point Box");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * The loader is shown before the request, and both callbacks dismiss it first. Retrofit on
     * Android runs these callbacks on the main thread, so they can update views directly.
     */
    private void getPointBoxData() {
        this.progressDialog.setMessage("Loading Data...");
        this.progressDialog.show();

        ApiManager.getServicegtd().getPointBoxDetails(Constants.User_id).enqueue(new Callback<PointBoxResponse>() {
            @Override
            public void onResponse(Call<PointBoxResponse> call, Response<PointBoxResponse> response) {
                progressDialog.dismiss();
                // Data is shown only after three checks pass: a 2xx HTTP status, a present success
                // field, and success equal to 1. Each failing check shows the same error state.
                if (response.isSuccessful()) {
                    if (response.body().getSuccess() != null) {
                        if (response.body().getSuccess().intValue() == 1) {
                            error_tv.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);

                            //set user data
                            pointDetailsList.clear();
                            // Clearing first keeps repeated refreshes from duplicating rows, and
                            // an empty rankers array leaves the list empty.
                            if (response.body().getRankers().size() > 0) {
                                pointDetailsList.addAll(response.body().getRankers());
                            }
                            pointAdapter.notifyDataSetChanged();
                            user_name_tv.setText(response.body().getUsername() != null && !response.body().getUsername().equals("") ? response.body().getUsername() : "");
                            // Stores the raw server string, not the "k" text built below.
                            Utility.storeToSharedPref("pref_doc_user_points", PointBoxActivity.this, "pref_doc_user_points_key", response.body().getWalletPoints());
                            // Same thresholds as PointAdapter, with no leading space on the
                            // fallback. "1500" gives "1.5k Points", "12.5" gives "12.5 Points" and
                            // "0" gives "0 Points". No catch wraps this call.
                            user_points_tv.setText(response.body().getWalletPoints() != null && !response.body().getWalletPoints().equals("") ? Double.parseDouble(response.body().getWalletPoints()) >= 1000 ? roundUpToTwoDecimal(Double.parseDouble(response.body().getWalletPoints()) / 1000) + "k Points" : response.body().getWalletPoints() + " Points" : "0 Points");
                            // Each counter switches to thousands with " k" from 1000 up: "2500"
                            // gives 2.5 and "2.5 k", "999" stays "999", and a null or empty value
                            // clears the text. The message and comment counts below follow the
                            // same rule.
                            like_tv.setText(response.body().getTotalLikes() != null && !response.body().getTotalLikes().equals("") ? String.valueOf(Integer.parseInt(response.body().getTotalLikes()) >= 1000 ? roundUpToTwoDecimal(Double.parseDouble(response.body().getTotalLikes()) / 1000) + " k" : response.body().getTotalLikes()) : "");
                            message_tv.setText(response.body().getTotalMessages() != null && !response.body().getTotalMessages().equals("") ? String.valueOf(Integer.parseInt(response.body().getTotalMessages()) >= 1000 ? roundUpToTwoDecimal(Double.parseDouble(response.body().getTotalMessages()) / 1000) + " k" : response.body().getTotalMessages()) : "");
                            comments_tv.setText(response.body().getTotalComments() != null && !response.body().getTotalComments().equals("") ? String.valueOf(Integer.parseInt(response.body().getTotalComments()) >= 1000 ? roundUpToTwoDecimal(Double.parseDouble(response.body().getTotalComments()) / 1000) + " k" : response.body().getTotalComments()) : "");
                            // Only the exact string "0" hides the redeem button. "0.0" shows it,
                            // and null leaves its visibility unchanged.
                            if (response.body().getWalletPoints() != null) {
                                if (response.body().getWalletPoints().equalsIgnoreCase("0")) {
                                    btn_redeem.setVisibility(View.GONE);
                                } else {
                                    btn_redeem.setVisibility(View.VISIBLE);
                                }
                            }

                        } else {
                            error_tv.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    } else {
                        error_tv.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                } else {
                    error_tv.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }

            // Called when no response is available, such as on a transport failure; the loader is
            // closed and the same error state is shown.
            @Override
            public void onFailure(Call<PointBoxResponse> call, Throwable t) {
                progressDialog.dismiss();
                error_tv.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Rounds to two places with DecimalFormat's default half-even mode, so 1234 / 1000 = 1.234
     * formats to "1.23" and returns 1.23.
     */
    private double roundUpToTwoDecimal(double value) {
        DecimalFormat df = new DecimalFormat("##.00", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.parseDouble(df.format(value));
    }

    /**
     * setRefreshing(false) runs right after the fetch starts, so the swipe spinner stops at once
     * and the progress dialog shows loading instead; offline handling matches onResume.
     */
    private void onRefreshListner(PointAdapter pointAdapter) {

        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetworkUtils.isNetworkAvailable(PointBoxActivity.this)) {
                    getPointBoxData();
                } else {
                    error_tv.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    Toast.makeText(PointBoxActivity.this, "No Internet Present", Toast.LENGTH_SHORT).show();
                }
                swipeToRefresh.setRefreshing(false);
            }
        });

    }
}
