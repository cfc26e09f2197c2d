package co.evdator.doctor.Messaging;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.evdator.doctor.Login.BlockUserScreenActivity;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.homepage.activity.HomeDashBoardActivity;

/** Pushes delivered to the FCM service as Firebase hands them over: a data entry holding the payload. */
@RunWith(RobolectricTestRunner.class)
public class PushDispatchTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void push(String message, JSONObject payload) throws Exception {
        Bundle data = new Bundle();
        data.putString("data", new JSONObject().put("message", message).put("payload", payload).toString());
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(data));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void quizPushIsCountedOnceAndOpensHome() throws Exception {
        StartPath.signedIn("7");
        push("A new quiz is live", new JSONObject().put("type", "Quiz").put("channelId", "quiz_channel")
                .put("title", "Cardiology quiz").put("summary", "Ten questions"));
        assertEquals("1", app.getSharedPreferences("pref_quiz_count", 0).getString("pref_quiz_count_key", null));
        assertEquals("1", app.getSharedPreferences("PREFS_USER", 0).getString("QUIZ_COUNT", null));
        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification("Quiz", 1022);
        assertEquals(NotificationHelperForChannel.CHANNEL_New_PastCase_channle_id, n.getChannelId());
        assertEquals("Cardiology quiz", n.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(HomeDashBoardActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("quiz_channel", tap.getStringExtra("pendingIntentType"));
    }

    @Test
    public void deactivationPushBlocksTheAccountWithItsMessage() throws Exception {
        StartPath.signedIn("7");
        push("", new JSONObject().put("type", "DeactivateUser").put("deactivatedMessage", "Blocked by admin"));
        assertEquals(BlockUserScreenActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("5", app.getSharedPreferences("PREFS_USER", 0).getString("PREFS_WRONG_PASSWORD_KEY", null));
        assertEquals("Blocked by admin", app.getSharedPreferences("PREFS_USER", 0).getString("PREFS_WRONG_PASSWORD_MESSAGE", null));
        assertEquals(null, app.getSharedPreferences("PREFS_USER", 0).getString("PREFS_USER_ID_KEY", null));
    }
}
