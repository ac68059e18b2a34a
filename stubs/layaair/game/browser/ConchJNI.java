// Stand-in for the LayaAir engine's ConchJNI (the engine is not part of this project): it logs the
// script that the engine would run in JS.
package layaair.game.browser;

import android.util.Log;

public class ConchJNI {
    public static void RunJS(String script) {
        Log.i("ConchJNI", script);
    }
}
