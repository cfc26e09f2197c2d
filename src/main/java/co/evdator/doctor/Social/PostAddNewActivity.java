package co.evdator.doctor.Social;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import co.evdator.doctor.guessTheDiagnosis.FragmentPostSocial;

/**
 * The "Social" add-post screen (rad_social in the feeds): hosts FragmentPostSocial, which posts
 * the text, images or video and then sets this activity's result and finishes it.
 */
public class PostAddNewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new FragmentPostSocial())
                    .commit();
        }
    }
}
