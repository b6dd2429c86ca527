/*
 * Static helpers that turn second-based timestamps into display strings in a fixed GMT+2 zone,
 * millisecond timestamps into an English GMT header date, dimensions into whole pixels, and
 * milliseconds into seconds. Both display formatters go through convertNotUTCTimestampToDate,
 * which multiplies by 1000, while the header formatter hands its value to Date unchanged as
 * milliseconds.
 */
package pl.dorvanex.android.ipolak.util.standard;

import android.content.res.Resources;
import android.text.format.DateUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class Converter {
    public static String convertTimestampToShortenedString(long unixTimestamp){
        Date date = convertNotUTCTimestampToDate(unixTimestamp);
        boolean isToday = DateUtils.isToday(date.getTime());
        DateFormat sdf;
        if (isToday) {
            sdf = new SimpleDateFormat("HH:mm");
        } else {
            Date now = new Date();
            // Compares years in the device's default zone, so a date from an earlier year gets the
            // year appended.
            boolean earlierYear = (now.getYear() > date.getYear());
            if (earlierYear) {
                sdf = new SimpleDateFormat("d MMM yyyy");
            } else {
                sdf = new SimpleDateFormat("d MMM");

            }
        }
        // The zone is applied after the pattern is chosen, so the checks above use the device zone
        // while the printed time uses GMT+2.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+2:00"));
        return sdf.format(date);
    }

    public static String convertTimestampToString(long unixTimestamp){
        DateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+2:00"));
        Date date = convertNotUTCTimestampToDate(unixTimestamp);
        return sdf.format(date);
    }
    public static Date convertNotUTCTimestampToDate(long unixTimeStamp){
        // Seconds to milliseconds, for example 1500 becomes 1500000.
        return new Date(unixTimeStamp * 1000);
    }

    public static Date convertUTCTimestampToDate(long unixTimeStamp){
        return new Date(unixTimeStamp);
    }

    public static int convertDipToPixels(Resources r, int dimenResource) {
        float px = r.getDimension(dimenResource);
        // getDimension already applies density; adding 0.5 before truncation rounds, so 10.6 gives
        // 11.
        return (int) (px + 0.5f);
    }

    public static int convertDipToPixels(Resources r, float dip) {
      // Rounds to nearest: 15 dip at density 1.5 gives 22.5 + 0.5 = 23.
      return (int) (dip * r.getDisplayMetrics().density + 0.5f);
    }

    public static String convertUTCTimestampToDateGmtForHeader(long timestamp){
        Date date = convertUTCTimestampToDate(timestamp);
        DateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        return sdf.format(date);
    }

    public static int convertMillisToSeconds(long millisOnTimer){
        // Integer division truncates, so 1999 gives 1.
        return (int) (millisOnTimer / 1000);
    }
}
