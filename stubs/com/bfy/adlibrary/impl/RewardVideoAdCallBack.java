// Stand-in for the ad service's rewarded video callback.
package com.bfy.adlibrary.impl;

public interface RewardVideoAdCallBack {
    void onShowRewardVideo(boolean isShowSuccess);

    void onCloseRewardVideo(boolean isClickDownLoad);

    void onGetReward(boolean isGetRewarded, int rewardedType, String rewardedName, int rewardedNum, String errorMessage);

    void onErrorRewardVideo(boolean isSuccess, String errorMessage, int errorCode, boolean isComplete);
}
