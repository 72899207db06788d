/*
 * Turns a tab path or a list of NavTab values into a launch of MainActivity at the matching
 * top-level index, keeping the second tab as a pending sub-tab in a process-wide singleton.
 * handlePathJump splits the path and maps its first two segments through NavTab.getByName before
 * calling handleTabsJump. The screen opened later reads the sub-tab once through pickSubTab, which
 * clears it.
 */
package com.dx168.efsmobile.utils.tabnav;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dx168.efsmobile.application.MainActivity;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.List;

public class TabNavHelper {

    private static TabNavHelper instance;
    /**
     * Pending sub-tab, set by handleTabsJump and consumed by pickSubTab; it stays set until
     * picked.
     */
    private NavTab subTab;

    private TabNavHelper() {

    }

    public static TabNavHelper getInstance() {
        if (instance == null) {
            synchronized (TabNavHelper.class) {
                if (instance == null) {
                    instance = new TabNavHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 根据给出的tab，自动展开，给定2个tab时第二个作为子tab保存
     * 例如path为：/news/scene/research_info，则传入参数为handleTabsJump(context, NavTab.MAIN_NEWS, NavTab.CUSTOM_SCENE)
     * 例如path为：/news/research_info，则传入参数为handleTabsJump(context, NavTab.MAIN_NEWS)
     */
    public void handleTabsJump(Context context, NavTab... navTabs){
        if (navTabs == null || navTabs.length == 0){
            return;
        }
        NavTab tab1 = navTabs[0];

        if (tab1 == null){
            return;
        }
        // A top-level tab with no navigate type stops here before any state changes, so no sub-tab
        // is stored for it.
        MainActivity.NavigateType navigateType = MainActivity.NavigateType.getFromTabName(tab1);
        if (navigateType == null){
            return;
        }
        // With no usable second tab, subTab is left unchanged rather than cleared.
        if (navTabs.length > 1 && navTabs[1] != null){
            subTab = navTabs[1];
        }

        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("selectedIndex", navigateType.index);
        context.startActivity(intent);
    }

    /**
     * 解析PageName的路径，自动展开并选中
     * 例如path为：/news/scene/research_info，则传入参数为handlePathJump(context, "/news/scene/research_info")
     * 例如path为：/news/research_info，则传入参数为handlePathJump(context, "/news/research_info")
     */
    public void handlePathJump(Context context, String path){
        if (TextUtils.isEmpty(path)){
            return;
        }

        // "/news/scene/research_info" splits into "", "news", "scene" and "research_info";
        // dropping the empty parts leaves news, scene and research_info.
        List<String> list = Lists.newArrayList(Iterables.filter(Arrays.asList(path.split("/")), new Predicate<String>() {
            @Override
            public boolean apply(String input) {
                return !TextUtils.isEmpty(input);
            }
        }));

        if (list.size() < 1){
            return;
        }
        String tabName1 = list.get(0);
        String tabName2 = "";
        if (list.size() > 1){
            tabName2 = list.get(1);
        }
        // Only the first two segments are used; for "/news/research_info" the second matches no
        // NavTab, so null is passed and no sub-tab is stored.
        handleTabsJump(context, NavTab.getByName(tabName1), NavTab.getByName(tabName2));
    }

    /**
     * Returns the pending sub-tab and resets it, so a second call returns null.
     */
    public NavTab pickSubTab() {
        NavTab tab = subTab;
        subTab = null;
        return tab;
    }
}
