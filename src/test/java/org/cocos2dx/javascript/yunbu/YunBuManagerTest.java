/*
 * Calls each static entry point of YunBuManager after the game is launched in @Before. It checks
 * the Zeus calls, which are logged under the tag Zeus as name(arguments), and the script strings
 * under the bridge's tag. Answers that no call can prompt are played by reading the listener that
 * AresPlatform or AresAdSdk keeps in a private field and invoking it directly. The expected
 * results follow the Zeus classes shown: login answers code 5, pay and checkPay answer 11,
 * redemption fails with 404, and a rewarded ad rewards at once.
 */
package org.cocos2dx.javascript.yunbu;

import static org.cocos2dx.javascript.AppActivityTest.launch;
import static org.cocos2dx.javascript.AppActivityTest.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;

import com.zeus.sdk.ad.AresAdSdk;
import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.IAdCallbackListener;
import com.zeus.sdk.base.AresInitListener;
import com.zeus.sdk.base.AresPayListener;
import com.zeus.sdk.base.AresPlatform;
import com.zeus.sdk.tools.SdkTools;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The game's script calls, as AppActivity joins them; the script's answers land in the bridge's log. */
@RunWith(RobolectricTestRunner.class)
public class YunBuManagerTest {

    /**
     * Cocos2dxJavascriptJavaBridge.evalString logs every script under this tag, so reading it
     * shows what the script was told.
     */
    private static final String SCRIPT = "Cocos2dxJavascriptJavaBridge";

    @Before
    public void startGame() throws Exception {
        // Launching runs onCreate and YunBuManager.init, which hand AresPlatform and AresAdSdk the
        // listeners that kept() reads later.
        launch();
    }

    /** A listener that the SDK stand-in keeps, to play the SDK's other answers. */
    @SuppressWarnings("unchecked")
    private static <T> T kept(Object sdk, String field) throws Exception {
        // Only fields declared on the object's own class are found. A renamed field throws
        // NoSuchFieldException, and a field of another type fails at the caller's assignment with
        // a ClassCastException.
        Field kept = sdk.getClass().getDeclaredField(field);
        kept.setAccessible(true);
        return (T) kept.get(sdk);
    }

    @Test
    public void loginAndLogoutReachTheSdk() {
        YunBuManager.yunbuLogin();
        YunBuManager.yunbuLoginOut();

        assertTrue(log("Zeus").contains("login()\nlogout()\n"));
        // AresPlatform.login answers code 5 with a null token, and the test expects YunBuManager
        // to log its login-failure message for that.
        assertTrue(log("YunBuManager").contains("登录失败"));
    }

    @Test
    public void analyticsEventsReachTheAgentWithTheirValues() {
        YunBuManager.startLevel("1-1");
        YunBuManager.payItem(6, "gem", 10, 0.6);
        YunBuManager.onEvent("open", "{\"a\":1,\"b\":{\"c\":2}}");
        YunBuManager.onEvent("close", "null");

        // The int 6 from payItem reaches the agent's pay(double, String, int, double) overload and
        // prints as 6.0. The JSON object becomes a map whose nested object stays as JSON text,
        // {"c":2}. The string "null" leads to onEvent with no parameters.
        assertTrue(log("Zeus").contains(
                "startLevel(1-1)\npay(6.0, gem, 10, 0.6)\nonEventObject(open, {a=1, b={\"c\":2}})\nonEvent(close)\n"));
    }

    @Test
    public void purchaseSendsOneOfTheProductAndHearsItUnpaid() {
        YunBuManager.pay(600, "gem10", "Gems", "Ten gems", "t1");

        // A purchase always asks for one item, and the price passes through as the int 600.
        assertTrue(log("Zeus").contains("pay(buyNum=1, price=600, productId=gem10, productName=Gems, productDesc=Ten gems)"));
        // AresPlatform.pay answers code 11 at once, which must give exactly one fail callback.
        assertEquals("reflectionUtil.doPurchaseFailCallBack()\n", log(SCRIPT));
    }

    @Test
    public void payAnswersReachTheScript() throws Exception {
        AresInitListener platform = kept(AresPlatform.getInstance(), "listener");

        // Code 10 passes orderID and productId from the JSON both to the SDK's receipt event and
        // to the script. Code 33 gives cancel and 11 gives fail. Code 34 must give nothing, which
        // the exact match on the script log enforces.
        platform.onPayResult(10, "{\"orderID\":\"o1\",\"productId\":\"gem10\"}");
        platform.onPayResult(33, "cancelled");
        platform.onPayResult(11, "failed");
        platform.onPayResult(34, "unknown");

        assertTrue(log("Zeus").contains("gameReceivePayResultEvent(o1, gem10)"));
        assertEquals("reflectionUtil.doPurchaseSuccessCallBack('o1','gem10')\n"
                + "reflectionUtil.doPurchaseCancelCallBack()\nreflectionUtil.doPurchaseFailCallBack()\n", log(SCRIPT));
    }

    @Test
    public void checkPayTellsTheScriptOnlyOfAPaidOrder() throws Exception {
        YunBuManager.checkPay();
        assertTrue(log("Zeus").contains("checkPay()"));
        // checkPay answers code 11, which must reach the script not at all.
        assertEquals("", log(SCRIPT));

        AresPayListener check = kept(AresPlatform.getInstance(), "payListener");
        check.onResult(10, "order o1");
        // The message of a code-10 result is passed to the script whole, quoted as a single
        // argument.
        assertEquals("reflectionUtil.checkPaySuccessCallBack('order o1')\n", log(SCRIPT));
    }

    @Test
    public void bannerShowsAtTheBottomAndCloses() {
        YunBuManager.showBanner("home");
        YunBuManager.hideBanner();
        YunBuManager.destroyBanner();

        // Both hideBanner and destroyBanner are expected to close the banner, and the banner is
        // shown at Gravity.BOTTOM.
        assertTrue(log("Zeus").contains("showBannerAd(" + Gravity.BOTTOM + ", home)\ncloseAd(BANNER)\ncloseAd(BANNER)\n"));
    }

    @Test
    public void interstitialsAreAskedForTheirPoint() {
        YunBuManager.showInterstitialAd("level");
        YunBuManager.showInterstitialVideoAd("end");

        assertTrue(log("Zeus").contains("showInterstitialAd(level)\nshowInterstitialVideoAd(end)\n"));
    }

    @Test
    public void rewardedVideoIsAvailableAndRewards() {
        // AresAdSdk answers AdType.VIDEO here, and the test expects that to count as available.
        assertTrue(YunBuManager.hasRewardAd("revive"));

        YunBuManager.showRewardVideo("revive");

        // showRewardAd calls back ON_REWARD for VIDEO on the same thread, so the success callback
        // is already logged, exactly once.
        assertEquals("reflectionUtil.adHelperSuccessCallBack()\n", log(SCRIPT));
    }

    @Test
    public void adCallbacksOfVideoAndInterstitialReachTheScript() throws Exception {
        IAdCallbackListener ads = kept(AresAdSdk.getInstance(), "callbackListener");

        // Each type gets the reward, error and failure events. The expected log repeats the three
        // script calls only twice, so banner events must reach the script not at all.
        for (AdType type : new AdType[] {AdType.VIDEO, AdType.INTERSTITIAL, AdType.BANNER}) {
            ads.onAdCallback(type, AdCallbackType.ON_REWARD, "p");
            ads.onAdCallback(type, AdCallbackType.ERROR_AD, "p");
            ads.onAdCallback(type, AdCallbackType.ON_REWARD_FAILED, "p");
        }

        // ON_REWARD maps to the success callback, ERROR_AD to the error callback, and
        // ON_REWARD_FAILED to the fail callback, in the order sent.
        String each = "reflectionUtil.adHelperSuccessCallBack()\nreflectionUtil.adHelperErrorCallBack()\n"
                + "reflectionUtil.adHelperFailCallBack()\n";
        assertEquals(each + each, log(SCRIPT));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void nativeAdIsASquarePlacedFromTheScreenSize() {
        YunBuManager.showNativeAd("menu", 0.1f, 0.2f);
        YunBuManager.hideNativeAd();

        // 720 x 1280 pixels: x = 72, y = 256, side = 720 - 144.
        assertTrue(log("Zeus").contains("setNativeAdSize(576, 576)\nshowNativeAd(menu, 72, 256, 576, 576)\nhideNativeAd()\n"));
    }

    @Test
    public void adSettingsAreTheSdks() {
        assertTrue(YunBuManager.isIncludeAd());
        assertTrue(YunBuManager.showAdTip());
        // A delta of 0 demands the exact 0 that AresAdSdk returns.
        assertEquals(0f, YunBuManager.getNoAdAmount(), 0f);
        assertEquals(0f, YunBuManager.getPayAmount(), 0f);
    }

    @Test
    public void refusedRedemptionCodeTellsTheScriptItsCode() {
        YunBuManager.useRedemptionCode("GIFT");

        // The refusal code 404 is passed to the script as a quoted string, and the message is
        // dropped.
        assertEquals("reflectionUtil.useCDKeyFailCallBack('404')\n", log(SCRIPT));
    }

    @Test
    public void marketRatingIsAwardedAndTheStoreLaunched() {
        YunBuManager.gotoMarket();
        YunBuManager.launchAppStore("org.game", "com.market");

        // SdkTools.gotoMarket awards at once, which must give the script its market callback with
        // no arguments.
        assertEquals("reflectionUtil.gotoMarketCallBack()\n", log(SCRIPT));
        assertTrue(log("Zeus").contains("launchAppStore(org.game, com.market)"));
    }

    @Test
    public void platformInfoIsTheSdks() {
        assertEquals(SdkTools.getChannelName(), YunBuManager.getChannelName());
        // SdkTools.getStandardTime reads System.currentTimeMillis, so a minute's margin covers the
        // time between the two reads.
        assertTrue(Math.abs(System.currentTimeMillis() - YunBuManager.getStandardTime()) < 60000);
        assertEquals(AresPlatform.getInstance().getZeusSdkVersion(), YunBuManager.getZeusSdkVersion());
        assertTrue(YunBuManager.isTestEnv());
        assertFalse(YunBuManager.swichState("newShop"));
        assertEquals(AresPlatform.getInstance().getPrivacyPolicyUrl(), YunBuManager.privacyPolicyUrl());
        assertEquals(AresPlatform.getInstance().getUserProtocolUrl(), YunBuManager.userProtocolUrl());

        YunBuManager.showPrivacyPolicy();
        YunBuManager.gameForum();
        YunBuManager.gameRecommend();

        // gameRecommend is expected to be called with a null callback.
        assertTrue(log("Zeus").contains("swichState(newShop)\nshowPrivacyPolicy()\ngameForum()\ngameRecommend(null)\n"));
    }
}
