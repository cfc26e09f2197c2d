package co.evdator.doctor.onlinecme;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The CME screens' helpers: the loader dialog and snackbar of Quiz.Util, plus the challenge
 * time stamp.
 */
public class Util extends co.evdator.doctor.Quiz.Util {

    /**
     * Formats the calendar's time as "MM/dd/yyyy HH:mm:ss", the form ChallengeScoreActivity parses.
     */
    public static String getCurrentTimeStamp(Calendar calendar) {
        return new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US).format(calendar.getTime());
    }
}
