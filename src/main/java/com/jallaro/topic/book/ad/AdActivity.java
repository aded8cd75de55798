/*
 * Base activity that sends rewarded-video, interstitial and banner ad requests to AdManager
 * according to the static settings in AdConfig, and turns ad-close events into a callback for
 * subclasses. It registers with the default EventBus in onCreate and unregisters in onDestroy, so
 * its @Subscribe handlers only receive events between those two calls. A video request stores the
 * page's class name in the shared static curVideoClass. Every registered page receives each
 * ADCloseEvent, but only the one whose name matches clears the field and runs adCloseCallBack.
 */
package com.jallaro.topic.book.ad;

import android.os.Bundle;
import android.view.ViewGroup;

import com.jallaro.topic.book.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AdActivity extends BaseActivity {

    public static boolean onlyOneVideo = true;

    /**
     * 劳逸结合模式下两次视频广告之间的最短间隔（毫秒）
     */
    public static long WatchVideoDelay = 120000L;

    /**
     * 记录最后一次观看视频的时间（毫秒时间戳）
     */
    public static long lastWatchVideo;

    /**
     * 当前观看视频的页面类名
     */
    public static String curVideoClass;

    /**
     * 当前插屏广告的观看状态
     */
    protected boolean isShowDialog = false;

    //注册事件--观看视频完毕的事件
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets adClose and adDialogClose receive posted events, and the unregister in
        // onDestroy keeps the bus from holding a destroyed activity.
        EventBus.getDefault().register(this);
    }

    //反注册事件
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);        //反注册EventBus  （在Destry方法中解除注册）
    }

    /**
     * 若在页面上有点击激励视频广告的按钮，则请在那个按钮的点击事件里方showVideoAd函数
     * 若是想在页面切换的时候，播放一次广告再切换页面，则请把showVideoAd函数写在页面切换的语句处
     */
    public void showVideoAd() {
        // With ads disabled, the callback runs at once, so whatever the caller expects after the
        // video (such as a page switch) still happens.
        if (AdConfig.adDisable) {
            adCloseCallBack();
            return;
        }

        // Set before the request so the later close event can be matched to this page; because the
        // field is static, a newer request from another page overwrites it and only that page gets
        // the callback.
        curVideoClass = this.getClass().getName();      //记录当前播放视频的页面
        if (AdConfig.vacation == AdConfig.VACATION_WORKING) //工作：只播放一次
            AdManager.getInstance().setActivity(this).showVideoAdOnce();
        else if (AdConfig.vacation == AdConfig.VACATION_OFF_WORK) {   //劳逸结合：间隔一段时间才播放
            // With WatchVideoDelay at 120000, a request 60000 ms after lastWatchVideo skips the
            // video and calls back at once, while one 120000 ms or more later asks for the
            // interval video; with lastWatchVideo at its default 0, the first check passes.
            if (System.currentTimeMillis() - lastWatchVideo < WatchVideoDelay)
                adCloseCallBack();
            else
                AdManager.getInstance().setActivity(this).showVideoAdInterval();
        } else            //休假：每次都播放
            AdManager.getInstance().setActivity(this).showVideoAdEveryTime();
    }

    //---------ad video end---------

    /**
     * 加载插屏广告
     */
    private void loadDialogAd() {
        if (AdConfig.adDisable) {
            return;
        }
        // Marks an interstitial as pending; adDialogClose clears it when the close event arrives.
        isShowDialog = true;
        AdManager.getInstance().setActivity(this).loadDialogAdNew();
    }

    /**
     * 根据vacation加载插屏广告，仅在既非工作也非劳逸结合时展示
     */
    protected void loadVacationDialog() {
        if (AdConfig.adDisable) {
            return;
        }

        // Any value other than 0 and 1, including VACATION_HOLIDAY or an unlisted number, shows
        // the interstitial.
        if (AdConfig.vacation != AdConfig.VACATION_WORKING && AdConfig.vacation != AdConfig.VACATION_OFF_WORK) {//非工作、非劳逸结合时展示插屏
            isShowDialog = true;
            AdManager.getInstance().setActivity(this).loadDialogAdNew();
        }
    }
    //---------ad dialog end---------


    //---------ad banner begin---------

    /**
     * 显示底部广告
     */
    private void showBannerAd(ViewGroup viewGroup) {
        if (AdConfig.adDisable) {
            return;
        }
        AdManager.getInstance().setActivity(this).showBannerBottom(viewGroup);
    }

    private void showMidBannerAd(ViewGroup viewGroup) {
        if (AdConfig.adDisable) {
            return;
        }
        AdManager.getInstance().setActivity(this).showBannerMiddle(viewGroup);
    }

    /**
     * 第二个页面展示两条广告
     */
    protected void showSecondPageAd_TwoBanner(ViewGroup viewGroup1, ViewGroup viewGroup2) {
        //休假时展示插屏广告
        loadVacationDialog();
        // Both views go through showBannerBottom, so each gets a bottom-style banner.
        showBannerAd(viewGroup1);
        showBannerAd(viewGroup2);
    }

    protected void showSecondPage_SmallBanner(ViewGroup viewGroup1) {
        //休假时展示插屏广告
        loadVacationDialog();
        showBannerAd(viewGroup1);
    }
    //---------ad banner end---------

    /**
     * 激励视频广告事件---观看视频完毕的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(ADCloseEvent event) {
        //只有当前界面才有广告回调
        if (this.getClass().getName().equals(curVideoClass)) {
            // Cleared before the callback so a repeated close event does not run it twice.
            curVideoClass = null;
            adCloseCallBack();
        }
    }

    /**
     * 插屏广告回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(ADDialogCloseEvent event) {

        if (this.isShowDialog) {
            this.isShowDialog = false;
        }
    }

    /**
     * Empty by default; it also runs directly when ads are disabled or an interval video is
     * skipped.
     */
    protected void adCloseCallBack() {//利用子类的方法重写
    }
}
