/*
 * Startup screen that fetches ad settings from the server, stores them in AdConfig and AdActivity
 * statics, then shows a splash ad or opens MainActivity. init picks one of two config requests.
 * Each request retries up to three attempts and then calls showMain. showMain waits 500 ms, then
 * initializes analytics and the ad SDK if ads are enabled and loads the splash. A load error,
 * timeout, skip, countdown end, failed SDK init or disabled ads all lead to goToMainActivity,
 * which starts MainActivity and finishes this screen without an animation. Other screens read the
 * static values written here, so those values depend on this screen having run.
 */
package com.jallaro.topic.book.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.jallaro.topic.book.MainActivity;
import com.jallaro.topic.book.R;
import com.jallaro.topic.book.ad.AdActivity;
import com.jallaro.topic.book.ad.AdConfig;
import com.jallaro.topic.book.ad.TTAdManagerHolder;
import com.jallaro.topic.book.ad.UIUtils;
import com.jallaro.topic.book.base.BaseActivity;
import com.jallaro.topic.book.entity.AdConfigModel;

import io.reactivex.rxjava3.observers.ResourceObserver;

import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

public class LauncherActivity extends BaseActivity {
    /**
     * Milliseconds passed to loadSplashAd as the SDK's load timeout; when it runs out, onTimeout
     * opens the main screen.
     */
    private static final int AD_TIME_OUT = 3000;
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    /**
     * Counts config request attempts for both request methods. It starts at 1, so the first and
     * second failures retry, and the third (loadCount 3 > 2) gives up and calls showMain, for at
     * most three requests.
     */
    private int loadCount = 1;
    private TTAdNative mTTAdNative;
    //开屏广告是否需要强制为双图片广告样式 true,是 ；false,否
    private boolean mIsHalfSize = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature only takes effect before content is set, so the no-title feature
        // and the fullscreen flags come ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        // When the launch only brought an existing task to the front, this new instance closes at
        // once instead of running the startup flow again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Resets the video-ad statics of AdActivity for the new session.
        AdActivity.lastWatchVideo = 0;
        AdActivity.onlyOneVideo = true;
        // When the stored app id is "1" or no splash code id is set, the config is queried under
        // the package-name key; otherwise it is queried under the stored app id.
        if ("1".equals(AdConfig.getAdAppId()) || TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            queryAdMethod();
        } else {
            initAdConfig();
        }
    }

    /**
     * Initializes the analytics SDK with AdConfig.UmengId and this build's channel string, then
     * turns on automatic page collection. It is called only from showMain and only when ads are
     * enabled.
     */
    private void initUmeng() {
        /**
         * 初始化common库
         * 参数1:上下文
         * 参数2:友盟 `AppKey`
         * 参数3:友盟 `Channel`
         * 参数4:设备类型
         * 参数5:推送秘钥
         */
        UMConfigure.init(this, AdConfig.UmengId, getString(R.string.channel)
                , UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations makes every finish close without a transition, including
        // the one in goToMainActivity.
        overridePendingTransition(0, 0);
    }

    private void showMain() {
        // An empty splash code id forces ads off even when the server allowed them.
        if (TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            AdConfig.adDisable = true;
        }
        // The delayed task runs on the main thread. With ads enabled it takes the SDK path; with
        // ads disabled it goes straight to the main screen.
        new Handler().postDelayed(() -> {
            if (!AdConfig.adDisable) {
                initUmeng();
                Log.i("广告TAG", "开始初始化");
                // If the SDK is already initialized, the splash loads now. Otherwise
                // SplashInitCallback loads it after init succeeds, or disables ads and moves on if
                // init fails.
                if (TTAdSdk.isInitSuccess()) {
                    Log.i("广告TAG", "初始化成功1");
                    loadSplashAd();
                } else {
                    TTAdManagerHolder.init(new SplashInitCallback(this));
                }
            } else {
                goToMainActivity();
            }
        }, 500);
    }

    /**
     * Copies the ad code ids out of the server map by fixed keys; a key missing from the map
     * passes null to its setter.
     */
    private static void setCodeIds(Map<String, String> stringMap) {
        AdConfig.setAdAppId(stringMap.get("appName"));
        AdConfig.setSplashCodeId(stringMap.get("huawei"));
        AdConfig.setVideoCodeId(stringMap.get("vivo"));
        AdConfig.setDialogCodeId(stringMap.get("xiaomi"));
        AdConfig.setBannerCodeId(stringMap.get("oppo"));
        AdConfig.setBannerCodeId_600x150(stringMap.get("three"));
    }

    /**
     * Config request keyed by the package name. onNext fills AdConfig and onError retries, and
     * both end in showMain. RxLife.toMain delivers results on the main thread and ties the
     * subscription to this activity's lifecycle.
     */
    private void queryAdMethod() {
        RxHttp.postForm("api/queryConfigByKey")
                .add("key", "com.jallaro.topic.book")
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel model) {
                        // Only a 200 code with a non-null map applies the full settings. In every
                        // other case only closeAd decides, and a value of 1 turns ads off.
                        if (model.getCode() == 200) {
                            Map<String, String> stringMap = model.getObj();
                            if (stringMap != null) {
                                setCodeIds(stringMap);
                                String channel = getString(R.string.channel);
                                // With closeAd -1, or on any channel other than the two named
                                // here, ads are off when the map entry for this build's channel
                                // equals "1.3", ignoring case. On the two named channels, ads are
                                // off only when closeAd is 1. For example, a channel entry of
                                // "1.3" with closeAd 0 disables ads on other channels but not on
                                // the two named ones.
                                if (model.getCloseAd() == -1) {
                                    AdConfig.adDisable = "1.3".equalsIgnoreCase(stringMap.get(getString(R.string.channel)));
                                } else if ("huawei".equals(channel) || "vivo".equals(channel)) {
                                    AdConfig.adDisable = model.getCloseAd() == 1;
                                } else {
                                    AdConfig.adDisable = "1.3".equalsIgnoreCase(stringMap.get(getString(R.string.channel)));
                                }
                                // vacation starts from the model, and later checks override it in
                                // order. A status of "0" sets working, and a value of "1" or "2"
                                // in the entry read into mz then wins over both.
                                AdConfig.vacation = model.getVacation();
                                String status = stringMap.get("status");
                                if ("0".equals(status)) {
                                    AdConfig.vacation = AdConfig.VACATION_WORKING;
                                }
                                String mz = stringMap.get("meizu");
                                if ("1".equals(mz)) {
                                    AdConfig.vacation = AdConfig.VACATION_OFF_WORK;
                                } else if ("2".equals(mz)) {
                                    AdConfig.vacation = AdConfig.VACATION_HOLIDAY;
                                }
                                // The entry read into wvtm is taken as minutes and stored in
                                // AdActivity.WatchVideoDelay as milliseconds, so "5" gives 5 * 60
                                // * 1000 = 300000. A non-number is logged and leaves the previous
                                // delay unchanged.
                                String wvtm = stringMap.get("baidu");
                                if (!TextUtils.isEmpty(wvtm)) {
                                    try {
                                        AdActivity.WatchVideoDelay = Integer.parseInt(wvtm) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                AdConfig.adDisable = model.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adDisable = model.getCloseAd() == 1;
                        }
                        // showMain runs on every delivered response, whatever its code, so the
                        // launcher always moves on.
                        showMain();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse errors retry the same request until loadCount passes
                        // 2. After that, showMain continues with whatever AdConfig already holds.
                        if (loadCount > 2) {
                            showMain();
                        } else {
                            loadCount++;
                            queryAdMethod();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Same flow as queryAdMethod, but keyed by the stored app id and with one extra rule for
     * turning ads off.
     */
    private void initAdConfig() {
        RxHttp.postForm("api/queryConfigByKey")
                .add("key", AdConfig.getAdAppId())
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel model) {
                        if (model.getCode() == 200) {
                            Map<String, String> stringMap = model.getObj();
                            if (stringMap != null) {
                                setCodeIds(stringMap);
                                String status = stringMap.get("status");
                                // A status of "0" together with a channel entry of "1.3" turns ads
                                // off regardless of closeAd. Otherwise the same switch as in
                                // queryAdMethod applies.
                                if ("0".equals(status) && "1.3".equalsIgnoreCase(stringMap.get(getString(R.string.channel)))) {
                                    AdConfig.adDisable = true;
                                } else {
                                    String channel = getString(R.string.channel);
                                    if (model.getCloseAd() == -1) {
                                        AdConfig.adDisable = "1.3".equalsIgnoreCase(stringMap.get(getString(R.string.channel)));
                                    } else if ("huawei".equals(channel) || "vivo".equals(channel)) {
                                        AdConfig.adDisable = model.getCloseAd() == 1;
                                    } else {
                                        AdConfig.adDisable = "1.3".equalsIgnoreCase(stringMap.get(getString(R.string.channel)));
                                    }
                                }
                                AdConfig.vacation = model.getVacation();
                                if ("0".equals(status)) {
                                    AdConfig.vacation = AdConfig.VACATION_WORKING;
                                }
                                String mz = stringMap.get("meizu");
                                if ("1".equals(mz)) {
                                    AdConfig.vacation = AdConfig.VACATION_OFF_WORK;
                                } else if ("2".equals(mz)) {
                                    AdConfig.vacation = AdConfig.VACATION_HOLIDAY;
                                }
                                String wvtm = stringMap.get("baidu");
                                if (!TextUtils.isEmpty(wvtm)) {
                                    try {
                                        AdActivity.WatchVideoDelay = Integer.parseInt(wvtm) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                AdConfig.adDisable = model.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adDisable = model.getCloseAd() == 1;
                        }
                        showMain();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadCount > 2) {
                            showMain();
                        } else {
                            loadCount++;
                            initAdConfig();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Requests a splash ad sized to the full screen. The width comes from UIUtils in dp and px,
     * and the height is the screen height in px and its dp conversion.
     */
    final void loadSplashAd() {
        //获取屏幕宽高
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(metric);
        float expressViewWidth = UIUtils.getScreenWidthDp(this);
        int imageWidth = UIUtils.getScreenWidthInPx(this);
        int imageHeight = UIUtils.getScreenHeight(this);
        float expressViewHeight = UIUtils.px2dip(this, imageHeight);

        if (mIsHalfSize) {
            expressViewHeight = expressViewHeight * 4.0f / 5;
            imageHeight = (int) (imageHeight * 4 / 5.0f);
        }
        // Each call creates a new ad loader from the holder's shared SDK manager.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSplashCodeId())
                //模板广告期望的大小,单位dp
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(imageWidth, imageHeight)
                .build();
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.d("广告TAG", String.valueOf(s));
                goToMainActivity();
            }

            @Override
            public void onTimeout() {
                goToMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                Log.d("广告TAG", "开屏广告请求成功");
                // A null ad returns here, with no listener attached and the screen left as it is.
                if (ttSplashAd == null) {
                    return;
                }
                //获取SplashView
                View view = ttSplashAd.getSplashView();
                // The ad view is attached only if the container is still bound and the activity is
                // not finishing; otherwise the main screen opens right away.
                if (view != null && mSplashContainer != null && !LauncherActivity.this.isFinishing()) {
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(view);
                    mSplashContainer.setVisibility(View.VISIBLE);
                    // When ads are marked disabled, the splash still shows, but the container and
                    // the ad view ignore taps.
                    if (AdConfig.adDisable) {
                        mSplashContainer.setClickable(false);
                        mSplashContainer.setEnabled(false);
                        view.setClickable(false);
                        view.setEnabled(false);
                    }
                } else {
                    goToMainActivity();
                }
                //设置SplashView的交互监听器
                ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d("广告TAG", "onAdSkip");
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("广告TAG", "onAdTimeOver");
                        goToMainActivity();
                    }
                });
                if (ttSplashAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    //设置下载的监听
                    ttSplashAd.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes,
                                                     String fileName, String appName) {
                            if (!hasShow) {
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes,
                                                     String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes,
                                                     String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                    });
                }
            }
        }, AD_TIME_OUT);

    }

    /**
     * Starts MainActivity and closes the launcher; the finish override above drops the transition.
     */
    final void goToMainActivity() {
        Intent intent = new Intent(mContext, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removes the ad view from the container before the activity is destroyed.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        super.onDestroy();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_launcher;
    }
}
