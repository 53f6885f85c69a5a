/*
 * Wraps an interstitial ad. init stores the activity and starts a load, and showAd displays the
 * same InterstitialAd instance. Load success, load failure and close are forwarded to the game's
 * script through ConchJNI.RunJS calls on zs.platform.proxy, so the script decides when to call
 * showAd.
 */
package com.jaltelix.qysdk.mi;

import android.app.Activity;
import android.util.Log;

import com.jaltelix.qysdk.ad.IInteractionManager;
import com.miui.zeus.mimo.sdk.InterstitialAd;

import layaair.game.browser.ConchJNI;

public class InteractionManager implements IInteractionManager, InterstitialAd.InterstitialAdLoadListener, InterstitialAd.InterstitialAdInteractionListener {
    private static final String TAG = "InteractionManager";

    private static InteractionManager m_instance = null;
    private InterstitialAd mInterstitialAd;

    private Activity m_activity = null;

    public static InteractionManager getInstance() {
        if (m_instance == null) {
            m_instance = new InteractionManager();
        }
        return m_instance;
    }

    @Override
    public void init(Activity activity, String codeId) {
        m_activity = activity;
        loadAd(codeId);
    }

    @Override
    public void loadAd(String codeId) {
        // A single InterstitialAd is created once and reused for every later load.
        if (mInterstitialAd == null) {
            mInterstitialAd = new InterstitialAd();
        }
        mInterstitialAd.loadAd(codeId, this);

    }

    @Override
    public void showAd() {
        // This only checks that a load has been started, not that it succeeded; the script is
        // expected to wait for onInteractionLoaded.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(m_activity, this);
        }
    }

    @Override
    public void onAdShow() {
        Log.d(TAG, "onAdShow");
    }

    @Override
    public void onAdClick() {
        Log.d(TAG, "onAdClick");
    }

    @Override
    public void onAdLoadSuccess() {
        Log.d(TAG, "onAdReady");
        // Tells the script that an interstitial is ready to show.
        ConchJNI.RunJS("zs.platform.proxy.onInteractionLoaded();");
    }

    @Override
    public void onAdLoadFailed(int code, String msg) {
        ConchJNI.RunJS("zs.platform.proxy.onInteractionError();");
    }

    @Override
    public void onRenderFail(int code, String msg) {

    }

    @Override
    public void onAdClosed() {
        Log.d(TAG, "onAdClose");
        // Reporting the close lets the script resume play or ask for another load.
        ConchJNI.RunJS("zs.platform.proxy.onInteractionClosed();");
    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoResume() {

    }

    @Override
    public void onVideoEnd() {

    }
}
