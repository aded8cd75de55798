/*
 * Fragment counterpart of AdActivity with the same video and interstitial rules. It reuses
 * AdActivity's static curVideoClass, lastWatchVideo and WatchVideoDelay, so fragments and
 * activities share one pending-video marker and one interval. Ad requests pass the host activity
 * to AdManager, and fragmentAdClose plays the role of adCloseCallBack.
 */
package com.jallaro.topic.book.ad;

import android.os.Bundle;

import com.jallaro.topic.book.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AdFragment extends BaseFragment {
    private boolean isShowDialog = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's lifetime so close events reach it; unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 若在页面上有点击激励视频广告的按钮，则请在那个按钮的点击事件里方showVideoAd函数
     * 若是想在页面切换的时候，播放一次广告再切换页面，则请把showVideoAd函数写在页面切换的语句处
     */
    protected void showVideoAd() {
        if (AdConfig.adDisable) {
            fragmentAdClose();
            return;
        }

        // The fragment's class name goes into AdActivity's shared field, so the host activity's
        // adClose finds no match and only this fragment gets the callback.
        AdActivity.curVideoClass = this.getClass().getName();      //记录当前播放视频的页面
        if (AdConfig.vacation == AdConfig.VACATION_WORKING) //工作：只播放一次
            AdManager.getInstance().setActivity(requireActivity()).showVideoAdOnce();
        else if (AdConfig.vacation == AdConfig.VACATION_OFF_WORK) {   //劳逸结合：间隔一段时间才播放
            if (System.currentTimeMillis() - AdActivity.lastWatchVideo < AdActivity.WatchVideoDelay)
                fragmentAdClose();
            else
                AdManager.getInstance().setActivity(requireActivity()).showVideoAdInterval();
        } else            //休假：每次都播放
            AdManager.getInstance().setActivity(requireActivity()).showVideoAdEveryTime();
    }

    //---------ad video end---------

    /**
     * 加载插屏广告
     */
    private void loadDialogAd() {
        if (AdConfig.adDisable) {
            return;
        }
        isShowDialog = true;
        // Uses getActivity, which returns null when the fragment is detached, unlike the video
        // path.
        AdManager.getInstance().setActivity(getActivity()).loadDialogAdNew();
    }

    /**
     * 根据vacation加载插屏广告，仅在既非工作也非劳逸结合时展示
     */
    protected void loadVacationDialog() {
        if (AdConfig.adDisable) {
            return;
        }

        // Same rule as in AdActivity: interstitials are shown only for vacation values other than
        // 0 and 1.
        if (AdConfig.vacation != AdConfig.VACATION_WORKING && AdConfig.vacation != AdConfig.VACATION_OFF_WORK) {//非工作、非劳逸结合时展示插屏
            isShowDialog = true;
            AdManager.getInstance().setActivity(getActivity()).loadDialogAdNew();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(ADCloseEvent event) {
        //只有当前界面才有广告回调
        if (this.getClass().getName().equals(AdActivity.curVideoClass)) {
            // Cleared first so a duplicate close event cannot call fragmentAdClose again.
            AdActivity.curVideoClass = null;
            fragmentAdClose();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(ADDialogCloseEvent event) {

        // Only resets the pending flag; no subclass hook runs when an interstitial closes.
        if (this.isShowDialog) {
            this.isShowDialog = false;
        }
    }

    /**
     * Override to continue after a video; it also runs at once when ads are disabled or the
     * interval has not passed.
     */
    protected void fragmentAdClose() {//利用子类的方法重写
    }

}
