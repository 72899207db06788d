// Stand-in for the broker's account-opening SDK (com.beldavia.app.cfmmckh), not served by any reachable
// registry: the result of an SDK HTTP request, the parsed JSON body or the reason it failed.
package com.beldavia.app.cfmmckh.common;

import java.util.Map;

public interface HttpCallback {
    void success(Map<String, Object> map);

    void fail(String msg);
}
