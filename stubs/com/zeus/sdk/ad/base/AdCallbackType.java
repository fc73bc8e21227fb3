// Stand-in for the Zeus SDK's ad events.
package com.zeus.sdk.ad.base;

public enum AdCallbackType {
    ON_REWARD, ON_REWARD_FAILED, ERROR_AD
}
