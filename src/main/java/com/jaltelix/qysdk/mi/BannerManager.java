/*
 * Manages one banner ad for an activity. init inflates a banner layout into the given frame, wires
 * the privacy-policy link and starts the first load. Each loadAd destroys any previous BannerAd
 * before creating a new one, and onBannerAdLoadSuccess renders the loaded ad into the container.
 * mIsBannerOnShow carries the show or hide request from showAdAndRefresh and hideAdAndLoadNext to
 * that load callback. closeTime, set when the ad is dismissed, blocks both showing and rendering
 * for 40 seconds afterwards.
 */
package com.jaltelix.qysdk.mi;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.jaltelix.qysdk.ad.AdHelper;
import com.jaltelix.qysdk.ad.IBannerManager;
import com.miui.zeus.mimo.sdk.BannerAd;
import com.quyou.mndbz.mi.R;

public class BannerManager implements IBannerManager, BannerAd.BannerLoadListener, BannerAd.BannerInteractionListener {
    private static final String TAG = "BannerManager";
    private static BannerManager m_instance = null;
    private Activity m_activity = null;
    private BannerAd m_bannerAd;
    private RelativeLayout m_bannerContainer = null;
    /**
     * Set to true by showAdAndRefresh and to false by init and hideAdAndLoadNext; a finishing load
     * reads it to decide whether the container becomes visible.
     */
    private Boolean mIsBannerOnShow = false;

    public static BannerManager getInstance(){
        if(m_instance == null){
            m_instance = new BannerManager();
        }
        return m_instance;
    }
    @Override
    public void init(Activity activity, final FrameLayout frameLayout, String codeId){
        m_activity = activity;
        // 加载banner广告
        View bannerView = LayoutInflater.from(m_activity).inflate(R.layout.activity_banner, null);
        frameLayout.addView(bannerView);
        // The container is looked up on the activity, not on bannerView, so this must come after
        // the banner layout has been added to the frame.
        m_bannerContainer = m_activity.findViewById(R.id.banner_container);
        mIsBannerOnShow = false;

        Window window = m_activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        AQuery aQuery = new AQuery(bannerView);

        m_activity.findViewById(R.id.ysxy).setClickable(true);
        aQuery.id(R.id.ysxy).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e(TAG, "点击用户隐私协议");
                // Opening the privacy policy is posted to the UI thread because it changes views
                // in the frame layout.
                m_activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AdHelper.showPrivacyPolicy(m_activity, frameLayout, true);
                    }
                });
            }
        });
        // The first load starts only after m_bannerContainer is set, so the load callback can
        // safely use it.
        loadAd(codeId);

    }

    @Override
    public void loadAd(String codeId) {
        Log.e(TAG, "加载Banner广告：" + codeId);
        // The previous ad is destroyed before it is replaced, so only one BannerAd is held at a
        // time.
        if (m_bannerAd != null) {
            m_bannerAd.destroy();
        }
        m_bannerAd = new BannerAd();
        m_bannerAd.loadAd(codeId, this);
    }

    @Override
    public void showAdAndRefresh(String codeId) {
        Log.e(TAG, "刷新Banner广告：" + codeId);
        // Calls within 40,000 ms of the last dismissal do nothing. For example, after a dismissal
        // at t=0 a call at t=30s returns here, and a call at t=41s goes on.
        if((System.currentTimeMillis() - closeTime)  <= 40 * 1000) {
            Log.e(TAG, "插屏广告应该间隔30秒");
            return;
        }
        if (m_bannerAd != null) {
            mIsBannerOnShow = true;
            // An empty codeId just reveals the ad already loaded. Any other id hides the container
            // and reloads; because mIsBannerOnShow is now true, onBannerAdLoadSuccess makes the
            // container visible again.
            if("".equals(codeId)) {
                m_bannerContainer.setVisibility(View.VISIBLE);
            } else {
                m_bannerContainer.setVisibility(View.GONE);
                loadAd(codeId);
            }
        }
    }

    @Override
    public void hideAdAndLoadNext(final String codeId) {
        if (m_bannerContainer != null) {
            // This work runs on the UI thread because it touches views. The ad is destroyed and
            // cleared before loadAd creates a fresh one.
            m_activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e(TAG, "隐藏Banner广告");
                    mIsBannerOnShow = false;
                    m_bannerContainer.setVisibility(View.GONE);
                    m_bannerAd.destroy();
                    m_bannerAd = null;
                    loadAd(codeId);
                }
            });
        }
    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdClick() {

    }
    /**
     * Time in milliseconds of the last dismissal. It starts at 0, so the 40-second checks pass
     * until a dismissal happens.
     */
    private long closeTime = 0;
    @Override
    public void onAdDismiss() {
        Log.e(TAG, "onAdDismiss");
        closeTime = System.currentTimeMillis();
    }

    @Override
    public void onBannerAdLoadSuccess() {
        Log.e(TAG,"广告Banner加载完成");
        // A load that finishes inside the cooldown is not rendered, and it stays unseen until a
        // later load succeeds.
        if((System.currentTimeMillis() - closeTime)  <= 40 * 1000) {
            Log.e(TAG, "插屏广告应该间隔30秒");
            return;
        }
        // The previous banner view is cleared so that only the new ad is rendered in the
        // container.
        m_bannerContainer.removeAllViews();
        m_bannerAd.showAd(m_activity, m_bannerContainer, this);
        if(mIsBannerOnShow){
            m_bannerContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRenderSuccess() {

    }

    @Override
    public void onRenderFail(int code, String msg) {

    }

    @Override
    public void onAdLoadFailed(int code, String msg) {
        Log.d(TAG,"广告加载失败："+code+"  "+msg);
    }
}
