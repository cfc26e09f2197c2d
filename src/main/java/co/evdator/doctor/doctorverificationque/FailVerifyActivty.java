/*
 * Shown after a failed verification, this screen offers two ways on: go straight to the home
 * screen, or email a verification document. The upload button opens an email chooser with a fixed
 * recipient and subject, then locks itself for two seconds through a Timer to absorb repeated
 * taps. Whatever happens in the email app, returning with request code 124 sends the user to the
 * home screen in a fresh task. The message text depends on the speciality extra set by
 * DoctorVerificationActivity.
 */
package co.evdator.doctor.doctorverificationque;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import co.evdator.doctor.R;
import co.evdator.doctor.aggregator.homescreen.AggHomeScreenActivity;

import java.util.Timer;
import java.util.TimerTask;

public class FailVerifyActivty extends AppCompatActivity {
    private Button btn_upload, btn_skip;
    private boolean ifIntentOpen = false;
    private Intent intent;
    /**
     * Extra key shared with DoctorVerificationActivity, which uses it both to read the speciality
     * and to forward it here.
     */
    public static final String INTENT_FLAG_VALUE = "flag_value";
    private String specialtiy;
    private TextView mesg_tv;
    /**
     * Pending task that re-enables the upload button; it is replaced on each upload tap and
     * cancelled in onDestroy.
     */
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fail_verify_activty);
        btn_upload = findViewById(R.id.btn_upload);
        mesg_tv = findViewById(R.id.mesg_tv);
        btn_skip = findViewById(R.id.btn_skip);
        getIntentData();

        btn_skip.setOnClickListener(view -> {
            /*homescreen call*/
            Intent intent = new Intent(this, AggHomeScreenActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // setFlags overwrites the two flags added above, so the home screen starts a new task
            // that replaces this one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("synCallParam", "synCallParam");
            startActivity(intent);
            finish();
        });

        btn_upload.setOnClickListener(view -> {
            /*open an email app to send the verification document*/
            ifIntentOpen = true;
            // Skips the tap while the button is still locked from a previous send.
            if (btn_upload.isEnabled()) {
                intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"verification@docportal.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "MRN Verification");

                // Without an email app the chooser is not started, but the button is still locked
                // for two seconds.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(Intent.createChooser(intent, "Email via..."), 124);
                }
                btn_upload.setEnabled(false);
                setTimerUpload();
            }
        });
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            specialtiy = intent.getStringExtra(INTENT_FLAG_VALUE);
            if (specialtiy != null) {
                // The match ignores case, so "Student" also gets the college ID prompt; a null
                // extra leaves the layout's own text.
                if (specialtiy.equalsIgnoreCase("student")) {
                    mesg_tv.setText("Please send your College Identification");
                } else
                    mesg_tv.setText(getResources().getString(R.string.send_message));

            }
        }
    }

    /*
     * below methods for set enable false to upload button for 2 second
     * */

    private void setTimerUpload() {
        // Cancelling the previous timer keeps at most one pending re-enable, so rapid taps do not
        // stack tasks.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                // TimerTask runs on the timer's background thread, so the view change is posted to
                // the UI thread.
                runOnUiThread(() -> btn_upload.setEnabled(true));
            }
        }, 2000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a pending task from touching the button after the activity is
        // gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (intent != null) {
            intent = null;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("onResume: ", "onResume");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("onActivityResult: ", requestCode + "");
        // 124 matches the request code used for the email chooser; the result code is ignored, so
        // both sending and backing out of the email app lead home.
        if (requestCode == 124) {
            if (intent != null) {
                intent = null;
            }
            Intent intent = new Intent(this, AggHomeScreenActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("synCallParam", "synCallParam");
            startActivity(intent);
            finish();

        }

    }

    @Override
    public void onBackPressed() {
        Log.e("onResume: ", "comming");
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ifIntentOpen=true;
        Log.e("onResume: ", "pause");


    }
}
