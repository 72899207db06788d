// Stand-in for the BindingX Weex plugin (com.alibaba.android.bindingx), which no reachable registry serves.
// BindingX runs expression-bound animations in the page script engine, which does not exist here; register()
// puts its module name in the engine's registry so pages find it, with no methods behind it.
package com.alibaba.android.bindingx.plugin.weex;

import org.apache.weex.WXSDKEngine;
import org.apache.weex.common.WXException;
import org.apache.weex.common.WXModule;

public final class BindingX {
    private BindingX() {
    }

    public static void register() throws WXException {
        WXSDKEngine.registerModule("bindingx", BindingXModule.class);
    }

    /** The plugin's module; its animation methods need the script engine and are not offered. */
    public static class BindingXModule extends WXModule {
    }
}
