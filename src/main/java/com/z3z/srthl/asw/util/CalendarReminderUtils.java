/*
 * Writes reminder events into the system calendar provider and removes them by title, always
 * inside the one local calendar whose account name is the package name. addCalendarEvent gets that
 * calendar's id through checkAndAddCalendarAccount, which reuses the row found by
 * checkCalendarAccount and otherwise inserts a new calendar through addCalendarAccount.
 * deleteCalendarEvent only looks the calendar up and never creates it. The id is read from the
 * provider on each call and never cached. Every step stops without error when the provider gives
 * back no cursor, no row or no URI, so callers get no failure signal.
 */
package com.z3z.srthl.asw.util;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.z3z.srthl.asw.R;

import java.util.TimeZone;

/**
 * 系统日历提醒：事件写进本应用自己的日历账户（本地账户，账户名为包名）。
 */
public class CalendarReminderUtils {

    /**
     * 添加日程：startMillis 开始，提前 remindMinutes 分钟提醒
     */
    public static void addCalendarEvent(Context context, String title, String description, long startMillis, int remindMinutes) {
        // A negative id means the calendar could neither be found nor created, so no event is
        // written.
        long calendarId = checkAndAddCalendarAccount(context);
        if (calendarId < 0) {
            return;
        }
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.DTSTART, startMillis);
        // End equals start, so the event has zero length and only its start time matters for the
        // alert.
        event.put(CalendarContract.Events.DTEND, startMillis);
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        // The new event's id comes from the returned URI; when the insert yields none, the
        // reminder step is skipped.
        Uri eventUri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
        if (eventUri == null) {
            return;
        }
        ContentValues reminder = new ContentValues();
        reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(eventUri));
        // The alert fires remindMinutes before DTSTART: a start of 09:30 with 30 gives 09:00, and
        // 0 alerts at the start itself.
        reminder.put(CalendarContract.Reminders.MINUTES, remindMinutes);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder);
    }

    /**
     * 删除本应用日历里标题为 title 的日程
     */
    public static void deleteCalendarEvent(Context context, String title) {
        // Only looks the calendar up, so deleting before any event was ever added creates no
        // calendar.
        long calendarId = checkCalendarAccount(context);
        if (calendarId < 0) {
            return;
        }
        // Matches the exact title within this calendar only, so every event sharing that title
        // there is removed and other calendars are untouched.
        context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                CalendarContract.Events.CALENDAR_ID + " = ? AND " + CalendarContract.Events.TITLE + " = ?",
                new String[]{String.valueOf(calendarId), title});
    }

    private static long checkAndAddCalendarAccount(Context context) {
        long calendarId = checkCalendarAccount(context);
        if (calendarId >= 0) {
            return calendarId;
        }
        return addCalendarAccount(context);
    }

    /**
     * 查找本应用的日历账户，没有时返回 -1
     */
    private static long checkCalendarAccount(Context context) {
        Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID},
                CalendarContract.Calendars.ACCOUNT_NAME + " = ? AND " + CalendarContract.Calendars.ACCOUNT_TYPE + " = ?",
                new String[]{context.getPackageName(), CalendarContract.ACCOUNT_TYPE_LOCAL}, null);
        if (cursor == null) {
            return -1;
        }
        try {
            // When several calendars match, the first row's id is used; finally closes the cursor
            // on every path.
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } finally {
            cursor.close();
        }
    }

    /**
     * 添加本应用的日历账户，返回其 id，失败时返回 -1
     */
    private static long addCalendarAccount(Context context) {
        String accountName = context.getPackageName();
        ContentValues calendar = new ContentValues();
        calendar.put(CalendarContract.Calendars.NAME, accountName);
        calendar.put(CalendarContract.Calendars.ACCOUNT_NAME, accountName);
        calendar.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        calendar.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, context.getString(R.string.app_name));
        calendar.put(CalendarContract.Calendars.OWNER_ACCOUNT, accountName);
        calendar.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        calendar.put(CalendarContract.Calendars.VISIBLE, 1);
        calendar.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        // 只有同步适配器能添加日历账户
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, accountName)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        // The returned calendar URI ends in the new row's id, which parseId reads; a null URI
        // becomes -1 for the callers' negative check.
        Uri calendarUri = context.getContentResolver().insert(uri, calendar);
        return calendarUri == null ? -1 : ContentUris.parseId(calendarUri);
    }
}
