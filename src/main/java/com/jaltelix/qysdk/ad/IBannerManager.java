package com.jaltelix.qysdk.ad;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * A channel's banner ads, drawn over the game's FrameLayout.
 */
public interface IBannerManager {
    void init(Activity activity, FrameLayout frameLayout, String codeId);

    void loadAd(String codeId);

    /**
     * In the Mi manager an empty codeId shows the loaded banner at once.
     */
    void showAdAndRefresh(String codeId);

    void hideAdAndLoadNext(String codeId);
}
