/*
 * Shows one conference's details, passed in as a serialized Details object in the launching
 * intent, and lets the user register for it. onCreate reads the intent and wires listeners. If the
 * network is up, it fills the views and asks the server whether the user is registered;
 * pull-to-refresh repeats that. The status check and the register button both go through
 * setRegister_btn, which sets the participant count and button label from the reply. Lifecycle
 * flags decide whether back finishes the screen or opens AggHomeScreenActivity.
 */
package co.evdator.doctor.conference;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.PicassoTrustAll;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.aggregator.LoadWebPageActivity;
import co.evdator.doctor.aggregator.homescreen.AggHomeScreenActivity;
import co.evdator.doctor.conference.response.Details;
import co.evdator.doctor.conference.response.RegisterResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

public class DetailsSpecialityActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys read by getDataFromIntent: INTENT_NUMBER_FLAG holds a string kept in
     * categoryName, and INTENT_OBJECT holds the Details object.
     */
    public static final String INTENT_NUMBER_FLAG = "intent_number";
    public static final String INTENT_OBJECT = "intent_obj";
    /**
     * Prefix callWebUrl adds to websites that lack an http, https or ftp scheme.
     */
    public static final String HTTPS = "https://";
    TextView number_tv;
    Button register_btn;
    SwipeRefreshLayout swipeRefreshLayout;
    LinearLayout data_lv;
    TextView conference_message_tv;
    TextView date_tv;
    TextView name_tv;
    TextView contact_tv;
    TextView website_tv;
    TextView email_tv;
    TextView venue_tv;
    TextView organising_tv;
    TextView about_tv;
    TextView particpants_tv;
    TextView tvActivityTitle;
    ImageView img_back;
    ImageView back_lv;
    TextView conference_titile_tv;
    private String categoryName;
    /**
     * Set only from the intent. showDetails, setRegister_btn and callWebUrl read it without a null
     * check, and their try blocks catch what follows.
     */
    private Details details;
    private Button button2;
    /**
     * Flags for onBackPressed: isActivityResumed becomes true only when the screen returns from a
     * pause not caused by back, and isActivityBackPressed keeps the pause after a back press from
     * counting.
     */
    private boolean isActivityResumed = false;
    private boolean isActivityPaused = false;
    private boolean isActivityBackPressed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: details must be read before showDetails runs, and tvActivityTitle, used
        // by setToolbar, was bound by ButterKnife in super.onCreate.
        getDataFromIntent();
        setToolbar();
        findViews();

        img_back.setVisibility(View.VISIBLE);
        img_back.setBackgroundResource(R.drawable.ic_agg_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // button2 is not a bound field, so it is looked up here. website_tv is looked up again to
        // attach the click listener, and both lead to callWebUrl.
        button2 = (Button) findViewById(R.id.button2);
        button2.setOnClickListener(this);
        website_tv = (TextView) findViewById(R.id.website_tv);
        website_tv.setOnClickListener(this);

        isActivityResumed = false;
        isActivityPaused = false;
        // Without a network the content panel is hidden and only a snackbar appears; the
        // registration check is skipped too, since showDetails does not run.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showDetails();

        } else {
            data_lv.setVisibility(View.GONE);
            Utility.showSnackBar(swipeRefreshLayout, "Please check your network connection", false, Snackbar.LENGTH_LONG);
        }
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetworkUtils.isNetworkAvailable(DetailsSpecialityActivity.this)) {
                    showDetails();
                } else {
                    data_lv.setVisibility(View.GONE);
                    Utility.showSnackBar(swipeRefreshLayout, "Please check your network connection", false, Snackbar.LENGTH_LONG);
                }
                // Cleared at once because setRegister_btn is asynchronous; its progress dialog
                // shows the request in flight.
                swipeRefreshLayout.setRefreshing(false);

            }
        });

    }


    /**
     * Copies each Details string into its view, using an empty string when the value is null or
     * empty. It loads the image into back_lv with a placeholder, then starts the registration
     * status check. An exception is printed, and the views after the failing line keep their old
     * content.
     */
    private void showDetails() {
        try {
            data_lv.setVisibility(View.VISIBLE);
            conference_message_tv.setText(details.getConferenceMessage() != null && !details.getConferenceMessage().equals("") ? details.getConferenceMessage() : "");
            conference_titile_tv.setText(details.getConferenceName() != null && !details.getConferenceName().equals("") ? details.getConferenceName() : "");
            date_tv.setText(details.getConferenceDate() != null && !details.getConferenceDate().equals("") ? details.getConferenceDate() : "");
            name_tv.setText(details.getContactPerson() != null && !details.getContactPerson().equals("") ? details.getContactPerson() : "");
            contact_tv.setText(details.getContact() != null && !details.getContact().equals("") ? details.getContact() : "");
            website_tv.setText(details.getWebsite() != null && !details.getWebsite().equals("") ? details.getWebsite() : "");
            email_tv.setText(details.getEmail() != null && !details.getEmail().equals("") ? details.getEmail() : "");
            venue_tv.setText(details.getVenue() != null && !details.getVenue().equals("") ? details.getVenue() : "");
            organising_tv.setText(details.getOrganizingChairperson() != null && !details.getOrganizingChairperson().equals("") ? details.getOrganizingChairperson() : "");
            about_tv.setText(details.getConfeDetails() != null && !details.getConfeDetails().equals("") ? details.getConfeDetails() : "");
            // With a null image path Picasso is not called, and back_lv keeps what the layout gave
            // it.
            if (details.getConference_image() != null) {
                PicassoTrustAll.getInstance(this).load(details.getConference_image()).placeholder(R.drawable.doctor_profile_final_square).into(back_lv);
            }
            // Flag "1" with type isRegisteredConference only queries status, so an already
            // registered user gets the Registered label without a snackbar.
            setRegister_btn("1", "isRegisteredConference");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getDataFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            categoryName = intent.getStringExtra(INTENT_NUMBER_FLAG);
            details = (Details) intent.getSerializableExtra(INTENT_OBJECT);
        }
    }

    private void findViews() {
        register_btn.setOnClickListener(this);
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        tvActivityTitle.setText("CONFERENCE DETAILS");
    }

    @Override
    public int getContentView() {
        return R.layout.activity_details;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.website_tv:
                try {
                    callWebUrl();
                } catch (Exception e) {
                    Log.e("onClick: ", e.toString());
                }
                break;
            case R.id.register_btn:
                // Registers the user; the answer sets the button to "Registered".
                setRegister_btn("0", "registerConference");
                break;
            case R.id.button2:
                try {
                    callWebUrl();
                } catch (Exception e) {
                    Log.e("onClick: ", e.toString());
                }
                break;

        }
    }


    public static boolean isHttpOrHttpsUrl(String url) {
        return url.matches("^(http|https|ftp)://.*$");
    }

    /**
     * Sends type, the conference id and Constants.User_id to the server, with a non-cancelable
     * progress dialog until the reply or failure arrives. Callers pair flag "1" with
     * isRegisteredConference for a status check, and "0" with registerConference to register.
     */
    private void setRegister_btn(final String flag, final String type) {
        try {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("Loading Data...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);

            progressDialog.show();

            // Retrofit's enqueue runs the call in the background and delivers onResponse or
            // onFailure on the main thread, which lets them update views.
            ApiManager.getServicegtd().getRegisteredDetails(Constants.User_id, type, details.getId()).enqueue(new Callback<RegisterResponse>() {
                @Override
                public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                    try {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A non-2xx status or a null success field shows the generic error. Success 0
                    // sets the label to Register, and any other value sets Registered; for
                    // example, success 1 after a register tap also shows User Registered
                    // Successfully. A null totalViews blanks the participant count.
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess() != null) {
                            if (response.body().getTotalViews() != null) {
                                particpants_tv.setText(String.valueOf(response.body().getTotalViews()));
                            } else {
                                particpants_tv.setText("");
                            }
                            if (response.body().getSuccess() == 0) {
                                register_btn.setText("Register");
                            } else {
                                if (flag.equals("1")) {
                                    if (!type.equalsIgnoreCase("isRegisteredConference"))
                                        Utility.showSnackBar(swipeRefreshLayout, "User Already Registered", false, Snackbar.LENGTH_LONG);
                                } else {
                                    Utility.showSnackBar(swipeRefreshLayout, "User Registered Successfully", false, Snackbar.LENGTH_LONG);
                                }

                                register_btn.setText("Registered");
                            }

                        } else {
                            Utility.showSnackBar(swipeRefreshLayout, "Oops Something went wrong please try again!", false, Snackbar.LENGTH_LONG);
                        }
                    } else {
                        Utility.showSnackBar(swipeRefreshLayout, "Oops Something went wrong please try again!", false, Snackbar.LENGTH_LONG);
                    }
                }

                // On a network or parsing failure the dialog closes and the generic error shows;
                // the label and participant count stay unchanged.
                @Override
                public void onFailure(Call<RegisterResponse> call, Throwable t) {
                    try {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.e("onFailure: ", t.toString());
                    Utility.showSnackBar(swipeRefreshLayout, "Oops Something went wrong please try again!", false, Snackbar.LENGTH_LONG);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * finish follows onBackPressed so this screen also closes when back has opened
     * AggHomeScreenActivity instead of finishing.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }


    public void callWebUrl() {
        try {
            String url;
            if (isHttpOrHttpsUrl(details.getWebsite())) {
                url = details.getWebsite();
            } else {

                url = HTTPS + details.getWebsite();
            }
            Intent intent = new Intent(getApplicationContext(), LoadWebPageActivity.class);
            intent.putExtra(LoadWebPageActivity.SEARCH_INTENT, url);
            startActivity(intent);
        } catch (Exception e) {
            Log.e("onClick: ", e.toString());
        }
    }

    /**
     * Turns a pause into a resume only if onPause recorded one, so the first onResume after
     * onCreate leaves isActivityResumed false. It also clears the back-press flag.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.i("onResume: ", "isActivityPaused " + isActivityPaused + " isActivityResumed " + isActivityResumed);
        isActivityBackPressed = false;
        if (isActivityPaused) {
            isActivityResumed = true;
            isActivityPaused = false;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i("onPause: ", "isActivityPaused " + isActivityPaused + " isActivityResumed " + isActivityResumed);
        if (!isActivityBackPressed) {
            isActivityPaused = true;
            isActivityResumed = false;
        }

    }

    /**
     * When the screen has come back from a pause, back opens AggHomeScreenActivity instead of
     * finishing; otherwise the default back behaviour runs. Setting isActivityBackPressed keeps
     * the onPause that follows from being recorded.
     */
    @Override
    public void onBackPressed() {

        Log.i("onBackPressed: ", "isActivityPaused " + isActivityPaused + " isActivityResumed " + isActivityResumed);
        if (isActivityResumed) {
            Log.i("onResume: ", "DetailsSpecialityActivity 2");
            Intent intent = new Intent(getApplicationContext(), AggHomeScreenActivity.class);
            startActivity(intent);
        } else {
            super.onBackPressed();
        }
        isActivityBackPressed = true;

        isActivityPaused = false;
        isActivityResumed = false;

    }
}
