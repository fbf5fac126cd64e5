package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/**
 * Stand-in for the ad SDK's reward video (an ad service, not rebuilt): nothing is shown; the
 * video "plays" at once and reports completion to its listener.
 */
public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onVideoComplete();
    }

    private RewardAdInteractionListener listener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        if (listener != null) listener.onVideoComplete();
    }
}
