// Stand-in for the Mi game platform SDK (com.xiaomi.gamecenter.sdk), a sign-in service that can't be
// had here: init and login answer on the main thread, and exit asks in a plain dialog.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.ArrayList;

public class MiCommplatform {
    private static final String TAG = "MiCommplatform";
    private static MiCommplatform sInstance;
    private boolean mUserAgreed = false;

    public static void Init(Context context, MiAppInfo appInfo, final OnInitProcessListener listener) {
        sInstance = new MiCommplatform();
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.finishInitProcess(new ArrayList<String>(), 0);
            listener.onMiSplashEnd();
        });
    }

    public static MiCommplatform getInstance() {
        return sInstance;
    }

    public void onUserAgreed(Activity activity) {
        mUserAgreed = true;
    }

    /** Logs in with code 0 once the user agreement is passed; before that it fails with -1. */
    public void miLogin(Activity activity, final OnLoginProcessListener listener) {
        final boolean agreed = mUserAgreed;
        new Handler(Looper.getMainLooper()).post(() -> {
            int code = agreed ? 0 : -1;
            Log.i(TAG, "miLogin answered " + code);
            listener.finishLoginProcess(code, agreed ? new MiAccountInfo() : null);
        });
    }

    /** Asks whether to leave the game: confirm answers 10001, cancel 10002. */
    public void miAppExit(Activity activity, final OnExitListner listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> listener.onExit(10001))
                .setNegativeButton("Cancel", (dialog, which) -> listener.onExit(10002))
                .show();
    }
}
