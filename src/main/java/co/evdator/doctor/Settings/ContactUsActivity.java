/*
 * Activity that fills the contact screen with the support address and phone number from string
 * resources and turns taps on them into mailto and tel intents. The back icon calls onBackPressed.
 */
package co.evdator.doctor.Settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import co.evdator.doctor.R;

/**
 * Contact Us (from Settings): the support mail address and phone number; a tap on either opens
 * the mail app or the dialer.
 */
public class ContactUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        ((TextView) findViewById(R.id.tvActivityTitle)).setText("CONTACT US");
        ImageView back = findViewById(R.id.img_back);
        back.setOnClickListener(v -> onBackPressed());
        final String mail = getString(R.string.support_mail);
        final String phone = getString(R.string.support_phone);
        TextView mailView = findViewById(R.id.tv_contact_mail);
        TextView phoneView = findViewById(R.id.tv_contact_phone);
        mailView.setText(mail);
        phoneView.setText(phone);
        // ACTION_SENDTO with a mailto URI targets mail apps. ACTION_DIAL with a tel URI only opens
        // the dialer with the number filled in and places no call, so no call permission is
        // needed.
        mailView.setOnClickListener((View v) -> open(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + mail))));
        phoneView.setOnClickListener((View v) -> open(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone))));
    }

    /**
     * Any exception from startActivity, such as no app able to handle the intent, is printed and
     * the tap does nothing.
     */
    private void open(Intent intent) {
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
