/*
 * Shows one saved entry, looked up by its create_date extra. initData loads the DataDB record from
 * Realm, refreshViews fills the labels from it, and bindClickListeners wires the back, edit and
 * delete buttons. The dataDb field is the shared state, so initData must load it before the views
 * or the handlers read it. Editing passes the same create_date to AddMessageActivity and closes
 * this screen. Deleting goes through a bottom popup that removes the record, reschedules alarms
 * when calendar access exists, posts a refresh event and closes.
 */
package com.z3z.srthl.asw;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.z3z.srthl.asw.util.AlarmUtil;
import com.z3z.srthl.asw.util.CommonUtil;
import com.z3z.srthl.asw.util.DataDB;
import com.z3z.srthl.asw.util.MessageEvent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import layer.popup.base.Layer;
import layer.popup.base.LayerAnimators;
import layer.popup.base.PopupLayer;

public class MessageDetailActivity extends BaseActivity {
    @BindView(R.id.csl_main)
    public ConstraintLayout csl_main;
    @BindView(R.id.tv_day_distance)
    public TextView tv_day_distance;
    @BindView(R.id.tv_time)
    public TextView tv_time;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_after_or_before)
    public TextView tv_after_or_before;
    @BindView(R.id.tv_unit)
    public TextView tv_unit;
    @BindView(R.id.tv_note)
    public TextView tv_note;
    @BindView(R.id.tv_remind)
    public TextView tv_remind;
    /**
     * The record shown here; it is set once in initData and removed from Realm by the delete
     * popup.
     */
    public DataDB dataDb;
    /**
     * Formats today's date so it can be compared with the record's stored time string in
     * refreshViews.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");


    public final void bindClickListeners() {
        setClickListener(new int[]{R.id.ic_back, R.id.iv_delete, R.id.tv_edit}, new ClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within isFastClick's window are dropped, so one tap cannot open the editor
                // or the popup twice.
                if (isFastClick()) return;
                switch (v.getId()) {
                    case R.id.ic_back:
                        finish();
                        break;
                    case R.id.tv_edit:
                        // The "edit" flag is stored before the editor opens. The create_date extra
                        // tells AddMessageActivity which record to load, and requireNonNull fails
                        // at once if the record has no key.
                        PreferenceUtil.put("edit", true);
                        Intent intent = new Intent(MessageDetailActivity.this, AddMessageActivity.class);
                        intent.putExtra("create_date", Objects.requireNonNull(dataDb.getCreate_date()));
                        startActivity(intent);
                        // Closing here keeps this detail screen out of the back stack while the
                        // record is edited.
                        finish();
                        break;
                    case R.id.iv_delete:
                        showDeleteDialog();
                        break;
                }
            }
        });
    }

    public final void refreshViews() {
        tv_time.setText(CommonUtil.deleteMonthZero(dataDb.getTime()));
        tv_name.setText(dataDb.getName());
        // The stored time goes through deleteMonthZero and is compared with today, and the
        // returned text is matched against literal results. The "小于" and "等于" branches set the
        // same label and the raw getGapCount value. Any other result shows the absolute gap with
        // "还剩", so a gap of -5 is shown as 5.
        if (CommonUtil.isDateOneBiggerDate(CommonUtil.deleteMonthZero(dataDb.getTime()), dateFormat.format(new Date())).equals("小于")) {
            tv_after_or_before.setText("已经过去");
            tv_day_distance.setText(CommonUtil.getGapCount(CommonUtil.deleteMonthZero(dataDb.getTime())) + "");
        } else if (CommonUtil.isDateOneBiggerDate(CommonUtil.deleteMonthZero(dataDb.getTime()), dateFormat.format(new Date())).equals("等于")) {
            tv_after_or_before.setText("已经过去");
            tv_day_distance.setText(CommonUtil.getGapCount(CommonUtil.deleteMonthZero(dataDb.getTime())) + "");
        } else {
            tv_day_distance.setText(Math.abs(CommonUtil.getGapCount(CommonUtil.deleteMonthZero(dataDb.getTime()))) + "");
            tv_after_or_before.setText("还剩");
        }
        // A reminder of "无" hides the remind label instead of showing that text.
        if (!dataDb.getTimeRemind().equals("无")) {
            tv_remind.setText(dataDb.getTimeRemind());
        } else {
            tv_remind.setVisibility(View.GONE);
        }
        // getColor is used as an index into colorResIds, so it must be from 0 to 9; the number and
        // its unit share that color.
        tv_day_distance.setTextColor(getResources().getColor(colorResIds[dataDb.getColor()]));
        tv_unit.setTextColor(getResources().getColor(colorResIds[dataDb.getColor()]));
        tv_note.setText(dataDb.getNote());
        // A theme of 0 keeps the layout's default background; any other value is used as a
        // drawable resource id.
        if (dataDb.getTheme() != 0)
            csl_main.setBackgroundResource(dataDb.getTheme());

    }


    public final void showDeleteDialog() {
        PopupLayer dialog = PopupLayer.with(this);
        dialog.contentView(R.layout.dialog_delete);
        dialog.backgroundColorInt(ContextCompat.getColor(this, R.color.color_000000_80));
        dialog.gravity(Gravity.BOTTOM);
        dialog.cancelableOnTouchOutside(true);
        dialog.contentAnim(new Layer.AnimatorCreator() {
            @Override
            public Animator createInAnimator(View view) {
                return LayerAnimators.createBottomInAnim(view);
            }

            @Override
            public Animator createOutAnimator(View view) {
                return LayerAnimators.createBottomOutAnim(view);
            }
        });
        dialog.bindData(new Layer.DataBinder() {
            @Override
            public void bind(PopupLayer layer) {

            }
        });
        dialog.onClick(R.id.tv_cancel, (layer, view) -> layer.dismiss());
        dialog.onClick(R.id.tv_delete, (layer, view) -> {
            // Realm requires the delete to run inside a write transaction. After the commit,
            // dataDb no longer refers to a live record, so the screen closes instead of
            // refreshing.
            realm.beginTransaction();
            dataDb.deleteFromRealm();
            realm.commitTransaction();

            // Alarms are recomputed only when either the write or the read calendar permission is
            // granted.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                AlarmUtil.notifyByAlarm(this);
            }
            // UpdateMessageItem is sent before finish so other screens can refresh after the delete.
            postEvent(MessageEvent.UpdateMessageItem);
            layer.dismiss();
            finish();
        });
        dialog.show();

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The record is looked up only when a nonzero create_date extra arrives; a missing extra
        // reads as 0.
        if (getIntent().getLongExtra("create_date", 0) != 0)
            dataDb = DataDB.getTheMomentDate(realm, getIntent().getLongExtra("create_date", 0));
        refreshViews();
        bindClickListeners();

    }

    /**
     * Display colors for entries, indexed by the stored color value from 0 to 9.
     */
    public static int[] colorResIds = {R.color.color_f5a623_100, R.color.color_4f3205_100, R.color.color_f7c81f_100,
            R.color.color_d24d57_100, R.color.color_9569c7_100, R.color.color_f16a38_100, R.color.color_afc915_100,
            R.color.color_5a6bee_100, R.color.color_20ceb0_100, R.color.color_7c7f9f_100};

    @Override
    public int getLayoutRes() {
        return R.layout.activity_message_detail;
    }
}
