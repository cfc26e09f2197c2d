/*
 * Shows the user's avatar, name and wallet points and lets them redeem points. onCreate starts
 * loading the point box, which also creates the shared progress dialog; the redeem button then
 * calls the redeem endpoint, which reuses that dialog. Both responses format points the same way
 * and enable the button only when the point difference is zero. A successful redeem marks articles
 * unlocked in Constants and in the local database.
 */
package co.evdator.doctor.pointoptimization;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.Quiz.Util;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.aggregator.homescreen.AggHomeScreenActivity;
import co.evdator.doctor.conference.BaseActivity;
import co.evdator.doctor.profilepointbox.PointBoxResponse;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

public class PointOptimizationActivity extends BaseActivity {


    /**
     * Filled through PointOptimizationActivity$$ViewBinder rather than findViewById, so these must
     * be bound before onCreate uses them below.
     */
    @Bind(R.id.img_back_arrow)
    ImageView img_back_arrow;
    @Bind(R.id.subs_btn)
    Button subs_btn;
    TextView textView;
    TextView user_name_tv;

    ImageView user_name_iv;

    TextView get_feature_tv;

    /**
     * Created only in getPointBoxData and reused by getReedem, so getPointBoxData must have run
     * before any redeem.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        textView = findViewById(R.id.user_points_tv);
        user_name_tv = findViewById(R.id.user_name_tv);
        user_name_iv = findViewById(R.id.user_name_iv);
        get_feature_tv = findViewById(R.id.get_feature_tv);
        // Sets a static flag on AggHomeScreenActivity; nothing in this class clears it.
        AggHomeScreenActivity.isReedemPageOpend = true;
        img_back_arrow.setVisibility(View.VISIBLE);

        // Both cache policies are NO_CACHE, so the avatar is fetched from the network on each open
        // instead of from memory or disk. This picks up a changed profile picture at the cost of a
        // download.
        Picasso.with(this)
                .load(Constants.User_ImgUrl)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .placeholder(R.drawable.ic_profile_place)
                .error(R.drawable.ic_profile_place)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(user_name_iv);
        getPointBoxData();


        img_back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        subs_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps while offline show a snackbar and make no request.
                if (!NetworkUtils.isNetworkAvailable(PointOptimizationActivity.this)) {
                    Utility.showSnackBar(subs_btn, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                    return;
                } else
                    getReedem();
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.activity_point_optimization;
    }

    private void getReedem(){
        progressDialog.setMessage("Loading Data...");
        progressDialog.show();
        // The request is keyed only by Constants.User_id.
        Call<RedeemResponse> call = ApiManager.getServicegtd().redeeemPoints(Constants.User_id);
        call.enqueue(new Callback<RedeemResponse>() {
            @Override
            public void onResponse(Call<RedeemResponse> call, Response<RedeemResponse> response) {
                progressDialog.dismiss();
                // Non-2xx replies, empty bodies and success values other than 1 leave the screen
                // unchanged apart from closing the loader.
                if(response.isSuccessful() && response.body() != null){
                    if(response.body().getSuccess() == 1){
                        get_feature_tv.setText(response.body().getPointMessage());
                        // Values of 1000 or more are divided by 1000 and suffixed "k Points". For
                        // example, 2500 becomes 2.5, passed through Utility.roundUpToTwoDecimal.
                        // 999 shows "999 Points" and null shows "0 Points".
                        textView.setText(response.body().getWalletPoints() != null && !response.body().getWalletPoints().equals("") ? (response.body().getWalletPoints() >= 1000) ? (Utility.roundUpToTwoDecimal(Double.parseDouble(response.body().getWalletPoints()+"")/1000))+"k Points": response.body().getWalletPoints()+" Points":"0 Points");

                        // Only a difference of exactly 0 enables the button; any other value greys
                        // it out with the disabled background, while the text colour stays black
                        // either way.
                        if(response.body().getPointDifference() == 0){
                            subs_btn.setEnabled(true);
                            subs_btn.setClickable(true);
                            subs_btn.setBackgroundResource(R.drawable.shadow_btn);
                            subs_btn.setTextColor(getResources().getColor(R.color.blackColor));
                        }else{
                            subs_btn.setEnabled(false);
                            subs_btn.setClickable(false);
                            subs_btn.setBackgroundResource(R.drawable.shadow_btn_disable);
                            subs_btn.setTextColor(getResources().getColor(R.color.blackColor));
                        }
                        // The unlock state is written both to Constants for the running app and to
                        // DBHelper, so it is kept beyond this screen.
                        Constants.articlesUnlocked = "1";
                        Constants.subscriptionValidUpto =  response.body().getSubscriptionValidUpto();
                        new DBHelper(PointOptimizationActivity.this).updateUserLockUnlockArticles("1", Constants.subscriptionValidUpto);

                    }
                }
            }

            @Override
            public void onFailure(Call<RedeemResponse> call, Throwable t) {
                // Transport failures are reported in a snackbar on the back-arrow view.
                progressDialog.dismiss();
                Utility.showSnackBar(img_back_arrow, "Please check your network connection", false, Snackbar.LENGTH_LONG);
            }
        });
    }

    private void getPointBoxData(){
        // Creates the loader that getReedem later reuses.
        progressDialog = Util.loadLoader(PointOptimizationActivity.this);
        progressDialog.setMessage("Loading Data...");
        progressDialog.show();
        Call<PointBoxResponse> call = ApiManager.getServicegtd().getPointBoxDetails(Constants.User_id);
        call.enqueue(new Callback<PointBoxResponse>() {
            @Override
            public void onResponse(Call<PointBoxResponse> call, Response<PointBoxResponse> response) {
                progressDialog.dismiss();
                // Here point_difference arrives as a String and wallet points as text, unlike
                // RedeemResponse, hence the string comparison and parseInt below.
                if (response.isSuccessful() && response.body().getSuccess() != null
                        && response.body().getSuccess() == 1) {
                    try {
                        // Uses the same formatting as getReedem, but parseInt throws on
                        // non-integer text such as "12.5". The catch then shows the raw value and,
                        // because the throw skips them, leaves the user name and button state
                        // untouched.
                        textView.setText(response.body().getWalletPoints() != null && !response.body().getWalletPoints().equals("") ? (Integer.parseInt(response.body().getWalletPoints()) >= 1000) ? (Utility.roundUpToTwoDecimal(Double.parseDouble(response.body().getWalletPoints() +"")/1000))+"k Points": response.body().getWalletPoints() +" Points":"0 Points");
                        user_name_tv.setText(response.body().getUsername() != null && !response.body().getUsername().equals("") ? response.body().getUsername() : "");

                        if ("0".equalsIgnoreCase(response.body().getPoint_difference())) {
                            subs_btn.setEnabled(true);
                            subs_btn.setClickable(true);
                            subs_btn.setBackgroundResource(R.drawable.shadow_btn);
                            subs_btn.setTextColor(getResources().getColor(R.color.blackColor));
                        }else{
                            subs_btn.setEnabled(false);
                            subs_btn.setClickable(false);
                            subs_btn.setBackgroundResource(R.drawable.shadow_btn_disable);
                            subs_btn.setTextColor(getResources().getColor(R.color.blackColor));
                        }
                        Log.e("onResponsesdas",Constants.User_ImgUrl+"");
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        textView.setText(response.body().getWalletPoints() != null && !response.body().getWalletPoints().equals("") ? response.body().getWalletPoints() +" Points":"0 Points");
                    }

                    // Runs outside the try, so the point message is set whether or not parsing
                    // succeeded.
                    get_feature_tv.setText(response.body().getPoint_message());

                }
            }
            @Override
            public void onFailure(Call<PointBoxResponse> call, Throwable t) {
                // Failures only close the loader; nothing is shown to the user.
                progressDialog.dismiss();
            }
        });
    }

}
