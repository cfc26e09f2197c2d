package co.evdator.doctor.onlinecme.daoclass;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import co.evdator.doctor.onlinecme.retofitmodels.CMECourseData;
import co.evdator.doctor.onlinecme.retofitmodels.CMETopicData;

/**
 * Local store of the CME courses and their topics with the user's progress.
 */
@Database(entities = {CMECourseData.class, CMETopicData.class}, version = 1, exportSchema = false)
public abstract class CMEDatabase extends RoomDatabase {

    private static CMEDatabase INSTANCE;

    /**
     * One shared instance per process. The screens read it on the main thread, so main-thread
     * queries are allowed.
     */
    public static CMEDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (CMEDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), CMEDatabase.class, "cme_db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    public abstract CMECourseDao getCourseDao();

    public abstract CMETopicDao getTopicDao();

    /**
     * Empties the courses and topics, as on sign-out.
     */
    public void deleteDB() {
        clearAllTables();
    }
}
