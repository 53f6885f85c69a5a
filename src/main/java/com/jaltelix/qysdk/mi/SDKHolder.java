/*
 * Sets up the game-center SDK and the ad SDK, and handles login and exit. login and exit work
 * through MiCommplatform.getInstance(), the platform that init configures with the app id and key.
 * MimoSdk.init prepares the ad SDK that supplies the banner, interstitial, native and reward video
 * classes used by the other managers.
 */
package com.jaltelix.qysdk.mi;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.jaltelix.qysdk.ad.IADSDKHolder;
import com.miui.zeus.mimo.sdk.MimoSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import demo.MainActivity;

import java.util.List;

public class SDKHolder implements IADSDKHolder {

    private static SDKHolder m_instance= null;

    public static SDKHolder getInstance(){
        if(m_instance == null){
            m_instance = new SDKHolder();
        }
        return m_instance;
    }

    private boolean m_bInited = false;

    @Override
    public void init(final Context context) {
        MiAppInfo miAppInfo = new MiAppInfo();
        miAppInfo.setAppId("YOUR_MI_APP_ID");
        miAppInfo.setAppKey("YOUR_MI_APP_KEY");
        // The init listener only logs; the result code and list are not checked.
        MiCommplatform.Init(context, miAppInfo, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(List<String> list, int code) {
                Log.e("SDKHolder", "MiSDK init success");
            }

            @Override
            public void onMiSplashEnd() {
                Log.e("SDKHolder", "onMiSplashEnd");
            }
        });

        MimoSdk.init(context);
    }

    @Override
    public void login() {
        // The user's agreement is recorded before login. Both calls use MainActivity's shared
        // instance rather than a passed context.
        MiCommplatform.getInstance().onUserAgreed(MainActivity.getInstance());
        // 登录
        MiCommplatform.getInstance().miLogin(
            MainActivity.getInstance(),
            new OnLoginProcessListener() {
                // The login result is ignored.
                @Override
                public void finishLoginProcess(int code, MiAccountInfo info) {}
            }
        );
    }

    @Override
    public void jumpToGameCenter() {
    }

    @Override
    public void exit(final Context context) {
        // The context must be an Activity, because it is cast to one here and again on exit.
        MiCommplatform.getInstance().miAppExit((Activity)context, new OnExitListner() {
            @Override
            public void onExit(int code) {
                // Only code 10001 finishes the activity and ends the process; any other code
                // leaves the app running.
                if(code == 10001){
                    ((Activity)context).finish();
                    System.exit(0);
                }
            }
        });
    }
}
