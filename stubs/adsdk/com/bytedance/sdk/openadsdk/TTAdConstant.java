// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): it has no ad to show.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {

    public static final int INTERACTION_TYPE_DOWNLOAD = 4;

    public static final int VERTICAL = 1;
    public static final int HORIZONTAL = 2;

    private TTAdConstant() {
    }
}
