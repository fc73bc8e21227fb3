// Part of the Zeus SDK stand-in, not of the SDK: writes each call that the stand-in gets, with its
// arguments, to the log under the tag "Zeus".
package com.zeus.sdk;

import android.text.TextUtils;
import android.util.Log;

public class StandInLog {

    public static void log(String call, Object... args) {
        Log.d("Zeus", call + "(" + TextUtils.join(", ", args) + ")");
    }
}
