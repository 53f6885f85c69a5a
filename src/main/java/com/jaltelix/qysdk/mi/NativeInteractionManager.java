/*
 * Shows a native interstitial built from the app's own layouts. A load stores the NativeAdData on
 * success and notifies the script. showAd inflates one of five landscape layouts at random, fills
 * it from that data and adds it to the frame. The right close button appears after 2 s; clicking
 * it removes the view, records closeTime and reports the close to the script. showAd refuses to
 * run within 30 s of that close. mNativeAdData, mAQuery (bound to the latest inflated view) and
 * closeTime are shared between these paths.
 */
package com.jaltelix.qysdk.mi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.jaltelix.qysdk.ad.INativeInteractionManager;
import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.NativeAdData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.quyou.mndbz.mi.R;

import java.util.Timer;
import java.util.TimerTask;

import layaair.game.browser.ConchJNI;

public class NativeInteractionManager implements INativeInteractionManager, NativeAd.NativeAdLoadListener, NativeAd.NativeAdInteractionListener {
    private static final String TAG = "NativeInteraction";
    /**
     * The five layout variants; showAd picks one index at random.
     */
    private static int[] layout = {R.layout.native_new_interstitial_layout_landscape, R.layout.native_new_interstitial_layout_landscape1,
            R.layout.native_new_interstitial_layout_landscape2, R.layout.native_new_interstitial_layout_landscape3, R.layout.native_new_interstitial_layout_landscape4};
    /**
     * The static instance holds the activity and frame layout, and the annotation silences the
     * lint warning about that.
     */
    @SuppressLint("StaticFieldLeak")
    private static NativeInteractionManager m_instance = null;

    private Activity m_activity = null;
    private NativeAdData mNativeAdData;
    private NativeAd mNativeAd;
    private AQuery mAQuery;
    private FrameLayout mFrameLayout;
    public static NativeInteractionManager getInstance() {
        if (m_instance == null) {
            m_instance = new NativeInteractionManager();
        }
        return m_instance;
    }

    @Override
    public void init(Activity activity, FrameLayout frameLayout, String codeId) {
        this.m_activity = activity;
        this.mFrameLayout = frameLayout;
        // ImageLoader is initialized here so that the displayImage call in showImage can work.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this.m_activity));
        loadAd(codeId);
    }

    @Override
    public void loadAd(String codeId) {
        Log.e(TAG, "加载插屏广告");
        // One NativeAd is reused; registerAdView in setAdData calls that same instance.
        if (mNativeAd == null) {
            mNativeAd = new NativeAd();
        }
        mNativeAd.load(codeId, this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void showAd(final int aliasID) {
        Log.e(TAG, "展示插屏广告" + (mNativeAdData != null));

        // Blocks shows within 30,000 ms of the last close. A close at t=0 makes a call at t=29s
        // return, while a call at t=31s goes on.
        if((System.currentTimeMillis() - closeTime)  <= 30 * 1000) {
            Log.e(TAG, "插屏广告应该间隔30秒");
            return;
        }
        // Nothing is shown until onAdLoadSuccess has stored data with at least one image.
        if (mNativeAdData == null || mNativeAdData.getImageList().isEmpty()) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) m_activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Math.random() is in [0,1), so multiplying by 5 and truncating gives an index from 0 to
        // 4; for example, 0.73 gives 3.65, which gives 3.
        final View view = inflater.inflate(layout[(int) (Math.random() * layout.length)], null, false);
        // mAQuery is rebound to the new view before setAdData, which fills fields through it.
        mAQuery = new AQuery(view);
        mFrameLayout.addView(view);

        setAdData(mNativeAdData, view);
        Log.e(TAG, aliasID + "showAd");
        // An aliasID of 0 hides the native_close control on this view.
        if(aliasID == 0) {
            view.findViewById(R.id.native_close).setVisibility(View.INVISIBLE);
        }
        // The right close button starts hidden; the timer in setAdData reveals it 2 s later.
        view.findViewById(R.id.right_close_button).setVisibility(View.INVISIBLE);
    }

    /**
     * Set when the right close button is clicked; the initial 0 lets the first show through.
     */
    private long closeTime = 0;
    private void setAdData(NativeAdData adData, final View view) {
        // Only the first image is used, shown in the native_icon view.
        if (adData.getImageList() != null && adData.getImageList().size() > 0) {
            showImage(adData.getImageList().get(0), view.findViewById(R.id.native_icon));
        }
        mAQuery.id(R.id.apptitle).text(adData.getTitle() != null ? adData.getTitle() : "");
        mAQuery.id(R.id.appdesc).text(adData.getDesc() != null ? adData.getDesc() : "");
        mAQuery.id(R.id.native_but).text(adData.getButtonText());

        // The timer fires once and cancels itself to stop its thread. Because it runs off the UI
        // thread, the visibility change is posted to the UI thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                m_activity.runOnUiThread(new Runnable() {
                    public void run() {
                        view.findViewById(R.id.right_close_button).setVisibility(View.VISIBLE);
                    }
                });
            }
        }, 2000);

        // Closing removes only this inflated view, starts the 30-second cooldown and notifies the
        // script.
        mAQuery.id(R.id.right_close_button).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFrameLayout.removeView(view);
                closeTime = System.currentTimeMillis();
                ConchJNI.RunJS("zs.platform.proxy.onInteractionClosed();");
            }
        });
        RelativeLayout adContainer = view.findViewById(R.id.native_ad_container);
        // Registering the container routes the SDK's click and show events to this object's
        // onAdClick and onAdShow.
        mNativeAd.registerAdView(adContainer, this);
    }

    private void showImage(String imagePath, ImageView imageView) {
        ImageLoader.getInstance().displayImage(imagePath, imageView);
    }

    @Override
    public void onAdLoadSuccess(NativeAdData nativeAdData) {
        // Null data is ignored, and any previously stored data is kept.
        if (nativeAdData == null) {
            Log.e(TAG, "onAdLoadSuccess nativeAdData is null");
            return;
        }
        Log.e(TAG, "插屏广告加载成功");
        // The stored data is reused by every later showAd; nothing here starts a new load.
        mNativeAdData = nativeAdData;
        ConchJNI.RunJS("zs.platform.proxy.onInteractionLoaded();");
    }

    @Override
    public void onAdLoadFailed(int code, String msg) {
        Log.e(TAG, "插屏广告加载失败" + msg);
        ConchJNI.RunJS("zs.platform.proxy.onInteractionError();");
    }

    @Override
    public void onAdClick() {
        Log.e(TAG, "插屏广告点击");
        // A click is reported to the script as a close, but the view stays in the frame.
        ConchJNI.RunJS("zs.platform.proxy.onInteractionClosed();");
    }

    @Override
    public void onAdShow() {

    }
}
