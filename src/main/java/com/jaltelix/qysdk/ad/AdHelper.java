package com.jaltelix.qysdk.ad;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.quyou.mndbz.mi.R;

/**
 * Views shared by the channels' ad managers.
 */
public class AdHelper {

    /**
     * Shows the game's privacy policy over the frame; with closable set, its close button removes
     * it again.
     */
    public static void showPrivacyPolicy(Activity activity, final FrameLayout f, boolean closable) {
        // With a null root the layout's own size is dropped, so addView gives the policy
        // FrameLayout's default params and it fills the frame.
        final View view = LayoutInflater.from(activity).inflate(R.layout.privacy_policy, null);
        View close = view.findViewById(R.id.privacy_close);
        // When not closable, nothing here ever removes the view.
        close.setVisibility(closable ? View.VISIBLE : View.GONE);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes only this copy; each call inflates and adds a new one.
                f.removeView(view);
            }
        });
        f.addView(view);
    }
}
