/*
 * Shows one saved record passed in the intent as a MonoResult: its event text, its date with
 * weekday, the time elapsed since it and a background picked by index. A menu dialog lets the user
 * edit the record through CreateActivity, whose returned MonoResult replaces the one shown, or
 * delete it from the default Realm, opened in initData and closed in onDestroy. updateViews fills
 * the screen at start and after each edit.
 */
package com.z3z.srthl.asw;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.z3z.srthl.asw.bean.MonoResult;
import com.z3z.srthl.asw.util.CommonUtil;

import com.blankj.utilcode.util.TimeUtils;

import io.realm.Realm;

import io.realm.RealmQuery;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Objects;

import widget.layer.dialog.DialogLayer;

public class DetailActivity extends BaseActivity {
	
	@BindView(R.id.ivBackground) public ImageView ivBackground;
	@BindView(R.id.tvEvent) public TextView tvEvent;
	@BindView(R.id.tvEventDate) public TextView tvEventDate;
	@BindView(R.id.tvTimeExpend) public TextView tvTimeExpend;
	@BindView(R.id.tvTimeUnit) public TextView tvTimeUnit;
	
	public MonoResult monoResult;
	public Realm realm;

	@Override
	public int getLayoutRes() {
		return R.layout.activity_detail;
	}

	@Override
	public boolean isSwipeBackEnabled() {
		return false;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		monoResult = getIntent().getParcelableExtra("monoResult");
		// Without a record nothing can be shown, so the screen closes before Realm is opened.
		if (monoResult == null) {
			finish();
			return;
		}
		realm = Realm.getDefaultInstance();

		updateViews();
	}

	/**
	 * Turns a "yyyy.MM.dd" string into a Chinese weekday name; only one of the seven checks can
	 * match, so one name is returned. If parsing fails the calendar keeps the current time and
	 * today's weekday is returned.
	 */
	public final String getWeek(String date) {
		String weekday = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
		Calendar cal = Calendar.getInstance();
		try {
			cal.setTime(Objects.requireNonNull(sdf.parse(date)));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
			weekday += "星期日";
		}
		if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
			weekday += "星期一";
		}
		if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) {
			weekday += "星期二";
		}
		if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
			weekday += "星期三";
		}
		if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
			weekday += "星期四";
		}
		if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
			weekday += "星期五";
		}
		if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
			weekday += "星期六";
		}
		return weekday;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		// Only the edit request (code 1) is handled; results for the add request (code 111) are
		// ignored here.
		switch (requestCode) {
			case 1:
				if (data == null) return;
				MonoResult result = data.getParcelableExtra("monoResult");
				if (result == null) return;
				monoResult = result;
				updateViews();
				break;
		}
	}

	@OnClick({R.id.ivAddEvent, R.id.ivMore, R.id.ivPageBack})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ivAddEvent:
				// Skips the launch when CreateActivity is already on top, so repeated taps don't
				// stack create screens.
				if (com.blankj.utilcode.util.ActivityUtils.getTopActivity() instanceof CreateActivity) return;
				startActivityForResult(new Intent(this, CreateActivity.class), 111);
				break;
			case R.id.ivMore:
				showMoreDialog();
				break;
			case R.id.ivPageBack:
				finish();
				break;
		}
	}
	
	public final void updateViews() {
		// The clock part comes from selectTime, while the weekday is computed from the separate
		// date string.
		tvEventDate.setText(String.format("%s %s", TimeUtils.millis2String(monoResult.realmGet$selectTime(),"yyyy.MM.dd HH:mm"), getWeek(monoResult.realmGet$date())));
		tvEvent.setText(monoResult.realmGet$event());
		// getTimeExpend returns the elapsed amount at index 0 and its unit at index 1.
		String[] time = CommonUtil.getTimeExpend(monoResult.realmGet$selectTime(), System.currentTimeMillis());
		tvTimeExpend.setText(time[0]);
		tvTimeUnit.setText(time[1]);
		// backgroundPosition must be a valid index into CommonUtil.backgroundRes.
		ivBackground.setImageResource(CommonUtil.backgroundRes[monoResult.realmGet$backgroundPosition()]);
	}
	
	public final void showMoreDialog() {
		DialogLayer moreDialog = DialogLayer.create(DetailActivity.this);
		moreDialog.contentView(R.layout.dialog_more);
		// Neither the back key nor an outside touch closes the dialog; only ivClose or the edit
		// and delete actions do.
		moreDialog.cancelableOnClickKeyBack(false);
		moreDialog.cancelableOnTouchOutside(false);
		moreDialog.backgroundColorInt(ContextCompat.getColor(DetailActivity.this,R.color.bg_80000));
		moreDialog.bindData(dialogItem -> {
			TextView tvEditor = dialogItem.getView(R.id.tvEditor);
			// Records in state 1 can't be edited: the option is dimmed here and its click only
			// shows a toast.
			if (monoResult.realmGet$state() == 1) {
				tvEditor.setAlpha(0.6f);
			}
		});
		moreDialog.onClickToDismiss(R.id.ivClose, new int[0]);
		moreDialog.onClick(R.id.tvEditor, (dialogItem, view) -> {
			if (monoResult.realmGet$state() == 1) {
				ToastUtils.showShort(R.string.toast_no_edit);
				return;
			}
			Intent intent = new Intent(DetailActivity.this, CreateActivity.class);
			intent.putExtra("monoResult", monoResult);
			startActivityForResult(intent, 1);
			dialogItem.dismiss();
		});
		moreDialog.onClick(R.id.tvDelete, (dialogItem, view) -> {
			dialogItem.dismiss();
			// The record is found by matching both createTime and event; the first match is
			// deleted and the screen closes, while no match leaves the screen open.
			realm.executeTransaction(mRealm -> {
				RealmQuery<MonoResult> query = mRealm.where(MonoResult.class);
				query.equalTo("createTime", monoResult.realmGet$createTime());
				query.equalTo("event", monoResult.realmGet$event());
				io.realm.RealmObject result = query.findFirst();
				if (result == null) return;
				result.deleteFromRealm();
				finish();
			});
		});
		moreDialog.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// initData opens this Realm only when there is a monoResult to show.
		if (realm != null) {
			realm.close();
		}
	}
	
}
