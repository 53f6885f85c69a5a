// Stand-in for the Mimo ad SDK's banner ad, which can't be had here: it draws a plain banner.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

public class BannerAd {
    public interface BannerLoadListener {
        void onBannerAdLoadSuccess();
        void onAdLoadFailed(int code, String msg);
    }

    public interface BannerInteractionListener {
        void onAdShow();
        void onAdClick();
        void onAdDismiss();
        void onRenderSuccess();
        void onRenderFail(int code, String msg);
    }

    private String mCodeId;
    private TextView mView;

    public void loadAd(String codeId, BannerLoadListener listener) {
        mCodeId = codeId;
        MimoSdk.answerLoad(codeId, listener::onAdLoadFailed, listener::onBannerAdLoadSuccess);
    }

    /** Puts the banner into the container; a tap on it dismisses it. */
    public void showAd(Activity activity, ViewGroup container, final BannerInteractionListener listener) {
        mView = new TextView(activity);
        mView.setText("Banner ad " + mCodeId);
        mView.setTextColor(Color.WHITE);
        mView.setBackgroundColor(0xFF3949AB);
        mView.setPadding(32, 16, 32, 16);
        mView.setOnClickListener(v -> {
            destroy();
            listener.onAdDismiss();
        });
        container.addView(mView);
        listener.onRenderSuccess();
        listener.onAdShow();
    }

    public void destroy() {
        if (mView != null && mView.getParent() != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        mView = null;
    }
}
