package org.cocos2dx.javascript;

import android.content.Context;
import android.os.Bundle;

import org.cocos2dx.javascript.share.ShareUtils;
import org.cocos2dx.javascript.yunbu.YunBuManager;
import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity
{

    private static AppActivity app;

    public static AppActivity getInstance()
    {
        return app;
    }

    public static Context getContext()
    {
        return app;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        app = this;
        YunBuManager.init();
    }

    /**
     * The game comes back to the front, as after a share: the share reward is judged on the time.
     */
    @Override
    protected void onRestart()
    {
        super.onRestart();
        ShareUtils.shareSuccess(System.currentTimeMillis());
    }
}
