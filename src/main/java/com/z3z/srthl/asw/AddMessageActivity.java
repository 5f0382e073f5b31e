/*
 * Screen for creating a new event or editing a stored one, collecting a name, a date, an optional
 * reminder, a note, a background color and a theme. initData calls initViews, which builds the
 * color grid, wires every click and preloads the record when the "edit" preference and a
 * create_date extra are both present. The date, reminder and note dialogs only write their choice
 * back into tvDate, tvRemind and tvNote, and saveMessage reads those views as the single source of
 * truth. Cross-screen state travels through PreferenceUtil keys such as "edit", "form_today_year",
 * "theme", "message_name" and "message_tips". Saving writes to Realm, may schedule an alarm, posts
 * UpdateMessageItem and closes the screen.
 */
package com.z3z.srthl.asw;

import android.Manifest;
import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.itheima.wheelpicker.WheelPicker;
import com.z3z.srthl.asw.adapter.BorderColorAdapter;
import com.z3z.srthl.asw.bean.BorderColorBean;
import com.z3z.srthl.asw.util.AlarmUtil;
import com.z3z.srthl.asw.util.CommonUtil;
import com.z3z.srthl.asw.util.DataDB;
import com.z3z.srthl.asw.util.DialogClickInterface;
import com.z3z.srthl.asw.util.MessageEvent;
import com.z3z.srthl.asw.util.NotifyUtil;
import com.z3z.srthl.asw.util.SpaceItemDecoration;

import com.blankj.utilcode.util.SizeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import layer.popup.base.LayerAnimators;
import widget.layer.dialog.DialogLayer;
import widget.layer.dialog.BaseLayer;

/**
 * 创建事件
 */
public class AddMessageActivity extends BaseActivity {
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvRemind)
    TextView tvRemind;
    @BindView(R.id.tvNote)
    TextView tvNote;
    @BindView(R.id.lnMainBackground)
    LinearLayout lnMainBackground;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Position in the border color grid, also stored as the record's color; getThemeColorRes turns
     * it into a color resource, so it must follow the order initBorderColors adds entries in.
     */
    private int colorIndex = 0;
    private List<BorderColorBean> mDataList;
    private BorderColorAdapter mAdapter;
    /**
     * Obtained in initViews and used for the 10 ms tick on every wheel selection, so the pickers
     * must not open before initViews has run.
     */
    Vibrator vibrator;
    /**
     * Option lists for the date wheels, rebuilt on each showTimePicker call; entries carry a 年, 月
     * or 日 suffix and are turned back into numbers with CommonUtil.returnNumber.
     */
    private List<String> yearOptions;
    private List<String> monthOptions;
    private List<String> dayOptions;
    /**
     * Current wheel choices, still carrying their suffix (for example "2024年"); the date dialog's
     * save button builds tvDate from them.
     */
    private String selectedYear;
    private String selectedMonth;
    private String selectedDay;
    /**
     * Becomes true once the note dialog has seen the keyboard open, so the top strip is only shown
     * again after a real open-and-close cycle.
     */
    boolean keyboardShown;
    /**
     * Loaded record, set only in edit mode; the edit branches of saveMessage modify it in place
     * inside a Realm transaction.
     */
    DataDB data;

    /**
     * Today's date is formatted in the same dotted year.month.day shape as tvDate, so the two can
     * be compared by CommonUtil.isDateOneBiggerDate.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
    /**
     * Split today's date into its parts; initViews parses them into currentYear, currentMonth and
     * currentDay.
     */
    private SimpleDateFormat mYearFormatter = new SimpleDateFormat("yyyy");
    private SimpleDateFormat mMonthFormatter = new SimpleDateFormat("MM");
    private SimpleDateFormat mDayFormatter = new SimpleDateFormat("dd");
    /**
     * Ten theme colors; the grid and getThemeColorRes both list colors[1] first and colors[0]
     * second, so grid position 0 maps to colors[1], position 1 to colors[0], and positions 2 to 9
     * map to the same index.
     */
    public static int[] colors = new int[]{
            R.color.color_4f3205_100, R.color.color_f5a623_100, R.color.color_f7c81f_100, R.color.color_d24d57_100, R.color.color_9569c7_100, R.color.color_f16a38_100, R.color.color_afc915_100, R.color.color_5a6bee_100, R.color.color_20ceb0_100, R.color.color_7c7f9f_100
    };
    /**
     * Both calendar permissions are handled as one group: the reminder flow requires both, while
     * saveMessage schedules alarms when either one is granted.
     */
    public static String[] calendarPerm = new String[]{
            Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR
    };
    /**
     * Remembered across month and year changes so updateDayOptions can keep the chosen day, or
     * pull it back to the last day of a shorter month.
     */
    private int selectedDayIndex;
    private DialogLayer noteDialog;
    /**
     * Reminder choices built by showRemindDialog: "前三天" only for events far enough ahead, then
     * "前一天" and 24 hourly entries.
     */
    private List<String> remindMessageList;
    private String selectedRemind;

    /**
     * Starting from index 0 avoids carrying an out-of-range day from an earlier opening into
     * updateDayOptions before the real day is found.
     */
    private void showTimePicker() {
        selectedDayIndex = 0;
        // Fresh lists are built on each opening because loadYearMonthOptions appends, and the year
        // range depends on the "form_today_year" flag.
        yearOptions = new ArrayList<>();
        monthOptions = new ArrayList<>();
        dayOptions = new ArrayList<>();
        // 初始化年份和月份选项
        loadYearMonthOptions();
        DialogLayer builder = DialogLayer.create(this);
        builder.contentView(R.layout.item_wheelview_time); //layout for dialog新建的布局文件 Dialog根布局
        builder.backgroundColorInt(ContextCompat.getColor(this, R.color.color_000000_80)); //dialog_background_color 背景色
        builder.gravity(Gravity.BOTTOM); //gravity of dialog 弹窗对齐位置
        builder.cancelableOnClickKeyBack(true); //cancelable 按返回键时 弹窗是否可取消
        builder.contentAnim(new BaseLayer.AnimatorCreator() {     //dialog enter / exit animation 动画
                    @Override
                    public Animator createInAnimator(View rootView) {
                        return LayerAnimators.createBottomInAnim(rootView);
                    }

                    @Override
                    public Animator createOutAnimator(View rootView) {
                        return LayerAnimators.createBottomOutAnim(rootView);
                    }
                });
        builder.bindData(new BaseLayer.DataBinder() { //bind view for dialog 初始化view
                    @Override
                    public void bind(final DialogLayer dialog) {
                        TextView mTvTitle = dialog.getView(R.id.tv_dialog_title);
                        mTvTitle.setText(R.string.message_time_select);
                        WheelPicker wheelpicker_threed = dialog.getView(R.id.whellpicker_threed);
                        wheelpicker_threed.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        WheelPicker wheelpicker_time = dialog.getView(R.id.whellpicker_time);
                        wheelpicker_time.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        wheelpicker_time.setData(yearOptions);

                        WheelPicker wheelpicker_two = dialog.getView(R.id.whellpicker_two);
                        wheelpicker_two.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                        wheelpicker_two.setData(monthOptions);


                        // Fallbacks in case neither today's date nor the stored date matches any
                        // entry; with the single-year option list this is always the current year.
                        selectedYear = yearOptions.get(0);
                        selectedMonth = monthOptions.get(0);

                        //设置默认显示年月日
                        String timeSet = tvDate.getText().toString();

                        // An empty tvDate means no date has been chosen yet, so the wheels start
                        // on today; otherwise the year, month and day parts of the shown date,
                        // taken by index 0, 1 and 2, are matched against the suffixed entries.
                        if (timeSet.equals("")) {

                            if (yearOptions != null && yearOptions.size() != 0) {
                                for (int i = 0; i < yearOptions.size(); i++) {
                                    if (yearOptions.get(i).equals(currentYear + "年")) {
                                        selectedYear = yearOptions.get(i);
                                        wheelpicker_time.setSelectedItemPosition(i);
                                        break;
                                    }
                                }
                            }
                            if (monthOptions != null && monthOptions.size() != 0) {
                                for (int i = 0; i < monthOptions.size(); i++) {
                                    if (monthOptions.get(i).equals(currentMonth + "月")) {
                                        selectedMonth = monthOptions.get(i);
                                        wheelpicker_two.setSelectedItemPosition(i);
                                        break;
                                    }
                                }
                            }
                            // Days must be built only after the year and month are known. For
                            // example, a stored 2024.2.29 yields 29 entries, so "29日" can be
                            // matched.
                            updateDayOptions();
                            wheelpicker_threed.setData(dayOptions);
                            if (dayOptions != null && dayOptions.size() != 0) {
                                for (int i = 0; i < dayOptions.size(); i++) {
                                    if (dayOptions.get(i).equals(currentDay + "日")) {
                                        selectedDay = dayOptions.get(i);
                                        selectedDayIndex = i;
                                        wheelpicker_threed.setSelectedItemPosition(i);
                                        break;
                                    }
                                }
                            }
                        } else {
                            if (yearOptions != null && yearOptions.size() != 0) {
                                for (int i = 0; i < yearOptions.size(); i++) {
                                    if (yearOptions.get(i).equals(CommonUtil.getYearMonthDay(timeSet, 0) + "年")) {
                                        selectedYear = yearOptions.get(i);
                                        wheelpicker_time.setSelectedItemPosition(i);
                                        break;
                                    }
                                }
                            }
                            if (monthOptions != null && monthOptions.size() != 0) {
                                for (int i = 0; i < monthOptions.size(); i++) {
                                    if (monthOptions.get(i).equals(CommonUtil.getYearMonthDay(timeSet, 1) + "月")) {
                                        selectedMonth = monthOptions.get(i);
                                        wheelpicker_two.setSelectedItemPosition(i);
                                        break;
                                    }
                                }
                            }
                            updateDayOptions();
                            wheelpicker_threed.setData(dayOptions);
                            if (dayOptions != null && dayOptions.size() != 0) {
                                for (int i = 0; i < dayOptions.size(); i++) {
                                    if (dayOptions.get(i).equals(CommonUtil.getYearMonthDay(timeSet, 2) + "日")) {
                                        selectedDay = dayOptions.get(i);
                                        selectedDayIndex = i;
                                        wheelpicker_threed.setSelectedItemPosition(i);
                                        break;
                                    }
                                }
                            }
                        }


                        // Changing the year or month rebuilds the day list and resets the day
                        // wheel's data, so February gets 28 or 29 entries and selectedDay stays
                        // within range.
                        wheelpicker_time.setOnItemSelectedListener(new WheelPicker.a() {
                            @Override
                            public void a(WheelPicker picker, Object data, int position) {
                                selectedYear = yearOptions.get(position);
                                vibrator.vibrate(10);
                                updateDayOptions();
                                wheelpicker_threed.setData(dayOptions);
                            }

                        });

                        wheelpicker_two.setOnItemSelectedListener(new WheelPicker.a() {
                            @Override
                            public void a(WheelPicker picker, Object data, int position) {
                                selectedMonth = monthOptions.get(position);
                                vibrator.vibrate(10);
                                updateDayOptions();
                                wheelpicker_threed.setData(dayOptions);
                            }
                        });

                        // Only the day wheel updates selectedDayIndex here; updateDayOptions may
                        // pull it back when the month gets shorter.
                        wheelpicker_threed.setOnItemSelectedListener(new WheelPicker.a() {
                            @Override
                            public void a(WheelPicker picker, Object data, int position) {
                                selectedDay = dayOptions.get(position);
                                selectedDayIndex = position;

                                vibrator.vibrate(10);
                            }
                        });
                    }
                });
        // Tapping the outer area closes the dialog without writing anything back.
        builder.onClickToDismiss(R.id.csl_outside, new int[0]); //click to close dialog 点击关闭dialog
        builder.onClick(R.id.tv_save, (DialogLayer dialog, View rootView) -> {
                    // Wheel values lose their suffix, so 2024年, 3月, 5日 become "2024.3.5" with no
                    // zero padding.
                    tvDate.setText(CommonUtil.returnNumber(selectedYear) + "." + CommonUtil.returnNumber(selectedMonth) + "." + CommonUtil.returnNumber(selectedDay));
                    // A date that is today or in the past cannot carry a reminder, so any reminder
                    // chosen earlier is replaced with "无".
                    if (CommonUtil.isDateOneBiggerDate(tvDate.getText().toString(), format.format(new Date())).equals("小于") || CommonUtil.isDateOneBiggerDate(tvDate.getText().toString(), format.format(new Date())).equals("等于")) {
                        tvRemind.setText("无");
                    }
                    dialog.dismiss();
                });
        builder.show();
    }


    /**
     * For request code 5 the reminder dialog opens only when both read and write calendar
     * permission are now granted; any other result shows a toast, and other request codes are
     * ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 5:
                int readCalendar = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR);

                int writeCalendar = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR);
                if (readCalendar == PackageManager.PERMISSION_GRANTED && writeCalendar == PackageManager.PERMISSION_GRANTED) {
                    showRemindDialog();
                } else {
                    ToastUtils.showShort("该功能需要日历权限!");
                }
                break;
        }
    }

    /**
     * Builds the "1日".."N日" list for the selected year and month, then makes selectedDay agree
     * with selectedDayIndex.
     */
    private void updateDayOptions() {
        dayOptions = new ArrayList<>();
        int daysInSelectedMonth = getDaysInMonth(CommonUtil.returnNumber(selectedYear), CommonUtil.returnNumber(selectedMonth));
        for (int i = 1; i < daysInSelectedMonth + 1; i++) {
            dayOptions.add(i + "日");
        }
        //可能滑动到 1-31日，然后选择2月，但是因为2月只有28日或29日，所以自动向前滑动 1位，视为选中
        if (daysInSelectedMonth == 30 && selectedDayIndex > 29) {
            selectedDayIndex = 29;
        } else if (daysInSelectedMonth == 29 && selectedDayIndex > 28) {
            selectedDayIndex = 28;
        } else if (daysInSelectedMonth == 28 && selectedDayIndex > 27) {
            selectedDayIndex = 27;
        }
        selectedDay = dayOptions.get(selectedDayIndex);
    }


    private void setupClickListeners() {
        // One listener serves every control on the screen and switches on the view id; the
        // isFastClick guard drops rapid repeat taps before any dialog or activity is opened.
        setClickListener(new int[]{R.id.ivSave, R.id.tvAddTheme, R.id.ivClose, R.id.rlSelectTime, R.id.rlRemind, R.id.rlNote, R.id.rlSelectTime}, new ClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) return;
                int id = v.getId();
                switch (id) {
                    case R.id.rlSelectTime:
                        showTimePicker();
                        break;
                    case R.id.ivClose:
                        finish();
                        break;
                    case R.id.rlRemind:

                        // A reminder is measured from the event date, so the date has to be chosen
                        // first.
                        if (tvDate.getText().toString().equals("")) {
                            ToastUtils.showShort("请输入事件发生时间！");
                            return;
                        }
                        if (CommonUtil.isDateOneBiggerDate(tvDate.getText().toString(), format.format(new Date())).equals("小于") || CommonUtil.isDateOneBiggerDate(tvDate.getText().toString(), format.format(new Date())).equals("等于")) {
                            ToastUtils.showShort("过去/今天事件无法设置事件提醒！");
                        } else {

                            // "isFirstDate2" marks whether the explanation dialog has been shown
                            // yet; the first time, missing permission leads to NotifyUtil's
                            // dialog, and afterwards only a toast is shown.
                            if (PreferenceUtil.getBoolean("isFirstDate2", true)) {
                                // When f.l.a.g_2.a returns true for calendarPerm, the reminder
                                // dialog opens directly.
                                if (!f.l.a.g_2.a(AddMessageActivity.this, calendarPerm)) {
                                    NotifyUtil.getDatePermission(AddMessageActivity.this, new DialogClickInterface() {
                                        @Override
                                        public void onKnow() {
                                            // Accepting clears all three first-time flags and
                                            // closes the notice before the request is built, so
                                            // the explanation is not offered again.
                                            PreferenceUtil.put("isFirstDate", false);
                                            PreferenceUtil.put("isFirstDate1", false);
                                            PreferenceUtil.put("isFirstDate2", false);
                                            NotifyUtil.closeNoticeDialog();
                                            f.l.a.g_2 request;
                                            request = f.l.a.g_2.a(AddMessageActivity.this);
                                            request.a(calendarPerm);
                                            request.a(new f.l.a.b() {
                                                @Override
                                                public void a(List<String> permissions, boolean never) {
                                                    ToastUtils.showShort(R.string.permission3);

                                                }

                                                @Override
                                                public void b(List<String> granted, boolean all) {
                                                    // The reminder dialog opens only when the callback's
                                                    // flag is true; otherwise the same permission toast
                                                    // is shown.
                                                    if (all) {
                                                        showRemindDialog();
                                                    } else {
                                                        ToastUtils.showShort(R.string.permission3);
                                                    }
                                                }
                                            });
                                        }

                                        @Override
                                        public void onRefused() {

                                            NotifyUtil.closeNoticeDialog();
                                            // Declining clears only "isFirstDate2", so later taps
                                            // skip the explanation and just show the toast.
                                            PreferenceUtil.put("isFirstDate2", false);
                                            ToastUtils.showShort(R.string.permission3);

                                        }
                                    });
                                } else {
                                    showRemindDialog();
                                }
                            } else {
                                if (!f.l.a.g_2.a(AddMessageActivity.this, calendarPerm)) {
                                    ToastUtils.showShort(R.string.permission3);
                                } else {
                                    showRemindDialog();
                                }
                            }

                        }

                        break;
                    case R.id.rlNote:
                        showNoteDialog();
                        break;

                    case R.id.tvAddTheme:

                        // The analytics code sent depends on whether the screen is in this-year
                        // mode: "111" there, "106" otherwise.
                        if (PreferenceUtil.getBoolean("form_today_year", false)) {
                            reportEvent("111");
                        } else {
                            reportEvent("106");
                        }
                        // The chosen theme is not returned here; it comes back through the "theme"
                        // preference, which saveMessage reads.
                        startActivity(new Intent(AddMessageActivity.this, ChooseThemeActivity.class));
                        break;

                    case R.id.ivSave:

                        // Name and date are the only required fields; reminder, note and theme may
                        // be left unchanged.
                        if (etName.getText().toString().equals("")) {
                            ToastUtils.showShort("请输入事件名称！");
                            return;
                        }
                        if (tvDate.getText().toString().equals("")) {
                            ToastUtils.showShort("请输入事件发生时间！");
                            return;
                        }
                        saveMessage();
                        break;
                }
            }
        });

    }

    //初始化年份和月份选项
    private void loadYearMonthOptions() {
        //是否选的今年
        if (PreferenceUtil.getBoolean("form_today_year", false)) {
            // In this-year mode the year wheel holds only the current year, so only month and day
            // can change.
            yearOptions.add(currentYear + "年");
        } else {
            // Otherwise the years run in descending order from 100 years ahead down to 1901; for
            // 2024 that is 2124..1901, or 224 entries.
            for (int i = currentYear + 100; i > 1900; i--) { // 可根据需要调整范围
                yearOptions.add(i + "年");
            }
        }
        // Always twelve entries, "1月" to "12月".
        for (int i = 1; i < 13; i++) { // 可根据需要调整范围
            monthOptions.add(i + "月");
        }
    }

    /**
     * Maps grid position to a color resource in the same order initBorderColors uses, which swaps
     * the first two entries of colors; any index of 9 or more falls to colors[9].
     */
    private int getThemeColorRes() {
        switch (colorIndex) {
            case 0:
                return colors[1];
            case 1:
                return colors[0];
            case 2:
                return colors[2];
            case 3:
                return colors[3];
            case 4:
                return colors[4];
            case 5:
                return colors[5];
            case 6:
                return colors[6];
            case 7:
                return colors[7];
            case 8:
                return colors[8];
            default:
                return colors[9];
        }
    }

    /**
     * Builds the ten grid entries, each pairing a border drawable with the theme color it stands
     * for; the list order defines what colorIndex means.
     */
    private void initBorderColors() {
        mDataList = new ArrayList<>();
        addBorderColor(R.drawable.shape_border_color_2, colors[1]);
        addBorderColor(R.drawable.shape_border_color_1, colors[0]);
        addBorderColor(R.drawable.shape_border_color_3, colors[2]);
        addBorderColor(R.drawable.shape_border_color_4, colors[3]);
        addBorderColor(R.drawable.shape_border_color_5, colors[4]);
        addBorderColor(R.drawable.shape_border_color_6, colors[5]);
        addBorderColor(R.drawable.shape_border_color_7, colors[6]);
        addBorderColor(R.drawable.shape_border_color_8, colors[7]);
        addBorderColor(R.drawable.shape_border_color_9, colors[8]);
        addBorderColor(R.drawable.shape_border_color_10, colors[9]);
    }

    private void initViews() {
        // Swipe-to-go-back is turned off for this screen.
        setSwipeBackEnable(false);

        // Clears values left by an earlier visit, because the message event handler and
        // saveMessage read these keys; a theme of 0 means none was picked.
        PreferenceUtil.put("message_name", "");
        PreferenceUtil.put("message_tips", "");
        PreferenceUtil.put("theme", 0);

        initBorderColors();

        // Five columns, so the ten colors fill two rows.
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(manager);

        // 添加分割线
        recyclerView.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(6)));
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mAdapter = new BorderColorAdapter(this, mDataList);
        recyclerView.setAdapter(mAdapter);

        // Acquired before any dialog can open, since every wheel listener calls vibrate.
        vibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);
        setupClickListeners();
        // Paints the default background (colorIndex 0, colors[1]) before the edit branch may
        // repaint it with the stored color.
        lnMainBackground.setBackgroundColor(getResources().getColor(getThemeColorRes()));
        //编辑模块
        if (PreferenceUtil.getBoolean("edit", false) && getIntent().getLongExtra("create_date", 0L) != 0L) {
            data = DataDB.getTheMomentDate(realm, getIntent().getLongExtra("create_date", 0L));
            etName.setText(data.getName());
            colorIndex = data.getColor();
            lnMainBackground.setBackgroundColor(getResources().getColor(getThemeColorRes()));
            // The stored time goes through CommonUtil.deleteMonthZero for display; saveMessage
            // passes it back through CommonUtil.addMonthZero when storing.
            tvDate.setText(CommonUtil.deleteMonthZero(data.getTime()));
            if (data.getTimeRemind() != null && !data.getTimeRemind().equals("")) {
                tvRemind.setText(data.getTimeRemind());
            }
            tvNote.setText(data.getNote());
            // Copying the stored theme into the preference lets saveMessage write it back
            // unchanged when no new theme is picked.
            PreferenceUtil.put("theme", data.getTheme());
            // The grid highlight must match colorIndex, otherwise the next UpdateColor event would
            // read a different selection.
            mAdapter.setSelectedIndex(colorIndex);
            mAdapter.notifyDataSetChanged();
        }

        setMessageEventListener(new MessageEventListener() {
            @Override
            public void onMessageEvent(MessageEvent event) {
                // UpdateColor comes from the color grid; the chosen position is read back from the
                // adapter and the background repainted.
                if (event.getMessage() == MessageEvent.UpdateColor) {
                    if (lnMainBackground != null) {
                        colorIndex = mAdapter.getSelectedIndex();
                    }
                    lnMainBackground.setBackgroundColor(getResources().getColor(getThemeColorRes()));
                } else if (event.getMessage() == MessageEvent.UpdateNameAndTips) {

                    etName.setText(PreferenceUtil.getString("message_name", ""));
                    tvNote.setText(PreferenceUtil.getString("message_tips", ""));

                    if (PreferenceUtil.getString("message_name", "").equals("元旦")) {
                        // The holiday templates get their date in the current year. Dragon Boat
                        // and Mid-Autumn fall on lunar dates, fixed here for 2020.
                        tvDate.setText(currentYear + "." + 1 + "." + 1);
                    }
                    if (currentYear == 2020) {
                        if (PreferenceUtil.getString("message_name", "").equals("端午节")) {
                            tvDate.setText(currentYear + "." + 6 + "." + 25);
                        }
                        if (PreferenceUtil.getString("message_name", "").equals("中秋节")) {
                            tvDate.setText(currentYear + "." + 10 + "." + 1);
                        }

                    } else {
                        if (PreferenceUtil.getString("message_name", "").equals("端午节")) {
                            // For other years the lunar 5th of month 5 and 15th of month 8 are
                            // converted by CommonUtil.getLunarDate into a displayable date.
                            tvDate.setText(CommonUtil.getLunarDate(currentYear, 5, 5));
                        }
                        if (PreferenceUtil.getString("message_name", "").equals("中秋节")) {
                            tvDate.setText(CommonUtil.getLunarDate(currentYear, 8, 15));
                        }
                    }


                    if (PreferenceUtil.getString("message_name", "").equals("国庆节")) {
                        tvDate.setText(currentYear + "." + 10 + "." + 1);
                    }

                    // For a new event with a template that has no preset date, the date picker
                    // opens right away so a date gets chosen.
                    if (!PreferenceUtil.getBoolean("edit", false)) {
                        if (!PreferenceUtil.getString("message_name", "").equals("国庆节")) {
                            if (!PreferenceUtil.getString("message_name", "").equals("中秋节")) {
                                if (!PreferenceUtil.getString("message_name", "").equals("端午节")) {
                                    if (!PreferenceUtil.getString("message_name", "").equals("元旦")) {
                                        showTimePicker();
                                    }
                                }
                            }
                        }
                    }


                }
            }
        });
        // Today's parts are read here, after the listeners are registered; they are used only when
        // the pickers, events or save run later.
        currentYear = Integer.valueOf(mYearFormatter.format(new Date()));
        currentMonth = Integer.valueOf(mMonthFormatter.format(new Date()));
        currentDay = Integer.valueOf(mDayFormatter.format(new Date()));
        // Each edit, including setText from a template, moves the cursor to the end of the name.
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                etName.setSelection(etName.length());
            }
        });

        // Gaining focus puts the cursor at the end; losing focus hides the soft keyboard for the
        // field.
        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(final View v, final boolean hasFocus) {
                if (hasFocus) {
                    etName.setSelection(etName.length());
                } else {
                    final InputMethodManager imm = (InputMethodManager) etName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etName.getWindowToken(), 0);
                }
            }
        });
    }

    /**
     * Today's year, month and day, set at the end of initViews and used by the picker defaults,
     * holiday dates and the this-year checks in saveMessage.
     */
    int currentYear, currentMonth, currentDay;

    /**
     * Appends one grid entry; the order of calls defines which colorIndex each entry stands for.
     */
    private void addBorderColor(int resId, int colorRes) {
        BorderColorBean colorBean = new BorderColorBean();
        colorBean.res = resId;
        colorBean.color = colorRes;
        mDataList.add(colorBean);
    }

    /**
     * 保存事件
     */
    private void saveMessage() {
        // Four paths depending on the "this year" and edit flags. Edits write to the loaded record
        // inside realm.beginTransaction() and realm.commitTransaction(). New events go through DataDB.saveMessage.
        if (PreferenceUtil.getBoolean("form_today_year", false)) {
            // Realm objects may be changed only inside a write transaction, so the setters must
            // stay between beginTransaction and commitTransaction.
            if (PreferenceUtil.getBoolean("edit", false)) {
                realm.beginTransaction();
                data.setColor(colorIndex);
                data.setName(etName.getText().toString());
                data.setNote(tvNote.getText().toString());
                data.setTime(CommonUtil.addMonthZero(tvDate.getText().toString()));
                data.setTimeRemind(tvRemind.getText().toString());
                // A theme of 0 means none was picked, so the stored theme is kept.
                if (PreferenceUtil.getInt("theme", 0) != 0) {
                    data.setTheme(PreferenceUtil.getInt("theme", 0));
                }
                realm.commitTransaction();
            } else {
                reportEvent("110");
                // New this-year events are stored with the flags false and true and the current
                // year as their year text.
                DataDB.saveMessage(realm, etName.getText().toString(),
                        CommonUtil.addMonthZero(tvDate.getText().toString()), tvRemind.getText().toString(), tvNote.getText().toString(), PreferenceUtil.getInt("theme", 0), colorIndex, false, true, currentYear + "");
            }
        } else {
            if (PreferenceUtil.getBoolean("edit", false)) {
                realm.beginTransaction();
                data.setColor(colorIndex);
                data.setName(etName.getText().toString());
                data.setNote(tvNote.getText().toString());
                data.setTime(CommonUtil.addMonthZero(tvDate.getText().toString()));
                data.setTimeRemind(tvRemind.getText().toString());
                // Outside this-year mode, an edited record is flagged by whether its year part
                // equals the current year, and its year text is cleared.
                data.setTodayYear(CommonUtil.getYearMonthDay(tvDate.getText().toString(), 0).equals(currentYear + ""));
                data.setYear("");
                if (PreferenceUtil.getInt("theme", 0) != 0) {
                    data.setTheme(PreferenceUtil.getInt("theme", 0));
                }
                realm.commitTransaction();
            } else {
                reportEvent("105");
                // New events in normal mode pass true, the year-match flag and the date's own year
                // part as text.
                DataDB.saveMessage(realm, etName.getText().toString(),
                        CommonUtil.addMonthZero(tvDate.getText().toString()), tvRemind.getText().toString(),
                        tvNote.getText().toString(), PreferenceUtil.getInt("theme", 0), colorIndex, true, CommonUtil.getYearMonthDay(tvDate.getText().toString(), 0).equals(currentYear + ""), CommonUtil.getYearMonthDay(tvDate.getText().toString(), 0) + "");
            }
        }


        // Alarms are scheduled through AlarmUtil when either calendar permission is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            AlarmUtil.notifyByAlarm(this);
        }

        // Posted before finish so other screens listening for UpdateMessageItem can refresh with
        // the saved event.
        postEvent(MessageEvent.UpdateMessageItem);

        finish();

    }

    /**
     * Bottom sheet for editing the note; the text only reaches tvNote when its save button is
     * pressed.
     */
    private void showNoteDialog() {
        // "is_note" records whether the note field has focus; the click handler on llt_main reads
        // it to decide whether to dismiss.
        PreferenceUtil.put("is_note", false);
        noteDialog = DialogLayer.create(this);
        noteDialog.contentView(R.layout.item_note); //layout for dialog新建的布局文件 Dialog根布局
        noteDialog.backgroundColorInt(ContextCompat.getColor(this, R.color.color_000000_80)); //dialog_background_color 背景色
        noteDialog.gravity(Gravity.BOTTOM); //gravity of dialog 弹窗对齐位置
        noteDialog.cancelableOnClickKeyBack(true); //cancelable 按返回键时 弹窗是否可取消
        noteDialog.onVisibleChangeListener(new BaseLayer.OnVisibleChangeListener() {
                    @Override
                    public void onShow(DialogLayer dialog) {

                    }

                    @Override
                    public void onDismiss(DialogLayer dialog) {

                    }
                });
        noteDialog.contentAnim(new BaseLayer.AnimatorCreator() {     //dialog enter / exit animation 动画
                    @Override
                    public Animator createInAnimator(View rootView) {
                        return LayerAnimators.createBottomInAnim(rootView);
                    }

                    @Override
                    public Animator createOutAnimator(View rootView) {
                        return LayerAnimators.createBottomOutAnim(rootView);
                    }
                });
        noteDialog.bindData(new BaseLayer.DataBinder() { //bind view for dialog 初始化view
                    @Override
                    public void bind(final DialogLayer dialog) {
                        EditText editText = dialog.getView(R.id.et_note);
                        TextView mTvsave = dialog.getView(R.id.tv_save);
                        TextView mTvNoteTop = dialog.getView(R.id.tv_top);
                        // An existing note is copied into the editor so it can be changed instead
                        // of retyped.
                        if (!tvNote.getText().toString().equals("")) {
                            editText.setText(tvNote.getText().toString());
                        }
                        keyboardShown = false;
                        // The layout listener watches the activity's content view, which shrinks
                        // when the keyboard opens, to hide the top strip while typing and show it
                        // again after the keyboard closes.
                        View view = getWindow().getDecorView().findViewById(android.R.id.content);
                        view.
                                getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        if (isKeyboardVisible(view)) {
                                            keyboardShown = true;
                                            mTvNoteTop.setVisibility(View.GONE);
                                        } else {
                                            if (keyboardShown) {
                                                mTvNoteTop.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }

                                });

                        // Focus changes keep "is_note" and the top strip in step: while typing the
                        // strip hides and outside taps do not close the sheet; losing focus hides
                        // the keyboard and shows the strip.
                        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            public void onFocusChange(final View v, final boolean hasFocus) {
                                if (hasFocus) {
                                    PreferenceUtil.put("is_note", true);
                                    mTvNoteTop.setVisibility(View.GONE);
                                } else {
                                    PreferenceUtil.put("is_note", false);
                                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                                            INPUT_METHOD_SERVICE);
                                    if (inputMethodManager != null) {
                                        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                                    }
                                    mTvNoteTop.setVisibility(View.VISIBLE);
                                }
                            }
                        });

                        // The analytics code depends on this-year mode ("112" or "107") before the
                        // note is written back and the sheet closes.
                        mTvsave.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (PreferenceUtil.getBoolean("form_today_year", false)) {
                                    reportEvent("112");
                                } else {
                                    reportEvent("107");
                                }
                                tvNote.setText(editText.getText().toString());
                                dialog.dismiss();
                            }
                        });


                    }
                });
        // Tapping the top strip always closes the sheet without saving.
        noteDialog.onClickToDismiss(R.id.tv_top, new int[0]);
        noteDialog.onClick(R.id.llt_main, new BaseLayer.OnClickListener() {
                    @Override
                    public void onClick(DialogLayer dialog, View rootView) {
                        // While the editor has focus, a tap on the main panel does nothing, so a
                        // stray tap does not throw away the note being typed.
                        if (!PreferenceUtil.getBoolean("is_note", false)) {
                            dialog.dismiss();
                        }
                    }
                }); //click to close dialog 点击关闭dialog
        noteDialog.show();

    }


    /**
     * Rebuilt on each opening because the options depend on how far away the event date is.
     */
    private void showRemindDialog() {
        remindMessageList = new ArrayList<>();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        // Gap between tvDate and today as computed by CommonUtil.getGapCount; only a value below
        // -3 adds the three-days-before option.
        int gapCount = CommonUtil.getGapCount(tvDate.getText().toString(), simpleDateFormat.format(new Date()));
        if (gapCount < -3) {
            remindMessageList.add("前三天");
        }
        remindMessageList.add("前一天");
        // Adds "距开始0小时" through "距开始23小时", so the list has 25 or 26 entries.
        for (int i = 0; i < 24; i++) {
            remindMessageList.add("距开始" + i + "小时");
        }
        DialogLayer builder = DialogLayer.create(this);
        builder.contentView(R.layout.item_wheelview_remind); //layout for dialog新建的布局文件 Dialog根布局
        builder.backgroundColorInt(ContextCompat.getColor(this, R.color.color_000000_80)); //dialog_background_color 背景色
        builder.gravity(Gravity.BOTTOM); //gravity of dialog 弹窗对齐位置
        builder.cancelableOnClickKeyBack(true); //cancelable 按返回键时 弹窗是否可取消
        builder.contentAnim(new BaseLayer.AnimatorCreator() {     //dialog enter / exit animation 动画
                    @Override
                    public Animator createInAnimator(View rootView) {
                        return LayerAnimators.createBottomInAnim(rootView);
                    }

                    @Override
                    public Animator createOutAnimator(View rootView) {
                        return LayerAnimators.createBottomOutAnim(rootView);
                    }
                });
        builder.bindData(new BaseLayer.DataBinder() { //bind view for dialog 初始化view
                    @Override
                    public void bind(final DialogLayer dialog) {

                        WheelPicker wheelpicker_remind = dialog.getView(R.id.wheelpicker_remind);
                        wheelpicker_remind.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        wheelpicker_remind.setData(remindMessageList);
                        //默认选择第一个
                        selectedRemind = remindMessageList.get(0);
                        if (!tvRemind.getText().toString().equals("")) {
                            //设置默认显示
                            for (int i = 0; i < remindMessageList.size(); i++) {
                                if (tvRemind.getText().toString().equals(remindMessageList.get(i))) {
                                    selectedRemind = remindMessageList.get(i);
                                    wheelpicker_remind.setSelectedItemPosition(i);
                                    break;
                                }
                            }

                        }


                        wheelpicker_remind.setOnItemSelectedListener(new WheelPicker.a() {
                            @Override
                            public void a(WheelPicker picker, Object data, int position) {
                                selectedRemind = remindMessageList.get(position);
                                vibrator.vibrate(10);
                            }

                        });
                    }
                });
        // Tapping the background closes the dialog and keeps the previous reminder.
        builder.onClickToDismiss(R.id.csl_main, new int[0]); //click to close dialog 点击关闭dialog
        // Confirms the choice with a toast and writes it to tvRemind, which saveMessage stores as
        // the reminder text.
        builder.onClick(R.id.tv_save, (DialogLayer dialog, View rootView) -> {
                    ToastUtils.showShort("提醒时间为：" + selectedRemind);
                    tvRemind.setText(selectedRemind);

                    dialog.dismiss();
                });
        builder.show();

    }

    /**
     * Treats the keyboard as open when the visible frame ends more than 100 dp above the root
     * view's bottom; at density 3 that is 300 px, so an 800 px keyboard counts.
     */
    private boolean isKeyboardVisible(View rootView) {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics metrics = rootView.getResources().getDisplayMetrics();
        float heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > 100 * metrics.density;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // All setup lives in initViews.
        initViews();

    }


    /**
     * Returns the length of a month with the Gregorian leap rule; 2000 gives February 29 days,
     * 2100 gives 28, and a month outside 1 to 12 gives 0.
     */
    public static int getDaysInMonth(int year, int month) {
        boolean isLeapYear = false;
        int daysInMonth = 0;

        // Divisible by 4 but not by 100, or divisible by 400; && binds tighter than ||, so no
        // extra parentheses are needed.
        if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
            isLeapYear = true;
        }

        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                daysInMonth = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                daysInMonth = 30;
                break;
            case 2:
                if (isLeapYear) {
                    daysInMonth = 29;
                } else {
                    daysInMonth = 28;
                }
                break;
            default:
                break;
        }

        return daysInMonth;
    }


    @Override
    public int getLayoutRes() {
        // Layout that holds the views bound above.
        return R.layout.activity_add_message;
    }
}
