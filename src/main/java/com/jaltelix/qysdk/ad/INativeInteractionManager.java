package com.jaltelix.qysdk.ad;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * A channel's native ads shown as interstitials over the game's FrameLayout.
 */
public interface INativeInteractionManager {
    void init(Activity activity, FrameLayout frameLayout, String codeId);

    void loadAd(String codeId);

    /**
     * In the Mi manager aliasID 1 shows the close mark and 0 hides it.
     */
    void showAd(int aliasID);
}
