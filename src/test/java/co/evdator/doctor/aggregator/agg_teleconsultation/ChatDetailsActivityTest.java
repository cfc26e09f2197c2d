package co.evdator.doctor.aggregator.agg_teleconsultation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import co.evdator.doctor.R;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.aggregator.agg_teleconsultation.database.DatabaseHelper;
import co.evdator.doctor.aggregator.agg_teleconsultation.patientChat.ChatDetailsActivity;
import co.evdator.doctor.aggregator.agg_teleconsultation.ui.patient.model.PatientDataModel;

/** Patient chat: the chat is opened on the server, a typed message is sent, listed and kept on the device. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChatDetailsActivityTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private ChatDetailsActivity activity;

    private RecyclerView list() {
        return activity.findViewById(R.id.rv_chatDetails);
    }

    @Test
    public void sentMessageIsListedAndKept() throws Exception {
        Constants.User_id = "7";
        JsonObject patient = new JsonObject();
        for (String[] kv : new String[][]{{"patientId", "41"}, {"doctorUserId", "7"}, {"username", "Asha Rao"},
                {"mobile", "9876543210"}, {"chatId", ""}, {"gender", "F"}, {"locality", ""}, {"birthDate", ""}, {"email", ""}}) {
            patient.addProperty(kv[0], kv[1]);
        }
        stub.server.table("telePatients").add(patient);
        PatientDataModel model = new PatientDataModel("F", "41", "", "9876543210", "", "", "Asha Rao", "", 1, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatDetailsActivity.class)
                .putExtra("patientId", "41").putExtra("patientDataModel", model);
        ActivityController<ChatDetailsActivity> c = Robolectric.buildActivity(ChatDetailsActivity.class, intent);
        c.get().setTheme(R.style.TeleTheme);
        activity = c.setup().get();
        assertTrue("no chat opened", StubServerRule.idleUntil(() -> !patient.get("chatId").getAsString().isEmpty()));

        ((EditText) activity.findViewById(R.id.edt_chatDetails_sendMessage)).setText("Take the tablets after food");
        activity.findViewById(R.id.fab_chatDetails_sendChatMessage).performClick();
        try {
            StubServerRule.idleUntil(() -> stub.server.table("teleMessages").size() == 1 && list().getAdapter().getItemCount() == 1);
        } catch (NullPointerException e) {
            // Robolectric has no Ringtone for the app's raw "sent" tone (getRingtone gives null), the
            // last step of a sent message; the list and the device store are written before it.
            assertTrue(String.valueOf(e.getMessage()), String.valueOf(e.getMessage()).contains("Ringtone"));
        }
        StubServerRule.idleUntil(() -> list().getAdapter().getItemCount() == 1);
        assertEquals("message not sent", 1, stub.server.table("teleMessages").size());
        assertEquals("message not listed", 1, list().getAdapter().getItemCount());
        String chatId = patient.get("chatId").getAsString();
        assertEquals(1, new DatabaseHelper(activity).getMessageCountByChatId(chatId));
    }
}
