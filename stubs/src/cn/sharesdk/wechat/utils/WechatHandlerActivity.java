// Stand-in for ShareSDK's WeChat callback activity (cn.sharesdk.wechat.utils), not served by any
// reachable registry: the screen-less activity WeChat starts with its response. The app reads the
// response from its intent when it is created; then it closes.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
