/*
 * Holds two static name-to-class maps typed to match Weex.init's modules and components
 * parameters: QuoteModule under the name QuoteModule, and WebComponent under wx-web. Each map is
 * an anonymous HashMap subclass filled when the class loads.
 */
package com.obnoria.weex;

import com.obnoria.weex.component.WebComponent;
import com.obnoria.weex.module.QuoteModule;

import java.util.HashMap;

import org.apache.weex.common.WXModule;
import org.apache.weex.ui.component.WXComponent;

public class WeexCustom {
    public static HashMap<String,Class<? extends WXModule>> modules = new HashMap<String,Class<? extends WXModule>>(){
        {
            put("QuoteModule",QuoteModule.class);
        }
    };

    public static HashMap<String, Class<? extends WXComponent>> components = new HashMap<String, Class<? extends WXComponent>>(){
        {
            put("wx-web", WebComponent.class);
        }
    };


}
