/*
 * Set up with an activity and a code id, it loads by code id and shows a video either plainly or
 * reporting to an IRewardVideoCallback.
 */
package com.jaltelix.qysdk.ad;

import android.app.Activity;

/**
 * A channel's rewarded video ads.
 */
public interface IRewardVideoManager {
    void init(Activity activity, String codeId);

    void loadAd(String codeId);

    void showAd();

    void showAdWithCallback(IRewardVideoCallback listener);
}
