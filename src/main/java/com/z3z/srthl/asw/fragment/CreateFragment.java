/*
 * Lets the user enter a to-do event (text, date, time, background picture and an optional reminder
 * lead time) and stores it in Realm as a MonoResult. initView picks create mode when the host is
 * MainActivity and edit mode otherwise, reading the event from the host intent's "monoResult"
 * extra and filling the fields. onClick checks for empty text and duplicates (isUniqueEvent) and
 * then saves or updates, unless the user is neither VIP nor has the "cancelTextAd" preference, in
 * which case the host shows a task dialog and a later UnlockEvent on EventBus finishes the save.
 * The realm field is opened in initView and closed in onDestroyView, so every query and write must
 * fall between those two calls. The preference flags "isFirstDate", "isFirstDate1" and
 * "isFirstSoundClick" show an explanation dialog for the calendar and audio permissions on the
 * first matching tap.
 */
package com.z3z.srthl.asw.fragment;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ui.fragment.BaseEventFragment;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.z3z.srthl.asw.BackgroundActivity;
import com.z3z.srthl.asw.CreateActivity;
import com.z3z.srthl.asw.MainActivity;
import com.z3z.srthl.asw.R;
import com.z3z.srthl.asw.RecordActivity;
import com.z3z.srthl.asw.bean.MonoResult;
import com.z3z.srthl.asw.bean.UnlockEvent;
import com.z3z.srthl.asw.bean.UpdateEvent;
import com.z3z.srthl.asw.util.AlarmUtil;
import com.z3z.srthl.asw.util.CommonUtil;
import com.z3z.srthl.asw.util.DialogClickInterface;
import com.z3z.srthl.asw.util.NotifyUtil;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;

import io.realm.Realm;

import io.realm.RealmQuery;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import widget.layer.dialog.DialogLayer;
import widget.layer.dialog.BaseLayer;

import org.greenrobot.eventbus.ThreadMode;

/**
 * @description:创建待办碎片
 */
public class CreateFragment extends BaseEventFragment {
    /**
     * Shows the small variant of the chosen background, indexed by backgroundPosition into
     * CommonUtil.backgroundResSmall; tapping it opens BackgroundActivity.
     */
    @BindView(R.id.ivBackground)
    public ImageView ivBackground;
    /**
     * Back and confirm controls; initView makes them visible only in edit mode, and ivSure is a
     * TextView even though its id reads like an image.
     */
    @BindView(R.id.ivPageBack)
    public ImageView ivPageBack;
    @BindView(R.id.ivSure)
    public TextView ivSure;
    /**
     * Holds the date as "yyyy.MM.dd" text. This text, not selectedDate, is what saveEvent stores
     * and what isUniqueEvent compares.
     */
    @BindView(R.id.tvEventDate)
    public TextView tvEventDate;
    /**
     * Create button, left visible only when the host is MainActivity.
     */
    @BindView(R.id.tvCreateMono)
    public TextView tvCreateMono;
    @BindView(R.id.etEvent)
    public EditText etEvent;
    /**
     * Holds the time as "HH:mm" text; saveEvent joins it with the date text to compute selectTime.
     */
    @BindView(R.id.tvEventTime)
    public TextView tvEventTime;
    /**
     * Reminder toggle: its state sets flNoticeTime's visibility and decides whether the notice
     * label and minutes are saved or cleared.
     */
    @BindView(R.id.barSwitch)
    public Switch barSwitch;
    /**
     * Reminder labels indexed by noticeTimeIndex; showNoticeTimeDialog uses indices 0 to 3, and
     * the entry at the current index is the label stored with the event.
     */
    @BindArray(R.array.previous_time)
    public String[] previous_time;
    @BindView(R.id.tvNoticeTime)
    public TextView tvNoticeTime;
    @BindView(R.id.flNoticeTime)
    public FrameLayout flNoticeTime;
    /**
     * Created lazily on the first tap on tvEventDate and then reused for later taps.
     */
    public f.c.a.f.b datePicker;
    /**
     * Starts at 2, so a new event shows previous_time[2] and getNoticeMinutes returns 15 unless
     * the user picks another option.
     */
    public int noticeTimeIndex = 2;
    //背景图片索引
    public int backgroundPosition;
    //当前编辑的数据
    public MonoResult editingResult;
    /**
     * Snapshot of CommonUtil.getSoundNum(); onResume compares the current count against it to
     * detect that a recording was added.
     */
    public int lastSoundNum;
    // 默认为false
    public boolean taskAdEnabled = false;
    /**
     * Seeds both the date and the time picker. Only the date picker callback changes it; the time
     * picker writes only to tvEventTime.
     */
    public Date selectedDate=new Date();
    /**
     * Default Realm instance opened in initView and closed in onDestroyView.
     */
    public Realm realm;
    @Override
    public int getLayoutRes() {
        return R.layout.fragment_create;
    }
    @Override
    public void initView(Bundle savedInstanceState) {
        // The remote "TaskAd_Show" parameter defaults to "on", so taskAdEnabled becomes true
        // unless the config returns some other value.
        if (BFYConfig.getOtherParamsForKey("TaskAd_Show", "on").equals("on")) {
            taskAdEnabled = true;
        }
        // Forces the switch off when f.l.a.g_2.a returns false for calendarPermissions; this runs
        // before the listener below is set, so that listener's dialog flow is not started here.
        if (f.l.a.g_2.a(getActivity(), calendarPermissions) == false){
            barSwitch.setChecked(false);
        }
        // Every toggle first updates flNoticeTime's visibility. The setChecked calls inside this
        // listener fire it again, so each branch must stay correct on re-entry.
        barSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onCheckChange(isChecked);
                // "isFirstDate" defaults to true, so the first toggle in either direction shows
                // the explanation dialog instead of checking straight away.
                if (PreferenceUtil.getBoolean("isFirstDate", true)) {
                    NotifyUtil.getDatePermission(getContext(), new DialogClickInterface() {
                        @Override
                        public void onKnow() {
                            // The flag is cleared before the request starts, so when the callbacks
                            // below call setChecked and re-enter this listener, they take the else
                            // branch and do not reopen the dialog.
                            PreferenceUtil.put("isFirstDate", false);
                            // Clearing "isFirstDate1" as well makes tvCreateMono skip its own
                            // first-time dialog after this one.
                            PreferenceUtil.put("isFirstDate1", false);
                            NotifyUtil.closeNoticeDialog();
                            f.l.a.g_2 request = f.l.a.g_2.a(CreateFragment.this.getActivity());
                            request.a(calendarPermissions);
                            request.a(new f.l.a.b() {
                                @Override
                                public void a(List<String> permissions, boolean never) {
                                    // The a callback turns the switch off with the permission3
                                    // toast; b keeps it on only when its all flag is true and
                                    // otherwise turns it off with the same toast.
                                    CreateFragment.this.barSwitch.setChecked(false);
                                    ToastUtils.showShort(R.string.permission3);
                                }

                                @Override
                                public void b(List<String> permissions, boolean all) {
                                    if (all) {
                                        CreateFragment.this.barSwitch.setChecked(true);
                                    } else {
                                        CreateFragment.this.barSwitch.setChecked(false);
                                        ToastUtils.showShort(R.string.permission3);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onRefused() {
                            NotifyUtil.closeNoticeDialog();
                            // Set before setChecked(false), so the listener call this triggers
                            // goes to the else branch.
                            PreferenceUtil.put("isFirstDate", false);
                            CreateFragment.this.barSwitch.setChecked(false);
                            ToastUtils.showShort(R.string.permission3);
                        }
                    });
                } else {
                    // After the first time, each toggle repeats the check, and a false result
                    // turns the switch back off with a toast.
                    if (f.l.a.g_2.a(getContext(), calendarPermissions) == false) {
                        CreateFragment.this.barSwitch.setChecked(false);
                        ToastUtils.showShort(R.string.permission3);
                    }
                }
            }
        });
        // Needed so onMessageEvent receives UnlockEvent; onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        //在MainActivity中为新建，否则为编辑
        if (requireActivity() instanceof MainActivity) {
            tvCreateMono.setVisibility(View.VISIBLE);
        } else {
            // If the host passed no "monoResult" extra, editingResult stays null, so the fields
            // get create-mode defaults while the edit-mode buttons are still shown.
            editingResult = requireActivity().getIntent().getParcelableExtra("monoResult");
            tvCreateMono.setVisibility(View.INVISIBLE);
            ivPageBack.setVisibility(View.VISIBLE);
            ivSure.setVisibility(View.VISIBLE);
        }
        // Must be opened before any tap can reach isUniqueEvent, saveEvent or the edit lookup, all
        // of which use this instance.
        realm = Realm.getDefaultInstance();
        if (editingResult != null) {
            etEvent.setText(editingResult.realmGet$event());
            tvEventDate.setText(editingResult.realmGet$date());
            tvEventTime.setText(editingResult.realmGet$time());
            barSwitch.setChecked(editingResult.realmGet$isNotice());
            // The stored background index is used directly as an index into backgroundResSmall,
            // and backgroundPosition takes the same value below.
            ivBackground.setImageResource(CommonUtil.backgroundResSmall[editingResult.realmGet$backgroundPosition()]);
            // Places the cursor after the loaded text.
            etEvent.setSelection(editingResult.realmGet$event().length());
            tvNoticeTime.setText(editingResult.realmGet$noticeTimeStr());
            backgroundPosition = editingResult.realmGet$backgroundPosition();
            // Maps the stored minutes back to an index: each index whose
            // AlarmUtil.getNoticeTime(i) equals the stored value replaces noticeTimeIndex, so the
            // last match wins, and with no match it stays 2. For example, if getNoticeTime(1)
            // equals the stored value, the index becomes 1.
            for (int i = 0; i < previous_time.length; i++) {
                if (AlarmUtil.getNoticeTime(i) == editingResult.realmGet$noticeTime()) noticeTimeIndex = i;
            }
        } else {
            // A new event starts at the current date and time, written in the same patterns
            // saveEvent later parses.
            tvEventDate.setText(TimeUtils.millis2String(System.currentTimeMillis(),"yyyy.MM.dd"));
            tvEventTime.setText(TimeUtils.millis2String(System.currentTimeMillis(), "HH:mm"));
            tvNoticeTime.setText(previous_time[noticeTimeIndex]);
        }
        // Taken at startup so onResume only reacts to recordings added after this screen opened.
        lastSoundNum = CommonUtil.getSoundNum();
    }
    public final boolean isUniqueEvent() {
        // A duplicate means the same trimmed text, date string and time string; background,
        // reminder and createTime are not compared, so "Call" at the same date and time is
        // rejected even with another picture.
        RealmQuery<MonoResult> realmQuery = realm.where(MonoResult.class);
        realmQuery.equalTo("event", etEvent.getText().toString().trim());
        realmQuery.equalTo("date", tvEventDate.getText().toString());
        realmQuery.equalTo("time", tvEventTime.getText().toString());
        // findFirst() returns the first match or null, so a null result means no stored event has the same
        // key.
        return realmQuery.findFirst() == null;
    }
    /**
     * Requested together through f.l.a.g_2, and through ActivityCompat with request code 18 from
     * the ivSure path.
     */
    public static String[] calendarPermissions = {
            Manifest.permission.WRITE_CALENDAR,
            Manifest.permission.READ_CALENDAR
    };
    /**
     * Index 0 is the recording permission and indices 1 and 2 are storage; the tv_sound branch
     * checks index 0 apart from 1 and 2 to choose its dialog text.
     */
    public static String[] audioPermissions = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Turns the dialog index into minutes: 0→5, 1→10, 2→15, 3→30. Any other index falls through to
     * 15, the same as the default index 2.
     */
    public final int getNoticeMinutes() {
        switch (noticeTimeIndex) {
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
     * 对选择弹窗进行初始化
     */
    public final void initDatePicker() {
        Calendar calendar = Calendar.getInstance();
        // The picker opens on the last chosen date, or on today before any choice.
        calendar.setTime(selectedDate);
        /**
         *  @describe 时间区间
         * */
        Calendar calStart = Calendar.getInstance();
        // Calendar months are zero-based, so the second argument is one less than the month number
        // as usually written.
        calStart.set(2014, 1, 23);//开始
        Calendar calEnd = Calendar.getInstance();
        calEnd.set(2029, 12, 30);//结束

        // The callback stores the picked Date in selectedDate and writes only its date part to
        // tvEventDate; the time text is not touched.
        datePicker = new f.c.a.b.a(requireContext(), (date, v) -> {
            selectedDate=date;
            tvEventDate.setText(TimeUtils.date2String(date, "yyyy.MM.dd"));
        }).a(calendar)
                //传入时间区间范围
                .a(calStart, calEnd)
                .a(20)
                .a(R.layout.pickerview_custom_lunar, v -> {
                    // The custom layout supplies its own confirm view; its click runs o() and then
                    // b() on the datePicker field, which is already assigned by the time the view
                    // can be clicked.
                    TextView textTime = v.findViewById(R.id.tvSure);
                    textTime.setOnClickListener(view -> {
                        datePicker.o();
                        datePicker.b();
                    });

                    final View viewTag = v.findViewById(R.id.viewTag);
                    // Pads the custom picker layout by the status or notch height when BarUtils.isStatusBarVisible
                    // reports one is needed.
                    if (BarUtils.isStatusBarVisible(requireActivity())) {
                        ViewGroup.LayoutParams layoutParams = viewTag.getLayoutParams();
                        layoutParams.height = BarUtils.getStatusBarHeight();
                        viewTag.setLayoutParams(layoutParams);
                    }
                })
                .a(new boolean[]{true, true, true, false, false, false})
                .a(false)
                .b(getResources().getColor(R.color.bg_f7))
                .a(3.0F)
                .a();
    }

    /**
     * 保存事件
     */
    public final void saveEvent() {
        // createObject only works inside an open transaction, and every field below is set before
        // commitTransaction, so other readers see the whole record at once.
        realm.beginTransaction();
        MonoResult mr = realm.createObject(MonoResult.class);
        mr.realmSet$event(etEvent.getText().toString().trim());
        mr.realmSet$createTime(System.currentTimeMillis());
        mr.realmSet$backgroundPosition(backgroundPosition);
        mr.realmSet$date(tvEventDate.getText().toString());
        mr.realmSet$time(tvEventTime.getText().toString());
        mr.realmSet$isNotice(barSwitch.isChecked());
        // selectTime is parsed back from the displayed strings, for example "yyyy.MM.dd" text plus
        // a space plus "HH:mm" text, read with the pattern "yyyy.MM.dd HH:mm".
        mr.realmSet$selectTime(TimeUtils.string2Millis(mr.realmGet$date() + " " + mr.realmGet$time(), "yyyy.MM.dd HH:mm"));
        // With the reminder off, the label is stored as an empty string and the minutes as 0, so
        // nothing from a former choice is kept.
        if (barSwitch.isChecked()) {
            mr.realmSet$noticeTimeStr(previous_time[noticeTimeIndex]);
            mr.realmSet$noticeTime(getNoticeMinutes());
        } else {
            mr.realmSet$noticeTimeStr("");
            mr.realmSet$noticeTime(0);
        }
        realm.commitTransaction();
        // saveEvent does not check for empty or duplicate input; its callers do that first. The
        // alarm is set only after the commit, only while the fragment is added and
        // NotifyUtil.checkPermission passes, and it receives copyFromRealm's unmanaged copy rather
        // than the managed object.
        if (isAdded() && NotifyUtil.checkPermission(getContext(), calendarPermissions))
            AlarmUtil.notifyByAlarm(requireContext(), realm.copyFromRealm(mr));
    }

    /**
     * ButterKnife routes taps on all of these views here, and onMessageEvent calls it directly
     * with ivSure.
     */
    @OnClick({R.id.tvEventDate, R.id.tvEventTime, R.id.flNoticeTime, R.id.tvCreateMono, R.id.tv_sound, R.id.ivPageBack, R.id.ivSure, R.id.ivBackground})
    public void onClick(View v) {
        // KeyboardUtils.hideSoftInput(requireActivity()) runs first, before any click is handled.
        KeyboardUtils.hideSoftInput(requireActivity());
        switch (v.getId()) {
            case R.id.flNoticeTime:
                showNoticeTimeDialog();
                break;
            case R.id.ivBackground:
                //背景选择
                if (com.blankj.utilcode.util.ActivityUtils.getTopActivity() instanceof BackgroundActivity) return;//已经打开
                // Request code 1 is matched in onActivityResult, which reads the picked index from
                // the "position" extra.
                Intent intent = new Intent(requireContext(), BackgroundActivity.class);
                intent.putExtra("currentPosition", backgroundPosition);
                startActivityForResult(intent, 1);
                break;
            case R.id.ivPageBack:
                requireActivity().finish();
                break;
            case R.id.ivSure:
                //编辑提交
                if (TextUtils.isEmpty(etEvent.getText().toString().trim())) {
                    ToastUtils.showShort(R.string.toast_event_empty);
                    return;
                } else {
                    Log.i("TAG", "onClick: ivSure==================???????????");
                    // editingResult is null here when the host is not MainActivity but passed no
                    // event, so ivSure then creates a new event.
                    if (editingResult == null) {
                        // With the reminder on and WRITE_CALENDAR not granted, the save moves to
                        // onRequestPermissionsResult under request code 18, which repeats the
                        // duplicate check before saving.
                        if (barSwitch.isChecked() && ContextCompat.checkSelfPermission(requireContext(),
                                Manifest.permission.WRITE_CALENDAR)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(requireActivity(),
                                    calendarPermissions, 18);
                            return;
                        }
                        if (!isUniqueEvent()) {
                            ToastUtils.showShort(R.string.toast_exist_event);
                            return;
                        }
                        // VIP users and those with "cancelTextAd" save right away; others get
                        // CreateActivity's task dialog, and the save waits for an UnlockEvent.
                        if (CommonUtil.getVip() || PreferenceUtil.getBoolean("cancelTextAd", false)) {
                            saveEvent();
                        } else {
                            ((CreateActivity) requireActivity()).showTaskDialog(false);
                            return;
                        }

                    } else {
                        if (CommonUtil.getVip() || PreferenceUtil.getBoolean("cancelTextAd", false)) {
                            // Finds the stored row by the original createTime and event text; if
                            // no row matches, the click returns without saving or finishing.
                            MonoResult monoResult = realm.where(MonoResult.class).equalTo("createTime", Long.valueOf(editingResult.realmGet$createTime())).equalTo("event", editingResult.realmGet$event()).findFirst();
                            if (null == monoResult) return;
                            // The update runs in executeTransaction. createTime is reset to now,
                            // so a later lookup with the old createTime and text no longer finds
                            // this row.
                            realm.executeTransaction(bgRealm -> {
                                monoResult.realmSet$event(etEvent.getText().toString().trim());
                                monoResult.realmSet$createTime(System.currentTimeMillis());
                                monoResult.realmSet$backgroundPosition(backgroundPosition);
                                monoResult.realmSet$date(tvEventDate.getText().toString());
                                monoResult.realmSet$time(tvEventTime.getText().toString());
                                monoResult.realmSet$isNotice(barSwitch.isChecked());
                                if (barSwitch.isChecked()) {
                                    monoResult.realmSet$noticeTimeStr(previous_time[noticeTimeIndex]);
                                    monoResult.realmSet$noticeTime(getNoticeMinutes());
                                } else {
                                    monoResult.realmSet$noticeTimeStr("");
                                    monoResult.realmSet$noticeTime(0);
                                }
                                monoResult.realmSet$selectTime(TimeUtils.string2Millis(monoResult.realmGet$date() + " " + monoResult.realmGet$time(), "yyyy.MM.dd HH:mm"));
                            });
                            // The updated object goes back to the caller under "monoResult" with
                            // RESULT_OK, and UpdateEvent(true) is posted so listeners can refresh.
                            Intent data = new Intent();
                            data.putExtra("monoResult", monoResult);
                            requireActivity().setResult(Activity.RESULT_OK, data);
                            EventBus.getDefault().post(new UpdateEvent(true));

                        } else {
                            ((CreateActivity) requireActivity()).showTaskDialog(false);
                            return;
                        }

                    }
                    // Reached only when no branch above returned, that is after a save or an
                    // update.
                    requireActivity().finish();
                    Log.e("aaw", "aa" + PreferenceUtil.getBoolean("isFirstDate1", true));
                }
                break;
            case R.id.tvCreateMono:
                Log.i("TAG", "onClick:tvCreateMono======================???????????? ");
                // A tap for which isFastClick returns true is dropped, so one burst of taps cannot
                // save twice.
                if (isFastClick()) {
                    return;
                }
                if (TextUtils.isEmpty(etEvent.getText().toString().trim())) {
                    ToastUtils.showShort(R.string.toast_event_empty);
                    return;
                } else {

                    // While "isFirstDate1" is still true: with the switch off the event is saved
                    // at once, and with it on the calendar explanation dialog comes first. Once
                    // the flag is false, the else branch below decides.
                    if (PreferenceUtil.getBoolean("isFirstDate1", true)) {
                        Log.i("asd", "onClick: " + barSwitch.isChecked());
                        if (barSwitch.isChecked() == false) {
                            // With taskAdEnabled, saving needs VIP or "cancelTextAd", otherwise
                            // MainActivity's first task dialog opens; without it the save goes
                            // ahead after the duplicate check. After a save MainActivity switches
                            // to the mono tab and other hosts finish.
                            if (taskAdEnabled) {
                                if (CommonUtil.getVip() || PreferenceUtil.getBoolean("cancelTextAd", false)) {
                                    if (!isUniqueEvent()) {
                                        ToastUtils.showShort(R.string.toast_exist_event);
                                        return;
                                    }
                                    saveEvent();
                                    if (requireActivity() instanceof MainActivity) {
                                        ((MainActivity) requireActivity()).selectMonoTab();
                                    } else {
                                        requireActivity().finish();
                                    }
                                } else
                                    ((MainActivity) requireActivity()).showFirstTaskDialog(false);
                            } else {
                                if (!isUniqueEvent()) {
                                    ToastUtils.showShort(R.string.toast_exist_event);
                                    return;
                                }
                                saveEvent();
                                if (requireActivity() instanceof MainActivity) {
                                    ((MainActivity) requireActivity()).selectMonoTab();
                                } else {
                                    requireActivity().finish();
                                }
                            }
                        } else {
                            // onKnow clears all three first-time flags, so neither the switch
                            // listener nor this button shows the dialog again.
                            NotifyUtil.getDatePermission(getContext(), new DialogClickInterface() {
                                @Override
                                public void onKnow() {
                                    PreferenceUtil.put("isFirstDate", false);
                                    PreferenceUtil.put("isFirstDate1", false);
                                    PreferenceUtil.put("isFirstDate2", false);

                                    NotifyUtil.closeNoticeDialog();
                                    // A request runs only when f.l.a.g_2.a returns false;
                                    // otherwise the same save sequence runs at once.
                                    if (f.l.a.g_2.a(getContext(), calendarPermissions) == false) {
                                        f.l.a.g_2 request = f.l.a.g_2.a(CreateFragment.this.getActivity());
                                        request.a(calendarPermissions);
                                        request.a(new f.l.a.b() {
                                            @Override
                                            public void a(List<String> permissions, boolean never) {
                                                // The a callback only shows a toast; nothing is
                                                // saved.
                                                ToastUtils.showShort(R.string.permission3);
                                            }

                                            @Override
                                            public void b(List<String> permissions, boolean all) {
                                                // Only when b reports all is the event saved,
                                                // through the same gate and navigation as the other
                                                // branches.
                                                if (all) {
                                                    if (taskAdEnabled) {
                                                        if (CommonUtil.getVip() || PreferenceUtil.getBoolean("cancelTextAd", false)) {
                                                            if (!isUniqueEvent()) {
                                                                ToastUtils.showShort(R.string.toast_exist_event);
                                                                return;
                                                            }
                                                            saveEvent();
                                                            if (requireActivity() instanceof MainActivity) {
                                                                ((MainActivity) requireActivity()).selectMonoTab();
                                                            } else {
                                                                requireActivity().finish();
                                                            }
                                                        } else
                                                            ((MainActivity) requireActivity()).showFirstTaskDialog(false);
                                                    } else {
                                                        if (!isUniqueEvent()) {
                                                            ToastUtils.showShort(R.string.toast_exist_event);
                                                            return;
                                                        }
                                                        saveEvent();
                                                        if (requireActivity() instanceof MainActivity) {
                                                            ((MainActivity) requireActivity()).selectMonoTab();
                                                        } else {
                                                            requireActivity().finish();
                                                        }
                                                    }
                                                } else {
                                                    ToastUtils.showShort(R.string.permission3);
                                                }
                                            }
                                        });
                                    } else {
                                        if (taskAdEnabled) {
                                            if (CommonUtil.getVip() || PreferenceUtil.getBoolean("cancelTextAd", false)) {
                                                if (!isUniqueEvent()) {
                                                    ToastUtils.showShort(R.string.toast_exist_event);
                                                    return;
                                                }
                                                saveEvent();
                                                if (requireActivity() instanceof MainActivity) {
                                                    ((MainActivity) requireActivity()).selectMonoTab();
                                                } else {
                                                    requireActivity().finish();
                                                }
                                            } else
                                                ((MainActivity) requireActivity()).showFirstTaskDialog(false);
                                        } else {
                                            if (!isUniqueEvent()) {
                                                ToastUtils.showShort(R.string.toast_exist_event);
                                                return;
                                            }
                                            saveEvent();
                                            if (requireActivity() instanceof MainActivity) {
                                                ((MainActivity) requireActivity()).selectMonoTab();
                                            } else {
                                                requireActivity().finish();
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onRefused() {
                                    NotifyUtil.closeNoticeDialog();
                                    // Only "isFirstDate1" is cleared, so later taps on this button
                                    // take the else branch while the switch listener still shows
                                    // its own first-time dialog.
                                    PreferenceUtil.put("isFirstDate1", false);
                                    ToastUtils.showShort(R.string.permission3);
                                }
                            });

                        }

                    } else {
                        // This check applies whether the switch is on or off, so a false result
                        // blocks the save even for an event with no reminder.
                        if (f.l.a.g_2.a(getContext(), calendarPermissions) == false) {
                            ToastUtils.showShort(R.string.permission3);
                        } else {
                            if (taskAdEnabled) {
                                if (CommonUtil.getVip() || PreferenceUtil.getBoolean("cancelTextAd", false)) {
                                    if (!isUniqueEvent()) {
                                        ToastUtils.showShort(R.string.toast_exist_event);
                                        return;
                                    }
                                    saveEvent();
                                    if (requireActivity() instanceof MainActivity) {
                                        ((MainActivity) requireActivity()).selectMonoTab();
                                    } else {
                                        requireActivity().finish();
                                    }
                                } else
                                    ((MainActivity) requireActivity()).showFirstTaskDialog(false);
                            } else {
                                if (!isUniqueEvent()) {
                                    ToastUtils.showShort(R.string.toast_exist_event);
                                    return;
                                }
                                saveEvent();
                                if (requireActivity() instanceof MainActivity) {
                                    ((MainActivity) requireActivity()).selectMonoTab();
                                } else {
                                    requireActivity().finish();
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.tvEventDate:
                // The picker is built on first use and reused afterwards; l() is called on every
                // tap.
                if (datePicker == null)
                    initDatePicker();
                datePicker.l();
                break;
            case R.id.tvEventTime:
                // 8 and 16 are passed unchanged as the range argument.
                showTimePicker(8, 16);
                break;
            case R.id.tv_sound:
                if (isFastClick()) {
                    return;
                }
                // Refreshed before any recording starts, so onResume only counts recordings made
                // from this tap on.
                lastSoundNum = CommonUtil.getSoundNum();
                // On the first tap the dialog text depends on what is missing: only recording
                // gives the recording text, only storage gives the storage text, and both together
                // give both lines. If both are granted, msg stays empty.
                if (PreferenceUtil.getBoolean("isFirstSoundClick", true)) {
                    String msg = "";
                    boolean granted = f.l.a.g_2.a(getActivity(), audioPermissions[0]);
                    Log.i("TAG", "onClick: =====" + granted + "========" + f.l.a.g_2.a(getActivity(), audioPermissions[1], audioPermissions[2]));
                    if (f.l.a.g_2.a(getActivity(), audioPermissions[0]) == false) {
                        if (f.l.a.g_2.a(getActivity(), audioPermissions[1], audioPermissions[2]) == true) {
                            Log.i("TAG", "onClick: 录音！！");
                            msg = "录音权限：用于获取声音创建语音备忘";
                        }
                    }
                    if (f.l.a.g_2.a(getActivity(), audioPermissions[1], audioPermissions[2]) == false) {
                        if (f.l.a.g_2.a(getActivity(), audioPermissions[0]) == true) {
                            Log.i("TAG", "onClick: 存储！！");
                            msg = "存储权限：用于保存创建的录音";

                        }
                    }
                    if (f.l.a.g_2.a(getActivity(), audioPermissions[1], audioPermissions[2]) == false) {
                        if (f.l.a.g_2.a(getActivity(), audioPermissions[0]) == false) {
                            Log.i("TAG", "onClick: 存储！！");
                            msg = "录音权限：用于获取声音创建语音备忘\n存储权限：用于保存创建的录音";
                        }
                    }

                    // Only this path requests the permissions and, when b reports all, opens
                    // RecordActivity.
                    if (f.l.a.g_2.a(getActivity(), audioPermissions) == false) {
                        NotifyUtil.getAudioPermission(getActivity(), msg, new DialogClickInterface() {
                            @Override
                            public void onKnow() {
                                PreferenceUtil.put("isFirstSoundClick", false);
                                NotifyUtil.closeNoticeDialog();
                                f.l.a.g_2 request = f.l.a.g_2.a(getActivity());
                                request.a(audioPermissions);
                                request.a(new f.l.a.b() {
                                    @Override
                                    public void a(List<String> permissions, boolean never) {
                                        // Both branches show the same toast, whatever the never
                                        // flag is.
                                        if (never) {
                                            ToastUtils.showShort(R.string.permission);
                                        } else {
                                            ToastUtils.showShort(R.string.permission);
                                        }
                                    }

                                    @Override
                                    public void b(List<String> permissions, boolean all) {
                                        if (all) {
                                            // Refreshed again just before RecordActivity opens, so
                                            // onResume compares against the latest count.
                                            lastSoundNum = CommonUtil.getSoundNum();
                                            startActivity(new Intent(requireContext(), RecordActivity.class));

                                        } else {
                                            ToastUtils.showShort(R.string.permission);

                                        }
                                    }
                                });
                            }

                            @Override
                            public void onRefused() {
                                NotifyUtil.closeNoticeDialog();
                                PreferenceUtil.put("isFirstSoundClick", false);
                                ToastUtils.showShort(R.string.permission);
                            }
                        });
                    } else {
                        // When the check already passes, the dialog is still shown once, and
                        // onKnow only clears the flag; the recorder opens on a later tap.
                        NotifyUtil.getAudioPermission(getActivity(), msg, new DialogClickInterface() {
                            @Override
                            public void onKnow() {
                                PreferenceUtil.put("isFirstSoundClick", false);
                                NotifyUtil.closeNoticeDialog();
                            }

                            @Override
                            public void onRefused() {
                                NotifyUtil.closeNoticeDialog();
                                PreferenceUtil.put("isFirstSoundClick", false);
                                ToastUtils.showShort(R.string.permission);
                            }
                        });
                    }
                } else {
                    // After the first tap no dialog appears: a false check gives a toast,
                    // otherwise RecordActivity opens.
                    if (f.l.a.g_2.a(getActivity(), audioPermissions) == false) {
                        ToastUtils.showShort(R.string.permission);
                    } else {
                        startActivity(new Intent(requireContext(), RecordActivity.class));
                    }
                }

                break;
        }
    }

    public final void showNoticeTimeDialog() {
        // Bottom sheet over a dimmed background. Each option sets noticeTimeIndex to 0–3 and the
        // matching label, then dismisses, while tvCancel dismisses without changing anything.
        DialogLayer dialog = DialogLayer.create(requireContext());
        dialog.contentView(R.layout.dialog_notice_time);
        dialog.backgroundColorInt(ContextCompat.getColor(requireContext(), R.color.bg_90000));
        dialog.gravity(Gravity.BOTTOM);
        dialog.contentAnim(new BaseLayer.AnimatorCreator() {
            @Override
            public Animator createInAnimator(View view) {
                return layer.popup.base.LayerAnimators.createBottomInAnim(view);
            }

            @Override
            public Animator createOutAnimator(View view) {
                return layer.popup.base.LayerAnimators.createBottomOutAnim(view);
            }
        });
        dialog.onClickToDismiss(R.id.tvCancel);
        dialog.onClickToDismiss(R.id.tvPreviousFive, (layer, rootView) -> {
            noticeTimeIndex = 0;
            tvNoticeTime.setText(previous_time[0]);
        });
        dialog.onClickToDismiss(R.id.tvPreviousTen, (layer, rootView) -> {
            noticeTimeIndex = 1;
            tvNoticeTime.setText(previous_time[1]);
        });
        dialog.onClickToDismiss(R.id.tvPreviousFifteen, (layer, rootView) -> {
            noticeTimeIndex = 2;
            tvNoticeTime.setText(previous_time[2]);
        });
        dialog.onClickToDismiss(R.id.tvPreviousThirty, (layer, rootView) -> {
            noticeTimeIndex = 3;
            tvNoticeTime.setText(previous_time[3]);
        });
        dialog.show();
    }

    @OnCheckedChanged(R.id.barSwitch)
    public void onCheckChange(boolean isChecked) {
        // Called both through the ButterKnife binding and from the listener set in initView;
        // hiding uses GONE so the row takes no space.
        flNoticeTime.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 1 changes the background; a missing "position" extra
        // falls back to index 0.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 1:
                if (data == null) return;
                backgroundPosition = data.getIntExtra("position", 0);
                ivBackground.setImageResource(CommonUtil.backgroundResSmall[backgroundPosition]);
                break;
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering stops UnlockEvent delivery, and closing the realm means nothing may query
        // it after this view is destroyed.
        EventBus.getDefault().unregister(this);
        realm.close();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UnlockEvent unlockEvent) {
        // Delivered on the main thread; it is ignored unless hasLock is set and the fragment is
        // still added, since requireActivity and the realm need both.
        if (!unlockEvent.hasLock) return;
        if (!isAdded()) return;
        // An edited event goes through ivSure again, which now finds the ads done and updates it.
        if (editingResult != null) onClick(ivSure); else saveEvent();
        if (requireActivity() instanceof MainActivity) {
            ((MainActivity) requireActivity()).selectMonoTab();
        } else {
            requireActivity().finish();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The switch runs only if every entry in grantResults is granted; empty arrays skip it
        // entirely.
        if (permissions.length > 0 && grantResults.length > 0) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) return;
            }
            if (!isAdded()) return;
            switch (requestCode) {
                case 17:
                    // For request code 17, non-VIP users get MainActivity's first task dialog; VIP
                    // users pass the duplicate check and save, and then the host switches tab or
                    // finishes.
                    if (!CommonUtil.getVip()) {
                        ((MainActivity) requireActivity()).showFirstTaskDialog(false);
                    } else {
                        if (!isUniqueEvent()) {
                            ToastUtils.showShort(R.string.toast_exist_event);
                            return;
                        }
                        if (CommonUtil.getVip() || PreferenceUtil.getBoolean("cancelTextAd", false)) {
                            saveEvent();
                            if (requireActivity() instanceof MainActivity) {
                                ((MainActivity) requireActivity()).selectMonoTab();
                            } else {
                                requireActivity().finish();
                            }
                        } else
                            ((CreateActivity) requireActivity()).showTaskDialog(false);
                    }

                    break;
                case 18:
                    // Request code 18 comes from the ivSure path: after the duplicate check the
                    // event is saved and the activity finishes, or the task dialog is shown.
                    if (!isUniqueEvent()) {
                        ToastUtils.showShort(R.string.toast_exist_event);
                        return;
                    }
                    if (CommonUtil.getVip() || PreferenceUtil.getBoolean("cancelTextAd", false)) {
                        saveEvent();
                        requireActivity().finish();
                    } else
                        ((CreateActivity) requireActivity()).showTaskDialog(false);
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A count above the snapshot means a recording was saved while away. CreateActivity
        // returns result code 1588 and finishes, and MainActivity rebuilds its history view;
        // lastSoundNum is not updated here.
        if (CommonUtil.getSoundNum() > lastSoundNum) {
            if (requireContext() instanceof CreateActivity) {
                Intent data = new Intent();
                ((CreateActivity) requireContext()).setResult(1588, data);
                ((CreateActivity) requireContext()).finish();
            }
            if (requireContext() instanceof MainActivity) {
                ((MainActivity) requireContext()).clearHistoryFragment();
                ((MainActivity) requireContext()).reopenHistory();
            }
        }
    }
    public final void showTimePicker(int... range) {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(2018, 0, 1);
        endDate.set(2025, 0, 1);
        // The picker starts from selectedDate and writes only "HH:mm" text to tvEventTime;
        // selectedDate itself does not change.
        f.a.a.a.d_2 timePicker = new f.a.a.a.d_2();
        timePicker.a(range);
        timePicker.a(selectedDate);
        timePicker.a(date -> tvEventTime.setText(TimeUtils.date2String(date, "HH:mm")));
        timePicker.a(requireContext());
    }
}
