// Stand-in for the Mimo ad SDK's rewarded video, which can't be had here: the video is a plain
// dialog, and closing it counts as watched to the end.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;

public class RewardVideoAd {
    public interface RewardVideoLoadListener {
        void onAdRequestSuccess();
        void onAdLoadSuccess();
        void onAdLoadFailed(int code, String msg);
    }

    public interface RewardVideoInteractionListener {
        void onAdPresent();
        void onAdClick();
        void onAdDismissed();
        void onAdFailed(String msg);
        void onVideoStart();
        void onVideoPause();
        void onVideoComplete();
        void onPicAdEnd();
        void onReward();
    }

    /** The code id of the loaded video, null while none is ready; a video shows once. */
    private String mLoaded;

    public void loadAd(final String codeId, final RewardVideoLoadListener listener) {
        MimoSdk.answerLoad(codeId, listener::onAdLoadFailed, () -> {
            mLoaded = codeId;
            listener.onAdRequestSuccess();
            listener.onAdLoadSuccess();
        });
    }

    public void showAd(Activity activity, final RewardVideoInteractionListener listener) {
        if (mLoaded == null) {
            listener.onAdFailed("no video loaded");
            return;
        }
        MimoSdk.showAdDialog(activity, "Rewarded video " + mLoaded, listener::onAdClick, d -> {
            listener.onVideoComplete();
            listener.onReward();
            listener.onAdDismissed();
        });
        mLoaded = null;
        listener.onAdPresent();
        listener.onVideoStart();
    }
}
