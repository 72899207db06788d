// Stand-in for the Shanyan one-tap sign-in SDK (com.chuanglan.shanyan_sdk), not served by any reachable
// registry. The result of the sign-in itself.
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
