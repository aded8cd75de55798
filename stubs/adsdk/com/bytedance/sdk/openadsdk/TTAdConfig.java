// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): it has no ad to show.
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {

    private TTAdConfig() {
    }

    /** Accepts the settings the app passes; the stand-in has no use for them. */
    public static final class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
