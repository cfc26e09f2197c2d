/*
 * Turns a "yyyy-MM-dd HH:mm:ss" UTC timestamp into a coarse elapsed-time label such as "3 days",
 * using only the largest unit that fits at least once.
 */
package co.evdator.doctor.Social;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class TimeAgo {
    /**
     * Units run from largest to smallest and pair with timesString by index; a month counts as 30
     * days and a year as 365.
     */
    public static final List<Long> times = Arrays.asList(
            TimeUnit.DAYS.toMillis(365),
            TimeUnit.DAYS.toMillis(30),
            TimeUnit.DAYS.toMillis(1),
            TimeUnit.HOURS.toMillis(1),
            TimeUnit.MINUTES.toMillis(1),
            TimeUnit.SECONDS.toMillis(1));
    public static final List<String> timesString = Arrays.asList("year", "month", "day", "hr", "min", "second");

    /**
     * Throws ParseException when str does not begin with the expected pattern.
     */
    public static String toDuration(String str) throws ParseException {
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date date = myFormat.parse(str);
        // Parsing uses the device zone, and subtracting its offset at that date makes str read as
        // UTC. That offset includes daylight saving.
        long duration = Calendar.getInstance().getTimeInMillis() - date.getTime() - TimeZone.getDefault().getOffset(date.getTime());
        StringBuffer res = new StringBuffer();
        // Example: 25 hours is 90,000,000 ms, which is 0 years and 0 months but 90,000,000 /
        // 86,400,000 = 1 day, giving "1 day"; 9,000,000 ms gives "2 hrs".
        for (int i = 0; i < times.size(); i++) {
            Long current = times.get(i);
            long temp = duration / current;
            if (temp > 0) {
                res.append(temp).append(" ").append(timesString.get(i)).append(temp != 1 ? "s" : "").append("");
                break;
            }
        }
        // A duration under one second, or a negative one from a future timestamp, matches no unit
        // and leaves res empty.
        if ("".equals(res.toString()))
            return "0 seconds";
        else
            return res.toString();
    }
}
