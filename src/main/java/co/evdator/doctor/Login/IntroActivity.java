package co.evdator.doctor.Login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import co.evdator.doctor.R;

/**
 * First screen for a user who is not signed in (the splash opens it when no user id is stored).
 * It says what the app offers and leads to sign-in: on "Get Started", or by itself after a few
 * seconds.
 */
public class IntroActivity extends AppCompatActivity {

    private static final long SHOW_MS = 4000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable toSignIn = this::openSignIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        Button getStarted = findViewById(R.id.btn_get_started);
        getStarted.setOnClickListener(v -> openSignIn());
        handler.postDelayed(toSignIn, SHOW_MS);
    }

    private void openSignIn() {
        handler.removeCallbacks(toSignIn);
        if (isFinishing()) return;
        startActivity(new Intent(IntroActivity.this, FBLoginActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(toSignIn);
        super.onDestroy();
    }
}
