/*
 * Formats and parses date-time strings with SimpleDateFormat, mostly in the "yyyy-MM-dd HH:mm:ss"
 * pattern. Text is parsed to epoch millis by parseToMillis, optionally shifted by a fixed offset,
 * then formatted by formatTime. Each method builds its own formatter, so none is shared between
 * threads. Parse failures are printed and turned into 0, null or "" instead of being thrown.
 */
package com.fendatix.lib.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {


    /**
     * An empty or null pattern falls back to "yyyy-MM-dd HH:mm:ss"; the time is formatted in the
     * device's default time zone.
     */
    public static String formatTime(long time, String formatStr) {
        SimpleDateFormat dateFormat = new SimpleDateFormat();
        if (TextUtils.isEmpty(formatStr)) {
            formatStr = "yyyy-MM-dd HH:mm:ss";
        }
        dateFormat.applyPattern(formatStr);
        return dateFormat.format(new Date(time));
    }

    /**
     * 格式化时间
     *
     * @param time   待格式化的时间
     * @param format 格式
     * @return 格式化后时间
     */

    public static String formatDateString(String time, String format) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        // An unparseable string gives 0 here, so the result is the epoch formatted in local time,
        // not an empty string.
        long parseTime = parseToMillis(time);
        return formatTime(parseTime, format);
    }

    /**
     * 格式化时间
     *
     * @param time   待格式化的时间
     * @param format 格式
     * @return 格式化后时间
     */

    public static String formatDateAfterHalfDay(String time, String format) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        long parseTime = parseToMillis(time);
        // 3600 * 12 * 1000 = 43,200,000 ms, a fixed twelve hours added to the parsed instant.
        long afterTime = parseTime + 3600 * 12 * 1000;
        return formatTime(afterTime, format);
    }

    /**
     * 格式化时间
     *
     * @param time   待格式化的时间
     * @param format 格式
     * @return 格式化后时间
     */

    public static String formatDateNextDay(String time, String format) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        long parseTime = parseToMillis(time);
        // 86,400,000 ms is a fixed 24 hours rather than a calendar day, so across a
        // daylight-saving change the wall-clock time shifts by an hour.
        long afterTime = parseTime + 3600 * 24 * 1000;
        return formatTime(afterTime, format);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 格式化时间转换成millis
     *
     * @param str 时间
     * @return millis
     */
    public static long parseToMillis(String str) {
        String pattern = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        long millis = 0;
        Date date;
        try {
            date = formatter.parse(str);
            millis = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millis;
    }

    /**
     * @return 当前时间的字符串
     */
    public static String getCurrentTime() {
        return getCurrentTime(null);
    }

    public static String getCurrentTime(String formatStr) {
        return formatTime(System.currentTimeMillis(), formatStr);
    }


    public static Calendar parseCalendar(String dateStr, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = null;
        // Stays null when dateStr does not match format.
        Calendar calendar = null;
        try {
            date = sdf.parse(dateStr);
            calendar = Calendar.getInstance();
            calendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * 两个日期相隔多少分钟
     *
     * @param CreateTime String
     * @param EndTime    String
     * @return int
     */
    public static int minutesBetween(String CreateTime, String EndTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            // Only minutes are read with this pattern; the difference in ms divided by 60000 is
            // truncated toward zero and is negative when EndTime is earlier. A parse failure
            // returns 0, the same as equal times.
            long between = (sdf.parse(EndTime).getTime() - sdf.parse(CreateTime).getTime()) / 60000;
            return (int) between;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 两个日期相隔多少分钟(精确到秒)
     *
     * @param CreateTime String
     * @param EndTime    String
     * @return int
     */
    public static int minutesBetweenWithSeconds(String CreateTime, String EndTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Seconds are parsed but the division still truncates: 10:00:00 to 10:01:59 is 119,000
            // ms, giving 1.
            long between = (sdf.parse(EndTime).getTime() - sdf.parse(CreateTime).getTime()) / 60000;
            return (int) between;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 截取时间字符串最小精度（分钟部分），去除秒部分字符串(yyyy-MM-dd HH:mm:ss)
     *
     * @param dateString String
     * @return String
     */
    public static String toMinutePrecision(String dateString) {
        if (TextUtils.isEmpty(dateString)) {
            return dateString;
        }
        // Dashes become slashes and the last three characters are dropped, so "yyyy-MM-dd
        // HH:mm:ss" comes out as "yyyy/MM/dd HH:mm"; input of any other shape simply loses its
        // last three characters.
        String temp = dateString.trim().replace("-", "/");
        if (temp.length() < 3) {
            return temp;
        }

        return temp.substring(0, temp.length() - 3);
    }
}
