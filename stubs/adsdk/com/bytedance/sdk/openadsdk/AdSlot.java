// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): it has no ad to show.
package com.bytedance.sdk.openadsdk;

public final class AdSlot {

    private AdSlot() {
    }

    /** Accepts the request settings; with no ad to serve, the stand-in keeps none of them. */
    public static final class Builder {
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            return this;
        }

        public Builder setImageAcceptedSize(int widthPx, int heightPx) {
            return this;
        }

        /** TTAdConstant.VERTICAL or TTAdConstant.HORIZONTAL. */
        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
