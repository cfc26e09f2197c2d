/*
 * Sends the app's account activation and deactivation broadcasts and checks what the receivers
 * declared in the manifest do. Each broadcast is limited to this package; the main looper is
 * drained so the receivers finish, and the next activity they started is returned. Activation
 * resets the wrong-password counter to "0" and opens FBLoginActivity with exitAll set.
 * Deactivation opens the block screen, removes the stored user id, sets the counter to "5", keeps
 * the blocking message and deletes the local database file.
 */
package co.evdator.doctor.Messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.Login.BlockUserScreenActivity;
import co.evdator.doctor.Login.FBLoginActivity;
import co.evdator.doctor.Login.Userdata;
import co.evdator.doctor.StartPath;

/** The account (de)activation broadcasts the push handler sends reach the manifest's receivers. */
@RunWith(RobolectricTestRunner.class)
public class AccountActivationTest {

    /**
     * The receivers run in this application, and both tests read its preferences and database path
     * through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns null if no receiver started an activity, and the assertions on the result then
     * throw.
     */
    private Intent broadcast(String action) {
        // setPackage confines delivery to this app's own receivers.
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()));
        // Receivers run on the main looper, so the queue is drained before their effects are read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void activatedAccountReopensSignIn() {
        StartPath.signedIn("7");
        // The counter starts at "5" so that the reset to "0" can be seen.
        app.getSharedPreferences("PREFS_USER", 0).edit().putString("PREFS_WRONG_PASSWORD_KEY", "5").commit();
        Intent next = broadcast("co.evdator.activateUser");
        assertEquals(FBLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("exitAll", next.getStringExtra("exitAll"));
        assertEquals("Evdator account activated", next.getStringExtra("pendingIntentType"));
        assertEquals("0", app.getSharedPreferences("PREFS_USER", 0).getString("PREFS_WRONG_PASSWORD_KEY", null));
    }

    @Test
    public void deactivatedAccountIsWipedAndBlocked() {
        StartPath.signedIn("7");
        Userdata u = new Userdata();
        u.setUserid("7");
        // A stored user row gives the database file something to contain before the wipe.
        new DBHelper(app).insertUserdata(u);
        // The message is written beforehand to show that the wipe leaves it in place.
        app.getSharedPreferences("PREFS_USER", 0).edit().putString("PREFS_WRONG_PASSWORD_MESSAGE", "Blocked by admin").commit();
        Intent next = broadcast("co.evdator.deactivateUser");
        assertEquals(BlockUserScreenActivity.class.getName(), next.getComponent().getClassName());
        SharedPreferences user = app.getSharedPreferences("PREFS_USER", 0);
        // The signed-in user id is removed, while the counter and message keys remain.
        assertNull(user.getString("PREFS_USER_ID_KEY", null));
        assertEquals("5", user.getString("PREFS_WRONG_PASSWORD_KEY", null));
        assertEquals("Blocked by admin", user.getString("PREFS_WRONG_PASSWORD_MESSAGE", null));
        // The whole evdator.db file is deleted, not just its rows.
        assertFalse(app.getDatabasePath("evdator.db").exists());
    }
}
