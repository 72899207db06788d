// Stand-in for the Shanyan one-tap sign-in SDK (com.chuanglan.shanyan_sdk), not served by any reachable
// registry. The result of fetching the phone number ahead of sign-in.
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
