/*
 * Hosts the app's bottom-tab shell. Four tab buttons route through switchTab, which greys every
 * tab and hides every known fragment. It then selects one tab and, in the same transaction, either
 * adds that tab's fragment to flContent on first use or shows the kept instance. Fragment fields
 * double as the "already added" state, so clearing one (clearHistoryFragment, or the remove on the
 * Mono tab) makes the next visit create a new instance. initData must open the Realm database and
 * load the note results before the first switchTab, because the Mono tab reads monoResults. Other
 * screens call the public methods to refresh lists, jump to a date or reopen the history page.
 */
package com.z3z.srthl.asw;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.z3z.srthl.asw.app.MyApplication;
import com.z3z.srthl.asw.bean.MonoResult;
import com.z3z.srthl.asw.bean.UnlockEvent;
import com.z3z.srthl.asw.fragment.AboutFragment;
import com.z3z.srthl.asw.fragment.CalendarFragment;
import com.z3z.srthl.asw.fragment.CreateFragment;
import com.z3z.srthl.asw.fragment.HistoryFragment;
import com.z3z.srthl.asw.fragment.TimeFragment;
import com.z3z.srthl.asw.util.CommonUtil;
import com.z3z.srthl.asw.util.TaskUtil;

import com.blankj.utilcode.util.KeyboardUtils;
import f.l.a.g_2;
import app.ui.fragment.NewsFragment;

import io.realm.Realm;
import io.realm.RealmResults;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity implements TaskUtil.WatchAdCallback {

    /**
     * These view fields are filled in by MainActivity_ViewBinding, so they are null before binding
     * and after unbind.
     */
    @BindView(R.id.ivTabTime)
    public ImageView ivTabTime;
    @BindView(R.id.ivTabMono)
    public ImageView ivTabMono;
    @BindView(R.id.ivTabCalendar)
    public ImageView ivTabCalendar;
    @BindView(R.id.ivTabSetting)
    public ImageView ivTabSetting;
    @BindView(R.id.tvTabTime)
    public TextView tvTabTime;
    @BindView(R.id.tvTabMono)
    public TextView tvTabMono;
    @BindView(R.id.tvTabCalendar)
    public TextView tvTabCalendar;
    @BindView(R.id.tvTabSetting)
    public TextView tvTabSetting;
    @BindView(R.id.lnTabTime)
    public LinearLayout lnTabTime;
    @BindView(R.id.ban_click)
    public ConstraintLayout ban_click;
    @BindView(R.id.red_point)
    public TextView red_point;
    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;


    public FragmentManager fragmentManager;
    public NewsFragment contentFragment;
    public TimeFragment timeFragment;
    public HistoryFragment historyFragment;
    public CreateFragment createFragment;
    public CalendarFragment calendarFragment;
    public AboutFragment aboutFragment;
    public Realm database;
    /**
     * Realm results from findAll. Managed results on a looper thread update live, so the isEmpty
     * checks in switchTab and showHistoryWithDate see notes added later without a new query.
     */
    public RealmResults<MonoResult> monoResults;
    public TaskUtil taskUtil;

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    public void initAnylayerShow() {
        super.initAnylayerShow();

    }


    @Override
    public void initData(Bundle savedInstanceState) {
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        // True when the configured update version is newer than the installed version code: 12
        // against 11 gives true and shows the update badge. Both strings go through
        // Integer.parseInt, so each must hold a decimal integer. onResume reads the same flag.
        MyApplication.isReady = Integer.parseInt(BFYConfig.getUpdateVersion()) > Integer.parseInt(BFYConfig.getAppVersionCode());
        if (MyApplication.isReady) {
            iv_new_update.setVisibility(View.VISIBLE);
        } else {
            iv_new_update.setVisibility(View.INVISIBLE);
        }
        getSwipeBackLayout().setEnableGesture(false);

        // Order matters: loadMonoResults needs the database, and switchTab needs both
        // fragmentManager and monoResults, so all three are set up before the first tab switch.
        database = Realm.getDefaultInstance();
        taskUtil = new TaskUtil(this, this);
        loadMonoResults();
        fragmentManager = getSupportFragmentManager();
        switchTab(R.id.lnTabMono);
        showFullScreenAd();
    }

    public void showFirstTaskDialog(boolean sound) {
        taskUtil.showFirstTaskDialog(sound);
    }


    @OnClick({R.id.lnTabTime, R.id.lnTabMono, R.id.lnTabCalendar, R.id.lnTabSetting})
    public void onClick(View view) {
        // The id is expected to be one of the four tab containers. Any other id only resets the
        // tabs and hides every fragment, which leaves flContent with nothing visible.
        switchTab(view.getId());
    }

    public final void switchTab(@IdRes int tabId) {
        KeyboardUtils.hideSoftInput(this);
        // Everything is greyed and hidden first, so the fragment chosen below is the only one left
        // visible.
        resetTabs();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        hideFragments(fragmentTransaction);

        switch (tabId) {
            case R.id.lnTabTime:

                ivTabTime.setImageResource(R.mipmap.ic_tab_time_s);
                tvTabTime.setTextColor(ContextCompat.getColor(this, R.color.tv_FFB057));
                // A null field means the fragment was never added, so it is added to flContent.
                // Otherwise the kept instance is only shown again and keeps its state.
                if (timeFragment == null) {
                    timeFragment = new TimeFragment();
                    fragmentTransaction.add(R.id.flContent, timeFragment);
                } else {
                    fragmentTransaction.show(timeFragment);
                }


                break;

            case R.id.lnTabMono:
                ivTabMono.setImageResource(R.mipmap.ic_tab_mono_s);
                tvTabMono.setTextColor(ContextCompat.getColor(this, R.color.tv_FFB057));
                // The create page appears only while there are no MonoResult records and the sound
                // count is 0. For example, one saved note or a sound count of 1 sends the user to
                // history instead. The initFirst flag is not checked on this path.
                if (monoResults.isEmpty() && CommonUtil.getSoundNum() == 0) {
                    if (createFragment == null) {
                        createFragment = new CreateFragment();
                        fragmentTransaction.add(R.id.flContent, createFragment);
                    } else {
                        fragmentTransaction.show(createFragment);
                    }
                } else {
                    // The create fragment is removed in this transaction, so it gets no more
                    // resumes, events or permission results.
                    if (createFragment != null) fragmentTransaction.remove(createFragment);
                    createFragment = null;
                    // Marks that the history page has been reached. showHistoryWithDate checks
                    // this flag and then never returns to the create page.
                    PreferenceUtil.put("initFirst", true);
                    if (historyFragment == null) {
                        historyFragment = new HistoryFragment();
                        fragmentTransaction.add(R.id.flContent, historyFragment);
                    } else {
                        fragmentTransaction.show(historyFragment);
                    }
                }
                break;
            case R.id.lnTabCalendar:
                ivTabCalendar.setImageResource(R.mipmap.ic_tab_calendar_s);
                tvTabCalendar.setTextColor(ContextCompat.getColor(this, R.color.tv_FFB057));

                if (calendarFragment == null) {
                    calendarFragment = new CalendarFragment();
                    fragmentTransaction.add(R.id.flContent, calendarFragment);
                } else {
                    fragmentTransaction.show(calendarFragment);
                }


                break;
            case R.id.lnTabSetting:
                ivTabSetting.setImageResource(R.mipmap.ic_tab_setting_s);
                tvTabSetting.setTextColor(ContextCompat.getColor(this, R.color.tv_FFB057));
                if (aboutFragment == null) {
                    aboutFragment = new AboutFragment();
                    fragmentTransaction.add(R.id.flContent, aboutFragment);
                } else {
                    fragmentTransaction.show(aboutFragment);
                }
                break;
        }
        // commitAllowingStateLoss does not throw when state has already been saved, such as after
        // a result callback. The cost is that this change can be lost if the activity is later
        // restored.
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * 跳转到笔记本界面，并显示当前日期笔记
     */
    public void showHistoryWithDate(String date) {
        resetTabs();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        hideFragments(fragmentTransaction);
        ivTabMono.setImageResource(R.mipmap.ic_tab_mono_s);
        tvTabMono.setTextColor(ContextCompat.getColor(this, R.color.tv_FFB057));
        // Adds the initFirst check to the Mono-tab rule. Once history has been shown, this method
        // goes to history even when there are no records.
        if (monoResults.isEmpty() && CommonUtil.getSoundNum() == 0 && !PreferenceUtil.getBoolean("initFirst", false)) {
            if (createFragment == null) {
                createFragment = new CreateFragment();
                fragmentTransaction.add(R.id.flContent, createFragment);
            } else {
                fragmentTransaction.show(createFragment);
            }
        } else {
            if (createFragment != null) fragmentTransaction.remove(createFragment);
            createFragment = null;
            PreferenceUtil.put("initFirst", true);
            if (historyFragment == null) {
                historyFragment = new HistoryFragment();
                // A new HistoryFragment receives the date through its arguments under "date". An
                // existing one is given the date through showDate before it is shown.
                Bundle bundle = new Bundle();
                bundle.putString("date", date);
                historyFragment.setArguments(bundle);
                fragmentTransaction.add(R.id.flContent, historyFragment);
            } else {
                historyFragment.showDate(date);
                fragmentTransaction.show(historyFragment);
            }
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 选中记录tab的状态
     */
    public void selectMonoTab() {
        switchTab(R.id.lnTabMono);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with result code 1588, whatever the request code, refreshes the history list
        // if that fragment exists.
        if (resultCode == 1588) {
            Log.e("asf", "1");
            if (historyFragment != null) {
                historyFragment.refreshOnResult();
            }

        }


        // For request 1024, the record screen opens only when the check returns true for both
        // RECORD_AUDIO and MANAGE_EXTERNAL_STORAGE. Otherwise a permission toast is shown.
        if (requestCode == 1024) {
            if (g_2.a(this, Manifest.permission.RECORD_AUDIO) && g_2.a(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                startActivity(new Intent(this, RecordActivity.class));
            } else {
                ToastUtils.showShort(R.string.permission);
            }
        }




    }

    /**
     * 刷新记录
     */
    public void refreshHistory() {
        if (historyFragment != null) {
            historyFragment.refresh();
        }
    }

    /**
     * 刷新日历
     */
    public void refreshCalendar() {
        if (calendarFragment != null) {
            calendarFragment.refresh();
        }
    }


    public long lastBackPressTime = 0;

    @Override
    public void onBackPressed() {
        // Exiting needs two presses less than 1000 ms apart. A press at 5000 ms stores 5000 and
        // shows a toast. A second press at 5600 ms (600 ms later) exits. A second press at 6200 ms
        // shows the toast again and becomes the new reference time.
        if (System.currentTimeMillis() - lastBackPressTime < 1000) {
            super.onBackPressed();
        } else {
            lastBackPressTime = System.currentTimeMillis();
            ToastUtils.showShort(R.string.toast_exist_app);
        }
    }

    /**
     * 重置标签
     */
    public final void resetTabs() {
        ivTabTime.setImageResource(R.mipmap.ic_tab_time_n);
        ivTabMono.setImageResource(R.mipmap.ic_tab_mono_n);
        ivTabCalendar.setImageResource(R.mipmap.ic_tab_calendar_n);
        ivTabSetting.setImageResource(R.mipmap.ic_tab_setting_n);
        tvTabTime.setTextColor(ContextCompat.getColor(this, R.color.tv_A29C95));
        tvTabMono.setTextColor(ContextCompat.getColor(this, R.color.tv_A29C95));
        tvTabCalendar.setTextColor(ContextCompat.getColor(this, R.color.tv_A29C95));
        tvTabSetting.setTextColor(ContextCompat.getColor(this, R.color.tv_A29C95));
    }

    /**
     * 加载笔记记录
     */
    public final void loadMonoResults() {
        monoResults = database.where(MonoResult.class).findAll();
    }

    public void clearHistoryFragment() {
        // Only drops the reference. Refresh and update calls do nothing until the next Mono-tab
        // visit adds a new HistoryFragment.
        historyFragment = null;
    }

    /**
     * 隐藏所有Fragment
     *
     * @param fragmentTransaction fragment事务
     */
    public final void hideFragments(FragmentTransaction fragmentTransaction) {
        // Fragments that were never created are skipped.
        if (contentFragment != null) {
            fragmentTransaction.hide(contentFragment);
        }
        if (timeFragment != null) {
            fragmentTransaction.hide(timeFragment);
        }
        if (historyFragment != null) {
            fragmentTransaction.hide(historyFragment);
        }
        if (createFragment != null) {
            fragmentTransaction.hide(createFragment);
        }
        if (calendarFragment != null) {
            fragmentTransaction.hide(calendarFragment);
        }
        if (aboutFragment != null) {
            fragmentTransaction.hide(aboutFragment);
        }
    }

    /**
     * 显示全屏激励广告
     */
    public final void showFullScreenAd() {

        // VIP users see no ad. The callbacks are empty, so closing, a reward or an error leaves
        // app state unchanged.
        if (!CommonUtil.getVip()) {
            BFYAdMethod.showFullScreenVideoAd(this, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new FullScreenVideoAdCallback() {
                @Override
                public void OnClose() {
                }

                @Override
                public void onRewardSuccessShow() {
                }

                @Override
                public void error(boolean isAdDatasEmpty, String msg, int code) {
                }
            });
        }

    }





    @Override
    public void onWatchBeginUse(boolean open) {

        // A false flag reports the unlock click and posts UnlockEvent(true) on the default
        // EventBus for any subscriber. A true flag does nothing here.
        if (!open) {
            reportEvent("click_unlock_battery_detect");
            EventBus.getDefault().post(new UnlockEvent(true));
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The privacy red dot is only updated while no update is pending. It shows when the stored
        // PrivacyPolicy text differs from the remote one, for example stored text A against remote
        // text B. When isReady is true, the dot keeps whatever visibility it already had.
        if (!MyApplication.isReady) {
            String oldInfo = PreferenceUtil.getString("PrivacyPolicy", "");
            String newInfo = BFYConfig.getOtherParamsForKey("PrivacyPolicy", "");
            red_point.setVisibility(newInfo.equals(oldInfo) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 刷新历史记录
     */
    public void updateHistory() {
        if (historyFragment != null) {
            historyFragment.update();
        }
    }



    public void reopenHistory() {
        Log.e("as1fa3","11");
        // With no history fragment, the asf13as8 preference is set to true and the Mono tab is
        // selected, which may create history or the create page. An existing history fragment is
        // moved to page 1 through showPage instead.
        if (historyFragment == null) {

            PreferenceUtil.put("asf13as8",true);
            switchTab(R.id.lnTabMono);
        }else{
            historyFragment.showPage(1);
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results reach the create fragment only while it is still held. Once the Mono
        // tab swaps to history the field is null and the results are not passed on.
        if (createFragment != null) {
            createFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onWatchDoneAd() {

    }
}
