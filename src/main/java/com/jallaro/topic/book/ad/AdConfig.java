/*
 * Holds process-wide ad settings in static fields. App and slot IDs are read and replaced through
 * static getters and setters. AdActivity and AdFragment read vacation and adDisable on every
 * request: vacation picks how often rewarded videos play, and adDisable makes those base classes
 * skip ads and go straight to their close callbacks.
 */
package com.jallaro.topic.book.ad;

public class AdConfig {

    /**
     * 广告appId，详见广告平台的设置说明
     */
    private static String AD_APP_ID = "YOUR_AD_APP_ID";

    /**
     * Fixed tag, unlike the other fields, which can all be changed at runtime.
     */
    public static final String AD_LOG_TAG = "广告TAG";

    public static String UmengId = "YOUR_UMENG_APP_KEY";

    /**
     * 开屏广告
     */
    private static String SplashCodeId = "YOUR_SPLASH_CODE_ID";

    /**
     * 横幅广告
     */
    private static String BannerCodeId = "YOUR_BANNER_CODE_ID";

    /**
     * 横幅广告 600x150
     */
    private static String BannerCodeId_600x150 = "";//这里自填

    /**
     * 插屏广告
     */
    private static String DialogCodeId = "YOUR_DIALOG_CODE_ID";

    /**
     * 激励视频广告
     */
    private static String VideoCodeId = "YOUR_VIDEO_CODE_ID";

    /**
     * Each getter returns the current static value, so a setter call affects every later read in
     * the process.
     */
    public static String getAdAppId() {
        return AD_APP_ID;
    }

    public static String getSplashCodeId() {
        return SplashCodeId;
    }

    public static String getVideoCodeId() {
        return VideoCodeId;
    }

    public static String getDialogCodeId() {
        return DialogCodeId;
    }

    public static String getBannerCodeId() {
        return BannerCodeId;
    }


    /**
     * Setters store the argument as given; nothing here checks for null or empty input.
     */
    public static void setAdAppId(String adAppId) {
        AD_APP_ID = adAppId;
    }

    public static void setSplashCodeId(String splashCodeId) {
        SplashCodeId = splashCodeId;
    }

    public static void setVideoCodeId(String videoCodeId) {
        VideoCodeId = videoCodeId;
    }

    public static void setDialogCodeId(String dialogCodeId) {
        DialogCodeId = dialogCodeId;
    }

    public static void setBannerCodeId(String bannerCodeId) {
        BannerCodeId = bannerCodeId;
    }

    public static String getBannerCodeId_600x150() {
        return BannerCodeId_600x150;
    }

    public static void setBannerCodeId_600x150(String bannerCodeId_600x150) {
        BannerCodeId_600x150 = bannerCodeId_600x150;
    }

    /**
     * 播放视频的频率，取值见下方VACATION_*常量
     */
    public static int vacation;

    /**
     * Because vacation is an uninitialized static int, it starts at 0, so this once-only mode is
     * the default until something assigns another value.
     */
    public static final int VACATION_WORKING = 0;//只播放一次

    /**
     * In this mode AdActivity and AdFragment skip the video if less than WatchVideoDelay has
     * passed since lastWatchVideo.
     */
    public static final int VACATION_OFF_WORK = 1;//每隔一会就播放

    /**
     * The base classes treat every value that is neither 0 nor 1 like this one, so they also show
     * interstitials then.
     */
    public static final int VACATION_HOLIDAY = 2;//一直播放



    /**
     * 是否展示广告
     */
    public static boolean isShowAd = true;

    /**
     * 是否关闭广告
     */
    public static boolean adDisable;

    /**
     * 广告奖励数量
     */
    public static int rewardAmount = 8;

    /**
     * 插屏广告展示次数
     */
    public static int showDialogAdCount = 0;
    public static int dialogAdAmount = 6;

    public static int showVideoCount = 0;

}
