/*
 * Static bridge between the game's JavaScript and the Ares platform, ad and analytics SDKs. Most
 * methods forward arguments directly to an SDK call. init() must run first: it sets app, which
 * most SDK calls and every GL-thread post use, and then starts platform init, ad init and the
 * privacy-policy screen. SDK callbacks for payment, ads, redemption codes and the market are sent
 * back through runOnGLThread, so Cocos2dxJavascriptJavaBridge.evalString calls reflectionUtil or
 * shareUtil functions on the thread that runs the script engine. Any value returned to JavaScript
 * is embedded as a single-quoted string literal.
 */
package org.cocos2dx.javascript.yunbu;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.sdk.AresAnalyticsAgent;
import com.zeus.sdk.DataCallback;
import com.zeus.sdk.ad.AresAdSdk;
import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.IAdCallbackListener;
import com.zeus.sdk.ad.base.IAdListener;
import com.zeus.sdk.base.AresAwardCallback;
import com.zeus.sdk.base.AresInitListener;
import com.zeus.sdk.base.AresPayListener;
import com.zeus.sdk.base.AresPlatform;
import com.zeus.sdk.param.AresToken;
import com.zeus.sdk.param.PayParams;
import com.zeus.sdk.tools.SdkTools;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class YunBuManager
{

    private static String TAG = "YunBuManager";
    /**
     * Stays null until init() runs; any method that passes app to the SDK or posts to the GL
     * thread depends on it.
     */
    private static AppActivity app;
    private static Context mContext;
    /**
     * Created on the first init() and reused afterwards; getInstance() returns null before that.
     */
    private static YunBuManager yunBuManager;

    /**
     * 云步SDK -
     */
    public static void bonus(double coin, int trigger)
    {
        AresAnalyticsAgent.bonus(coin, trigger);
    }

    /**
     * 云步登陆
     */
    public static void yunbuLogin()
    {
        AresPlatform.getInstance().login(app);
    }

    /**
     * 云步登出
     */
    public static void yunbuLoginOut()
    {
        AresPlatform.getInstance().logout();
    }


    public static void bonusItem(String item, int number, double price, int trigger)
    {

        AresAnalyticsAgent.bonus(item, number, price, trigger);
    }

    public static void buy(String item, int number, double price)
    {

        AresAnalyticsAgent.buy(item, number, price);
    }

    public static void checkPay()
    {

        // Only code 10, the same value onPayResult treats as a completed payment, reaches
        // JavaScript. Other codes are only logged.
        AresPlatform.getInstance().checkPay(new AresPayListener()
        {
            @Override
            public void onResult(int code, String msg)
            {
                Log.d(TAG, "code=" + code + ", msg=" + msg);
                if (code == 10)
                {
                    app.runOnGLThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // msg is inserted inside single quotes as the callback's only
                            // argument.
                            Cocos2dxJavascriptJavaBridge.evalString("reflectionUtil.checkPaySuccessCallBack('" + msg + "')");
                        }
                    });
                }
            }
        });
    }

    /**
     * 销毁banner
     */
    public static void destroyBanner()
    {
        // Makes the same call as hideBanner(), so the two have identical effects.
        AresAdSdk.getInstance().closeAd(AdType.BANNER);
    }


    public static void failLevel(String levelName)
    {
        AresAnalyticsAgent.failLevel(levelName);
    }

    public static void finishLevel(String levelName)
    {
        AresAnalyticsAgent.finishLevel(levelName);
    }

    public static void gameForum()
    {
        AresPlatform.getInstance().gameForum();
    }

    public static void gameRecommend()
    {
        AresPlatform.getInstance().gameRecommend(null);
    }

    public static String getChannelName()
    {
        return SdkTools.getChannelName();
    }

    public static YunBuManager getInstance()
    {
        return yunBuManager;
    }

    public static float getNoAdAmount()
    {
        return AresAdSdk.getInstance().getNoAdAmount();
    }

    public static float getPayAmount()
    {
        return AresAdSdk.getInstance().getPayAmount();
    }

    public static long getStandardTime()
    {
        return SdkTools.getStandardTime();
    }

    public static int getZeusSdkVersion()
    {
        return AresPlatform.getInstance().getZeusSdkVersion();
    }

    public static void gotoMarket()
    {
        // The award string is not forwarded. JavaScript gets a bare notification each time the SDK
        // reports an award.
        SdkTools.gotoMarket(new AresAwardCallback()
        {
            @Override
            public void onAward(String award)
            {
                app.runOnGLThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Cocos2dxJavascriptJavaBridge.evalString("reflectionUtil.gotoMarketCallBack()");
                    }
                });
            }
        });
    }

    public static boolean hasRewardAd(String adPoint)
    {
        // Any ad type other than NONE counts as available, so the caller does not learn which kind
        // would play.
        return AresAdSdk.getInstance().hasRewardAd(app, adPoint) != AdType.NONE;
    }

    /**
     * 隐藏banner
     */
    public static void hideBanner()
    {
        AresAdSdk.getInstance().closeAd(AdType.BANNER);
    }

    public static void hideNativeAd()
    {
        AresAdSdk.getInstance().hideNativeAd();
    }

    /**
     * 初始化
     */
    public static void init()
    {
        // These assignments must come before the SDK init calls below, because those calls pass
        // app. Calling init() again keeps the same instance but repeats all three steps.
        app = AppActivity.getInstance();
        mContext = AppActivity.getContext();
        if (yunBuManager == null)
        {
            yunBuManager = new YunBuManager();
        }

        // The order is platform init, then ad init, then the privacy-policy display.
        yunBuManager.yunbuInit();
        yunBuManager.yunbuAdInit();
        showPrivacyPolicy();
    }

    public static boolean isIncludeAd()
    {
        return AresAdSdk.getInstance().isIncludeAd();
    }

    public static boolean isTestEnv()
    {
        return SdkTools.isTestEnv();
    }

    public static void launchAppStore(String appPackage, String marketPackage)
    {
        SdkTools.launchAppStore(appPackage, marketPackage);
    }

    /**
     * 账号登录
     */
    public static void onAccountSignIn(String provider, String userId)
    {
        AresAnalyticsAgent.onAccountSignIn(provider, userId);
    }

    /**
     * 账号登出
     */
    public static void onAccountSignOff()
    {
        AresAnalyticsAgent.onAccountSignOff();
    }

    /**
     * 添加自定义事件
     */
    public static void onEvent(String eventId, String params)
    {
        // The literal text "null" means no parameters and sends a plain event. Any other string
        // must parse as a JSON object.
        if (!params.equals("null"))
        {
            Map<String, Object> eventParams = new HashMap<>();
            JSONObject paramsObject = JSONObject.parseObject(params);

            for (String key : paramsObject.keySet())
            {
                // getString turns every value into text, so {"lvl":3} is sent as lvl -> "3".
                eventParams.put(key, paramsObject.getString(key));
            }

            AresAnalyticsAgent.onEventObject(eventId, eventParams);
        }
        else
        {
            AresAnalyticsAgent.onEvent(eventId);
        }
    }

    /**
     * 玩家等级
     */
    public static void onPlayerLevel(int level)
    {
        AresAnalyticsAgent.onPlayerLevel(level);
    }

    public static void pay(int price, String productId, String productName, String productDesc, String transactionId)
    {
        PayParams params = new PayParams();
        // Quantity is fixed at one for every purchase.
        params.setBuyNum(1);
        params.setPrice(price);
        params.setProductId(productId);
        params.setProductName(productName);
        params.setProductDesc(productDesc);
        AresPlatform.getInstance().pay(app, params);

    }

    public static void payCoin(double money, double coin)
    {
        AresAnalyticsAgent.pay(money, coin);
    }

    /**
     * 付费购买（商品）
     */
    public static void payItem(double money, String item, int number, double price)
    {
        AresAnalyticsAgent.pay(money, item, number, price);
    }

    public static void payOrder(double money, String item, double price, String orderId)
    {
        AresAnalyticsAgent.pay(money, item, price, orderId);
    }

    public static String privacyPolicyUrl()
    {
        return AresPlatform.getInstance().getPrivacyPolicyUrl();
    }

    public static boolean showAdTip()
    {
        // Returns false without asking the SDK when the build includes no ads.
        return AresAdSdk.getInstance().isIncludeAd() ? AresAdSdk.getInstance().showAdTip() : false;
    }

    /**
     * 显示banner
     */
    public static void showBanner(String adPoint)
    {
        // The banner is anchored to the bottom edge of the screen.
        AresAdSdk.getInstance().showBannerAd(app, Gravity.BOTTOM, adPoint);
    }

    public static void showInterstitialAd(String adPoint)
    {
        AresAdSdk.getInstance().showInterstitialAd(app, adPoint);
    }

    public static void showInterstitialVideoAd(String adPoint)
    {
        AresAdSdk.getInstance().showInterstitialVideoAd(app, adPoint);
    }

    public static void showNativeAd(String adPoint, float xRatio, float yRatio)
    {
        DisplayMetrics metrics = new DisplayMetrics();
        app.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        // On a 1080x1920 display with xRatio 0.1 and yRatio 0.5, this gives x = 108 and y = 960,
        // and adSize = 1080 - 216 = 864. An xRatio of 0.5 or more makes adSize zero or negative.
        int x = Math.round(widthPixels * xRatio);
        int y = Math.round(heightPixels * yRatio);
        // square ad, horizontally centred with margin x on both sides
        int adSize = widthPixels - x * 2;
        // The size is set before the availability check, so it is applied even when no ad is then
        // shown.
        AresAdSdk.getInstance().setNativeAdSize(adSize, adSize);
        if (AresAdSdk.getInstance().hasNativeAd(app, adPoint))
        {
            Log.d(TAG, "showNativeAd: width=" + widthPixels + ",height=" + heightPixels + ",x=" + x + ",y=" + y + ",adWidth=" + adSize + ",adHeight=" + adSize);
            AresAdSdk.getInstance().showNativeAd(app, adPoint, x, y, adSize, adSize);
        }
    }

    public static void showPrivacyPolicy()
    {
        AresPlatform.getInstance().showPrivacyPolicy(app);
    }

    public static void showRewardVideo(String adPoint)
    {
        Log.d(TAG, "showRewardedAd");
        AresAdSdk.getInstance().showRewardAd(app, adPoint);
    }

    public static void startLevel(String levelName)
    {
        AresAnalyticsAgent.startLevel(levelName);
    }

    public static boolean swichState(String key)
    {
        return SdkTools.swichState(key);
    }

    public static void use(String item, int number, double price)
    {
        AresAnalyticsAgent.use(item, number, price);
    }

    public static void useRedemptionCode(String code)
    {
        // Success and exchange both end in useCDKeySuccessCallBack with the product ID. A failure
        // ends in useCDKeyFailCallBack with the numeric code.
        SdkTools.useRedemptionCode(code, new DataCallback()
        {
            public void onExchanged(String productId)
            {
                Log.d(TAG, "发货,兑换商品ID:" + productId);
                app.runOnGLThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // productId is placed inside single quotes as the JavaScript argument.
                        Cocos2dxJavascriptJavaBridge.evalString("reflectionUtil.useCDKeySuccessCallBack('" + productId + "')");
                    }
                });
            }

            @Override
            public void onFailed(int code, String message)
            {
                Log.e(TAG, "Failed,code:" + code + " ,msg:" + message);
                app.runOnGLThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Only the numeric code reaches JavaScript; the message is written to the
                        // log only.
                        Cocos2dxJavascriptJavaBridge.evalString("reflectionUtil.useCDKeyFailCallBack('" + code + "')");
                    }
                });
            }

            @Override
            public void onSuccess(Object productId)
            {

                // Casts the result to String and routes it through onExchanged, so both success
                // paths notify JavaScript the same way.
                onExchanged((String) productId);
            }
        });

    }

    public static String userProtocolUrl()
    {
        return AresPlatform.getInstance().getUserProtocolUrl();
    }


    /**
     * 云步广告回调
     */
    public void yunbuAdInit()
    {
        // This listener ignores init results and awards. Reward outcomes reach JavaScript only
        // through the callback listener registered next.
        AresAdSdk.getInstance().init(app, new IAdListener()
        {
            @Override
            public void onAward(String award)
            {
            }

            @Override
            public void onInitResult(int code, String msg)
            {
            }
        });

        AresAdSdk.getInstance().setAdCallbackListener(new IAdCallbackListener()
        {
            @Override
            public void onAdCallback(AdType adType, AdCallbackType adCallbackType, String eventType)
            {
                Log.d(TAG, "onAdCallback: adType=" + adType + ",adCallbackType=" + adCallbackType + ",eventType=" + eventType);

                // ON_REWARD, ERROR_AD and ON_REWARD_FAILED map to the success, error and fail
                // callbacks, and only for VIDEO and INTERSTITIAL. Any other ad type or callback
                // kind is only logged.
                if (adCallbackType == AdCallbackType.ON_REWARD)
                {
                    if (adType == AdType.VIDEO || adType == AdType.INTERSTITIAL)
                    {
                        app.runOnGLThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                Cocos2dxJavascriptJavaBridge.evalString("reflectionUtil.adHelperSuccessCallBack()");
                            }
                        });

                    }
                }
                else if (adCallbackType == AdCallbackType.ERROR_AD)
                {
                    if (adType == AdType.VIDEO || adType == AdType.INTERSTITIAL)
                    {
                        app.runOnGLThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                Cocos2dxJavascriptJavaBridge.evalString("reflectionUtil.adHelperErrorCallBack()");

                            }
                        });
                    }
                }
                else if (adCallbackType == AdCallbackType.ON_REWARD_FAILED)
                {
                    if (adType == AdType.VIDEO || adType == AdType.INTERSTITIAL)
                    {
                        app.runOnGLThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                Cocos2dxJavascriptJavaBridge.evalString("reflectionUtil.adHelperFailCallBack()");

                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 云步SDK
     */
    public void yunbuInit()
    {
        // Init and login results are only logged: 1 is logged as success and 2 as failure for
        // init, and 5 as failure for login. Only pay results are passed on to JavaScript.
        AresPlatform.getInstance().init(app, new AresInitListener()
        {
            @Override
            public void onInitResult(int code, String msg)
            {
                Log.d(TAG, "init result.code:" + code + ";msg:" + msg);
                switch (code)
                {
                    case 1:

                        Log.d(TAG, "初始化成功");
                        break;

                    case 2:
                        Log.d(TAG, "初始化失败");
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onLoginResult(int code, AresToken token)
            {
                switch (code)
                {

                    case 5:

                        Log.d(TAG, "登录失败");
                        break;

                    default:
                        break;
                }

            }

            @Override
            public void onLogout()
            {


            }

            @Override
            public void onPayResult(int code, String msg)
            {
                Log.d(TAG, "pay result. code:" + code + ";msg:" + msg);

                switch (code)
                {
                    // Code 10 is a completed payment. msg must be JSON with orderID and productId,
                    // and the receipt is reported to SdkTools before JavaScript gets both IDs as
                    // quoted arguments.
                    case 10:
                        // Declared final because the Runnable below reads it.
                        final JSONObject order = JSON.parseObject(msg);

                        SdkTools.gameReceivePayResultEvent(order.getString("orderID"), order.getString("productId"));
                        app.runOnGLThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                Cocos2dxJavascriptJavaBridge.evalString("reflectionUtil.doPurchaseSuccessCallBack('" + order.getString("orderID") + "','" + order.getString("productId") + "')");

                            }
                        });
                        break;

                    // Cancel (33) and failure (11) each call a JavaScript callback with no
                    // arguments. 34 and any other code are recorded only by the log line above.
                    case 33:
                        Log.d(TAG, "支付取消");
                        app.runOnGLThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                Cocos2dxJavascriptJavaBridge.evalString("reflectionUtil.doPurchaseCancelCallBack()");

                            }
                        });
                        break;

                    case 11:
                        Log.d(TAG, "支付失败");

                        app.runOnGLThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                Cocos2dxJavascriptJavaBridge.evalString("reflectionUtil.doPurchaseFailCallBack()");

                            }
                        });
                        break;

                    case 34:
                        Log.d(TAG, "未知错误");

                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onSwitchAccount(AresToken aresToken)
            {
            }
        });
    }
}
