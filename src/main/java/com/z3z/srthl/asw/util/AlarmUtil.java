/*
 * Turns saved reminders into calendar events through CalendarReminderUtils. One route takes a
 * MonoResult and uses its selectTime for both the day and the hour and minute of the event. The
 * other route removes the app's events, reads every DataDB record from Realm, and adds one event
 * for each record whose timeRemind is set, placed a few days ahead of the record's date. Both
 * notifyByAlarm entry points run their work on a new thread. Each route ends in one of the two
 * saveTime overloads, which build a Calendar and pass the app name and the start millis to
 * addCalendarEvent.
 */
package com.z3z.srthl.asw.util;

import android.content.Context;

import com.z3z.srthl.asw.R;
import com.z3z.srthl.asw.bean.MonoResult;

import com.blankj.utilcode.util.TimeUtils;

import io.realm.RealmResults;
import io.realm.Realm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AlarmUtil {

    /**
     * Returns at once; notifyMonth runs on its own thread, so the event may not exist yet when
     * this call returns.
     */
    public static void notifyByAlarm(Context context, MonoResult monoResult) {
        new Thread(() -> notifyMonth(context, monoResult)).start();

    }

    public static void notifyByAlarm(Context context) {
        new Thread(() -> {
            // The deletion runs before any addEvent call in this thread, so the loop below adds to
            // whatever is left under the app name.
            CalendarReminderUtils.deleteCalendarEvent(context, context.getString(R.string.app_name));    //删除当前日程
            // Realm instances are bound to the thread that opens them, so the default instance is
            // obtained here on the worker thread rather than passed in.
            RealmResults<DataDB> result = DataDB.getAllDate(Realm.getDefaultInstance());                      //获取所有备忘事件
            if (result != null && result.size() != 0) {
                for (DataDB db : result) {
                    // Records with a null, empty or "无" timeRemind get no event.
                    if (db.getTimeRemind() != null && db.getTimeRemind().length() != 0 && !db.getTimeRemind().equals("无")) {
                        // The date is passed unpadded; the event text is the name and the note
                        // joined by a colon.
                        notifyEveryDay(context, CommonUtil.deleteMonthZero(db.getTime()), db.getTimeRemind(), db.getName() + ":" + db.getNote());
                    }
                }
            }
        }).start();
    }

    /**
     * Moves the record's date back by a number of days chosen from timeRemind, then lets saveTime
     * set the hour.
     */
    public static void notifyEveryDay(Context context, String time, String timeRemind, String event) {
        // SimpleDateFormat parsing also accepts unpadded fields, so "yyyy.5.9" parses like
        // "yyyy.05.09".
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        Date timeNew = null;
        try {
            timeNew = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // "前三天" steps back four days, "前一天" two days, and any other value one day; saveTime then
        // sets hour 24, which rolls forward one day.
        if (timeRemind.equals("前三天")) {
            time = CommonUtil.getDateBefore(timeNew, 4);
        } else if (timeRemind.equals("前一天")) {
            time = CommonUtil.getDateBefore(timeNew, 2);
        } else {
            time = CommonUtil.getDateBefore(timeNew, 1);
        }
        // getDateBefore returns zero-padded fields; Integer.valueOf reads "05" as 5.
        int year = Integer.valueOf(CommonUtil.getYearMonthDay(time, 0));
        int month = Integer.valueOf(CommonUtil.getYearMonthDay(time, 1));
        int day = Integer.valueOf(CommonUtil.getYearMonthDay(time, 2));
        saveTime(context, year, month, day, timeRemind, event + "");
    }

    /**
     * Splits selectTime into year, month and day in the default time zone; saveTime then reads the
     * hour and minute from the same millis.
     */
    public static void notifyMonth(Context context, MonoResult result) {
        String year = TimeUtils.millis2String(result.realmGet$selectTime(), "yyyy");
        String month = TimeUtils.millis2String(result.realmGet$selectTime(), "MM");
        String day = TimeUtils.millis2String(result.realmGet$selectTime(), "dd");
        saveTime(context, Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day), result);
    }

    /**
     * The title is the app name and the event text concatenated with no separator.
     */
    public static void saveTime(Context context, int year, int month, int day, MonoResult result) {
        String title = String.format("%s%s", context.getString(R.string.app_name), result.realmGet$event());
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // Calendar months are zero-based, so a month of 5 becomes index 4.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        String hour = TimeUtils.millis2String(result.realmGet$selectTime(), "HH");
        String mins = TimeUtils.millis2String(result.realmGet$selectTime(), "mm");
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour));//时
        calendar.set(Calendar.MINUTE, Integer.parseInt(mins));//分
        calendar.set(Calendar.SECOND, 0);
        long start = calendar.getTimeInMillis();
        // The MonoResult's noticeTime is passed unchanged as the last argument.
        CalendarReminderUtils.addCalendarEvent(context, context.getString(R.string.app_name), title, start, result.realmGet$noticeTime());
    }

    /**
     * Sets the event on the given day at hour 24 minus the hours parsed from timeRemind, at minute
     * 0 and second 0.
     */
    public static void saveTime(Context context, int year, int month, int day, String timeRemind, String title) {
        String event = String.format("%s%s", "", title);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        // The values notifyEveryDay passes do not match "距开始N小时", so getBeforeTime returns 0 and
        // the hour becomes 24. The lenient Calendar rolls that to 00:00 of the next day. For a
        // record on the 10th with "前一天": the 10th minus 2 gives the 8th, and hour 24 gives 00:00
        // on the 9th.
        calendar.set(Calendar.HOUR_OF_DAY, 24 - getBeforeTime(timeRemind));//时
        calendar.set(Calendar.MINUTE, 0);//分
        calendar.set(Calendar.SECOND, 0);
        long start = calendar.getTimeInMillis();
        CalendarReminderUtils.addCalendarEvent(context, context.getString(R.string.app_name), event, start, 0);
    }

    /**
     * Maps the index 0 to 5, 1 to 10, 2 to 15 and 3 to 30; any other index gives 15.
     */
    public static int getNoticeTime(int noticeTime) {
        switch (noticeTime) {
            case 0:
                return 5;
            case 1:
                return 10;
            case 2:
                return 15;
            case 3:
                return 30;
        }
        return 15;
    }

    /**
     * Returns N when the text equals "距开始N小时" for N from 0 to 23, and 0 for any other text. For
     * example, "距开始3小时" gives 3, which makes saveTime use hour 21.
     */
    public static int getBeforeTime(String noticeTime) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            list.add("距开始" + i + "小时");
        }
        int result = 0;
        for (int i = 0; i < list.size(); i++) {
            if (noticeTime.equals(list.get(i))) {
                result = i;
                break;
            }
        }
        return result;
    }

}
