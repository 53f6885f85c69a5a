// Stand-in for the LayaAir engine's bridge to the game script, which is not rebuilt here: it logs
// each script it is handed, so a run shows what the game was told.
package layaair.game.browser;

import android.util.Log;

public class ConchJNI {
    public static void RunJS(String script) {
        // This stub only logs the script, where LayaAir's RunJS runs it in the game's script
        // engine.
        Log.i("ConchJNI", script);
    }
}
