/*
 * Launches the app as Android does and checks that AppActivity's onCreate stores itself as the
 * static instance and context and starts YunBuManager. The share and YunBu tests import launch and
 * log statically, so each of their tests starts from a created, resumed game and reads its results
 * from log lines that Robolectric captures.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.cocos2dx.javascript.yunbu.YunBuManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /** Starts the activity that the manifest's launcher intent names, as Android does. */
    public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Application application = RuntimeEnvironment.getApplication();
        // If the manifest names no launcher activity, this intent is null and the next line
        // throws, which fails the test instead of launching some other class.
        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, resume and visible, so onCreate has already stored the
        // activity in AppActivity before this returns.
        return Robolectric.buildActivity(activity, intent).setup();
    }

    /** What was written to the log under the tag, a line each. */
    public static String log(String tag) {
        StringBuilder lines = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Each message ends in a newline, so a contains check on two joined lines proves that
            // those calls came one straight after the other.
            lines.append(item.msg).append('\n');
        }
        return lines.toString();
    }

    @Test
    public void launcherStartsTheGameWithTheSdk() throws Exception {
        Activity activity = launch().get();

        assertEquals(activity, AppActivity.getInstance());
        assertEquals(activity, AppActivity.getContext());
        assertNotNull(YunBuManager.getInstance());
        assertTrue(log("YunBuManager").contains("init result.code:1;"));
        assertTrue(log("Zeus").contains("setAdCallbackListener()\nshowPrivacyPolicy()"));
    }
}
