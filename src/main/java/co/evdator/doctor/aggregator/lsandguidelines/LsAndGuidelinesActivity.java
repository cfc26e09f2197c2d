/*
 * A screen with two tabs, Learning Series and Guidelines, that shows the chosen tab's fragment in
 * the single fragment container and opens on Learning Series. Each tab selection replaces the
 * container's content with a new fragment instance. Back, from either the system key or the back
 * image, starts the aggregator home screen and finishes this activity. The view fields must
 * already be bound before onCreate uses them.
 */
package co.evdator.doctor.aggregator.lsandguidelines;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import co.evdator.doctor.R;
import co.evdator.doctor.aggregator.guidelines.GuidelinesFragment;
import co.evdator.doctor.aggregator.homescreen.AggHomeScreenActivity;
import co.evdator.doctor.conference.BaseActivity;
import co.evdator.doctor.homepage.fragment.learningseries.FragmentLearningSeriesNew;

import com.google.android.material.tabs.TabLayout;

public class LsAndGuidelinesActivity extends BaseActivity {
    TabLayout tabLayout;

    TextView title;

    ImageView img_back;

    LinearLayout fragment_container;

    /**
     * super is not called, so instead of returning to the previous screen, this opens the home
     * screen and removes this activity with finish.
     */
    @Override public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), AggHomeScreenActivity.class);
        startActivity(intent);
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order of adding fixes the positions that onTabSelected checks: 0 for Learning Series
        // and 1 for Guidelines.
        tabLayout.addTab(tabLayout.newTab().setText("Learning Series"));
        tabLayout.addTab(tabLayout.newTab().setText("Guidelines"));
        title.setText("Guidelines");
        img_back.setBackgroundResource(R.drawable.ic_agg_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The first fragment is placed here because the first added tab is already selected before
        // the listener is attached, so no selection callback fires for it.
        replaceFragment(new FragmentLearningSeriesNew(), "Learning Series");
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only positions 0 and 1 swap fragments, and any other position does nothing.
                if (tabLayout.getSelectedTabPosition() == 0) {

                    replaceFragment(new FragmentLearningSeriesNew(), "Learning Series");
                } else if (tabLayout.getSelectedTabPosition() == 1) {

                    replaceFragment(new GuidelinesFragment(), "Guidelines");

                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting the current tab keeps the fragment already shown.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    /**
     * replace drops whatever fragment the container holds. The tag allows a later lookup by tag,
     * and the commit runs asynchronously. A failure, such as committing after state is saved, is
     * printed and the old fragment stays.
     */
    private void replaceFragment(Fragment fragment, String TAG) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(R.id.fragment_container, fragment, TAG);
            ft.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getContentView() {
        // This layout must contain the four ids the generated binder requires.
        return R.layout.activity_ls_guidelines;
    }
}
