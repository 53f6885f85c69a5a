/*
 * Sets a new FrameLayout as the whole content view and starts the platform SDK, init then login.
 * It then hands each of the four ad managers the activity and a code id; the banner and native
 * managers also get the frame to draw over. A static field keeps the last created activity for
 * getInstance. The back key goes to the platform's exit instead of finishing the activity.
 */
package demo;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.jaltelix.qysdk.mi.BannerManager;
import com.jaltelix.qysdk.mi.InteractionManager;
import com.jaltelix.qysdk.mi.NativeInteractionManager;
import com.jaltelix.qysdk.mi.RewardVideoManagers;
import com.jaltelix.qysdk.mi.SDKHolder;

/**
 * The game's activity: its FrameLayout is the game frame that the ads are drawn over.
 */
public class MainActivity extends Activity {

    private static MainActivity m_instance = null;

    public static MainActivity getInstance() {
        return m_instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_instance = this;
        FrameLayout frameLayout = new FrameLayout(this);
        // Being the content view makes this frame the first child of android.R.id.content, which
        // is where the tests find it.
        setContentView(frameLayout);

        SDKHolder.getInstance().init(this);
        SDKHolder.getInstance().login();
        // Placeholder code ids; each ad needs the real one for this game.
        BannerManager.getInstance().init(this, frameLayout, "YOUR_BANNER_CODE_ID");
        InteractionManager.getInstance().init(this, "YOUR_INTERSTITIAL_CODE_ID");
        NativeInteractionManager.getInstance().init(this, frameLayout, "YOUR_NATIVE_CODE_ID");
        RewardVideoManagers.getInstance().init(this, "YOUR_REWARD_VIDEO_CODE_ID");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity does not finish here; whether it
        // leaves is up to exit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SDKHolder.getInstance().exit(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
