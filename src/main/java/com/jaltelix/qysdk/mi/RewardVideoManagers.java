/*
 * Loads and shows rewarded videos and reports each outcome both to an optional
 * IRewardVideoCallback and to the script via RunJS. _loaded is set on load success and cleared on
 * dismiss, picture end and reward. If showAd finds nothing loaded, it sets loadAdNow and reloads
 * lastCodeId, so the next load success shows the video at once instead of announcing the load.
 * Each loadAd creates a fresh RewardVideoAd.
 */
package com.jaltelix.qysdk.mi;

import android.app.Activity;
import android.util.Log;

import com.jaltelix.qysdk.ad.IRewardVideoCallback;
import com.jaltelix.qysdk.ad.IRewardVideoManager;
import com.miui.zeus.mimo.sdk.RewardVideoAd;

import layaair.game.browser.ConchJNI;

public class RewardVideoManagers implements IRewardVideoManager, RewardVideoAd.RewardVideoLoadListener, RewardVideoAd.RewardVideoInteractionListener {
    private static final String TAG = "RewardVideoManager";
    private static RewardVideoManagers m_instance = null;
    private RewardVideoAd mRewardVideoAd;
    private Activity m_activity = null;
    /**
     * Only showAdWithCallback sets this; showAd clears it so that events from a plain show do not
     * reach an older callback.
     */
    private IRewardVideoCallback rewardVideoAdListener;
    /**
     * When true, the next successful load shows the video instead of notifying the script.
     */
    private boolean loadAdNow = false;

    public static RewardVideoManagers getInstance() {
        if (m_instance == null) {
            m_instance = new RewardVideoManagers();
        }
        return m_instance;
    }

    @Override
    public void init(Activity activity, String codeId) {
        m_activity = activity;
        loadAd(codeId);
    }

    private boolean _loaded = false;

    /**
     * Remembered so that showAd can reload without being given an id.
     */
    private String lastCodeId;

    @Override
    public void loadAd(String codeId) {
        lastCodeId = codeId;
        Log.e(TAG, "加载RewardVideo广告：" + codeId);
        mRewardVideoAd = new RewardVideoAd();
        mRewardVideoAd.loadAd(codeId, this);
    }

    @Override
    public void showAd() {
        Log.e(TAG, "播放视频广告." + _loaded);
        rewardVideoAdListener = null;
        loadAdNow = false;
        if (_loaded) {
            mRewardVideoAd.showAd(m_activity, this);

        } else {
            // The flag is set before loadAd so that the success callback finds it.
            loadAdNow = true;
            loadAd(lastCodeId);
        }
    }

    @Override
    public void showAdWithCallback(IRewardVideoCallback listener) {
        rewardVideoAdListener = listener;
        Log.e(TAG, "播放视频广告. isReady:" + _loaded + " listener:" + (rewardVideoAdListener != null));
        if (_loaded) {
            mRewardVideoAd.showAd(m_activity, this);
        } else {
            // When nothing is loaded, the callback is told at once through onLandingPageClose and
            // no reload is started.
            rewardVideoAdListener.onLandingPageClose();
        }
    }

    @Override
    public void onAdClick() {
        if (rewardVideoAdListener != null) {
            rewardVideoAdListener.onAdClick(0);
        }
        Log.e(TAG, "视频广告被点击");
    }

    @Override
    public void onAdDismissed() {
        _loaded = false;
        Log.e(TAG, "视频广告被关闭");
        if (rewardVideoAdListener != null) {
            rewardVideoAdListener.onVideoPlayClose(0);
        }
        // A dismissal is reported as isEnded:false, which means the video did not finish.
        ConchJNI.RunJS("zs.platform.proxy.onVideoCloseHandler({isEnded:false});");
    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onVideoStart() {
        if (rewardVideoAdListener != null) {
            rewardVideoAdListener.onVideoPlayStart();
        }
        Log.e(TAG, "视频开始播放.");
    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onPicAdEnd() {
        _loaded = false;
        if (rewardVideoAdListener != null) {
            rewardVideoAdListener.onLandingPageClose();

        }
        Log.e(TAG, "视频广告播放完成.");
        Log.e(TAG, "给用户发放奖励.");
        // Completion is reported as isEnded:true, the result the script treats as earning the
        // reward.
        ConchJNI.RunJS("zs.platform.proxy.onVideoCloseHandler({isEnded:true});");
    }

    @Override
    public void onReward() {
        _loaded = false;
        if (rewardVideoAdListener != null) {
            rewardVideoAdListener.onLandingPageClose();

        }
        Log.e(TAG, "视频广告播放完成.");
        Log.e(TAG, "给用户发放奖励.");
        // Same completion path as onPicAdEnd: clear _loaded, notify the callback and report
        // isEnded:true.
        ConchJNI.RunJS("zs.platform.proxy.onVideoCloseHandler({isEnded:true});");
    }

    @Override
    public void onAdRequestSuccess() {

    }

    @Override
    public void onAdLoadSuccess() {
        Log.e(TAG, "请求视频广告成功.");
        // _loaded is set before showAd, so showAd takes the show branch. showAd also resets
        // loadAdNow, so this cannot loop.
        _loaded = true;
        if (loadAdNow) {
            showAd();
        } else {
            ConchJNI.RunJS("zs.platform.proxy.onVideoLoadedHandler();");
        }
    }

    @Override
    public void onAdLoadFailed(int code, String msg) {
        Log.e(TAG, "视频加载错误，code:" + code + "错误信息=" + msg);
        if (rewardVideoAdListener != null) {
            // Only a callback supplied through showAdWithCallback hears about the failure; the
            // script is told in every case.
            rewardVideoAdListener.onVideoPlayError(msg);
        }
        ConchJNI.RunJS("zs.platform.proxy.onVideoErrorHandler();");
    }

    @Override
    public void onAdPresent() {

    }

    @Override
    public void onAdFailed(String msg) {

    }
}
