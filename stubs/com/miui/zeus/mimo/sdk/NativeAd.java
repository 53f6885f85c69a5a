// Stand-in for the Mimo ad SDK's native ad, which can't be had here: its data is made from the
// code id, and its image is a framework drawable that loads without a network.
package com.miui.zeus.mimo.sdk;

import android.view.View;

public class NativeAd {
    public interface NativeAdLoadListener {
        void onAdLoadSuccess(NativeAdData nativeAdData);
        void onAdLoadFailed(int code, String msg);
    }

    public interface NativeAdInteractionListener {
        void onAdShow();
        void onAdClick();
    }

    public void load(final String codeId, final NativeAdLoadListener listener) {
        MimoSdk.answerLoad(codeId, listener::onAdLoadFailed,
                () -> listener.onAdLoadSuccess(new NativeAdData(codeId)));
    }

    /** Counts the view as shown; a tap on it is a click on the ad. */
    public void registerAdView(View view, final NativeAdInteractionListener listener) {
        view.setOnClickListener(v -> listener.onAdClick());
        listener.onAdShow();
    }
}
