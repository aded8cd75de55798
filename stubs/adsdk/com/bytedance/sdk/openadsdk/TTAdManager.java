// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): it has no ad to show.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }

    /** No-op: the stand-in needs no permissions. */
    public void requestPermissionIfNecessary(Context context) {
    }
}
