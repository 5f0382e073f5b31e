/*
 * Hosts the create screen as a CreateFragment and relays ad-task outcomes and permission results.
 * initData must run before showTaskDialog, since it creates the TaskUtil that call uses, with this
 * activity as both host and callback.
 */
package com.z3z.srthl.asw;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import com.z3z.srthl.asw.bean.UnlockEvent;
import com.z3z.srthl.asw.fragment.CreateFragment;
import com.z3z.srthl.asw.util.TaskUtil;

import com.blankj.utilcode.util.KeyboardUtils;

import org.greenrobot.eventbus.EventBus;

public class CreateActivity extends BaseActivity implements TaskUtil.WatchAdCallback {

	public TaskUtil taskUtil;
	
	public CreateFragment fragment;

	@Override
	public int getLayoutRes() {
		return R.layout.activity_create;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.clRootView, fragment = new CreateFragment());
		// Commits even if the activity's state is already saved, where a plain commit would throw.
		transaction.commitAllowingStateLoss();
		taskUtil = new TaskUtil(this, this);
	}

	public void showTaskDialog(boolean isAddOne) {
		taskUtil.showFirstTaskDialog(isAddOne);
	}

	@Override
	public boolean isSwipeBackEnabled() {
		return false;
	}

	@Override
	public void onWatchBeginUse(boolean isSuccess) {
		// Only an unsuccessful result is acted on: it reports the event and posts
		// UnlockEvent(true) on the default EventBus.
		if (!isSuccess) {
			reportEvent("click_unlock_battery_detect");
			EventBus.getDefault().post(new UnlockEvent(true));
		}
	}

	@Override
	public void onWatchDoneAd() {
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		KeyboardUtils.hideSoftInput(this);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The fragment is kept in a field so permission results this activity receives can be
		// passed on to it.
		if (fragment != null) {
			fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
}
