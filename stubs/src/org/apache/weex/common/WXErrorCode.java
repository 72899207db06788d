// Stand-in for Apache Weex (org.apache.weex), whose SDK and JS engine no reachable registry serves.
package org.apache.weex.common;

/** Error codes reported to IWXRenderListener.onException. */
public enum WXErrorCode {
    WX_DEGRAD_ERR_INSTANCE_CREATE_FAILED("-1001", "instance could not be created"),
    WX_RENDER_ERR_JS_CREATE_INSTANCE_CONTEXT("-1002", "page script context could not be created"),
    WX_DEGRAD_ERR_BUNDLE_CONTENTTYPE_ERROR("-1004", "page script could not be read");

    private final String mErrorCode;
    private final String mErrorMsg;

    WXErrorCode(String errorCode, String errorMsg) {
        mErrorCode = errorCode;
        mErrorMsg = errorMsg;
    }

    public String getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }
}
