/*
 * Launches MainActivity under Robolectric and checks its start-up, a repeated login and the back
 * key. It also holds the helpers that AdManagersTest imports. SDK answers are posted to the main
 * looper, so idle must run before a result is read. told turns the ConchJNI log into the list of
 * script calls.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jaltelix.qysdk.mi.SDKHolder;
import com.quyou.mndbz.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    public static MainActivity launch() {
        // setup runs the activity through create, start and resume; idle then lets the loads and
        // the login posted during onCreate answer.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static FrameLayout gameFrame(MainActivity activity) {
        return (FrameLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The calls that the game script was handed, as "onVideoLoadedHandler()" for each. */
    public static List<String> told() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ConchJNI")) {
            // For example, zs.platform.proxy.onInteractionClosed(); becomes onInteractionClosed().
            // Only the ConchJNI tag is read, so ShadowLog.clear empties this list.
            calls.add(item.msg.replace("zs.platform.proxy.", "").replace(";", ""));
        }
        return calls;
    }

    @Test
    public void startShowsTheGameFrameAndLoadsEachAd() {
        MainActivity activity = launch();

        assertSame(activity, MainActivity.getInstance());
        assertNotNull(gameFrame(activity).findViewById(R.id.banner_container));
        // interstitial and native interstitial
        assertEquals(2, Collections.frequency(told(), "onInteractionLoaded()"));
        assertTrue(told().contains("onVideoLoadedHandler()"));
        // The first platform log after start must be a login answered with code 0.
        assertEquals("miLogin answered 0", ShadowLog.getLogsForTag("MiCommplatform").get(0).msg);
    }

    @Test
    public void loginPassesTheAgreementThenThePlatformAnswers() {
        launch();
        // Clearing the log first makes get(0) below this login's answer, not the one from
        // start-up.
        ShadowLog.clear();

        SDKHolder.getInstance().login();
        idle();

        // the platform refuses a login that comes before the user agreement
        assertEquals("miLogin answered 0", ShadowLog.getLogsForTag("MiCommplatform").get(0).msg);
    }

    @Test
    public void backKeyLeavesOnlyWhenThePlatformConfirms() {
        MainActivity activity = launch();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // The first back press is cancelled, so the activity must stay open.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        SecurityManager kept = System.getSecurityManager();
        // A confirmed exit ends the process with System.exit. This security manager turns that
        // into a SecurityException carrying the status and permits every other check; the finally
        // block puts the old one back.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("System.exit(" + status + ")");
            }
        });
        try {
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            // fail throws an AssertionError, which the catch below does not take, so the test
            // fails if no exit was tried.
            fail("the process was not ended");
        } catch (SecurityException expected) {
            assertEquals("System.exit(0)", expected.getMessage());
        } finally {
            System.setSecurityManager(kept);
        }
        // The activity must also be finishing, even though the exit call itself was stopped.
        assertTrue(activity.isFinishing());
    }
}
