package com.jaltelix.qysdk.ad;

/**
 * Told how one rewarded video shown with showAdWithCallback goes.
 */
public interface IRewardVideoCallback {
    void onVideoPlayStart();

    void onAdClick(int code);

    void onVideoPlayClose(int code);

    /**
     * In the Mi manager this alone is heard when no video is ready.
     */
    void onLandingPageClose();

    void onVideoPlayError(String msg);
}
