/*
 * Static string helpers: null and empty checks, a Polish date formatter, a compact duration
 * formatter, capitalization helpers and accent removal.
 */
package pl.dorvanex.android.ipolak.util;

import java.text.DateFormatSymbols;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class StringUtil {

    public static boolean isNullOrEmptyString(CharSequence string) {
        return isNullString(string) || isEmptyString(string);
    }

    public static boolean isNullString(CharSequence string) {
        return string == null;
    }

    /**
     * Returns false for null, so a null string counts as null but not as empty.
     */
    public static boolean isEmptyString(CharSequence string) {
        return string != null && string.length() == 0;
    }

    public static String getPolishStringFull(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy, HH:mm");
        DateFormatSymbols dfs = sdf.getDateFormatSymbols();
        // Replaces the month names with Polish forms; the other symbols stay those of the default
        // locale.
        dfs.setMonths(new String[]{
                "stycznia",
                "lutego",
                "marca",
                "kwietnia",
                "maja",
                "czerwca",
                "lipca",
                "sierpnia",
                "września",
                "października",
                "listopada",
                "grudnia"
        });
        sdf.setDateFormatSymbols(dfs);
        return sdf.format(date);
    }

    /**
     * Splits the duration into whole days and the hours, minutes and seconds left over. For
     * 3,725,000 ms that is 0 d, 1 h, 2 m and 5 s, so justOneValue gives "1h" and the full form
     * gives "1h 2m 5s ". The full form leaves out days, and a duration under one second gives an
     * empty string in both modes.
     */
    public static String getTimeString(long duration, boolean justOneValue) {
        long second = TimeUnit.MILLISECONDS.toSeconds(duration) -
                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration));
        long minute = TimeUnit.MILLISECONDS.toMinutes(duration) -
                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration));
        long hour = TimeUnit.MILLISECONDS.toHours(duration) -
                TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(duration));
        long day = TimeUnit.MILLISECONDS.toDays(duration);

        StringBuilder builder = new StringBuilder();
        if (justOneValue) {
            if (day > 0) {
                return builder.append(String.valueOf(day) + "d").toString();
            } else if (hour > 0) {
                return builder.append(hour + "h").toString();
            } else if (minute > 0) {
                return builder.append(minute + "m").toString();
            } else if (second > 0) {
                return builder.append(second + "s").toString();
            }
        }

        builder.append(hour == 0 ? "" : hour + "h ");
        builder.append(minute == 0 ? "" : minute + "m ");
        // Seconds below 10 keep a trailing space, so 15 s ends in "15s" but 5 s ends in "5s ".
        builder.append(second == 0 ? "" : second < 10 ? String.valueOf(second + "s ") : String.valueOf(second + "s"));

        return builder.toString();
    }

    public static String capitalizeFirstEachWord(String word) {
        // Splits on single spaces, and every piece must be non-empty, because charAt(0) throws on
        // the empty piece that a leading or double space produces.
        String[] arr = word.split(" ");
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < arr.length; i++) {
            sb.append(Character.toUpperCase(arr[i].charAt(0)))
                    .append(arr[i].substring(1).toLowerCase()).append(" ");
        }
        return sb.toString().trim();
    }

    public static String capitalizeFirstLetter(String word) {
        // word must be non-empty, or charAt(0) throws.
        return Character.toUpperCase(word.charAt(0)) + word.substring(1);
    }

    public static boolean isNotNullNorEmpty(String string) {
        return !isNullOrEmptyString(string);
    }


    public static String unAccent(String subjectString) {
        if (subjectString != null) {
            // ł and Ł are replaced by hand because NFD does not split them into a base letter and
            // a mark; the next steps strip the marks, so "Łódź" becomes "Lodz".
            subjectString = subjectString.replace('ł','l').replace("Ł", "L");
            String temp = Normalizer.normalize(subjectString, Normalizer.Form.NFD);
            Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
            subjectString = pattern.matcher(temp).replaceAll("");
        }
        return subjectString;
    }
}
