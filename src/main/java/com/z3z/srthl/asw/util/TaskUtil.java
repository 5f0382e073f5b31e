/*
 * Drives a chain of dialogs that asks the user to watch reward video ads, three tasks in a row,
 * and then shows an unlock dialog that reports through WatchAdCallback. Each task dialog calls
 * showVideoAd with an integer code for its step. showVideoAd opens a loading layer, starts a 6
 * second timeout and requests the ad, and its close callback uses the code to pick the next
 * dialog. The dialogs reached from showFirstTaskDialog use codes 1 to 5 and wait for a click;
 * those reached from showFirstTaskDialogB start the ad by themselves when a 5 second countdown
 * ends, using codes 6 to 8. The countDownTimer field, the failTime counter and the static
 * loadingDialog are shared by every step.
 */
package com.z3z.srthl.asw.util;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.z3z.srthl.asw.BaseActivity;
import com.z3z.srthl.asw.R;

import com.blankj.utilcode.util.SPUtils;

import widget.layer.dialog.DialogLayer;
import widget.layer.dialog.BaseLayer;

public class TaskUtil {
    /**
     * Kept so that an ad closed before its end can show the second or third dialog of the click
     * flow again; nowDialogPosition selects which one.
     */
    public DialogLayer dialog2;
    public DialogLayer dialog3;
    /**
     * Latest give-up dialog of the click flow; it is dismissed when an ad is closed before its
     * end.
     */
    public DialogLayer dialogGiveUp;
    /**
     * failTime counts ad load timeouts. In the B flow, the second failure calls the layer's dismiss() on
     * the current dialog.
     */
    public int failTime = 0;//失败次数
    /**
     * countDownTimer is the 5 second auto-start countdown of whichever countdown dialog was bound
     * last. taskCountDownTimer is the ad load timeout from showVideoAd.
     */
    public CountDownTimer countDownTimer, taskCountDownTimer;
    /**
     * Set to true when any ad is shown; nothing in this class sets it back to false.
     */
    public boolean isShowRewardVideoAd;

    public Activity context;
    public WatchAdCallback watchAdCallback;
    /**
     * Static, so it is shared by all instances. It holds only the most recently opened loading
     * layer.
     */
    public static DialogLayer loadingDialog;
    /**
     * Set by the first dialog. It decides whether closing or giving up posts DeleteFile and
     * finishes the activity, and it is passed on to onWatchBeginUse.
     */
    public boolean sound;
    public int tryCount;
    /**
     * Only the second and third dialogs of the click flow assign 2 and 3. Nothing resets it to 0,
     * so the last value stays in effect for every later ad that is closed early.
     */
    public int nowDialogPosition = 0;//0:没有弹出来 2:弹出来第2个 3:弹出来第3个

    /**
     * When sound is true, context must be a BaseActivity, because the close and give-up handlers
     * cast it to post DeleteFile.
     */
    public TaskUtil(Activity context, WatchAdCallback watchAdCallback) {
        this.context = context;
        this.watchAdCallback = watchAdCallback;
    }

    /**
     * Starts the click flow. Code 1 is passed to showVideoAd, and a fully watched ad then leads to
     * showSecondTaskDialog.
     */
    public void showFirstTaskDialog(boolean sound) {
        Log.i("TAG", "showFirstTaskDialog: =================sound");
        this.sound = sound;
        tencentAnalyze("show_task_dialog");
        DialogLayer dialog1 = DialogLayer.create(context);
        dialog1.contentView(R.layout.dialog_get_times);
        // Neither the back key nor a touch outside closes it, so the start button and the close
        // icon are the only ways out.
        dialog1.cancelableOnClickKeyBack(false);
        dialog1.cancelableOnTouchOutside(false);
        dialog1.backgroundColorInt(ContextCompat.getColor(context, R.color.bg_90000));
        dialog1.onClick(R.id.tvStartTask, (anyLayer, view) -> {
            tencentAnalyze("click_pull_first_video_ad");
            Log.e("aad", "click");
            // Cancels and clears any auto-start countdown left from a countdown dialog, so it
            // cannot start a second ad on its own.
            timerClose();//倒计时关闭
            showVideoAd(anyLayer, 1);
        });
        dialog1.onClickToDismiss(R.id.ivDismiss, (anyLayer, view) -> {
            tencentAnalyze("click_close_task_dialog");
            failTime = 0;
            // When sound is set, BaseActivity's postEvent(MessageEvent.DeleteFile) is called and the activity is finished.
            // Otherwise closing only resets failTime.
            if (sound) {
                ((BaseActivity) context).postEvent(MessageEvent.DeleteFile);
            }
            if (sound) {
                context.finish();
            }
        });
        dialog1.show();
    }

    /**
     * Starts the countdown flow. The close icon is hidden, and the ad with code 6 starts when the
     * 5 second countdown ends or when the button is clicked, whichever comes first.
     */
    public void showFirstTaskDialogB(boolean sound) {
        Log.i("TAG", "showFirstTaskDialogB: =================sound");
        this.sound = sound;
        tencentAnalyze("show_task_dialog");
        DialogLayer dialog1 = DialogLayer.create(context);
        dialog1.contentView(R.layout.dialog_get_times);
        dialog1.cancelableOnClickKeyBack(false);
        dialog1.cancelableOnTouchOutside(false);
        dialog1.backgroundColorInt(ContextCompat.getColor(context, R.color.bg_90000));
        dialog1.bindData(new BaseLayer.DataBinder() {
            @Override
            public void bind(DialogLayer anyLayer) {
                TextView tv_task_ad = anyLayer.getView(R.id.tvStartTask);
                anyLayer.getView(R.id.ivDismiss).setVisibility(View.GONE);
                // Counts down 5000 ms and ticks every 1000 ms. The integer division truncates, so
                // 4300 ms left shows as (4).
                countDownTimer = new CountDownTimer(5000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tv_task_ad.setText("马上开始第一个任务" + " (" + millisUntilFinished / 1000 + ")");
                    }

                    @Override
                    public void onFinish() {
                        tv_task_ad.setText("马上开始第一个任务");
                        tencentAnalyze("click_pull_first_video_ad");
                        // Code 6 makes a fully watched ad open showSecondTaskDialogB. After two
                        // timeouts in a row, this dialog is dismissed instead.
                        showVideoAd(anyLayer, 6);
                    }
                };
                countDownTimer.start();
            }
        });
        dialog1.onClick(R.id.tvStartTask, (anyLayer, view) -> {
            tencentAnalyze("click_pull_first_video_ad");
            ((TextView) anyLayer.getView(R.id.tvStartTask)).setText("马上开始第一个任务");
            // Stops the countdown so that onFinish cannot request a second ad after this click.
            countDownTimer.cancel();
            showVideoAd(anyLayer, 6);
        });
        dialog1.show();
    }

    //第二个dialog
    private void showSecondTaskDialog() {
        DialogLayer dialog2 = DialogLayer.create(context);
        dialog2.contentView(R.layout.dialog_task_one);
        dialog2.cancelableOnClickKeyBack(false);
        dialog2.cancelableOnTouchOutside(false);
        dialog2.backgroundColorInt(ContextCompat.getColor(context, R.color.bg_90000));
        dialog2.onClickToDismiss(R.id.ivDismiss, (anyLayer, view) -> {
            new Handler().postDelayed(() -> {
                showGiveUpTaskDialog(1);
            }, 500);
            failTime = 0;
        });
        dialog2.onClick(R.id.tvStartTwoTask, (anyLayer, view) -> {
            tencentAnalyze("click_pull_second_video_ad");
            timerClose();
            // When sound is set, the activity's finish is requested before the ad is requested
            // with that same activity as context.
            if (sound) {
                context.finish();
            }
            showVideoAd(anyLayer, 2);
        });
        // Stored along with position 2 so that an ad closed early shows this dialog again.
        this.dialog2 = dialog2;
        nowDialogPosition = 2;
        dialog2.show();
    }

    /**
     * The second step of the countdown flow. Its countdown starts the ad with code 7, which leads
     * to showThirdTaskDialogB.
     */
    private void showSecondTaskDialogB() {
        DialogLayer dialog2 = DialogLayer.create(context);
        dialog2.contentView(R.layout.dialog_task_one);
        dialog2.cancelableOnClickKeyBack(false);
        dialog2.cancelableOnTouchOutside(false);
        dialog2.backgroundColorInt(ContextCompat.getColor(context, R.color.bg_90000));
        dialog2.bindData(new BaseLayer.DataBinder() {
            @Override
            public void bind(DialogLayer anyLayer) {
                TextView tv_task_ad = anyLayer.getView(R.id.tvStartTwoTask);
                countDownTimer = new CountDownTimer(5000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tv_task_ad.setText("马上开始第二个任务" + " (" + millisUntilFinished / 1000 + ")");
                    }

                    @Override
                    public void onFinish() {
                        tv_task_ad.setText("马上开始第二个任务");
                        tencentAnalyze("click_pull_first_video_ad");
                        showVideoAd(anyLayer, 7);
                    }
                };
                countDownTimer.start();
            }
        });
        dialog2.onClick(R.id.tvStartTwoTask, (anyLayer, view) -> {
            tencentAnalyze("click_pull_second_video_ad");
            ((TextView) anyLayer.getView(R.id.tvStartTwoTask)).setText("马上开始第二个任务");
            countDownTimer.cancel();
            showVideoAd(anyLayer, 7);
        });
        // Two handlers are registered on ivDismiss. The second one also cancels both timers before
        // opening the countdown give-up dialog.
        dialog2.onClickToDismiss(R.id.ivDismiss, (anyLayer, view) -> {
            new Handler().postDelayed(() -> {
                showGiveUpTaskDialog(1);
            }, 500);
        });
        //点×号
        dialog2.onClickToDismiss(R.id.ivDismiss, new BaseLayer.OnClickListener() {
            @Override
            public void onClick(DialogLayer anyLayer, View v) {
                new Handler().postDelayed(() -> {
                    showGiveUpTaskDialogB(1);
                }, 500);
                // Without these cancels, the countdown could still start an ad, or the timeout
                // could still count a failure, after the user closed the dialog.
                countDownTimer.cancel();
                if (taskCountDownTimer != null) {
                    taskCountDownTimer.cancel();
                }
            }
        });
        dialog2.show();
    }

    //第三个dialog
    private void showThirdTaskDialog() {
        DialogLayer dialog3 = DialogLayer.create(context);
        dialog3.contentView(R.layout.dialog_task_two);
        dialog3.cancelableOnClickKeyBack(false);
        dialog3.cancelableOnTouchOutside(false);
        dialog3.backgroundColorInt(ContextCompat.getColor(context, R.color.bg_90000));
        dialog3.onClickToDismiss(R.id.ivDismiss, (anyLayer, view) -> {
            new Handler().postDelayed(() -> {
                showGiveUpTaskDialog(2);
            }, 500);
            failTime = 0;
        });
        dialog3.onClick(R.id.tvStartLastTask, (anyLayer, view) -> {
            tencentAnalyze("click_pull_third_video_ad");
            timerClose();
            if (sound) {
                context.finish();
            }
            showVideoAd(anyLayer, 3);
        });
        this.dialog3 = dialog3;
        nowDialogPosition = 3;
        dialog3.show();
    }

    /**
     * The third step of the countdown flow. When the countdown ends it requests the ad with code
     * 8, which leads straight to the unlock dialog.
     */
    private void showThirdTaskDialogB() {
        DialogLayer dialog2 = DialogLayer.create(context);
        dialog2.contentView(R.layout.dialog_task_two);
        dialog2.cancelableOnClickKeyBack(false);
        dialog2.cancelableOnTouchOutside(false);
        dialog2.backgroundColorInt(ContextCompat.getColor(context, R.color.bg_90000));
        dialog2.bindData(new BaseLayer.DataBinder() {
            @Override
            public void bind(DialogLayer anyLayer) {
                TextView tv_task_ad = anyLayer.getView(R.id.tvStartLastTask);
                countDownTimer = new CountDownTimer(5000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tv_task_ad.setText("马上开始第三个任务" + " (" + millisUntilFinished / 1000 + ")");
                    }

                    @Override
                    public void onFinish() {
                        tv_task_ad.setText("马上开始第三个任务");
                        tencentAnalyze("click_pull_first_video_ad");
                        showVideoAd(anyLayer, 8);
                    }
                };
                countDownTimer.start();
            }
        });
        dialog2.onClick(R.id.tvStartLastTask, (anyLayer, view) -> {
            tencentAnalyze("click_pull_third_video_ad");
            ((TextView) anyLayer.getView(R.id.tvStartLastTask)).setText("马上开始第三个任务");
            // Cancels the countdown before the click's own ad request, so that only one request is
            // made.
            countDownTimer.cancel();
            showVideoAd(anyLayer, 3);
        });
        dialog2.onClickToDismiss(R.id.ivDismiss, new BaseLayer.OnClickListener() {
            @Override
            public void onClick(DialogLayer anyLayer, View v) {
                new Handler().postDelayed(() -> {
                    showGiveUpTaskDialogB(2);
                }, 500);
                // Cancels the countdown and any pending ad timeout before the countdown give-up
                // dialog opens 500 ms later.
                countDownTimer.cancel();
                if (taskCountDownTimer != null) {
                    taskCountDownTimer.cancel();
                }
            }
        });
        dialog2.show();
    }

    /**
     * tryCount 1 offers the second task and retries with code 4, and 2 offers the last task with
     * code 5. In onCloseRewardVideo, codes 4 and 5 advance like codes 2 and 3.
     */
    private void showGiveUpTaskDialog(int tryCount) {
        DialogLayer dialogGiveUp = DialogLayer.create(context);
        dialogGiveUp.contentView(R.layout.dialog_task_three);
        dialogGiveUp.cancelableOnClickKeyBack(false);
        dialogGiveUp.cancelableOnTouchOutside(false);
        dialogGiveUp.backgroundColorInt(ContextCompat.getColor(context, R.color.bg_90000));
        dialogGiveUp.bindData(anyLayer -> {
            TextView tvLastTask = anyLayer.getView(R.id.tvLastTask);
            tvLastTask.setText(tryCount == 1 ? R.string.start_two_task : R.string.done_last_task);
        });
        dialogGiveUp.onClick(R.id.tvLastTask, (anyLayer, view) -> {
            tencentAnalyze(tryCount == 1 ? "click_pull_second_video_ad" : "click_pull_third_video_ad");
            timerClose();
            showVideoAd(anyLayer, tryCount == 1 ? 4 : 5);
        });
        // Giving up resets the failure count. Only with sound set is DeleteFile posted and the
        // activity finished.
        dialogGiveUp.onClickToDismiss(R.id.tvGiveUp, (anyLayer, view) -> {
            tencentAnalyze("click_give_up");
            failTime = 0;
            if (sound) {
                ((BaseActivity) context).postEvent(MessageEvent.DeleteFile);
            }
            if (sound) {
                context.finish();
            }
        });
        this.dialogGiveUp = dialogGiveUp;
        dialogGiveUp.show();
    }

    /**
     * Hides the give-up button, so the user can only continue. tryCount 1 retries with code 7,
     * which leads to the third countdown dialog, and 2 retries with code 8, which leads to unlock.
     */
    private void showGiveUpTaskDialogB(int tryCount) {
        DialogLayer dialogGiveUp = DialogLayer.create(context);
        dialogGiveUp.contentView(R.layout.dialog_task_three);
        dialogGiveUp.cancelableOnClickKeyBack(false);
        dialogGiveUp.cancelableOnTouchOutside(false);
        dialogGiveUp.backgroundColorInt(ContextCompat.getColor(context, R.color.bg_90000));
        dialogGiveUp.bindData(new BaseLayer.DataBinder() {
            @Override
            public void bind(DialogLayer anyLayer) {
                TextView tvGiveUp = anyLayer.getView(R.id.tvGiveUp);
                tvGiveUp.setVisibility(View.GONE);
                TextView tvLastTask = anyLayer.getView(R.id.tvLastTask);
                // Replaces the shared countDownTimer, so later cancel calls act on this countdown.
                countDownTimer = new CountDownTimer(5000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String tips = context.getString(tryCount == 1 ? R.string.start_two_task : R.string.done_last_task);
                        if (tvLastTask != null) {
                            tvLastTask.setText(tips + " (" + millisUntilFinished / 1000 + ")");
                        }
                    }

                    @Override
                    public void onFinish() {
                        tvLastTask.setText(tryCount == 1 ? R.string.start_two_task : R.string.done_last_task);
                        tencentAnalyze("click_pull_first_video_ad");
                        showVideoAd(anyLayer, tryCount == 1 ? 7 : 8);
                    }
                };
                countDownTimer.start();

            }
        });
        dialogGiveUp.onClick(R.id.tvLastTask, (anyLayer, view) -> {
            tencentAnalyze(tryCount == 1 ? "click_pull_second_video_ad" : "click_pull_third_video_ad");
            countDownTimer.cancel();
            showVideoAd(anyLayer, tryCount == 1 ? 7 : 8);
        });
        dialogGiveUp.show();
    }


    /**
     * The code decides both the analytics event fired on show and the next dialog after a fully
     * watched ad. The loading layer is closed by whichever of show, error or timeout comes first.
     */
    private void showVideoAd(DialogLayer anyLayer, int tryCount) {
        showLoadingDialog();
        Log.e("aad", "loading");
        // This is a 6 second load timeout. If no show callback cancels it first, onFinish counts a
        // failure and shows the load-failed toast. It must be started before the ad request, so
        // that a show callback arriving at once finds it to cancel.
        // A retry cancels the previous attempt's timeout first.
        if (taskCountDownTimer != null) {
            taskCountDownTimer.cancel();
        }
        taskCountDownTimer = new CountDownTimer(6000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                Log.e("aad", "loading");
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
                failTime += 1;
                Toast.makeText(context, "广告加载失败！", Toast.LENGTH_SHORT).show();
                // The counter is shared by every ad attempt and is reset only here, by a fully
                // watched ad never, and by the close and give-up buttons. Only the B flow codes 6,
                // 7 and 8 act on the second timeout: the layer's dismiss() is called and the counter
                // returns to 0. Codes 1 to 5 just keep counting.
                if (failTime == 2 && tryCount == 6 || failTime == 2 && tryCount == 7 || failTime == 2 && tryCount == 8) {
                    anyLayer.dismiss();
                    failTime = 0;
                }
            }
        }.start();
        // The request is made without waiting for the loading layer. Any of the callbacks below
        // can then end the loading state.
        BFYAdMethod.showRewardVideoAd(context, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new RewardVideoAdCallBack() {
            @Override
            public void onShowRewardVideo(boolean isShowSuccess) {
                // An ad that shows stops the timeout, so it is not counted as a failure.
                if (taskCountDownTimer != null) {
                    taskCountDownTimer.cancel();
                }
                dismissLoadingDialog();
                isShowRewardVideoAd = true;
                // Only codes 1 to 3 fire a show event; codes 4 to 8 fire none.
                switch (tryCount) {
                    case 1:
                        tencentAnalyze("get_first_video_ad");
                        break;
                    case 2:
                        tencentAnalyze("get_second_video_ad");
                        break;
                    case 3:
                        tencentAnalyze("get_third_video_ad");
                        break;
                }
            }

            @Override
            public void onCloseRewardVideo(boolean isClickDownLoad) {//广告关闭
                dismissLoadingDialog();
                // Only a fully watched ad advances the flow. Each next dialog is posted 500 ms
                // later, after the layer's dismiss() call above.
                if (isClickDownLoad) {//完整看完广告
                    anyLayer.dismiss();
                    switch (tryCount) {
                        case 1:
                            new Handler().postDelayed(() -> {
                                showSecondTaskDialog();
                            }, 500);
                            tencentAnalyze("done_first_task");
                            break;
                        case 2:
                        case 4:
                            new Handler().postDelayed(() -> {
                                showThirdTaskDialog();
                            }, 500);
                            tencentAnalyze("done_second_task");
                            break;
                        case 3:
                        case 5:
                            // Code 3 or 5 stores isWatchTaskAd before the unlock dialog; code 8
                            // goes to the unlock dialog without storing it.
                            SPUtils.getInstance().put("isWatchTaskAd", true);
                            new Handler().postDelayed(() -> {
                                showUnLockDialog();
                            }, 500);
                            tencentAnalyze("done_third_task");
                            break;
                        case 6:
                            new Handler().postDelayed(() -> {
                                showSecondTaskDialogB();
                            }, 500);
                            tencentAnalyze("done_firstB_task");
                            break;
                        case 7:
                            new Handler().postDelayed(() -> {
                                showThirdTaskDialogB();
                            }, 500);
                            tencentAnalyze("done_firstB_task");
                            break;
                        case 8:
                            new Handler().postDelayed(() -> {
                                showUnLockDialog();
                            }, 500);
                            tencentAnalyze("done_firstB_task");
                            break;
                    }
                } else {//未看完就关闭
                    if (dialogGiveUp != null) {
                        dialogGiveUp.dismiss();
                    }
                    if (nowDialogPosition == 2) {
                        dialog2.show();
                    } else if (nowDialogPosition == 3) {
                        dialog3.show();
                    }

                    Toast.makeText(context, "未观看完整视频，不能获得奖励", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onGetReward(boolean isGetRewarded, int rewardedType, String rewardedName, int rewardedNum, String errorMessage) {
            }

            @Override
            public void onErrorRewardVideo(boolean isSuccess, String errorMessage, int errorCode, boolean isComplete) {
                // The loading layer closes 200 ms after a failed play. The timeout is not
                // cancelled here, so it still runs out at 6 seconds and adds to failTime.
                if (!isSuccess) {//播放失败
                    new Handler().postDelayed(() -> {
                        dismissLoadingDialog();
                    }, 200);
                }
            }
        });
    }

    /**
     * Stores cancelTextAd and calls onWatchDoneAd before the dialog is built, so the reward is
     * given even if the dialog is later closed with ivDismiss.
     */
    private void showUnLockDialog() {
        PreferenceUtil.put("cancelTextAd", true);
        if (watchAdCallback != null) {
            watchAdCallback.onWatchDoneAd();
        }
        DialogLayer dialog3 = DialogLayer.create(context);
        dialog3.contentView(R.layout.dialog_task_unlock);
        dialog3.cancelableOnClickKeyBack(false);
        dialog3.cancelableOnTouchOutside(false);
        dialog3.backgroundColorInt(ContextCompat.getColor(context, R.color.bg_90000));
        dialog3.onClickToDismiss(R.id.ivDismiss);
        // Only this button calls onWatchBeginUse, passing on the sound flag from the first dialog.
        // The close icon just dismisses.
        dialog3.onClick(R.id.tvStartDetect, (anyLayer, view) -> {
            tencentAnalyze("click_unlock_battery_detect");
            if (watchAdCallback != null) {
                watchAdCallback.onWatchBeginUse(sound);
            }
            anyLayer.dismiss();
        });
        dialog3.show();
    }


    /**
     * Implemented by the caller. onWatchDoneAd runs once the last task is done, and
     * onWatchBeginUse runs when the unlock dialog's start button is pressed.
     */
    public interface WatchAdCallback {
        void onWatchDoneAd();

        void onWatchBeginUse(boolean sound);
    }

    /**
     * Each call builds a new layer and replaces the static reference, so an earlier layer can no
     * longer be reached through dismissLoadingDialog.
     */
    public void showLoadingDialog() {
        Log.e("aad", "loading1");
        DialogLayer layer = DialogLayer.create(context);
        layer.contentView(R.layout.dialog_loading);
        layer.cancelableOnClickKeyBack(false);
        layer.cancelableOnTouchOutside(false);
        layer.backgroundColorInt(context.getResources().getColor(R.color.bg_90000));
        layer.bindData(anyLayer -> {
            ImageView ivLoading = anyLayer.getView(R.id.ivLoading);
            //旋转动画
            Animation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(1000);
            animation.setInterpolator(new LinearInterpolator());
            animation.setRepeatCount(Animation.INFINITE);//-1代表动画一直重复，
            animation.setRepeatMode(Animation.RESTART);//重复播放的模式
            ivLoading.startAnimation(animation);
        });
        loadingDialog = layer;
        layer.show();
    }

    /**
     * Dismisses only the layer from the latest showLoadingDialog. This is called from the show,
     * close, error and timeout paths, so it can run more than once for the same layer.
     */
    public void dismissLoadingDialog() {
        Log.e("aad", "dismissLoadingDialog");
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Clearing the field after cancelling lets repeated calls do nothing.
     */
    public void timerClose() {
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void tencentAnalyze(String eventName) {
    }

}
