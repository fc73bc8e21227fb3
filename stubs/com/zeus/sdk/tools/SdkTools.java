// Stand-in for the Zeus SDK's tools, which are not rebuilt here: no store, remote switch or
// redemption server is reached, and each call goes to the log.
package com.zeus.sdk.tools;

import static com.zeus.sdk.StandInLog.log;

import com.zeus.sdk.DataCallback;
import com.zeus.sdk.base.AresAwardCallback;

public class SdkTools {

    public static String getChannelName() {
        return "stand-in";
    }

    public static long getStandardTime() {
        return System.currentTimeMillis();
    }

    public static boolean isTestEnv() {
        return true;
    }

    public static boolean swichState(String key) {
        log("swichState", key);
        return false;
    }

    public static void gotoMarket(AresAwardCallback callback) {
        log("gotoMarket");
        callback.onAward("rated");
    }

    public static void launchAppStore(String appPackage, String marketPackage) {
        log("launchAppStore", appPackage, marketPackage);
    }

    public static void gameReceivePayResultEvent(String orderId, String productId) {
        log("gameReceivePayResultEvent", orderId, productId);
    }

    public static void useRedemptionCode(String code, DataCallback callback) {
        log("useRedemptionCode", code);
        callback.onFailed(404, "no redemption server");
    }
}
