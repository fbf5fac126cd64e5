package com.yd.common.utils;

// The ad SDK is a stand-in (stubs/android): banners and interstitials show nothing, a reward video completes at once.

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.yd.kjcj.activity.policetest.TestActivity;
import com.yd.kjcj.model.TestIntroModel;

public class TTAdManagerHolder {
    public static TTRewardVideoAd mttRewardVideoAd;
    // what the reward video starts when it completes
    public static int testType;
    public static String tid;
    public static TestIntroModel introModel;

    /** type 1 banner, 2 reward video, 3 interstitial. */
    public static void adShow(final Context context, int type, FrameLayout container, Activity activity, String codeId) {
        if (type != 2) return;
        mttRewardVideoAd = new TTRewardVideoAd();
        mttRewardVideoAd.setRewardAdInteractionListener(() -> {
            TestActivity.newInstance((Activity) context, testType, tid, introModel);
            mttRewardVideoAd = null;
        });
    }
}
