package com.nortevio.data;

import java.util.List;

/**
 * What a distribution channel hides: bottom tabs (MainActivity.NavigateType names) and functions
 * (e.g. "PUSH").
 */
public class ChannelConfigBean {
    public List<String> hideBottomTabs;
    public List<String> hideFunctions;
}
