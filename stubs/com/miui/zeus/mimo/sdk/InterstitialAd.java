// Stand-in for the Mimo ad SDK's interstitial ad, which can't be had here: it shows a plain dialog.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;

public class InterstitialAd {
    public interface InterstitialAdLoadListener {
        void onAdLoadSuccess();
        void onAdLoadFailed(int code, String msg);
    }

    public interface InterstitialAdInteractionListener {
        void onAdShow();
        void onAdClick();
        void onAdClosed();
        void onRenderFail(int code, String msg);
        void onVideoStart();
        void onVideoPause();
        void onVideoResume();
        void onVideoEnd();
    }

    /** The code id of the loaded ad, null while none is ready; an ad shows once. */
    private String mLoaded;

    public void loadAd(final String codeId, final InterstitialAdLoadListener listener) {
        MimoSdk.answerLoad(codeId, listener::onAdLoadFailed, () -> {
            mLoaded = codeId;
            listener.onAdLoadSuccess();
        });
    }

    public void show(Activity activity, final InterstitialAdInteractionListener listener) {
        if (mLoaded == null) {
            listener.onRenderFail(-3, "no ad loaded");
            return;
        }
        MimoSdk.showAdDialog(activity, "Interstitial ad " + mLoaded, listener::onAdClick, d -> listener.onAdClosed());
        mLoaded = null;
        listener.onAdShow();
    }
}
