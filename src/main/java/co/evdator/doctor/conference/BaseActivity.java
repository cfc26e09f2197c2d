/*
 * Sets the layout from the subclass's getContentView, then binds its ButterKnife views and calls
 * ScreenShotUtils.disableScreenShot; binding must follow setContentView because views are looked
 * up in the inflated layout.
 */
package co.evdator.doctor.conference;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import co.evdator.doctor.Utils.ScreenShotUtils;

public abstract class BaseActivity extends AppCompatActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         setContentView(getContentView());
        ButterKnife.bind(this);
        ScreenShotUtils.disableScreenShot(this);
    }

    public abstract int getContentView();
}
