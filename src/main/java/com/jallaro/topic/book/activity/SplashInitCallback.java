/*
 * Receives the ad SDK's init result for LauncherActivity. On success it loads the splash ad; on
 * failure it sets AdConfig.adDisable and opens the main screen instead.
 */
package com.jallaro.topic.book.activity;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.jallaro.topic.book.ad.AdConfig;

class SplashInitCallback implements TTAdSdk.InitCallback {
    final LauncherActivity activity;

    SplashInitCallback(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success() {
        Log.i("广告TAG", "初始化成功");
        activity.loadSplashAd();
    }

    @Override
    public void fail(int i, String s) {
        Log.i("广告TAG", "初始化失败");
        AdConfig.adDisable = true;
        activity.goToMainActivity();
    }
}
