// Stand-in for the Cocos2d-x engine's script bridge, which is not rebuilt here: in place of
// evaluating the script, it writes it to the log, so a run or a test reads what the script is told.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String script) {
        Log.d("Cocos2dxJavascriptJavaBridge", script);
    }
}
