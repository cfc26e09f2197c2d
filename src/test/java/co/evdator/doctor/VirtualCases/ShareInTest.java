package co.evdator.doctor.VirtualCases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import co.evdator.doctor.R;
import co.evdator.doctor.ShareActivityDialog;
import co.evdator.doctor.ShareMediaActivity;
import co.evdator.doctor.StartPath;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.sharepost.SharePostActivity;

/** Text shared from another app: after consent it goes to a live case (sent there) or to a social post. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ShareInTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private ShareActivityDialog sheet;

    @Before
    public void sharedFromAnotherApp() {
        CaseChatTest.signedInDoctor(stub);
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFS_USER", 0).edit().putString("TERMS_DIALOGUE", "1").commit();
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "ST elevation in V1-V4")
                .setClassName(RuntimeEnvironment.getApplication(), ShareActivityDialog.class.getName());
        sheet = StartPath.open(send, ShareActivityDialog.class);
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.buttonOK).performClick();
    }

    @Test
    public void toALiveCaseTheTextIsSentThere() throws Exception {
        sheet.findViewById(R.id.cp_iv).performClick();
        ShareMediaActivity pick = StartPath.open(StartPath.nextStarted(), ShareMediaActivity.class);
        RecyclerView cases = pick.findViewById(R.id.recyleview);
        assertTrue(StartPath.waitFor(() -> cases.getAdapter() != null && cases.getAdapter().getItemCount() == 2));
        LiveCaseAdapter rows = (LiveCaseAdapter) cases.getAdapter();
        int at = rows.items.get(0).getGroupId().equals(CaseChatTest.CASE) ? 0 : 1;
        StartPath.waitFor(() -> cases.getLayoutManager().findViewByPosition(at) != null);
        CaseEndTest.tap(cases, at);

        Intent chat = StartPath.nextStarted();
        assertEquals("text", chat.getStringExtra("shareType"));
        assertEquals("1", chat.getStringExtra("consent"));
        StartPath.open(chat, ChatActivity.class);
        assertTrue(CaseChatTest.serverHas(1));
        assertEquals("ST elevation in V1-V4", CaseChatTest.messages().get(0).getMsg());
    }

    @Test
    public void toTheSocialFeedThePostScreenOpens() throws Exception {
        sheet.findViewById(R.id.social_iv).performClick();
        Intent post = StartPath.nextStarted();
        assertEquals(SharePostActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("text/plain", post.getStringExtra("type"));
    }
}
