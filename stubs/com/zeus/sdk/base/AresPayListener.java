// Stand-in for the Zeus SDK's listener for a pay check.
package com.zeus.sdk.base;

public interface AresPayListener {

    void onResult(int code, String msg);
}
