package co.evdator.doctor.Login;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The sign-in entry that the splash, the intro, logout, the account-activated receiver and
 * notification, and the share-in screen open. Account Kit's phone sign-in is gone, so the user
 * signs in through LoginActivity's OTP flow: this screen hands on to it at once. With "exitAll"
 * the old task is cleared first; "pendingIntentType" is passed on.
 */
public class FBLoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Intent login = new Intent(this, LoginActivity.class);
        String pendingIntentType = in.getStringExtra("pendingIntentType");
        if (pendingIntentType != null) {
            login.putExtra("pendingIntentType", pendingIntentType);
        }
        if ("exitAll".equals(in.getStringExtra("exitAll"))) {
            login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        startActivity(login);
        finish();
    }
}
