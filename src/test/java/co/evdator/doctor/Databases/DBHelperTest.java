/*
 * Runs DBHelper on Robolectric's application database. User rows go in through insertUserdata and
 * come back through retriveUserData, which also sets Constants.articlesUnlocked. Chat messages are
 * written by two insert paths and read back by group id.
 */
package co.evdator.doctor.Databases;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.evdator.doctor.Login.Userdata;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.VirtualCases.ChatMessage;
import co.evdator.doctor.VirtualCases.ChatPojo.Msg;

/** The signed-in user's row (one per device; the subscription date decides the article lock) and a case's messages. */
@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    /**
     * Fixes the last name and mobile for every user, so a test can tell which fields a later
     * insert kept.
     */
    private static Userdata user(String id, String first, String unlocked, String validUpto) {
        Userdata u = new Userdata();
        u.setUserid(id);
        u.setFirstname(first);
        u.setLastname("Rao");
        u.setMobile("919800000001");
        u.setArticles_unlocked(unlocked);
        u.setSubscription_valid_upto(validUpto);
        return u;
    }

    @Test
    public void signingInAgainReplacesTheUserRow() {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        db.insertUserdata(user("1", "Dr. Asha", "0", ""));
        // The same userid is inserted twice: the read returns the later first name with the mobile
        // intact.
        db.insertUserdata(user("1", "Dr. Asha K", "0", ""));
        Userdata stored = db.retriveUserData();
        assertEquals("1", stored.getUserid());
        assertEquals("Dr. Asha K", stored.getFirstname());
        assertEquals("919800000001", stored.getMobile());
    }

    @Test
    public void expiredOrMissingSubscriptionLocksArticles() {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        db.insertUserdata(user("2", "Dr. Ravi", "1", "2999-01-01 00:00:00"));
        // retriveUserData is called for its effect on Constants.articlesUnlocked; its return value
        // is ignored.
        db.retriveUserData();
        assertEquals("1", Constants.articlesUnlocked);

        // A past end date turns the stored unlocked value 1 into 0 on read, and an empty date does
        // the same.
        db.insertUserdata(user("2", "Dr. Ravi", "1", "2020-01-01 00:00:00"));
        db.retriveUserData();
        assertEquals("0", Constants.articlesUnlocked);

        db.insertUserdata(user("2", "Dr. Ravi", "1", ""));
        db.retriveUserData();
        assertEquals("0", Constants.articlesUnlocked);
    }

    @Test
    public void aCaseMessageLoadedFromTheServerKeepsWhatItRepliesTo() {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        ChatMessage reply = new ChatMessage();
        reply.setSender_id("9002");
        reply.setSender_name("Dr. Vikram");
        reply.setMsg_group_id("g1");
        reply.setIs_img("0");
        reply.setMsg_key("k2");
        reply.setMsg("Agreed");
        reply.setMsg_time("1700000000000");
        reply.setSent_status("1");
        reply.setReplyToId("k1");
        // Inserted with a case title and a speciality; the stored row must keep replyToId k1, so
        // the link to the message it answers survives.
        db.insertChatMessageDataVC(java.util.Collections.singletonList(reply), "Chest pain", "Cardiology");
        assertEquals("k1", db.getLastMessageFromGroupID("g1").getReplyToId());
    }

    @Test
    public void aMessageStoredUnderItsTextKeyIsKept() {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        Msg msg = new Msg();
        msg.setMsgKey("-Mk3");
        msg.setGroupId("g3");
        msg.setMsg("ECG attached");
        msg.setIsImg("0");
        // insertMsg takes the Msg model whose key is set by setMsgKey, and the row read back
        // carries that key as msg_key.
        db.insertMsg(msg);
        assertEquals("-Mk3", db.getLastMessageFromGroupID("g3").getMsg_key());
    }
}
