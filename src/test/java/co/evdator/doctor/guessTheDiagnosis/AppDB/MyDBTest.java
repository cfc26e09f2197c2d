/*
 * Robolectric test that builds the Room database under the file name hidocroom.db and drives four
 * DAOs in one run: posts, diagnosis images, option percentages and notifications. Main-thread
 * queries are allowed, so each DAO call returns its result directly. The plain Application in
 * @Config keeps the app's own Application class out of the test.
 */
package co.evdator.doctor.guessTheDiagnosis.AppDB;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import co.evdator.doctor.Social.models.NotificationModel;
import co.evdator.doctor.Social.models.Post;
import co.evdator.doctor.socialquiz.Percentage;

import java.util.Arrays;
import java.util.Collections;

/** The feeds' offline cache: the file the screens open, its tables and the DAO queries they rely on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MyDBTest {

    @Test
    public void cacheKeepsPostsImagesSharesAndNotifications() {
        // fallbackToDestructiveMigration makes Room recreate the tables instead of failing when no
        // migration covers a schema version change.
        MyDB db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), MyDB.class, "hidocroom.db")
                .allowMainThreadQueries().fallbackToDestructiveMigration().build();

        Post a = new Post();
        a.setPostId("9");
        Post b = new Post();
        b.setPostId("10");
        db.daoAccess().insertAll(Arrays.asList(a, b));
        assertEquals(2, db.daoAccess().getAll().size());
        // numeric, not text, maximum: "10" beats "9"
        assertEquals(10, db.daoAccess().getLatestPostId());
        // The update returns the number of rows changed, and exactly one post has id 9.
        assertEquals(1, db.daoAccess().updateByPostId("option_2", "9"));

        PostImage image = new PostImage();
        image.setDiagnosis_image__id(1);
        image.setPostId(9);
        image.setImagePath("x.png");
        db.diagnosisImageDao().insertAll(Collections.singletonList(image));
        // The image is stored with int post id 9 but looked up by the string "9"; post 10 has no
        // image, so its list is empty.
        assertEquals("x.png", db.diagnosisImageDao().fetchSingleDignosisImagebypostId("9").get(0).getImagePath());
        assertEquals(0, db.diagnosisImageDao().fetchSingleDignosisImagebypostId("10").size());

        Percentage shares = new Percentage();
        shares.setPostId(9);
        db.percentageDao().insertPercentage(Collections.singletonList(shares));
        // Four option values come first and the post id last; one matching row gives a return of
        // 1.
        assertEquals(1, db.percentageDao().updateByPostId("10", "20", "30", "40", "9"));
        Percentage stored = db.percentageDao().fetchPercentage("9").get(0);
        // Option1 reads back 40 and option4 reads back 10, the reverse of the argument order, so
        // the query's parameters fill the options from last to first.
        assertEquals(40, stored.getOption1());
        assertEquals(10, stored.getOption4());

        NotificationModel n = new NotificationModel();
        n.setPostId("9");
        n.setMessage("liked your post");
        // The same object inserted twice gives two rows, so notifications are not merged by
        // content.
        db.getNotificationModelDao().insertNotificationList(Arrays.asList(n, n));
        assertEquals(2, db.getNotificationModelDao().getNumberOfRows());
        db.getNotificationModelDao().deleAllNotification();
        assertEquals(0, db.getNotificationModelDao().getNumberOfRows());
        db.close();
    }
}
