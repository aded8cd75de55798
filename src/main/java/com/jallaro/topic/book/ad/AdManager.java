package com.jallaro.topic.book.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Loads and shows the reward video, the full-screen video (start-up popup and interstitial) and the
 * express banners. Each video request ends with exactly one event, when the ad closes or fails:
 * ADCloseEvent for the reward video, ADDialogCloseEvent for the full-screen video. Banners post
 * nothing. Call on the main thread.
 */
public final class AdManager {

    private static final String TAG = AdConfig.AD_LOG_TAG;
    private static final AdManager INSTANCE = new AdManager();

    private WeakReference<Activity> activityRef = new WeakReference<>(null);

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /** The activity the next request shows its ad in. */
    public AdManager setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
        return this;
    }

    //---------reward video---------

    /** Working mode: one reward video per launch; later calls post ADCloseEvent at once. */
    public void showVideoAdOnce() {
        if (AdActivity.onlyOneVideo) {
            AdActivity.onlyOneVideo = false;
            loadRewardVideo();
        } else {
            EventBus.getDefault().post(new ADCloseEvent());
        }
    }

    /** Off-work mode: the caller has checked the interval; records the time and shows the video. */
    public void showVideoAdInterval() {
        AdActivity.lastWatchVideo = System.currentTimeMillis();
        loadRewardVideo();
    }

    /** Holiday mode: shows the video every time. */
    public void showVideoAdEveryTime() {
        loadRewardVideo();
    }

    private void loadRewardVideo() {
        VideoListener listener = new VideoListener(activityRef, new ADCloseEvent());
        Activity activity = alive(activityRef);
        if (activity == null) {
            listener.onError(-1, "no activity");
            return;
        }
        TTAdManagerHolder.get().createAdNative(activity)
                .loadRewardVideoAd(videoSlot(activity, AdConfig.getVideoCodeId(), TTAdConstant.VERTICAL), listener);
    }

    //---------full-screen video / interstitial---------

    /** Full-screen video from the dialog code id (start-up popup); horizontal picks the orientation. */
    public void loadFullVideoAd(boolean horizontal) {
        VideoListener listener = new VideoListener(activityRef, new ADDialogCloseEvent());
        Activity activity = alive(activityRef);
        if (activity == null) {
            listener.onError(-1, "no activity");
            return;
        }
        int orientation = horizontal ? TTAdConstant.HORIZONTAL : TTAdConstant.VERTICAL;
        TTAdManagerHolder.get().createAdNative(activity)
                .loadFullScreenVideoAd(videoSlot(activity, AdConfig.getDialogCodeId(), orientation), listener);
    }

    /** Interstitial ("new interstitial": a vertical full-screen video on the dialog code id). */
    public void loadDialogAdNew() {
        loadFullVideoAd(false);
    }

    //---------banners---------

    /** Bottom banner, 640x100. */
    public void showBannerBottom(ViewGroup container) {
        loadBanner(container, AdConfig.getBannerCodeId(), 640, 100);
    }

    /** Middle banner, 600x150. */
    public void showBannerMiddle(ViewGroup container) {
        loadBanner(container, AdConfig.getBannerCodeId_600x150(), 600, 150);
    }

    private void loadBanner(ViewGroup container, String codeId, int width, int height) {
        if (container == null) {
            Log.w(TAG, "banner: no container");
            return;
        }
        Context context = container.getContext();
        float widthDp = UIUtils.getScreenWidthDp(context);
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(widthDp, widthDp * height / width)
                .setImageAcceptedSize(width, height)
                .build();
        TTAdManagerHolder.get().createAdNative(context).loadBannerExpressAd(slot, new BannerListener(container));
    }

    //---------helpers and listeners---------

    private static AdSlot videoSlot(Activity activity, String codeId, int orientation) {
        return new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(UIUtils.getScreenWidthDp(activity),
                        UIUtils.px2dip(activity, UIUtils.getScreenHeight(activity)))
                .setImageAcceptedSize(UIUtils.getScreenWidthInPx(activity), UIUtils.getScreenHeight(activity))
                .setOrientation(orientation)
                .build();
    }

    /** The activity, or null if it is gone or finishing. */
    private static Activity alive(WeakReference<Activity> ref) {
        Activity activity = ref.get();
        return activity == null || activity.isFinishing() || activity.isDestroyed() ? null : activity;
    }

    /**
     * One video request, reward or full-screen: posts its event once, when the ad closes or fails.
     */
    private static final class VideoListener implements TTAdNative.RewardVideoAdListener,
            TTRewardVideoAd.RewardAdInteractionListener, TTAdNative.FullScreenVideoAdListener,
            TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
        private final WeakReference<Activity> activityRef;
        private final Object event;
        private boolean ended;

        VideoListener(WeakReference<Activity> activityRef, Object event) {
            this.activityRef = activityRef;
            this.event = event;
        }

        @Override
        public void onError(int code, String message) {
            Log.w(TAG, "video failed: " + code + " " + message);
            end();
        }

        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            Activity activity = alive(activityRef);
            if (ad == null || activity == null) {
                onError(-1, "nothing to show it in");
                return;
            }
            ad.setRewardAdInteractionListener(this);
            ad.showRewardVideoAd(activity);
        }

        @Override
        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
            Activity activity = alive(activityRef);
            if (ad == null || activity == null) {
                onError(-1, "nothing to show it in");
                return;
            }
            ad.setFullScreenVideoAdInteractionListener(this);
            ad.showFullScreenVideoAd(activity);
        }

        @Override
        public void onAdShow() {
            Log.i(TAG, "video shown");
        }

        @Override
        public void onAdClose() {
            end();
        }

        @Override
        public void onVideoComplete() {
        }

        @Override
        public void onVideoError() {
            onError(-1, "video error");
        }

        @Override
        public void onSkippedVideo() {
        }

        private void end() {
            if (!ended) {
                ended = true;
                EventBus.getDefault().post(event);
            }
        }
    }

    /** One banner request: puts the rendered banner into the container, or only logs. */
    private static final class BannerListener implements TTAdNative.NativeExpressAdListener {
        private final ViewGroup container;

        BannerListener(ViewGroup container) {
            this.container = container;
        }

        @Override
        public void onError(int code, String message) {
            Log.w(TAG, "banner failed: " + code + " " + message);
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            if (ads == null || ads.isEmpty()) {
                onError(-1, "empty banner list");
                return;
            }
            TTNativeExpressAd ad = ads.get(0);
            ad.render();
            View view = ad.getExpressAdView();
            if (view == null) {
                onError(-1, "banner has no view");
                return;
            }
            container.removeAllViews();
            container.addView(view);
        }
    }
}
