/*
 * Formats and parses dates with SimpleDateFormat in the default locale and time zone, creating a
 * new formatter on each call. format returns an empty string for a null date or a failure, and
 * parse returns null when the text does not fit the pattern. The diff methods parse both strings
 * as "yyyy-MM-dd HH:mm:ss".
 */
package com.ralleria.printer.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    public static String format(Date time, String pattern) {

        if (time == null) return "";

        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        String today = "";

        try {
            today = formatter.format(time);
        } catch (Exception e) {
        } finally {
        }

        return today;
    }

    public static String getTodayDate() {
        return format(new Date(), "yyyy-MM-dd");
    }

    public static String formatNow(String pattern) {
        return format(new Date(), pattern);
    }

    public static int getDayOfMonth() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * get Month of the year,  1 represents January
     */
    public static int getMonth() {
        // Calendar counts months from 0, hence the added 1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static String getNowDateTime() {
        return format(Calendar.getInstance().getTime(), "yyyy-MM-dd HH:mm:ss");
    }

    public static Date addDays(Date time, int add) {

        Calendar calendar = Calendar.getInstance();
        // A null date counts from the current time, and adding days past the end of a month or
        // year carries into the next one.
        if (time != null) {
            calendar.setTime(time);
        }

        calendar.add(Calendar.DAY_OF_YEAR, add);

        return calendar.getTime();
    }

    public static Date parse(String dateString, String pattern) {
        Date res = null;
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        try {
            // Strict parsing rejects out-of-range fields, such as month 13, instead of rolling
            // them over.
            formatter.setLenient(false);
            res = formatter.parse(dateString);
        } catch (Exception e) {
        } finally {
        }

        return res;
    }

    /**
     * Both strings must parse, since a null result makes getTime throw. The division truncates, so
     * times 1500 ms apart give 1.
     */
    public static long diffSeconds(String start, String end) {

        long startTime = parse(start, "yyyy-MM-dd HH:mm:ss").getTime();
        long endTime = parse(end, "yyyy-MM-dd HH:mm:ss").getTime();
        return ((endTime - startTime) / 1000);
    }

    public static long diffMillis(String start, String end) {

        long startTime = parse(start, "yyyy-MM-dd HH:mm:ss").getTime();
        long endTime = parse(end, "yyyy-MM-dd HH:mm:ss").getTime();
        return endTime - startTime;
    }
}
