/*
 * Shows a case database screen with a toolbar title, a back button and a TabLayout whose selected
 * tab puts either AggCpViewAllFragment (past cases) or CaseImageFragment (case images) into the
 * frame container. onCreate looks up the widgets, attaches the tab listener, and only then adds
 * the tabs. Because the listener is already attached, adding the first tab as selected loads the
 * past-cases fragment right away. The soft keyboard is hidden whenever the activity pauses.
 */
package co.evdator.doctor.aggregator.casedatabase.cp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import co.evdator.doctor.R;
import co.evdator.doctor.aggregator.caseimages.CaseImageFragment;
import co.evdator.doctor.conference.BaseActivity;

import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

public class CpViewAllActivity extends BaseActivity {

    private AggCpViewAllFragment aggCpViewAllFragment;
    private CaseImageFragment caseImageFragment;
    TextView toolTitle_tv;
    ImageView back_iv;

    TabLayout allTabs;

    @Override
    public int getContentView() {
        return R.layout.activity_view_all_cp_db;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An exception in any setup step is printed and swallowed, so the later steps are skipped
        // and the screen stays partly set up.
        try {
            getAllWidgets();
            bindWidgetsWithAnEvent();
            setupTabLayout();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getAllWidgets() {

        try {
            allTabs=findViewById(R.id.tabs);
            toolTitle_tv = findViewById(R.id.toolTitle_tv);
            toolTitle_tv.setText("CASE DATABASE");
            toolTitle_tv.setTextColor(ResourcesCompat.getColor(getResources(), R.color.main_white, getTheme()));
            back_iv = findViewById(R.id.s_menu_icon_iv);
            back_iv.setBackgroundResource(R.drawable.ic_agg_back);
            back_iv.setOnClickListener(v -> onBackPressed());

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * getCurrentFocus returns null when no view has focus; requireNonNull then throws, and the
     * catch block swallows it, so in that case the keyboard is left as it is.
     */
    private void hideKeyboard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(Objects.requireNonNull(this.getCurrentFocus()).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
    }

    private void setupTabLayout() {
        // Both fragments are created before any tab exists, because adding the first tab as
        // selected fires the listener, which reads aggCpViewAllFragment. The same two instances
        // are then reused on every tab switch.
        aggCpViewAllFragment = new AggCpViewAllFragment();
        caseImageFragment = new CaseImageFragment();
        allTabs.addTab(allTabs.newTab().setText("PAST CASES"), true);
        allTabs.addTab(allTabs.newTab().setText("CASE IMAGES"));
    }

    private void bindWidgetsWithAnEvent() {
        // Only a newly selected tab swaps the fragment; reselecting the current tab does nothing,
        // so the shown fragment is not reloaded.
        allTabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setCurrentTabFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void setCurrentTabFragment(int position) {
        // Tab position 0 maps to past cases and 1 to case images; any other position is ignored.
        switch (position) {
            case 0:
                replaceFragment(aggCpViewAllFragment);
                break;
            case 1:
                replaceFragment(caseImageFragment);
                break;
        }
    }

    public void replaceFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace swaps out whatever fragment sits in frame_container for the given one; commit
        // schedules the transaction rather than running it at once.
        ft.replace(R.id.frame_container, fragment);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.commit();
    }


}
