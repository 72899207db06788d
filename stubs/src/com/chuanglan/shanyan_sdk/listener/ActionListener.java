// Stand-in for the Shanyan one-tap sign-in SDK (com.chuanglan.shanyan_sdk), not served by any reachable
// registry. Actions on the sign-in page (the privacy check box); the name "ActionListner" is the SDK's.
package com.chuanglan.shanyan_sdk.listener;

public interface ActionListener {
    void ActionListner(int type, int code, String result);
}
