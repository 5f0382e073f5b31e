/*
 * Holds static helpers that share no state apart from two drawable tables and the preference keys
 * "isVip" and "isAudit". Most helpers handle dotted "yyyy.M.d" or "yyyy.MM.dd" date strings:
 * padding and unpadding fields, stepping back days, counting day and year gaps, comparing dates,
 * and converting lunar dates. Others build relative-time labels, count recordings on external
 * storage, and add a press-scale animation to views. The rest read ad and VIP flags through
 * BFYMethod, BFYConfig and SPUtils, and fetch remote parameters, with the server timestamp request
 * chained before the parameter request.
 */
package com.z3z.srthl.asw.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.request.BFYRequest;
import com.bafenyi.zh.bafenyilib.request.BFYRequestListener;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.z3z.srthl.asw.R;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.ibm.icu.util.ChineseCalendar;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class CommonUtil {

    /**
     * Parallel to backgroundResSmall: both arrays hold 11 drawable ids in the same order, so index
     * i in one matches index i in the other.
     */
    public static int[] backgroundRes = new int[]{R.drawable.jijie, R.drawable.birthday, R.drawable.cat, R.drawable.food, R.drawable.juhui,
            R.drawable.love, R.drawable.sport, R.drawable.jieri, R.drawable.travel, R.drawable.weather, R.drawable.work};
    public static int[] backgroundResSmall = new int[]{R.drawable.jijiesmall, R.drawable.birthdaysmall, R.drawable.catsmall, R.drawable.foodsmall, R.drawable.juhuismall,
            R.drawable.lovesmall, R.drawable.sportsmall, R.drawable.jierismall, R.drawable.travelsmall, R.drawable.weathersmall, R.drawable.worksmall};


    /**
     * The solar date, e.g. "2026.6.19", of a lunar month and day in the lunar year that begins in
     * the given year. The lunar new year falls in January or February, so 1 March lies in it.
     */
    public static String getLunarDate(int year, int lunarMonth, int lunarDay) {
        ChineseCalendar lunar = new ChineseCalendar(new GregorianCalendar(year, Calendar.MARCH, 1).getTime());
        // Zero picks the ordinary month, even in a year that also has a leap month with the same
        // number.
        lunar.set(ChineseCalendar.IS_LEAP_MONTH, 0);
        // ChineseCalendar months are zero-based, so lunar month 1 is set as 0.
        lunar.set(ChineseCalendar.MONTH, lunarMonth - 1);
        lunar.set(ChineseCalendar.DAY_OF_MONTH, lunarDay);
        Calendar solar = Calendar.getInstance();
        solar.setTimeInMillis(lunar.getTimeInMillis());
        // Month and day come out without zero padding, and the month is shifted back to one-based.
        return solar.get(Calendar.YEAR) + "." + (solar.get(Calendar.MONTH) + 1) + "." + solar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Splits on a literal dot; type 0 returns the year, 1 the month, and any other value the day.
     * Input with fewer than three parts throws ArrayIndexOutOfBoundsException.
     */
    public static String getYearMonthDay(String time, int type) {
        String timeStrings[] = time.split("\\.");
        if (type == 0) {
            return timeStrings[0];
        } else if (type == 1) {
            return timeStrings[1];
        } else {
            return timeStrings[2];
        }
    }

    /**
     * Pads a one-digit month or day with a leading zero, so "yyyy.5.9" becomes "yyyy.05.09" and
     * two-digit fields are kept.
     */
    public static String addMonthZero(String time) {
        String[] timeStrings = time.split("\\.");
        // Depending on the Java version, split("") gives either ["5"] or ["", "5"] for "5". Each
        // branch below tests months[0] to handle both forms.
        String[] months = timeStrings[1].split("");
        String[] days = timeStrings[2].split("");
        String month = "";
        String day = "";
        if (months[0].equals("")) {
            if (months.length == 2) {
                month = "0" + months[1];
            } else {
                month = timeStrings[1];
            }
        } else {
            if (months.length == 1) {
                month = "0" + months[0];
            } else {
                month = timeStrings[1];
            }
        }

        if (days[0].equals("")) {
            if (days.length == 2) {
                day = "0" + days[1];
            } else {
                day = timeStrings[2];
            }
        } else {
            if (days.length == 1) {
                day = "0" + days[0];
            } else {
                day = timeStrings[2];
            }
        }

        return timeStrings[0] + "." + month + "." + day;
    }

    /**
     * Removes a leading zero from the month and day, so "yyyy.05.09" becomes "yyyy.5.9". Fields
     * such as "10" or "5" are kept as they are.
     */
    public static String deleteMonthZero(String time) {
        String[] timeStrings = time.split("\\.");
        String[] months = timeStrings[1].split("");
        String[] days = timeStrings[2].split("");
        String month = "";
        String day = "";
        // In the form with a leading empty element, the first digit is at index 1 and the second
        // at index 2.
        if (months[0].equals("")) {
            if (months[1].equals("0")) {
                month = months[2];
            } else {
                month = timeStrings[1];
            }
        } else {
            if (months[0].equals("0")) {
                month = months[1];
            } else {
                month = timeStrings[1];
            }
        }

        if (days[0].equals("")) {
            if (days[1].equals("0")) {
                day = days[2];
            } else {
                day = timeStrings[2];
            }
        } else {
            if (days[0].equals("0")) {
                day = days[1];
            } else {
                day = timeStrings[2];
            }
        }

        return timeStrings[0] + "." + month + "." + day;
    }

    /**
     * Subtracting from DATE can go below 1, and the lenient Calendar then rolls into the previous
     * month. For example, the 2nd minus 4 days lands four days earlier, at the end of the month
     * before. The result is always zero-padded.
     */
    public static String getDateBefore(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - days);
        return new SimpleDateFormat("yyyy.MM.dd").format(calendar.getTime());
    }

    /**
     * Returns whole days from the given date to today, with both moved to local midnight. A past
     * start gives a positive count, today gives 0, and a future date gives a negative count.
     */
    public static int getGapCount(String startDateString) {
        Date startDate = null;
        Date endDate = null;
        SimpleDateFormat df = new SimpleDateFormat("yyyy.MM.dd");
        endDate = new Date(System.currentTimeMillis());
        try {
            startDate = df.parse(startDateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(startDate);
        fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
        fromCalendar.set(Calendar.MINUTE, 0);
        fromCalendar.set(Calendar.SECOND, 0);
        fromCalendar.set(Calendar.MILLISECOND, 0);

        Calendar toCalendar = Calendar.getInstance();
        toCalendar.setTime(endDate);
        toCalendar.set(Calendar.HOUR_OF_DAY, 0);
        toCalendar.set(Calendar.MINUTE, 0);
        toCalendar.set(Calendar.SECOND, 0);
        toCalendar.set(Calendar.MILLISECOND, 0);

        return (int) ((toCalendar.getTime().getTime() - fromCalendar.getTime().getTime()) / (1000 * 60 * 60 * 24));
    }

    /**
     * Works like the one-argument form, but counts to the parsed end date instead of today.
     */
    public static int getGapCount(String startDateString, String endDateString) {
        Date startDate = null;
        Date endDate = null;
        SimpleDateFormat df = new SimpleDateFormat("yyyy.MM.dd");
        try {
            startDate = df.parse(startDateString);
            endDate = df.parse(endDateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(startDate);
        fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
        fromCalendar.set(Calendar.MINUTE, 0);
        fromCalendar.set(Calendar.SECOND, 0);
        fromCalendar.set(Calendar.MILLISECOND, 0);

        Calendar toCalendar = Calendar.getInstance();
        toCalendar.setTime(endDate);
        toCalendar.set(Calendar.HOUR_OF_DAY, 0);
        toCalendar.set(Calendar.MINUTE, 0);
        toCalendar.set(Calendar.SECOND, 0);
        toCalendar.set(Calendar.MILLISECOND, 0);

        return (int) ((toCalendar.getTime().getTime() - fromCalendar.getTime().getTime()) / (1000 * 60 * 60 * 24));
    }

    public static int getGapCountYear(String startDateString) {
        Date startDate = null;
        Date endDate = null;
        SimpleDateFormat df = new SimpleDateFormat("yyyy.MM.dd");
        endDate = new Date(System.currentTimeMillis());
        try {
            startDate = df.parse(startDateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(startDate);
        fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
        fromCalendar.set(Calendar.MINUTE, 0);
        fromCalendar.set(Calendar.SECOND, 0);
        fromCalendar.set(Calendar.MILLISECOND, 0);

        Calendar toCalendar = Calendar.getInstance();
        toCalendar.setTime(endDate);
        toCalendar.set(Calendar.HOUR_OF_DAY, 0);
        toCalendar.set(Calendar.MINUTE, 0);
        toCalendar.set(Calendar.SECOND, 0);
        toCalendar.set(Calendar.MILLISECOND, 0);

        // Uses a fixed 365-day year with integer division, so 729 days gives 1 and 730 days gives
        // 2.
        return (int) (((toCalendar.getTime().getTime() - fromCalendar.getTime().getTime()) / (1000 * 60 * 60 * 24)) / 365);
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Returns "大于" when the first date is later, "等于" when the two are equal, and "小于" when it is
     * earlier.
     */
    public static String isDateOneBiggerDate(String DateOne, String DateTwo) {
        String result = "小于";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        Date dt1 = null;
        Date dt2 = null;


        try {
            dt1 = sdf.parse(DateOne);
            dt2 = sdf.parse(DateTwo);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (dt1.getTime() >= dt2.getTime()) {
            if (dt1.getTime() == dt2.getTime()) {
                result = "等于";
            } else {
                result = "大于";
            }
        } else if (dt1.getTime() < dt2.getTime()) {
            result = "小于";
        }
        return result;
    }


    /**
     * Returns the same constant JSON text on every call, with no lookup or I/O.
     */
    public static String getLocalJson() {
        String jsonString = "{\"gdt_id\":\"YOUR_GDT_APP_ID\",\"gdt_splash_id\":\"\",\"gdt_video_id\":\"\",\"gdt_banner_id\":\"\",\"gdt_insert_id\":\"\",\"gdt_native_id\":\"\",\"tt_id\":\"YOUR_TT_APP_ID\",\"tt_splash_id\":\"\",\"tt_video_id\":\"\",\"tt_banner_id\":\"\",\"tt_insert_id\":\"\",\"tt_native_id\":\"\"}";
        return jsonString;
    }

    /**
     * Makes sure the recording folder exists, lists its files, sorts them, and counts the paths
     * that do not contain "current".
     */
    public static int getSoundNum() {
        ArrayList<String> fileNames = new ArrayList<>(); //根据路径里文件创建
        File recordDirectory = null;  //文件夹路径
        try {
            recordDirectory = new File(Environment.getExternalStorageDirectory(), "备忘录笔记本/备忘录笔记本-录音");
            if (!recordDirectory.exists()) {
                recordDirectory.mkdirs();
            }
        } catch (Exception e) {
            Log.i("weibo", "RecordAdapter: " + e);
        }
        if (recordDirectory != null) {
            File[] files = FileUtils.listFilesInDir(recordDirectory).toArray(new File[]{});
            // 为了按照时间排序
            ArrayUtils.sort(files, (o1, o2) -> {
                // The file name before its first dot is read as "yyyy-MM-dd HH:mm:ss"; a larger
                // time sorts first, so the newest file leads.
                long t1 = TimeUtils.string2Millis(FileUtils.getFileName(o1).split("\\.")[0],
                        "yyyy-MM-dd HH:mm:ss");
                long t2 = TimeUtils.string2Millis(FileUtils.getFileName(o2).split("\\.")[0],
                        "yyyy-MM-dd HH:mm:ss");
                if (t1 > t2) {
                    return -1;
                } else if (t1 < t2) {
                    return 1;
                }
                return 0;
            });
            for (File f : files) {
                if (!f.getAbsolutePath().contains("current")) {
                    fileNames.add(f.getAbsolutePath());
                }
            }
        }
        return fileNames.size();
    }


    /**
     * Shrinks the view to 97% over 50 ms on press, and restores it on release or cancel.
     */
    public static void addScaleTouch(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.animate().scaleX(0.97f).scaleY(0.97f).setDuration(50).start();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        v.animate().scaleX(1f).scaleY(1f).setDuration(50).start();
                        break;
                }
                // Returning false leaves the touch unconsumed, so the view's own click and press
                // handling still runs.
                return false;
            }
        });
    }

    public static String getPopAdSwitch() {
        // Reads the "PopAd" remote parameter, falling back to "on" when it is absent.
        return BFYConfig.getOtherParamsForKey("PopAd", "on");
    }

    public static boolean isShowAd() {
        // Ads show only when the app is not in review state and the show-ad flag is set.
        return !BFYMethod.isReviewState() && BFYMethod.isShowAdState();
    }

    public static boolean getVip() {
        // While ads are hidden, every user counts as VIP. Otherwise the stored "isVip" flag
        // decides, with false as the default.
        return isShowAd() ? SPUtils.getInstance().getBoolean("isVip", false) : true;
    }

    public static void setVip(boolean isVip) {
        SPUtils.getInstance().put("isVip", isVip);
    }

    /**
     * Joins every character except the last, skipping the empty pieces that split("") may produce,
     * and parses the result. For example, "12x" gives 12. A one-character input leaves nothing to
     * parse and gives -1, and a non-digit among the kept characters throws NumberFormatException.
     */
    public static int returnNumber(String nubmerAdd) {
        String[] nubmers = nubmerAdd.split("");
        String number = "";
        if (nubmers.length > 1) {
            for (int i = 0; i < nubmers.length - 1; i++) {
                if (!nubmers[i].equals("")) {
                    number += nubmers[i];
                }
            }
        }
        if (!number.equals("")) {
            return Integer.valueOf(number);
        } else {
            return -1;
        }
    }

    //时间相隔
    public static String[] getTimeExpend(long startTime, long endTime) {
        // Element 0 holds the amount, element 1 the unit text followed by the direction, and
        // element 2 the direction alone.
        String[] timeDiffer = new String[3];
        //传入的时间戳是毫秒
        long diff; //时间差
        // "前" is used when startTime is not after endTime, and "后" when it is after.
        String status = "前";  //未来时间 or 过去的时间
        if (startTime > endTime) {
            // 获取两个时间的时间差
            diff = startTime - endTime;
            status = "后";
        } else {
            diff = endTime - startTime;
        }

        // 计算差多少天
        long day = diff / (1000 * 60 * 60 * 24);
        // 计算差多少小时
        long hour = (diff - day * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        // 计算差多少分钟
        long min = ((diff - day * (1000 * 60 * 60 * 24)) - hour * (1000 * 60 * 60)) / (1000 * 60);
        timeDiffer[2] = status;
        // Only the largest non-zero unit is reported. For example, 3 h 20 min gives "3" and "小时前".
        if (day > 0) {
            // Days above 30 are shown as 30-day months using integer division, so 65 days gives
            // "2" and "月".
            if (day > 30) {
                timeDiffer[0] = ((int) day / 30) + "";
                timeDiffer[1] = "月" + status;
            } else {
                timeDiffer[0] = ((int) day) + "";
                timeDiffer[1] = "天" + status;
            }
        } else if (hour != 0) {
            timeDiffer[0] = ((int) hour) + "";
            timeDiffer[1] = "小时" + status;
        } else if (min != 0) {
            timeDiffer[0] = ((int) min) + "";
            timeDiffer[1] = "分钟" + status;
        } else {
            // A gap under one minute gives an empty amount and "现在".
            timeDiffer[0] = "";
            timeDiffer[1] = "现在";
        }
        return timeDiffer;
    }


    /**
     * 获取参数
     */
    public interface IDaHangHaiParamsCallback{
        /**
         * Receives whether the parameter request reported success.
         */
        void onResult(boolean isObtainParam);
    }
    /**
     * Fetches the server timestamp and then the remote parameters. If the timestamp request fails,
     * the device's current time in seconds is sent instead.
     */
    public static void initDaHangHaiParams(IDaHangHaiParamsCallback callback) {
        boolean isSetAudit;
        // The update_version check runs before the request, so it reflects the configuration held
        // before the new parameters arrive.
        if (BFYConfig.getOtherParamsForKey("update_version", "").equals("")) {
            isSetAudit = true;
        } else {
            isSetAudit = false;
        }
        //异步获取时间戳
        BFYRequest.getTimeStamp(new BFYRequestListener.TimeStampResult() {
            @Override
            public void onResult(boolean timeStampStatus, String timeStamp) {
                if (timeStampStatus) {
                    //上传异步获取时间戳
                    BFYRequest.getParams(timeStamp, BFYConfig.getLastUpdateTime(), new BFYRequestListener.GetParamsResult
                            () {
                        @Override
                        public void onResult(boolean getParamStatus) {
                            Log.e("asfafa0", "asd= "+ BFYConfig.getOtherParamsForKey("isNeedAmend","") );
                            // The callback runs before "isAudit" is written, so code inside it
                            // still sees the previous value.
                            callback.onResult(getParamStatus);
                            //未配置update_version时，设置审核状态为false
                            if (isSetAudit) {
                                PreferenceUtil.put("isAudit", false);
                            }
                        }
                    });
                } else {
                    //默认上传当前时间戳
                    BFYRequest.getParams(String.valueOf(System.currentTimeMillis() / 1000), BFYConfig.getLastUpdateTime(),
                            new BFYRequestListener.GetParamsResult() {
                                @Override
                                public void onResult(boolean getParamStatus) {
                                    callback.onResult(getParamStatus);
                                    if (isSetAudit) {
                                        PreferenceUtil.put("isAudit", false);
                                    }
                                }
                            });
                }
            }
        });

    }

}
