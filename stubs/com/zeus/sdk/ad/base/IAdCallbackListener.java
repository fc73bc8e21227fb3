// Stand-in for the Zeus SDK's listener for ad events.
package com.zeus.sdk.ad.base;

public interface IAdCallbackListener {

    void onAdCallback(AdType adType, AdCallbackType callbackType, String adPoint);
}
