/*
 * Covers the notification channels that the splash screen creates and the social reminder that
 * BackgroundServiceAboveOreo runs while the app is in the background. The first test launches
 * SplashActivity and checks that each sounding channel's sound URI resolves to the expected raw
 * resource, and that the silent social channel has no sound. The reminder tests shift the default
 * time zone so the local clock reads about noon, and write when the app was left into
 * pref_social_reminder_time as HH:mm. They then start the service and wait in real time for its
 * poll to post notification id 2. tearDown restores the saved zone, because TimeZone.setDefault
 * affects the whole JVM.
 */
package co.evdator.doctor.Messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import co.evdator.doctor.BackgroundServiceAboveOreo;
import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.Login.Userdata;
import co.evdator.doctor.ManifestProviders;
import co.evdator.doctor.SplashActivity;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.Utils.Constants;

/** Channels the splash registers, and the social reminder while the app is in the background. */
@RunWith(RobolectricTestRunner.class)
public class ChannelsAndReminderTest {

    /**
     * The application whose preferences, system services and started services the tests inspect.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captured when the test instance is created, before any test moves the default zone.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void tearDown() {
        // Restores the zone so that later tests do not see the shifted noon clock.
        TimeZone.setDefault(zone);
    }

    @Test
    public void splashRegistersChannelsWhoseSoundsAreTheAppsRawFiles() throws Exception {
        // The splash screen is built only after StartPath has set the token and the APK signature
        // state.
        StartPath.fcmToken("device-token");
        StartPath.signedApk();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Channels exist only if the splash screen created them during setup.
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // Each row pairs a channel id with the raw resource name its sound must point to.
        String[][] sounds = {
                {NotificationHelperForChannel.CHANNEL_Virtual_Clinics_ID_not_silent, "notification"},
                {NotificationHelperForChannel.CHANNEL_Social_ID_NOT_Silent, "notification"},
                {NotificationHelperForChannel.CHANNEL_Healthtips_ID, "health_tip_sound1"},
                {NotificationHelperForChannel.CHANNEL_BackToCollege_ID, "health_tip_sound1"}};
        for (String[] s : sounds) {
            NotificationChannel ch = nm.getNotificationChannel(s[0]);
            Uri sound = ch.getSound();
            // Expects the android.resource form that ends in a numeric resource id.
            assertEquals("android.resource", sound.getScheme());
            // parseInt throws if the last path segment is a name rather than an id.
            int id = Integer.parseInt(sound.getLastPathSegment());
            // The id is mapped back to type and name; for example, the id of R.raw.notification
            // gives raw/notification.
            assertEquals(s[0], "raw/" + s[1], app.getResources().getResourceTypeName(id) + "/" + app.getResources().getResourceEntryName(id));
        }
        // The silent social channel is registered too, but with no sound.
        assertEquals(null, nm.getNotificationChannel(NotificationHelperForChannel.CHANNEL_Social_ID_Silent).getSound());
    }

    @Test
    public void goingToBackgroundStartsTheReminderWhichPostsAfterThreeHours() throws Exception {
        // Creates the manifest's content providers, which Robolectric leaves uncreated, so the
        // process lifecycle initializer runs and the app's move to the background is observed.
        ManifestProviders.install();
        Userdata u = new Userdata();
        u.setUserid("7");
        u.setFirstname("Asha");
        new DBHelper(app).insertUserdata(u);
        // The flag starts false, so going to the background must start the service.
        Constants.isServiceRunning = false;

        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        // Pausing and stopping the only activity puts the whole process in the background.
        screen.pause().stop();
        // ProcessLifecycleOwner reports the stop only after a short delay, so one second of
        // main-looper time is run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The background move is expected to start the service with the start-foreground action.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(BackgroundServiceAboveOreo.class.getName(), start.getComponent().getClassName());
        assertEquals(BackgroundServiceAboveOreo.ACTION_START_FOREGROUND_SERVICE, start.getAction());
        // Leaving the app records the current time as HH:mm.
        assertTrue(app.getSharedPreferences("pref_social_reminder_time", Context.MODE_PRIVATE)
                .getString("pref_social_reminder_time_key", "").matches("\\d\\d:\\d\\d"));

        // a clock at noon, the app left just now: the service runs and posts nothing yet
        long msOfDay = System.currentTimeMillis() % 86400000L;
        // msOfDay counts milliseconds since UTC midnight, and the offset 43200000 - msOfDay makes
        // the local time noon. For example, at 09:30 UTC msOfDay is 34200000, and the offset of
        // +2.5 h gives 12:00; later in the day the offset is negative.
        TimeZone.setDefault(new SimpleTimeZone((int) (43200000L - msOfDay), "noon"));
        app.getSharedPreferences("pref_social_reminder_time", Context.MODE_PRIVATE).edit()
                .putString("pref_social_reminder_time_key", "12:00").commit();
        // Left at 12:00 with the clock at noon, zero minutes have passed, so this first check
        // posts nothing.
        Robolectric.buildService(BackgroundServiceAboveOreo.class, start).create().startCommand(0, 1);
        // The service marks itself as running when it starts.
        assertTrue(Constants.isServiceRunning);
        // left at 08:00, more than 180 minutes ago: the next poll, 5 s on, posts the reminder
        app.getSharedPreferences("pref_social_reminder_time", Context.MODE_PRIVATE).edit()
                .putString("pref_social_reminder_time_key", "08:00").commit();
        // 08:00 is 240 minutes before noon, which is past the 180-minute threshold.
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // The service polls on its own thread, so the test waits in real time, up to 8 s, rather
        // than idling the looper.
        long end = System.currentTimeMillis() + 8000;
        Notification reminder = null;
        while (reminder == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            // The reminder is posted with notification id 2.
            reminder = shadowOf(nm).getNotification(2);
        }
        assertEquals("Evdator Dr Social Network ", shadowOf(reminder).getContentTitle().toString());
        // The reminder is posted on the channel with this fixed id.
        assertEquals("ddddddd", reminder.getChannelId());

        // back in the foreground: the service is told to stop
        Constants.isServiceRunning = true;
        // Setting the flag to true first lets the return to the foreground send the stop action.
        screen.start();
        // The foreground transition is delivered on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BackgroundServiceAboveOreo.ACTION_STOP_FOREGROUND_SERVICE, shadowOf(app).getNextStartedService().getAction());
    }

    @Test
    public void aSecondStartLeavesOneReminderPolling() throws Exception {
        long msOfDay = System.currentTimeMillis() % 86400000L;
        // The same shift to noon is applied as in the previous test.
        TimeZone.setDefault(new SimpleTimeZone((int) (43200000L - msOfDay), "noon"));
        SharedPreferences prefs = app.getSharedPreferences("pref_social_reminder_time", Context.MODE_PRIVATE);
        // 11:00 is 60 minutes before noon, under 180, so the first check posts nothing.
        prefs.edit().putString("pref_social_reminder_time_key", "11:00").commit();
        Intent start = new Intent(app, BackgroundServiceAboveOreo.class).setAction(BackgroundServiceAboveOreo.ACTION_START_FOREGROUND_SERVICE);
        ServiceController<BackgroundServiceAboveOreo> service = Robolectric.buildService(BackgroundServiceAboveOreo.class, start).create().startCommand(0, 1);
        Thread.sleep(1000); // its first check has run
        // the start comes again, and by now the app was left at 08:00: one reminder, then no more
        prefs.edit().putString("pref_social_reminder_time_key", "08:00").commit();
        // A second start command reaches the same service instance.
        service.startCommand(0, 2);
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // Left at 08:00, the next check posts notification 2.
        assertTrue(StartPath.waitFor(() -> shadowOf(nm).getNotification(2) != null));
        // The reminder is cancelled so that any later post would show up again.
        nm.cancel(2);
        // 5.5 s is just longer than one 5 s poll period.
        Thread.sleep(5500);
        // No poll has posted it a second time.
        assertNull(shadowOf(nm).getNotification(2));
    }
}
