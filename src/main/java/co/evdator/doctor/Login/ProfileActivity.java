/*
 * Hosts the profile screen. It inflates the layout, binds the views, sets the title and copies an
 * optional mobile number from the launch intent into a static Userdata. It then hides four toolbar
 * buttons. Activity results and permission results are forwarded to whichever fragment sits in
 * containerView.
 */
package co.evdator.doctor.Login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import co.evdator.doctor.R;

public class ProfileActivity extends AppCompatActivity {
    TextView tvActivityTitle, tv_back;
    FrameLayout containerView;
    ImageView img_back;
    /**
     * Because this is static, every instance shares it, and each onCreate replaces it with a fresh
     * object.
     */
    static Userdata userdata;
    Button btn_view_offline_health_tips,
            btn_filter,
            btn_edit_profile,
            btn_save_profile,
            btn_back;

    String phoneNumber;
    Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // Must come after setContentView, because the binder looks views up in the inflated layout
        // and initActionbar below reads a bound field.
        ButterKnife.bind(this);

        this.getWindow().setBackgroundDrawableResource(R.drawable.bg_new_reg);


        initActionbar("Profile");

        userdata = new Userdata();

        bundle = getIntent().getExtras();

        if (bundle != null) {
            // A value under this key that is not a String throws ClassCastException here.
            phoneNumber = (String) bundle.get("mobile");
            // A missing or empty number leaves mobile null on the new Userdata.
            if (phoneNumber != null && !phoneNumber.equals("")) {
                userdata.setMobile(phoneNumber);
            }
        }


        btn_filter.setVisibility(View.GONE);
        btn_edit_profile.setVisibility(View.GONE);
        btn_save_profile.setVisibility(View.GONE);
        btn_view_offline_health_tips.setVisibility(View.GONE);

    }


    void initActionbar(String title) {
        tvActivityTitle.setText(title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Precondition: a fragment must be attached to containerView, because the lookup result is
        // dereferenced directly. The permission forward below has the same requirement.
        getSupportFragmentManager().findFragmentById(R.id.containerView).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        getSupportFragmentManager().findFragmentById(R.id.containerView).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    // Back navigation does nothing on this screen.
    @Override
    public void onBackPressed() {
    }

    /**
     * Bound to img_back. This method and tv_backClick both call onBackPressed, so both back
     * controls follow whatever that method does.
     */
    void img_backClick() {
        onBackPressed();
    }

    void tv_backClick() {
        onBackPressed();
    }

}
