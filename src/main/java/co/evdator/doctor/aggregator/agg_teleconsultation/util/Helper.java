package co.evdator.doctor.aggregator.agg_teleconsultation.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date, file and UI helpers of the teleconsultation screens. */
public class Helper {

    /** Now as "yyyy-MM-dd HH:mm:ss", the form the server's createdAt values take. */
    public static String getDateTime24HrsFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }
}
