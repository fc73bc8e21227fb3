// Stand-in for the Zeus SDK's platform (sign-in and billing), which is not rebuilt here: it keeps
// the listeners it gets and answers through them; there is no sign-in service, and no order is
// ever paid. Each call goes to the log.
package com.zeus.sdk.base;

import static com.zeus.sdk.StandInLog.log;

import android.app.Activity;

import com.zeus.sdk.param.PayParams;

public class AresPlatform {

    private static final AresPlatform instance = new AresPlatform();
    private AresInitListener listener;
    private AresPayListener payListener;

    public static AresPlatform getInstance() {
        return instance;
    }

    public void init(Activity activity, AresInitListener listener) {
        log("init");
        this.listener = listener;
        listener.onInitResult(1, "stand-in ready");
    }

    public void login(Activity activity) {
        log("login");
        listener.onLoginResult(5, null);
    }

    public void logout() {
        log("logout");
        listener.onLogout();
    }

    public void pay(Activity activity, PayParams params) {
        log("pay", params);
        listener.onPayResult(11, "not paid");
    }

    public void checkPay(AresPayListener payListener) {
        log("checkPay");
        this.payListener = payListener;
        payListener.onResult(11, "no paid order");
    }

    public void showPrivacyPolicy(Activity activity) {
        log("showPrivacyPolicy");
    }

    public void gameForum() {
        log("gameForum");
    }

    public void gameRecommend(Object callback) {
        log("gameRecommend", callback);
    }

    public int getZeusSdkVersion() {
        return 1;
    }

    public String getPrivacyPolicyUrl() {
        return "stand-in:privacy-policy";
    }

    public String getUserProtocolUrl() {
        return "stand-in:user-protocol";
    }
}
