// Stand-in for the Zeus SDK's ads, which are not rebuilt here: ads are included and a test ad is
// always ready; a rewarded ad is reported watched to the end. Nothing is paid, and each call goes
// to the log.
package com.zeus.sdk.ad;

import static com.zeus.sdk.StandInLog.log;

import android.app.Activity;

import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.IAdCallbackListener;
import com.zeus.sdk.ad.base.IAdListener;

public class AresAdSdk {

    private static final AresAdSdk instance = new AresAdSdk();
    private IAdCallbackListener callbackListener;

    public static AresAdSdk getInstance() {
        return instance;
    }

    public void init(Activity activity, IAdListener listener) {
        log("initAd");
        listener.onInitResult(1, "stand-in ready");
    }

    public void setAdCallbackListener(IAdCallbackListener listener) {
        log("setAdCallbackListener");
        callbackListener = listener;
    }

    public boolean isIncludeAd() {
        return true;
    }

    public boolean showAdTip() {
        log("showAdTip");
        return true;
    }

    public float getNoAdAmount() {
        return 0;
    }

    public float getPayAmount() {
        return 0;
    }

    public void showBannerAd(Activity activity, int gravity, String adPoint) {
        log("showBannerAd", gravity, adPoint);
    }

    public void closeAd(AdType adType) {
        log("closeAd", adType);
    }

    public void showInterstitialAd(Activity activity, String adPoint) {
        log("showInterstitialAd", adPoint);
    }

    public void showInterstitialVideoAd(Activity activity, String adPoint) {
        log("showInterstitialVideoAd", adPoint);
    }

    public AdType hasRewardAd(Activity activity, String adPoint) {
        return AdType.VIDEO;
    }

    public void showRewardAd(Activity activity, String adPoint) {
        log("showRewardAd", adPoint);
        callbackListener.onAdCallback(AdType.VIDEO, AdCallbackType.ON_REWARD, adPoint);
    }

    public void setNativeAdSize(int width, int height) {
        log("setNativeAdSize", width, height);
    }

    public boolean hasNativeAd(Activity activity, String adPoint) {
        return true;
    }

    public void showNativeAd(Activity activity, String adPoint, int x, int y, int width, int height) {
        log("showNativeAd", adPoint, x, y, width, height);
    }

    public void hideNativeAd() {
        log("hideNativeAd");
    }
}
