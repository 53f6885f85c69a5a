/*
 * Set up with an activity and a code id, it loads by code id, then shows.
 */
package com.jaltelix.qysdk.ad;

import android.app.Activity;

/**
 * A channel's interstitial ads.
 */
public interface IInteractionManager {
    void init(Activity activity, String codeId);

    void loadAd(String codeId);

    void showAd();
}
