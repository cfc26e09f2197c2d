/*
 * Shows a blocked-account screen with a message read from the PREFS_USER preferences, a button
 * that opens the phone dialer with a fixed number, and a button that finishes this activity and
 * those below it with the same affinity. ButterKnife.bind must run after setContentView so the
 * generated binder can find the views and attach the click handlers. Back presses are ignored, so
 * leaving goes through the exit button.
 */
package co.evdator.doctor.Login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;

import co.evdator.doctor.R;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.Utility;

public class BlockUserScreenActivity extends AppCompatActivity {

    TextView tvBlockMessage;
    Button   btnCallUs;
    Button   btnExit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_block_user_screen);
        ButterKnife.bind(this);
        Constants.activityCurrent = BlockUserScreenActivity.this;



        String message = Utility.getFromSharedPref("PREFS_USER", BlockUserScreenActivity.this, "PREFS_WRONG_PASSWORD_MESSAGE");
        // A missing message, or one stored from a null value that therefore contains the text
        // "null", falls back to the default text.
        if (message == null || message.contains("null"))
            message = "Your account is blocked!";
        tvBlockMessage.setText(message+"");
    }

    void btnCallUsClicked() {
        try {
            // DIAL only opens the dialer with the number filled in. It places no call, so no call
            // permission is needed. If no app can handle the intent, the exception is caught and
            // printed.
            Intent i = new Intent("android.intent.action.DIAL");
            i.setData(Uri.parse("tel:+915550100000"));
            startActivity(i);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    void btnExitClicked(){
        try {
            ActivityCompat.finishAffinity(BlockUserScreenActivity.this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // Back navigation is disabled on this screen.
    @Override
    public void onBackPressed() {
    }

}
