package com.jaltelix.qysdk.ad;

import android.content.Context;

/**
 * A channel's platform: init, login, game center and exit.
 */
public interface IADSDKHolder {
    void init(Context context);

    void login();

    void jumpToGameCenter();

    /**
     * MainActivity calls this on the back key instead of finishing itself.
     */
    void exit(Context context);
}
