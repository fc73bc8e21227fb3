// Stand-in for the Zeus SDK's answer to a data request, such as a redemption code.
package com.zeus.sdk;

public interface DataCallback {

    void onFailed(int code, String message);

    void onSuccess(Object data);
}
