// Stand-in for the Mimo ad SDK (com.miui.zeus.mimo.sdk), which can't be had here: ads are answered
// on this machine, without a network, so that the ad managers run.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.util.function.BiConsumer;

public class MimoSdk {
    private static boolean sInited = false;

    public static void init(Context context) {
        sInited = true;
    }

    /** Answers a load after the call returns, on the main thread, as the SDK does from the network. */
    static void answerLoad(final String codeId, final BiConsumer<Integer, String> onFailed, final Runnable onLoaded) {
        final boolean inited = sInited;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!inited) {
                onFailed.accept(-1, "MimoSdk.init was not called");
            } else if (codeId == null || codeId.isEmpty()) {
                onFailed.accept(-2, "empty code id");
            } else {
                onLoaded.run();
            }
        });
    }

    /** A plain dialog for a full-screen ad; a tap on it is a click, and closing it ends the ad. */
    static void showAdDialog(Activity activity, String text, Runnable onClick, DialogInterface.OnDismissListener onClosed) {
        Dialog dialog = new Dialog(activity);
        TextView view = new TextView(activity);
        view.setText(text);
        view.setPadding(48, 48, 48, 48);
        view.setOnClickListener(v -> onClick.run());
        dialog.setContentView(view);
        dialog.setOnDismissListener(onClosed);
        dialog.show();
    }
}
