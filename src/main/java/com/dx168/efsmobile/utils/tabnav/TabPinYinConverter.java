/*
 * Maps pinyin tab keys to the Chinese tab titles in TabNameConstants through a static lookup
 * table.
 */
package com.dx168.efsmobile.utils.tabnav;

import java.util.HashMap;
import java.util.Map;

public class TabPinYinConverter {

    /**
     * Filled once by the instance initializer of an anonymous HashMap subclass; "hangqing" and
     * "zixuan" both yield the same title.
     */
    public static final Map<String, String> DICTIONARY = new HashMap<String, String>() {{
        put("zixun", TabNameConstants.ZI_XUN);
        put("hangqing", TabNameConstants.ZI_XUAN);
        put("vip", TabNameConstants.CE_LUE);
        put("jiaoyi", TabNameConstants.JIAO_YI);
        put("yaowen", TabNameConstants.YAO_WEN);
        put("724", TabNameConstants.SEVEN_TWENTY_FOUR);
        put("jigouguandian", TabNameConstants.JGGD);
        put("shichang", TabNameConstants.SHI_CHANG);
        put("yanbao", TabNameConstants.YAN_BAO);
        put("gonggao", TabNameConstants.GONG_GAO);
        put("shipin", TabNameConstants.SHI_PIN);
        put("zixuan", TabNameConstants.ZI_XUAN);
        put("guonei", TabNameConstants.GUO_NEI);
        put("guoji", TabNameConstants.GUO_JI);
        put("wode", TabNameConstants.MINE);

    }};
    
    /**
     * Exact, case-sensitive key lookup; a key that is not in the table returns null.
     */
    public static String convertToName(String pinyin){
        return DICTIONARY.get(pinyin);
    }
}
