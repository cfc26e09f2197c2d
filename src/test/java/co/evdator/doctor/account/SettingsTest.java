/*
 * Walks the settings list with synthetic touches: the notifications switch at row 0, FAQ at row 1,
 * Contact Us at row 2 and logout at the last row. Each row is checked by what it leaves behind,
 * such as a shared preference, the next started activity or the cleared sign-in data. The FAQ
 * screen is opened from the intent the settings screen started, and its list is checked for rows
 * inserted under a tapped question.
 */
package co.evdator.doctor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.Login.FBLoginActivity;
import co.evdator.doctor.R;
import co.evdator.doctor.Settings.ContactUsActivity;
import co.evdator.doctor.Settings.SettingsActivity;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.faq.FAQActivity;

/** Settings: the notifications switch, FAQ with answers that open under a question, Contact Us, and logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Lays the list out at 1000 by 4000 pixels so the row at the position is bound, then sends a
     * down and an up at x 10 and the row's vertical middle. A row with top 100 and height 80 is
     * touched at y 140. A position outside the laid-out area would make findViewByPosition return
     * null.
     */
    private static void tap(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        View row = list.getLayoutManager().findViewByPosition(position);
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // The up comes 50 ms after the down at the same point, so the pair reads as one tap.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
    }

    @Test
    public void notificationsFaqAndLogout() throws Exception {
        AccountUser.signIn(stub.server, "11", "919800000011");
        Context app = RuntimeEnvironment.getApplication();
        SettingsActivity settings = StartPath.open(new Intent(app, SettingsActivity.class), SettingsActivity.class);
        // Idles the main looper so work posted while the screen was created has run before the
        // list is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView list = settings.findViewById(R.id.recycler_view_settings);

        tap(list, 0);
        SwitchCompat notifications = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.switch_settings);
        // The switch starts checked, and one click turns it off, which is stored as "OFF" under
        // PREFS_NOTIFICATION in the PREFS_USER preferences.
        assertTrue(notifications.isChecked());
        notifications.performClick();
        assertEquals("OFF", app.getSharedPreferences("PREFS_USER", Context.MODE_PRIVATE).getString("PREFS_NOTIFICATION", ""));

        tap(list, 1);
        Intent faqIntent = shadowOf(settings).getNextStartedActivity();
        assertEquals(FAQActivity.class.getName(), faqIntent.getComponent().getClassName());
        FAQActivity faq = StartPath.open(faqIntent, FAQActivity.class);
        RecyclerView questions = faq.findViewById(R.id.recycler_view_settings);
        assertEquals(14, questions.getAdapter().getItemCount());
        // measure(0, 0) passes UNSPECIFIED specs, and the explicit layout then gives the rows
        // bounds so position 3 can be found.
        questions.measure(0, 0);
        questions.layout(0, 0, 1000, 4000);
        questions.getLayoutManager().findViewByPosition(3).performClick();
        // Tapping the question at position 3 raises the count from 14 to 17, so expanding it
        // inserts three rows.
        assertEquals(17, questions.getAdapter().getItemCount());

        // Advances the main looper by one second before touching the settings list again, so work
        // still pending from the earlier taps has run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        tap(list, 2);
        Intent contact = shadowOf(settings).getNextStartedActivity();
        assertEquals(ContactUsActivity.class.getName(), contact.getComponent().getClassName());
        ContactUsActivity us = StartPath.open(contact, ContactUsActivity.class);
        us.findViewById(R.id.tv_contact_mail).performClick();
        assertEquals(Intent.ACTION_SENDTO, shadowOf(us).getNextStartedActivity().getAction());

        // The logout row is taken as the last adapter position rather than a fixed index.
        tap(list, list.getAdapter().getItemCount() - 1);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming must start the sign-in screen, remove the stored user id, leave no user in
        // the local database and finish settings; all four are checked below.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent signIn = StartPath.nextStarted();
        assertEquals(FBLoginActivity.class.getName(), signIn.getComponent().getClassName());
        assertNull(app.getSharedPreferences("PREFS_USER", Context.MODE_PRIVATE).getString("PREFS_USER_ID_KEY", null));
        assertNull(new DBHelper(app).retriveUserData());
        assertTrue(settings.isFinishing());
    }
}
