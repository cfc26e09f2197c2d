/*
 * Hosts the settings fragment inside a titled screen with a back image. onCreate binds the views,
 * places a new FragmentSettings in the container, shows the back image and sets the title. Tapping
 * the back image acts like the system back action.
 */
package co.evdator.doctor.Settings;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.evdator.doctor.R;
import co.evdator.doctor.conference.BaseActivity;

public class SettingsActivity extends BaseActivity {

    FrameLayout container;
    TextView tvActivityTitle;
    ImageView img_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding must come before img_back and tvActivityTitle are used below.
        ButterKnife.bind(this);

        FragmentSettings settingsFragment = new FragmentSettings();
        // replace removes any fragment already in the container before adding this one.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, settingsFragment).commit();
        img_back.setVisibility(View.VISIBLE);
        img_back.setBackgroundResource(R.drawable.ic_agg_back);

        initActionbar();
    }

    private void initActionbar() {

        tvActivityTitle.setText("SETTINGS");
    }

    /**
     * Package-private so the view binder in this package can call it on click.
     */
    void tv_backClick() {
        onBackPressed();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_settings;
    }
}
