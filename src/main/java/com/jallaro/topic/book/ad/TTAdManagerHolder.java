package com.jallaro.topic.book.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.jallaro.topic.book.App;

/**
 * Starts the ad SDK with AdConfig's app id and hands out its manager.
 */
public final class TTAdManagerHolder {

    private static boolean initStarted;

    private TTAdManagerHolder() {
    }

    /** Initialises the SDK; callback (may be null) receives the result. */
    public static void init(TTAdSdk.InitCallback callback) {
        Context context = App.getContext();
        String appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(AdConfig.getAdAppId())
                .appName(appName)
                .build();
        initStarted = true;
        TTAdSdk.init(context, config, callback);
    }

    /** The SDK's manager; starts the SDK first (without a callback) if nobody has yet. */
    public static TTAdManager get() {
        if (!initStarted && !TTAdSdk.isInitSuccess()) {
            init(null);
        }
        return TTAdSdk.getAdManager();
    }
}
