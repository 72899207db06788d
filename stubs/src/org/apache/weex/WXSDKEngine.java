// Stand-in for Apache Weex (org.apache.weex), whose SDK and JS engine no reachable registry serves.
// The engine's start and its registries: module name -> module class (and which are global, i.e. one shared
// module object) and component type -> component class, as the app registers them; pages and tests look them up here.
package org.apache.weex;

import android.app.Application;
import android.text.TextUtils;

import org.apache.weex.common.WXException;
import org.apache.weex.common.WXModule;
import org.apache.weex.ui.component.WXComponent;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class WXSDKEngine {
    private static final Map<String, Class<? extends WXModule>> sModules = new LinkedHashMap<>();
    private static final Set<String> sGlobalModules = new HashSet<>();
    private static final Map<String, WXModule> sGlobalModuleObjects = new HashMap<>();
    private static final Map<String, Class<? extends WXComponent>> sComponents = new LinkedHashMap<>();
    private static InitConfig sConfig;
    private static boolean sInitialized;

    public static void initialize(Application application, InitConfig config) {
        if (!sInitialized) {
            doInitInternal(application, config);
        }
    }

    private static void doInitInternal(Application application, InitConfig config) {
        WXEnvironment.sApplication = application;
        sConfig = config;
        sInitialized = true;
    }

    public static boolean isInitialized() {
        return sInitialized;
    }

    public static InitConfig getInitConfig() {
        return sConfig;
    }

    /** Starts the engine again: global modules are dropped and made anew on their next call. */
    public static void reload() {
        for (WXModule module : sGlobalModuleObjects.values()) {
            module.onActivityDestroy();
        }
        sGlobalModuleObjects.clear();
        doInitInternal(WXEnvironment.sApplication, sConfig);
    }

    public static void registerModule(String moduleName, Class<? extends WXModule> moduleClass) throws WXException {
        registerModule(moduleName, moduleClass, false);
    }

    public static void registerModule(String moduleName, Class<? extends WXModule> moduleClass, boolean global) throws WXException {
        if (TextUtils.isEmpty(moduleName) || moduleClass == null) {
            throw new WXException("module needs a name and a class: " + moduleName);
        }
        sModules.put(moduleName, moduleClass);
        sGlobalModuleObjects.remove(moduleName);
        if (global) {
            sGlobalModules.add(moduleName);
        } else {
            sGlobalModules.remove(moduleName);
        }
    }

    public static void registerComponent(String type, Class<? extends WXComponent> componentClass) throws WXException {
        if (TextUtils.isEmpty(type) || componentClass == null) {
            throw new WXException("component needs a type and a class: " + type);
        }
        sComponents.put(type, componentClass);
    }

    public static Map<String, Class<? extends WXModule>> getRegisteredModules() {
        return Collections.unmodifiableMap(sModules);
    }

    public static Map<String, Class<? extends WXComponent>> getRegisteredComponents() {
        return Collections.unmodifiableMap(sComponents);
    }

    public static boolean isGlobalModule(String moduleName) {
        return sGlobalModules.contains(moduleName);
    }

    /** The shared object of a global module, made on first use. */
    static WXModule getGlobalModule(String moduleName) throws WXException {
        WXModule module = sGlobalModuleObjects.get(moduleName);
        if (module == null) {
            module = WXSDKInstance.newModule(moduleName, sModules.get(moduleName));
            sGlobalModuleObjects.put(moduleName, module);
        }
        return module;
    }
}
