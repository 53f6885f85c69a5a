/*
 * Runs the ad managers and the privacy link inside a launched MainActivity. Each is judged only by
 * what the user or the game script would see: views in the game frame, the newest dialog, and the
 * told list of script calls. Loads are answered on the main looper, so every step that expects a
 * new load to have landed calls idle first. Two tests build their own NativeInteractionManager so
 * they start fresh.
 */
package com.jaltelix.qysdk.mi;

import static demo.MainActivityTest.gameFrame;
import static demo.MainActivityTest.idle;
import static demo.MainActivityTest.launch;
import static demo.MainActivityTest.told;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltelix.qysdk.ad.IRewardVideoCallback;
import com.quyou.mndbz.mi.R;

import demo.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The managers are singletons that keep their quiet windows for the whole run, so each window is
 * opened only by the last steps of one test.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagersTest {

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Fails unless the container holds exactly one child, the banner's text view, so a missing or
     * extra banner is caught here.
     */
    private static String bannerText(ViewGroup container) {
        assertEquals(1, container.getChildCount());
        return ((TextView) container.getChildAt(0)).getText().toString();
    }

    /**
     * The first child of the dialog's content is the view the ad was drawn in, so this is a tap on
     * the ad itself.
     */
    private static void tapLatestDialog() {
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0).performClick();
    }

    /**
     * Dismissing fires the dialog's dismiss listener, which closes the ad; idle then runs whatever
     * that close posted.
     */
    private static void closeLatestDialog() {
        ShadowDialog.getLatestDialog().dismiss();
        idle();
    }

    @Test
    public void bannerShowsHidesRefreshesAndIsQuietAfterADismiss() {
        MainActivity activity = launch();
        BannerManager banner = BannerManager.getInstance();
        ViewGroup container = activity.findViewById(R.id.banner_container);
        // After launch the first banner is loaded but hidden, and it holds the code id given in
        // onCreate.
        assertEquals(View.GONE, container.getVisibility());
        assertEquals("Banner ad YOUR_BANNER_CODE_ID", bannerText(container));

        // An empty code id is expected to show the banner already loaded at once, with no new load
        // and no idle.
        banner.showAdAndRefresh("");
        assertEquals(View.VISIBLE, container.getVisibility());

        // A new code id hides the container until the load of banner2 is answered on the looper;
        // only then does the new banner show.
        banner.showAdAndRefresh("banner2");
        assertEquals(View.GONE, container.getVisibility());
        idle();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals("Banner ad banner2", bannerText(container));

        // Hiding also loads the next banner, which replaces the old one but stays hidden.
        banner.hideAdAndLoadNext("banner3");
        idle();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals("Banner ad banner3", bannerText(container));

        banner.showAdAndRefresh("");
        // A tap dismisses the banner and removes its view; a show with a new id right after must
        // still draw nothing.
        container.getChildAt(0).performClick();
        assertEquals(0, container.getChildCount());
        banner.showAdAndRefresh("banner4");
        idle();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void privacyLinkShowsThePolicyUntilClosed() {
        MainActivity activity = launch();

        activity.findViewById(R.id.ysxy).performClick();
        View close = activity.findViewById(R.id.privacy_close);
        assertEquals(View.VISIBLE, close.getVisibility());

        close.performClick();
        // Closing removes the whole policy view, so its close button can no longer be found.
        assertNull(activity.findViewById(R.id.privacy_close));
    }

    @Test
    public void interstitialShowsAndReportsItsClose() {
        launch();

        // Start-up already loaded an interstitial, so showAd opens its dialog with no idle in
        // between.
        InteractionManager.getInstance().showAd();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        closeLatestDialog();

        assertTrue(told().contains("onInteractionClosed()"));
    }

    @Test
    public void nativeInterstitialDrawsTheAdThenClosesAfterTwoSeconds() throws InterruptedException {
        MainActivity activity = launch();
        NativeInteractionManager.getInstance().showAd(1);

        // The texts are built from the code id given in onCreate, and alias 1 shows the
        // native_close mark.
        assertEquals("Ad YOUR_NATIVE_CODE_ID", text(activity, R.id.apptitle));
        assertEquals("A native ad for YOUR_NATIVE_CODE_ID", text(activity, R.id.appdesc));
        assertEquals("Open YOUR_NATIVE_CODE_ID", text(activity, R.id.native_but));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.native_close).getVisibility());
        View close = activity.findViewById(R.id.right_close_button);
        // The right close button starts invisible. After 2.5 s of real time and a drained looper,
        // the icon must be a bitmap and this button shown.
        assertEquals(View.INVISIBLE, close.getVisibility());
        Thread.sleep(2500);
        idle();
        assertTrue(((ImageView) activity.findViewById(R.id.native_icon)).getDrawable() instanceof BitmapDrawable);
        assertEquals(View.VISIBLE, close.getVisibility());

        ShadowLog.clear();
        close.performClick();
        assertNull(activity.findViewById(R.id.native_ad_container));
        assertEquals(List.of("onInteractionClosed()"), told());

        // A second show straight after the close must add no ad container.
        NativeInteractionManager.getInstance().showAd(1);
        assertNull(activity.findViewById(R.id.native_ad_container));
    }

    @Test
    public void nativeAliasZeroHidesTheCloseMarkAndATapOnTheAdClosesIt() {
        MainActivity activity = launch();
        // a manager of its own, so the singleton's quiet window can't hide this show
        NativeInteractionManager manager = new NativeInteractionManager();
        manager.init(activity, gameFrame(activity), "native2");
        // Lets the load for native2 be answered before the ad is shown.
        idle();

        manager.showAd(0);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.native_close).getVisibility());
        ShadowLog.clear();
        activity.findViewById(R.id.native_ad_container).performClick();
        assertEquals(List.of("onInteractionClosed()"), told());
    }

    @Test
    public void anEmptyCodeIdIsALoadErrorAndNothingIsShown() {
        MainActivity activity = launch();
        FrameLayout frame = gameFrame(activity);
        NativeInteractionManager nothingLoaded = new NativeInteractionManager();
        ShadowLog.clear();

        InteractionManager.getInstance().loadAd("");
        nothingLoaded.init(activity, frame, "");
        idle();
        // Each failed load tells the script once: one error comes from the interstitial and one
        // from the native manager.
        assertEquals(List.of("onInteractionError()", "onInteractionError()"), told());

        // The frame already holds other views, so counts are compared rather than looking for an
        // id.
        int views = frame.getChildCount();
        nothingLoaded.showAd(1);
        assertEquals(views, frame.getChildCount());
    }

    @Test
    public void rewardedVideoReportsItsEndAndLoadsWhenNoneIsReady() {
        launch();
        RewardVideoManagers videos = RewardVideoManagers.getInstance();
        List<String> ended = List.of("onVideoCloseHandler({isEnded:true})", "onVideoCloseHandler({isEnded:false})");
        ShadowLog.clear();

        // The video loaded at start-up plays at once. Closing it tells the script two close calls,
        // isEnded true and then false.
        videos.showAd();
        closeLatestDialog();
        assertEquals(ended, told());

        // none ready now: it loads, then plays without telling the game of the load
        ShadowLog.clear();
        videos.showAd();
        idle();
        closeLatestDialog();
        assertEquals(ended, told());
    }

    @Test
    public void rewardedVideoTellsItsCallback() {
        launch();
        RewardVideoManagers videos = RewardVideoManagers.getInstance();
        final List<String> heard = new ArrayList<>();
        IRewardVideoCallback callback = new IRewardVideoCallback() {
            public void onVideoPlayStart() { heard.add("start"); }
            public void onAdClick(int code) { heard.add("click"); }
            public void onVideoPlayClose(int code) { heard.add("close"); }
            public void onLandingPageClose() { heard.add("landing page close"); }
            public void onVideoPlayError(String msg) { heard.add("error"); }
        };

        videos.showAdWithCallback(callback);
        tapLatestDialog();
        closeLatestDialog();
        // The callback hears the start and the tapped click; on close it hears the landing page
        // close before the play close.
        assertEquals(List.of("start", "click", "landing page close", "close"), heard);

        heard.clear();
        // With no video ready, the callback at once hears only a landing page close, before any
        // idle.
        videos.showAdWithCallback(callback);
        assertEquals(List.of("landing page close"), heard);

        heard.clear();
        ShadowLog.clear();
        // A load with an empty code id fails on the looper and is reported both to the callback
        // and to the script.
        videos.loadAd("");
        idle();
        assertEquals(List.of("error"), heard);
        assertEquals(List.of("onVideoErrorHandler()"), told());
    }
}
