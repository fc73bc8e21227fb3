// Stand-in for the Zeus SDK's listener for the ad SDK's init.
package com.zeus.sdk.ad.base;

public interface IAdListener {

    void onAward(String award);

    void onInitResult(int code, String msg);
}
