// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): it has no ad to show.
// Every load method answers with the listener's onError(NO_AD_CODE, "no ad"), posted on the main thread.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Slot and splash timeout are ignored, so onTimeout never fires; the real SDK loads an ad for the
 * slot and calls onTimeout when a splash load overruns the timeout.
 */
public final class TTAdNative {

    public static final int NO_AD_CODE = 20001;
    public static final String NO_AD_MESSAGE = "no ad";

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    TTAdNative() {
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        noAd(() -> listener.onError(NO_AD_CODE, NO_AD_MESSAGE));
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        noAd(() -> listener.onError(NO_AD_CODE, NO_AD_MESSAGE));
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        noAd(() -> listener.onError(NO_AD_CODE, NO_AD_MESSAGE));
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        noAd(() -> listener.onError(NO_AD_CODE, NO_AD_MESSAGE));
    }

    private static void noAd(Runnable onError) {
        new Handler(Looper.getMainLooper()).post(onError);
    }
}
