/*
 * Formats, parses and describes dates and times, mostly for display. The timeTo methods take
 * seconds since the epoch, while timeLogic, dateToString(long) and friendlyTime take milliseconds.
 * The static SimpleDateFormat fields are shared by every caller and use the device's default time
 * zone and locale. getGMTDate is the exception: it fixes both the zone and the language. The
 * relative-time methods pick a label by the size of the gap from now, falling back to an absolute
 * date for older times.
 */
package com.allalix.jphero.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {
    private static SimpleDateFormat DATE_FORMAT_TILL_SECOND = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static SimpleDateFormat YYYYMMDD = new SimpleDateFormat("yyyy-MM-dd");
    public static SimpleDateFormat MMDDYYYY = new SimpleDateFormat("MM/dd/yyyy");
    public static SimpleDateFormat DATE_FORMAT_TILL_DAY_CURRENT_YEAR = new SimpleDateFormat("MM月dd日");
    public static SimpleDateFormat DATE_FORMAT_TILL_DAY_CH = new SimpleDateFormat("yyyy年MM月dd日");

    /**
     * Seconds are multiplied by 1000 to get the milliseconds Date expects, e.g. 1,000,000,000
     * becomes 1,000,000,000,000.
     */
    public static String timeToMMDDYYYY(long seconds) {
        return MMDDYYYY.format(new Date(seconds * 1000));
    }

    public static String timeToYYYYMMDD(long seconds) {
        return YYYYMMDD.format(new Date(seconds * 1000));
    }

    /**
     * return like : Sat, 03 Jan 2015 05:53:09 GMT
     */
    public static String getGMTDate() {
        return getGMTDate(new Date());
    }

    public static String intToString(int i) {
        return i + "";
    }


    /**
     * The English locale keeps day and month names fixed whatever the device language. GMT
     * formatting gives the form used by HTTP Date headers.
     */
    public static String getGMTDate(Date date) {
        String dateString = null;
        if (date == null) {
            dateString = null;
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("E, dd MMM yyyy HH:mm:ss 'GMT'", Locale.ENGLISH);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            dateString = sdf.format(date);
        }
        return dateString;
    }
    /**
     * The gap is counted in whole seconds, since the division truncates. Under a minute it gives
     * seconds, under an hour minutes and under a day hours. From 24 to 48 hours it gives the
     * yesterday label, and from 48 to 72 hours the day-before label. Anything older goes to
     * dateToString(long). A gap of zero or less, as for a future time, also falls to the date.
     * Example: a gap of 7,500 seconds gives 7500 / 3600 = 2 hours. The day labels follow elapsed
     * hours, not calendar days.
     */
    public static String timeLogic(long srcTime){
        Calendar calendar = Calendar.getInstance();
        calendar.get(Calendar.DAY_OF_MONTH);

        long now = calendar.getTimeInMillis();
        Date srcDate = new Date(srcTime);
        calendar.setTime(srcDate);
        long past = calendar.getTimeInMillis();

        long time = (now - past) / 1000;
        StringBuffer sb = new StringBuffer();
        if (time > 0L && time < 60L) {
            sb.append(time + "秒前");
        } else if (time >= 60L && time < 60L * 60L) {
            sb.append(time / 60L + "分钟前");
        } else if (time >= 60L * 60L && time < 60L * 60L * 24L) {
            sb.append(time / 3600L + "小时前");
        } else if (time >= 60L * 60L * 24L && time < 60L * 60L * 24L * 2L) {
            sb.append("昨天");
        } else if (time >= 60L * 60L * 24L * 2L && time < 60L * 60L * 24L * 3L) {
            sb.append("前天");
        } else if (time >= 60L * 60L * 24L * 3L) {
            sb.append(dateToString(srcTime));
        } else {
            sb.append(dateToString(srcTime));
        }

        return sb.toString();
    }

    // str类型转换为date类型
// strDate要转换的String类型的时间
// formatStr时间格式
// strDate为null或者为空时，返回null
    public static Date strToDate(String strDate, String formatStr) {
        // A fresh formatter is built from formatStr on every call. A parse error is printed and
        // leaves date null.
        Date date = null;
        if (!TextUtils.isEmpty(strDate)) {
            SimpleDateFormat sdFormat = new SimpleDateFormat(formatStr);
            try {
                date = sdFormat.parse(strDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }

    /**
     * A null or unparseable strDate gives null.
     */
    public static String dateToString(String strDate, String formatStr) {
        Date date = strToDate(strDate, formatStr);
        if (date == null)
            return null;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The year is compared with the current one. A date in this year is shown as month and day
        // only, and one from any other year includes the year.
        int yearNum = calendar.get(Calendar.YEAR);
        if (yearNum == getYear())
            return DATE_FORMAT_TILL_DAY_CURRENT_YEAR.format(date);
        else
            return DATE_FORMAT_TILL_DAY_CH.format(date);
    }
    /**
     * Same year rule as the string overload, but it takes epoch milliseconds and cannot return
     * null.
     */
    public static String dateToString(long time){
        Date date = new Date(time);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int yearNum = calendar.get(Calendar.YEAR);
        if (yearNum == getYear())
            return DATE_FORMAT_TILL_DAY_CURRENT_YEAR.format(date);
        else
            return DATE_FORMAT_TILL_DAY_CH.format(date);
    }
    public static int getYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }
    public static int getLastYear() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -1);
        return c.get(Calendar.YEAR);
    }

    public static int getNextYear() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, 1);
        return c.get(Calendar.YEAR);
    }

    /**
     * Calendar.MONTH is zero-based, so adding 1 gives 1 to 12. In January, add(-1) rolls the year
     * back and this returns 12.
     */
    public static int getLastMonth() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -1);
        return c.get(Calendar.MONTH) + 1;
    }

    /**
     * In December, adding a month rolls into January and this returns 1.
     */
    public static int getNextMonth() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, 1);
        return c.get(Calendar.MONTH) + 1;
    }
    /**
     * It first compares local yyyy-MM-dd strings. On the same day it reports hours, or minutes
     * when under an hour. Otherwise days is found by dividing both epoch-millisecond values by
     * 86,400,000, which counts UTC day boundaries rather than local ones. Buckets: 1 is yesterday,
     * 2 is the day before, 3 to 30 gives n days, and 31 to 62, 63 to 93 and 94 to 124 give one,
     * two and three months. Example: 90 days falls in 63 to 93 and gives the two-month label.
     * Beyond 124 days it returns the yyyy-MM-dd date.
     */
    public static String friendlyTime(long data) {
        //1日=86400000 1小时=3600000
        Date time = new Date(data);
        String ftime = "";
        if (time == null) {
            return "Unknown";
        }
        Calendar cal = Calendar.getInstance();

        // 判断是否是同一天
        String curDate = dateFormater2.get().format(cal.getTime());
        String paramDate = dateFormater2.get().format(time);
        if (curDate.equals(paramDate)) {
            int hour = (int) ((cal.getTimeInMillis() - time.getTime()) / 3600000);
            // Math.max shows at least one minute, so a gap of 20 seconds gives 1.
            if (hour == 0)
                ftime = Math.max(
                        (cal.getTimeInMillis() - time.getTime()) / 60000, 1)
                        + "分钟前";
            else
                ftime = hour + "小时前";
            return ftime;
        }

        long lt = time.getTime() / 86400000;
        long ct = cal.getTimeInMillis() / 86400000;
        int days = (int) (ct - lt);
        // This branch is reached when the local dates differ but both instants fall in the same
        // UTC day.
        if (days == 0) {
            int hour = (int) ((cal.getTimeInMillis() - time.getTime()) / 3600000);
            if (hour == 0)
                ftime = Math.max(
                        (cal.getTimeInMillis() - time.getTime()) / 60000, 1)
                        + "分钟前";
            else
                ftime = hour + "小时前";
        } else if (days == 1) {
            ftime = "昨天";
        } else if (days == 2) {
            ftime = "前天 ";
        } else if (days > 2 && days < 31) {
            ftime = days + "天前";
        } else if (days >= 31 && days <= 62) {
            ftime = "一个月前";
        } else if (days > 62 && days <= 93) {
            ftime = "2个月前";
        } else if (days > 93 && days <= 124) {
            ftime = "3个月前";
        } else {
            ftime = dateFormater2.get().format(time);
        }
        return ftime;
    }
    /**
     * ThreadLocal gives each thread its own formatter, since a SimpleDateFormat keeps mutable
     * state while formatting.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormater2 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };
}
