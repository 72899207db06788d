/*
 * Enum of navigation tabs, each tied to the lowercase path segment that names it, with a lookup
 * from that segment back to the constant.
 */
package com.dx168.efsmobile.utils.tabnav;

public enum NavTab {

    // MainTab
    MAIN_NEWS("news"),
    MAIN_QUOTE("quote"),
    MAIN_VIP("vip"),
    MAIN_TRADE("trade"),
    MAIN_OPEN("openAccount"),
    MAIN_ME("me"),

    // NewsTab
    CUSTOM_SCENE("scene"),
    CUSTOM_CUSTOM("custom");

    private String tabName;

    NavTab(String name) {
        tabName = name;
    }

    public String getTabName(){
        return tabName;
    }

    /**
     * Scans the constants in declaration order, so getByName("scene") returns CUSTOM_SCENE, while
     * null, "" or any unknown name returns null.
     */
    public static NavTab getByName(String tabName) {
        for (int i = 0; i < NavTab.values().length; i++) {
            NavTab tab = NavTab.values()[i];
            if (tab.tabName.equals(tabName)) {
                return tab;
            }
        }
        return null;
    }
}
