package co.evdator.doctor.Login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import co.evdator.doctor.R;

/**
 * First screen for a user who is not signed in (the splash opens it when no user id is stored).
 * It says what the app offers and leads to sign-in.
 */
public class IntroActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        Button getStarted = findViewById(R.id.btn_get_started);
        getStarted.setOnClickListener(v -> {
            startActivity(new Intent(IntroActivity.this, FBLoginActivity.class));
            finish();
        });
    }
}
